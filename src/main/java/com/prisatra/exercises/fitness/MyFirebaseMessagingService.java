/*
 * Turns incoming Firebase Cloud Messaging notification payloads into a local notification that
 * opens the splash screen. onMessageReceived extracts title and body, substitutes a default title,
 * drops messages with an empty body, and passes the rest to sendNotification, which ensures the
 * channel exists, builds the tap intent and posts the notification if permission is granted.
 */
package com.prisatra.exercises.fitness;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.prisatra.exercises.fitness.Activity.SplashScreenActivity;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {

        // A message with no notification part makes getNotification return null; the resulting
        // exception is caught and printed, so such messages produce nothing.
        try {
            String message = remoteMessage.getNotification().getBody();
            String title = remoteMessage.getNotification().getTitle();
            title = TextUtils.isEmpty(title) ? "Prisatra Exercise" : title;

            if (TextUtils.isEmpty(message)) return;

            sendNotification(title, message);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public final void onDeletedMessages() {

    }

    public final void sendNotification(String title, String text) {

        // Notification channels exist only from Android O; creating one whose ID is already
        // registered again on each message is accepted by the platform.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            NotificationChannel channel = new NotificationChannel("PrisatraNotification", "Notifications", NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription("Workout news and reminders");
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }

        Intent intent = new Intent(getApplicationContext(), SplashScreenActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing splash screen instance on top of the stack
        // instead of stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pendingIntent;
        // Both branches are immutable; below S the request code 100 PendingIntent is also
        // cancelled and recreated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(getApplicationContext(), 100, intent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(getApplicationContext(), 100,
                    intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }

        Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);

        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(getApplicationContext(), "PrisatraNotification")
                        .setContentTitle(title)
                        .setContentIntent(pendingIntent)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setLargeIcon(largeIcon)
                        .setAutoCancel(true)
                        .setContentText(text);

        NotificationManagerCompat manager = NotificationManagerCompat.from(getApplicationContext());

        // Without the notification permission the built notification is dropped silently.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // The fixed ID 1 makes each new notification replace the previous one.
        manager.notify(1, notificationBuilder.build());
    }
}

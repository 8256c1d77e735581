/*
 * Robolectric test of the app's Firebase messaging service: it feeds hand-built RemoteMessage
 * objects to onMessageReceived and inspects what the NotificationManager shadow recorded. The
 * sequence checks the notification permission first, then an empty body and a null title, then the
 * fields of a posted notification.
 */
package com.prisatra.exercises.fitness;

import static com.prisatra.exercises.fitness.TestApp.app;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PushServiceTest {

    /**
     * The gcm.n.* bundle keys are the ones RemoteMessage parses into its notification title and
     * body.
     */
    private static RemoteMessage message(String title, String body) {
        Bundle bundle = new Bundle();
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.n.title", title);
        bundle.putString("gcm.n.body", body);
        return new RemoteMessage(bundle);
    }

    @Test
    public void messageWithBodyPostsNotificationThatOpensTheSplash() {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        NotificationManager manager = app().getSystemService(NotificationManager.class);
        service.onMessageReceived(message("Workout", "Time to train"));
        assertEquals("no permission, nothing posted", 0, shadowOf(manager).size());

        // Once POST_NOTIFICATIONS is granted, an empty body still posts nothing, while a null
        // title falls back to a fixed default title.
        shadowOf(app()).grantPermissions("android.permission.POST_NOTIFICATIONS");
        service.onMessageReceived(message("Workout", ""));
        assertEquals(0, shadowOf(manager).size());
        service.onMessageReceived(message(null, "Time to train"));
        assertEquals("Prisatra Exercise", shadowOf(manager).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TITLE));

        // After a second post the shadow still holds one notification, so it reuses the first
        // one's id; get(0) is the latest message.
        service.onMessageReceived(message("Workout", "Time to train"));
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals(1, shadowOf(manager).size());
        assertEquals("Workout", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Time to train", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("PrisatraNotification", notification.getChannelId());
        assertEquals(".Activity.SplashScreenActivity", shadowOf(notification.contentIntent).getSavedIntent().getComponent().getShortClassName());
    }
}

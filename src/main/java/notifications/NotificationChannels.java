package notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * The channel the push notifications are posted on (Android O and later).
 */
public final class NotificationChannels {

    public static NotificationChannel createChannel() {
        return new NotificationChannel("PrisatraNotification", "Notifications", NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static void configureChannel(NotificationChannel channel) {
        channel.setDescription("Workout news and reminders");
    }
}

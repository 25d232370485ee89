/*
 * cancelAll removes every notification this app has posted, not only those of one chat.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;

/**
 * Clears the app's notifications once the user is looking at the chat.
 */
public class NotificationHelper {

    public static void clearNotifications(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();
    }
}

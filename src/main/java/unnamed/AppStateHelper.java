/*
 * Holds two unrelated helpers. A static check scans the running processes for a foreground one
 * that lists this package. An instance method plays the system's default notification sound
 * through the context given at construction.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;

import java.util.List;

/**
 * Tells whether the app is out of sight, and plays the notification sound for a message that
 * arrives while it is in sight.
 */
public class AppStateHelper {
    public Context context;

    public AppStateHelper(Context context) {
        this.context = context;
    }

    /**
     * False only while a process of this package runs in the foreground.
     */
    public static boolean isAppInBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // A null process list is treated as background, so the method then returns true.
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                // Processes that are not in the foreground, or that carry no package list, are
                // skipped. A process can list several packages, so each one is compared with this
                // app's.
                if (process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND || process.pkgList == null) continue;
                for (String pkg : process.pkgList) {
                    if (pkg.equals(context.getPackageName())) return false;
                }
            }
        }
        return true;
    }

    /**
     * Plays the default notification sound.
     */
    public void dispatch() {
        Ringtone ringtone = RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        // A null ringtone means there is no sound to play, and the call then does nothing.
        if (ringtone != null) ringtone.play();
    }
}

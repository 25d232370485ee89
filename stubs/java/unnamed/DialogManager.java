package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Stand-in for the ad dialog service (ads are not rebuilt here): no dialog shows, so none is ever
 * handled.
 */
public class DialogManager {
    public boolean handled = false;

    public DialogManager(Activity activity, DialogInterface.OnDismissListener listener) {
    }
}

package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Stand-in for the ad sheet service (ads are not rebuilt here): no sheet ever shows.
 */
public class SheetManager {
    public boolean isShowing = false;

    public SheetManager(Activity activity, DialogInterface.OnDismissListener listener) {
    }
}

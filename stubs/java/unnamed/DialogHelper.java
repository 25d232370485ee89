package unnamed;

import android.app.Activity;

/**
 * Stand-in for the interstitial ad service (ads are not rebuilt here): never ready, shows nothing.
 */
public class DialogHelper {
    public boolean isReady = false;

    public DialogHelper(Activity activity) {
    }

    public void show() {
    }

    public void prepare() {
    }
}

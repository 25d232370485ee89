package unnamed;

import android.app.Activity;

/**
 * Stand-in for the ad service's loader (ads are not rebuilt here): loads nothing.
 */
public class AdHelper {

    public static void loadAds(Activity activity) {
    }
}

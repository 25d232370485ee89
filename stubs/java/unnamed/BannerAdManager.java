package unnamed;

import android.app.Activity;
import android.widget.RelativeLayout;

/**
 * Stand-in for the banner ad service (ads are not rebuilt here): no banner ever loads, so the
 * container stays empty.
 */
public class BannerAdManager {

    public BannerAdManager(Activity activity, RelativeLayout container) {
    }

    public void destroy() {
    }
}

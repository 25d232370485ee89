package unnamed;

import android.app.Activity;

/**
 * Stand-in for the full-screen ad service (ads are not rebuilt here): no ad ever loads.
 */
public class AdManager {
    public boolean loaded = false;

    public AdManager(Activity activity) {
    }

    public void load() {
    }

    public void show() {
    }
}

package unnamed;

import android.content.Context;

/**
 * Stand-in for the push SDK's start-up call; there is no push SDK here, so nothing starts.
 */
public class PushManager {

    public static void setup(Context context) {
    }
}

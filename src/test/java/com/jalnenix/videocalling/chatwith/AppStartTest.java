/*
 * Checks the start-up flow in order within one test, because preferences persist only inside a
 * single test. The first launch goes to the policy screen, accepting it goes to MainActivity, and
 * a second launch goes straight to MainActivity. A second test only inflates the camera screen.
 */
package com.jalnenix.videocalling.chatwith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;

import com.jalnenix.videocalling.chatwith.ui.CameraActivity;
import com.jalnenix.videocalling.chatwith.ui.MainActivity;
import com.jalnenix.videocalling.chatwith.ui.UGCPActivity;

import org.junit.Test;

public class AppStartTest extends AppTestBase {

    @Test
    public void firstStartAsksForThePolicyOnceThenGoesHome() {
        Activity splash = start(SplashActivity.class, null);
        // The splash finishes itself during setup, before anything is followed.
        assertTrue(splash.isFinishing());
        UGCPActivity ugcp = (UGCPActivity) follow(splash);
        assertTrue(ugcp.ugcpText.getText().toString().contains("content"));

        // click runs the main looper afterwards, so the accept handler's work has finished before
        // the asserts.
        click(ugcp.findViewById(R.id.accept_btn));
        assertTrue(ugcp.isFinishing());
        assertEquals(MainActivity.class, follow(ugcp).getClass());

        // Only the intent the second launch asked for is checked; that screen is not started.
        Activity again = start(SplashActivity.class, null);
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cameraScreenOpensWithItsLayout() {
        CameraActivity camera = start(CameraActivity.class, null);
        // Exactly one child under the content view shows that setContentView set a layout.
        assertEquals(1, ((ViewGroup) camera.findViewById(android.R.id.content)).getChildCount());
    }
}

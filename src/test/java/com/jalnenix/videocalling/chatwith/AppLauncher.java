/*
 * Starts the app the way the launcher would, using AppTestBase's stub server. It opens
 * SplashActivity, follows it to whichever screen it asked for, and prints that screen's class
 * name. It then walks the view tree depth first and prints each visible, non-empty text, buttons
 * included.
 */
package com.jalnenix.videocalling.chatwith;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

/**
 * The README's start command (not part of the test run): launches SplashActivity as the host does,
 * with the stub backend running, and prints the screen it reaches and its visible texts.
 */
public class AppLauncher extends AppTestBase {

    @Test
    public void launch() {
        // On fresh preferences this reaches the policy screen; once the policy has been accepted,
        // it reaches MainActivity.
        Activity screen = follow(start(SplashActivity.class, null));
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView());
    }

    static void print(View view) {
        // A hidden view is skipped together with its whole subtree.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}

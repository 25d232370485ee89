/*
 * Routes each launch by the policy flag that SessionManager reads from preferences: the policy
 * screen until it has been accepted, the home screen after that.
 */
package com.jalnenix.videocalling.chatwith;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.jalnenix.videocalling.chatwith.ui.MainActivity;
import com.jalnenix.videocalling.chatwith.ui.UGCPActivity;

import unnamed.SessionManager;

/**
 * Launcher: shows the content policy until it is accepted, then always the home screen.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SessionManager session = new SessionManager(this);
        if (session.isUgcpAccepted()) startActivity(new Intent(this, MainActivity.class));
        else startActivity(new Intent(this, UGCPActivity.class));
        // Finishing here drops the splash from the back stack, so Back on the next screen leaves
        // the app instead of coming back to this screen.
        finish();
    }
}

/*
 * Runs the push work on the IntentService worker thread, picking the job from the "key" extra.
 * Registration asks FirebaseMessaging for a token and then fires a local broadcast that holds it.
 * Subscription passes the "topic" extra straight to FirebaseMessaging. The token arrives in a
 * listener after onHandleIntent has returned, so callers learn of it only by registering a
 * LocalBroadcastManager receiver for the "registrationComplete" action.
 */
package com.jalnenix.videocalling.chatwith.gcm;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

/**
 * Push registration work, chosen by the "key" extra: "register" fetches the token and broadcasts
 * "registrationComplete" locally; "subscribe" subscribes to the "topic" extra.
 */
public class GcmIntentService extends IntentService {

    private static final String TAG = "GcmIntentService";

    public GcmIntentService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String key = intent.getStringExtra("key");
        // A missing or unknown key falls through both branches, and the intent is then ignored
        // without any log.
        if ("register".equals(key)) {
            registerPush();
        } else if ("subscribe".equals(key)) {
            String topic = intent.getStringExtra("topic");
            Log.d(TAG, "subscribing to " + topic);
            FirebaseMessaging.getInstance().subscribeToTopic(topic);
        }
    }

    public final void registerPush() {
        // getToken is asynchronous, so this method returns at once and the listener below runs
        // later.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(Task<String> task) {
                // On failure nothing is broadcast, so a receiver waiting for
                // "registrationComplete" never hears back for this attempt.
                if (!task.isSuccessful()) {
                    Log.e(TAG, "token fetch failed", task.getException());
                    return;
                }
                Intent registrationComplete = new Intent("registrationComplete");
                registrationComplete.putExtra("token", task.getResult());
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(registrationComplete);
            }
        });
    }
}

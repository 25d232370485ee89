/*
 * Receives push messages and routes them by a numeric flag: 1 is a chat room message, 2 a private
 * chat message and 3 a plain notification. For flags 1 and 2 the handlers parse JSON from the data
 * field. In the foreground they send a local "pushNotification" broadcast with a type extra of 1
 * or 2; in the background they post a system notification that opens SplashActivity. Nothing is
 * handled without a flag or a logged-in session user, and both handlers ignore messages whose
 * is_background value is true.
 */
package com.jalnenix.videocalling.chatwith.gcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.jalnenix.videocalling.chatwith.R;
import com.jalnenix.videocalling.chatwith.SplashActivity;
import com.jalnenix.videocalling.chatwith.model.Message;
import com.jalnenix.videocalling.chatwith.model.User;

import org.json.JSONException;
import org.json.JSONObject;

import com.jalnenix.videocalling.chatwith.ui.ChatActivity;
import unnamed.ChatMessage;
import unnamed.AppStateHelper;
import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import unnamed.PushListenerService;
import unnamed.SessionManager;

public class MyGcmPushReceiver extends PushListenerService {

    private static final String TAG = "MyGcmPushReceiver";

    /**
     * Recreated on every message in onMessageReceived; the handlers read the current user from it,
     * so they depend on that assignment happening first.
     */
    public SessionManager session;

    @Override
    public void onMessageReceived(String from, Bundle bundle) {

        String title = bundle.getString("title");
        // Boolean.valueOf gives true only for "true", ignoring case. A missing or other value
        // gives false, so such messages are processed.
        Boolean isBackground = Boolean.valueOf(bundle.getString("is_background"));
        String flag = bundle.getString("flag");
        String data = bundle.getString("data");

        Log.d(TAG, "From: " + from);
        Log.d(TAG, "title: " + title);
        Log.d(TAG, "isBackground: " + isBackground);
        Log.d(TAG, "flag: " + flag);
        Log.d(TAG, "data: " + data);

        session = new SessionManager(this);

        // A missing flag has no route, and parseInt below would throw on null.
        if (flag == null)
            return;

        // Room messages are checked against this user's id, so no message proceeds without a
        // logged-in user.
        if (session.getUser() ==
                null) {
            Log.e(TAG, "user is not logged in, skipping push notification");
            return;
        }

        if (from.startsWith("/topics/")) {
            // message received from some topic.
        } else {
            // normal downstream message.
        }

        // Checking for message flag
        switch (Integer.parseInt(flag)) {
            // Flags other than 1, 2 or 3 match no case and are ignored. A non-numeric flag makes
            // parseInt throw before any case runs.
            case 1:

                Log.e(TAG, "onMessageReceived: " + data);

                // push notification is specific to a chat room
                handleChatRoomMessage(title, isBackground, data);
                break;
            case 2:

                Log.e(TAG, "onMessageReceived: " + data);
                // push notification is private chat
                handleUserMessage(title, isBackground, data);
                break;
            // Flag 3 uses data itself as the notification text, without parsing it as JSON.
            case 3:
                showNotification(title, data);
                break;


        }
    }

    /**
     * Handles the chat room push notification
     */
    public final void handleChatRoomMessage(String title, boolean isBackground, String data) {
        // When is_background is true, the message is dropped without parsing or notifying.
        if (!isBackground) {
            try {
                JSONObject datObj = new JSONObject(data);

                // Each JSON getter throws JSONException on a missing key or wrong type, which
                // jumps to the catch, so one absent field drops the whole message.
                String chat_room_id = datObj.getString("chat_room_id");

                Log.d(TAG, "chat_room_id: " + chat_room_id);

                JSONObject mObj = datObj.getJSONObject("message");
                // parsing message json object
                Message message = new Message();
                message.message = mObj.getString("message");
                Log.d(TAG, "message: " + message.message);
                message.message_id = mObj.getInt("message_id");
                Log.d(TAG, "message_id: " + message.message_id);
                message.created_at = mObj.getString("created_at");
                Log.d(TAG, "created_at: " + message.created_at);

                JSONObject uObj = datObj.getJSONObject("user");
                // skip the message if the message belongs to same user as
                // the user would be having the same message when he was sending
                if (uObj.getInt("user_id") == session.getUser().user_id) {
                    Log.e(TAG, "Skipping the push message as it belongs to same user");
                    return;
                }
                // The sender's name built here becomes the notification title in the background
                // branch.
                User user = new User(uObj.getInt("user_id"), uObj.getString("name"), uObj.getString("email"));
                user.profile_image = uObj.getString("profile_image");
                user.profile_image_status = uObj.getInt("profile_image_status");
                message.user = user;

                // verifying whether the app is in background or foreground
                if (!AppStateHelper.isAppInBackground(getApplicationContext())) {
                    // app is in foreground, broadcast the push message
                    Intent pushNotification = new Intent("pushNotification");
                    // Type 1 tells listeners this is a room message; chat_room_id is sent
                    // alongside so they can match it to the open room.
                    pushNotification.putExtra("type", 1);
                    pushNotification.putExtra("message", message);
                    pushNotification.putExtra("chat_room_id", chat_room_id);

                    LocalBroadcastManager lb = LocalBroadcastManager.getInstance(this);
                    lb.sendBroadcast(pushNotification);
                    new AppStateHelper(this).dispatch();
                } else {
                    Intent resultIntent = new Intent(getApplicationContext(), ChatActivity.class);
                    resultIntent.putExtra("chat_room_id", chat_room_id);
                    showNotification(user.name, message.message);
                }
            } catch (JSONException e) {
                Log.e(TAG, "json parsing error: " + e.getMessage());
                // The parse error is both logged and shown to the user as a long toast.
                Toast.makeText(getApplicationContext(), "Json parse error: " + e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Handles the push chat message
     */
    public final void handleUserMessage(String title, boolean isBackground, String data) {
        if (!isBackground) {

            try {
                JSONObject datObj = new JSONObject(data);

                JSONObject mObj = datObj.getJSONObject("message");

                // parsing the json message
                ChatMessage message = new ChatMessage();

                // Every id and text field is required; a missing key or a non-integer id ends the
                // handler in the catch below.
                message.toUserId = mObj.getInt("to_user_id");
                message.createdAt = mObj.getString("created_at");
                message.chatMessageId = mObj.getInt("chat_message_id");
                message.message = mObj.getString("message");
                message.chatId = mObj.getInt("chat_id");
                message.fromUserId = mObj.getInt("from_user_id");

                JSONObject uObj = datObj.getJSONObject("user");
                // Unlike the room handler, this one does not skip messages sent by the current
                // user, and it reads no profile_image_status.
                User user = new User(uObj.getInt("user_id"), uObj.getString("name"), uObj.getString("email"));
                user.profile_image = uObj.getString("profile_image");
                message.user = user;

                Log.e(TAG, "notification-> title: " + title);
                Log.e(TAG, "notification-> user.name: " + user.name);
                Log.e(TAG, "notification-> message.message: " + message.message);
                Log.e(TAG, "notification-> message.created_at: " + message.createdAt);

                // verifying whether the app is in background or foreground
                if (!AppStateHelper.isAppInBackground(getApplicationContext())) {
                    Log.e(TAG, "processUserMessage: !isAppIsInBackground");
                    // app is in foreground, broadcast the push message
                    Intent pushNotification = new Intent("pushNotification");
                    // Type 2 marks a private message, sent whole under objChat with its sender
                    // attached.
                    pushNotification.putExtra("type", 2);
                    pushNotification.putExtra("objChat", message);
                    LocalBroadcastManager lb = LocalBroadcastManager.getInstance(this);
                    lb.sendBroadcast(pushNotification);
                    new AppStateHelper(this).dispatch();

                } else {
                    // app is in background. show the message in notification try
                    Log.e(TAG, "processUserMessage: isAppIsInBackground");
                    showNotification(user.name, message.message);
                    Log.e(TAG, "processUserMessage: isAppIsInBackground after");
                }
            } catch (JSONException e) {
                Log.e(TAG, "json parsing error: " + e.getMessage());
                Toast.makeText(getApplicationContext(), "Json parse error: " + e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Showing notification with text only
     */
    public void showNotification(String title, String message) {
        // With CLEAR_TOP, a tap on the notification closes any activities above an existing
        // SplashActivity in the task.
        Intent intent = new Intent(this, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Every notification uses request code 0, and FLAG_ONE_SHOT lets the PendingIntent fire
        // only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_ONE_SHOT);


        // The builder's channel id "notification_channel" must match the channel created below for
        // the notification to appear on Android O and later. The vibrate pattern alternates 1000
        // ms of pause and vibration.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), "notification_channel")
                .setSmallIcon(R.drawable.app_logo)
                .setAutoCancel(true)
                .setVibrate(new long[]{1000, 1000, 1000, 1000, 1000})
                .setOnlyAlertOnce(true)
                .setContentIntent(pendingIntent)
                .setContentTitle(title).setContentText(message)
                .setSmallIcon(R.drawable.app_logo);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O. Creating the same id again on later calls does not
        // change the existing channel's importance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("notification_channel", "web_app", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // The fixed id 0 makes each new notification replace the previous one instead of stacking.
        notificationManager.notify(0, notificationBuilder.build());
    }

}

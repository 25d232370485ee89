/*
 * Public chat room screen. It takes a ChatRoom from the launching intent and loads the room's
 * messages and word list through ChatRoomTask, whose result comes back in processFinish. It posts
 * new messages with a Volley form POST. It appends pushed messages that a local broadcast delivers
 * while the screen is resumed. The messages list is shared with MessageAdapter, so each change to
 * the list is followed by a notify call. The word list from the room load gates sendMessage
 * through containsBadWord.
 */
package com.jalnenix.videocalling.chatwith.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnenix.videocalling.chatwith.R;
import com.jalnenix.videocalling.chatwith.model.ChatRoom;
import com.jalnenix.videocalling.chatwith.model.Data;
import com.jalnenix.videocalling.chatwith.model.Message;
import com.jalnenix.videocalling.chatwith.model.User;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.NotificationHelper;
import unnamed.AdManager;
import unnamed.AppUtils;
import unnamed.AsyncResponse;
import unnamed.MessageAdapter;
import unnamed.ChatRoomTask;
import unnamed.DialogManager;
import unnamed.SessionManager;
import androidx.appcompat.app.AppCompatActivity;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.toolbox.StringRequest;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.android.volley.Request;
import com.android.volley.toolbox.Volley;
import com.android.volley.Response;

public class ChatActivity extends AppCompatActivity implements AsyncResponse, DialogInterface.OnDismissListener {

    @BindView(R.id.chat_view)
    public RecyclerView chatView;

    @BindView(R.id.title)
    public TextView title;

    @BindView(R.id.back_btn)
    public ImageView backBtn;
    @BindView(R.id.share_btn)
    public ImageView shareBtn;
    @BindView(R.id.profile_btn)
    public ImageView profileBtn;
    @BindView(R.id.btn_send)
    public ImageView btnSend;

    @BindView(R.id.message)
    public EditText inputMessage;

    @BindView(R.id.ad_container)
    public RelativeLayout adContainer;


    public SessionManager sessionManager;

    /**
     * The same list instance is handed to MessageAdapter, so every add here is followed by
     * chatAdapter.notifyDataSetChanged().
     */
    public ArrayList<Message> messages = new ArrayList<>();

    /**
     * Built in onCreate with the current user's id so it can compare that id with each message's
     * user.
     */
    public MessageAdapter chatAdapter;

    /**
     * The room this screen shows. It comes from the "chat_room_obj" extra, and its chat_room_id
     * builds both the load URL and the send endpoint.
     */
    public ChatRoom chatRoom;

    public User currentUser;

    public DialogManager dialogManager;
    public AdManager adManager;

    /**
     * Registered in onResume and unregistered in onPause, so pushes only arrive while the screen
     * is in the foreground.
     */
    public BroadcastReceiver pushReceiver;

    /**
     * Starts empty, so containsBadWord rejects nothing until processFinish replaces it with the
     * room's bad_words.
     */
    public String badWords = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);

        AppUtils.setupActivity(this);
        ButterKnife.bind(this);
        dialogManager = new DialogManager(this, this);
        adManager = new AdManager(this);

        chatRoom = (ChatRoom) getIntent().getSerializableExtra("chat_room_obj");
        // Without a room there is no id for the URLs, so the screen closes before any view setup
        // or network call.
        if (chatRoom == null) {
            finish();
            return;
        }

        showRoomTitle();

        sessionManager = new SessionManager(this);
        currentUser = sessionManager.getUser();

        chatAdapter = new MessageAdapter(this, messages, currentUser.user_id);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Stacking from the end keeps the newest messages, at the bottom of the list, in view when
        // the list first fills.
        layoutManager.setStackFromEnd(true);
        chatView.setLayoutManager(layoutManager);
        chatView.setHasFixedSize(true);
        chatView.setScrollBarSize(0);
        chatView.setAdapter(chatAdapter);

        ChatRoomTask chatRoomTask = new ChatRoomTask(this, this);
        // The room id is appended to the base URL, for example chatRoomUrl + "/12" for room 12.
        // The JSON result arrives in processFinish through this activity's AsyncResponse.
        chatRoomTask.execute(new String[]{AppUtils.chatRoomUrl + "/" + chatRoom.chat_room_id, "0"});


        pushReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only type 1 is for this screen; private pushes (type 2) carry no "message".
                if (intent.getAction().equals("pushNotification") && intent.getIntExtra("type", -1) == 1) {
                    Log.e("ChatActivity", "onReceive: mRegistrationBroadcastReceiver");
                    forwardPushIntent(ChatActivity.this, intent);
                }
            }
        };

    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        // If the dialog was not handled and an ad is already loaded, the ad is shown and no new
        // load starts; in every other case a new ad is loaded.
        if (!dialogManager.handled) {
            if (adManager != null && adManager.loaded) {
                adManager.show();
                return;
            }
        }
        adManager.load();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.btn_send)
    public void sendMessage() {
        // The text is trimmed first, so input made only of spaces counts as empty.
        String message = inputMessage.getText().toString().trim();
        if (TextUtils.isEmpty(message)) {
            Toast.makeText(getApplicationContext(), "Enter a message", Toast.LENGTH_SHORT).show();
        } else if (containsBadWord(message)) {
            Toast.makeText(this, "Please Don't Use Bad Word", Toast.LENGTH_SHORT).show();
        } else {
            postMessage(message);
        }
    }

    /**
     * Case-insensitive substring test against each trimmed entry. With the list "foo, bar", the
     * text "FOOD" is rejected because "foo" occurs inside it. A null or empty list, or a blank
     * entry in it, rejects nothing.
     */
    public final boolean containsBadWord(String message) {
        if (badWords == null || badWords.isEmpty()) return false;

        // Only the list is lowercased here; the message is lowercased at each comparison.
        String[] words = badWords.toLowerCase().split(",");

        for (String word : words) {
            if (!word.trim().isEmpty() && message.toLowerCase().contains(word.trim())) return true;
        }
        return false;
    }


    public final void showRoomTitle() {
        title.setText(chatRoom.name);
        backBtn.setVisibility(View.VISIBLE);
    }

    public void postMessage(final String message) {

        // The room id replaces the "_ID_" placeholder, so room 7 yields the send URL with "7" in
        // its place.
        String endPoint = AppUtils.sendMessageUrl.replace("_ID_", "" + chatRoom.chat_room_id);

        Log.e("ChatActivity", "endpoint: " + endPoint);

        // The box is cleared before the request completes; the error listener puts the text back
        // if the send fails.
        inputMessage.setText("");

        Response.Listener<String> responseListener = new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.e("ChatActivity", "response: " + response);

                try {
                    JSONObject jResponse = new JSONObject(response);
                    boolean error = jResponse.getBoolean("error");

                    // On success the response must hold "message" and "user" objects. A missing
                    // key throws JSONException, which the catch below reports.
                    if (!error) {

                        // message
                        JSONObject jMsg = jResponse.getJSONObject("message");


                        // user
                        JSONObject jUser = jResponse.getJSONObject("user");
                        int uid = jUser.getInt("user_id");
                        String name = jUser.getString("name");

                        // Only the id and name are taken from the response user.
                        User user = new User(uid, name, null);

                        Message newMessage = new Message();
                        newMessage.setId(jMsg.getInt("message_id"));
                        newMessage.setMessage(jMsg.getString("message"));
                        newMessage.setCreatedAt(jMsg.getString("created_at"));
                        newMessage.setUser(user);

                        messages.add(newMessage);
                        chatAdapter.notifyDataSetChanged();

                        // Scrolling is skipped for a list of one item, which is already in view.
                        if (chatAdapter.getItemCount() > 1) chatView.getLayoutManager().smoothScrollToPosition(chatView, null, chatAdapter.getItemCount() - 1);

                    } else {
                        // When error is true, the server's "message" is a string shown to the
                        // user.
                        String errorMsg = jResponse.getString("message");
                        Toast.makeText(getApplicationContext(), "" + errorMsg, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    // JSON error
                    Log.e("ChatActivity", "json parsing error: " + e.getMessage());
                    Toast.makeText(getApplicationContext(), "json parse error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        };


        Response.ErrorListener errorListener = new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                NetworkResponse response = error.networkResponse;
                Log.e("ChatActivity", "Volley error: " + error.getMessage() + ", code: " + response);
                Toast.makeText(getApplicationContext(), "Volley error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
                // This restores the exact text that was sent, because the listener captures the
                // final message argument.
                inputMessage.setText(message);
            }
        };


        // getParams() supplies the form fields user_id and message. Both are read from the current
        // user and the final message argument when getParams() is called.
        Request<String> strReq = new StringRequest(Request.Method.POST, endPoint, responseListener, errorListener) {

            @Override
            public Map<String, String> getParams() {
                // Posting parameters to post url
                Map<String, String> params = new HashMap<>();
                params.put("user_id", "" + currentUser.user_id);
                params.put("message", message);
                Log.e("ChatActivity", "Params: " + params.toString());
                return params;
            }

        };

        // Zero is passed as the initial timeout in milliseconds, with Volley's default retry count
        // and backoff multiplier.
        int socketTimeout = 0;
        DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        strReq.setRetryPolicy(policy);
        // Adding the request to request queue
        Log.e("ChatActivity", "sendMessage: " + strReq);
        // A new request queue is created on each send instead of reusing one.
        Volley.newRequestQueue(this).add(strReq);

    }


    @Override
    public void processFinish(String s) {
        Log.e("ChatActivity", "processFinish: " + s);
        Log.e("ChatActivity", "processFinish: " + s.length());

        // Gson maps the room-load JSON onto the shared envelope, and this method reads chat_room
        // and messages from it.
        Data data = new Gson().fromJson(s, Data.class);

        if (data != null) {
            Log.e("ChatActivity", "processFinish: " + data.chat_room.name);
            Log.e("ChatActivity", "processFinish: " + data.chat_room.bad_words);

            List<Message> msgs = new ArrayList<>();
            msgs.addAll(Arrays.asList(data.messages));

            // keep only the latest 100 messages
            if (msgs.size() > 100) {
                msgs = msgs.subList(msgs.size() - 100, msgs.size());
            }

            // The messages are appended to what the list already holds, and the adapter sees them
            // through the shared list.
            messages.addAll(msgs);

            // From here on, sendMessage checks text against this room's list.
            badWords = data.chat_room.bad_words;

        }
        // This runs even when parsing gave null, so the adapter refreshes either way.
        chatAdapter.notifyDataSetChanged();
        Log.e("ChatActivity", "chatRooms: " + messages.size());
    }


    public void onClickMenu(View view) {
        if (view.getId() == R.id.back_btn) {
            finish();
        } else if (view.getId() == R.id.share_btn) {
            AppUtils.shareApp(this);
        }
    }

    /**
     * Adds the Message stored under "message" when the "chat_room_id" extra is this room's id.
     */
    public final void handlePushNotification(Intent intent) {
        // The extra is a serialized Message, and its user must be set, since the profile_image log
        // reads it.
        Message message = (Message) intent.getSerializableExtra("message");
        String chatRoomId = intent.getStringExtra("chat_room_id");

        Log.e("ChatActivity", "handlePushNotification: " + message.message);
        Log.e("ChatActivity", "profile_image: " + message.user.profile_image);


        // Ids are compared as strings: an extra of "12" matches room 12. A missing extra or
        // another room's push is ignored.
        if (chatRoomId != null && chatRoomId.equals("" + chatRoom.chat_room_id)) {
            messages.add(message);
            chatAdapter.notifyDataSetChanged();

            if (chatAdapter.getItemCount() > 1) chatView.getLayoutManager().smoothScrollToPosition(chatView, null, chatAdapter.getItemCount() - 1);
        }
    }

    /**
     * Static entry used by the anonymous receiver to reach the instance method.
     */
    public static void forwardPushIntent(ChatActivity activity, Intent intent) {
        activity.handlePushNotification(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering on resume pairs with unregistering on pause. Clearing notifications removes
        // those already shown, since this screen now shows new messages.
        LocalBroadcastManager.getInstance(this).registerReceiver(pushReceiver, new IntentFilter("pushNotification"));
        NotificationHelper.clearNotifications(this);
    }


    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(pushReceiver);
        super.onPause();
    }
}

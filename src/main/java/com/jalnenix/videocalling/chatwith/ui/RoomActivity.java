/*
 * Shows the chat rooms in a two-column grid and keeps each room's last message and unread count
 * current from push broadcasts. If Google Play Services is available, onCreate requests the room
 * list through ChatRoomTask and starts GcmIntentService to register. processFinish refills
 * chatRooms from the parsed Data and subscribes to one topic per room. A registrationComplete
 * broadcast subscribes to the global topic, and pushNotification broadcasts update rooms through
 * handlePush. The receiver is registered only between onResume and onPause, so broadcasts sent
 * while the activity is paused are not seen.
 */
package com.jalnenix.videocalling.chatwith.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalnenix.videocalling.chatwith.R;
import com.jalnenix.videocalling.chatwith.adapter.ChatRoomAdapter;
import com.jalnenix.videocalling.chatwith.gcm.GcmIntentService;
import com.jalnenix.videocalling.chatwith.model.ChatRoom;
import com.jalnenix.videocalling.chatwith.model.Data;
import com.jalnenix.videocalling.chatwith.model.Message;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

import unnamed.AdHelper;
import unnamed.AppUtils;
import unnamed.BannerAdManager;
import androidx.appcompat.app.AppCompatActivity;
import unnamed.ChatMessage;
import unnamed.ChatRoomTask;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.gson.Gson;
import unnamed.OnItemClickListener;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import unnamed.AsyncResponse;

@SuppressWarnings("unchecked")
public class RoomActivity extends AppCompatActivity implements AsyncResponse, OnItemClickListener {
    /**
     * Created in onCreate, which runs before the first onResume registers it.
     */
    public BroadcastReceiver receiver;
    public ChatRoomAdapter adapter;
    /**
     * The adapter holds this same list; it is changed in place and followed by
     * notifyDataSetChanged.
     */
    public ArrayList<ChatRoom> chatRooms = new ArrayList<>();

    @BindView(R.id.title) public TextView title;
    @BindView(R.id.back_btn) public ImageView backBtn;
    @BindView(R.id.share_btn) public ImageView shareBtn;
    @BindView(R.id.profile_btn) public ImageView profile_btn;
    @BindView(R.id.room_list_view) public RecyclerView roomListView;
    @BindView(R.id.ad_container) public RelativeLayout adContainer;
    @BindView(R.id.status) public TextView status;
    @BindView(R.id.banner_container) public RelativeLayout bannerContainer;

    public BannerAdManager bannerAd;

    @Override public void onPause() {
        // unregisterReceiver removes both filter registrations made in onResume.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        super.onPause();
    }

    @Override public void onResume() {
        super.onResume();
        // The receiver is registered under two filters and tells them apart by action. Each resume
        // registers it again after onPause removed the earlier registrations.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("registrationComplete"));
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("pushNotification"));
        AdHelper.loadAds(RoomActivity.this);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room);
        AppUtils.setupActivity(this);
        ButterKnife.bind(this);

        setupTitle();
        bannerAd = new BannerAdManager(this,bannerContainer);

        adapter = new ChatRoomAdapter(RoomActivity.this, RoomActivity.this, chatRooms);
        roomListView.setLayoutManager(new GridLayoutManager(RoomActivity.this, 2));
        roomListView.setHasFixedSize(true);
        roomListView.setAdapter(adapter);

        // Actions are compared as strings; any other action is ignored.
        receiver = new BroadcastReceiver() {
            @Override public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("registrationComplete")) onRegistrationComplete(RoomActivity.this);
                else if (intent.getAction().equals("sentTokenToServer"))
                    Log.e("RoomActivity", "GCM registration id is sent to our server");
                else if (intent.getAction().equals("pushNotification")) onPushReceived(RoomActivity.this, intent);
            }
        };

        // The status text stays until processFinish gets a non-error response; on an error it
        // changes to the no-internet message.
        status.setText("Loading..");
        // When Play Services is unavailable, neither the room list nor registration is requested.
        if (checkPlayServices()) {
            // The second argument is passed to ChatRoomTask as "0".
            new ChatRoomTask(RoomActivity.this, RoomActivity.this).execute(AppUtils.ROOMS_URL, "0");
            registerGcm();
        }
    }

    @Override public void onDestroy() {
        super.onDestroy();
        bannerAd.destroy();
    }

    public final void setupTitle(){
        title.setText("Chatting");
        backBtn.setVisibility(View.VISIBLE);
    }

    /**
     * Returns true only on SUCCESS. A resolvable error shows the Play Services dialog and leaves
     * the activity open; any other error finishes it. Both failure paths return false.
     */
    public final boolean checkPlayServices() {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = apiAvailability.isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (apiAvailability.isUserResolvableError(resultCode)) {
                apiAvailability.getErrorDialog(this, resultCode, 9000).show();
            } else {
                Log.i("RoomActivity", "This device is not supported. Google Play Services not installed!");
                Toast.makeText(getApplicationContext(), "This device is not supported. Google Play Services not installed!", Toast.LENGTH_LONG).show();
                finish();
            }
            return false;
        }
        return true;
    }

    public final void registerGcm(){
        Intent intent = new Intent(this, GcmIntentService.class);
        intent.putExtra("key", "register");
        startService(intent);
    }

    /**
     * Starts the service once per room with the topic "topic_" plus the room id; for example, room
     * 7 gives "topic_7". An empty list starts nothing.
     */
    public final void subscribeRoomTopics() {
        for (ChatRoom room : chatRooms) {
            Intent intent = new Intent(this, GcmIntentService.class);
            intent.putExtra("key", "subscribe");
            intent.putExtra("topic", "topic_" + room.chat_room_id);
            startService(intent);
        }
    }

    public final void subscribeGlobalTopic() {
        Intent intent = new Intent(this, GcmIntentService.class);
        intent.putExtra("key", "subscribe");
        intent.putExtra("topic", "global");
        startService(intent);
    }

    public static void onRegistrationComplete(RoomActivity activity) { activity.subscribeGlobalTopic(); }

    public static void onPushReceived(RoomActivity activity, Intent intent) { activity.handlePush(intent); }

    /**
     * Type 1 carries a Message and a chat_room_id and updates that room; type 2 carries a
     * ChatMessage and only shows a toast. A missing type reads as -1 and matches neither branch.
     */
    public final void handlePush(Intent intent) {
        int type = intent.getIntExtra("type", -1);

        if (type == 1) {
            Message message = (Message) intent.getSerializableExtra("message");
            String chat_room_id = intent.getStringExtra("chat_room_id");
            if (message != null && chat_room_id != null) addMessageToRoom(chat_room_id, message);
        }else if (type == 2) {
            ChatMessage message = (ChatMessage) intent.getSerializableExtra("objChat");
            Toast.makeText(getApplicationContext(), "New push: " + message.message, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The room id becomes a string by concatenation so it can be compared with the string extra;
     * for example, id 7 matches "7". Removing and re-adding at the same index keeps the room's
     * position, and unreadCount rises by one, such as 3 to 4. Only the first match is updated, and
     * the adapter is refreshed even when no room matches.
     */
    public final void addMessageToRoom(String chatRoomId, Message message) {
        for (ChatRoom room : chatRooms) {
            if ((room.chat_room_id+"").equals(chatRoomId)) {
                int index = chatRooms.indexOf(room);
                room.setLastMessage(message.message);
                room.setUnreadCount(room.unreadCount + 1);
                chatRooms.remove(index);
                chatRooms.add(index, room);
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }


    @Override
    public void processFinish(String response) {
        // The list is cleared before parsing, so a null or error response leaves the grid empty.
        chatRooms.clear();
        Log.e("RoomActivity", "response: " + response);
        Data data = new Gson().fromJson(response, Data.class);
        if (data != null) {
            if (data.error) status.setText("No Internet Found");
            else {
                chatRooms.addAll(Arrays.asList(data.chat_rooms));
                // Each room gets a random live value from 500 to 1000 inclusive: nextInt(501)
                // gives 0 to 500, then 500 is added. The values change on every reload.
                for (int i = 0; i < chatRooms.size(); i++) chatRooms.get(i).live = new Random().nextInt(501) + 500;
                status.setVisibility(View.GONE);
            }
        }
        adapter.notifyDataSetChanged();
        Log.e("RoomActivity", "chatRooms: " + chatRooms.size());
        // Runs after every response, including errors, when the list is empty and nothing is
        // subscribed.
        subscribeRoomTopics();
    }

    /**
     * position indexes chatRooms directly, so it must come from the adapter built over this same
     * list. The room goes to ChatActivity as the chat_room_obj extra.
     */
    @Override public void onItemClick(int position) {
        Intent intent = new Intent(RoomActivity.this, ChatActivity.class);
        intent.putExtra("chat_room_obj", chatRooms.get(position));
        startActivity(intent);
    }

    public void onClickMenu(View view){
        switch (view.getId()){
            case R.id.back_btn : finish(); break;
            case R.id.share_btn : AppUtils.shareApp(RoomActivity.this); break;
        }
    }
}

/*
 * Runs a one-to-one chat between the signed-in user and the User passed in the launching intent.
 * onCreate loads the history through processFinish, which also reads the block flags and decides
 * whether the input row or a block notice is shown. Sent messages go through sendMessage, and
 * messagesCallback appends the server's echo. Incoming ones arrive as local "pushNotification"
 * broadcasts, which the receiver forwards to handlePushNotification while the screen is resumed.
 * All three paths append to the shared messages list and scroll to its end, and the options sheet
 * sends block or report requests for the same pair of ids.
 */
package com.jalnenix.videocalling.chatwith.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnenix.videocalling.chatwith.R;
import com.jalnenix.videocalling.chatwith.model.Data;
import com.jalnenix.videocalling.chatwith.model.User;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import unnamed.ApiRequestTask;
import unnamed.AppUtils;
import unnamed.AsyncResponse;
import androidx.appcompat.app.AppCompatActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import unnamed.ChatMessage;
import com.google.gson.Gson;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import unnamed.MessageAdapter;
import unnamed.NotificationHelper;
import unnamed.SessionManager;

public class PersonalChatActivity extends AppCompatActivity implements AsyncResponse {

    public MessageAdapter messageAdapter;
    /**
     * Signed-in user's id parsed from the session string; a non-numeric value makes onCreate throw
     * NumberFormatException.
     */
    public int userId;
    public int otherUserId;
    /**
     * Read from the intent in onCreate and required there; its name feeds the title and the block
     * notice.
     */
    public User otherUser;
    public SessionManager session;
    /**
     * Shared backing list of messageAdapter; each path appends to it in place and then notifies.
     */
    public ArrayList<ChatMessage> messages = new ArrayList<>();
    @BindView(R.id.chat_view)
    public RecyclerView chatView;
    @BindView(R.id.message_text)
    public EditText messageText;
    @BindView(R.id.send_message_btn)
    public ImageView sendMessageBtn;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.back_btn)
    public ImageView backBtn;
    @BindView(R.id.message_container)
    public LinearLayout messageContainer;
    @BindView(R.id.block_status)
    public TextView blockStatus;

    /**
     * Both start false and change only when a history reply parses to non-null data.
     */
    public boolean youBlocked = false;
    public boolean blockedByYou = false;

    /**
     * Built in onCreate, registered in onResume and unregistered in onPause, so broadcasts reach
     * this screen only between those two calls.
     */
    public BroadcastReceiver pushReceiver;

    /**
     * Handles the send request's reply by appending the single returned message; the adapter is
     * refreshed even when nothing was added.
     */
    public AsyncResponse messagesCallback = new AsyncResponse() {
        @Override
        public void processFinish(String result) {
            Log.e("PersonalChatActivity", "processFinish: " + result);
            Gson gson = new Gson();
            Data data = gson.fromJson(result, Data.class);
            if (data != null && data.user_message != null) {
                messages.add(data.user_message);
            }

            messageAdapter.notifyDataSetChanged();
            // Scrolls to the last index only when there are two or more items: with 5 messages it
            // moves to position 4.
            if (messageAdapter.getItemCount() > 1)
                chatView.getLayoutManager().smoothScrollToPosition(chatView, null, messageAdapter.getItemCount() - 1);
        }
    };

    public final void sendMessage(String message) {
        // The reply goes to messagesCallback, not processFinish, so it is never handled as a
        // history load.
        new ApiRequestTask(this, messagesCallback, AppUtils.getSendMessageParams(otherUserId, userId, message)).execute(AppUtils.SEND_MESSAGE_URL);
    }

    /**
     * Handles the history reply started in onCreate; messages are appended to whatever the list
     * already holds.
     */
    @Override
    public void processFinish(String result) {
        Log.e("PersonalChatActivity", "GET_CHAT_MESSAGES_URL->response : " + result);
        Gson gson = new Gson();
        Data data = gson.fromJson(result, Data.class);
        if (data != null && data.user_messages != null) {
            messages.addAll(Arrays.asList(data.user_messages));
        }

        if (data != null) {
            youBlocked = data.you_blocked;
            blockedByYou = data.blocked_by_you;
        }

        Log.e("PersonalChatActivity", "userMessages: " + messages.size());

        // youBlocked is tested first, so when both flags are true the notice names the other user
        // as the blocker; the input row is made visible only when neither flag is set.
        if (youBlocked || blockedByYou) {
            blockStatus.setVisibility(View.VISIBLE);
            if (youBlocked) {
                blockStatus.setText(otherUser.name + " is blocked you.");
            } else {
                blockStatus.setText(otherUser.name + " is blocked by you.");
            }
        } else {
            messageContainer.setVisibility(View.VISIBLE);
        }

        messageAdapter.notifyDataSetChanged();
        if (messageAdapter.getItemCount() > 1)
            chatView.getLayoutManager().smoothScrollToPosition(chatView, null, messageAdapter.getItemCount() - 1);
    }

    @OnClick
    public void onClickBackBtn() {
        finish();
    }

    @OnClick
    public void onClickOptionBtn() {
        showOptionsDialog();
    }

    @OnClick
    public void onClickSendMessageBtn() {
        AppUtils.hideKeyboard(this);
        // Blank or whitespace-only text shows a toast; otherwise the trimmed text is sent, so "
        // hi " goes out as "hi", and the field is cleared without waiting for the reply.
        if (!messageText.getText().toString().trim().isEmpty()) {
            sendMessage(messageText.getText().toString().trim());
            messageText.setText("");
        } else {
            Toast.makeText(this, "Please Enter Message", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_chat);
        ButterKnife.bind(this);
        AppUtils.setupActivity(this);

        session = new SessionManager(this);
        userId = Integer.parseInt(session.getUserId());

        otherUser = (User) getIntent().getSerializableExtra(AppUtils.EXTRA_USER);
        otherUserId = otherUser.user_id;
        title.setText(otherUser.name);

        messageAdapter = new MessageAdapter(this, messages, userId);

        chatView.setLayoutManager(new LinearLayoutManager(this));
        chatView.setHasFixedSize(true);
        chatView.setAdapter(messageAdapter);

        // The reply is handled by this activity's processFinish.
        new ApiRequestTask(this, this, AppUtils.getChatParams(userId, otherUserId)).execute(AppUtils.GET_CHAT_MESSAGES_URL);

        // Created here but not registered until onResume.
        pushReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only type 2 is for this screen; room pushes (type 1) carry no "objChat".
                if (intent.getAction().equals("pushNotification") && intent.getIntExtra("type", -1) == 2) {
                    Log.e("PersonalChatActivity", "onReceive: mRegistrationBroadcastReceiver");
                    forwardPushNotification(PersonalChatActivity.this, intent);
                }
            }
        };
    }

    /**
     * One params map, built when the sheet opens, is shared by the block and report handlers, so
     * both send the same user_id, other_user_id and reason.
     */
    public final void showOptionsDialog() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", String.valueOf(userId));
        params.put("other_user_id", String.valueOf(otherUserId));
        params.put("reason", "xyz");

        BottomSheetDialog dialog = new BottomSheetDialog(PersonalChatActivity.this);
        dialog.setContentView(R.layout.dialog_bottom_sheet);
        LinearLayout blockLayout = dialog.findViewById(R.id.block);
        LinearLayout reportLayout = dialog.findViewById(R.id.report);

        blockLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet closes before the request goes out; a reply with error set shows
                // nothing, and one that parses to null shows the generic toast.
                dialog.dismiss();
                new ApiRequestTask(PersonalChatActivity.this, new AsyncResponse() {
                    @Override
                    public void processFinish(String result) {
                        Log.e("PersonalChatActivity", "processFinish0: " + result);
                        Gson gson = new Gson();
                        Data data = gson.fromJson(result, Data.class);

                        if (data != null) {
                            if (!data.error)
                                Toast.makeText(PersonalChatActivity.this, data.message, Toast.LENGTH_SHORT).show();
                        } else
                            Toast.makeText(PersonalChatActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                    }
                }, params).execute(AppUtils.BLOCK_URL);
            }
        });

        // Same flow as block, sent to REPORT_URL.
        reportLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                params.put("reason", "xyz");
                dialog.dismiss();
                new ApiRequestTask(PersonalChatActivity.this, new AsyncResponse() {
                    @Override
                    public void processFinish(String result) {
                        Log.e("PersonalChatActivity", "processFinish1: " + result);
                        Gson gson = new Gson();
                        Data data = gson.fromJson(result, Data.class);

                        if (data != null) {
                            if (!data.error)
                                Toast.makeText(PersonalChatActivity.this, data.message, Toast.LENGTH_SHORT).show();
                        } else
                            Toast.makeText(PersonalChatActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                    }
                }, params).execute(AppUtils.REPORT_URL);
            }
        });

        dialog.show();
    }

    @Override
    public void onPause() {
        // Paired with the registration in onResume.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(pushReceiver);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(this).registerReceiver(pushReceiver,
                new IntentFilter("pushNotification"));
        // Clears shown notifications each time the chat comes to the front.
        NotificationHelper.clearNotifications(this);
    }

    /**
     * Expects a ChatMessage under "objChat". It is added only when sent from otherUserId to
     * userId: with userId 7 and otherUserId 9, a 9→7 message is shown, while a 7→9 one or one from
     * another chat is dropped.
     */
    public final void handlePushNotification(Intent intent) {
        ChatMessage message = (ChatMessage) intent.getSerializableExtra("objChat");
        Log.e("PersonalChatActivity", "handlePushNotification: " + message.message);
        Log.e("PersonalChatActivity", "profile_image: " + message.user.profile_image);

        // Only show messages that belong to this conversation
        if (message.toUserId == userId && message.fromUserId == otherUserId) {
            messages.add(message);
            messageAdapter.notifyDataSetChanged();
            if (messageAdapter.getItemCount() > 1)
                chatView.getLayoutManager().smoothScrollToPosition(chatView, null, messageAdapter.getItemCount() - 1);
        }
    }

    /**
     * Static entry used by the receiver's anonymous class; it calls handlePushNotification on the
     * given activity.
     */
    public static void forwardPushNotification(PersonalChatActivity personalChatActivity, Intent intent) {
        personalChatActivity.handlePushNotification(intent);
    }
}

/*
 * Runs a local chat screen. The partner user comes in through the Intent and sets the title, and
 * the current user is a fixed User with id 1 named "You". Each send appends a Message to the
 * in-memory messages list, which is the same list handed to MessageAdapter in onCreate. It then
 * refreshes the RecyclerView and scrolls to the newest row. Nothing here loads earlier messages or
 * sends them anywhere, so the list starts empty each time the activity is created.
 */
package com.jalnenix.videocalling.chatwith.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.jalnenix.videocalling.chatwith.model.Message;
import com.jalnenix.videocalling.chatwith.model.User;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import androidx.appcompat.app.AppCompatActivity;
import unnamed.AppUtils;
import unnamed.MessageAdapter;
import unnamed.SessionManager;

public class FakeChatActivity extends AppCompatActivity {

    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.back_btn) public ImageView backBtn;
    @BindView(R.id.share_btn) public ImageView shareBtn;
    @BindView(R.id.profile_btn) public ImageView profileBtn;

    @BindView(R.id.chat_view)
    public RecyclerView chatView;
    @BindView(R.id.message)
    public EditText inputMessage;
    @BindView(R.id.btn_send)
    public ImageView btnSend;

    /**
     * Holds the same list object as messages, which is why adding to that list and then notifying
     * is enough to show a new row.
     */
    public MessageAdapter messageAdapter;

    public User currentUser, partner;
    public SessionManager userSession;
    /**
     * Replacing this list object after onCreate would disconnect it from messageAdapter, which
     * keeps the original.
     */
    public ArrayList<Message> messages = new ArrayList<>();

    @BindView(R.id.ad_container)
    public RelativeLayout adContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fake_chat);
        AppUtils.setupActivity(this);
        ButterKnife.bind(this);
        // showPartnerTitle reads partner.name right away, so the EXTRA_USER extra must be present.
        partner = (User) getIntent().getSerializableExtra(AppUtils.EXTRA_USER);
        showPartnerTitle();

        userSession = new SessionManager(this);
        // Id 1 is passed to MessageAdapter with the list, and each sent Message carries this same
        // User.
        currentUser = new User(1, "You", "");
        messageAdapter = new MessageAdapter(this, this.messages, this.currentUser.user_id);
        chatView.setLayoutManager(new LinearLayoutManager(this));
        // Sending changes the item count, not the size of the RecyclerView itself, which is what
        // this flag promises.
        chatView.setHasFixedSize(true);
        chatView.setScrollBarSize(0);
        chatView.setAdapter(messageAdapter);
    }

    public final void showPartnerTitle() {
        title.setText(partner.name);
        backBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Only back_btn and share_btn act. Any other id falls through with no effect.
     */
    public void onClickMenu(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.share_btn:
                AppUtils.shareApp(this);
                break;
        }
    }

    @OnClick
    public void sendMessage() {
        String message = inputMessage.getText().toString().trim();
        // A new formatter is built on each send. It uses the device's default time zone and a
        // 24-hour, second-precision pattern.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();

        // The text is trimmed first, so input made only of whitespace also gets the "Enter a
        // message" toast and nothing is added.
        if (TextUtils.isEmpty(message)) {
            Toast.makeText(getApplicationContext(), "Enter a message", Toast.LENGTH_SHORT).show();
            return;
        }

        Message newMessage = new Message();
        // Every message created here gets id 0.
        newMessage.message_id = 0;
        newMessage.message = message;
        newMessage.created_at = formatter.format(date);
        newMessage.user = this.currentUser;
        this.messages.add(newMessage);

        inputMessage.setText("");
        // Rebinds every row, not just the new one.
        messageAdapter.notifyDataSetChanged();

        // Scrolls only when there is more than one item. For example, after the third send the
        // count is 3, so it scrolls to position 2. A single item is already at the top.
        if (messageAdapter.getItemCount() > 1)
            chatView.getLayoutManager().smoothScrollToPosition(chatView, null, messageAdapter.getItemCount() - 1);
    }
}

/*
 * Lists the current user's direct chats and opens one on tap. onCreate reads the user id from the
 * session and posts it through ApiRequestTask to the direct chats URL. processFinish parses the
 * reply into Data and appends its chats to the list shared with DirectChatAdapter. onItemClick
 * builds a User from the tapped chat and starts PersonalChatActivity with it.
 */
package com.jalnenix.videocalling.chatwith.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalnenix.videocalling.chatwith.R;
import com.jalnenix.videocalling.chatwith.model.Data;
import com.jalnenix.videocalling.chatwith.model.User;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.AppUtils;
import unnamed.AsyncResponse;
import unnamed.Chat;
import unnamed.DirectChatAdapter;
import unnamed.ApiRequestTask;
import unnamed.OnItemClickListener;
import unnamed.SessionManager;
import androidx.appcompat.app.AppCompatActivity;
import com.google.gson.Gson;

public class DirectChattingActivity extends AppCompatActivity implements AsyncResponse, OnItemClickListener {

    @BindView(R.id.chat_list_view)
    public RecyclerView chatListView;
    @BindView(R.id.back_btn)
    public ImageView backBtn;
    @BindView(R.id.title)
    public TextView title;

    public DirectChatAdapter chatsAdapter;
    public SessionManager sessionManager;
    public String userId;
    /**
     * Shared with the adapter, so each addAll is followed by a notify call.
     */
    public ArrayList<Chat> chats = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_direct_chatting);
        AppUtils.setupActivity(this);
        ButterKnife.bind(this);


        sessionManager = new SessionManager(this);
        // This id is sent through AppUtils.getUserParams with the direct chats request.
        userId = sessionManager.getUserId();

        Log.e("DirectChattingActivity", "userId: " + userId);

        title.setText("Direct Chat");
        backBtn.setVisibility(View.VISIBLE);

        chatsAdapter = new DirectChatAdapter(this, chats, this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        chatListView.setLayoutManager(layoutManager);
        chatListView.setHasFixedSize(true);
        chatListView.setAdapter(chatsAdapter);

        ApiRequestTask myDirectChatTask = new ApiRequestTask(this, this, AppUtils.getUserParams(userId));
        myDirectChatTask.execute(new String[]{AppUtils.directChatsUrl});

    }

    @Override
    public void processFinish(String s) {
        Log.e("DirectChattingActivity", "processFinish: " + s);

        Data data = new Gson().fromJson(s, Data.class);

        // A response without "chats" leaves the list unchanged, but the adapter is still notified.
        if (data != null && data.chats != null) {
            chats.addAll(Arrays.asList(data.chats));
        }
        chatsAdapter.notifyDataSetChanged();
        Log.e("DirectChattingActivity", "chats size: " + chats.size());
    }

    @Override
    public void onItemClick(int pos) {
        // Only the id and name are copied into the User passed to the personal chat screen.
        User user = new User();
        user.user_id = chats.get(pos).user_id;
        user.name = chats.get(pos).name;

        Intent chatIntent = new Intent(this, PersonalChatActivity.class);
        chatIntent.putExtra(AppUtils.EXTRA_USER, user);
        startActivity(chatIntent);
    }

    public void onClickMenu(View view) {
        if (view.getId() == R.id.back_btn) {
            finish();
        } else if (view.getId() == R.id.share_btn) {
            AppUtils.shareApp(this);
        }
    }
}

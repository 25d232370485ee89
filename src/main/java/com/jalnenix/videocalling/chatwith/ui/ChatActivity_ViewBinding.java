package com.jalnenix.videocalling.chatwith.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.jalnenix.videocalling.chatwith.R;

import unnamed.gn;
import unnamed.hn;

public class ChatActivity_ViewBinding implements Unbinder {
    public ChatActivity target;

    public View sendButtonView;

    public ChatActivity_ViewBinding(final ChatActivity target, View source) {
        this.target = target;

        View view;
        target.title = hn.c(source, R.id.title, "field 'title'", TextView.class);
        target.backBtn = hn.c(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
        target.shareBtn = hn.c(source, R.id.share_btn, "field 'shareBtn'", ImageView.class);
        target.profileBtn = hn.c(source, R.id.profile_btn, "field 'profileBtn'", ImageView.class);
        target.chatView = hn.c(source, R.id.chat_view, "field 'chatView'", RecyclerView.class);
        target.inputMessage = hn.c(source, R.id.message, "field 'inputMessage'", EditText.class);
        // The send button is looked up once and kept in sendButtonView. Its click calls
        // sendMessage, matching the @OnClick on that method.
        view = hn.b(source, R.id.btn_send, "field 'btnSend' and method 'sendMessage'");
        target.btnSend = hn.a(view, R.id.btn_send, "field 'btnSend'", ImageView.class);
        sendButtonView = view;
        view.setOnClickListener(new gn() {
            @Override
            public void a(View v) {
                target.sendMessage();
            }
        });
        // adContainer is bound last, but nothing in ChatActivity reads it yet.
        target.adContainer = hn.c(source, R.id.ad_container, "field 'adContainer'", RelativeLayout.class);
    }

}

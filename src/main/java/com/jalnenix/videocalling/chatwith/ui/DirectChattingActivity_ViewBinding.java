package com.jalnenix.videocalling.chatwith.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.jalnenix.videocalling.chatwith.R;

import unnamed.hn;

/**
 * Binds only the list, back button and title; DirectChattingActivity declares no share_btn field.
 */
public class DirectChattingActivity_ViewBinding implements Unbinder {
    public DirectChattingActivity target;

    public DirectChattingActivity_ViewBinding(DirectChattingActivity target, View source) {
        this.target = target;

        target.chatListView = hn.c(source, R.id.chat_list_view, "field 'chatListView'", RecyclerView.class);
        target.backBtn = hn.c(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
        target.title = hn.c(source, R.id.title, "field 'title'", TextView.class);
    }

}

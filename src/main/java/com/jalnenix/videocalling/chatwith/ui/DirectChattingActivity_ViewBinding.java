/*
 * Binds DirectChattingActivity's chat list, back button and title by their ids. The constructor
 * looks up each required view and casts it into its field. unbind nulls the fields and throws if
 * it is called a second time.
 */
package com.jalnenix.videocalling.chatwith.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.jalnenix.videocalling.chatwith.R;

import butterknife.internal.Utils;

public class DirectChattingActivity_ViewBinding implements Unbinder {
    public DirectChattingActivity target;

    public DirectChattingActivity_ViewBinding(DirectChattingActivity target, View source) {
        this.target = target;

        target.chatListView = Utils.findRequiredViewAsType(source, R.id.chat_list_view, "field 'chatListView'", RecyclerView.class);
        target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    }

    @Override
    public void unbind() {
        DirectChattingActivity target = this.target;
        // The target is cleared before the fields, so a repeated call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.chatListView = null;
        target.backBtn = null;
        target.title = null;
    }
}

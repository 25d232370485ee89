/*
 * Wires a chat room row holder's card, image, name and live fields to views found by id in the
 * row, and nulls them on unbind. Each lookup is a required view of the given type. The constructor
 * fills the fields and unbind clears them, so they are usable only between those two calls.
 */
package com.jalnenix.videocalling.chatwith.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.jalnenix.videocalling.chatwith.R;

import butterknife.internal.Utils;

public class ChatRoomAdapter$ChatRoomViewHolder_ViewBinding implements Unbinder {
public ChatRoomAdapter.ChatRoomViewHolder target;

    public ChatRoomAdapter$ChatRoomViewHolder_ViewBinding(ChatRoomAdapter.ChatRoomViewHolder target, View source) {
    this.target = target;

target.card = Utils.findRequiredViewAsType(source, R.id.room_card, "field 'card'", CardView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.room_image, "field 'image'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.room_name, "field 'name'", TextView.class);
    target.live = Utils.findRequiredViewAsType(source, R.id.room_live, "field 'live'", TextView.class);
    }

@Override
    public void unbind() {
    ChatRoomAdapter.ChatRoomViewHolder target = this.target;
    // The first unbind nulls target below, so a second call fails here instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

target.card = null;
    target.image = null;
    target.name = null;
    target.live = null;
    }
}

/*
 * Feeds a RecyclerView with one card per ChatRoom from a caller-owned list, showing each room's
 * image, name and live value. onCreateViewHolder inflates list_item_room, and the holder binds its
 * views through ButterKnife. onBindViewHolder then fills those views for a position and sends card
 * taps to the listener with that index. The constructor keeps the list by reference, so the caller
 * must notify the adapter after changing it.
 */
package com.jalnenix.videocalling.chatwith.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalnenix.videocalling.chatwith.R;
import com.jalnenix.videocalling.chatwith.model.ChatRoom;

import java.util.ArrayList;

import com.bumptech.glide.Glide;
import unnamed.AppUtils;
import unnamed.OnItemClickListener;

public class ChatRoomAdapter extends RecyclerView.Adapter<ChatRoomAdapter.ChatRoomViewHolder> {
public Context context;
public OnItemClickListener clickListener;
public ArrayList<ChatRoom> chatRooms;

public ChatRoomAdapter(Context context, OnItemClickListener clickListener, ArrayList<ChatRoom> chatRooms) {
        this.context = context;
        this.clickListener = clickListener;
        this.chatRooms = chatRooms;
    }

@Override
public int getItemCount() {
        // The row count follows the shared list directly; a null list would throw here.
        return chatRooms.size();
    }

@Override
public void onBindViewHolder(ChatRoomViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        holder.card.setOnClickListener(new View.OnClickListener() {
@Override
public void onClick(View view) {
        // The listener gets the index the row was bound with, and the caller maps it back into its
        // own list.
        clickListener.onItemClick(position);
            }
        });
        // The room's image value goes through AppUtils.getMediaUrl before Glide loads it into the
        // row's ImageView.
        Glide.with(context).load(AppUtils.getMediaUrl(chatRooms.get(position).image)).into(holder.image);
        holder.name.setText(chatRooms.get(position).name);
        // Concatenating live onto "" always yields a String. An int passed to setText on its own
        // would be read as a string resource id.
        holder.live.setText("" + chatRooms.get(position).live);
    }

@Override
public ChatRoomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while the parent
        // still supplies the layout params.
        return new ChatRoomViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_room ,parent, false));
    }

    public static class ChatRoomViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.room_card)
        public CardView card;
        @BindView(R.id.room_image)
        public ImageView image;
        @BindView(R.id.room_name)
        public TextView name;
        @BindView(R.id.room_live)
        public TextView live;
        public ChatRoomViewHolder(View itemView) {
            super(itemView);
            // Binding runs once per holder; recycled holders keep these views and only get new
            // values in onBindViewHolder.
            ButterKnife.bind(this, itemView);
        }
    }
}

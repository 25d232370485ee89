/*
 * Shows State entries in a RecyclerView as list_item_state cards with the state's name.
 * onCreateViewHolder inflates a row and its holder binds three views through ButterKnife.
 * onBindViewHolder sets the name for a position and makes a card tap call the listener with that
 * index. The list is read in place from the caller.
 */
package com.jalnenix.videocalling.chatwith.adapter;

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
import com.jalnenix.videocalling.chatwith.model.State;

import java.util.ArrayList;

import unnamed.OnItemClickListener;

public class StateAdapter extends RecyclerView.Adapter<StateAdapter.StateViewHolder> {
public Context context;
public OnItemClickListener clickListener;
public ArrayList<State> states;

public StateAdapter(Context context, OnItemClickListener clickListener, ArrayList<State> states) {
        this.context = context;
        this.clickListener = clickListener;
        this.states = states;
    }

@Override
public int getItemCount() {
        // The count comes straight from the caller's list, so it must not be null.
        return states.size();
    }

@Override
public void onBindViewHolder(StateViewHolder holder, final int position) {
        holder.card.setOnClickListener(new View.OnClickListener() {
@Override
public void onClick(View view) {
        // The tap reports the adapter position the row was bound with, not the State object
        // itself.
        clickListener.onItemClick(position);
            }
        });
        // Of the holder's views, only the name text is set per position.
        holder.name.setText(states.get(position).name);
    }

@Override
public StateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against parent without attaching it, so RecyclerView can add it
        // itself.
        return new StateViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_state ,parent, false));
    }

    public static class StateViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.state_card)
        public CardView card;
        @BindView(R.id.state_image)
        public ImageView image;
        @BindView(R.id.state_name)
        public TextView name;
        public StateViewHolder(View itemView) {
            super(itemView);
            // This call fills card, image and name once for the holder's life.
            ButterKnife.bind(this, itemView);
        }
    }
}

/*
 * Lists Country entries in a RecyclerView, one list_item_country card per entry, showing the name
 * and an image loaded by Glide. onCreateViewHolder inflates a row and its holder binds card, image
 * and name through ButterKnife. onBindViewHolder sets the text and image for a position and
 * reports card taps to the listener by index. The adapter reads the caller's list in place and
 * never changes it.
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
import com.jalnenix.videocalling.chatwith.model.Country;

import java.util.ArrayList;

import com.bumptech.glide.Glide;
import unnamed.OnItemClickListener;

public class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.CountryViewHolder> {
public Context context;
public OnItemClickListener clickListener;
public ArrayList<Country> countries;

public CountryAdapter(Context context, OnItemClickListener clickListener, ArrayList<Country> countries) {
        this.context = context;
        this.clickListener = clickListener;
        this.countries = countries;
    }

@Override
public int getItemCount() {
        // A list that changes size without a notify call leaves this count out of step with what
        // is on screen.
        return countries.size();
    }

@Override
public void onBindViewHolder(CountryViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        holder.card.setOnClickListener(new View.OnClickListener() {
@Override
public void onClick(View view) {
        // The bound position is handed back, so the caller must look it up in the same list it
        // gave the adapter.
        clickListener.onItemClick(position);
            }
        });
        holder.name.setText(countries.get(position).name);
        // Unlike room images, the country image value goes to the loader as given, without
        // AppUtils.getMediaUrl.
        Glide.with(context).load(countries.get(position).image).into(holder.image);
    }

@Override
public CountryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated unattached, with parent passed only for layout params, because
        // RecyclerView adds it itself.
        return new CountryViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_country ,parent, false));
    }

    /**
     * The holder uses the state_card, state_image and state_name ids, so list_item_country must
     * contain views with those ids.
     */
    public static class CountryViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.state_card)
        public CardView card;
        @BindView(R.id.state_image)
        public ImageView image;
        @BindView(R.id.state_name)
        public TextView name;
        public CountryViewHolder(View itemView) {
            super(itemView);
            // ButterKnife fills the three fields here, once per holder, and they stay set while
            // RecyclerView reuses the holder.
            ButterKnife.bind(this, itemView);
        }
    }
}

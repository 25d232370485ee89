/*
 * Fills a country row holder's card, image and name fields with the views found under the
 * state_card, state_image and state_name ids, and nulls them on unbind. Each lookup requires a
 * view of the stated type.
 */
package com.jalnenix.videocalling.chatwith.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.jalnenix.videocalling.chatwith.R;

import butterknife.internal.Utils;

public class CountryAdapter$CountryViewHolder_ViewBinding implements Unbinder {
public CountryAdapter.CountryViewHolder target;

    public CountryAdapter$CountryViewHolder_ViewBinding(CountryAdapter.CountryViewHolder target, View source) {
    this.target = target;

target.card = Utils.findRequiredViewAsType(source, R.id.state_card, "field 'card'", CardView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.state_image, "field 'image'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.state_name, "field 'name'", TextView.class);
    }

@Override
    public void unbind() {
    CountryAdapter.CountryViewHolder target = this.target;
    // target is cleared before the fields, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

target.card = null;
    target.image = null;
    target.name = null;
    }
}

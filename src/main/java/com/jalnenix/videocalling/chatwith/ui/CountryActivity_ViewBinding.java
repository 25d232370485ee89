/*
 * Binds CountryActivity's title, header buttons, country grid and banner container by their ids.
 * The constructor looks up each required view and casts it into its field. unbind nulls them all
 * and clears the stored target. There are no click handlers here, so the header buttons'
 * onClickMenu is not wired in this class.
 */
package com.jalnenix.videocalling.chatwith.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.jalnenix.videocalling.chatwith.R;

import butterknife.internal.Utils;

public class CountryActivity_ViewBinding implements Unbinder {
    public CountryActivity target;

    public CountryActivity_ViewBinding(CountryActivity target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
        target.shareBtn = Utils.findRequiredViewAsType(source, R.id.share_btn, "field 'shareBtn'", ImageView.class);
        target.profile_btn = Utils.findRequiredViewAsType(source, R.id.profile_btn, "field 'profile_btn'", ImageView.class);
        target.countryListView = Utils.findRequiredViewAsType(source, R.id.country_list_view, "field 'countryListView'", RecyclerView.class);
        target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'bannerContainer'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        CountryActivity target = this.target;
        // A null target means unbind has already run, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.backBtn = null;
        target.shareBtn = null;
        target.profile_btn = null;
        target.countryListView = null;
        target.bannerContainer = null;
    }
}

package com.jalnenix.videocalling.chatwith.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.jalnenix.videocalling.chatwith.R;

import unnamed.hn;

/**
 * Sets CountryActivity's bound views. It sets no click listeners, so onClickMenu is not wired from
 * here.
 */
public class CountryActivity_ViewBinding implements Unbinder {
    public CountryActivity target;

    public CountryActivity_ViewBinding(CountryActivity target, View source) {
        this.target = target;

        target.title = hn.c(source, R.id.title, "field 'title'", TextView.class);
        target.backBtn = hn.c(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
        target.shareBtn = hn.c(source, R.id.share_btn, "field 'shareBtn'", ImageView.class);
        target.profile_btn = hn.c(source, R.id.profile_btn, "field 'profile_btn'", ImageView.class);
        target.countryListView = hn.c(source, R.id.country_list_view, "field 'countryListView'", RecyclerView.class);
        target.bannerContainer = hn.c(source, R.id.banner_container, "field 'bannerContainer'", RelativeLayout.class);
    }

}

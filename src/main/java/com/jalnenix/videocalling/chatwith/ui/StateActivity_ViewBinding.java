/*
 * Binds StateActivity's seven views to a root view by id and clears them again in unbind, with no
 * click listeners. Each lookup throws if the id is missing or the view has another type. unbind
 * clears target first, so a second call throws IllegalStateException.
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

public class StateActivity_ViewBinding implements Unbinder {
  public StateActivity target;

  public StateActivity_ViewBinding(StateActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.share_btn, "field 'shareBtn'", ImageView.class);
    target.profile_btn = Utils.findRequiredViewAsType(source, R.id.profile_btn, "field 'profile_btn'", ImageView.class);
    // The field name differs from the layout id state_list; the error text uses the field name.
    target.stateListView = Utils.findRequiredViewAsType(source, R.id.state_list, "field 'stateListView'", RecyclerView.class);
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.ad_container, "field 'adContainer'", RelativeLayout.class);
    target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'bannerContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    StateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.backBtn = null;
    target.shareBtn = null;
    target.profile_btn = null;
    target.stateListView = null;
    target.adContainer = null;
    target.bannerContainer = null;
  }
}

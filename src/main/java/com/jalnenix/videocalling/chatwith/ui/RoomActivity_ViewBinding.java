/*
 * Binds RoomActivity's eight views to a root view by id and clears them again; no click listeners
 * are set here. Each lookup throws if the id is missing or the view has another type. unbind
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

public class RoomActivity_ViewBinding implements Unbinder {
  public RoomActivity target;

  public RoomActivity_ViewBinding(RoomActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.share_btn, "field 'shareBtn'", ImageView.class);
    target.profile_btn = Utils.findRequiredViewAsType(source, R.id.profile_btn, "field 'profile_btn'", ImageView.class);
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.ad_container, "field 'adContainer'", RelativeLayout.class);
    target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'bannerContainer'", RelativeLayout.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.roomListView = Utils.findRequiredViewAsType(source, R.id.room_list_view, "field 'roomListView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RoomActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the target's fields are cleared, since this binding holds no view references of its
    // own.
    target.title = null;
    target.backBtn = null;
    target.shareBtn = null;
    target.profile_btn = null;
    target.adContainer = null;
    target.bannerContainer = null;
    target.status = null;
    target.roomListView = null;
  }
}

/*
 * Binds ViewProfileActivity's eight view fields to a given layout and routes clicks on fav_btn and
 * chat_btn to onClickFavBtn and onClickChatBtn. fav_btn is both a field and a click target, so one
 * lookup serves both. chat_btn has no field; its view is kept in chatBtnView only so that unbind
 * can remove its listener. unbind nulls every field and listener, and throws if the binding was
 * already cleared. The back and bottom-sheet buttons are not wired here.
 */
package com.jalnenix.videocalling.chatwith.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.jalnenix.videocalling.chatwith.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ViewProfileActivity_ViewBinding implements Unbinder {
  public ViewProfileActivity target;

  public View favBtnView;

  public View chatBtnView;

  public ViewProfileActivity_ViewBinding(final ViewProfileActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted field name when the id is missing or the view is of
    // another type.
    target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'bannerContainer'", RelativeLayout.class);
    target.postGridView = Utils.findRequiredViewAsType(source, R.id.post_grid_view, "field 'postGridView'", RecyclerView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profileImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fav_btn, "field 'favBtn' and method 'onClickFavBtn'");
    // castView checks that the view already found for the listener is an ImageView before it is
    // stored in favBtn.
    target.favBtn = Utils.castView(view, R.id.fav_btn, "field 'favBtn'", ImageView.class);
    favBtnView = view;
    // The debounced listener ignores a click that follows another too closely, which limits
    // back-to-back like and unlike requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFavBtn();
      }
    });
    // Placed after fav_btn, but each lookup is independent, so the order has no effect.
    target.likes = Utils.findRequiredViewAsType(source, R.id.likes, "field 'likes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.chat_btn, "method 'onClickChatBtn'");
    chatBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickChatBtn();
      }
    });
  }

  @Override
  public void unbind() {
    ViewProfileActivity target = this.target;
    // A null target means unbind already ran, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerContainer = null;
    target.postGridView = null;
    target.name = null;
    target.title = null;
    target.backBtn = null;
    target.profileImage = null;
    target.favBtn = null;
    target.likes = null;

    // Removing the listeners drops the views' references to the anonymous listeners, and through
    // them to the activity.
    favBtnView.setOnClickListener(null);
    favBtnView = null;
    chatBtnView.setOnClickListener(null);
    chatBtnView = null;
  }
}

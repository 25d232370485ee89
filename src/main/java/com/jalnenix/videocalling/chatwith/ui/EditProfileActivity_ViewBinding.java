/*
 * Wires EditProfileActivity's bound view fields and its two click handlers to the views found
 * under the given source view; ButterKnife.bind in the activity's onCreate creates it. Each
 * required lookup throws if the id is missing, and the quoted text names the field or method in
 * that error. The avatar is both a field and a click target, while the edit-profile button only
 * gets a listener. unbind reverses this once, clearing the fields and listeners.
 */
package com.jalnenix.videocalling.chatwith.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jalnenix.videocalling.chatwith.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EditProfileActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. That null also marks the binding as already cleared.
   */
  public EditProfileActivity target;

  /**
   * Kept only so unbind can remove the listener set on it.
   */
  public View userAvatarView;

  public View editProfileBtnView;

  public EditProfileActivity_ViewBinding(final EditProfileActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the userAvatar field and the onClickUserAvatar listener, so the view
    // is found once and then cast.
    view = Utils.findRequiredView(source, R.id.user_avatar, "field 'userAvatar' and method 'onClickUserAvatar'");
    target.userAvatar = Utils.castView(view, R.id.user_avatar, "field 'userAvatar'", ImageView.class);
    userAvatarView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a rapid
    // double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickUserAvatar();
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.share_btn, "field 'shareBtn'", ImageView.class);
    target.profileBtn = Utils.findRequiredViewAsType(source, R.id.profile_btn, "field 'profileBtn'", ImageView.class);
    // edit_profile_btn has no field in the activity. Only the listener and this saved reference
    // are kept.
    view = Utils.findRequiredView(source, R.id.edit_profile_btn, "method 'onClickEditProfileBtn'");
    editProfileBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickEditProfileBtn();
      }
    });
  }

  @Override
  public void unbind() {
    EditProfileActivity target = this.target;
    // Calling unbind a second time throws instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userAvatar = null;
    target.name = null;
    target.title = null;
    target.backBtn = null;
    target.shareBtn = null;
    target.profileBtn = null;

    // Removing the listeners stops the views from holding references to the activity after unbind.
    userAvatarView.setOnClickListener(null);
    userAvatarView = null;
    editProfileBtnView.setOnClickListener(null);
    editProfileBtnView = null;
  }
}

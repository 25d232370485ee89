/*
 * Binds RegisterActivity's views and click handlers to a given root view and releases them again.
 * The constructor looks up each required view by id and assigns it to the matching public field on
 * the target. For four views it also keeps the view and sets a debouncing click listener that
 * calls the target's handler. unbind reverses all of this and may run only once.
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

public class RegisterActivity_ViewBinding implements Unbinder {
  public RegisterActivity target;

  /**
   * Kept only so unbind can remove the listener; the same holds for the three View fields below.
   */
  public View userAvatarView;

  public View registerBtnView;

  public View privacyPolicyBtnView;

  public View termsBtnView;

  /**
   * Each findRequired call throws if the id is missing or the view has another type, so a layout
   * that drops one of these views fails at bind time. DebouncingOnClickListener ignores repeated
   * clicks that arrive before the first one has been handled.
   */
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.share_btn, "field 'shareBtn'", ImageView.class);
    target.profileBtn = Utils.findRequiredViewAsType(source, R.id.profile_btn, "field 'profileBtn'", ImageView.class);
    // userAvatar is both a field and a click target, so it is found once as a plain View and then
    // cast.
    view = Utils.findRequiredView(source, R.id.user_avatar, "field 'userAvatar' and method 'onClickUserAvatar'");
    target.userAvatar = Utils.castView(view, R.id.user_avatar, "field 'userAvatar'", ImageView.class);
    userAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickUserAvatar();
      }
    });
    target.maleBtn = Utils.findRequiredViewAsType(source, R.id.male_btn, "field 'maleBtn'", TextView.class);
    target.femaleBtn = Utils.findRequiredViewAsType(source, R.id.female_btn, "field 'femaleBtn'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
    // register_btn, privacy_policy_btn and terms_btn are not stored on the target; only their
    // listeners are set.
    view = Utils.findRequiredView(source, R.id.register_btn, "method 'onClickRegisterBtn'");
    registerBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRegisterBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_policy_btn, "method 'onClickPrivacyPolicy'");
    privacyPolicyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPrivacyPolicy();
      }
    });
    view = Utils.findRequiredView(source, R.id.terms_btn, "method 'onClickTerms'");
    termsBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTerms();
      }
    });
  }

  @Override
  public void unbind() {
    // target is cleared first, so a second unbind throws instead of clearing the fields twice.
    // Removing the listeners stops the views from calling back into the activity.
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.backBtn = null;
    target.shareBtn = null;
    target.profileBtn = null;
    target.userAvatar = null;
    target.maleBtn = null;
    target.femaleBtn = null;
    target.name = null;
    target.email = null;

    userAvatarView.setOnClickListener(null);
    userAvatarView = null;
    registerBtnView.setOnClickListener(null);
    registerBtnView = null;
    privacyPolicyBtnView.setOnClickListener(null);
    privacyPolicyBtnView = null;
    termsBtnView.setOnClickListener(null);
    termsBtnView = null;
  }
}

/*
 * Wires GenderActivity's bound fields to the views found under the given source view. It points
 * both male_btn and female_btn at the single onGenderClick handler, so the two buttons behave the
 * same. Each required lookup throws, naming the field or method, when its id is missing. unbind
 * clears the fields and both listeners, and a second call throws.
 */
package com.jalnenix.videocalling.chatwith.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jalnenix.videocalling.chatwith.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GenderActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. That null also marks the binding as already cleared.
   */
  public GenderActivity target;

  /**
   * Kept only so unbind can remove the male button's listener.
   */
  public View maleBtnView;

  /**
   * Kept only so unbind can remove the female button's listener.
   */
  public View femaleBtnView;

  public GenderActivity_ViewBinding(final GenderActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.share_btn, "field 'shareBtn'", ImageView.class);
    target.profile_btn = Utils.findRequiredViewAsType(source, R.id.profile_btn, "field 'profile_btn'", ImageView.class);
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.ad_container, "field 'adContainer'", RelativeLayout.class);
    target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'bannerContainer'", RelativeLayout.class);
    // The button has no field in the activity. Only its listener is set.
    view = Utils.findRequiredView(source, R.id.male_btn, "method 'onGenderClick'");
    maleBtnView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a double tap
    // starts one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onGenderClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.female_btn, "method 'onGenderClick'");
    femaleBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onGenderClick();
      }
    });
  }

  @Override
  public void unbind() {
    GenderActivity target = this.target;
    // A second unbind throws instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.backBtn = null;
    target.shareBtn = null;
    target.profile_btn = null;
    target.adContainer = null;
    target.bannerContainer = null;

    // Both listeners are removed so neither button keeps a reference to the activity.
    maleBtnView.setOnClickListener(null);
    maleBtnView = null;
    femaleBtnView.setOnClickListener(null);
    femaleBtnView = null;
  }
}

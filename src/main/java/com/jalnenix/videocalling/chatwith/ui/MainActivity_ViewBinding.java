/*
 * Wires MainActivity's bound fields to the views found under the given source view, and hooks
 * three buttons to their click handlers. direct_chatting_btn is both a field and a click target.
 * chatting_btn and privacy_policy_btn have only listeners. Each required lookup throws, naming the
 * field or method, if its id is missing. unbind clears every field and all three listeners, and a
 * second call throws.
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

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. That null also marks the binding as already cleared.
   */
  public MainActivity target;

  /**
   * Kept, like the two references below it, only so unbind can remove that button's listener.
   */
  public View directChattingBtnView;

  public View chattingBtnView;

  public View privacyPolicyBtnView;

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.share_btn, "field 'shareBtn'", ImageView.class);
    target.profile_btn = Utils.findRequiredViewAsType(source, R.id.profile_btn, "field 'profile_btn'", ImageView.class);
    target.user_btn = Utils.findRequiredViewAsType(source, R.id.user_btn, "field 'user_btn'", ImageView.class);
    // One lookup serves both the direct_chatting_btn field, whose visibility onResume toggles, and
    // the onClickDirectChattingBtn listener.
    view = Utils.findRequiredView(source, R.id.direct_chatting_btn, "field 'direct_chatting_btn' and method 'onClickDirectChattingBtn'");
    target.direct_chatting_btn = Utils.castView(view, R.id.direct_chatting_btn, "field 'direct_chatting_btn'", ImageView.class);
    directChattingBtnView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a double tap
    // opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickDirectChattingBtn();
      }
    });
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.ad_container, "field 'adContainer'", RelativeLayout.class);
    // chatting_btn has no field in the activity. Only its listener is kept.
    view = Utils.findRequiredView(source, R.id.chatting_btn, "method 'onClickChattingBtn'");
    chattingBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickChattingBtn();
      }
    });
    // privacy_policy_btn likewise gets only a listener and this saved reference.
    view = Utils.findRequiredView(source, R.id.privacy_policy_btn, "method 'onClickPrivacyPolicy'");
    privacyPolicyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickPrivacyPolicy();
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.backBtn = null;
    target.shareBtn = null;
    target.profile_btn = null;
    target.user_btn = null;
    target.direct_chatting_btn = null;
    target.adContainer = null;

    // All three listeners are removed so none of these views keeps a reference to the activity
    // after unbind.
    directChattingBtnView.setOnClickListener(null);
    directChattingBtnView = null;
    chattingBtnView.setOnClickListener(null);
    chattingBtnView = null;
    privacyPolicyBtnView.setOnClickListener(null);
    privacyPolicyBtnView = null;
  }
}

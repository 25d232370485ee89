/*
 * Binds the five views of TermsConditionActivity to a root view by id and clears them again in
 * unbind. Each lookup throws if the id is missing or the view has another type, and a second
 * unbind throws IllegalStateException.
 */
package com.jalnenix.videocalling.chatwith.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jalnenix.videocalling.chatwith.R;

import butterknife.internal.Utils;

public class TermsConditionActivity_ViewBinding implements Unbinder {
  public TermsConditionActivity target;

  public TermsConditionActivity_ViewBinding(TermsConditionActivity target, View source) {
    this.target = target;

    // privacyText is bound from the privacy_policy_text id and holds the terms text.
    target.privacyText = Utils.findRequiredViewAsType(source, R.id.privacy_policy_text, "field 'privacyText'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.share_btn, "field 'shareBtn'", ImageView.class);
    target.profile_btn = Utils.findRequiredViewAsType(source, R.id.profile_btn, "field 'profile_btn'", ImageView.class);
  }

  @Override
  public void unbind() {
    TermsConditionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.privacyText = null;
    target.title = null;
    target.backBtn = null;
    target.shareBtn = null;
    target.profile_btn = null;
  }
}

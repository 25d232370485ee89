/*
 * Wires UploadPostActivity's image and uploadPostBtn fields to views in a given layout and routes
 * clicks on upload_post_btn to onClickUploadPostBtn. unbind nulls those fields and removes the
 * listener, and it may be called only once.
 */
package com.jalnenix.videocalling.chatwith.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jalnenix.videocalling.chatwith.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UploadPostActivity_ViewBinding implements Unbinder {
  public UploadPostActivity target;

  public View uploadPostBtnView;

  public UploadPostActivity_ViewBinding(final UploadPostActivity target, View source) {
    this.target = target;

    View view;
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    // One lookup serves both the field and the click handler, so the text names both for a
    // missing-view error.
    view = Utils.findRequiredView(source, R.id.upload_post_btn, "field 'uploadPostBtn' and method 'onClickUploadPostBtn'");
    // castView checks that the view already found is a TextView before storing it in the field.
    target.uploadPostBtn = Utils.castView(view, R.id.upload_post_btn, "field 'uploadPostBtn'", TextView.class);
    uploadPostBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickUploadPostBtn();
      }
    });
  }

  @Override
  public void unbind() {
    UploadPostActivity target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.uploadPostBtn = null;

    // Clearing the listener lets the button drop its reference to the activity.
    uploadPostBtnView.setOnClickListener(null);
    uploadPostBtnView = null;
  }
}

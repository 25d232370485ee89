/*
 * Finds the four views ViewPostActivity uses, post_image, post_video, btn_play_pause and btn_back,
 * in a given layout and stores them in its fields. No click handlers are wired here. unbind nulls
 * those fields and throws if it is called a second time.
 */
package com.jalnenix.videocalling.chatwith.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import butterknife.Unbinder;

import com.jalnenix.videocalling.chatwith.R;

import butterknife.internal.Utils;

public class ViewPostActivity_ViewBinding implements Unbinder {
  public ViewPostActivity target;

  public ViewPostActivity_ViewBinding(ViewPostActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name when the id is absent or the view has a
    // different type.
    target.postImageView = Utils.findRequiredViewAsType(source, R.id.post_image, "field 'postImageView'", ImageView.class);
    target.postVideoView = Utils.findRequiredViewAsType(source, R.id.post_video, "field 'postVideoView'", VideoView.class);
    target.playPauseBtn = Utils.findRequiredViewAsType(source, R.id.btn_play_pause, "field 'playPauseBtn'", ImageView.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'backBtn'", ImageView.class);
  }

  @Override
  public void unbind() {
    ViewPostActivity target = this.target;
    // A null target marks a binding that was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.postImageView = null;
    target.postVideoView = null;
    target.playPauseBtn = null;
    target.backBtn = null;
  }
}

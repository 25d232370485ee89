package com.jalnenix.videocalling.chatwith.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jalnenix.videocalling.chatwith.R;

import unnamed.gn;
import unnamed.hn;

/**
 * Binds the text field and the accept and reject click handlers to the activity. unbind reverses
 * this and may run only once.
 */
public class UGCPActivity_ViewBinding implements Unbinder {
  public UGCPActivity target;

  public View acceptBtnView;

  public View rejectBtnView;

  public UGCPActivity_ViewBinding(final UGCPActivity target, View source) {
    this.target = target;

    View view;
    target.ugcpText = hn.c(source, R.id.ugcp_text, "field 'ugcpText'", TextView.class);
    view = hn.b(source, R.id.accept_btn, "method 'onClickAcceptBtn'");
    acceptBtnView = view;
    view.setOnClickListener(new gn() {
      @Override
      public void a(View v) {
        target.onClickAcceptBtn();
      }
    });
    view = hn.b(source, R.id.reject_btn, "method 'onClickRejectBtn'");
    rejectBtnView = view;
    view.setOnClickListener(new gn() {
      @Override
      public void a(View v) {
        target.onClickRejectBtn();
      }
    });
  }

  @Override
  public void unbind() {
    UGCPActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ugcpText = null;

    // Removing the listeners stops the button views from calling back into the activity after
    // unbinding.
    acceptBtnView.setOnClickListener(null);
    acceptBtnView = null;
    rejectBtnView.setOnClickListener(null);
    rejectBtnView = null;
  }
}

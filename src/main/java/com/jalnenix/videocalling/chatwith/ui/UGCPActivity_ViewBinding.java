/*
 * Connects UGCPActivity's annotated field and click methods to views in a given layout, and undoes
 * that on unbind. The constructor finds ugcp_text, accept_btn and reject_btn under source, stores
 * the text view in the activity and routes each button's clicks to its handler. unbind clears
 * those references and listeners, and a second call throws.
 */
package com.jalnenix.videocalling.chatwith.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jalnenix.videocalling.chatwith.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UGCPActivity_ViewBinding implements Unbinder {
  public UGCPActivity target;

  public View acceptBtnView;

  public View rejectBtnView;

  public UGCPActivity_ViewBinding(final UGCPActivity target, View source) {
    this.target = target;

    View view;
    // Fails when the id is missing or the view is not a TextView; the quoted string names the
    // field in that error.
    target.ugcpText = Utils.findRequiredViewAsType(source, R.id.ugcp_text, "field 'ugcpText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.accept_btn, "method 'onClickAcceptBtn'");
    acceptBtnView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a quick double
    // tap runs onClickAcceptBtn once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAcceptBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.reject_btn, "method 'onClickRejectBtn'");
    rejectBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRejectBtn();
      }
    });
  }

  @Override
  public void unbind() {
    UGCPActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ugcpText = null;

    // Removing the listeners lets the buttons drop the anonymous classes that hold target.
    acceptBtnView.setOnClickListener(null);
    acceptBtnView = null;
    rejectBtnView.setOnClickListener(null);
    rejectBtnView = null;
  }
}

/*
 * Wires FakeChatActivity's bound fields to the views found under the given source view, and hooks
 * the send button's click to sendMessage. Each required lookup throws, naming the field or method,
 * if its id is missing from the layout. unbind clears every field and the send listener, and it
 * can run only once.
 */
package com.jalnenix.videocalling.chatwith.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.jalnenix.videocalling.chatwith.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FakeChatActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. That null also marks the binding as already cleared.
   */
  public FakeChatActivity target;

  /**
   * Kept only so unbind can remove the send listener.
   */
  public View btnSendView;

  public FakeChatActivity_ViewBinding(final FakeChatActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.share_btn, "field 'shareBtn'", ImageView.class);
    target.profileBtn = Utils.findRequiredViewAsType(source, R.id.profile_btn, "field 'profileBtn'", ImageView.class);
    target.chatView = Utils.findRequiredViewAsType(source, R.id.chat_view, "field 'chatView'", RecyclerView.class);
    target.inputMessage = Utils.findRequiredViewAsType(source, R.id.message, "field 'inputMessage'", EditText.class);
    // btn_send is both the btnSend field and the sendMessage click target, so the view is found
    // once and then cast.
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'sendMessage'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", ImageView.class);
    btnSendView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so one rapid
    // double tap sends the text once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.sendMessage();
      }
    });
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.ad_container, "field 'adContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FakeChatActivity target = this.target;
    // A second unbind throws instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.backBtn = null;
    target.shareBtn = null;
    target.profileBtn = null;
    target.chatView = null;
    target.inputMessage = null;
    target.btnSend = null;
    target.adContainer = null;

    // Removing the listener stops the button from referencing the activity after unbind.
    btnSendView.setOnClickListener(null);
    btnSendView = null;
  }
}

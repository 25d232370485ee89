/*
 * Connects PersonalChatActivity's view fields and its three click handlers to the inflated layout.
 * Each required view is found by id and cast into its field. send_message_btn, back_btn and
 * dialog_bottom get debouncing listeners that call onClickSendMessageBtn, onClickBackBtn and
 * onClickOptionBtn. The clicked views are kept in fields so unbind can remove their listeners
 * after nulling the activity's fields.
 */
package com.jalnenix.videocalling.chatwith.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.jalnenix.videocalling.chatwith.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PersonalChatActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    public PersonalChatActivity target;

    public View sendMessageBtnView;

    public View backBtnView;

    public View optionBtnView;

    public PersonalChatActivity_ViewBinding(final PersonalChatActivity target, View source) {
        this.target = target;

        View view;
        target.chatView = Utils.findRequiredViewAsType(source, R.id.chat_view, "field 'chatView'", RecyclerView.class);
        target.messageText = Utils.findRequiredViewAsType(source, R.id.message_text, "field 'messageText'", EditText.class);
        // Views that are both a field and a click target are looked up once with findRequiredView
        // and then cast, so a wrong view type fails with a message naming the field.
        view = Utils.findRequiredView(source, R.id.send_message_btn, "field 'sendMessageBtn' and method 'onClickSendMessageBtn'");
        target.sendMessageBtn = Utils.castView(view, R.id.send_message_btn, "field 'sendMessageBtn'", ImageView.class);
        sendMessageBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSendMessageBtn();
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onClickBackBtn'");
        target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
        backBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBackBtn();
            }
        });
        target.messageContainer = Utils.findRequiredViewAsType(source, R.id.message_container, "field 'messageContainer'", LinearLayout.class);
        target.blockStatus = Utils.findRequiredViewAsType(source, R.id.block_status, "field 'blockStatus'", TextView.class);
        // dialog_bottom has no field in the activity, only the options handler, and its view is
        // kept solely so unbind can detach the listener.
        view = Utils.findRequiredView(source, R.id.dialog_bottom, "method 'onClickOptionBtn'");
        optionBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickOptionBtn();
            }
        });
    }

    @Override
    public void unbind() {
        PersonalChatActivity target = this.target;
        // A second unbind throws instead of running again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.chatView = null;
        target.messageText = null;
        target.sendMessageBtn = null;
        target.title = null;
        target.backBtn = null;
        target.messageContainer = null;
        target.blockStatus = null;

        // Listeners are removed so the views no longer call into the released activity.
        sendMessageBtnView.setOnClickListener(null);
        sendMessageBtnView = null;
        backBtnView.setOnClickListener(null);
        backBtnView = null;
        optionBtnView.setOnClickListener(null);
        optionBtnView = null;
    }
}

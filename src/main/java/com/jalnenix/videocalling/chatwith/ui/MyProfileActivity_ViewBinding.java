/*
 * Connects MyProfileActivity's @BindView fields and click handlers to the inflated layout. The
 * constructor finds each required view by id and casts it into the matching activity field. It
 * also attaches debouncing click listeners that call onClickUploadPostBtn and
 * onClickEditProfileBtn. The two clicked views are kept so unbind can detach them; unbind nulls
 * the activity's fields and listeners and may run only once.
 */
package com.jalnenix.videocalling.chatwith.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.jalnenix.videocalling.chatwith.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MyProfileActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the bindings as already released.
     */
    public MyProfileActivity target;

    public View uploadPostBtnView;

    public View editProfileBtnView;

    public MyProfileActivity_ViewBinding(final MyProfileActivity target, View source) {
        this.target = target;

        View view;
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
        target.postListView = Utils.findRequiredViewAsType(source, R.id.post_list_view, "field 'postListView'", RecyclerView.class);
        // upload_post_btn is both a field and a click target, so it is found once and then cast;
        // edit_profile_btn below only gets a listener.
        view = Utils.findRequiredView(source, R.id.upload_post_btn, "field 'uploadPostBtn' and method 'onClickUploadPostBtn'");
        target.uploadPostBtn = Utils.castView(view, R.id.upload_post_btn, "field 'uploadPostBtn'", TextView.class);
        uploadPostBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickUploadPostBtn();
            }
        });
        target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'bannerContainer'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.edit_profile_btn, "method 'onClickEditProfileBtn'");
        editProfileBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEditProfileBtn();
            }
        });
    }

    @Override
    public void unbind() {
        MyProfileActivity target = this.target;
        // A second unbind throws IllegalStateException rather than clearing fields again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.name = null;
        target.avatar = null;
        target.postListView = null;
        target.uploadPostBtn = null;
        target.bannerContainer = null;

        uploadPostBtnView.setOnClickListener(null);
        uploadPostBtnView = null;
        editProfileBtnView.setOnClickListener(null);
        editProfileBtnView = null;
    }
}

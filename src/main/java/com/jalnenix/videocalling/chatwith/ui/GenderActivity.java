/*
 * Shows a screen titled from the Intent's KEY_STATE_NAME extra, with a banner ad placed in
 * bannerContainer. Both gender buttons call the same onGenderClick, which cannot tell which one
 * was tapped. It opens RegisterActivity when no stored user existed at creation time and
 * RoomActivity otherwise. hasUser is computed once in onCreate, so a user saved while this screen
 * stays alive does not change the route until the activity is created again.
 */
package com.jalnenix.videocalling.chatwith.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnenix.videocalling.chatwith.R;

import androidx.appcompat.app.AppCompatActivity;
import unnamed.AppUtils;
import unnamed.BannerAdManager;
import unnamed.SessionManager;

public class GenderActivity extends AppCompatActivity {
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.back_btn) public ImageView backBtn;
    @BindView(R.id.share_btn) public ImageView shareBtn;
    @BindView(R.id.profile_btn) public ImageView profile_btn;
    @BindView(R.id.ad_container) public RelativeLayout adContainer;
    @BindView(R.id.banner_container) public RelativeLayout bannerContainer;

    public String screenTitle = "";
    /**
     * hasUser becomes true only if SessionManager returns a user in onCreate, and it is never
     * reset here.
     */
    public boolean isLoggedIn = false, hasUser = false;
    public SessionManager userSession;
    public BannerAdManager bannerAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gender);
        AppUtils.setupActivity(this);
        ButterKnife.bind(this);

        // Needs bannerContainer, so it is created after ButterKnife.bind. It is released in
        // onDestroy.
        bannerAd = new BannerAdManager(this, bannerContainer);

        userSession = new SessionManager(this);
        isLoggedIn = userSession.isLoggedIn();
        if (userSession.getUser() != null) {
            hasUser = true;
        }
        screenTitle = getIntent().getStringExtra(AppUtils.KEY_STATE_NAME);
        showTitle();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The banner is destroyed on every destroy of this activity.
        bannerAd.destroy();
    }

    public final void showTitle() {
        this.title.setText(screenTitle);
        backBtn.setVisibility(View.VISIBLE);
    }

    @OnClick
    public void onGenderClick() {
        // Both branches start the new screen on top without finishing this one, so back returns
        // here.
        if (!hasUser) {
            Intent intent = new Intent(GenderActivity.this, RegisterActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(GenderActivity.this, RoomActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Only back_btn and share_btn act. Any other id falls through with no effect.
     */
    public void onClickMenu(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.share_btn:
                AppUtils.shareApp(this);
                break;
        }
    }
}

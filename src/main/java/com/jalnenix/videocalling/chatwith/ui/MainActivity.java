/*
 * Runs the home screen. onCreate runs PushManager.setup and creates a SessionManager, and each
 * onResume shows or hides the profile and direct-chat buttons depending on whether that session
 * returns a stored user. The buttons open the privacy policy, a country list with auto-match
 * turned on, direct chatting, or the profile screen through onClickMenu. Leaving by back takes two
 * presses within two seconds, tracked with backPressedOnce and a delayed reset on a Handler.
 */
package com.jalnenix.videocalling.chatwith.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnenix.videocalling.chatwith.R;

import androidx.appcompat.app.AppCompatActivity;
import unnamed.AppUtils;
import unnamed.PushManager;
import unnamed.SessionManager;

public class MainActivity extends AppCompatActivity {

    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.back_btn) public ImageView backBtn;
    @BindView(R.id.share_btn) public ImageView shareBtn;
    @BindView(R.id.profile_btn) public ImageView profile_btn;
    @BindView(R.id.user_btn) public ImageView user_btn;
    @BindView(R.id.direct_chatting_btn) public ImageView direct_chatting_btn;

    @BindView(R.id.ad_container)
    public RelativeLayout adContainer;

    public SessionManager userSession;
    /**
     * True only during the two seconds after a first back press.
     */
    public boolean backPressedOnce = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        AppUtils.setupActivity(this);
        ButterKnife.bind(this);
        PushManager.setup(this);
        Log.e("MainActivity", "onCreate: ");

        userSession = new SessionManager(this);

        initTitle();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("MainActivity", "onResume: ");

        // Checked on every resume, not just once, so coming back after a user is stored shows both
        // buttons without recreating the activity.
        if (userSession.getUser() != null) {
            user_btn.setVisibility(View.VISIBLE);
            direct_chatting_btn.setVisibility(View.VISIBLE);
        } else {
            user_btn.setVisibility(View.GONE);
            direct_chatting_btn.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // A second press while the flag is still set goes to the default back handling.
        if (backPressedOnce) {
            super.onBackPressed();
            return;
        }

        this.backPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

        // The Handler is created on the calling thread, which is the main thread here. For
        // example, a press at 0 s shows the toast, and a press at 1.5 s exits. After 2.0 s the
        // flag resets, so a press at 2.5 s shows the toast again.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                backPressedOnce = false;
            }
        }, 2000);
    }

    @OnClick
    public void onClickPrivacyPolicy() {
        Intent intent = new Intent(this, PrivacyPolicyActivity.class);
        startActivity(intent);
    }

    @OnClick
    public void onClickChattingBtn() {
        // The auto-match flag is stored in the session before CountryActivity starts, with "Online
        // Dating" passed under the "title" key.
        this.userSession.setAutoMatch(true);
        Intent intent = new Intent(this, CountryActivity.class);
        intent.putExtra("title", "Online Dating");
        startActivity(intent);
    }

    @OnClick
    public void onClickDirectChattingBtn() {
        Intent intent = new Intent(this, DirectChattingActivity.class);
        startActivity(intent);
    }

    public final void initTitle() {
        this.title.setText(R.string.app_name);
        // Back stays hidden on this screen, so the back_btn case in onClickMenu is not reached
        // through that hidden button.
        backBtn.setVisibility(View.GONE);
    }

    public void onClickMenu(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.share_btn:
                AppUtils.shareApp(this);
                break;
            // user_btn is visible only when a stored user exists, as set in onResume.
            case R.id.user_btn:
                Intent profileIntent = new Intent(MainActivity.this, MyProfileActivity.class);
                startActivity(profileIntent);
                break;
        }
    }
}

/*
 * Shows the bundled privacy policy text on a screen with a back button and a share action.
 * onCreate binds the header views, then copies the raw privacy resource byte by byte into memory
 * and displays it as text decoded with the platform default charset.
 */
package com.jalnenix.videocalling.chatwith.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalnenix.videocalling.chatwith.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import unnamed.AppUtils;
import androidx.appcompat.app.AppCompatActivity;

public class PrivacyPolicyActivity extends AppCompatActivity {

    @BindView(R.id.privacy_policy_text)
    public TextView privacyText;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.back_btn)
    public ImageView backBtn;
    @BindView(R.id.share_btn)
    public ImageView shareBtn;
    @BindView(R.id.profile_btn)
    public ImageView profile_btn;

    public final void setupHeader() {
        title.setText("Privacy Policy");
        backBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);

        AppUtils.setupActivity(this);
        // Must run before setupHeader, which uses the bound fields.
        ButterKnife.bind(this);
        setupHeader();

        InputStream inputStream = getResources().openRawResource(R.raw.privacy);

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        int i;
        // Copies until read returns -1 at end of stream; an IOException keeps whatever bytes were
        // read before it.
        try {
            i = inputStream.read();
            while (i != -1) {
                outputStream.write(i);
                i = inputStream.read();
            }
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        privacyText.setText(outputStream.toString());

    }

    /**
     * back_btn closes the screen and share_btn shares the app through AppUtils; other ids are
     * ignored.
     */
    public void onClickMenu(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.share_btn:
                AppUtils.shareApp(this);
                break;
        }
    }
}

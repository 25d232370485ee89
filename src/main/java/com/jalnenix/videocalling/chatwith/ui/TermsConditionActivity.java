/*
 * Shows the terms text read from the raw terms resource under a fixed title, with back and share
 * actions in the header.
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

@SuppressWarnings("ConstantConditions")
public class TermsConditionActivity extends AppCompatActivity {
    @BindView(R.id.privacy_policy_text) public TextView privacyText;
    @BindView(R.id.title) public TextView title;
    @BindView(R.id.back_btn) public ImageView backBtn;
    @BindView(R.id.share_btn) public ImageView shareBtn;
    @BindView(R.id.profile_btn) public ImageView profile_btn;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_condition);
        AppUtils.setupActivity(this);
        ButterKnife.bind(this);

        setupTitle();
        // Reads one byte at a time until read returns -1, then turns the bytes into a string with
        // the platform default charset. If reading fails, the bytes read before the error are
        // still shown.
        InputStream inputStream = getResources().openRawResource(R.raw.terms);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            int i = inputStream.read();
            while (i != -1) {
                byteArrayOutputStream.write(i);
                i = inputStream.read();
            }
            inputStream.close();
        } catch (IOException e) { e.printStackTrace(); }
        privacyText.setText(byteArrayOutputStream.toString());
    }

    public final void setupTitle(){
        title.setText("Terms & Conditions");
        backBtn.setVisibility(View.VISIBLE);
    }

    /**
     * Views other than back_btn and share_btn are ignored.
     */
    public void onClickMenu(View view){
        switch (view.getId()){
            case R.id.back_btn : finish(); break;
            case R.id.share_btn : AppUtils.shareApp(TermsConditionActivity.this); break;
        }
    }
}

/*
 * Shows a text document loaded from a raw resource and asks the user to accept or reject it.
 * onCreate reads the resource byte by byte into memory and puts the decoded text into ugcpText.
 * Accepting stores the choice through SessionManager, opens MainActivity and closes this screen,
 * while rejecting ends the whole process. session is created in onCreate, so both click handlers
 * rely on onCreate having run first.
 */
package com.jalnenix.videocalling.chatwith.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnenix.videocalling.chatwith.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import androidx.appcompat.app.AppCompatActivity;
import unnamed.AppUtils;
import unnamed.SessionManager;

public class UGCPActivity extends AppCompatActivity{
    @BindView(R.id.ugcp_text)
    public TextView ugcpText;
    public SessionManager session;

    @OnClick(R.id.accept_btn)
    public void onClickAcceptBtn(){
        // The acceptance is stored before MainActivity starts, so it is recorded even if this
        // screen is torn down right after.
        session.setUgcpAccepted();
        startActivity(new Intent(this, MainActivity.class));
        // finish() removes this screen from the back stack, so Back from MainActivity does not
        // come here.
        finish();
    }

    @OnClick(R.id.reject_btn)
    public void onClickRejectBtn(){
        // Ends the whole process at once instead of only finishing this activity.
        System.exit(0);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ugcpactivity);
        AppUtils.setupActivity(this);
        // bind must follow setContentView, because it looks up ugcp_text in the layout inflated
        // there.
        ButterKnife.bind(this);
        session = new SessionManager(this);

        InputStream inputStream = getResources().openRawResource(R.raw.ugcp);

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        int ctr;
        try {
            // Reads one byte at a time until read() returns -1 at the end of the stream; toString
            // later turns the collected bytes into text with the platform default charset.
            ctr = inputStream.read();
            while (ctr != -1) {
                byteArrayOutputStream.write(ctr);
                ctr = inputStream.read();
            }
            inputStream.close();
        } catch (IOException e) {
            // On a read error, whatever bytes were read before it are still shown.
            e.printStackTrace();
        }
        ugcpText.setText(byteArrayOutputStream.toString());
    }
}

/*
 * Screen that shows the camera layout and binds its views, with no further logic.
 */
package com.jalnenix.videocalling.chatwith.ui;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.jalnenix.videocalling.chatwith.R;

import androidx.appcompat.app.AppCompatActivity;

public class CameraActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        ButterKnife.bind(this);
    }
}

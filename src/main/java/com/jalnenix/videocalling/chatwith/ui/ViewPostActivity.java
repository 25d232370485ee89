/*
 * Shows one post full screen, taken as a serialized Post from the "intent_post" extra. fileType 0
 * loads the image from its media URL with Glide; any other value plays the post as a looping video
 * in the VideoView. Tapping the video pauses or resumes it through the MediaPlayer captured once
 * the video is prepared, and flashes an icon for a second. The back button finishes the activity.
 */
package com.jalnenix.videocalling.chatwith.ui;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalnenix.videocalling.chatwith.R;

import androidx.appcompat.app.AppCompatActivity;
import unnamed.AppUtils;
import unnamed.Post;
import com.bumptech.glide.Glide;

public class ViewPostActivity extends AppCompatActivity {

    @BindView(R.id.post_image)
    public ImageView postImageView;
    @BindView(R.id.post_video)
    public VideoView postVideoView;
    @BindView(R.id.btn_play_pause)
    public ImageView playPauseBtn;
    @BindView(R.id.btn_back)
    public ImageView backBtn;
    public MediaPlayer mediaPlayer;
    public Post post;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_post);

        AppUtils.setupActivity(this);
        // bind must come before backBtn and the other views are used below.
        ButterKnife.bind(this);

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A missing extra leaves post null, and the log line after it then throws.
        post = (Post) getIntent().getSerializableExtra("intent_post");
        Log.e("ViewPostActivity", "onCreate: " + post.filePath);
        // Any value other than 0 is handled as a video, not only 1.
        if (post.fileType == 0) {
            postImageView.setVisibility(View.VISIBLE);
            postVideoView.setVisibility(View.GONE);
            Glide.with(this).load(AppUtils.getMediaUrl(post.filePath)).into(postImageView);
        }
        else {
            postImageView.setVisibility(View.GONE);
            postVideoView.setVisibility(View.VISIBLE);
            postVideoView.setVideoPath(AppUtils.getMediaUrl(post.filePath));
            postVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.setLooping(true);
                    mp.setVolume(1, 1);
                    mp.start();
                    // mediaPlayer is assigned only here, so taps on the video do nothing until
                    // preparation has finished.
                    mediaPlayer = mp;
                }
            });

            // start() may be called before the video is prepared; onPrepared also starts playback
            // once it is ready.
            postVideoView.start();
        }

        // For an image post the VideoView is GONE, so it receives no taps.
        postVideoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playPauseBtn.setVisibility(View.VISIBLE);
                if (mediaPlayer != null) {
                    if(mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        // The icon shows the state just entered: ic_pause_btn after pausing,
                        // ic_play_btn after resuming.
                        playPauseBtn.setImageResource(R.drawable.ic_pause_btn);
                    } else {
                        mediaPlayer.start();
                        playPauseBtn.setImageResource(R.drawable.ic_play_btn);
                    }

                    // Hides the icon 1000 ms after each tap; every tap posts its own hide.
                    playPauseBtn.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            playPauseBtn.setVisibility(View.GONE);
                        }
                    }, 1000);
                }
            }
        });
    }
}

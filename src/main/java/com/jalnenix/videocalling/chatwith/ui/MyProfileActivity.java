/*
 * Shows the signed-in user's profile and lets them post media or replace their avatar. onCreate
 * binds views, reads the user id from SessionManager and starts a profile request. Its JSON reply
 * reaches processFinish, which fills the name, the avatar and the shared posts list that
 * postAdapter draws in a three-column grid. The two buttons pass through checkStoragePermission
 * and then open a picker. onActivityResult turns the picked content Uri into a file path, then
 * either hands an image or short video to UploadPostActivity or JPEG-encodes a new avatar and
 * uploads it, with responseCallback reporting the upload result.
 */
package com.jalnenix.videocalling.chatwith.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnenix.videocalling.chatwith.R;
import com.jalnenix.videocalling.chatwith.model.Data;
import com.jalnenix.videocalling.chatwith.model.User;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import androidx.core.app.ActivityCompat;
import unnamed.ApiRequestTask;
import unnamed.AppUtils;
import unnamed.AsyncResponse;
import unnamed.BannerAdManager;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import unnamed.LoadingDialog;
import unnamed.OnItemClickListener;
import unnamed.Post;
import unnamed.PostAdapter;
import unnamed.SessionManager;
import unnamed.DataPart;
import unnamed.MultipartUploadTask;

public class MyProfileActivity extends AppCompatActivity implements AsyncResponse {

    /**
     * Request code for the post picker, reused as the permission request code so
     * onRequestPermissionsResult can reopen the same picker; PICK_PROFILE_REQUEST plays the same
     * double role for the avatar picker.
     */
    public static int PICK_POST_REQUEST = 2;
    public static int PICK_PROFILE_REQUEST = 3;
    public SessionManager session;
    public PostAdapter postAdapter;
    public User user;
    public LoadingDialog loader;
    /**
     * String id from SessionManager, sent as user_id both with the profile request and with the
     * avatar upload.
     */
    public String userId;
    public BannerAdManager bannerAds;
    /**
     * Set from the last picked file's path in onActivityResult; both picker branches overwrite it.
     */
    public Uri fileUri;
    /**
     * JPEG bytes of the last picked avatar, shown locally and sent as the upload body.
     */
    public byte[] imageBytes;
    @BindView(R.id.avatar)
    public ImageView avatar;
    @BindView(R.id.banner_container)
    public RelativeLayout bannerContainer;
    @BindView(R.id.name)
    public TextView name;
    @BindView(R.id.post_list_view)
    public RecyclerView postListView;
    @BindView(R.id.upload_post_btn)
    public TextView uploadPostBtn;
    /**
     * Backing list handed to postAdapter, so it is cleared and refilled in place rather than
     * replaced.
     */
    public ArrayList<Post> posts = new ArrayList<>();

    /**
     * The type comes from the path's extension alone, so the file need not exist: "clip.mp4"
     * yields "video/mp4", while an unregistered extension gives null.
     */
    public static String getMimeType(String fileUrl) {
        String type = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(fileUrl);
        if (extension != null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        return type;
    }

    /**
     * Returns true when either storage permission is already granted. Only when both are missing
     * does it request both under permissionRequest and return false; the picker is then opened
     * from onRequestPermissionsResult if the first result is a grant.
     */
    public final boolean checkStoragePermission(int permissionRequest) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    permissionRequest
            );
            return false;
        }
        return true;
    }

    /**
     * Queries the content Uri for its DATA column and returns the first row's value, a filesystem
     * path or null when the row stores none; the cursor is left to the activity's cursor
     * management instead of being closed here.
     */
    public String getPathFromUri(Uri contentUri) {
        String[] proj = {MediaStore.Files.FileColumns.DATA};
        Cursor cursor = managedQuery(contentUri, proj, null, null, null);
        startManagingCursor(cursor);
        int column_index = cursor
                .getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    /**
     * Re-encodes the decoded bitmap as JPEG at quality 100, whatever format the source file had.
     */
    public final byte[] bitmapToBytes(Bitmap image) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        return stream.toByteArray();
    }

    /**
     * ACTION_PICK on the images collection with a combined image and video type; the result
     * returns to onActivityResult under PICK_POST_REQUEST.
     */
    public final void pickPost() {
        Intent intent = new Intent(Intent.ACTION_PICK,
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/* video/*");
        startActivityForResult(Intent.createChooser(intent,
                "Select File"), PICK_POST_REQUEST);
    }

    public final void pickImage() {
        Intent intent = new Intent(Intent.ACTION_PICK,
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent,
                "Select File"), PICK_PROFILE_REQUEST);
    }

    /**
     * Handles the profile reply. posts is cleared first so a repeated reply replaces the grid
     * instead of appending to it; a reply that parses to null leaves the list empty but still
     * refreshes the adapter.
     */
    @Override
    public void processFinish(String result) {
        posts.clear();
        Log.e("MyProfileActivity", "processFinish: " + result);
        Gson gson = new Gson();
        Data data = gson.fromJson(result, Data.class);
        if (data != null) {
            user = data.user;
            name.setText(user.name);
            // The stored path goes through AppUtils.getMediaUrl, and the bundled profile drawable
            // shows until the image loads.
            Glide.with(this)
                    .load(AppUtils.getMediaUrl(user.profile_image))
                    .placeholder(R.drawable.profile)
                    .into(avatar);
            if (data.posts != null) {
                posts.addAll(Arrays.asList(data.posts));
            }
        }

        postAdapter.notifyDataSetChanged();
        Log.e("MyProfileActivity", "Posts Size : " + posts.size());
    }

    /**
     * Separate callback for the avatar upload, so its reply is not parsed as profile data by
     * processFinish; it closes the loader opened before the upload and toasts the server message.
     */
    public AsyncResponse responseCallback = new AsyncResponse() {
        @Override
        public void processFinish(String result) {
            Log.e("MyProfileActivity", "processFinish: " + result);
            Gson gson = new Gson();
            loader.dismiss();
            Data data = gson.fromJson(result, Data.class);
            if (data != null) {
                Toast.makeText(MyProfileActivity.this, data.message, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(MyProfileActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled picks are ignored; the two branches are told apart by the request code given
        // to startActivityForResult.
        if (resultCode == RESULT_OK) {
            if (requestCode == PICK_POST_REQUEST) {
                String path = getPathFromUri(data.getData());
                // A pick whose row holds no file path is ignored.
                if (path == null) return;
                File file = new File(path);
                // Existence is only logged; fileUri is built and the type is checked either way.
                if (file.exists()) {
                    Log.e("MyProfileActivity", "file is Exist" + file.getPath());
                } else {
                    Log.e("MyProfileActivity", "file is Not Exist");

                }
                fileUri = Uri.fromFile(file);
                Log.e("MyProfileActivity", "onActivityResult-> fileUri: " + fileUri.getPath());
                String mime = MyProfileActivity.getMimeType(file.getPath());
                // Nothing happens for no type, or one that is neither video nor image.
                Log.e("MyProfileActivity", "onActivityResult-> mime: " + MyProfileActivity.getMimeType(file.getPath()));

                if (mime != null && mime.contains("video")) {
                    MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                    // The retriever is released before the duration is parsed, so it is freed even
                    // when the value is missing.
                    mediaMetadataRetriever.setDataSource(getBaseContext(), fileUri);
                    String durationStr = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    try { mediaMetadataRetriever.release(); } catch (IOException e) { e.printStackTrace(); }
                    // A video without a duration can't be checked against the limit, so it is ignored.
                    if (durationStr == null) return;
                    int millSecond = Integer.parseInt(durationStr);
                    // Truncates to whole seconds: 20999 ms gives 20 and passes, while 21000 ms
                    // gives 21 and shows the warning.
                    long sec = TimeUnit.MILLISECONDS.toSeconds(millSecond);
                    Log.e("MyProfileActivity", "onActivityResult:== " + sec);
                    Log.e("MyProfileActivity", "fileUri:== " + fileUri.getPath());

                    // Only videos of up to 20 seconds can be posted
                    if (sec <= 20) {
                        Intent i = new Intent(MyProfileActivity.this, UploadPostActivity.class);
                        // Every "/raw//" run in the path is collapsed to "/", so
                        // "/raw//storage/a.mp4" becomes "/storage/a.mp4"; images take the same
                        // route below.
                        i.putExtra("image", fileUri.getPath().replaceAll("/raw//", "/"));
                        startActivity(i);
                    } else {
                        Toast.makeText(this, getString(R.string.video_warning_msg), Toast.LENGTH_SHORT).show();
                    }

                } else if (mime != null && mime.contains("image")) {
                    Intent i = new Intent(MyProfileActivity.this, UploadPostActivity.class);
                    i.putExtra("image", fileUri.getPath().replaceAll("/raw//", "/"));
                    startActivity(i);
                }
            }

            if (requestCode == PICK_PROFILE_REQUEST) {
                String path = getPathFromUri(data.getData());
                // A pick whose row holds no file path is ignored.
                if (path == null) return;
                File file = new File(path);
                fileUri = Uri.fromFile(file);
                Log.e("MyProfileActivity", "onActivityResult-> fileUri: " + fileUri.getPath());
                // The bytes shown and uploaded are this decoded bitmap re-encoded, not the
                // original file.
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                // An image that doesn't decode is ignored.
                if (bitmap == null) return;
                imageBytes = bitmapToBytes(bitmap);
                // Shows the new avatar from the local bytes at once, before the server answers.
                Glide.with(this)
                        .load(imageBytes)
                        .placeholder(R.drawable.profile)
                        .into(avatar);

                // Dismissed in responseCallback when the upload answers.
                loader.show();

                Map<String, String> map = new HashMap<>();
                map.put("user_id", userId);
                // Sent under the form field "profile_image" with a fixed JPEG name and type,
                // because imageBytes is always JPEG-encoded.
                DataPart mediaFile = new DataPart("profile_image.jpeg", "image/jpeg", "profile_image", imageBytes);
                new MultipartUploadTask(this, responseCallback, map, mediaFile).execute(AppUtils.UPLOAD_PROFILE_IMAGE_URL);
            }
        }
    }

    /**
     * Wired to upload_post_btn by MyProfileActivity_ViewBinding; while permission is missing, the
     * picker opens from onRequestPermissionsResult instead of here.
     */
    @OnClick
    public void onClickUploadPostBtn() {
        if (!checkStoragePermission(PICK_POST_REQUEST)) {
            return;
        }
        pickPost();
    }

    /**
     * Wired to edit_profile_btn; same permission flow, keyed by PICK_PROFILE_REQUEST.
     */
    @OnClick
    public void onClickEditProfileBtn() {
        if (!checkStoragePermission(PICK_PROFILE_REQUEST)) {
            return;
        }
        pickImage();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profile);
        // Must come before any use of the @BindView fields.
        ButterKnife.bind(this);
        AppUtils.setupActivity(this);

        // These must be created after ButterKnife.bind, because BannerAdManager takes the bound
        // bannerContainer.
        loader = new LoadingDialog(this);
        session = new SessionManager(this);
        bannerAds = new BannerAdManager(this, bannerContainer);

        userId = session.getUserId();
        Log.e("MyProfileActivity", "onResume: " + userId);
        // The reply lands in processFinish, which uses postAdapter; the adapter is assigned a few
        // lines below, so the reply has to arrive after onCreate returns.
        new ApiRequestTask(this, this, AppUtils.getUserParams(userId)).execute(AppUtils.PROFILE_URL);

        // Tapping a cell opens ViewPostActivity with the Post at that index of posts, the same
        // list the adapter draws.
        postAdapter = new PostAdapter(this, posts, new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent i = new Intent(MyProfileActivity.this, ViewPostActivity.class);
                i.putExtra("intent_post", posts.get(position));
                startActivity(i);
            }
        }, true);

        postListView.setLayoutManager(new GridLayoutManager(this, 3));
        postListView.setHasFixedSize(true);
        postListView.setAdapter(postAdapter);
    }

    /**
     * Only back_btn is handled; any other view id does nothing.
     */
    public void onClickMenu(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the banner created in onCreate.
        bannerAds.destroy();
    }

    /**
     * Only grantResults[0] is checked, which is the READ_EXTERNAL_STORAGE result given the order
     * requested in checkStoragePermission; on a grant it opens the picker matching the request
     * code.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PICK_POST_REQUEST) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pickPost();
            }
        }
        if (requestCode == PICK_PROFILE_REQUEST) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pickImage();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}

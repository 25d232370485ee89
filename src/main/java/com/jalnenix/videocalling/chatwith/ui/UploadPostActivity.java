/*
 * Uploads one local image or video file as a post. onCreate takes the path from the "image" intent
 * extra, sets fileType from the MIME type of its extension (0 image, 1 video), reads the bytes
 * into fileBytes and previews the file with Glide. The upload button sends user_id, caption and
 * file_type plus the bytes as a multipart request through MultipartUploadTask. processFinish then
 * hides the loading dialog, parses the reply as Data, and either reports failure or closes the
 * screen. The click handler uses file, filePath, fileBytes and progressDialog as onCreate left
 * them.
 */
package com.jalnenix.videocalling.chatwith.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnenix.videocalling.chatwith.R;
import com.jalnenix.videocalling.chatwith.model.Data;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import androidx.appcompat.app.AppCompatActivity;
import unnamed.AppUtils;
import unnamed.AsyncResponse;
import unnamed.DataPart;
import unnamed.MultipartUploadTask;
import unnamed.LoadingDialog;
import unnamed.SessionManager;
import com.google.gson.Gson;
import com.bumptech.glide.Glide;

public class UploadPostActivity extends AppCompatActivity implements AsyncResponse {
    @BindView(R.id.image)
    public ImageView image;
    @BindView(R.id.upload_post_btn)
    public TextView uploadPostBtn;

    public SessionManager session;
    public String filePath;
    public String userId;
    public byte[] fileBytes;
    public LoadingDialog progressDialog;
    public int fileType = 0;

    public File file;

    /**
     * Looks up the type by extension only, e.g. "/x/a.jpg" gives "jpg" and then "image/jpeg"; an
     * unknown or missing extension yields null.
     */
    public static String getMimeType(String url) {
        String type = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (extension != null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        return type;
    }

    /**
     * Re-encodes any decoded image as JPEG at quality 100, so a PNG is sent as JPEG bytes while
     * the name and MIME type still come from the original path.
     */
    public final byte[] toJpegBytes(Bitmap bitmap) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        return bos.toByteArray();
    }

    @Override
    public void processFinish(String output) {
        // The dialog shown in onClickUploadPostBtn is hidden before the reply is examined,
        // whatever the outcome.
        progressDialog.hide();
        Log.e("UploadPostActivity", "processFinish: "+ output);
        Data response = new Gson().fromJson(output, Data.class);
        // A null result from Gson, as for empty output, counts as failure just like an error flag
        // set by the server.
        if (response == null || response.error) {
            Toast.makeText(this, "Post Upload Failed", Toast.LENGTH_SHORT).show();
        }
        else {
            Toast.makeText(this, "Post Upload Successfully", Toast.LENGTH_SHORT).show();
            // Only success closes the screen; after a failure the user stays here and can press
            // upload again.
            finish();
        }
    }

    @OnClick(R.id.upload_post_btn)
    public void onClickUploadPostBtn() {

        // Keeps the text after the last '/', e.g. "/sdcard/DCIM/a.mp4" gives "a.mp4"; a path with
        // no '/' gives the whole path, since lastIndexOf returns -1 and the substring starts at 0.
        String originalFileName = file.getPath().substring(file.getPath().lastIndexOf("/") + 1);
        String mimeType = getMimeType(filePath);

        progressDialog.show();

        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("user_id", userId);
        requestParams.put("caption", "post");
        // "0" for an image and "1" for a video, as chosen in onCreate.
        requestParams.put("file_type", String.valueOf(fileType));

        // The part is named "image" for videos too; its bytes are JPEG for an image and the raw
        // file for a video.
        DataPart mediaFile = new DataPart(originalFileName, mimeType, "image", fileBytes);
        // this serves as both context and AsyncResponse, so the reply arrives in processFinish.
        new MultipartUploadTask(this, this, requestParams, mediaFile).execute(AppUtils.UPLOAD_POST_URL);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_post);
        ButterKnife.bind(this);

        progressDialog = new LoadingDialog(this);

        session = new SessionManager(this);

        userId = session.getUserId();
        // The extra must be present: new File(null) below throws a NullPointerException.
        filePath = getIntent().getStringExtra("image");

        Log.e("UploadPostActivity", "onCreate: " + filePath);

        file = new File(filePath);
        // The MIME type from the extension decides the branch. For no type, or one that is neither
        // image nor video, fileType stays 0 and fileBytes is not set; nor is it for an image that
        // doesn't decode.
        String mimeType = getMimeType(filePath);
        if (mimeType != null && mimeType.contains("image")) {
            fileType = 0;
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            // decodeFile returns null for a missing or undecodable file, which leaves fileBytes
            // unset.
            if (bitmap != null) fileBytes = toJpegBytes(bitmap);

            if (file.exists()) {
                Glide.with(this).load(file).into(image);
            } else {
                Log.e("UploadPostActivity", "onCreate: NOT EXSIST" );
            }
        } else if (mimeType != null && mimeType.contains("video")) {
            fileType = 1;
            // Files.readAllBytes needs API 26; on older versions fileBytes stays unset for a
            // video.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    fileBytes = Files.readAllBytes(file.toPath());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (file.exists()) {
                Glide.with(this).load(file).into(image);
            } else {
                Log.e("UploadPostActivity", "onCreate: NOT EXIST");
            }
        }
    }
}

/*
 * Shows the user passed in the launching Intent, with the avatar loaded through Glide and the name
 * in an editable field, and lets the user pick a new avatar from the gallery and check the name.
 * Tapping the avatar first checks storage permission. If permission is present the picker opens at
 * once; if not, the system dialog appears and onRequestPermissionsResult opens the picker after a
 * grant. The static requestCode links the permission request, the picker launch and both result
 * callbacks. A picked image's URI and bytes are kept in imageUri and imageBytes, and the avatar is
 * redrawn from the URI.
 */
package com.jalnenix.videocalling.chatwith.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnenix.videocalling.chatwith.R;
import com.jalnenix.videocalling.chatwith.model.User;

import java.io.IOException;

import androidx.appcompat.app.AppCompatActivity;
import unnamed.AppUtils;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import com.bumptech.glide.Glide;

public class EditProfileActivity extends AppCompatActivity {
    /**
     * Used as the request code for both the storage permission request and the gallery pick, so
     * both callbacks match on this one value. It is static and not final, so changing it affects
     * every instance.
     */
    public static int requestCode = 2;
    @BindView(R.id.user_avatar)
    public ImageView userAvatar;
    @BindView(R.id.name)
    public EditText name;

    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.back_btn) public ImageView backBtn;
    @BindView(R.id.share_btn) public ImageView shareBtn;
    @BindView(R.id.profile_btn) public ImageView profileBtn;

    /**
     * Stays null until a gallery pick returns RESULT_OK.
     */
    public Uri imageUri;
    /**
     * Set from the decoded bitmap of imageUri. It keeps its earlier value if decoding throws
     * IOException.
     */
    public byte[] imageBytes;
    /**
     * Must arrive as the EXTRA_USER extra, because showUserProfile reads its fields directly.
     */
    public User user;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        // Binding has to come before initViews, which writes to the bound title, backBtn and
        // profileBtn.
        ButterKnife.bind(this);
        AppUtils.setupActivity(this);
        initViews();

        // Read after initViews but before showUserProfile, which needs both the bound views and
        // this user.
        user = (User) getIntent().getSerializableExtra(AppUtils.EXTRA_USER);
        showUserProfile();
    }

    public final void initViews() {
        title.setText("Edit Profile");
        backBtn.setVisibility(View.VISIBLE);
        profileBtn.setVisibility(View.GONE);
    }

    public final void showUserProfile() {
        Glide.with(this).load(AppUtils.getMediaUrl(user.profile_image)).into(userAvatar);
        name.setText(user.name);
    }

    @OnClick
    public void onClickUserAvatar() {
        // A false result covers two cases: a permission request was just started, or the code did
        // not match. In the first case the gallery opens later, from onRequestPermissionsResult.
        if (ensureStoragePermission(requestCode)) {
            openGallery();
        }
    }

    @OnClick
    public void onClickEditProfileBtn() {
        // Only a name that is non-empty after trimming reaches the success toast. For example, "
        // " trims to "", so the "Please enter name" toast shows instead.
        if (validateName()) {
            showSuccessToast();
        }
    }

    public boolean validateName() {
        String enteredName = this.name.getText().toString().trim();
        // Leading and trailing whitespace is dropped before this check, so a name made only of
        // spaces counts as empty.
        if (enteredName.isEmpty()) {
            Toast.makeText(this, "Please enter name", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    public final void showSuccessToast() {
        Toast.makeText(this, "Successful", Toast.LENGTH_SHORT).show();
    }

    /**
     * Only back_btn and share_btn do anything here. Any other id falls through the switch with no
     * effect.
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

    /**
     * Returns true only for the class request code when at least one of the two storage
     * permissions is granted. The request is made only when both are missing. For example, read
     * granted and write denied returns true with no dialog.
     */
    public final boolean ensureStoragePermission(int requestCode) {
        if (requestCode == EditProfileActivity.requestCode) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(EditProfileActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
                return false;
            } else {
                return true;
            }
        }
        return false;

    }

    public final void openGallery() {
        Intent getIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        getIntent.setType("image/*");
        Intent chooserIntent = Intent.createChooser(getIntent, "Select File");
        startActivityForResult(chooserIntent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves imageUri, imageBytes and the avatar unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == EditProfileActivity.requestCode) {
                this.imageUri = data.getData();
                try {
                    // Decodes the image through the content resolver, then converts the bitmap
                    // with AppUtils.toByteArray. On IOException only the stack trace is printed.
                    imageBytes = AppUtils.toByteArray(MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Log.e("EditProfileActivity", "GalleryImg: " + imageUri);
                // The avatar is redrawn from the URI, center-cropped, not from imageBytes.
                Glide.with(this).load(imageUri).centerCrop().into(userAvatar);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked, which is READ_EXTERNAL_STORAGE, the first entry
        // in the request array. A denial does nothing.
        if (requestCode == EditProfileActivity.requestCode && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openGallery();
        }
    }
}

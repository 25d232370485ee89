/*
 * Collects a profile picture, name, email and gender, then registers the user. Tapping the avatar
 * checks storage permission and opens an image picker. The picked image's URI is kept in imageUri
 * and its bytes, from AppUtils.toByteArray, in imageBytes. Tapping register runs validateInputs,
 * then registerUser fetches the Firebase Messaging token and hands the user and image bytes to
 * RegisterTask. The response arrives in processFinish, which stores the returned user through
 * SessionManager and moves on to RoomActivity.
 */
package com.jalnenix.videocalling.chatwith.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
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

import com.google.firebase.messaging.FirebaseMessaging;
import com.jalnenix.videocalling.chatwith.R;
import com.jalnenix.videocalling.chatwith.model.Data;
import com.jalnenix.videocalling.chatwith.model.User;

import java.io.IOException;

import androidx.core.app.ActivityCompat;
import unnamed.AppUtils;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import unnamed.LoadingDialog;
import com.google.android.gms.tasks.OnCompleteListener;
import unnamed.RegisterTask;
import unnamed.AsyncResponse;
import unnamed.SessionManager;
import com.google.android.gms.tasks.Task;

@SuppressWarnings({"ConstantConditions", "deprecation"})
public class RegisterActivity extends AppCompatActivity implements AsyncResponse {
    // Shared by the permission request and the picker result, and both callbacks compare against
    // it. It is static and non-final, so any assignment changes both checks at once.
    public static int requestCode = 2;

    @BindView(R.id.title) public TextView title;
    @BindView(R.id.back_btn) public ImageView backBtn;
    @BindView(R.id.share_btn) public ImageView shareBtn;
    @BindView(R.id.profile_btn) public ImageView profileBtn;
    @BindView(R.id.user_avatar) public ImageView userAvatar;
    @BindView(R.id.male_btn) public TextView maleBtn;
    @BindView(R.id.female_btn) public TextView femaleBtn;
    @BindView(R.id.name) public EditText name;
    @BindView(R.id.email) public EditText email;

    // Stays null until a picked image decodes; validateInputs refuses to register while it is
    // null.
    public Uri imageUri;
    // Sent as-is in User.gender; onGenderChange only ever sets it to "Male" or "Female".
    public String gender = "Male";
    // Bytes of the last image that decoded, passed to RegisterTask.
    public byte[] imageBytes;

    public LoadingDialog loader;
    public SessionManager prefs;

    // ButterKnife.bind must run before setupViews, since the bound views are null until then.
    // setClipToOutline needs API 21, hence the version check.
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        AppUtils.setupActivity(this);
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) userAvatar.setClipToOutline(true);
        prefs = new SessionManager(this);
        loader = new LoadingDialog(RegisterActivity.this);
        setupViews();
    }

    public final void setupViews(){
        title.setText(getString(R.string.app_name));
        backBtn.setVisibility(View.VISIBLE);
        profileBtn.setVisibility(View.GONE);
    }

    // Returns true only when the caller may open the gallery right away. A request code other than
    // requestCode always yields false. When permission is requested, false is returned, and the
    // picker opens later from onRequestPermissionsResult if the first result is granted.
    public final boolean checkStoragePermission(int requestCode) {
        if (requestCode == RegisterActivity.requestCode) {
            if (ContextCompat.checkSelfPermission(RegisterActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(RegisterActivity.this, new String[] {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
                return false;
            } else return true;
        } else return false;
    }

    @OnClick(R.id.user_avatar) public void onClickUserAvatar() {
        if (checkStoragePermission(requestCode)) openGallery();
    }

    @OnClick(R.id.privacy_policy_btn) public void onClickPrivacyPolicy(){
        startActivity(new Intent(RegisterActivity.this, PrivacyPolicyActivity.class));
    }

    @OnClick(R.id.terms_btn) public void onClickTerms(){
        startActivity(new Intent(RegisterActivity.this, TermsConditionActivity.class));
    }

    // The chooser's result comes back to onActivityResult under requestCode.
    public final void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "Select File"), requestCode);
    }

    // Only grantResults[0], the read permission, is checked. The length test guards against the
    // empty array the system can pass when the request is interrupted.
    @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == RegisterActivity.requestCode && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            openGallery();
    }

    @SuppressWarnings("ConstantConditions")
    @Override public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        // Cancelled picks and other request codes leave imageUri and imageBytes unchanged.
        if (resultCode == RESULT_OK && requestCode == RegisterActivity.requestCode) {
            // imageUri is assigned before decoding and cleared if the bitmap fails to decode, so
            // validateInputs then asks for an image again.
            imageUri = imageReturnedIntent.getData();

            // On IOException, imageBytes keeps its previous value while imageUri is cleared, so a
            // new pick is needed before registering.
            try { imageBytes = AppUtils.toByteArray(MediaStore.Images.Media.getBitmap(this.getContentResolver(), imageUri)); }
            catch (IOException e) { e.printStackTrace(); imageUri = null; }

            Log.e("RegisterActivity", "GalleryImg: " + imageUri);
            Glide.with(this).load(imageUri).centerCrop().into(userAvatar);
        }
    }

    // Registration starts only when every check in validateInputs passes; otherwise a toast names
    // the first failing field.
    @OnClick(R.id.register_btn) public void onClickRegisterBtn() {
        if (validateInputs()) registerUser();
    }

    // The loader shows before the asynchronous token fetch and is hidden either on token failure
    // here or in processFinish. Fields are read now, so edits made while the token loads are not
    // sent.
    public final void registerUser(){
        loader.show();
        final User user = new User();
        user.name = name.getText().toString().trim();
        user.email = email.getText().toString().trim();
        user.gender = gender;

        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override public void onComplete(Task<String> task) {
                // On failure the flow stops with a toast and no request is sent.
                if (!task.isSuccessful()) {
                    Log.w("RegisterActivity", "Fetching FCM registration token failed", task.getException());
                    loader.hide();
                    Toast.makeText(RegisterActivity.this, "Something is wrong!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The token goes into gcm_registration_id before the request to
                // AppUtils.REGISTER_URL is started with the user and imageBytes.
                user.gcm_registration_id = task.getResult();
                new RegisterTask(RegisterActivity.this, RegisterActivity.this, user, imageBytes).execute(AppUtils.REGISTER_URL);
            }
        });
    }

    // Checks run in order (image, name, email present, email format) and stop at the first
    // failure, so only one toast shows. Name and email are trimmed, so input of only spaces counts
    // as empty.
    public boolean validateInputs(){
        if (imageUri == null) {
            Toast.makeText(this, "Please select profile", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (name.getText().toString().trim().isEmpty()){
            Toast.makeText(this, "Please enter name", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (email.getText().toString().trim().isEmpty()){
            Toast.makeText(this, "Please enter email", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!AppUtils.isValidEmail(email.getText().toString().trim())){
            Toast.makeText(this, "Please enter valid email address", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    // Any view other than male_btn selects Female. The chosen button gets bg_gender_btn and white
    // text, and the other gets a transparent background and text_color.
    public void onGenderChange(View view){
        if (view.getId() == R.id.male_btn){
            gender = "Male";
            maleBtn.setBackgroundResource(R.drawable.bg_gender_btn);
            femaleBtn.setBackgroundColor(getResources().getColor(R.color.transparent));

            maleBtn.setTextColor(getResources().getColor(R.color.white));
            femaleBtn.setTextColor(getResources().getColor(R.color.text_color));
        }else {
            gender = "Female";
            femaleBtn.setBackgroundResource(R.drawable.bg_gender_btn);
            maleBtn.setBackgroundColor(getResources().getColor(R.color.transparent));

            femaleBtn.setTextColor(getResources().getColor(R.color.white));
            maleBtn.setTextColor(getResources().getColor(R.color.text_color));
        }
    }

    // The loader hides whatever the response. If the parsed Data or its user is null, the screen
    // stays open with no message. Otherwise the user is saved before RoomActivity starts, and
    // finish() drops this screen from the back stack.
    @Override public void processFinish(String response){
        Log.e("RegisterActivity", "response: " + response);
        loader.hide();
        Data data = new Gson().fromJson(response, Data.class);
        if (data != null && data.user != null) {
            prefs.saveUser(data.user);
            startActivity(new Intent(RegisterActivity.this, RoomActivity.class));
            finish();
        }
    }

    // Views other than back_btn and share_btn are ignored.
    public void onClickMenu(View view){
        switch (view.getId()){
            case R.id.back_btn : finish(); break;
            case R.id.share_btn : AppUtils.shareApp(RegisterActivity.this); break;
        }
    }
}

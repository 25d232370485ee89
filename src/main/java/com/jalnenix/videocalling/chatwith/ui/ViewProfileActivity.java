/*
 * Shows another user's profile: name, photo, like count, a three-column grid of their posts and a
 * banner ad. onCreate reads the User from the EXTRA_USER extra, shows what it already holds, and
 * sends user_id and other_user_id to the profile endpoint. processFinish adds the returned posts
 * and sets the liked state and count. One requestParams map is reused for the like, unlike, block
 * and report calls, and each is answered by its own AsyncResponse field. Tapping a post opens
 * ViewPostActivity, chat opens PersonalChatActivity, and onClickMenu handles back and the bottom
 * sheet by view id.
 */
package com.jalnenix.videocalling.chatwith.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import androidx.appcompat.app.AppCompatActivity;
import unnamed.AppUtils;
import unnamed.AsyncResponse;
import unnamed.BannerAdManager;
import unnamed.DialogHelper;
import unnamed.Post;
import unnamed.PostAdapter;
import unnamed.OnItemClickListener;
import unnamed.ApiRequestTask;
import unnamed.SessionManager;
import unnamed.SheetManager;
import com.google.gson.Gson;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.bumptech.glide.Glide;

public class ViewProfileActivity extends AppCompatActivity implements DialogInterface.OnDismissListener, OnItemClickListener, AsyncResponse {

    /**
     * Set from the intent in onCreate and read by bindProfile and the request setup; a missing
     * extra makes bindProfile throw.
     */
    public User user;
    @BindView(R.id.banner_container)
    public RelativeLayout bannerContainer;
    @BindView(R.id.post_grid_view)
    public RecyclerView postGridView;
    @BindView(R.id.name)
    public TextView name;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.back_btn)
    public ImageView backBtn;
    @BindView(R.id.profile_image)
    public ImageView profileImage;
    @BindView(R.id.fav_btn)
    public ImageView favBtn;
    @BindView(R.id.likes)
    public TextView likes;

    public SessionManager session;
    /**
     * Id of the signed-in user from SessionManager, sent as user_id with every request.
     */
    public String userId;

    /**
     * The adapter holds this same list, so addAll followed by notifyDataSetChanged() updates the grid.
     */
    public ArrayList<Post> posts = new ArrayList<>();
    public PostAdapter postAdapter;
    public boolean isRequestPending = false;

    public BannerAdManager bannerHelper;
    public DialogHelper dialogHelper;
    public SheetManager sheetManager;

    /**
     * Stays 0 until the profile reply arrives; each successful like or unlike reply then moves it
     * by one.
     */
    public int likeCount = 0;
    /**
     * Flipped as soon as the fav button is tapped, and flipped back by the callback if that
     * request fails.
     */
    public boolean isLiked = false;

    /**
     * Built once in onCreate with user_id and other_user_id; block and report add a "reason" key,
     * which stays in the map for any later like or unlike call.
     */
    public Map<String, String> requestParams;

    public final void setupHeader() {
        title.setText(R.string.app_name);
        backBtn.setVisibility(View.VISIBLE);
    }

    public final void bindProfile() {
        name.setText(user.name);
        // Only status 1 loads profile_image from its media URL, with override(100) asking for a
        // 100×100 px image; any other value shows the bundled profile drawable.
        if (user.profile_image_status == 1) {
            Glide.with(this).load(AppUtils.getMediaUrl(user.profile_image)).override(100).placeholder(R.drawable.profile).into(profileImage);
        } else {
            Glide.with(this).load(R.drawable.profile).into(profileImage);
        }
        // On the first call this shows "0 Likes" until processFinish sets the real count.
        likes.setText(likeCount + " Likes");
    }

    public final void showBottomSheet() {
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(R.layout.dialog_bottom_sheet);

        // These lookups return null if dialog_bottom_sheet lacks the ids, and setting the
        // listeners would then throw.
        LinearLayout block = dialog.findViewById(R.id.block);
        LinearLayout report = dialog.findViewById(R.id.report);
        block.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reason is written into the shared map, so it is also sent with later
                // requests that use requestParams.
                requestParams.put("reason", "xyz");
                // The sheet closes before the request goes out; the reply comes to
                // blockReportCallback.
                dialog.dismiss();
                new ApiRequestTask(ViewProfileActivity.this, blockReportCallback, requestParams).execute(AppUtils.BLOCK_URL);
            }
        });

        report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestParams.put("reason", "xyz");
                dialog.dismiss();
                new ApiRequestTask(ViewProfileActivity.this, blockReportCallback, requestParams).execute(AppUtils.REPORT_URL);
            }
        });

        dialog.show();
    }

    /**
     * Shows the server message on success and a generic text when the reply doesn't parse; a reply
     * with error set shows nothing.
     */
    public AsyncResponse blockReportCallback = new AsyncResponse() {
        @Override
        public void processFinish(String output) {
            Log.e("ViewProfileActivity", "processFinish0: " +output);
            Data response = new Gson().fromJson(output, Data.class);
            if (response == null) {
                Toast.makeText(ViewProfileActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
            else if (!response.error) {
                Toast.makeText(ViewProfileActivity.this, response.message, Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    public void processFinish(String output) {
        Log.e("ViewProfileActivity", "processFinish: " + output);
        // Gson returns null for empty output, which is handled below; malformed JSON makes it
        // throw instead.
        Data response = new Gson().fromJson(output, Data.class);

        if (response == null) {
            Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!response.error) {
            // Appends rather than replaces, into the list the adapter shares; response.posts must
            // be non-null, since Arrays.asList throws on a null array.
            posts.addAll(Arrays.asList(response.posts));
            postAdapter.notifyDataSetChanged();

            isLiked = response.user.is_liked;
            if (response.user.is_liked)
                favBtn.setImageResource(R.drawable.ic_fav);
            else
                favBtn.setImageResource(R.drawable.ic_fav_black);

            // Negative counts are clamped to 0, e.g. -3 shows "0 Likes".
            if (response.user.likes >= 0)
                likeCount = response.user.likes;
            else likeCount = 0;
            likes.setText(likeCount + " Likes");
        }
        Log.e("ViewProfileActivity", "processFinish: " + posts.size());
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(this, ViewPostActivity.class);
        // The post is put in twice: under "intent_post", which ViewPostActivity reads, and under
        // "post".
        intent.putExtra("intent_post", posts.get(position));
        intent.putExtra("post", posts.get(position));
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_profile);

        AppUtils.setupActivity(this);
        ButterKnife.bind(this);

        AppUtils.setupActivity(this);
        setupHeader();

        session = new SessionManager(this);
        userId = session.getUserId();

        user = (User) getIntent().getSerializableExtra(AppUtils.EXTRA_USER);

        bannerHelper = new BannerAdManager(this, bannerContainer);

        dialogHelper = new DialogHelper(this);
        sheetManager = new SheetManager(this, this);

        bindProfile();

        // The adapter gets posts by reference, and this as its item click listener, so onItemClick
        // positions index the same list.
        postAdapter = new PostAdapter(this, posts, this, false);

        Log.e("ViewProfileActivity", "onCreate: " + user.user_id);
        Log.e("ViewProfileActivity", "onCreate: " + userId);

        requestParams = new HashMap<>();
        requestParams.put("user_id", userId);
        requestParams.put("other_user_id", String.valueOf(user.user_id));
        // Runs asynchronously; the reply comes back to processFinish because this is passed as the
        // AsyncResponse.
        new ApiRequestTask(this, this, requestParams).execute(AppUtils.OTHER_USER_PROFILE_URL);

        // Three columns; setHasFixedSize tells RecyclerView that its own size does not change with
        // the adapter's contents.
        postGridView.setLayoutManager(new GridLayoutManager(this, 3));
        postGridView.setHasFixedSize(true);
        postGridView.setAdapter(postAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the banner helper created in onCreate.
        bannerHelper.destroy();
    }

    // Shows the helper when no sheet is open and it is ready; otherwise prepares it.
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (!sheetManager.isShowing && dialogHelper != null) {
            if (dialogHelper.isReady) {
                dialogHelper.show();
            } else dialogHelper.prepare();
        } else dialogHelper.prepare();
    }

    @OnClick(R.id.chat_btn)
    public void onClickChatBtn() {
        Intent intent = new Intent(this, PersonalChatActivity.class);
        // Passes the same User on, under the same EXTRA_USER key this activity read it from.
        intent.putExtra(AppUtils.EXTRA_USER, user);
        startActivity(intent);
    }

    /**
     * isLiked was already flipped when the unlike was sent; a missing or error reply flips it back.
     * The count moves only on a successful reply.
     */
    public AsyncResponse unlikeCallback = new AsyncResponse() {
        @Override
        public void processFinish(String output) {
            Log.e("ViewProfileActivity", "processFinish: " + output);
            Data data = new Gson().fromJson(output, Data.class);
            if (data == null || data.error)
                isLiked = true;
            if (data == null)
                return;
            if (!data.error) {
                favBtn.setImageResource(R.drawable.ic_fav_black);
                // Only a successful reply decrements, e.g. 5 becomes 4.
                likeCount--;
                likes.setText(likeCount + " Likes");
            }
            else {
                Toast.makeText(ViewProfileActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        }
    };
    /**
     * Mirrors unlikeCallback: a missing or error reply sets isLiked back to false, and only
     * success switches the icon and adds one to the count.
     */
    public AsyncResponse likeCallback = new AsyncResponse() {
        @Override
        public void processFinish(String output) {
            Log.e("ViewProfileActivity", "processFinish: " + output);
            Data data = new Gson().fromJson(output, Data.class);
            if (data == null || data.error)
                isLiked = false;
            if (data == null)
                return;
            if (!data.error) {
                favBtn.setImageResource(R.drawable.ic_fav);
                likeCount++;
                likes.setText(likeCount + " Likes");
            }
            else {
                Toast.makeText(ViewProfileActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        }
    };

    @OnClick(R.id.fav_btn)
    public void onClickFavBtn() {
        // isLiked is flipped before the reply arrives, so the next tap already sends the opposite
        // call; the callback undoes the flip if the request fails.
        if (isLiked) {
            isLiked = false;
            new ApiRequestTask(this, unlikeCallback, requestParams).execute(AppUtils.UNLIKE_URL);
        }
        else {
            isLiked = true;
            new ApiRequestTask(this, likeCallback, requestParams).execute(AppUtils.LIKE_URL);
        }
    }

    /**
     * Handles replies like blockReportCallback: the server message on success, a generic text when
     * the reply doesn't parse, nothing when error is set.
     */
    public AsyncResponse actionCallback = new AsyncResponse() {
        @Override
        public void processFinish(String output) {
            Log.e("ViewProfileActivity", "processFinish1: " +output);
            Data response = new Gson().fromJson(output, Data.class);
            if (response == null) {
                Toast.makeText(ViewProfileActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
            else if (!response.error) {
                Toast.makeText(ViewProfileActivity.this, response.message, Toast.LENGTH_SHORT).show();
            }

        }
    };

    /**
     * Dispatches by view id; ids other than back_btn and dialog_bottom are ignored.
     */
    public void onClickMenu(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;

            case R.id.dialog_bottom:
                showBottomSheet();
                break;
        }
    }
}

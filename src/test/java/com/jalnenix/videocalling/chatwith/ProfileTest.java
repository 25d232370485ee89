package com.jalnenix.videocalling.chatwith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.jalnenix.videocalling.chatwith.model.User;
import com.jalnenix.videocalling.chatwith.ui.MyProfileActivity;
import com.jalnenix.videocalling.chatwith.ui.PersonalChatActivity;
import com.jalnenix.videocalling.chatwith.ui.UploadPostActivity;
import com.jalnenix.videocalling.chatwith.ui.ViewPostActivity;
import com.jalnenix.videocalling.chatwith.ui.ViewProfileActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import unnamed.AppUtils;
import unnamed.DataPart;
import unnamed.MultipartUploadTask;
import unnamed.Post;
import unnamed.SessionManager;

public class ProfileTest extends AppTestBase {

    /** The host's media store: each row's DATA is the path of a file given by the test. */
    public static class MediaRows extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor rows = new MatrixCursor(new String[]{MediaStore.Files.FileColumns.DATA});
            rows.addRow(new Object[]{uri.getQueryParameter("path")});
            return rows;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void hostMedia() {
        // Registers the provider for the authority media, the host part of the URIs built in pick.
        Robolectric.setupContentProvider(MediaRows.class, "media");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    static File file(String name, byte[] bytes) throws Exception {
        // The System.nanoTime() prefix keeps files with the same name, such as two p.jpg files,
        // apart in the shared cache directory.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), System.nanoTime() + name);
        Files.write(file.toPath(), bytes);
        return file;
    }

    /** The host's part: the gallery answers the screen's last pick with a media-store row of the file. */
    static void pick(Activity activity, File file) {
        // The path is encoded so that slashes and spaces survive as one query value; for "my
        // photo.jpg" the DATA column still gets the path with its space.
        Uri row = Uri.parse("content://media/external/file/1?path=" + Uri.encode(file.getPath()));
        // getNextStartedActivity takes the pending picker intent off the queue, so each pick must
        // follow exactly one tap that started a picker.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(row));
    }

    static void uploadPost(User user, String type, DataPart file) throws Exception {
        // The callback is empty because only the upload's effect matters; get() waits for the task
        // so the post exists before the next step.
        new MultipartUploadTask(RuntimeEnvironment.getApplication(), output -> { },
                Map.of("user_id", "" + user.user_id, "file_type", type), file).execute(AppUtils.UPLOAD_POST_URL).get();
    }

    @Test
    public void myProfileShowsPostsOpensOneAndUploadsAvatar() throws Exception {
        User me = signIn("Profile Ann");
        // File type "0" is the image kind, matching the image view the viewer shows for this post
        // below.
        uploadPost(me, "0", new DataPart("a.jpg", "image/jpeg", "image", jpeg()));
        MyProfileActivity profile = start(MyProfileActivity.class, null);
        waitFor(() -> profile.posts.size() == 1);
        assertEquals("Profile Ann", profile.name.getText().toString());
        assertEquals(3, ((GridLayoutManager) profile.postListView.getLayoutManager()).getSpanCount());

        click(profile.postListView.findViewHolderForAdapterPosition(0).itemView);
        ViewPostActivity view = (ViewPostActivity) follow(profile);
        assertEquals(View.VISIBLE, view.postImageView.getVisibility());
        assertEquals(View.GONE, view.postVideoView.getVisibility());

        click(profile.findViewById(R.id.edit_profile_btn));
        // The edit button starts a picker that pick answers with the new avatar file; the server's
        // profile image must then differ from the one at sign-in.
        pick(profile, file("me.jpg", jpeg()));
        waitFor(() -> "Profile image updated".equals(lastToast()));
        String image = post(AppUtils.PROFILE_URL, AppUtils.getUserParams("" + me.user_id)).user.profile_image;
        assertNotEquals(me.profile_image, image);
    }

    @Test
    public void pickedPostOpensUploadUnlessVideoIsOver20s() throws Exception {
        signIn("Picker Ann");
        MyProfileActivity profile = start(MyProfileActivity.class, null);
        File image = file("p.jpg", jpeg()), shortVideo = file("s.mp4", new byte[]{1}), longVideo = file("l.mp4", new byte[]{2});
        // Durations are in milliseconds and keyed by each file's URI: 20999 is still accepted,
        // while 21000 brings the warning toast and starts nothing, so the limit falls between
        // them.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(profile, Uri.fromFile(shortVideo)),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "20999");
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(profile, Uri.fromFile(longVideo)),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "21000");
        // Both accepted picks must open UploadPostActivity with the file's path in the image
        // extra.
        for (File file : new File[]{image, shortVideo}) {
            click(profile.uploadPostBtn);
            pick(profile, file);
            Intent next = shadowOf(profile).getNextStartedActivity();
            assertEquals(UploadPostActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(file.getPath(), next.getStringExtra("image"));
        }
        click(profile.uploadPostBtn);
        pick(profile, longVideo);
        assertEquals(profile.getString(R.string.video_warning_msg), lastToast());
        assertEquals(null, shadowOf(profile).getNextStartedActivity());

        // A name with a space gives no type, and a row may hold no path: both picks are ignored.
        click(profile.uploadPostBtn);
        pick(profile, file("my photo.jpg", jpeg()));
        click(profile.uploadPostBtn);
        // Row 2 carries no path parameter, so MediaRows gives it a null DATA value.
        shadowOf(profile).receiveResult(shadowOf(profile).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/file/2")));
        assertEquals(null, shadowOf(profile).getNextStartedActivity());
    }

    @Test
    public void uploadsImageAsType0AndVideoAsType1() throws Exception {
        User me = signIn("Uploader Ann");
        // v.mp4 is uploaded second, yet posts[0] must have type 1, so the profile lists the newest
        // post first: the video as 1, then the image as 0.
        for (File file : new File[]{file("p.jpg", jpeg()), file("v.mp4", new byte[]{0, 0, 0, 24})}) {
            UploadPostActivity upload = start(UploadPostActivity.class, new Intent().putExtra("image", file.getPath()));
            waitFor(() -> upload.image.getDrawable() != null);
            click(upload.uploadPostBtn);
            // A successful upload closes the screen; in the refused case below it stays open.
            waitFor(upload::isFinishing);
            assertEquals("Post Upload Successfully", lastToast());
        }
        Post[] posts = post(AppUtils.PROFILE_URL, AppUtils.getUserParams("" + me.user_id)).posts;
        assertEquals(1, posts[0].fileType);
        assertEquals(0, posts[1].fileType);
    }

    @Test
    public void uploadRefusedByTheServerShowsFailure() throws Exception {
        // This user is saved only in the local session and never registered through the server
        // helpers, so the upload is expected to be refused.
        User stale = new User(999999, "Gone", "gone@example.com");
        new SessionManager(RuntimeEnvironment.getApplication()).saveUser(stale);
        UploadPostActivity upload = start(UploadPostActivity.class, new Intent().putExtra("image", file("p.jpg", jpeg()).getPath()));
        click(upload.uploadPostBtn);
        waitFor(() -> "Post Upload Failed".equals(lastToast()));
        assertFalse(upload.isFinishing());
    }

    @Test
    public void videoPostLoopsAndATapTogglesPlayback() throws Exception {
        Post post = new Post();
        post.filePath = "uploads/clip.mp4";
        post.fileType = 1;
        // fileType 1 selects the video view, whose path must be the media URL built from filePath.
        ViewPostActivity view = start(ViewPostActivity.class, new Intent().putExtra("intent_post", post));
        assertEquals(View.GONE, view.postImageView.getVisibility());
        assertEquals(AppUtils.getMediaUrl(post.filePath), shadowOf(view.postVideoView).getVideoPath());

        // The host's part: the video view's player gets ready.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("clip"), new ShadowMediaPlayer.MediaInfo(30000, 0));
        MediaPlayer player = new MediaPlayer();
        player.setDataSource("clip");
        player.prepare();
        // The screen's prepared listener must set looping and start playback.
        shadowOf(view.postVideoView).getOnPreparedListener().onPrepared(player);
        assertTrue(player.isLooping() && player.isPlaying());

        // Each tap on the video flips playback, and pausing also shows the play-pause button.
        click(view.postVideoView);
        assertFalse(player.isPlaying());
        assertEquals(View.VISIBLE, view.playPauseBtn.getVisibility());
        click(view.postVideoView);
        assertTrue(player.isPlaying());
    }

    @Test
    public void otherProfileLikesUnlikesChatsBlocksAndReports() throws Exception {
        signIn("Viewer Ann");
        User bob = registerOnServer("Viewed Bob");
        uploadPost(bob, "0", new DataPart("b.jpg", "image/jpeg", "image", jpeg()));
        ViewProfileActivity profile = start(ViewProfileActivity.class, new Intent().putExtra(AppUtils.EXTRA_USER, bob));
        waitFor(() -> profile.posts.size() == 1);
        assertEquals("Viewed Bob", profile.name.getText().toString());
        assertEquals("0 Likes", profile.likes.getText().toString());

        // A like and then an unlike move the count from 0 to 1 and back; each change is waited for
        // because it arrives asynchronously.
        click(profile.favBtn);
        waitFor(() -> profile.likes.getText().toString().equals("1 Likes"));
        click(profile.favBtn);
        waitFor(() -> profile.likes.getText().toString().equals("0 Likes"));

        click(profile.findViewById(R.id.chat_btn));
        Intent chat = shadowOf(profile).getNextStartedActivity();
        assertEquals(PersonalChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(bob.user_id, ((User) chat.getSerializableExtra(AppUtils.EXTRA_USER)).user_id);

        // Report and block are reached through the same bottom dialog as in the personal chat.
        click(profile.findViewById(R.id.dialog_bottom));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.report));
        waitFor(() -> "User reported".equals(lastToast()));
        click(profile.findViewById(R.id.dialog_bottom));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.block));
        waitFor(() -> "User blocked".equals(lastToast()));
    }
}

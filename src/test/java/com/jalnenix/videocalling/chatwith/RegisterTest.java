/*
 * Drives the registration screen under Robolectric. Setup grants storage-read permission, starts
 * the screen and checks that a register tap with no avatar is refused. It then answers the avatar
 * tap's picker launch with a JPEG Uri, so both tests begin with an avatar already set. One test
 * walks the field checks in their order and shows that a refusal stores no user. The other fills
 * every field, waits for the screen to finish, then compares the saved session user with the
 * profile fetched from AppUtils.PROFILE_URL and with the messaging token.
 */
package com.jalnenix.videocalling.chatwith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.firebase.messaging.FirebaseMessaging;
import com.jalnenix.videocalling.chatwith.model.User;
import com.jalnenix.videocalling.chatwith.ui.RegisterActivity;
import com.jalnenix.videocalling.chatwith.ui.RoomActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;

import unnamed.AppUtils;
import unnamed.SessionManager;

public class RegisterTest extends AppTestBase {
    RegisterActivity register;

    @Before
    public void openWithAvatarPicked() {
        // Granted before the activity starts, so any storage permission check it makes on creation
        // or on the avatar tap already passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        register = start(RegisterActivity.class, null);
        click(register.findViewById(R.id.register_btn));
        // The avatar is checked before name and email: with nothing picked, the empty fields give
        // this toast instead. The first test never sees it again because an avatar is set below.
        assertEquals("Please select profile", lastToast());

        // The host's part: the gallery answers the pick with a content Uri of a real JPEG.
        Uri uri = Uri.parse("content://media/external/images/media/7");
        // Registered before the pick, so opening this Uri through the content resolver yields
        // these JPEG bytes instead of failing.
        shadowOf(register.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(jpeg()));
        click(register.userAvatar);
        // The avatar tap starts an activity. Answering that exact intent with RESULT_OK and the
        // Uri hands the pick to the screen's result handling.
        shadowOf(register).receiveResult(shadowOf(register).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(uri));
    }

    @Test
    public void checksNameThenEmailThenItsForm() {
        // Each tap fixes only the previous complaint, which proves the order: name, then email,
        // then the email's form.
        click(register.findViewById(R.id.register_btn));
        assertEquals("Please enter name", lastToast());
        register.name.setText("Ann");
        click(register.findViewById(R.id.register_btn));
        assertEquals("Please enter email", lastToast());
        // Not empty, so it passes the email presence check but fails the form check that the
        // example.com address in the next test passes.
        register.email.setText("ann@nowhere");
        click(register.findViewById(R.id.register_btn));
        assertEquals("Please enter valid email address", lastToast());
        // A refused registration leaves no user in the session.
        assertEquals(null, new SessionManager(register).getUser());
    }

    @Test
    public void registersWithAvatarAndTokenThenOpensRooms() throws Exception {
        // Padded with spaces; the server profile is expected to hold the trimmed "Reg Ann".
        register.name.setText(" Reg Ann ");
        // The nanoTime suffix makes the address differ on every run.
        register.email.setText("reg.ann" + System.nanoTime() + "@example.com");
        click(register.femaleBtn);
        click(register.findViewById(R.id.register_btn));
        // The screen finishes after a successful registration, so waiting on that covers the
        // asynchronous request.
        waitFor(register::isFinishing);

        User saved = new SessionManager(register).getUser();
        // Fetching by the saved id checks what reached the server, not only what was stored
        // locally.
        User onServer = post(AppUtils.PROFILE_URL, AppUtils.getUserParams("" + saved.user_id)).user;
        assertEquals("Reg Ann", onServer.name);
        assertEquals("Female", onServer.gender);
        // The token sent with the registration must be this process's messaging token.
        assertEquals(FirebaseMessaging.getInstance().getToken().getResult(), onServer.gcm_registration_id);
        // Status 1 means a profile image is recorded, so the picked avatar was uploaded.
        assertEquals(1, onServer.profile_image_status);
        assertNotEquals(0, saved.user_id);
        // The next activity started is the room list.
        assertTrue(follow(register) instanceof RoomActivity);
    }
}

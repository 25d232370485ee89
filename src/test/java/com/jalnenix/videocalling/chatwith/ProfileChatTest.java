/*
 * Covers profile editing and the practice chat. The edit test feeds the avatar picker's result by
 * hand: it registers three bytes as the stream behind a media URI, answers the chooser with that
 * URI, and checks that the screen read the bytes before it validates the name. The practice chat
 * test needs no server and checks trimming, the empty-input toast and the timestamp format of a
 * sent row.
 */
package com.jalnenix.videocalling.chatwith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.jalnenix.videocalling.chatwith.model.User;
import com.jalnenix.videocalling.chatwith.ui.EditProfileActivity;
import com.jalnenix.videocalling.chatwith.ui.FakeChatActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;

import unnamed.AppUtils;

public class ProfileChatTest extends AppTestBase {

    @Test
    public void editProfileShowsTheUserPicksAnAvatarAndChecksTheName() throws Exception {
        User user = registerOnServer("Eve");
        EditProfileActivity edit = start(EditProfileActivity.class, new Intent().putExtra(AppUtils.EXTRA_USER, user));
        assertEquals("Eve", edit.name.getText().toString());
        waitFor(() -> edit.userAvatar.getDrawable() != null);

        // The read permission is granted before the tap, so the tap is expected to start the
        // picker chooser at once, with ACTION_PICK as its wrapped intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        click(edit.userAvatar);
        Intent chooser = shadowOf(edit).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        Uri picked = Uri.parse("content://media/external/images/media/5");
        shadowOf(edit.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        shadowOf(edit).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        assertNotNull(edit.imageBytes);

        // A name made only of spaces counts as empty.
        edit.name.setText("  ");
        click(edit.findViewById(R.id.edit_profile_btn));
        assertEquals("Please enter name", lastToast());
        edit.name.setText("Eve Two");
        click(edit.findViewById(R.id.edit_profile_btn));
        assertEquals("Successful", lastToast());
    }

    @Test
    public void practiceChatListsSentMessagesWithTheirTimeAndRefusesEmpty() {
        FakeChatActivity chat = start(FakeChatActivity.class, new Intent().putExtra(AppUtils.EXTRA_USER, new User(9, "Mia", "m@example.com")));
        assertEquals("Mia", chat.title.getText().toString());
        chat.inputMessage.setText("   ");
        click(chat.btnSend);
        assertEquals("Enter a message", lastToast());
        assertEquals(0, chat.messages.size());

        // The spaces around the text are trimmed away, so the row must show "hello".
        chat.inputMessage.setText(" hello ");
        click(chat.btnSend);
        assertEquals("", chat.inputMessage.getText().toString());
        // The row views exist only after a layout pass, hence the explicit measure and layout.
        chat.getWindow().getDecorView().measure(480, 800);
        chat.getWindow().getDecorView().layout(0, 0, 480, 800);
        View row = chat.chatView.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("hello", ((TextView) row.findViewById(R.id.message_body)).getText().toString());
        // The time must read as a four-digit year, two-digit month and day, then hours, minutes
        // and seconds, joined by dashes, one space and colons.
        assertTrue(((TextView) row.findViewById(R.id.message_time)).getText().toString().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
    }
}

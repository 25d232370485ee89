/*
 * Drives the direct-messaging screens against the server that the base test talks to. Helpers post
 * messages between users and open a PersonalChatActivity for a given partner. Each test then waits
 * for the screen's asynchronous load before asserting. The tests cover the conversation list and
 * the intent its rows start, then the send, report and block flow and how a blocked chat reopens,
 * then the status shown when the other side blocks.
 */
package com.jalnenix.videocalling.chatwith;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.jalnenix.videocalling.chatwith.model.User;
import com.jalnenix.videocalling.chatwith.ui.DirectChattingActivity;
import com.jalnenix.videocalling.chatwith.ui.PersonalChatActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppUtils;

public class DirectChatTest extends AppTestBase {

    /**
     * Arguments go to getSendMessageParams as receiver id, then sender id, then text, so say(me,
     * bob, ...) records a message from me to bob.
     */
    static void say(User from, User to, String text) throws Exception {
        post(AppUtils.SEND_MESSAGE_URL, AppUtils.getSendMessageParams(to.user_id, from.user_id, text));
    }

    /**
     * The partner travels as the EXTRA_USER serializable extra, the same extra the list's row tap
     * is checked for below.
     */
    static PersonalChatActivity chatWith(User other) {
        return start(PersonalChatActivity.class, new Intent().putExtra(AppUtils.EXTRA_USER, other));
    }

    @Test
    public void listsTheUsersChatsAndOpensOne() throws Exception {
        User me = signIn("Direct Ann"), bob = registerOnServer("Direct Bob"), cid = registerOnServer("Direct Cid");
        say(me, bob, "hi bob");
        say(cid, me, "hi ann");
        DirectChattingActivity list = start(DirectChattingActivity.class, null);
        // Cid's message was posted after the one to Bob, and the assertion needs Cid at position
        // 0, so Bob's conversation is row 1, the row tapped below.
        waitFor(() -> list.chats.size() == 2);
        assertEquals("Direct Cid", list.chats.get(0).name);

        click(list.chatListView.findViewHolderForAdapterPosition(1).itemView);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(PersonalChatActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(bob.user_id, ((User) next.getSerializableExtra(AppUtils.EXTRA_USER)).user_id);
    }

    @Test
    public void personalChatSendsBlocksAndReports() throws Exception {
        User me = signIn("Personal Ann"), bob = registerOnServer("Personal Bob");
        say(bob, me, "hello ann");
        PersonalChatActivity chat = chatWith(bob);
        waitFor(() -> chat.messageContainer.getVisibility() == View.VISIBLE);
        assertEquals("hello ann", chat.messages.get(0).message);
        assertEquals(View.GONE, chat.blockStatus.getVisibility());

        // The surrounding spaces must be trimmed, so the stored message is "hi bob", and the field
        // must be empty right after the tap, before the new message arrives.
        chat.messageText.setText("  hi bob  ");
        click(chat.sendMessageBtn);
        assertEquals("", chat.messageText.getText().toString());
        waitFor(() -> chat.messages.size() == 2);
        assertEquals("hi bob", chat.messages.get(1).message);
        assertEquals(me.user_id, chat.messages.get(1).fromUserId);
        chat.messageText.setText("   ");
        click(chat.sendMessageBtn);
        assertEquals("Please Enter Message", lastToast());

        click(chat.findViewById(R.id.dialog_bottom));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.report));
        waitFor(() -> "User reported".equals(lastToast()));
        click(chat.findViewById(R.id.dialog_bottom));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.block));
        waitFor(() -> "User blocked".equals(lastToast()));

        // A fresh screen for the same partner must load the block state, showing the status line
        // in place of the input area.
        PersonalChatActivity again = chatWith(bob);
        waitFor(() -> again.blockStatus.getVisibility() == View.VISIBLE);
        assertEquals("Personal Bob is blocked by you.", again.blockStatus.getText().toString());
        assertEquals(View.GONE, again.messageContainer.getVisibility());
    }

    @Test
    public void blockedByTheOtherUserShowsWhoBlocked() throws Exception {
        User me = signIn("Blocked Ann"), bob = registerOnServer("Blocked Bob");
        // Bob's id comes first, so here Bob is the one blocking the signed-in user.
        post(AppUtils.BLOCK_URL, AppUtils.getChatParams(bob.user_id, me.user_id));
        PersonalChatActivity chat = chatWith(bob);
        waitFor(() -> chat.blockStatus.getVisibility() == View.VISIBLE);
        assertEquals("Blocked Bob is blocked you.", chat.blockStatus.getText().toString());
    }
}

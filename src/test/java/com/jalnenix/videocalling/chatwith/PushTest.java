/*
 * Feeds push payloads to MyGcmPushReceiver the way the push service would and checks where each
 * lands: the open rooms list, a room's chat, a direct conversation, a toast or a notification. The
 * payload builders produce the room and direct JSON bodies. The flag string chooses the kind: 1
 * for room, 2 for direct and 3 for plain text, as the tests use them. Screens are opened and
 * loaded first so they are live when the push arrives. background empties the process list so the
 * receiver takes the notification path. runStartedServices runs GcmIntentService in place of the
 * platform.
 */
package com.jalnenix.videocalling.chatwith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.firebase.messaging.FirebaseMessaging;
import com.jalnenix.videocalling.chatwith.gcm.GcmIntentService;
import com.jalnenix.videocalling.chatwith.gcm.MyGcmPushReceiver;
import com.jalnenix.videocalling.chatwith.model.ChatRoom;
import com.jalnenix.videocalling.chatwith.model.User;
import com.jalnenix.videocalling.chatwith.ui.ChatActivity;
import com.jalnenix.videocalling.chatwith.ui.PersonalChatActivity;
import com.jalnenix.videocalling.chatwith.ui.RoomActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import unnamed.AppUtils;

public class PushTest extends AppTestBase {

    /** The push service's part: hands the receiver the bundle a server sends. */
    static void push(String flag, String data) {
        Bundle bundle = new Bundle();
        bundle.putString("title", "News");
        bundle.putString("is_background", "false");
        bundle.putString("flag", flag);
        bundle.putString("data", data);
        // Each push gets a new service instance; idle lets main-thread work from onMessageReceived
        // finish before the test asserts.
        Robolectric.setupService(MyGcmPushReceiver.class).onMessageReceived("/topics/global", bundle);
        idle();
    }

    /**
     * chat_room_id is written as a JSON string while user_id stays a number.
     */
    static String room(int roomId, User from, String text) {
        return "{\"chat_room_id\":\"" + roomId + "\",\"message\":{\"message\":\"" + text + "\",\"message_id\":9,\"created_at\":\"now\"},"
                + "\"user\":{\"user_id\":" + from.user_id + ",\"name\":\"" + from.name + "\",\"email\":\"e\",\"profile_image\":\"\",\"profile_image_status\":0}}";
    }

    /**
     * Direct payloads carry the receiver in to_user_id and the sender both in from_user_id and in
     * the user object.
     */
    static String direct(User to, User from, String text) {
        return "{\"message\":{\"to_user_id\":" + to.user_id + ",\"created_at\":\"now\",\"chat_message_id\":5,\"message\":\"" + text + "\",\"chat_id\":3,"
                + "\"from_user_id\":" + from.user_id + "},\"user\":{\"user_id\":" + from.user_id + ",\"name\":\"" + from.name + "\",\"email\":\"e\",\"profile_image\":\"\"}}";
    }

    static RoomActivity rooms() {
        RoomActivity rooms = start(RoomActivity.class, null);
        waitFor(() -> !rooms.chatRooms.isEmpty());
        return rooms;
    }

    static ChatActivity openRoom(RoomActivity rooms, int index) {
        click(rooms.roomListView.getChildAt(index).findViewById(R.id.room_card));
        ChatActivity chat = (ChatActivity) follow(rooms);
        // The chat counts as loaded once its badWords list is filled.
        waitFor(() -> !chat.badWords.isEmpty());
        return chat;
    }

    static PersonalChatActivity chatWith(User other) {
        PersonalChatActivity chat = start(PersonalChatActivity.class, new Intent().putExtra(AppUtils.EXTRA_USER, other));
        waitFor(() -> chat.messageContainer.getVisibility() == View.VISIBLE);
        return chat;
    }

    static void background() {
        Context app = RuntimeEnvironment.getApplication();
        // With no running processes listed, the app no longer counts as in the foreground, so
        // pushes turn into notifications.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.emptyList());
    }

    static String notification() {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Only notification id 0 is read, so each push's notification must replace the previous
        // one for the later asserts to see it; with none posted the result is null.
        Notification n = shadowOf(nm).getNotification(0);
        return n == null ? null : n.extras.getCharSequence(Notification.EXTRA_TITLE) + ": " + n.extras.getCharSequence(Notification.EXTRA_TEXT);
    }

    @Test
    public void roomPushInForegroundReachesRoomsAndThatRoomsChatOnly() throws Exception {
        signIn("Ann");
        User bob = registerOnServer("Bob");
        RoomActivity rooms = rooms();
        ChatActivity chat = openRoom(rooms, 0);
        PersonalChatActivity direct = chatWith(bob);
        // shown is the count before the push, so the room push must add exactly one message.
        int shown = chat.messages.size();

        push("1", room(rooms.chatRooms.get(0).chat_room_id, bob, "hi all"));
        ChatRoom first = rooms.chatRooms.get(0);
        assertEquals("hi all", first.lastMessage);
        assertEquals(1, first.unreadCount);
        assertEquals(shown + 1, chat.messages.size());
        assertEquals("Bob", chat.messages.get(shown).user.name);

        // A push for the second room updates only that room's entry: the chat open on room 0 and
        // the direct chat stay unchanged.
        push("1", room(rooms.chatRooms.get(1).chat_room_id, bob, "elsewhere"));
        assertEquals("elsewhere", rooms.chatRooms.get(1).lastMessage);
        assertEquals(shown + 1, chat.messages.size());
        assertEquals(0, direct.messages.size());
    }

    @Test
    public void privatePushReachesOnlyThatConversation() throws Exception {
        User me = signIn("Cat");
        User bob = registerOnServer("Bob"), dan = registerOnServer("Dan");
        RoomActivity rooms = rooms();
        ChatActivity room = openRoom(rooms, 0);
        int shown = room.messages.size();
        PersonalChatActivity withBob = chatWith(bob), withDan = chatWith(dan);

        // Flag 2 sent from Bob reaches only the conversation with Bob and is also announced with a
        // toast.
        push("2", direct(me, bob, "psst"));
        assertEquals(1, withBob.messages.size());
        assertEquals("psst", withBob.messages.get(0).message);
        assertEquals(0, withDan.messages.size());
        assertEquals(shown, room.messages.size());
        assertEquals("New push: psst", lastToast());
    }

    @Test
    public void pushesInBackgroundPostNotifications() throws Exception {
        User me = signIn("Eve");
        User bob = registerOnServer("Bob");
        background();

        push("1", room(1, bob, "in room"));
        assertEquals("Bob: in room", notification());
        push("2", direct(me, bob, "just you"));
        assertEquals("Bob: just you", notification());
        // Flag 3 takes the data as plain text under the bundle's title, giving "News: sale".
        push("3", "sale");
        assertEquals("News: sale", notification());
    }

    @Test
    public void pushesWithoutUserOrFlagOrFromMeChangeNothing() throws Exception {
        // Sent before anyone signs in; the later pushes have no flag or come from the signed-in
        // user, and none of the three may post a notification or touch room 0.
        push("3", "sale");
        User me = signIn("Fay");
        RoomActivity rooms = rooms();
        int id = rooms.chatRooms.get(0).chat_room_id;
        push(null, room(id, registerOnServer("Bob"), "x"));
        push("1", room(id, me, "mine"));

        assertNull(notification());
        assertNull(rooms.chatRooms.get(0).lastMessage);
        assertEquals(0, rooms.chatRooms.get(0).unreadCount);
    }

    @Test
    public void badJsonShowsTheParseError() throws Exception {
        signIn("Gil");
        push("1", "{");
        push("2", "{}");
        // Each malformed payload yields exactly one toast, "{" as a room push and "{}" as a direct
        // one, so the count is two.
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(lastToast().startsWith("Json parse error: "));
    }

    @Test
    public void registrationLeadsRoomsToTheGlobalTopic() throws Exception {
        signIn("Hal");
        // Clearing the topics first means only subscriptions made during this test count.
        FirebaseMessaging.getInstance().topics.clear();
        rooms();
        runStartedServices();
        assertTrue(FirebaseMessaging.getInstance().topics.containsAll(Arrays.asList("global", "topic_1")));
    }

    /** The host's part: runs each GcmIntentService intent started so far, and those they lead to. */
    static void runStartedServices() {
        Intent intent;
        // Drains the queue: a handled intent may start further services, which the same loop then
        // runs.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            Robolectric.buildIntentService(GcmIntentService.class, intent).create().handleIntent();
            idle();
        }
    }
}

/*
 * Exercises the room list and room chat screens against the server. The tests cover rooms with
 * their live counts and topic subscriptions, the status shown when requests fail, and chat
 * history. They also cover bad-word refusal, posting, the 100-message cap and restoring unsent
 * text. The static helpers open a chat screen on a hand-built room, post messages as any user
 * through ApiRequestTask, and type into the input. networkDown reroutes every connection in the
 * JVM, and callers must set the returned selector back in a finally block.
 */
package com.jalnenix.videocalling.chatwith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.jalnenix.videocalling.chatwith.gcm.GcmIntentService;
import com.jalnenix.videocalling.chatwith.model.ChatRoom;
import com.jalnenix.videocalling.chatwith.model.User;
import com.jalnenix.videocalling.chatwith.ui.ChatActivity;
import com.jalnenix.videocalling.chatwith.ui.RoomActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;
import java.util.Map;

import unnamed.ApiRequestTask;
import unnamed.AppUtils;
import unnamed.ChatRoomTask;

public class RoomChatTest extends AppTestBase {

    @Test
    public void roomsListedWithLiveCountsSubscribedAndOpenChat() throws Exception {
        signIn("Rooms Ann");
        RoomActivity rooms = start(RoomActivity.class, null);
        // The status view is hidden only once the rooms have loaded, so the checks below see
        // filled data.
        waitFor(() -> rooms.status.getVisibility() == View.GONE);

        // The room grid has two columns.
        assertEquals(2, ((GridLayoutManager) rooms.roomListView.getLayoutManager()).getSpanCount());
        assertEquals(4, rooms.roomListView.getAdapter().getItemCount());
        // Position 1 is the second room, named Sports; after the click below its id is checked as
        // 2.
        View card = rooms.roomListView.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Sports", ((TextView) card.findViewById(R.id.room_name)).getText().toString());
        // The card must show the same live number the activity holds for that room.
        assertEquals("" + rooms.chatRooms.get(1).live, ((TextView) card.findViewById(R.id.room_live)).getText().toString());
        // Only the range is fixed, not the exact live values.
        for (ChatRoom room : rooms.chatRooms) assertTrue(room.live >= 500 && room.live <= 1000);

        // Started services come out in order: first one register request, then one subscribe per
        // room in list order. Each subscribe uses the topic "topic_" plus the room id, e.g.
        // topic_2 for Sports.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(GcmIntentService.class.getName(), service.getComponent().getClassName());
        assertEquals("register", service.getStringExtra("key"));
        for (ChatRoom room : rooms.chatRooms) {
            service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            assertEquals("subscribe", service.getStringExtra("key"));
            assertEquals("topic_" + room.chat_room_id, service.getStringExtra("topic"));
        }

        // Clicking the Sports card starts the chat screen with that room as the serializable
        // chat_room_obj extra.
        click(card);
        Intent chat = shadowOf(rooms).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(2, ((ChatRoom) chat.getSerializableExtra("chat_room_obj")).chat_room_id);
    }

    /** The host's part: the network goes down (every connection goes to a closed port); returns what to restore. */
    static ProxySelector networkDown() throws IOException {
        // Binding to port 0 takes a free port, and closing it leaves a port nothing listens on, so
        // connections through it are refused.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        ProxySelector old = ProxySelector.getDefault();
        // Every URI, local ones included, is sent through an HTTP proxy at that closed port. This
        // lasts for the whole JVM until the old selector is set back.
        ProxySelector.setDefault(new ProxySelector() {
            @Override public List<Proxy> select(URI uri) {
                return List.of(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", closed.getLocalPort())));
            }
            // Left empty, so a failed connection is not rerouted and the connecting code gets the
            // IOException.
            @Override public void connectFailed(URI uri, SocketAddress sa, IOException e) { }
        });
        return old;
    }

    @Test
    public void anErrorReplyShowsNoInternet() throws Exception {
        signIn("Rooms Bob");
        RoomActivity rooms;
        // The screen starts while the network is down, so its first room request fails.
        ProxySelector old = networkDown();
        try {
            rooms = start(RoomActivity.class, null);
            // Tasks run one after another: once this one is done, the screen's own request has failed too.
            new ChatRoomTask(rooms, output -> { }).execute(AppUtils.ROOMS_URL).get();
        } finally {
            // Restored in finally, so a failed start cannot leave later tests without network.
            ProxySelector.setDefault(old);
        }
        idle();
        // A connection failure alone leaves the status text at "Loading..".
        assertEquals("Loading..", rooms.status.getText().toString());
        // A real error reply of the server (an unknown room), through the screen's own task.
        new ChatRoomTask(rooms, rooms).execute(AppUtils.chatRoomUrl + "/0", "0");
        // Only the server's error reply switches the text, while the status stays visible and the
        // list stays empty.
        waitFor(() -> rooms.status.getText().toString().equals("No Internet Found"));
        assertEquals(View.VISIBLE, rooms.status.getVisibility());
        assertEquals(0, rooms.roomListView.getAdapter().getItemCount());
    }

    /**
     * Only id and name are set, under the same chat_room_obj key the room list uses when opening a
     * chat.
     */
    static ChatActivity openRoom(int id, String name) {
        ChatRoom room = new ChatRoom();
        room.chat_room_id = id;
        room.name = name;
        return start(ChatActivity.class, new Intent().putExtra("chat_room_obj", room));
    }

    /**
     * Posts as any user without a screen by putting the room id into the URL's _ID_ placeholder.
     * get() blocks until the task is done, so successive calls post in order.
     */
    static void say(int room, User user, String text) throws Exception {
        new ApiRequestTask(RuntimeEnvironment.getApplication(), output -> { }, Map.of("user_id", "" + user.user_id, "message", text))
                .execute(AppUtils.sendMessageUrl.replace("_ID_", "" + room)).get();
    }

    /**
     * Sets the input and taps send, as a user would.
     */
    static void type(ChatActivity chat, String text) {
        chat.inputMessage.setText(text);
        click(chat.btnSend);
    }

    @Test
    public void roomChatShowsHistoryRefusesBadWordsAndPosts() throws Exception {
        // A different user posts first, so the room has history from someone other than the
        // signed-in user.
        User other = registerOnServer("Chat Ann");
        say(2, other, "welcome");
        signIn("Chat Bob");
        ChatActivity chat = openRoom(2, "Sports");
        // Waits until the room's bad-word list has loaded; the refusal check below depends on it.
        waitFor(() -> !chat.badWords.isEmpty());
        assertEquals("Sports", chat.title.getText().toString());
        // The newest history entry is the message just posted by the other user.
        assertEquals("welcome", chat.messages.get(chat.messages.size() - 1).message);

        // Whitespace-only text is refused before anything is sent.
        type(chat, "   ");
        assertEquals("Enter a message", lastToast());
        type(chat, "what a LOSER move");
        assertEquals("Please Don't Use Bad Word", lastToast());
        int before = chat.messages.size();
        // Sports' list (rooms.txt) has a blank entry, which refuses nothing.
        type(chat, "good game");
        // The input is cleared at once, before the post completes.
        assertEquals("", chat.inputMessage.getText().toString());
        // Exactly one message is added, the posted one, at index before.
        waitFor(() -> chat.messages.size() == before + 1);
        assertEquals("good game", chat.messages.get(before).message);
        // The new message carries the signed-in user's name.
        assertEquals("Chat Bob", chat.messages.get(before).user.name);
    }

    @Test
    public void keepsOnlyTheNewest100Messages() throws Exception {
        // Room 4 receives m1 to m130 in order, each post finishing before the next starts.
        User user = signIn("Chat Cid");
        for (int i = 1; i <= 130; i++)
            say(4, user, "m" + i);
        ChatActivity chat = openRoom(4, "Movies");
        waitFor(() -> !chat.messages.isEmpty());
        // 130 posted minus 100 kept leaves 30 dropped, so the first shown is m31 and the last is
        // m130.
        assertEquals(100, chat.messages.size());
        assertEquals("m31", chat.messages.get(0).message);
        assertEquals("m130", chat.messages.get(99).message);
    }

    @Test
    public void aFailedPostPutsTheTextBack() throws Exception {
        signIn("Chat Dan");
        ChatActivity chat = openRoom(3, "Music");
        // Waits for the room data before cutting the network, so only the send fails.
        waitFor(() -> !chat.badWords.isEmpty());
        ProxySelector old = networkDown();
        try {
            type(chat, "lost words");
            // A failed send puts the typed text back into the input.
            waitFor(() -> chat.inputMessage.getText().toString().equals("lost words"));
        } finally {
            ProxySelector.setDefault(old);
        }
        // Checked after restoring the network; the failure's toast is still the last one.
        assertTrue(lastToast().startsWith("Volley error"));
    }
}

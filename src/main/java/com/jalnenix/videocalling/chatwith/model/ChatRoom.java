/*
 * Gson data holder for a chat room. The JSON fields come from the server, while the unannotated
 * fields hold per-screen state that the setters update.
 */
package com.jalnenix.videocalling.chatwith.model;

import androidx.annotation.Keep;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

@Keep
public class ChatRoom implements Serializable {

    @SerializedName("chat_room_id")
    public int chat_room_id;

    @SerializedName("name")
    public String name;

    @SerializedName("image")
    public String image;

    @SerializedName("created_at")
    public String created_at;

    /**
     * A comma-separated word list that ChatActivity keeps in badWords and checks outgoing text
     * against.
     */
    @SerializedName("bad_words")
    public String bad_words;

    public int unreadCount;

    public String lastMessage;

    public int live;


    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }
}

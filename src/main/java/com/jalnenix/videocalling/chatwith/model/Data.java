/*
 * Gson target for the server's response envelope. One class serves several endpoints, so each
 * response fills only the fields it carries and the rest stay at default values. ChatActivity
 * reads chat_room and messages from the room load. DirectChattingActivity reads chats. Because the
 * class is Serializable, a parsed result can also be put in an intent.
 */
package com.jalnenix.videocalling.chatwith.model;

import androidx.annotation.Keep;

import java.io.Serializable;

import unnamed.Chat;
import unnamed.Post;
import unnamed.ChatMessage;
import com.google.gson.annotations.SerializedName;

@Keep
public class Data implements Serializable {

    /**
     * The server's failure flag; callers here do not read it from this class.
     */
    @SerializedName("error")
    public boolean error;


    @SerializedName("blocked_by_you")
    public boolean blocked_by_you;


    @SerializedName("you_blocked")
    public boolean you_blocked;


    /**
     * Text that goes with the response, such as an error description.
     */
    @SerializedName("message")
    public String message;


    @SerializedName("user")
    public User user;


    @SerializedName("user_message")
    public ChatMessage user_message;


    /**
     * The array fields stay null when the response has no such key, so readers must check before
     * wrapping them in a list.
     */
    @SerializedName("user_messages")
    public ChatMessage[] user_messages;


    @SerializedName("chat_rooms")
    public ChatRoom[] chat_rooms;


    @SerializedName("chat_room")
    public ChatRoom chat_room;


    @SerializedName("messages")
    public Message[] messages;


    @SerializedName("posts")
    public Post[] posts;


    @SerializedName("chats")
    public Chat[] chats;


}

package com.jalnenix.videocalling.chatwith.model;

import androidx.annotation.Keep;

import java.io.Serializable;

import unnamed.Chat;
import unnamed.Post;
import unnamed.UserMessage;
import unnamed.y67;

/**
 * One shape for every server response. ChatActivity reads chat_room and messages, and
 * DirectChattingActivity reads chats, so fields an endpoint does not send must not be relied on.
 */
@Keep
public class Data implements Serializable {

    @y67("error")
    public boolean error;


    @y67("blocked_by_you")
    public boolean blocked_by_you;


    @y67("you_blocked")
    public boolean you_blocked;


    @y67("message")
    public String message;


    @y67("user")
    public User user;


    @y67("user_message")
    public UserMessage user_message;


    @y67("user_messages")
    public UserMessage[] user_messages;


    @y67("chat_rooms")
    public ChatRoom[] chat_rooms;


    @y67("chat_room")
    public ChatRoom chat_room;


    @y67("messages")
    public Message[] messages;


    @y67("posts")
    public Post[] posts;


    @y67("chats")
    public Chat[] chats;


}

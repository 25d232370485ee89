/*
 * Chat message model parsed by Gson from room loads and built by hand in ChatActivity from a send
 * response. It is Serializable, so a push broadcast can carry it as an intent extra. The setters
 * only assign fields, and setId writes message_id.
 */
package com.jalnenix.videocalling.chatwith.model;

import androidx.annotation.Keep;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

@Keep
public class Message implements Serializable {


    @SerializedName("message_id")
    public int message_id;

    @SerializedName("message")
    public String message;


    /**
     * Kept as the server's string; nothing here parses it into a date.
     */
    @SerializedName("created_at")
    public String created_at;


    /**
     * Sender of the message, which the adapter can compare with the current user.
     */
    @SerializedName("user")
    public User user;


    public void setCreatedAt(String created_at) {
        this.created_at = created_at;
    }

    public void setId(int id) {
        this.message_id = id;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setUser(User user) {
        this.user = user;
    }
}

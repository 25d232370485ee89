/*
 * Gson fills these fields from the server's JSON keys given in SerializedName, and SessionManager
 * saves this same object as JSON. Renaming a key therefore changes both the wire format and how
 * saved sessions are read back. A key that is missing leaves its field at 0, false or null.
 */
package com.jalnenix.videocalling.chatwith.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A user as the server sends it; is_liked and likes come only with another user's profile.
 */
@Keep
public class User implements Serializable {

    @SerializedName("user_id")
    public int user_id;

    @SerializedName("name")
    public String name;

    @SerializedName("email")
    public String email;

    @SerializedName("profile_image")
    public String profile_image;

    @SerializedName("profile_image_status")
    public int profile_image_status;

    @SerializedName("gender")
    public String gender;

    @SerializedName("gcm_registration_id")
    public String gcm_registration_id;

    @SerializedName("is_liked")
    public boolean is_liked;

    @SerializedName("likes")
    public int likes;

    /**
     * Lets fields be set one at a time, as the tests do before they register a user.
     */
    public User() {
    }

    public User(int user_id, String name, String email) {
        this.user_id = user_id;
        this.name = name;
        this.email = email;
    }
}

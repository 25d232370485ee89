/*
 * Gson data holder for one entry of the blocked-word list, with its id and its word text.
 */
package com.jalnenix.videocalling.chatwith.model;

import androidx.annotation.Keep;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

@Keep
public class BadWord implements Serializable {

    @SerializedName("bad_word_id")
    public int bad_word_id;

    @SerializedName("bad_words")
    public String bad_words;

}

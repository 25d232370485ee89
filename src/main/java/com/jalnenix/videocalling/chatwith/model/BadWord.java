package com.jalnenix.videocalling.chatwith.model;

import androidx.annotation.Keep;

import java.io.Serializable;

import unnamed.y67;

@Keep
public class BadWord implements Serializable {

    @y67("bad_word_id")
    public int bad_word_id;

    @y67("bad_words")
    public String bad_words;

}

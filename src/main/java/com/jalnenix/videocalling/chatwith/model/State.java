/*
 * A Serializable holder for one place; AppUtils.getStates sets id to the place's index within its
 * country's PLACES row.
 */
package com.jalnenix.videocalling.chatwith.model;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * A state or city of a country, listed by StateActivity.
 */
@Keep
public class State implements Serializable {

    public int id;

    public String name;

    public State(int id, String name) {
        this.id = id;
        this.name = name;
    }
}

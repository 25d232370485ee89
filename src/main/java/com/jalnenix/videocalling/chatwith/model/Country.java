/*
 * A Serializable, kept-from-shrinking holder for one country row, so it can travel in an Intent;
 * its id is the state type that AppUtils.getStates turns into places.
 */
package com.jalnenix.videocalling.chatwith.model;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * A country of CountryActivity's list; image is a drawable resource id.
 */
@Keep
public class Country implements Serializable {

    public int id;

    public String name;

    public int image;

    public Country(int id, String name, int image) {
        this.id = id;
        this.name = name;
        this.image = image;
    }
}

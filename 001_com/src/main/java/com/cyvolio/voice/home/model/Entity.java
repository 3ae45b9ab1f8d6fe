/*
 * Abstract Serializable base for home-feed sub-items, carrying a view type and two negative
 * catalog sentinels.
 */
package com.cyvolio.voice.home.model;

import com.google.gson.annotations.Expose;
import com.cyvolio.voice.util.INoProguard;

import java.io.Serializable;

public abstract class Entity implements INoProguard, Serializable {

    public static final int CATALOG_LOADING = -1;
    public static final int CATALOG_NO_MORE = -2;

    @Expose(serialize = false, deserialize = false)
    public int viewType;
}

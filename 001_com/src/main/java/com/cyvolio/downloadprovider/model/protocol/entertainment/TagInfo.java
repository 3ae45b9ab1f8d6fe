package com.cyvolio.downloadprovider.model.protocol.entertainment;

/** A tag the user can like: its id (sent on submit), its name, and whether it is chosen. */
public class TagInfo {
    public String id;
    public String name;
    public boolean selected;
}

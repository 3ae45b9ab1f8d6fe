package com.cyvolio.downloadprovider.model;

/** A page the user collected: title, address and kind (0: a web page). */
public class CollectItem {
    public String title;
    public String url;
    public int type;
}

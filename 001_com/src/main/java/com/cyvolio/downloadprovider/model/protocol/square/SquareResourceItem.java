package com.cyvolio.downloadprovider.model.protocol.square;

/** A resource of the square's friend or editor row: its picture, title, who shared it, its page. */
public class SquareResourceItem {
    public String imageUrl;
    public String title;
    public String friendName;
    public String detailUrl;
}

package com.cyvolio.downloadprovider.contentpublish.graphics.bean;

/** A topic a photo post is filed under: its id and its name. */
public class PublishTag {
    public String id;
    public String name;

    public PublishTag(String id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}

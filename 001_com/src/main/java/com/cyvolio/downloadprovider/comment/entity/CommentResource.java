package com.cyvolio.downloadprovider.comment.entity;

/** The resource a comment list belongs to: its type, resource id (gcid) and source id. */
public class CommentResource {
    public final int type;
    public final String resourceId;
    public final String sourceId;

    public CommentResource(int type, String resourceId, String sourceId) {
        this.type = type;
        this.resourceId = resourceId;
        this.sourceId = sourceId;
    }
}

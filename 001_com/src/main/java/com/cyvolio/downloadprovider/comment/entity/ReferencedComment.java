package com.cyvolio.downloadprovider.comment.entity;

/** The parent comment a reply quotes: its id (-1 once the parent is deleted) and its writer. */
public class ReferencedComment {
    public long id;
    public String content;
    public long userId;
    public String userName;
    public String userAvatar;
}

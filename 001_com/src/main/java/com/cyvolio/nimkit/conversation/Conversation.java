package com.cyvolio.nimkit.conversation;

/** A private conversation: with whom, the last message, when, and how many are unread. */
public class Conversation {
    public String id;
    public String lastFrom;
    public String content;
    public long time;
    public int unreadCount;
}

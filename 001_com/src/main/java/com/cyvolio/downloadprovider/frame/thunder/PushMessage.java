package com.cyvolio.downloadprovider.frame.thunder;

/** A message pushed to the app: its type (11: a movie) and content. */
public class PushMessage {
    public int type;
    public Object content;
}

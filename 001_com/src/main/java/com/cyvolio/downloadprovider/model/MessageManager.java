package com.cyvolio.downloadprovider.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages pushed to the app that a screen still has to take up, by type (the movie screen
 * reads type 11, a movie to start from). Nothing in this version posts one, so the lists are empty.
 */
public class MessageManager {
    private static final MessageManager INSTANCE = new MessageManager();

    private final List<com.cyvolio.downloadprovider.frame.thunder.PushMessage> messages =
            new ArrayList<com.cyvolio.downloadprovider.frame.thunder.PushMessage>();

    public static MessageManager getInstance() {
        return INSTANCE;
    }

    /** The held messages of this type, oldest first. */
    public synchronized List getMessages(int type) {
        List<com.cyvolio.downloadprovider.frame.thunder.PushMessage> of = new ArrayList<com.cyvolio.downloadprovider.frame.thunder.PushMessage>();
        for (com.cyvolio.downloadprovider.frame.thunder.PushMessage message : messages) {
            if (message.type == type) {
                of.add(message);
            }
        }
        return of;
    }
}

package com.cyvolio.fileexplorer.video;

/** Whether the chat app's videos were found on the storage, and whether the user hid their tag. */
public class WeixinVideoEvent {
    public final boolean found;
    public final boolean hidden;

    public WeixinVideoEvent(boolean found, boolean hidden) {
        this.found = found;
        this.hidden = hidden;
    }
}

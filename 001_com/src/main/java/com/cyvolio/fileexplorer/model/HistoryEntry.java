package com.cyvolio.fileexplorer.model;

/** A folder that was left, with the list's first visible row and its offset. */
public class HistoryEntry {
    public final String path;
    public final int position;
    public final int top;

    public HistoryEntry(String path, int position, int top) {
        this.path = path;
        this.position = position;
        this.top = top;
    }
}

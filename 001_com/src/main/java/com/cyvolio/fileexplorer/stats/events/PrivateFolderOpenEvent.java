package com.cyvolio.fileexplorer.stats.events;

/** A statistics event of the private folder. */
public class PrivateFolderOpenEvent {
    @Override
    public String toString() {
        return "PrivateFolderOpenEvent";
    }
}

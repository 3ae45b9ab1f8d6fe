package com.cyvolio.fileexplorer.stats.events;

/** A statistics event of the private folder. */
public class LockCreatedEvent {
    @Override
    public String toString() {
        return "LockCreatedEvent";
    }
}

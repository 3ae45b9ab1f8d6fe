package com.cyvolio.fileexplorer.stats.events;

/** A lock screen was shown, from where. */
public class CreateLockShowEvent {
    public final String from;

    public CreateLockShowEvent(String from) {
        this.from = from;
    }

    @Override
    public String toString() {
        return "CreateLockShowEvent " + from;
    }
}

package com.cyvolio.fileexplorer.stats.events;

/** A lock screen was shown, from where. */
public class VerifyLockShowEvent {
    public final String from;

    public VerifyLockShowEvent(String from) {
        this.from = from;
    }

    @Override
    public String toString() {
        return "VerifyLockShowEvent " + from;
    }
}

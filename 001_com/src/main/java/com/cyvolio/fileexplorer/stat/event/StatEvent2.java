package com.cyvolio.fileexplorer.stat.event;

/** A statistics event and what it is about. */
public class StatEvent2 {
    public final String value;

    public StatEvent2(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "StatEvent2 " + value;
    }
}

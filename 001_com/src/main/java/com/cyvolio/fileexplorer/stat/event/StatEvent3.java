package com.cyvolio.fileexplorer.stat.event;

/** A statistics event and what it is about. */
public class StatEvent3 {
    public final String value;

    public StatEvent3(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "StatEvent3 " + value;
    }
}

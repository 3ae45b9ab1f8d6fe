package com.cyvolio.fileexplorer.stat.event;

/** A statistics event and what it is about. */
public class ClickEvent {
    public final String value;

    public ClickEvent(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "ClickEvent " + value;
    }
}

package com.cyvolio.tdlive.util;

import java.util.concurrent.CopyOnWriteArrayList;

/** A set of listeners that an event is fired to, each in turn; one may remove itself meanwhile. */
public class ListenerSet<T> {

    public interface Event<T> {
        void onFireEvent(T listener, Object... data);
    }

    private final CopyOnWriteArrayList<T> listeners = new CopyOnWriteArrayList<T>();

    public void add(T listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void remove(T listener) {
        listeners.remove(listener);
    }

    public void clear() {
        listeners.clear();
    }

    public int size() {
        return listeners.size();
    }

    public void fire(Event<T> event, Object... data) {
        for (T l : listeners) {
            event.onFireEvent(l, data);
        }
    }
}

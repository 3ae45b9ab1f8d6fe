package com.cyvolio.downloadprovider.model.protocol.notification;

import java.util.concurrent.CopyOnWriteArrayList;

/** The listeners of the protocol's controls (the group index adds itself while it is shown). */
public class ProtocolNotifier {
    private static final ProtocolNotifier INSTANCE = new ProtocolNotifier();
    private final CopyOnWriteArrayList<ProtocolListener> listeners = new CopyOnWriteArrayList<ProtocolListener>();

    public static ProtocolNotifier getInstance() {
        return INSTANCE;
    }

    public void addListener(ProtocolListener listener) {
        listeners.addIfAbsent(listener);
    }

    public void removeListener(ProtocolListener listener) {
        listeners.remove(listener);
    }
}

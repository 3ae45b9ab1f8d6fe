package com.cyvolio.downloadprovider.model.protocol.listener;

/** Marks a screen that waits for protocol answers (they reach it through its own handlers). */
public interface ProtocolListener {
}

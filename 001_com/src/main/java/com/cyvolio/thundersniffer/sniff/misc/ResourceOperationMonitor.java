package com.cyvolio.thundersniffer.sniff.misc;

/** Watches the operations on a sniffed resource group; set on and read from the group only. */
public interface ResourceOperationMonitor {
}

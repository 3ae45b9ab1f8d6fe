package com.cyvolio.downloadprovider.adhoc.core;

import telvodor.wirelessadhocnetwork.IAdhocNetworkGroupListenInterface;

/**
 * A screen that follows the group: created, joined, left or dissolved, and who is in it. The
 * calls come from the network's threads.
 */
public interface AdhocGroupListener extends IAdhocNetworkGroupListenInterface.IGroupStatusListener {
}

package com.cyvolio.downloadprovider.adhoc.core;

import java.util.List;

/**
 * The stations found nearby (IAdhocNetworkInterface.StationInfo), with their count.
 */
public interface GroupMembersListener {
	void onStationListChanged(int size, List stations);
}

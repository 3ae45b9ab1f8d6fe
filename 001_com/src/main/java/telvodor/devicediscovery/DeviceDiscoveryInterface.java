package telvodor.devicediscovery;

import android.content.Context;

import java.util.List;

import telvodor.hubbackagent.HubBackagent;
import telvodor.multicast.MulticastInterface;
import telvodor.wirelessadhocnetwork.IAdhocNetworkInterface;
import telvodor.wirelessadhocnetwork.StationInfoListStorage;

/**
 * Finding the stations nearby: through the hub and, on Wi-Fi, by multicast on the network
 * (DeviceDiscoveryLogicHandler does the work on its own thread).
 */
public interface DeviceDiscoveryInterface {

	/** NORMAL logs out from the hub first; DISMISS stops at once (the network is gone). */
	enum UNINIT_DEVICE_DISCOVERY_REASON_CODE {
		UNINIT_FOR_NORMAL, UNINIT_FOR_DISMISS
	}

	/** status: 0 the hub could not be set up, 1 logged in, 2 to 4 the hub's errors. */
	interface DeviceDiscoveryInitResultListener {
		void onDeviceDiscoveryInitResult(int status, Object para);
	}

	interface GetNearbyDeviceListResultListener {
		void onGetNearbyDeviceListResult(int status, List<IAdhocNetworkInterface.StationInfo> stationList);
	}

	boolean init(Context context, String localUserName, HubBackagent hubBackagent,
			StationInfoListStorage stationInfoListStorage, MulticastInterface multicastInterface,
			DeviceDiscoveryInitResultListener initResultListener, GetNearbyDeviceListResultListener getListListener);

	void uninit(UNINIT_DEVICE_DISCOVERY_REASON_CODE reasonCode);

	boolean getNearbyDeviceList(double distance);
}

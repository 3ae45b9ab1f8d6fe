/*
 * Describes the local device as a TelvoDorP2sCommands.tagStationInfo message built from the device
 * id, the user id and the current Wi-Fi and network state. getLocalStationInfo queries every value
 * afresh on each call. updateLocalStationInfo instead snapshots the values into fields, and
 * generateLocalStationInfo later copies them into a message with a distance and same-WLAN flag
 * supplied by the caller. init must run first, since it creates the Wi-Fi wrapper and fills the
 * cached device id.
 */
package telvodor.deviceutility;

import android.content.Context;

import telvodor.devicediscovery.command.TelvoDorP2sCommands;

public class LocalPartInfoCollector {
	private XLWifiManager mWifiManager = null;
	private Context mContext = null;
	private String mUserId = null;
	//==== common ====
	private String mDeviceId = "";
	//==== only for wifi ====
	private String mSSID = "";
	/**
	 * These defaults stand until updateLocalStationInfo runs, so a message generated earlier
	 * carries empty strings, ability 0 and net type -2.
	 */
	private String mBSSID = "";
	private String mInnatIp = "";
	private int mWirelessAbility = 0;
	private int mNetType = -2;

	/**
	 * userId must be non-null, because copying it through new String throws NullPointerException
	 * on null.
	 */
	public LocalPartInfoCollector(Context context, String userId) {
		mContext = context;
		mUserId = new String(userId);
	}
	
	public void init() {
		mWifiManager = new XLWifiManager();
		if (null != mWifiManager) {
			mWifiManager.init(mContext);
			mDeviceId = TelvoDorUtility.getDeviceId(mContext);
		}
	}
	
	public void uninit() {
		mWifiManager.uninit();
		mWifiManager = null;
	}

	/**
	 * Reads every field live, so init must have run; distance is fixed at -1 and the same-WLAN
	 * flag is left unset.
	 */
	public TelvoDorP2sCommands.tagStationInfo getLocalStationInfo() {
		TelvoDorP2sCommands.tagStationInfo.Builder stationInfoBuilder = TelvoDorP2sCommands.tagStationInfo.newBuilder();
		stationInfoBuilder.setStationId(TelvoDorUtility.getDeviceId(mContext));
		stationInfoBuilder.setExternalId(mUserId);
		stationInfoBuilder.setBssidAddr(mWifiManager.getBSSID());
		stationInfoBuilder.setSsidAddr(mWifiManager.getSSID());
		stationInfoBuilder.setDistance(-1.0);	// unknown
		stationInfoBuilder.setInnatIp(TelvoDorUtility.getLocalIpAddress(mContext));
		stationInfoBuilder.setWirelessAbility(TelvoDorUtility.buildWirelessAbility(mContext));
		stationInfoBuilder.setNetType(TelvoDorUtility.getNetType(mContext));
		return stationInfoBuilder.build();
	}
	
	public void updateLocalStationInfo() {
		if (null != mWifiManager) {
			mBSSID = mWifiManager.getBSSID();
			mSSID = mWifiManager.getSSID();
			mInnatIp = TelvoDorUtility.getLocalIpAddress(mContext);
			mWirelessAbility = TelvoDorUtility.buildWirelessAbility(mContext);
			mNetType = TelvoDorUtility.getNetType(mContext);
		}
	}
	
	public TelvoDorP2sCommands.tagStationInfo generateLocalStationInfo(double relaviteDistance, boolean isInSameWlan) {
		TelvoDorP2sCommands.tagStationInfo.Builder stationInfoBuilder = TelvoDorP2sCommands.tagStationInfo.newBuilder();
		stationInfoBuilder.setStationId(mDeviceId);
		stationInfoBuilder.setExternalId(mUserId);
		stationInfoBuilder.setBssidAddr(mBSSID);
		stationInfoBuilder.setSsidAddr(mSSID);
		stationInfoBuilder.setDistance(relaviteDistance);
		stationInfoBuilder.setInnatIp(mInnatIp);
		stationInfoBuilder.setWirelessAbility(mWirelessAbility);
		stationInfoBuilder.setNetType(mNetType);
		stationInfoBuilder.setIsSamewlan(isInSameWlan);
		return stationInfoBuilder.build();
	}
	
}

/*
 * Builds station-info messages that describe the local device: device id, user id, Wi-Fi BSSID and
 * SSID, local IP, wireless ability and network type. init() must run first, since it creates the
 * Wi-Fi manager and reads the device id. getLocalStationInfo queries every value live on each
 * call. updateLocalStationInfo instead caches those values in fields, and generateLocalStationInfo
 * builds a message from that cache plus caller-supplied distance and group data. uninit() releases
 * the Wi-Fi manager and sets it to null.
 */
package telvodor.multicast;

import android.content.Context;

import telvodor.devicediscovery.command.TelvoDorP2sCommands;
import telvodor.deviceutility.XLWifiManager;
import telvodor.deviceutility.TelvoDorUtility;

public class LocalPartInfoCollector {

	private XLWifiManager	mWifiManager = null;
	private Context 		mContext = null;
	private String 			mUserId = null;

	private String mDeviceId = "", mSSID= "", mBSSID = "" , mInnatIp="";
	/**
	 * Until updateLocalStationInfo runs, the cached strings stay empty, the ability stays 0 and
	 * the net type stays -2.
	 */
	private int mWirelessAbility = 0 , mNetType = -2;
	
	public LocalPartInfoCollector(Context context, String userId) {
		mContext = context;
		// A null userId throws NullPointerException here.
		mUserId = new String(userId);
	}
	
	public void init(){
		mWifiManager = new XLWifiManager();
		if(mWifiManager != null){
			mWifiManager.init(mContext);
			// The device id is read once here and reused by generateLocalStationInfo.
			mDeviceId = TelvoDorUtility.getDeviceId(mContext);
		}
	}
	
	public void uninit(){
		// This needs a prior init(), because mWifiManager is null otherwise.
		mWifiManager.uninit();
		mWifiManager = null;
	}
	
	public TelvoDorP2sCommands.tagStationInfo getLocalStationInfo(){
		TelvoDorP2sCommands.tagStationInfo.Builder builder = TelvoDorP2sCommands.tagStationInfo.newBuilder();
		builder.setStationId( TelvoDorUtility.getDeviceId(mContext) );
		builder.setExternalId( mUserId);
		// The Wi-Fi manager is used without a null check, so this call needs init() first.
		builder.setBssidAddr(mWifiManager.getBSSID());
		builder.setSsidAddr(mWifiManager.getSSID());
		// Distance is fixed at -1.0 here, while generateLocalStationInfo takes the caller's value.
		builder.setDistance(-1.0);
		builder.setInnatIp(TelvoDorUtility.getLocalIpAddress(mContext));
		builder.setWirelessAbility(TelvoDorUtility.buildWirelessAbility(mContext));
		builder.setNetType(TelvoDorUtility.getNetType(mContext));
		
		return builder.build();
	}
	
	public void updateLocalStationInfo()
	{
		// Without init() this does nothing and the cached defaults are kept.
		if(mWifiManager != null){
			mBSSID = mWifiManager.getBSSID();
			mSSID = mWifiManager.getSSID();
			mInnatIp = TelvoDorUtility.getLocalIpAddress(mContext);
			mWirelessAbility = TelvoDorUtility.buildWirelessAbility(mContext);
			mNetType = TelvoDorUtility.getNetType(mContext);
		}
	}
	
	/**
	 * Values come from the last updateLocalStationInfo call, not from live queries, and the group
	 * info is attached only when groupBasicInfo is non-null.
	 */
	public TelvoDorP2sCommands.tagStationInfo generateLocalStationInfo(double relaviteDistance, boolean isInSameWlan, String groupId, TelvoDorP2sCommands.tagGroupBasicInfo groupBasicInfo)
	{
		TelvoDorP2sCommands.tagStationInfo.Builder 
		builder = TelvoDorP2sCommands.tagStationInfo.newBuilder();
		
		
		builder.setStationId( mDeviceId );
		builder.setExternalId( mUserId );
		builder.setBssidAddr( mBSSID );
		builder.setSsidAddr( mSSID);
		builder.setDistance( relaviteDistance);
		builder.setInnatIp( mInnatIp);
		builder.setWirelessAbility( mWirelessAbility );
		builder.setNetType(mNetType);
		builder.setIsSamewlan(isInSameWlan);
		builder.setGroupId(groupId);
		
		if( groupBasicInfo != null){
			TelvoDorP2sCommands.tagGroupInfo.Builder builderGroupInfo = TelvoDorP2sCommands.tagGroupInfo.newBuilder();
			builderGroupInfo.setGroupBasicInfo(groupBasicInfo);
			builder.setGroupInfo( builderGroupInfo.build() );
		}
		
		return builder.build();
	}

}

/*
 * Internal station record (ID, user name, IP, listen port, Wi-Fi ability) with a Parcel-based byte
 * encoding and a conversion to the public StationBasicInfo. encode writes the ID, name, IP and
 * port in a fixed order, and decode reads them back in that same order. mWifiAbility is not
 * encoded, so a decoded object keeps the default of 1.
 */
package telvodor.wirelessadhocnetwork;

import android.os.Parcel;

public class InternalStationInfo {
	private String mStationId = new String();
	private String mUserName = new String();
	private String mIp = new String();
	/**
	 * These defaults stay in place unless a setter or decode replaces them.
	 */
	private int mListenPort = 35496;
	private int mWifiAbility = 1;
	
	// 获取 IGroupStatusListener.StationBasicInfo
	public IAdhocNetworkGroupListenInterface.IGroupStatusListener.StationBasicInfo getStationBasicInfo() {
		IAdhocNetworkGroupListenInterface.IGroupStatusListener.StationBasicInfo basicInfo = new IAdhocNetworkGroupListenInterface.IGroupStatusListener.StationBasicInfo();

		// new String throws on null, so the ID and user name must be non-null here.
		basicInfo.mStationId = new String(this.mStationId);
		basicInfo.mUserInfo = new String(this.mUserName);
		
		return basicInfo;
	}
	
	@Override
	public String toString() {
		String formatter = "";
		// Returns an empty string if the ID, name or IP is null.
		if (this.mStationId != null 
				&& this.mUserName != null
				&& this.mIp != null) {
			formatter = "[mStationId=" + this.mStationId + ", " 
					+ "mUserName=" + this.mUserName + ", "
					+ "mIp=" + this.mIp + ", "
					+ "mListenPort=" + this.mListenPort + "]";	
		}
		
		return formatter;
	}
	
	public byte[] encode() {
		Parcel par = Parcel.obtain();
		// The field order here is the contract decode relies on; changing it breaks decoding of
		// existing bytes.
		par.writeString(this.mStationId);
		par.writeString(this.mUserName);
		par.writeString(this.mIp);
		par.writeInt(this.mListenPort);
		
		return par.marshall();
	}
	
	public static InternalStationInfo decode(byte[] data) {
		Parcel par = Parcel.obtain();
		par.unmarshall(data, 0, data.length);
		// unmarshall leaves the position at the end of the data; without the reset, the reads
		// would start past it.
		par.setDataPosition(0);
		InternalStationInfo info = null;
		
		try {
			info = new InternalStationInfo();
			info.mStationId = par.readString();
			info.mUserName = par.readString();
			info.mIp = par.readString();
			info.mListenPort = par.readInt();
		} catch (Exception e) {
			info = null;
		}
		
		return info;
	}
	
	public String getStationId() {
		return mStationId;
	}
	
	public void setStationId(String stationId) {
		this.mStationId = stationId;
	}
	
	public final String getUserName() {
		return mUserName;
	}
	
	public void setUserName(String userName) {
		this.mUserName = userName;
	}
	
	public final String getIp() {
		return mIp;
	}
	
	public void setIp(String ip) {
		this.mIp = ip;
	}
	
	public final int getListenPort() {
		return mListenPort;
	}
	
	public void setListenPort(int listenPort) {
		this.mListenPort = listenPort;
	}
	
	public final int getWifiAbility() {
		return mWifiAbility;
	}
	
	public void setWifiAbility(int wifiAbility) {
		this.mWifiAbility = wifiAbility;
	}
}

/*
 * Combines the channel, group and group-listen interfaces into one entry point. It adds lifecycle
 * (init and uninit), nearby-station lookup and local device info. init takes the principal and
 * four listeners at once. Status and network changes come through IAdhocNetworkListener, and
 * nearby results come through IGetNearByDeviceListListener.
 */
package telvodor.wirelessadhocnetwork;

import android.content.Context;

import java.util.List;

public interface IAdhocNetworkInterface extends IAdhocNetworkChannelInterface, IAdhocNetworkGroupInterface, IAdhocNetworkGroupListenInterface {
	// 台站设备信息
	static class StationDeviceInfo {
		public String mStationId;  // 该台站ID
		public String mUserName;  // 该台站用户名
		public double mDistance;  // 距离该台站距离
		public boolean mCanDirectConnect;  // 可直接建立链路链接,由双模协商出来
		public String mNetInfo;  // 该台站所处的网络信息
	}
	
	static class StationInfo {
		/**
		 * Both fields start non-null, so an empty mGroupId means no known group rather than a
		 * missing value.
		 */
		public StationDeviceInfo mStationDeviceInfo = new StationDeviceInfo();  // 该台站设备信息
		public String mGroupId = new String();  // 该台站所在分组信息(为空表示不知道或未加入任何分组)
	}

	// 初始化Android WirelessAdhocNetwork
	boolean init(Context pContext, String principal, IAdhocNetworkListener networkListener, IGetNearByDeviceListListener listListener, 
			IGroupStatusListener listener, IAdhocAcceptChannelListener channelListener);
	
	interface IAdhocNetworkListener {
		static final public int ADHOC_STATUS_UNINITED = -1;					// Adhoc模块未初始化
		static final public int ADHOC_STATUS_INIT_SUCCESS = 0;				// Adhoc初始化成功
		static final public int ADHOC_STATUS_INIT_FAILED = 1;				// Adhoc初始化失败
		static final public int ADHOC_STATUS_LOGIN_SUCCESS = 2;				// Adhoc登录成功
		static final public int ADHOC_STATUS_LOGIN_FAILED = 3;				// Adhoc登录失败
		static final public int ADHOC_STATUS_IN_PRIVATE_NETWORK = 4;		// Adhoc进入私有网络
		
		/**
		 * ConnectivityReceiver.checkNetType produces exactly these NET_TYPE values, and
		 * ConnectivityReceiver sends the two REASON codes below.
		 */
		static final public int ADHOC_NET_TYPE_NONE = 0;					// 无网络连接
		static final public int ADHOC_NET_TYPE_MOBILE = 1;					// 移动网络
		static final public int ADHOC_NET_TYPE_WIFI = 2;					// WIFI
		
		static final public int ADHOC_REASON_CODE_NETWORK_CHANGED = 0;		// 网络变化
		static final public int ADHOC_REASON_CODE_NETWORK_CONGESTION = 1;	// 网络拥塞
		
		void onAdhocStatusChange(int status, int detail);
		
		void onAdhocNetworkChanged(int reasonCode, int netType);
	}
	
	// 反初始化Android WirelessAdhocNetwork
	void uninit();
	
	// 获取附近台站信息
	boolean getNearbyStationList(double distance);
	
	interface IGetNearByDeviceListListener {
		static final int ADHOC_GETLIST_FAILED_DEVICE_DISCOVERY_NO_INIT = 0;	// 该设备未初始化成功
		static final int ADHOC_GETLIST_FAILED_SO_FREQUENTLY = 1;			// 获取列表太频繁
		static final int ADHOC_GETLIST_FAILED_NETWORK_ERROR = 2;			// 获取列表网络错误
		static final int ADHOC_GETLIST_FAILED_NO_STATION_FOUND = 3;			// 该范围内未发现附近台站
		/**
		 * Unknown is -1 while 0 is a specific failure, so no code here stands for success.
		 */
		static final int ADHOC_GETLIST_FAILED_UNDEFINE = -1;      			// 未知错误
		
		void onGetNearbyDeviceListSuccess(List<StationInfo> nearbyStations);
		
		void onGetNearbyDeviceListFailed(int errorCode);
	}

	// 获取本地设备信息
	StationDeviceInfo getLocalDeviceInfo();
}

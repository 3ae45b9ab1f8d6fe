/*
 * Wraps the platform WifiManager for reading the current connection, scanning, holding Wi-Fi and
 * wake locks, and adding, updating, connecting to and deleting saved networks. init must run
 * before any other method, because nearly every call dereferences the WifiManager it fetches.
 * connectAp is the main path: it writes static-IP settings and looks up a saved configuration by
 * quoted SSID through getApWifiConfiguration. It then creates or updates that configuration with a
 * priority above every enabled network from getLastPriority, and finally saves, enables and
 * reassociates. getCurrentWifiConnectInfo reads the same settings back into a WifiConnectInfo.
 */
package telvodor.deviceutility;

import android.content.ContentResolver;
import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.PowerManager;
import android.provider.Settings;

import java.util.Iterator;
import java.util.List;

import telvodor.tools.XL_Log;

public class XLWifiManager{
	private XL_Log mLog = new XL_Log(XLWifiManager.class);
	private WifiManager mWifiManager = null;
	private Context mContext = null;
	/**
	 * Both locks are created lazily by lock() and are reference-counted, so each lock() needs a
	 * matching unlock().
	 */
	WifiManager.WifiLock mWifiLock = null;
	PowerManager.WakeLock mWakeLock = null;

	public void init(Context context) {
		mWifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		mContext = context;
		assert null != mWifiManager;
	}

	public void uninit() {
		mWifiManager = null;
	}

	WifiManager getWifiManager() {
		return mWifiManager;
	}

	public boolean isWifiEnabled() {
		return mWifiManager.isWifiEnabled();
	}

	public void setWifiEnabled(boolean isEnabled) {
		// Toggles only when the state differs, so repeating a request issues no second call.
		if (mWifiManager.isWifiEnabled() != isEnabled) {
			mWifiManager.setWifiEnabled(isEnabled);
		}
	}
    // for android.permission.CHANGE_NETWORK_STATE
	public boolean disconnect() {
		return mWifiManager.disconnect();
	}
	public boolean disconnectWifi() {
		// The current network is disabled before disconnecting, so the system does not reconnect
		// to it on its own. The method returns false when there is no connection info or when the
		// network id is -1, meaning no current network.
		WifiInfo info = mWifiManager.getConnectionInfo();
		if (info != null) {
			int connectedNetId = info.getNetworkId();
			mLog.info("disConnectWifi connectedNetId=" + connectedNetId);
			if(connectedNetId != -1){
				mWifiManager.disableNetwork(connectedNetId);
				return mWifiManager.disconnect();
			}
		}
		return false;
	}

	public String getSSID() {
		// Returns an empty string rather than null when Wi-Fi is off, when there is no connection
		// info, or when the SSID is null, so callers can use the result directly.
		if (!mWifiManager.isWifiEnabled()) {
			return "";
		}
		String SSID = null;
		WifiInfo info = mWifiManager.getConnectionInfo();
		if (null != info) {
			SSID = info.getSSID();
		}
		if (null == SSID) {
			SSID = "";
		}
		return SSID;
	}

	public String getBSSID() {
		if (!mWifiManager.isWifiEnabled()) {
			return "";
		}
		String bssid = null;
		WifiInfo info = mWifiManager.getConnectionInfo();
		if (null != info) {
			bssid = info.getBSSID();
		}
		if (null == bssid) {
			bssid = "";
		}
		return bssid;
	}

	public DhcpInfo getDhcpInfo() {
		return mWifiManager.getDhcpInfo();
	}

	public boolean startScan() {
		mLog.debug("startScan");
		return mWifiManager.startScan();
	}

	public List<ScanResult> getScanResults() {
		return mWifiManager.getScanResults();
	}

	// for android.permission.WAKE_LOCK
	public void lock() {
		if (mWifiLock == null) {
			mWifiLock = mWifiManager.createWifiLock(toString());
			mWifiLock.setReferenceCounted(true);
		}
		if (mWakeLock == null) {
			PowerManager pMgr = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
			mWakeLock = pMgr.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, toString());
			mWakeLock.setReferenceCounted(true);
		}
		// The wake lock is taken before the Wi-Fi lock, and both use this object's toString() as
		// tag; each call adds one count to each lock.
		mWakeLock.acquire();
		mWifiLock.acquire();
	}

	public void unlock() {
		if (mWifiLock != null) {
			// Releases one count per lock; calling unlock more often than lock only logs an error.
			if (mWifiLock.isHeld()) {
				mWifiLock.release();
			} else{
				mLog.error("mWifiLock.isHeld() == false");
			}
		}
		if (mWakeLock != null) {
			if (mWakeLock.isHeld()) {
				mWakeLock.release();
			} else {
				mLog.error("mWakeLock.isHeld() == false");
			}
		}
	}

	// writes the static ip settings to Settings.System, then adds or updates the network and connects to it
	public boolean connectAp(TelvoDorUtility.WifiConnectInfo wifiConnectInfo, boolean useExistingCfg, String apCapabilities) {
		mLog.info("connectAp wifiConnectInfo=" + wifiConnectInfo.toString() + " useExistingCfg=" + useExistingCfg + " apCapabilities=" + apCapabilities);
		boolean ret = false;
		// When Wi-Fi is enabled and already connected to the requested SSID, the method returns
		// true without touching settings or configurations.
		if (mWifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLED
				&& wifiConnectInfo.getSSID().equals(mWifiManager.getConnectionInfo().getSSID())) {
			ret = true;
		} else {
			try {
				// A failure writing any static-IP setting is logged and the connection attempt
				// continues; null string fields leave their stored value unchanged.
				ContentResolver contentResolver = mContext.getContentResolver();
				Settings.System.putInt(contentResolver, Settings.System.WIFI_USE_STATIC_IP, wifiConnectInfo.getUseStaticIp());
				if (wifiConnectInfo.getLocalIp() != null) {
					Settings.System.putString(contentResolver, Settings.System.WIFI_STATIC_IP, wifiConnectInfo.getLocalIp());
				}
				if (wifiConnectInfo.getGateWay() != null) {
					Settings.System.putString(contentResolver, Settings.System.WIFI_STATIC_GATEWAY, wifiConnectInfo.getGateWay());
				}
				if (wifiConnectInfo.getNetMask() != null) {
					Settings.System.putString(contentResolver, Settings.System.WIFI_STATIC_NETMASK, wifiConnectInfo.getNetMask());
				}
				if (wifiConnectInfo.getDns1Ip() != null) {
					Settings.System.putString(contentResolver, Settings.System.WIFI_STATIC_DNS1, wifiConnectInfo.getDns1Ip());
				}
				if (wifiConnectInfo.getDns2Ip() != null) {
					Settings.System.putString(contentResolver, Settings.System.WIFI_STATIC_DNS2, wifiConnectInfo.getDns2Ip());
				}
			}catch(Exception e){
				mLog.error("set Settings.System error=" + e.toString());
				e.printStackTrace();
			}
			// The lookup runs before the non-existing branch wraps the SSID in quotes, because
			// getApWifiConfiguration adds its own quotes.
			int networkId = getApWifiConfiguration(wifiConnectInfo.getSSID());
			mLog.debug("getApWifiConfiguration networkId=" + networkId);
			WifiConfiguration wifiConfig;
			if(useExistingCfg){
				//just to reconnect which already exists in the list: new add(or just modify the priority)
				if (networkId == -1) {
					// With no saved configuration, the method only reassociates and returns at
					// once, skipping save and enable.
					ret = mWifiManager.reassociate();
					mLog.debug("connectAp useExistingCfg ret = " + ret);
					return ret;
				} else {
					// A fresh configuration carries only the id and a priority one above the
					// highest enabled one; for example, enabled priorities 3 and 5 give 6. If
					// updateNetwork returns -1, the old id is kept.
					wifiConfig = new WifiConfiguration();
					wifiConfig.networkId = networkId;
					wifiConfig.priority = getLastPriority() + 1;	//max priority
					int newNetworkId = mWifiManager.updateNetwork(wifiConfig);
					if(newNetworkId != -1) {
						networkId = newNetworkId;
					}
					mLog.debug("connectAp useExistingCfg update WifiConfiguration networkId=" + networkId + ", newNetworkId=" + newNetworkId);
				}
			} else{
				//add net to the list and connect to it: new add or update
				wifiConnectInfo.setSSID("\"" + wifiConnectInfo.getSSID() + "\"");
				wifiConnectInfo.setSharedKey("\"" + wifiConnectInfo.getSharedKey() + "\"");
				wifiConfig = TelvoDorUtility.createWifiConfig(wifiConnectInfo, TelvoDorUtility.AuthenticateType.AUTHENTICATE_TYPE_USE_AP_CAPABILITIES, apCapabilities);
				// Keeps whichever is higher: the created configuration's own priority or one above
				// every enabled network.
				wifiConfig.priority = Math.max(getLastPriority() + 1, wifiConfig.priority);	//max priority
				if(networkId == -1){
					networkId = mWifiManager.addNetwork(wifiConfig);
					mLog.debug("connectAp newAp addNetwork WifiConfiguration networkId=" + networkId);
				} else {
					wifiConfig.networkId = networkId;
					int newNetworkId = mWifiManager.updateNetwork(wifiConfig);
					if(newNetworkId != -1) {
						networkId = newNetworkId;
					}
					mLog.debug("connectAp NewAp update WifiConfiguration networkId=" + networkId + ", newNetworkId=" + newNetworkId);
				}
			}
			mWifiManager.saveConfiguration();
			mLog.debug("connectAp saveConfiguration networkId=" + networkId + ", wifiConfig=" + wifiConfig.toString());
			boolean enableNetworkResult = mWifiManager.enableNetwork(networkId, true);
			// Short-circuits, so reassociate runs only if enableNetwork succeeded; passing true to
			// enableNetwork also disables the other saved networks.
			ret = enableNetworkResult && mWifiManager.reassociate();
			mLog.info("connectAp ssid=" + wifiConnectInfo.getSSID() + ", ret=" + ret + ", enableNetworkResult=" + enableNetworkResult);
		}
		return ret;
	}

    /**
     * Delete the saved wifi configuration for the given SSID.
     */
	public boolean deleteWifiConfig(String wifiName) {
		mLog.info("deleteWifiConfig wifiName=" + wifiName);
		boolean  ret = false;
		int netWorkId = getApWifiConfiguration(wifiName);
		// A true result means a matching configuration was found and removal was requested.
		if (netWorkId != -1 && mWifiManager != null) {
			mWifiManager.removeNetwork(netWorkId);
			ret = true;
		}
		return ret;
	}

	//rule out disabled nets
	private int getLastPriority() {
		// Finds the highest priority among non-disabled configurations, or 0 when there are none
		// or the list is null. For example, priorities 3 (enabled), 7 (disabled) and 5 (enabled)
		// give 5.
		int priority = 0;
		List<WifiConfiguration> configs = mWifiManager.getConfiguredNetworks();
		if (configs != null) {
			Iterator<WifiConfiguration> it = configs.iterator();
			while (it.hasNext()) {
				WifiConfiguration config = it.next();
				if (config != null && config.status != WifiConfiguration.Status.DISABLED) {
					mLog.info("getLastPriority ssid=" + config.SSID + ", status=" + config.status + ", priority=" + config.priority);
					if (config.priority > priority) {
						priority = config.priority;
					}
				}
			}
		}
		mLog.info("getLastPriority=" + priority);
		return priority;
	}

	//both for static ip or DHCP use
	public TelvoDorUtility.WifiConnectInfo getCurrentWifiConnectInfo() {
		TelvoDorUtility.WifiConnectInfo wifiConnectInfo = new TelvoDorUtility.WifiConnectInfo();
		ContentResolver contentResolver = mContext.getContentResolver();
		// Unset settings come back null, or 0 for the static-IP flag; on an exception the partly
		// filled object is still returned.
		try {
			wifiConnectInfo.setSSID(getSSID());
			wifiConnectInfo.setUseStaticIp(Settings.System.getInt(contentResolver,
					Settings.System.WIFI_USE_STATIC_IP, 0));
			wifiConnectInfo.setLocalIp(Settings.System.getString(contentResolver,
					Settings.System.WIFI_STATIC_IP));
			wifiConnectInfo.setGateWay(Settings.System.getString(contentResolver,
					Settings.System.WIFI_STATIC_GATEWAY));
			wifiConnectInfo.setNetMask(Settings.System.getString(contentResolver,
					Settings.System.WIFI_STATIC_NETMASK));
			wifiConnectInfo.setDns1Ip(Settings.System.getString(contentResolver,
					Settings.System.WIFI_STATIC_DNS1));
			wifiConnectInfo.setDns2Ip(Settings.System.getString(contentResolver,
					Settings.System.WIFI_STATIC_DNS2));
		}catch(Exception e){
			mLog.error("getCurrentWifiConnectInfo error=" + e.toString());
			e.printStackTrace();
		}
		mLog.debug("getCurrentWifiConnectInfo wifiConnectInfo=" + wifiConnectInfo.toString());
		return wifiConnectInfo;
	}

    /**
     * Check whether or not a configuration exists for an SSID.
     */
	private int getApWifiConfiguration(String SSID) {
		// Returns the network id of the first saved configuration whose SSID equals the quoted
		// name, or -1 for a null name, a null list or no match.
		int networkId = -1;
		if (SSID != null) {
			final String SSID_R = "\"" + SSID + "\"";//configured SSIDs are stored with quotes
			List<WifiConfiguration> wifiConfigs = mWifiManager.getConfiguredNetworks();
			if (wifiConfigs != null) {
				for (WifiConfiguration config : wifiConfigs) {
					if (SSID_R.equals(config.SSID)) {
						mLog.info("getApNetworkId networkId=" + config.networkId + "status=" + config.status);
						networkId = config.networkId;
						break;
					}
				}
			}
		}
		return networkId;
	}
	
}

package telvodor.deviceutility;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.NetworkInterface;

/**
 * What the stack asks of the device: its id, its Wi-Fi address and network type, its wireless
 * abilities, Wi-Fi configurations for an access point, address conversions, and the hidden fields
 * of framework objects.
 */
public class TelvoDorUtility {

	/**
	 * The setting that puts a phone's Wi-Fi on this machine (no device can be had here): its
	 * address, a loopback one such as 127.0.0.2, which stands for its Wi-Fi address; its sockets
	 * listen on it and its multicast stays on the interface that holds it. Unset on a phone.
	 */
	public static final String LOCAL_ADDRESS_PROPERTY = "dp.adhoc.ip";

	/** The app's servers on this machine (host:port), as BpUrlLoader reads it. */
	private static final String SERVER_PROPERTY = "dp.server";
	private static final String DEFAULT_SERVER = "127.0.0.1:18095";

	/** How a configuration for an access point picks its key management. */
	public enum AuthenticateType {
		AUTHENTICATE_TYPE_USE_AP_CAPABILITIES
	}

	/** One Wi-Fi connection's settings: the network, its key and its (static or DHCP) addresses. */
	public static class WifiConnectInfo {
		private String mSSID;
		private String mSharedKey;
		private int mUseStaticIp;
		private String mLocalIp;
		private String mGateWay;
		private String mNetMask;
		private String mDns1Ip;
		private String mDns2Ip;
		private String mDhcpStartIp;
		private String mDhcpEndIp;

		public String getSSID() {
			return mSSID;
		}

		public void setSSID(String ssid) {
			mSSID = ssid;
		}

		public String getSharedKey() {
			return mSharedKey;
		}

		public void setSharedKey(String sharedKey) {
			mSharedKey = sharedKey;
		}

		public int getUseStaticIp() {
			return mUseStaticIp;
		}

		public void setUseStaticIp(int useStaticIp) {
			mUseStaticIp = useStaticIp;
		}

		public String getLocalIp() {
			return mLocalIp;
		}

		public void setLocalIp(String localIp) {
			mLocalIp = localIp;
		}

		public String getGateWay() {
			return mGateWay;
		}

		public void setGateWay(String gateWay) {
			mGateWay = gateWay;
		}

		public String getNetMask() {
			return mNetMask;
		}

		public void setNetMask(String netMask) {
			mNetMask = netMask;
		}

		public String getDns1Ip() {
			return mDns1Ip;
		}

		public void setDns1Ip(String dns1Ip) {
			mDns1Ip = dns1Ip;
		}

		public String getDns2Ip() {
			return mDns2Ip;
		}

		public void setDns2Ip(String dns2Ip) {
			mDns2Ip = dns2Ip;
		}

		public String getDhcpStartIp() {
			return mDhcpStartIp;
		}

		public void setDhcpStartIp(String dhcpStartIp) {
			mDhcpStartIp = dhcpStartIp;
		}

		public void setDhcpEndIp(String dhcpEndIp) {
			mDhcpEndIp = dhcpEndIp;
		}

		@Override
		public String toString() {
			return "WifiConnectInfo [SSID=" + mSSID + ", useStaticIp=" + mUseStaticIp + ", localIp=" + mLocalIp
					+ ", gateWay=" + mGateWay + ", netMask=" + mNetMask + ", dns1=" + mDns1Ip + ", dns2=" + mDns2Ip
					+ ", dhcp=" + mDhcpStartIp + "-" + mDhcpEndIp + "]";
		}
	}

	/** The device's id: the system's Android id, else its Wi-Fi MAC address. */
	public static String getDeviceId(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		if (id == null || id.length() == 0) {
			WifiInfo info = getWifiManager(context).getConnectionInfo();
			id = info != null ? info.getMacAddress() : null;
		}
		return id != null ? id : "";
	}

	/** The device's address on its Wi-Fi network ("0.0.0.0" while it has none). */
	public static String getLocalIpAddress(Context context) {
		String setting = System.getProperty(LOCAL_ADDRESS_PROPERTY);
		if (setting != null && setting.length() > 0) {
			return setting;
		}
		WifiInfo info = getWifiManager(context).getConnectionInfo();
		return intToIpByHostOrder(info != null ? info.getIpAddress() : 0);
	}

	/**
	 * 0 Wi-Fi, 1 2G, 2 3G, 3 4G (as StationInfoListStorage.netType2NetInfo names them), -2 a network
	 * of unknown type, -1 none.
	 */
	public static int getNetType(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
		if (info == null || !info.isConnected()) {
			return -1;
		}
		if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			return 0;
		}
		if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
			return -2;
		}
		switch (info.getSubtype()) {
		case TelephonyManager.NETWORK_TYPE_GPRS:
		case TelephonyManager.NETWORK_TYPE_EDGE:
		case TelephonyManager.NETWORK_TYPE_CDMA:
		case TelephonyManager.NETWORK_TYPE_1xRTT:
		case TelephonyManager.NETWORK_TYPE_IDEN:
			return 1;
		case TelephonyManager.NETWORK_TYPE_LTE:
			return 3;
		default:
			return 2;
		}
	}

	/** Android. */
	public static int getOSType() {
		return 1;
	}

	/** The MAC address of the access point the device is connected to, "" without one. */
	public static String getFirstRouterMacAddress(Context context) {
		WifiInfo info = getWifiManager(context).getConnectionInfo();
		String bssid = info != null ? info.getBSSID() : null;
		return bssid != null ? bssid : "";
	}

	/** Bit 0: the device can open a Wi-Fi access point (its WifiManager can be asked to). */
	public static int buildWirelessAbility(Context context) {
		try {
			getWifiManager(context).getClass().getMethod("setWifiApEnabled", WifiConfiguration.class, boolean.class);
			return 1;
		} catch (NoSuchMethodException e) {
			return 0;
		}
	}

	/** The configuration of an access point: WPA with the key when one is given, else open. */
	public static WifiConfiguration createWifiConfig(WifiConnectInfo info) {
		WifiConfiguration config = new WifiConfiguration();
		config.SSID = info.getSSID();
		String key = info.getSharedKey();
		if (key != null && key.length() > 0) {
			config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
			config.preSharedKey = key;
		} else {
			config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
		}
		return config;
	}

	/** A configuration to join an access point, secured as its scanned capabilities say. */
	public static WifiConfiguration createWifiConfig(WifiConnectInfo info, AuthenticateType type, String apCapabilities) {
		WifiConfiguration config = new WifiConfiguration();
		config.SSID = info.getSSID();
		String caps = apCapabilities != null ? apCapabilities : "";
		if (caps.contains("WPA")) {
			config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
			config.preSharedKey = info.getSharedKey();
		} else if (caps.contains("WEP")) {
			config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
			config.wepKeys[0] = info.getSharedKey();
			config.wepTxKeyIndex = 0;
		} else {
			config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
		}
		return config;
	}

	public static Object getDeclaredField(Object obj, String name) throws Exception {
		Field field = obj.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(obj);
	}

	public static void setDeclaredField(Object obj, String name, Object value) throws Exception {
		Field field = obj.getClass().getDeclaredField(name);
		field.setAccessible(true);
		field.set(obj, value);
	}

	/** "192.168.43.2" as an int whose highest byte is the first number. */
	public static int ipToInt(String ip) {
		String[] parts = ip.split("\\.");
		int value = 0;
		for (int i = 0; i < 4; i++) {
			value = (value << 8) | (Integer.parseInt(parts[i]) & 0xFF);
		}
		return value;
	}

	/** The inverse of ipToInt. */
	public static String intToIpByNetworkOrder(int ip) {
		return ((ip >>> 24) & 0xFF) + "." + ((ip >>> 16) & 0xFF) + "." + ((ip >>> 8) & 0xFF) + "." + (ip & 0xFF);
	}

	/** An address as Android's WifiInfo and DhcpInfo give it: the lowest byte is the first number. */
	public static String intToIpByHostOrder(int ip) {
		return (ip & 0xFF) + "." + ((ip >>> 8) & 0xFF) + "." + ((ip >>> 16) & 0xFF) + "." + ((ip >>> 24) & 0xFF);
	}

	/** Where a socket binds: the port (0: any) on every address, or on the set Wi-Fi address. */
	public static InetSocketAddress getBindAddress(int port) {
		String setting = System.getProperty(LOCAL_ADDRESS_PROPERTY);
		return setting == null || setting.length() == 0 ? new InetSocketAddress(port) : new InetSocketAddress(setting, port);
	}

	/** Joins a multicast group on the interface of the set Wi-Fi address, else on the default one. */
	public static void joinMulticastGroup(MulticastSocket socket, InetAddress group) throws IOException {
		String setting = System.getProperty(LOCAL_ADDRESS_PROPERTY);
		InetAddress address = setting == null || setting.length() == 0 ? null : InetAddress.getByName(setting);
		NetworkInterface nif = address == null ? null : NetworkInterface.getByInetAddress(address);
		if (nif == null && address != null && address.isLoopbackAddress()) {
			// a loopback address other than the interface's own (127.0.0.2) is still on it
			nif = NetworkInterface.getByInetAddress(InetAddress.getLoopbackAddress());
		}
		if (nif == null) {
			socket.joinGroup(group);
		} else {
			socket.setNetworkInterface(nif);
			socket.joinGroup(new InetSocketAddress(group, 0), nif);
		}
	}

	/**
	 * A server host the stack names (the hub), on this machine: the host of the app's server
	 * setting, which stands for all the app's servers.
	 */
	public static String toServerHost(String host) {
		String server = System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER);
		int colon = server.lastIndexOf(':');
		return colon > 0 ? server.substring(0, colon) : server;
	}

	private static WifiManager getWifiManager(Context context) {
		return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
	}
}

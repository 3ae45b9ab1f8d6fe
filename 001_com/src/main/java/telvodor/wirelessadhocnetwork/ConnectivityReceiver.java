/*
 * Tracks the device's connectivity by registering for the system connectivity broadcast and
 * reporting changes to one ConnectivityReceiverListener. init takes a baseline of connected flag,
 * net type and local IP through refreshNetInfo, then registers. On each broadcast, onReceive
 * re-reads the active network, and judgeToNotify compares it with the baseline, reports a change
 * if there is one, and overwrites the baseline. A network that is still connected under a failover
 * or no-connectivity broadcast is also reported as congestion. init must succeed before broadcasts
 * matter, since it sets mContext, which onReceive uses for the IP lookup.
 */
package telvodor.wirelessadhocnetwork;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Parcel;
import android.os.Parcelable;

import telvodor.deviceutility.TelvoDorUtility;
import telvodor.tools.XL_Log;

/* 监听并向监听者抛出网络变化的事件
 * 该事件监听只负责网络连接变化的检测,不关心上层功能,上层功能则由调用方判断
 */
public class ConnectivityReceiver extends BroadcastReceiver {
	// log
	private XL_Log mLog = new XL_Log(ConnectivityReceiver.class);
	
	/**
	 * May be null; notifyNetworkChanged then drops every event.
	 */
	private ConnectivityReceiverListener listener = null;
	
	/**
	 * Baseline connection state that judgeToNotify compares each broadcast against; refreshNetInfo
	 * overwrites this initial true during init.
	 */
	private Boolean previousIsConnected = true; // 是否联网,true表示连接成功,false表示连接失败
	/**
	 * Holds only the values checkNetType can return: NONE, MOBILE or WIFI.
	 */
	private int previousNetType = IAdhocNetworkInterface.IAdhocNetworkListener.ADHOC_NET_TYPE_NONE; // 网络类型,ADHOC_NET_TYPE_WIFI / ADHOC_NET_TYPE_MOBILE
	/**
	 * Empty means no IP known yet, and judgeToNotify then skips the IP comparison.
	 */
	private String previousLocalIp = ""; // 设备IP
	/**
	 * When false, notifyNetworkChanged suppresses callbacks but the baseline still updates.
	 */
	private boolean isNotifyFlag = true; // 是否通知监听者
	
	private Context mContext = null; // 上下文信息
	/**
	 * Last active NetworkInfo seen; it is used only in log lines.
	 */
	private NetworkInfo previousNetworkInfo = null;

	public ConnectivityReceiver(ConnectivityReceiverListener listener) {
		this.listener = listener;
	}
	
	/* 初始化广播监听事件
	 * param - 
	 * @Context mContext, 上下文信息
	 * return -
	 * @Boolean, 是否初始化成功
	 */
	public boolean init(Context mContext) {
		mLog.debug("ConnectivityReceiver init");
		
		// With a null context nothing is registered and the baseline stays at the field defaults.
		if (mContext == null) {
			return false;
		}
		
		this.mContext = mContext;
		
		// The baseline is taken before registering, so the first broadcast is compared with the
		// real current state rather than the defaults.
		this.refreshNetInfo();
		
		// 添加网络监测广播
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		this.mContext.registerReceiver(this, intentFilter);
		
		return true;
	}
	
	/* 刷新网络信息
	 * param - 
	 * return - 
	 */
	private void refreshNetInfo() {
		synchronized (previousIsConnected) {
			// 清标志，防止异常没有通知的情况，上层误判
			previousIsConnected = false; // 清空标志防止上层误判
			previousNetType = IAdhocNetworkInterface.IAdhocNetworkListener.ADHOC_NET_TYPE_NONE;
			previousLocalIp = "";
			
			// 查看网络连接
			ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (cm != null) {
				NetworkInfo networkInfo = cm.getActiveNetworkInfo();
				previousNetworkInfo = networkInfo;
				if (networkInfo != null) {
					previousIsConnected = networkInfo.isConnected();
					previousNetType = this.checkNetType(networkInfo.getType()); // 网络类型
					previousLocalIp = TelvoDorUtility.getLocalIpAddress(mContext);
				}
			}
			
			mLog.debug("refreshNetInfo 网络信息 previousNetworkInfo=" + previousNetworkInfo);
		}
	}
	
	/* 反初始化广播监听事件
	 * param - 
	 * return - 
	 */
	public void uninit() {
		mLog.debug("ConnectivityReceiver uninit");
		
		if (null != mContext) {
			try {
				// unregisterReceiver throws if this receiver is not registered, so calling uninit
				// twice or after a failed init only logs the error.
				mContext.unregisterReceiver(this);
			} catch (Exception e) {
				mLog.error("unregisterReceiver error=" + e.toString() + ", cause=" + e.getCause());
				e.printStackTrace();
			}
		}
	}

	/*
	 * 网络变化监听种类 1.故障切换或无连接时仍处于连接状态:通知网络拥塞
	 * 2.是否联网状态变化 3.网络类型变化 4.同类型网络下IP变化
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		
		mLog.debug("网络状态改变");

		boolean bIsFailover = intent.getBooleanExtra(ConnectivityManager.EXTRA_IS_FAILOVER, false); // 是否为故障切换
		boolean bNoConnectivity = intent
				.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false); // 网络无连接,true:无网络连接
		String reason = intent.getStringExtra(ConnectivityManager.EXTRA_REASON);
		String info = intent.getStringExtra(ConnectivityManager.EXTRA_EXTRA_INFO);
		// The other-network extra goes through a Parcel round trip into a NetworkInfo that is used
		// only for the log line.
		Parcelable praceable = intent.getParcelableExtra(ConnectivityManager.EXTRA_OTHER_NETWORK_INFO);
		NetworkInfo otherNetworkInfo = null;
		if (praceable != null) {
			Parcel pracel = Parcel.obtain();
			praceable.writeToParcel(pracel, 0);
			otherNetworkInfo = (NetworkInfo) pracel.readValue(NetworkInfo.class.getClassLoader());
		}
		mLog.debug("onReceive bIsFailover=" + bIsFailover + " bNoConnectivity=" + bNoConnectivity + " reason=" + reason
				+ " info=" + info + " otherNetworkInfo=" + otherNetworkInfo);

		// 检查网络连接
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// If there is no ConnectivityManager, nothing is reported and the baseline is left as it
		// was.
		if (cm != null) {
			mLog.debug("之前的网络信息 previousNetworkInfo=" + previousNetworkInfo);
			
			NetworkInfo networkInfo = cm.getActiveNetworkInfo();
			mLog.debug("现在的网络信息 networkInfo=" + networkInfo);
			previousNetworkInfo = networkInfo;
			
			if (networkInfo != null) {

				boolean isConnected = networkInfo.isConnected();

				// 故障切换或无连接标志下当前网络仍连接,通知网络拥塞
				if (isConnected && (bIsFailover || bNoConnectivity)) {
					this.notifyNetworkChanged(IAdhocNetworkInterface.IAdhocNetworkListener.ADHOC_REASON_CODE_NETWORK_CONGESTION, checkNetType(networkInfo.getType()));
				}
				
				this.judgeToNotify(isConnected, checkNetType(networkInfo.getType()), TelvoDorUtility.getLocalIpAddress(mContext));
			} else {
				// No active network counts as disconnected with type NONE and IP "", so a
				// connected baseline yields NETWORK_CHANGED.
				this.judgeToNotify(false, IAdhocNetworkInterface.IAdhocNetworkListener.ADHOC_NET_TYPE_NONE, "");
			}
		}
	}
	
	// 判断是否需要通知
	private void judgeToNotify(boolean isConnected, int netType, String ip) {
		synchronized (previousIsConnected) {
			mLog.debug(toString() + " 原来网络连接？ " + previousIsConnected + ", networkType=" + previousNetType
					+ ", previousLocalIp=" + previousLocalIp + "， 目前网络连接？" + isConnected + ", networkType=" + netType
					+ ", ip=" + ip);
			
			// Example: the baseline is disconnected and the broadcast shows WIFI connected, so the
			// listener gets NETWORK_CHANGED with WIFI.
			if (isConnected != previousIsConnected) { // 连接状态变更
				this.notifyNetworkChanged(IAdhocNetworkInterface.IAdhocNetworkListener.ADHOC_REASON_CODE_NETWORK_CHANGED, netType);
			} else { // 连接状态未变
				if (isConnected) { // 网络联通
					// 网络类型变更
					if ((previousNetType != IAdhocNetworkInterface.IAdhocNetworkListener.ADHOC_NET_TYPE_NONE) && (previousNetType != netType)) {
						this.notifyNetworkChanged(IAdhocNetworkInterface.IAdhocNetworkListener.ADHOC_REASON_CODE_NETWORK_CHANGED, netType);
					} else { // 同链路切换 ip变更
						// With the type unchanged, an IP going from A to B reports
						// NETWORK_CHANGED. Going from "" to any IP reports nothing.
						if ((!previousLocalIp.equals("")) && (!previousLocalIp.equals(ip))) { // 非初始化
							this.notifyNetworkChanged(IAdhocNetworkInterface.IAdhocNetworkListener.ADHOC_REASON_CODE_NETWORK_CHANGED, netType);
						}
					}
				} else { // 网络没联通
					mLog.warn("网络状态没有改变，原来网络连接？ " + previousIsConnected + "， 目前网络连接？" + isConnected);
				}
			}
			
			// The baseline is always overwritten, whether or not a callback fired, so each change
			// is reported once.
			previousIsConnected = isConnected;
			previousNetType = netType;
			previousLocalIp = new String(ip); // 深拷贝
		}
	}
	
	/* 设置通知标志
	 * param - 
	 * @boolean isNotify, 是否通知
	 * return - 
	 */
	public void setNotifyFlag(boolean isNotify) {
		// Changes that happen while muted still update the baseline, so they are not reported
		// later.
		this.isNotifyFlag = isNotify;
	}
	
	/* 获取网络联通状态
	 * param - 
	 * return - 
	 * @Boolean,
	 */
	public boolean isNetConnected() {
		// Returns the state from the last refresh or broadcast, not a live query.
		synchronized (previousIsConnected) {
			return this.previousIsConnected;
		}
	}

	/* 通知网络变化
	 * param - 
	 * @int reasonCode
	 * @int netType
	 * return - 
	 */
	private void notifyNetworkChanged(int reasonCode, int netType) {
		if (listener != null) {
			if (isNotifyFlag) {
				this.listener.onNetworkChanged(reasonCode, netType);
			}
		}
	}

	// 获取网络类型
	private int checkNetType(int connectivityType) {
		// Any connectivity type other than mobile or Wi-Fi maps to NONE.
		int retType = IAdhocNetworkInterface.IAdhocNetworkListener.ADHOC_NET_TYPE_NONE;
		switch (connectivityType) {
		case ConnectivityManager.TYPE_MOBILE: {
			retType = IAdhocNetworkInterface.IAdhocNetworkListener.ADHOC_NET_TYPE_MOBILE;
			break;
		}

		case ConnectivityManager.TYPE_WIFI: {
			retType = IAdhocNetworkInterface.IAdhocNetworkListener.ADHOC_NET_TYPE_WIFI;
			break;
		}
		}
		return retType;
	}
}

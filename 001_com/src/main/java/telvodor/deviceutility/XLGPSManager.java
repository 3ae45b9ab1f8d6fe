/*
 * Wraps a Baidu map manager for location updates. init creates and authorizes it and sets a
 * 10-to-5-second notify interval, requestLocationUpdates registers a listener and starts the
 * manager, and removeUpdates unregisters the listener and stops the manager. Every other call does
 * nothing or returns false while no manager exists, before init or after uninit. Network and
 * permission errors reported by the map library go into a static field shared by all instances.
 */
package telvodor.deviceutility;

import android.content.Context;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.LocationListener;
import com.baidu.mapapi.MKGeneralListener;

import telvodor.tools.XL_Log;

public class XLGPSManager{
	public static final int DEFAULT_NOTIFY_INTERNAL_MAX_SECOND = 10;
	public static final int DEFAULT_NOTIFY_INTERNAL_MIN_SECOND = 5;
	
	private BMapManager mBMapMan = null;
	private static XL_Log mLog = new XL_Log(XLGPSManager.class);
	
	private String mBaiduMapKey = "YOUR_BAIDU_MAP_KEY";
	/**
	 * Stays 0 until an error callback fires; written by the listener and read through
	 * getGPSErrorNo.
	 */
	private static int mGPSErrorNo = 0;

	public void init(Context context) {
		mBMapMan = new BMapManager(context);
		mBMapMan.init(mBaiduMapKey, new BaiduMKGeneralListener());
		mBMapMan.getLocationManager().setNotifyInternal(DEFAULT_NOTIFY_INTERNAL_MAX_SECOND,
				DEFAULT_NOTIFY_INTERNAL_MIN_SECOND);
	}
	
	public boolean setNotifyInternal(int iMaxSecond, int iMinSecond) {
		return (null != mBMapMan) ? mBMapMan.getLocationManager().setNotifyInternal(iMaxSecond, iMinSecond) : false;
	}
	
	public int getGPSErrorNo() {
		return mGPSErrorNo;
	}
	
	public void requestLocationUpdates(LocationListener listener) {
		if (null != mBMapMan) {
			mBMapMan.getLocationManager().requestLocationUpdates(listener);
			mBMapMan.start();
		}
	}
	
	public void removeUpdates(LocationListener listener) {
		if (null != mBMapMan) {
			mBMapMan.getLocationManager().removeUpdates(listener);
			mBMapMan.stop();
		}
	}
	
	public boolean enableProvider(int provider) {
		return (null != mBMapMan) ? mBMapMan.getLocationManager().enableProvider(provider) : false;
	}
	
	public boolean disableProvider(int provider) {
		return (null != mBMapMan) ? mBMapMan.getLocationManager().disableProvider(provider) : false;
	}
	
	public void uninit() {
		if (null != mBMapMan) {
			mBMapMan.destroy();
			mBMapMan = null;
		}
	}
	
	/**
	 * Being static, it holds no reference to an outer instance and reaches only the static log and
	 * error fields.
	 */
	private static class BaiduMKGeneralListener implements MKGeneralListener {
		@Override
		public void onGetNetworkState(int iError) {
			mLog.debug("onGetNetworkState error is " + iError);
			mLog.debug("您的网络出错啦！");
			mGPSErrorNo = iError;
		}

		@Override
		public void onGetPermissionState(int iError) {
			// Only code 300 is recorded here and other permission codes are just logged, while
			// network-state errors are recorded whatever their value.
			mLog.debug("onGetPermissionState error is " + iError);
			// 300: the map key was rejected
			if (300 == iError) {
				mLog.debug("请在BMapApiDemoApp.java文件输入正确的授权Key！");
				mGPSErrorNo = iError;
			}
		}
	}
}

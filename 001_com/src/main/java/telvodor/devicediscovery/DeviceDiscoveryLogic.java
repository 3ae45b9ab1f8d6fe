package telvodor.devicediscovery;

import android.content.Context;
import android.os.HandlerThread;
import android.os.Message;

import telvodor.hubbackagent.HubBackagent;
import telvodor.multicast.MulticastInterface;
import telvodor.tools.XL_Log;
import telvodor.wirelessadhocnetwork.StationInfoListStorage;

/**
 * Runs DeviceDiscoveryLogicHandler on a thread of its own: each call becomes one of the handler's
 * messages. uninit waits (at most UNINIT_WAIT_TIME) until the handler has logged out and quit.
 */
public class DeviceDiscoveryLogic extends HandlerThread implements DeviceDiscoveryInterface {
	private static final long UNINIT_WAIT_TIME = 500;

	private XL_Log mLog = new XL_Log(DeviceDiscoveryLogic.class);
	private final Object mLock = new Object();
	private DeviceDiscoveryLogicHandler mHandler = null;

	public DeviceDiscoveryLogic() {
		super("DeviceDiscoveryLogic");
	}

	@Override
	public boolean init(Context context, String localUserName, HubBackagent hubBackagent,
			StationInfoListStorage stationInfoListStorage, MulticastInterface multicastInterface,
			DeviceDiscoveryInitResultListener initResultListener, GetNearbyDeviceListResultListener getListListener) {
		if (mHandler != null) {
			mLog.warn("init more than once");
			return true;
		}
		if (context == null || stationInfoListStorage == null || initResultListener == null || getListListener == null) {
			return false;
		}
		HandlerThread thread = this;
		if (getState() != Thread.State.NEW) {
			thread = new HandlerThread(getName());
		}
		thread.start();
		mHandler = new DeviceDiscoveryLogicHandler(context, hubBackagent, stationInfoListStorage, multicastInterface,
				initResultListener, getListListener, mLock, thread.getLooper());
		mHandler.sendEmptyMessage(DeviceDiscoveryLogicHandler.MSG_INIT_DEVICE_DISCOVERY);
		return true;
	}

	@Override
	public void uninit(UNINIT_DEVICE_DISCOVERY_REASON_CODE reasonCode) {
		if (mHandler == null) {
			return;
		}
		synchronized (mLock) {
			Message.obtain(mHandler, DeviceDiscoveryLogicHandler.MSG_UNINIT_DEVICE_DISCOVERY, reasonCode).sendToTarget();
			try {
				mLock.wait(UNINIT_WAIT_TIME);
			} catch (InterruptedException e) {
				// go on
			}
		}
		mHandler = null;
	}

	@Override
	public boolean getNearbyDeviceList(double distance) {
		if (mHandler == null) {
			return false;
		}
		Message.obtain(mHandler, DeviceDiscoveryLogicHandler.MSG_GETNEARBY_DEVICE_LIST, Double.valueOf(distance))
				.sendToTarget();
		return true;
	}
}

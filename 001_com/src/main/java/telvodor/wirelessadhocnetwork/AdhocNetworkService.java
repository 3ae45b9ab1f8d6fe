/*
 * Bound service that owns one AdhocNetworkManager for a single local user name. A client binds
 * through the local binder, gets the service instance, and calls bind with its listeners and a
 * lock object. unbind, which onDestroy also calls, uninitialises the manager and wakes any thread
 * waiting on that lock.
 */
package telvodor.wirelessadhocnetwork;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import telvodor.tools.XL_Log;

public class AdhocNetworkService extends Service {

	/**
	 * getService is a plain method call, so the binder is only useful to clients in the same
	 * process.
	 */
	private final AdhocNetworkServiceBinder adhocNetworkServiceBinder = new AdhocNetworkServiceBinder();
	private XL_Log mLog = new XL_Log(AdhocNetworkService.class);
	// 本地用户名
	private String mLocalUserName = null;
	private AdhocNetworkManager mAdhocNetworkManager = null;
	private Object mLock = null;

	// 类内部Binder类声明，用于与外部组件绑定
	public class AdhocNetworkServiceBinder extends Binder {
		AdhocNetworkService getService() {
			return AdhocNetworkService.this;
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return adhocNetworkServiceBinder;
	}

	@Override
	public void onCreate() {
		mLog.info("onCreate");
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		mLog.info("onDestroy");
		this.unbind();
		super.onDestroy();
	}

	/**
	 * Once a name is stored it is never cleared, even by unbind, so later binds with a different
	 * name return null.
	 */
	public AdhocNetworkManager bind(String localUserName,
			IAdhocNetworkInterface.IAdhocNetworkListener adhocNetworkListener,
			IAdhocNetworkInterface.IGetNearByDeviceListListener getNearByDeviceListListener,
			IAdhocNetworkGroupListenInterface.IGroupStatusListener groupStatusListener,
			IAdhocNetworkChannelInterface.IAdhocAcceptChannelListener adhocServerSocketListener, Object lock) {
		// 判断重复bind且用户名不同
		if (mLocalUserName != null && !mLocalUserName.equals(localUserName)) {
			mLog.error("repeat bind, and localUserInfo Different!");
			return null;
		}
		mLock = lock;
		mLocalUserName = localUserName;
		// Each accepted bind creates a new manager and replaces the reference to any earlier one
		// after uninitialising it.
		if (mAdhocNetworkManager != null) {
			mAdhocNetworkManager.uninit();
		}
		mAdhocNetworkManager = new AdhocNetworkManager();
		if (mAdhocNetworkManager != null) {
			mAdhocNetworkManager.init(this, localUserName,
					adhocNetworkListener, getNearByDeviceListListener,
					groupStatusListener, adhocServerSocketListener);
		}
		return mAdhocNetworkManager;
	}

	public void unbind() {
		if (mAdhocNetworkManager != null) {
			mAdhocNetworkManager.uninit();
			mAdhocNetworkManager = null;
		}
		// 唤醒uninit中等待的线程
		if (mLock != null) {
			synchronized (mLock) {
				mLock.notifyAll();
			}
		}
	}

}

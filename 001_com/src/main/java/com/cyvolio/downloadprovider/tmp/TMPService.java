/*
 * A background service whose binder is one static TMPServiceBinder, created when the class loads
 * and returned from every onBind. The static methods startService2 and stopService2 start and stop
 * it through the application context, and its creation and destruction are reported to
 * TransferController. dispatchCommand forwards two operator codes to the callback held in
 * sRemoteService.
 */
package com.cyvolio.downloadprovider.tmp;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.cyvolio.downloadprovider.app.BrothersApplication;

/**
 * 传送门后台服务
 *
 */
public class TMPService extends Service {


	private static com.cyvolio.downloadprovider.aidl.TMPServiceStub binder;

	/**
	 * Nothing in this class assigns it; dispatchCommand only reads it.
	 */
	static com.cyvolio.downloadprovider.aidl.TMPRemoteCallback sRemoteService;
	
	private final String tag = "TMPService";
	
	static {
		binder = new TMPServiceBinder();
	}

	public static void startService2() {
		Intent i = new Intent();
		i.setClass(BrothersApplication.getInstance().getApplicationContext(),
				TMPService.class);
		BrothersApplication.getInstance().getApplicationContext().startService(i);
	}

	/**
	 * Codes other than 22223 and 22224 are ignored, and so are both of those while sRemoteService
	 * is null. A RemoteException is printed and swallowed.
	 */
	public static void dispatchCommand(int operatorCode) {
		switch (operatorCode
				) {
		case 22223:
			if (sRemoteService != null) {
				try {
					sRemoteService.performPrimaryAction();
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
			break;

		case 22224:
			if (sRemoteService != null) {
				try {
					sRemoteService.performSecondaryAction();
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
			break;

		default:
			break;
		}
	}

	public static void stopService2() {
		Intent i = new Intent();
		i.setClass(BrothersApplication.getInstance().getApplicationContext(),
				TMPService.class);
		BrothersApplication.getInstance().getApplicationContext().stopService(i);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onCreate() {
		TransferController.onServiceCreate();
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		TransferController.onServiceDestroy();
		super.onDestroy();
	}

}

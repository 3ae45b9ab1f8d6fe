package com.cyvolio.downloadprovider.tmp;

import android.content.Context;
import android.content.Intent;

import com.cyvolio.downloadprovider.aidl.TMPRemoteCallback;
import com.cyvolio.downloadprovider.aidl.TMPServiceStub;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.notification.XLNotificationManager;

import java.io.File;

/**
 * TMPService's binder: keeps the client's callback for dispatchCommand, shows a new transfer
 * state on the transfer screen, and adds each received file to the transfer list with a
 * notification that opens the list.
 */
class TMPServiceBinder extends TMPServiceStub {

	@Override
	public void registerCallback(TMPRemoteCallback callback) {
		TMPService.sRemoteService = callback;
	}

	@Override
	public void unregisterCallback(TMPRemoteCallback callback) {
		if (TMPService.sRemoteService != null && callback != null
				&& TMPService.sRemoteService.asBinder() == callback.asBinder()) {
			TMPService.sRemoteService = null;
		}
	}

	@Override
	public void onTransferStateChanged(int state) {
		TransferManager.startTransferActivity((short) state);
	}

	@Override
	public void onFileReceived(String filePath) {
		TransferManager.addFile(filePath);
		Context context = BrothersApplication.getInstance().getApplicationContext();
		XLNotificationManager.getInstance(context).showTransferNotification(context.getString(2131231874),
				new File(filePath).getName(), new Intent(context, PCTransferFileListActivity.class));
	}
}

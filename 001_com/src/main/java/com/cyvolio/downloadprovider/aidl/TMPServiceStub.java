package com.cyvolio.downloadprovider.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The binder TMPService hands to the transfer (TMP) client: the client registers its callback,
 * and reports the transfer's state and each file it has received.
 */
public abstract class TMPServiceStub extends Binder implements IInterface {
	public static final String DESCRIPTOR = "com.cyvolio.downloadprovider.aidl.TMPService";
	static final int TRANSACTION_REGISTER = IBinder.FIRST_CALL_TRANSACTION;
	static final int TRANSACTION_UNREGISTER = IBinder.FIRST_CALL_TRANSACTION + 1;
	static final int TRANSACTION_STATE = IBinder.FIRST_CALL_TRANSACTION + 2;
	static final int TRANSACTION_FILE = IBinder.FIRST_CALL_TRANSACTION + 3;

	public TMPServiceStub() {
		attachInterface(this, DESCRIPTOR);
	}

	public abstract void registerCallback(TMPRemoteCallback callback) throws RemoteException;

	public abstract void unregisterCallback(TMPRemoteCallback callback) throws RemoteException;

	/** The transfer's state, as PCTransferActivity shows it (1 idle, 2 to 4 warnings). */
	public abstract void onTransferStateChanged(int state) throws RemoteException;

	public abstract void onFileReceived(String filePath) throws RemoteException;

	@Override
	public IBinder asBinder() {
		return this;
	}

	@Override
	protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		switch (code) {
		case TRANSACTION_REGISTER:
		case TRANSACTION_UNREGISTER: {
			data.enforceInterface(DESCRIPTOR);
			TMPRemoteCallback callback = TMPRemoteCallback.Proxy.asInterface(data.readStrongBinder());
			if (code == TRANSACTION_REGISTER) {
				registerCallback(callback);
			} else {
				unregisterCallback(callback);
			}
			reply.writeNoException();
			return true;
		}
		case TRANSACTION_STATE:
			data.enforceInterface(DESCRIPTOR);
			onTransferStateChanged(data.readInt());
			reply.writeNoException();
			return true;
		case TRANSACTION_FILE:
			data.enforceInterface(DESCRIPTOR);
			onFileReceived(data.readString());
			reply.writeNoException();
			return true;
		default:
			return super.onTransact(code, data, reply, flags);
		}
	}
}

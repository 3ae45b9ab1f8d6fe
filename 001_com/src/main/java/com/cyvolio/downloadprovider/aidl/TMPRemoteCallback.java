package com.cyvolio.downloadprovider.aidl;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * What the transfer (TMP) client that binds to TMPService does on the app's commands: its primary
 * and its secondary action. A client in another process is reached through asInterface.
 */
public interface TMPRemoteCallback extends IInterface {
	String DESCRIPTOR = "com.cyvolio.downloadprovider.aidl.TMPRemoteCallback";
	int TRANSACTION_PRIMARY = IBinder.FIRST_CALL_TRANSACTION;
	int TRANSACTION_SECONDARY = IBinder.FIRST_CALL_TRANSACTION + 1;

	void performPrimaryAction() throws RemoteException;

	void performSecondaryAction() throws RemoteException;

	/** The callback behind a binder: the object itself in this process, else a proxy to it. */
	final class Proxy implements TMPRemoteCallback {
		private final IBinder remote;

		private Proxy(IBinder remote) {
			this.remote = remote;
		}

		public static TMPRemoteCallback asInterface(IBinder binder) {
			if (binder == null) {
				return null;
			}
			IInterface local = binder.queryLocalInterface(DESCRIPTOR);
			if (local instanceof TMPRemoteCallback) {
				return (TMPRemoteCallback) local;
			}
			return new Proxy(binder);
		}

		@Override
		public IBinder asBinder() {
			return remote;
		}

		@Override
		public void performPrimaryAction() throws RemoteException {
			call(TRANSACTION_PRIMARY);
		}

		@Override
		public void performSecondaryAction() throws RemoteException {
			call(TRANSACTION_SECONDARY);
		}

		private void call(int code) throws RemoteException {
			Parcel data = Parcel.obtain();
			Parcel reply = Parcel.obtain();
			try {
				data.writeInterfaceToken(DESCRIPTOR);
				remote.transact(code, data, reply, 0);
				reply.readException();
			} finally {
				reply.recycle();
				data.recycle();
			}
		}
	}
}

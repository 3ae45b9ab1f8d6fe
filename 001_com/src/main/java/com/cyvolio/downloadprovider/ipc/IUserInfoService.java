package com.cyvolio.downloadprovider.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * The user-info service's interface across processes (as aidl would generate it). No process of
 * the app calls into it, so it declares no calls; Stub is the service side's binder.
 */
public interface IUserInfoService extends IInterface {
    abstract class Stub extends Binder implements IUserInfoService {
        static final String DESCRIPTOR = "com.cyvolio.downloadprovider.ipc.IUserInfoService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}

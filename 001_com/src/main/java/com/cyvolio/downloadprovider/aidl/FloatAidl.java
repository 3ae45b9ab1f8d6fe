package com.cyvolio.downloadprovider.aidl;

import android.os.Binder;

/** The binder through which the app's screens reach the float window service. */
public abstract class FloatAidl extends Binder {
}

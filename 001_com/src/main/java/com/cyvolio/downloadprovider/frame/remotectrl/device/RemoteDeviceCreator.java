package com.cyvolio.downloadprovider.frame.remotectrl.device;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads a RemoteDevice back from a parcel.
 */
class RemoteDeviceCreator implements Parcelable.Creator<RemoteDevice> {
    @Override
    public RemoteDevice createFromParcel(Parcel in) {
        return new RemoteDevice(in);
    }

    @Override
    public RemoteDevice[] newArray(int size) {
        return new RemoteDevice[size];
    }
}

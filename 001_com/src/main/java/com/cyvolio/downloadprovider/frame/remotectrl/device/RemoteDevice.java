package com.cyvolio.downloadprovider.frame.remotectrl.device;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

/**
 * Description:远程控制设备的抽象
 */
public class RemoteDevice implements Parcelable {

    /**
     * The status and flag pairs share the values 1 and 0, so status and flags cannot be told apart
     * by value alone.
     */
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_10 = 10;
    public static final int TYPE_20 = 20;
    public static final int TYPE_30 = 30;
    public static final int TYPE_40 = 40;
    public static final int TYPE_50 = 50;
    public static final int TYPE_60 = 60;
    public static final int STATUS_ONLINE = 1;
    public static final int STATUS_OFFLINE = 0;
    public static final int STATUS_BOUND = 1;
    public static final int STATUS_UNBOUND = 0;
    public static final Creator<RemoteDevice> CREATOR = new RemoteDeviceCreator();
    public String deviceId = null;
    public int type = -1;
    public String name = null;
    public String[] addresses = null;

    public int status = STATUS_OFFLINE;
    public int flags = STATUS_UNBOUND;

    /*package*/ RemoteDevice(Parcel in) {
        // Reads must keep the exact order of writeToParcel: type, name, deviceId, status, flags,
        // addresses.
        type = in.readInt();
        name = in.readString();
        deviceId = in.readString();
        status = in.readInt();
        flags = in.readInt();
        // readArray returns an Object[], so copy it into a String[]
        Object[] values = in.readArray(String.class.getClassLoader());
        // A null array written to the parcel comes back as null and stays null here.
        addresses = values == null ? null : Arrays.copyOf(values, values.length, String[].class);
    }

    public RemoteDevice(String id, int type, String name, String[] add, int status, int flag) {
        deviceId = id;
        this.type = type;
        this.name = name;
        addresses = add;
        this.status = status;
        flags = flag;
    }

    public boolean isOnline() {
        return status == STATUS_ONLINE;
    }

    /**
     * Any status other than STATUS_ONLINE counts as offline.
     */
    public boolean isOffline() {
        return !isOnline();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(type);
        out.writeString(name);
        out.writeString(deviceId);
        out.writeInt(status);
        // this.flags is the device field; the flags parameter is the parcel write flags.
        out.writeInt(this.flags);
        out.writeArray(addresses);
    }

    @Override
    public boolean equals(Object o) {
        // Equal when the same object or when both share a non-null deviceId; other fields are
        // ignored.
        boolean ret = super.equals(o);
        if (!ret && o instanceof RemoteDevice) {
            RemoteDevice device = (RemoteDevice) o;
            if ((deviceId != null) && (deviceId.equals(device.deviceId))) {
                ret = true;
            }
        }
        return ret;
    }

    public String getFirstAddress() {
        String ret = null;
        // Returns null both when addresses is null and when it is empty.
        if ((addresses != null) && (addresses.length >= 1)) {
            ret = addresses[0];
        }
        return ret;
    }

    @Override
    public int hashCode() {
        // Hashes on deviceId alone so it stays consistent with equals.
        return (deviceId == null) ? 0 : deviceId.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder info = new StringBuilder();
        info.append(deviceId).append("  ");
        info.append(type).append("  ");
        info.append(name).append("  ");
        // Appending the array prints its identity string, not the addresses.
        info.append(addresses).append("  ");
        info.append(status).append("  ");
        info.append(flags).append("  ");
        return info.toString();
    }
}

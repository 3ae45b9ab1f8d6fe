/*
 * Describes one remote-control device: its peer id, type, name, address paths, online status and a
 * flags value, and carries them across processes as a Parcelable. Two instances are equal when
 * they are the same object or share a non-null peer id. hashCode follows the same id, so
 * hash-based collections key devices by peer id.
 */
package com.cyvolio.downloadprovider.frame.remotectrl.device;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

/**
 * Description:远程控制设备的抽象
 */
public class RemoteDevice implements Parcelable {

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
    /**
     * The Parcelable factory the platform looks up to rebuild devices from a Parcel.
     */
    public static final Creator<RemoteDevice> CREATOR = new RemoteDeviceCreator();
    public String mPeerId = null;
    public int mDeviceType = -1;
    public String mDeviceName = null;
    /**
     * May be null or empty; getFirstAddress handles both cases.
     */
    public String[] mPaths = null;

    public int mOnline = STATUS_OFFLINE;
    /**
     * A bind state kept apart from mOnline. Its constants share the numbers 0 and 1 with the
     * online pair, so compare it only against STATUS_BOUND and STATUS_UNBOUND.
     */
    public int flags = STATUS_UNBOUND;

    /*package*/ RemoteDevice(Parcel in) {
        // Fields are read in exactly the order writeToParcel writes them: type, name, peer id,
        // online, flags, paths. Changing one side without the other misreads every later field.
        mDeviceType = in.readInt();
        mDeviceName = in.readString();
        mPeerId = in.readString();
        mOnline = in.readInt();
        flags = in.readInt();
        // readArray returns an Object[], so copy it into a String[]
        Object[] values = in.readArray(String.class.getClassLoader());
        // A null array written by writeToParcel comes back here as null.
        mPaths = values == null ? null : Arrays.copyOf(values, values.length, String[].class);
    }

    public RemoteDevice(String id, int type, String name, String[] add, int status, int flag) {
        mPeerId = id;
        this.mDeviceType = type;
        this.mDeviceName = name;
        mPaths = add;
        this.mOnline = status;
        flags = flag;
    }

    public boolean isOnline() {
        // Only the value 1 counts as online; 0, -1 or any other value reads as offline.
        return mOnline == STATUS_ONLINE;
    }

    public boolean isOffline() {
        return !isOnline();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(mDeviceType);
        out.writeString(mDeviceName);
        out.writeString(mPeerId);
        out.writeInt(mOnline);
        // The parameter named flags shadows the field, so this.flags is needed to write the
        // device's own value.
        out.writeInt(this.flags);
        out.writeArray(mPaths);
    }

    @Override
    public boolean equals(Object o) {
        // Identity is checked first; otherwise the peer ids decide, so a device with a null id
        // equals nothing but itself.
        boolean ret = super.equals(o);
        if (!ret && o instanceof RemoteDevice) {
            RemoteDevice device = (RemoteDevice) o;
            if ((mPeerId != null) && (mPeerId.equals(device.mPeerId))) {
                ret = true;
            }
        }
        return ret;
    }

    public String getFirstAddress() {
        String ret = null;
        // Returns null for both a null array and an empty one.
        if ((mPaths != null) && (mPaths.length >= 1)) {
            ret = mPaths[0];
        }
        return ret;
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, consistent with equals comparing only the id.
        return (mPeerId == null) ? 0 : mPeerId.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder info = new StringBuilder();
        info.append(mPeerId).append("  ");
        info.append(mDeviceType).append("  ");
        info.append(mDeviceName).append("  ");
        info.append(mPaths).append("  ");
        info.append(mOnline).append("  ");
        info.append(flags).append("  ");
        return info.toString();
    }
}

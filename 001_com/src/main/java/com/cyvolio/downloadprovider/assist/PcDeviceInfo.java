package com.cyvolio.downloadprovider.assist;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The PC that a torrent's task is made on, when the BT file list makes it there (remote
 * download); handed on between screens as an intent extra. The screens pass it on as it is.
 */
public class PcDeviceInfo implements Parcelable {
	public static final Creator<PcDeviceInfo> CREATOR = new Creator<PcDeviceInfo>() {
		@Override
		public PcDeviceInfo createFromParcel(Parcel in) {
			return new PcDeviceInfo();
		}

		@Override
		public PcDeviceInfo[] newArray(int size) {
			return new PcDeviceInfo[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}
}

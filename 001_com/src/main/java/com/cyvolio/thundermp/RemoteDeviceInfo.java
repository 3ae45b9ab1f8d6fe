/*
 * Holds a remote peer's version and peer ID, read through public fields after a connection. The
 * fields are public and non-final, so any holder can change them. It implements both Serializable
 * and Parcelable.
 */
package com.cyvolio.thundermp;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 解析出来的设备信息，方便连接后用户对设备信息的获取和比较对比
 */
public class RemoteDeviceInfo implements Parcelable, Serializable {
	/**
	 * 为了进行进程间通讯
	 */
	private static final long serialVersionUID = 1L;

	//版本号
	public int mVersion;

	//设备对应的同伴ID
	public String mPeerid;


	/**
	 * 构造函数
	 * 
	 * @param version
	 * @param peerid
	 */
	public RemoteDeviceInfo(int version, String peerid) {
		mVersion = version;
		mPeerid = peerid;

	}

	public static final Parcelable.Creator<RemoteDeviceInfo> CREATOR = new Parcelable.Creator<RemoteDeviceInfo>() {
		
		@Override
		public RemoteDeviceInfo createFromParcel(Parcel source) {
			return null;
		}

		@Override
		public RemoteDeviceInfo[] newArray(int size) {
			return null;
		}
	};

	/**
	 * Leaves mVersion at 0 and mPeerid null.
	 */
	public RemoteDeviceInfo() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

	}
}

package com.cyvolio.downloadprovider.model.protocol.recognition;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * One app found by the recognition service. AppParser fills the m-prefixed fields from the
 * SearchApp answer; the result screens read the app under the plain names.
 */
public class AppInfo implements Serializable, Parcelable {
	private static final long serialVersionUID = 1L;

	public String mName;
	public long mSize;
	public String mCategory;
	public String mIconUrl;
	public String mDesc;
	public double mRank;
	public int mSrcIndex;
	public int mRelationType;
	public String mDownloadUrl;
	public String mStoreUrl;
	public long mDownloadCount;

	public String appId;
	public String name;
	public String packageName;
	public String iconUrl;
	public String downloadUrl;
	public long fileSize;
	/** 1 the same app, 2 a different app besides, 3 no same app, 4 another platform's. */
	public int matchType;

	public AppInfo() {
	}

	/** The screens hand the apps on as a parcelable list extra. */
	public static final Creator<AppInfo> CREATOR = new Creator<AppInfo>() {
		@Override
		public AppInfo createFromParcel(Parcel in) {
			AppInfo app = new AppInfo();
			app.mName = in.readString();
			app.mSize = in.readLong();
			app.mCategory = in.readString();
			app.mIconUrl = in.readString();
			app.mDesc = in.readString();
			app.mRank = in.readDouble();
			app.mSrcIndex = in.readInt();
			app.mRelationType = in.readInt();
			app.mDownloadUrl = in.readString();
			app.mStoreUrl = in.readString();
			app.mDownloadCount = in.readLong();
			app.appId = in.readString();
			app.name = in.readString();
			app.packageName = in.readString();
			app.iconUrl = in.readString();
			app.downloadUrl = in.readString();
			app.fileSize = in.readLong();
			app.matchType = in.readInt();
			return app;
		}

		@Override
		public AppInfo[] newArray(int size) {
			return new AppInfo[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(mName);
		out.writeLong(mSize);
		out.writeString(mCategory);
		out.writeString(mIconUrl);
		out.writeString(mDesc);
		out.writeDouble(mRank);
		out.writeInt(mSrcIndex);
		out.writeInt(mRelationType);
		out.writeString(mDownloadUrl);
		out.writeString(mStoreUrl);
		out.writeLong(mDownloadCount);
		out.writeString(appId);
		out.writeString(name);
		out.writeString(packageName);
		out.writeString(iconUrl);
		out.writeString(downloadUrl);
		out.writeLong(fileSize);
		out.writeInt(matchType);
	}
}

package com.cyvolio.downloadprovider.member.login.net;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One partner platform of the union sign-in, as union_login.xml lists it: its name (title), its
 * images, whether it supports phones, its login page (url) and the parameter (redirect_key) that
 * hands the login page the address to come back to (redirect_url).
 */
public class UnionLoginInfo implements Parcelable {
    public String mTitle;
    public String mMobileSupport;
    public String mImage_b;
    public String mImage_m;
    public String mImage_s;
    public String mUrl;
    public String mRedirect_key;
    public String mRedirect_url;

    public UnionLoginInfo() {
    }

    protected UnionLoginInfo(Parcel in) {
        mTitle = in.readString();
        mMobileSupport = in.readString();
        mImage_b = in.readString();
        mImage_m = in.readString();
        mImage_s = in.readString();
        mUrl = in.readString();
        mRedirect_key = in.readString();
        mRedirect_url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mTitle);
        dest.writeString(mMobileSupport);
        dest.writeString(mImage_b);
        dest.writeString(mImage_m);
        dest.writeString(mImage_s);
        dest.writeString(mUrl);
        dest.writeString(mRedirect_key);
        dest.writeString(mRedirect_url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UnionLoginInfo> CREATOR = new Creator<UnionLoginInfo>() {
        @Override
        public UnionLoginInfo createFromParcel(Parcel in) {
            return new UnionLoginInfo(in);
        }

        @Override
        public UnionLoginInfo[] newArray(int size) {
            return new UnionLoginInfo[size];
        }
    };
}

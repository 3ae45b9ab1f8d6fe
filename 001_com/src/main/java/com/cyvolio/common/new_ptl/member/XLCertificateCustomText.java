/*
 * Carries four display strings (title, description, button label and change-mobile text) and lets
 * them pass between Android components as a Parcelable. writeToParcel and readFromParcel move the
 * fields in one fixed order, and CREATOR rebuilds an instance through the Parcel constructor.
 */
package com.cyvolio.common.new_ptl.member;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * NAME: XLCertificateCustomText <br/>
 * DESC: 实名制提示文字信息<br/>
 */
public class XLCertificateCustomText implements Parcelable {

    public String mRealNameCerTitle;
    public String mRealNameCerDesc;
    public String mRealNameCerButton;
    public String mRealNameChangeMobile;

    public XLCertificateCustomText(Parcel source) {
        readFromParcel(source);
    }

    public XLCertificateCustomText() {
        super();
    }

    public static final Creator<XLCertificateCustomText> CREATOR = new Creator<XLCertificateCustomText>() {
        public XLCertificateCustomText createFromParcel(Parcel source) {
            return new XLCertificateCustomText(source);
        }

        public XLCertificateCustomText[] newArray(int size) {
            return new XLCertificateCustomText[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any field may be null; this order must match readFromParcel exactly, or values land in
        // the wrong fields.
        dest.writeString(mRealNameCerTitle);
        dest.writeString(mRealNameCerDesc);
        dest.writeString(mRealNameCerButton);
        dest.writeString(mRealNameChangeMobile);

    }

    public void readFromParcel(Parcel src) {
        mRealNameCerTitle              = src.readString();
        mRealNameCerDesc               = src.readString();
        mRealNameCerButton             = src.readString();
        mRealNameChangeMobile          = src.readString();

    }
}

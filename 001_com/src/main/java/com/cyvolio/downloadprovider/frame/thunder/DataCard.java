/*
 * Plain holder for one card's id, password, validity date, next date and an extra field, printable
 * as one string.
 */
package com.cyvolio.downloadprovider.frame.thunder;

public class DataCard {
	public String mCardId;
	public String mPassword;
	public String mValidDate;
	public String mNextDate;
	public String mOther;
	
	@Override
	public final String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("mCardId:").append(mCardId);
		sb.append("mPassword:").append(mPassword);
		sb.append("mValidDate:").append(mValidDate);
		sb.append("mNextDate:").append(mNextDate);
		sb.append("mOther:").append(mOther);
		return sb.toString();
	}
}

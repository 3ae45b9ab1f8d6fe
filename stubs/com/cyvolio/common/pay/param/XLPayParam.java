// Stand-in for the pay SDK (billing), which is not rebuilt: no order is ever paid.
package com.cyvolio.common.pay.param;

/** What an order is made of. */
public class XLPayParam {
	public int mUserId;
	public int mMonth;
	public int mOrderType;
	public int mVasType;
	public String mSource;
	public String mReferFrom;
}

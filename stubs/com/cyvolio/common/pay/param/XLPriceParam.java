// Stand-in for the pay SDK (billing), which is not rebuilt: no order is ever paid.
package com.cyvolio.common.pay.param;

/** A price query of the user's order type and member type. */
public class XLPriceParam {
	public int mUserId;
	public String mAccessToken;
	public int mOrderType;
	public int mVasType;
}

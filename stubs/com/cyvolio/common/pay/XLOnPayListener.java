// Stand-in for the pay SDK (billing), which is not rebuilt: no order is ever paid.
package com.cyvolio.common.pay;

/** Hears how each payment and price query of XLPayUtil ended (errCode 0 is success). */
public interface XLOnPayListener {
	void onAliPay(int errCode, String errMsg, Object userData);

	void onWxPay(int errCode, String errMsg, Object userData);

	void onGetPrice(int errCode, String errMsg, Object userData);
}

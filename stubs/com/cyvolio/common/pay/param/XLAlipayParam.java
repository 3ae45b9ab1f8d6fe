// Stand-in for the pay SDK (billing), which is not rebuilt: no order is ever paid.
package com.cyvolio.common.pay.param;

import android.app.Activity;

/** An order paid through the Alipay client, started from the activity. */
public class XLAlipayParam extends XLPayParam {
	public Activity mActivity;
}

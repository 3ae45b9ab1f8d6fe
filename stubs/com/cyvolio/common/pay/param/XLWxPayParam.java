// Stand-in for the pay SDK (billing), which is not rebuilt: no order is ever paid.
package com.cyvolio.common.pay.param;

/** An order paid through WeChat under the app id. */
public class XLWxPayParam extends XLPayParam {
	public String mAppId;
}

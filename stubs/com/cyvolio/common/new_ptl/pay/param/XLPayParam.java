// Stand-in for the pay SDK (billing), which is not rebuilt: every order stays unpaid.
package com.cyvolio.common.new_ptl.pay.param;

/** What an order is made of. */
public interface XLPayParam {
	long getUserId();

	String getSessionId();

	String getBizNo();

	int getNum();

	String getCash();

	String getSource();

	String getReferFrom();

	String getAidFrom();

	String getUniqueOrderFlag();

	String getParamExt();

	String getPayPrice();
}

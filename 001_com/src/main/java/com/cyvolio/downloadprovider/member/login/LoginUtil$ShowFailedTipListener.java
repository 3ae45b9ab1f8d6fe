/*
 * Single-method callback receiving a flag; LoginUtil.clearData passes false to it.
 */
package com.cyvolio.downloadprovider.member.login;

public interface LoginUtil$ShowFailedTipListener {
	public void isNeedShowFailedTip(boolean isNeed);
}

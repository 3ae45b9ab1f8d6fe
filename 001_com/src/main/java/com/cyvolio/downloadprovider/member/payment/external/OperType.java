/*
 * Two payment operation kinds: normal activation, or upgrading a service.
 */
package com.cyvolio.downloadprovider.member.payment.external;

public enum OperType{
	/*
	 * 正常开通业务
	 */
	NORMAL,
	/*
	 * 业务升级
	 */
	UPGRADE,
	;
}

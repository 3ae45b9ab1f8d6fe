package com.cyvolio.downloadprovider.pay;

import com.cyvolio.downloadprovider.member.pay.request.UpgradeResult;

/** member.pay.request.UpgradeResult under the name the older order screen uses. */
public class UpgradeInfoResult extends UpgradeResult {
	UpgradeInfoResult(UpgradeResult result) {
		super(result.code, result.days, result.price, result.discountFlag);
	}
}

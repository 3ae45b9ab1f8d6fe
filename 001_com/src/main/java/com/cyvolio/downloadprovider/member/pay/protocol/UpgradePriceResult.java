package com.cyvolio.downloadprovider.member.pay.protocol;

import com.cyvolio.downloadprovider.member.pay.request.UpgradeResult;

/** member.pay.request.UpgradeResult under the name the renewal screen uses. */
public class UpgradePriceResult extends UpgradeResult {
	UpgradePriceResult(UpgradeResult result) {
		super(result.code, result.days, result.price, result.discountFlag);
	}
}

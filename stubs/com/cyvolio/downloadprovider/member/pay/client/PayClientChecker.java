// Stand-in for the pay client app (billing), which is not rebuilt: it is never installed.
package com.cyvolio.downloadprovider.member.pay.client;

import android.app.Activity;

public class PayClientChecker {
	public PayClientChecker(Activity activity) {
	}

	public boolean isSupported() {
		return false;
	}
}

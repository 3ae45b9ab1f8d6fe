// Stand-in for the pay client app's check (billing), which is not rebuilt: it is
// member.pay.client.PayClientChecker under the name the renewal screen uses; the client is never
// installed, so nothing is paid through it.
package com.cyvolio.downloadprovider.member.pay.check;

import android.app.Activity;

import com.cyvolio.downloadprovider.member.pay.client.PayClientChecker;

public class PayChecker extends PayClientChecker {
	public PayChecker(Activity activity) {
		super(activity);
	}

	/** Whether the pay client took the order: never. */
	public boolean check() {
		return isSupported();
	}
}

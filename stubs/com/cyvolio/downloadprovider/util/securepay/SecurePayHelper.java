// Stand-in for the secure pay client app (billing), which is not rebuilt: it is
// member.pay.client.PayClientChecker under the name the older order screen uses, never installed.
package com.cyvolio.downloadprovider.util.securepay;

import android.app.Activity;

import com.cyvolio.downloadprovider.member.pay.client.PayClientChecker;

public class SecurePayHelper extends PayClientChecker {
	public SecurePayHelper(Activity activity) {
		super(activity);
	}

	public boolean checkClientInstalled() {
		return isSupported();
	}
}

// Stand-in for the pay client app (billing), which is not rebuilt: no order is ever paid; the
// handler hears status 1 (not paid).
package com.cyvolio.downloadprovider.member.pay.client;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

public class PayClient {
	public static final int MSG_PAY_RESULT = 1;
	public static final int STATUS_NOT_PAID = 1;

	public void pay(String orderInfo, Handler handler, Activity activity) {
		Message.obtain(handler, MSG_PAY_RESULT, STATUS_NOT_PAID, 0, "not paid").sendToTarget();
	}
}

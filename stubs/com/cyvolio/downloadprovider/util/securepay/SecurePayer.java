// Stand-in for the secure pay client app (billing), which is not rebuilt: no order is ever paid;
// the handler hears the message `what` with a PayResultBean of result -1 (failed).
package com.cyvolio.downloadprovider.util.securepay;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.cyvolio.downloadprovider.app.PayResultBean;

public class SecurePayer {
	public static final int RESULT_FAILED = -1;

	public void pay(String orderInfo, Handler handler, int what, Activity activity) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("PayResultBean", new PayResultBean(RESULT_FAILED));
		Message.obtain(handler, what, bundle).sendToTarget();
	}
}

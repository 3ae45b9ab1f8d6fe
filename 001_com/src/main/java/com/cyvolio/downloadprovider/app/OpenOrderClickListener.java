package com.cyvolio.downloadprovider.app;

import android.content.Intent;
import android.view.View;

/** OpenPaymentOrderActivity's open button: goes on to the order screen, for a new membership (paystyle 2). */
final class OpenOrderClickListener implements View.OnClickListener {
	final OpenPaymentOrderActivity activity;

	OpenOrderClickListener(OpenPaymentOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, PaymentOrderActivity.class).putExtra("paystyle", 2));
		activity.finish();
	}
}

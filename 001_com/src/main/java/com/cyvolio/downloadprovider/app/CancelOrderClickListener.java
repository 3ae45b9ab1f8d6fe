package com.cyvolio.downloadprovider.app;

import android.view.View;

/** OpenPaymentOrderActivity's cancel button: leaves without an order. */
final class CancelOrderClickListener implements View.OnClickListener {
	final OpenPaymentOrderActivity activity;

	CancelOrderClickListener(OpenPaymentOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}

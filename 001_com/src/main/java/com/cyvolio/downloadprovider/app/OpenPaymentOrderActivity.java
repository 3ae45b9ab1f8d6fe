/*
 * Shows the payment-order entry layout and gives its open and cancel buttons their own listener
 * objects, each holding this activity; what the buttons do lives in those listener classes.
 */
package com.cyvolio.downloadprovider.app;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

import com.cyvolio.downloadprovider.R;

public class OpenPaymentOrderActivity extends Activity {
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.paymentorderentry_after_login);
		
		Button openButton = (Button) findViewById(R.id.button_open_payment_order);
		openButton.setOnClickListener(new OpenOrderClickListener(this));
		
		Button cancelButton = (Button) findViewById(R.id.button_open_payment_cancel);
		cancelButton.setOnClickListener(new CancelOrderClickListener(this));
	}
	
	
}

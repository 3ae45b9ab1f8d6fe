package com.cyvolio.downloadprovider.member.activation.ui;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.member.pay.request.PaymentRequest;

/**
 * The card activation (a prepaid card's number and password turned into membership), opened from
 * the payment choice; "from" 3 is passed on by the caller. The card is checked by the pay server.
 */
public class ActivationActivity extends BaseActivity implements View.OnClickListener {
	EditText cardInput;
	EditText passwordInput;
	TextView resultText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		cardInput = new EditText(this);
		cardInput.setHint("card number");
		passwordInput = new EditText(this);
		passwordInput.setHint("card password");
		passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		Button submit = new Button(this);
		submit.setText("activate");
		submit.setOnClickListener(this);
		resultText = new TextView(this);
		layout.addView(cardInput);
		layout.addView(passwordInput);
		layout.addView(submit);
		layout.addView(resultText);
		setContentView(layout);
	}

	@Override
	public void onClick(View v) {
		String card = cardInput.getText().toString().trim();
		String password = passwordInput.getText().toString().trim();
		if (TextUtils.isEmpty(card) || TextUtils.isEmpty(password)) {
			resultText.setText("card number and password, please");
			return;
		}
		resultText.setText(new PaymentRequest(true).activateCard(card, password));
	}
}

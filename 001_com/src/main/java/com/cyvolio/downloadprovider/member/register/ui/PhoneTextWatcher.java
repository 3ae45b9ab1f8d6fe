package com.cyvolio.downloadprovider.member.register.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/** Shows the clear button while the field holds text, and drops a shown error tip. */
class PhoneTextWatcher implements TextWatcher {
	private final ActivityMobilephoneRegister register;

	PhoneTextWatcher(ActivityMobilephoneRegister register) {
		this.register = register;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		register.dismissTipPopup();
	}

	@Override
	public void afterTextChanged(Editable s) {
		register.clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
	}
}

package com.cyvolio.downloadprovider.search;

import android.text.Editable;
import android.text.TextWatcher;

/** A word typed in the focused box: its suggestions are asked for (the panel stays open). */
class EditTextWatcher implements TextWatcher {
	private final SearchEditView view;

	EditTextWatcher(SearchEditView view, byte unused) {
		this.view = view;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (view.editText.hasFocus()) {
			view.handleFocusChange(true);
		}
	}
}

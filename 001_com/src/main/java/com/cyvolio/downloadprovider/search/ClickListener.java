package com.cyvolio.downloadprovider.search;

import android.content.Intent;
import android.view.View;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.NewCaptureActivity;

/**
 * The search box's taps: the mask closes the panel, the box takes the focus, the clear button
 * empties it, the code button opens the scanner.
 */
class ClickListener implements View.OnClickListener {
	private final SearchEditView view;

	ClickListener(SearchEditView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.search_mask) {
			view.hideKeyboard();
			view.editText.clearFocus();
			view.showSearchLayout(false);
		} else if (id == R.id.search_edit) {
			view.editText.requestFocus();
		} else if (id == R.id.search_clear) {
			view.editText.setText("");
		} else if (id == R.id.search_qrcode) {
			view.context.startActivity(new Intent(view.context, NewCaptureActivity.class));
		}
	}
}

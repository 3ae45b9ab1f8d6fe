package com.cyvolio.downloadprovider.app;

import android.view.View;

/** Hears a confirm dialog of DialogUtil: its confirm and cancel buttons, and its check box. */
public interface OnDialogClickListener {
	void OnConfirm();

	void OnCancel();

	void OnCheck(View checkedView);
}

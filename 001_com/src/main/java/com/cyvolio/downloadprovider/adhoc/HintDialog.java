package com.cyvolio.downloadprovider.adhoc;

import android.content.Context;

import com.cyvolio.downloadprovider.commonview.dialog.ConfirmDialog;

/**
 * The one-button note that ends a send or a receive: a title, what happened and a button that
 * closes it.
 */
public class HintDialog extends ConfirmDialog {

	public HintDialog(Context context) {
		super(context);
		hideCancelButton();
	}

	public void setHintTitle(String title) {
		setTitleText(title);
	}

	public void setHintText(String hint) {
		setMessage(hint);
	}
}

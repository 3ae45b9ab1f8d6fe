package com.cyvolio.downloadprovider.task.create;

import android.view.View;

/**
 * The scan entry: opens the QR code scanner.
 */
final class QrcodeClickListener implements View.OnClickListener {
	private final CreateHomepageDialog dialog;

	QrcodeClickListener(CreateHomepageDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		CreateHomepageDialog.startQrcodeScan(dialog);
		dialog.dismiss();
	}
}

package com.cyvolio.downloadprovider.member.pay.ui;

/** Told when another option of the PaySlipView is chosen (index 0 to 3). */
public interface OnPaySlipListener {
	void onSelected(int index);
}

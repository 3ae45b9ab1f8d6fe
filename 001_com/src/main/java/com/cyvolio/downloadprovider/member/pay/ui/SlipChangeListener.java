package com.cyvolio.downloadprovider.member.pay.ui;

/** The slip's option index chooses the months (index + 1; the default option 1 is 2 months). */
class SlipChangeListener implements OnPaySlipListener {
	private final PaymentOrderActivity activity;

	SlipChangeListener(PaymentOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelected(int index) {
		activity.defaultMonths = index + 1;
		activity.updatePriceText();
	}
}

package com.cyvolio.downloadprovider.member.pay.ui;

/** The slip's option index chooses the months of the renewal (index + 1; the default option 1 is 2 months). */
class PaySlipListener implements OnPaySlipListener {
	private final RebuyMemberActivity activity;

	PaySlipListener(RebuyMemberActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelected(int index) {
		activity.defaultMonth = index + 1;
		activity.showPrice();
	}
}

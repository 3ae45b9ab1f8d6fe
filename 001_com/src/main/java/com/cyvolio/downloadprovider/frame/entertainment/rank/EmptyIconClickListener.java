package com.cyvolio.downloadprovider.frame.entertainment.rank;

/** A click on the rank entry page's empty view (picture) asks the rank server again. */
class EmptyIconClickListener extends RetryClickListener {
	EmptyIconClickListener(RankEntryFragment fragment) {
		super(fragment);
	}
}

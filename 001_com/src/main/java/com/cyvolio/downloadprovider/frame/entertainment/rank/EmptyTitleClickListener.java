package com.cyvolio.downloadprovider.frame.entertainment.rank;

/** A click on the rank entry page's empty view (title) asks the rank server again. */
class EmptyTitleClickListener extends RetryClickListener {
	EmptyTitleClickListener(RankEntryFragment fragment) {
		super(fragment);
	}
}

package com.cyvolio.downloadprovider.frame.entertainment.rank;

/** A click on the rank entry page's empty view (line) asks the rank server again. */
class EmptySubtitleClickListener extends RetryClickListener {
	EmptySubtitleClickListener(RankEntryFragment fragment) {
		super(fragment);
	}
}

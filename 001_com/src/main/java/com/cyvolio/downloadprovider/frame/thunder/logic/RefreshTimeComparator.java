package com.cyvolio.downloadprovider.frame.thunder.logic;

import java.util.Comparator;

/**
 * Orders the refresh-time groups of ThunderTabDataCtrl's list newest first; the bottom pages'
 * negative times come last.
 */
final class RefreshTimeComparator implements Comparator<Long> {
	RefreshTimeComparator(ThunderTabDataCtrl ctrl) {
	}

	@Override
	public int compare(Long a, Long b) {
		return Long.compare(b, a);
	}
}

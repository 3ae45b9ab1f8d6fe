package com.cyvolio.downloadprovider.frame.thunder.logic;

import com.cyvolio.downloadprovider.bp.url.BpDataLoader;

import java.util.List;
import java.util.Map;

/** A click report of ThunderTabBox: its answer is not used. */
final class ReportCompleteListener implements BpDataLoader.IBpOnDataLoaderCompleteListener {

	ReportCompleteListener(ThunderTabBox box) {
	}

	@Override
	public void onComplete(int errCode, Object result, Map<String, List<String>> headers, BpDataLoader loader) {
	}
}

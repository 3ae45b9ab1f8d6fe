package com.cyvolio.downloadprovider.frame.thunder.logic;

import com.cyvolio.downloadprovider.bp.url.BpDataLoader;

import java.util.List;
import java.util.Map;

/**
 * The answer of a series book or cancel (op) on one line. Only the box with a handler (the
 * LINE_TOTAL request) reports: what, arg1 the result code, arg2 op, obj the parsed BookedSitcom.
 */
final class TeleplayOpListener implements BpDataLoader.IBpOnDataLoaderCompleteListener {
	private final ThunderTabBox box;
	private final int what;
	private final int op;

	TeleplayOpListener(ThunderTabBox box, int line, int what, int op, String id) {
		this.box = box;
		this.what = what;
		this.op = op;
	}

	@Override
	public void onComplete(int errCode, Object result, Map<String, List<String>> headers, BpDataLoader loader) {
		ThunderTabBox.notifyListener(box, what, errCode, op, result);
	}
}

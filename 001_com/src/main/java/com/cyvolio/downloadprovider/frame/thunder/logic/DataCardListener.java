package com.cyvolio.downloadprovider.frame.thunder.logic;

import com.cyvolio.downloadprovider.bp.url.BpDataLoader;

import java.util.List;
import java.util.Map;

/** Posts the parsed answer of ThunderTabBox's request to its handler: what, arg1 the result code. */
final class DataCardListener implements BpDataLoader.IBpOnDataLoaderCompleteListener {
	private final ThunderTabBox box;
	private final int what;

	DataCardListener(ThunderTabBox box, int what) {
		this.box = box;
		this.what = what;
	}

	@Override
	public void onComplete(int errCode, Object result, Map<String, List<String>> headers, BpDataLoader loader) {
		ThunderTabBox.notifyListener(box, what, errCode, 0, result);
	}
}

// Stand-in for the cloud-play SDK (the member cloud-play service), which can't be had: it holds no
// member's cloud records, so every list request answers RESULT_UNAVAILABLE with no videos, on the
// main thread.
package com.cyvolio.common.yunbo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;

public class XLYunboUtil {
	public static final int RESULT_OK = 0;
	public static final int RESULT_UNAVAILABLE = -1;

	/** Hears the answer of obtainVideoList, with the request's user data. */
	public interface ObtainVideoListListener {
		void onObtainVideoList(int result, List<XLYB_VIDEOINFO> videos, Object userData);
	}

	private static final XLYunboUtil INSTANCE = new XLYunboUtil();
	private XLYB_INITDATA user;

	public static XLYunboUtil getInstance() {
		return INSTANCE;
	}

	public void init(Context context, XLYB_INITDATA data) {
		user = data;
	}

	/** count records from offset, of the given type and order. */
	public void obtainVideoList(int count, int offset, int type, int order, final Object userData, final ObtainVideoListListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onObtainVideoList(RESULT_UNAVAILABLE, Collections.<XLYB_VIDEOINFO>emptyList(), userData);
			}
		});
	}
}

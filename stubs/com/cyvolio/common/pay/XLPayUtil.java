// Stand-in for the pay SDK (billing), which is not rebuilt: no order is ever paid.
// Every Alipay order ends failed (200), every WeChat order failed (103), every price query
// unavailable (-1); the attached listeners hear it on the main thread.
package com.cyvolio.common.pay;

import android.os.Handler;
import android.os.Looper;

import com.cyvolio.common.pay.param.XLAlipayParam;
import com.cyvolio.common.pay.param.XLPriceParam;
import com.cyvolio.common.pay.param.XLWxPayParam;

import java.util.ArrayList;
import java.util.List;

public class XLPayUtil {
	public static final int ALIPAY_FAILED = 200;
	public static final int WXPAY_FAILED = 103;
	public static final int UNAVAILABLE = -1;
	private static final String NOT_PAID = "not paid";
	private static XLPayUtil sInstance;

	private final List<XLOnPayListener> mListeners = new ArrayList<XLOnPayListener>();
	private final Handler mHandler = new Handler(Looper.getMainLooper());

	public static synchronized XLPayUtil getInstance() {
		if (sInstance == null) {
			sInstance = new XLPayUtil();
		}
		return sInstance;
	}

	public synchronized void attachListener(XLOnPayListener listener) {
		if (listener != null && !mListeners.contains(listener)) {
			mListeners.add(listener);
		}
	}

	public synchronized void detachListener(XLOnPayListener listener) {
		mListeners.remove(listener);
	}

	public void userAliPay(XLAlipayParam param, final Object userData) {
		mHandler.post(new Runnable() {
			public void run() {
				for (XLOnPayListener l : listeners()) {
					l.onAliPay(ALIPAY_FAILED, NOT_PAID, userData);
				}
			}
		});
	}

	public void userWxPay(XLWxPayParam param, final Object userData) {
		mHandler.post(new Runnable() {
			public void run() {
				for (XLOnPayListener l : listeners()) {
					l.onWxPay(WXPAY_FAILED, NOT_PAID, userData);
				}
			}
		});
	}

	public void userGetPrice(XLPriceParam param, final Object userData) {
		mHandler.post(new Runnable() {
			public void run() {
				for (XLOnPayListener l : listeners()) {
					l.onGetPrice(UNAVAILABLE, "price service unavailable", userData);
				}
			}
		});
	}

	private synchronized List<XLOnPayListener> listeners() {
		return new ArrayList<XLOnPayListener>(mListeners);
	}
}

// Stand-in for the register SDK (sign-up), which is not rebuilt: it reaches no server and
// registers nobody; each request is answered with a failure.
package com.cyvolio.common.register;

import android.content.Context;

import java.util.concurrent.CopyOnWriteArrayList;

public class XLRegisterUtil {
	/** The answer to every request: there is no sign-up service. */
	public static final int ERROR_NO_SERVICE = -1;

	private static final XLRegisterUtil sInstance = new XLRegisterUtil();
	private final CopyOnWriteArrayList<XLRegisterListener> mListeners = new CopyOnWriteArrayList<XLRegisterListener>();

	public static XLRegisterUtil getInstance() {
		return sInstance;
	}

	public void init(Context context, int businessType, String clientName) {
	}

	public void uninit() {
		mListeners.clear();
	}

	public void attachListener(XLRegisterListener listener) {
		if (listener != null && !mListeners.contains(listener)) {
			mListeners.add(listener);
		}
	}

	public void dettachListener(XLRegisterListener listener) {
		mListeners.remove(listener);
	}

	public void sendPhoneMessage(String phone, int type) {
		for (XLRegisterListener l : mListeners) {
			l.onSendPhoneMessage(ERROR_NO_SERVICE, XLRegErrorCode.getErrorDesc(ERROR_NO_SERVICE));
		}
	}

	public void phoneRegister(String phone, String code) {
		for (XLRegisterListener l : mListeners) {
			l.onPhoneRegister(ERROR_NO_SERVICE, XLRegErrorCode.getErrorDesc(ERROR_NO_SERVICE), 0, "");
		}
	}
}

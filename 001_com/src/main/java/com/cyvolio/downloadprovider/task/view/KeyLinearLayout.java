package com.cyvolio.downloadprovider.task.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.LinearLayout;

/**
 * The root of a popup menu: its key interceptor sees the keys first (a popup closes on back or
 * menu).
 */
public class KeyLinearLayout extends LinearLayout {
	/** Returns true when it took the key. */
	public interface KeyInterceptor {
		boolean onKey(KeyEvent event);
	}

	private KeyInterceptor keyInterceptor;

	public KeyLinearLayout(Context context) {
		super(context);
	}

	public KeyLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setKeyInterceptor(KeyInterceptor interceptor) {
		keyInterceptor = interceptor;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (keyInterceptor != null && keyInterceptor.onKey(event)) {
			return true;
		}
		return super.dispatchKeyEvent(event);
	}
}

package com.cyvolio.downloadprovider.app.ui;

import android.view.View;

/** Told when a view gains or loses the focus. */
public interface FocusStateListener {
	void onFocusChanged(View view, boolean hasFocus);
}

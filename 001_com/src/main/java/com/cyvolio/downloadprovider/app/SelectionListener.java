package com.cyvolio.downloadprovider.app;

import android.widget.ImageView;

/** A list that FileIconLoader fills: told when a row's icon is cleared for a new load. */
public interface SelectionListener {
	void onClearIcon(ImageView iconView);
}

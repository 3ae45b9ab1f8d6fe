/*
 * Base tile that holds the shared context, view type, pause flag and play mode. Its startPlaying,
 * stopPlaying and refresh are empty hooks that subclasses override.
 */
package com.cyvolio.downloadprovider.app.ui.metro;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class XLMetroViewBase extends FrameLayout {

	protected int viewType = -1;
	/**
	 * Holds MODE_NONE or MODE_AUTOMATIC; setMode writes it without any check.
	 */
	protected int mode = MODE_NONE;
	protected boolean isPaused;
	protected Context context;

	public XLMetroViewBase(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public XLMetroViewBase(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	public void startPlaying(int delay) {
	}

	public void stopPlaying() {
	}

	/** Shows the tile's data again (a tile with data overrides it). */
	public void refresh() {
	}

	protected void setViewType(int type) {
		viewType = type;
	}

	protected void setMode(int mode) {
		this.mode = mode;
	}

	static final int MODE_NONE = 0;
	static final int MODE_AUTOMATIC = 1;
}

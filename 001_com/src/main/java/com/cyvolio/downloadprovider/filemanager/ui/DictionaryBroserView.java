/*
 * A FrameLayout subclass with the three standard view constructors and no added behaviour, so
 * layouts can declare it and inflate it like a FrameLayout.
 */
package com.cyvolio.downloadprovider.filemanager.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class DictionaryBroserView extends FrameLayout {
	
	public DictionaryBroserView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public DictionaryBroserView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DictionaryBroserView(Context context) {
		super(context);
	}
}

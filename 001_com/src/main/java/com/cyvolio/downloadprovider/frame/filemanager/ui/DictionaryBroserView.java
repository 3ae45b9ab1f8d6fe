/*
 * Plain FrameLayout subclass with no behavior of its own; both constructors only forward to
 * FrameLayout so it can be inflated from layout XML.
 */
package com.cyvolio.downloadprovider.frame.filemanager.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class DictionaryBroserView extends FrameLayout {
	public DictionaryBroserView(Context context, AttributeSet attrs) {
	     super(context, attrs);
	}
	
	public DictionaryBroserView(Context context, AttributeSet attrs, int defStyle) {
	     super(context, attrs, defStyle);
	}
}

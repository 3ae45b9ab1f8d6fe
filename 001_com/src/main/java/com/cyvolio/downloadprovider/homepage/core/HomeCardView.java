/*
 * Abstract card view: a FrameLayout whose subclasses render one data object. Managers call update
 * with the activity's shared image loader and display options.
 */
package com.cyvolio.downloadprovider.homepage.core;

import android.app.Activity;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

@SuppressWarnings("rawtypes")
public abstract class HomeCardView<T> extends FrameLayout {

	public HomeCardView(Activity context) {
		super(context);
	}

	public HomeCardView(Activity context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HomeCardView(Activity context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public abstract void update(T data, ImageLoader imgLoader, DisplayImageOptions option);
	
}

/*
 * A WebView subclass, inflatable from XML, that can hold an AddViewListener; its measuring and
 * scroll-range overrides simply delegate to WebView unchanged.
 */
package com.cyvolio.downloadprovider.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

public class MyWebView extends WebView {
	
	/**
	 * Package-private, and null until setListener is called.
	 */
	AddViewListener listener;

	public AddViewListener getListener() {
		return listener;
	}

	public void setListener(AddViewListener listener) {
		this.listener = listener;
	}

	public MyWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public int computeHorizontalScrollRange() {
		return super.computeHorizontalScrollRange();
	}

	
	
	/**
	 * Callback contract whose methods mirror ViewGroup's addView and addViewInLayout overloads, so
	 * an implementer receives the same arguments those calls take; both addViewInLayout variants
	 * return a boolean, like their ViewGroup counterparts.
	 */
	public interface AddViewListener{
		public void addView(View child);
		
		public void addView(View child,ViewGroup.LayoutParams params);
		
		public void addView(View child, int width, int height);
		
		public void addView(View child, int index);
		
		public boolean addViewInLayout(View child, int index, ViewGroup.LayoutParams params);
		
		public boolean addViewInLayout(View child, int index, ViewGroup.LayoutParams params, boolean preventRequestLayout);
		
		public void addView(View child, int index, ViewGroup.LayoutParams params);
		
		
	}
}

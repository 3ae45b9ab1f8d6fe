/*
 * A LinearLayout that can be inflated from XML through its (Context, AttributeSet) constructor; it
 * stores the context and an empty raw list and adds no behaviour of its own.
 */
package com.cyvolio.downloadprovider.app;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class PageControlView extends LinearLayout {

	private ArrayList items = new ArrayList();
	private Context context;
	
	public PageControlView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

}

/*
 * A LinearLayout holding a public, initially empty list of TabView$TabSpe entries; it adds no
 * measuring or drawing of its own.
 */
package com.cyvolio.downloadprovider.frame.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class TabView extends LinearLayout {
	public ArrayList<TabView$TabSpe> tabs = new ArrayList<TabView$TabSpe>();

	public TabView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}

/*
 * A ListView that measures to the full height of all its rows, so a scrolling parent can show it
 * without the list scrolling itself.
 */
package com.cyvolio.downloadprovider.frame.square.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class SquareListView extends ListView {
	
	public SquareListView(Context context, AttributeSet attr) { 
	   super(context, attr); 
	} 

	@Override 
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) { 
		// MeasureSpec keeps the mode in the top two bits, so the largest size it can carry is
		// MAX_VALUE >> 2.
		super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec( 
				Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST)); 
	}
	
}

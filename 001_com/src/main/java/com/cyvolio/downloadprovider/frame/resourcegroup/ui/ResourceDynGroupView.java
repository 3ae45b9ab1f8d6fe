/*
 * A LinearLayout that adds no behaviour and has only the constructor used for XML inflation.
 */
package com.cyvolio.downloadprovider.frame.resourcegroup.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ResourceDynGroupView extends LinearLayout {

	public ResourceDynGroupView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
}

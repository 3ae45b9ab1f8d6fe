/*
 * A RelativeLayout with no added behaviour, providing the XML inflation constructors with and
 * without a default style attribute.
 */
package com.cyvolio.downloadprovider.frame.resourcegroup.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 资源组首页中的顶部用view
 * 
 *
 */
public class ThunderIndexTitleBar extends RelativeLayout {

	public ThunderIndexTitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ThunderIndexTitleBar(Context context, AttributeSet attrs,int defstyle) {
		super(context, attrs, defstyle);
	}

}

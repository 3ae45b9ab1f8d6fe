/*
 * Adds a "more" header to template views: a layout, a title and an arrow that subclasses look up
 * in initViews. Helpers hide them, set the title and attach a click listener together with its tag
 * data.
 */
package com.cyvolio.downloadprovider.frame.template;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public abstract class TemplateWithMoreLayout extends XLTemplateView{
	public View moreLayout = null;
	public TextView arrowView = null;
	public TextView titleView = null;
	
	public TemplateWithMoreLayout(Context context) {
		super(context);
		// initViews runs after the base constructor has called initLayout, so the header views are
		// already inflated when subclasses look them up.
		initViews();
	}
	
	public TemplateWithMoreLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}
	
	public TemplateWithMoreLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}
	
	public abstract void initViews();
	
	public void hideArrow() {
		arrowView.setVisibility(View.GONE);
	}
	
	public void hideMoreLayout() {
		moreLayout.setVisibility(View.GONE);
	}
	
	public void setTemplateTitle(String text) {
		titleView.setText(text);
	}
	
	public void setMoreClickListener(View.OnClickListener onClickListener, Object data) {
		moreLayout.setOnClickListener(onClickListener);
		moreLayout.setTag(data);
	}

}

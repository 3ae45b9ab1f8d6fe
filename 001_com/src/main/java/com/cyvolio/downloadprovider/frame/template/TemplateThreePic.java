/*
 * Template view with one row of up to three pictures. initLayout inflates the row and hands it to
 * the base class as itemContainer, which the base bindItems fills, and initViews finds the "more"
 * header views.
 */
package com.cyvolio.downloadprovider.frame.template;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;

public class TemplateThreePic extends TemplateWithMoreLayout {

	public TemplateThreePic(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public TemplateThreePic(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TemplateThreePic(Context context) {
		super(context);
	}

	@Override
	public void initLayout(Context context) {
		LayoutInflater layoutInflater = LayoutInflater.from(context);
		 View v = layoutInflater.inflate(R.layout.template_three_pic, this);
		 // itemContainer is assigned during the base constructor; it must be set here, because the
		 // base bindItems returns early while it is null.
		 itemContainer = (LinearLayout)v.findViewById(R.id.template_three_tall_pic_container);
	}

	@Override
	public void initViews() {
		moreLayout = findViewById(R.id.template_more_ly);
		titleView = (TextView)findViewById(R.id.template_more_title);
		arrowView = (TextView)findViewById(R.id.template_more_arrow);
	}

}

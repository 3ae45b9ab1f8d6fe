/*
 * Single tab in the category strip: it inflates its layout into itself, shows the title in the
 * normal colour and hides the indicator. The activity then switches colour and indicator
 * visibility when the selection changes.
 */
package com.cyvolio.downloadprovider.frame.entertainment.channel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;

public class ChannelCategoryTabView extends RelativeLayout {

	private String title;
	private RelativeLayout rootView;
	private TextView titleView;
	private TextView indicatorView;

	public ChannelCategoryTabView(Context context, String title) {
		super(context);
		this.title = title;
		initView(context);
	}

	/**
	 * The title field is not set on this path, so the title text is set from null.
	 */
	public ChannelCategoryTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	@SuppressLint("NewApi")
	public ChannelCategoryTabView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	private void initView(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		// With this view as the root, inflate attaches the layout and returns this view, so
		// rootView is the tab itself.
		rootView = (RelativeLayout)inflater.inflate(R.layout.item_channel_category_tab, this);
		titleView = (TextView) rootView.findViewById(R.id.channel_category_tab_title);
		titleView.setText(title);
		titleView.setTextColor(context.getResources().getColor(R.color.channel_category_tab_title_normal));
		indicatorView = (TextView) rootView.findViewById(R.id.channel_category_tab_indicator);
		indicatorView.setTextColor(context.getResources().getColor(R.color.channel_category_tab_title_current));
		indicatorView.setVisibility(View.GONE);
	}
	
	public final void setTitleColor(int color){
		titleView.setTextColor(color);
	}
	
	/**
	 * GONE rather than INVISIBLE, so a hidden indicator takes no space in the layout.
	 */
	public final void setIndicatorVisible(boolean visible){
		if(visible){
			indicatorView.setVisibility(View.VISIBLE);
		}else {
			indicatorView.setVisibility(View.GONE);
		}
	}


}

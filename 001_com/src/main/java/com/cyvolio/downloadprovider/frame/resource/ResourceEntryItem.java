/*
 * Compound row for the resource tab: an icon, a title and a subtitle inside a FrameLayout, built
 * from a layout when the view is constructed. Its setters return the item so a caller can
 * configure it in one chain.
 */
package com.cyvolio.downloadprovider.frame.resource;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;

public class ResourceEntryItem extends FrameLayout {
	private ViewGroup contentView;
	
	private ImageView iconView;
	private TextView titleView;
	private TextView subtitleView;
	private ImageView arrowView;

	public ResourceEntryItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public ResourceEntryItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	
	private void initView(Context context) {
		// Inflated without a parent, so the layout's root params are dropped; addView then gives
		// it FrameLayout's default params.
		contentView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.resource_entry_item_ly, null);
		iconView = (ImageView) contentView.findViewById(R.id.resource_entry_item_icon);
		titleView = (TextView) contentView.findViewById(R.id.resource_entry_item_title);
		subtitleView = (TextView) contentView.findViewById(R.id.resource_entry_item_title_sub);
		arrowView = (ImageView) contentView.findViewById(R.id.resource_entry_item_arrow);
		addView(contentView);
	}
	
	/**
	 * Returns this so setIcon, setTitle and setSubtitle can be chained.
	 */
	public final ResourceEntryItem setIcon(int resId){
		iconView.setImageResource(resId);
		return this;
	}
	
	public final ResourceEntryItem setTitle(int resId){
		titleView.setText(resId);
		return this;
	}
	
	public final ResourceEntryItem setSubtitle(int resId){
		subtitleView.setText(resId);
		return this;
	}
	
	@Override
	public void setOnClickListener(View.OnClickListener l) {
		super.setOnClickListener(l);
	}
}

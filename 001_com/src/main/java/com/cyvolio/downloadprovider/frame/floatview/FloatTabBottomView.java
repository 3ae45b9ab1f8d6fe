/*
 * Tab indicator that inflates a title text, a bottom selection line hidden at first, and a center
 * divider into itself, with setters to toggle the line and divider and recolor the title. The
 * (Context, AttributeSet) and (Context, String) constructors run initView; the three-argument
 * constructor does not, so its views stay null.
 */
package com.cyvolio.downloadprovider.frame.floatview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;

public class FloatTabBottomView extends RelativeLayout {

	// Title
	private String title;

	// View
	private RelativeLayout container;
	private TextView titleView;
	private TextView lineView;
	// "|" ImageView
	private ImageView dividerView;

	public FloatTabBottomView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	@SuppressLint("NewApi")
	public FloatTabBottomView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	private void initView(Context context) {
		// Inflating with this as root attaches the layout to this view and returns this view, so
		// container is this view itself.
		container = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.float_tab_bottom_view, this);
		// 初始化TextView
		titleView = (TextView) container.findViewById(R.id.channel_category_text_item);
		// In the XML constructor title is still null here, so the text starts empty. The (Context,
		// String) constructor assigns title before calling initView, so that title is shown.
		titleView.setText(title);
		titleView.setTextColor(context.getResources().getColor(R.color.channel_category_title_color));

		// 初始化底部的线条
		lineView = (TextView) container.findViewById(R.id.channel_category_text_line);
		lineView.setTextColor(context.getResources().getColor(R.color.channel_category_title_choose_color));
		// Starts hidden; setLineVisible toggles it.
		lineView.setVisibility(View.GONE);

		// 初始化划分线
		dividerView = (ImageView) container.findViewById(R.id.center_divider_line);
	}

	/** A tab's indicator with the given title. */
	public FloatTabBottomView(Context context, String title) {
		super(context);
		this.title = title;
		initView(context);
	}

	public void setCenterDividerLineVisiable(boolean visible) {
		dividerView.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setLineVisible(boolean visible) {
		lineView.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setTabTextColor(int color) {
		titleView.setTextColor(color);
	}
}

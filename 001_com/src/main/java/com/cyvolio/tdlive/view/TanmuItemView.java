/*
 * A frame for a danmaku item that, after each layout pass, widens the message text to the
 * nickname's width when the message is narrower.
 */
package com.cyvolio.tdlive.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cyvolio.tdlive.sdk.R;

public class TanmuItemView extends FrameLayout {
	
	private TextView nickNameView;
	private TextView msgView;

	@TargetApi(21)
	public TanmuItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}
	public TanmuItemView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
	public TanmuItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public TanmuItemView(Context context) {
		super(context);
	}
	
	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Both ids are looked up on every layout, so the item layout must contain them. Only the
		// right edge moves, through a direct layout call after the normal pass. E.g. a 60px
		// message under a 120px nickname is stretched to 120px.
		nickNameView = (TextView)findViewById(R.id.tvNickName);
		msgView = (TextView)findViewById(R.id.tvMsg);
		int nickNameWidth = nickNameView.getWidth();
		int msgWidth = msgView.getWidth();
		if (msgWidth < nickNameWidth) {
			int l = msgView.getLeft();
			int r = l + nickNameView.getWidth();
			int t = msgView.getTop();
			int b = msgView.getBottom();
			msgView.layout(l, t, r, b);
		}
	}
}

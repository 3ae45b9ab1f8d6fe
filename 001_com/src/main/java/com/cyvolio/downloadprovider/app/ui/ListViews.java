package com.cyvolio.downloadprovider.app.ui;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;

/**
 * A list screen's selection bar, below the screen's content: how many items are selected, a
 * select-all button and a delete button. It stays hidden until the screen shows barView.
 */
public class ListViews {
	public final LinearLayout barView;
	public final TextView countText;
	public final Button firstButton;
	public final Button secondButton;

	public ListViews(Activity activity) {
		barView = new LinearLayout(activity);
		barView.setOrientation(LinearLayout.HORIZONTAL);
		barView.setGravity(Gravity.CENTER_VERTICAL);
		barView.setBackgroundColor(Color.rgb(0x33, 0x33, 0x33));
		barView.setVisibility(View.GONE);
		countText = new TextView(activity);
		countText.setTextColor(Color.WHITE);
		barView.addView(countText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
		firstButton = new Button(activity);
		firstButton.setText(R.string.batch_oper_select_all);
		barView.addView(firstButton);
		secondButton = new Button(activity);
		secondButton.setText(R.string.list_views_delete);
		barView.addView(secondButton);

		ViewGroup host = (ViewGroup) activity.findViewById(android.R.id.content);
		View content = host.getChildAt(0);
		if (content instanceof LinearLayout && ((LinearLayout) content).getOrientation() == LinearLayout.VERTICAL) {
			((LinearLayout) content).addView(barView, new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		} else {
			host.addView(barView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		}
	}
}

package com.cyvolio.downloadprovider.task;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;

/**
 * The floating title of the finished tasks at the foot of the task list (in
 * lly_download_list_tail): its title, the count and the "all finished" mark.
 */
final class FinishTitleBar {
	final TextView titleText;
	final TextView countText;
	final ImageView checkIcon;
	private boolean expanded;

	FinishTitleBar(View pageRoot) {
		ViewGroup tail = (ViewGroup) pageRoot.findViewById(R.id.lly_download_list_tail);
		Context context = pageRoot.getContext();
		titleText = new TextView(context);
		titleText.setText(context.getString(R.string.task_list_state_finished));
		countText = new TextView(context);
		checkIcon = new ImageView(context);
		checkIcon.setImageResource(android.R.drawable.checkbox_on_background);
		checkIcon.setVisibility(View.INVISIBLE);
		if (tail instanceof LinearLayout) {
			((LinearLayout) tail).setOrientation(LinearLayout.HORIZONTAL);
		}
		tail.addView(titleText);
		tail.addView(countText);
		tail.addView(checkIcon);
	}

	/** Whether the finished tasks are shown open (true) or the title only (false). */
	void setState(boolean expanded) {
		this.expanded = expanded;
	}

	boolean isExpanded() {
		return expanded;
	}
}

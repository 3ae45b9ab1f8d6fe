package com.cyvolio.downloadprovider.app.ui;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Buttons of an activity of which one is checked at a time (shown selected): a tap checks the
 * tapped one, and the listener hears which.
 */
public class CheckGroup implements View.OnClickListener {
	private final Activity activity;
	private final List<View> buttons = new ArrayList<View>();
	private OnCheckedListener listener;
	private int checkedId = View.NO_ID;

	public CheckGroup(Activity activity) {
		this.activity = activity;
	}

	public void addButton(int viewId) {
		View button = activity.findViewById(viewId);
		if (button != null) {
			buttons.add(button);
			button.setOnClickListener(this);
		}
	}

	public void setOnCheckedListener(OnCheckedListener listener) {
		this.listener = listener;
	}

	public int getCheckedId() {
		return checkedId;
	}

	public void check(int viewId) {
		checkedId = viewId;
		for (View button : buttons) {
			button.setSelected(button.getId() == viewId);
		}
		if (listener != null) {
			listener.onCheckedChanged(viewId, 1);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() != checkedId) {
			check(v.getId());
		}
	}
}

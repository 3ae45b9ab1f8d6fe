/*
 * Makes registered views behave as a single-choice group. It stores the selected view id, gives
 * the selected view one background and all others another, and reports the id and registration
 * index to a listener.
 */
package com.cyvolio.downloadprovider.app.ui;

import android.app.Activity;
import android.view.View;

import com.cyvolio.downloadprovider.R;

import java.util.ArrayList;

public class RadioButtonGroup implements View.OnClickListener {
	/**
	 * -1 means nothing is selected yet.
	 */
	private int selectedId = -1;
	private ArrayList<RadioItem> items = new ArrayList<RadioItem>();
	private Activity activity;
	private View view;
	private int selectedBackground;
	private int unselectedBackground;
	private OnSelectedListener listener;

	public RadioButtonGroup(Activity act) {
		activity = act;
		selectedBackground = R.drawable.bt_sett_radio_btn_on;
		unselectedBackground = R.drawable.bt_sett_radio_btn_off;
	}

	public RadioButtonGroup(View rootView) {
		view = rootView;
		selectedBackground = R.drawable.bt_sett_radio_btn_on;
		unselectedBackground = R.drawable.bt_sett_radio_btn_off;
	}

	/**
	 * Returns 0 when no item has this id, so an unknown id reports the same index as the first
	 * item.
	 */
	private int getIndexById(int id) {
		int index = 0;
		for (RadioItem item : items) {
			if (item == null) {
				continue;
			}

			if (id == item.viewId) {
				index = item.index;
				break;
			}
		}

		return index;
	}

	public static interface OnSelectedListener {
		void onSelected(int id, int index);
	}

	public void setOnSelectedListener(OnSelectedListener l) {
		listener = l;
	}

	/**
	 * Compares each view's actual id with selectedId. setBackground changes take effect only on
	 * the next refresh.
	 */
	private void refreshBackgrounds() {
		for (RadioItem item : items) {
			View v = item.view;
			if (v.getId() == selectedId) {
				v.setBackgroundResource(selectedBackground);
			} else {
				v.setBackgroundResource(unselectedBackground);
			}
		}
	}

	/**
	 * Indexes follow registration order. The view is looked up in the activity first, otherwise in
	 * the root view, and the id must exist there, since its click listener is set straight away.
	 */
	public void addView(int viewId) {
		RadioItem item = new RadioItem(this, (byte) 0);
		item.index = items.size();
		item.viewId = viewId;
		if (activity != null) {
			item.view = activity.findViewById(viewId);
		} else if (view != null) {
			item.view = view.findViewById(viewId);
		}
		item.view.setOnClickListener(this);
		items.add(item);
	}

	public int getSelectedItem() {
		return selectedId;
	}

	@Override
	public void onClick(View view) {
		// Clicking the already selected view does nothing.
		if (selectedId != view.getId()) {
			selectedId = view.getId();
			refreshBackgrounds();
			if (listener != null) {
				listener.onSelected(selectedId, getIndexById(selectedId));
			}
		}
	}

	public void setBackground(int selectedBackground, int unselectedBackground) {
		this.selectedBackground = selectedBackground;
		this.unselectedBackground = unselectedBackground;
	}

	/**
	 * Unlike onClick, this refreshes and notifies even when the id is unchanged. An unregistered
	 * id deselects every view and reports index 0.
	 */
	public void setSelectedItem(int selectedItem) {
		selectedId = selectedItem;
		refreshBackgrounds();
		if (listener != null) {
			listener.onSelected(selectedId, getIndexById(selectedId));
		}
	}
}

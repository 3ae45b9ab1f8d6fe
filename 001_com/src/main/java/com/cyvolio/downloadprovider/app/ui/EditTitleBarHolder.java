/*
 * Looks up the four views of an edit title bar, from an Activity or from a containing View. It
 * exposes them as public fields and switches the right button between select-all and
 * cancel-select-all text.
 */
package com.cyvolio.downloadprovider.app.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;

public class EditTitleBarHolder {
	/**
	 * Set only by the Activity constructor; the View constructor leaves it null.
	 */
	private Activity activity;

	/**
	 * 布局
	 */
	public ViewGroup mLayout;
	/**
	 * 左边文字
	 */
	public Button mLeft;
	/**
	 * 中间文字
	 */
	public TextView mTitle;
	/**
	 * 右边文字
	 */
	public Button mRight;

	/**
	 * true shows the select-all text and false shows the cancel text. mRight must have been found
	 * by the constructor.
	 */
	public void setNeedShowSelectedAll(boolean isNeed) {
		if (isNeed) {
			mRight.setText(R.string.batch_oper_select_all);
		} else {
			mRight.setText(R.string.batch_oper_cancle_select_all);
		}
	}

	public EditTitleBarHolder(Activity act) {
		activity = act;

		mLayout = (ViewGroup) activity.findViewById(R.id.edit_titlebar_ly);
		mLeft = (Button) activity.findViewById(R.id.editbar_left);
		mTitle = (TextView) activity.findViewById(R.id.editbar_title);
		mRight = (Button) activity.findViewById(R.id.editbar_right);

	}

	public EditTitleBarHolder(View view) {
		mLayout = (ViewGroup) view.findViewById(R.id.edit_titlebar_ly);
		mLeft = (Button) view.findViewById(R.id.editbar_left);
		mTitle = (TextView) view.findViewById(R.id.editbar_title);
		mRight = (Button) view.findViewById(R.id.editbar_right);

	}

}

package com.cyvolio.downloadprovider.frame.settings.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;

/**
 * One row of a settings list: a title, an extra line under it (shown or hidden by the screen) and,
 * for a switch row (itemCheckbox), a check box on the right whose changes go to its listener.
 * The layout gives the texts (itemTitle, itemExtra); the screens change them and the row's height
 * and background.
 */
public class SettingsItem extends LinearLayout {
	private CharSequence titleAttr;
	private CharSequence extraAttr;
	private boolean hasCheckbox;

	private TextView titleView;
	private TextView extraView;
	private CheckBox checkBox;

	public SettingsItem(Context context) {
		this(context, null);
	}

	public SettingsItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (attrs != null) {
			final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SettingsItem);
			titleAttr = a.getText(R.styleable.SettingsItem_itemTitle);
			extraAttr = a.getText(R.styleable.SettingsItem_itemExtra);
			hasCheckbox = a.getBoolean(R.styleable.SettingsItem_itemCheckbox, false);
			a.recycle();
		}
		initView();
	}

	/** Builds the row's parts (once) and puts the layout's texts in them. */
	public void initView() {
		if (titleView == null) {
			setOrientation(HORIZONTAL);
			setGravity(Gravity.CENTER_VERTICAL);
			final int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
					getResources().getDisplayMetrics());
			setPadding(pad, 0, pad, 0);
			final LinearLayout texts = new LinearLayout(getContext());
			texts.setOrientation(VERTICAL);
			titleView = new TextView(getContext());
			titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			extraView = new TextView(getContext());
			extraView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
			texts.addView(titleView);
			texts.addView(extraView);
			addView(texts, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
			checkBox = new CheckBox(getContext());
			checkBox.setVisibility(hasCheckbox ? View.VISIBLE : View.GONE);
			addView(checkBox);
		}
		titleView.setText(titleAttr);
		extraView.setText(extraAttr);
		extraView.setVisibility(TextUtils.isEmpty(extraAttr) ? View.GONE : View.VISIBLE);
	}

	public void setTitle(int resId) {
		titleView.setText(resId);
	}

	public void setExtraVisibility(int visibility) {
		extraView.setVisibility(visibility);
	}

	public void setItemHeight(int height) {
		ViewGroup.LayoutParams params = getLayoutParams();
		if (params == null) {
			setMinimumHeight(height);
			return;
		}
		params.height = height;
		setLayoutParams(params);
	}

	public void setItemBackground(int resId) {
		setBackgroundResource(resId);
	}

	public boolean getCheckboxState() {
		return checkBox.isChecked();
	}

	public void setCheckboxState(boolean checked) {
		checkBox.setChecked(checked);
	}

	public void setOnCheckboxStateChangeListener(CompoundButton.OnCheckedChangeListener listener) {
		checkBox.setOnCheckedChangeListener(listener);
	}
}

/*
 * Row view for a voucher choice that binds its text, select box, lock label and loading bar after
 * inflation. The lock label is shown only when the row is disabled at inflation time, and
 * setChecked swaps the select box image.
 */
package com.cyvolio.downloadprovider.member.payment.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;

public class VoucherItemLayout extends RelativeLayout {
	TextView itemText;

	CheckBox selectBox;

	TextView lockText; // 常规代金券不可用是显示文本
	
	ProgressBar loadingBar;

	boolean checked;
	
	int status;

	public VoucherItemLayout(Context context) {
		super(context);
	}

	public VoucherItemLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public VoucherItemLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		itemText = (TextView) findViewById(R.id.pay_voucher_item_tv);
		selectBox = (CheckBox) findViewById(R.id.pay_voucher_item_select_cb);
		lockText = (TextView)findViewById(R.id.pay_voucher_item_lock_tv);
		// Visibility is decided once here from isEnabled(); nothing in this class updates it
		// later.
		lockText.setVisibility(isEnabled() ? GONE : VISIBLE);
		loadingBar = (ProgressBar)findViewById(R.id.loading_pb);
		loadingBar.setVisibility(GONE);
	}

	/**
	 * Must be called after onFinishInflate, since selectBox is null before then; it changes only
	 * the button image, not the CheckBox's own checked state.
	 */
	public void setChecked(boolean checked) {
		this.checked = checked;
		selectBox.setButtonDrawable(this.checked ? R.drawable.ic_pay_selected
				: R.drawable.ic_pay_unselect);
	}

}

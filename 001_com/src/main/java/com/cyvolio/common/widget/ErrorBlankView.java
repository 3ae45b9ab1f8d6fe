package com.cyvolio.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The blank page a list shows when it has nothing to show: a title for the kind of error
 * (setErrorType: the screens use 0 for no content, 2 for a failed load, -1 for none) and an
 * optional action button (e.g. "retry").
 */
public class ErrorBlankView extends LinearLayout {
	private final TextView mTitle;
	private final Button mActionButton;
	private int mErrorType = -1;

	public ErrorBlankView(Context context) {
		this(context, null);
	}

	public ErrorBlankView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		mTitle = new TextView(context);
		mTitle.setGravity(Gravity.CENTER);
		addView(mTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		mActionButton = new Button(context);
		mActionButton.setVisibility(GONE);
		addView(mActionButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	public void setErrorType(int type) {
		mErrorType = type;
	}

	public int getErrorType() {
		return mErrorType;
	}

	public void setErrorTitle(String title) {
		mTitle.setText(title);
	}

	/** A null text hides the button. */
	public void setActionButton(String text, View.OnClickListener listener) {
		mActionButton.setText(text);
		mActionButton.setOnClickListener(listener);
		mActionButton.setVisibility(text == null ? GONE : VISIBLE);
	}

	/** Shows the button (as "Retry" when it has no text yet); a null listener hides it. */
	public void setActionButtonListener(View.OnClickListener listener) {
		mActionButton.setOnClickListener(listener);
		if (mActionButton.getText().length() == 0) mActionButton.setText("Retry");
		mActionButton.setVisibility(listener == null ? GONE : VISIBLE);
	}

	public Button getActionButton() {
		return mActionButton;
	}
}

package com.cyvolio.common.commonview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A dialog with a title, a message and yes/no buttons reported to its listener. */
public class XLAlertDialog extends Dialog {

	public interface XLDialogListener {
		void onYesClick(XLAlertDialog dialog);

		void onNoClick(XLAlertDialog dialog);
	}

	private final TextView mTitle;
	private final TextView mMessage;
	private XLDialogListener mListener;

	public XLAlertDialog(Context context) {
		super(context);
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		mTitle = new TextView(context);
		mMessage = new TextView(context);
		root.addView(mTitle);
		root.addView(mMessage);
		LinearLayout buttons = new LinearLayout(context);
		Button yes = new Button(context);
		yes.setText(android.R.string.ok);
		yes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.onYesClick(XLAlertDialog.this);
				} else {
					dismiss();
				}
			}
		});
		Button no = new Button(context);
		no.setText(android.R.string.cancel);
		no.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.onNoClick(XLAlertDialog.this);
				} else {
					dismiss();
				}
			}
		});
		buttons.addView(yes);
		buttons.addView(no);
		root.addView(buttons);
		setContentView(root);
	}

	public void setTitleText(String title) {
		mTitle.setText(title);
	}

	public void setConfirmText(String message) {
		mMessage.setText(message);
	}

	public void setDialogListener(XLDialogListener listener) {
		mListener = listener;
	}

	/** true: Back does not close the dialog. */
	public void setNoBackAble(boolean noBack) {
		setCancelable(!noBack);
	}

	/** true: a touch outside does not close the dialog. */
	public void setNoClearAble(boolean noClear) {
		setCanceledOnTouchOutside(!noClear);
	}
}

/*
 * A loading dialog whose layout is set in the constructor before initUI looks up the hint text
 * view, so setProHintStr can change the hint any time after construction.
 */
package com.cyvolio.downloadprovider.commonview.dialog;

import android.content.Context;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;

public class XLShakeWaitingDialog  extends XLBaseDialog {
	public static final String TAG = XLShakeWaitingDialog.class.getSimpleName();
	private TextView mProHint;
	
	public XLShakeWaitingDialog(Context context) {
		super(context, R.style.unified_loading_dialog);
		setContentView( R.layout.shake_loading_view );
		initUI();
	}

	private void initUI() {
		mProHint = (TextView) findViewById(R.id.unified_loading_view_text);
	}
	
	public void setProHintStr(String text) {
		mProHint.setText(text);
	}
	

}

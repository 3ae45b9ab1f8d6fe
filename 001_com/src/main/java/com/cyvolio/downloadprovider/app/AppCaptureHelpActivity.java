/*
 * Shows a help screen after a capture could not be recognised, with tip text, a back button and a
 * button that returns to capture. The "from" extra written by start is read into fromOtherPage,
 * which defaults to true. Opening the page reports an event, and the back key closes it with a
 * slide-out animation.
 */
package com.cyvolio.downloadprovider.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.model.protocol.report.OpenWithReporter;

public class AppCaptureHelpActivity extends Activity {
	private TextView titleTextView;
	private TextView tipsTextView;
	private Button backButton;
	OpenWithReporter statisticsReporter;
	boolean fromOtherPage;
	
	public AppCaptureHelpActivity() {
		super();
		// True is the value kept when the page is launched without extras.
		this.fromOtherPage = true;
	}
	
	private void initViews() {
		titleTextView = ((TextView) findViewById(R.id.title_tip_text));
		tipsTextView = (TextView) findViewById(R.id.tipsText);
		backButton = ((Button) findViewById(R.id.app_capture_help_backBtn));
		
		titleTextView.setText("无法识别");
        tipsTextView.setText("请按正确的方式拍摄，提高准确识别率");
        backButton.setOnClickListener(new BackClickListener(this));
        Button btn = (Button) findViewById(R.id.back2CaptureBtn);
        btn.setOnClickListener(new Back2CaptureClickListener(this));
	}
	
	public static void start(Context mContext, boolean fromOtherPage) {
		Intent intent = new Intent(mContext, AppCaptureHelpActivity.class);
		Bundle bundle = new Bundle();
		bundle.putBoolean("from", fromOtherPage);
		intent.putExtras(bundle);
		mContext.startActivity(intent);
	}
	
	final void finishWithAnimation() {
        // The transition is overridden right after finish so that closing uses the slide-out pair.
        finish();
        overridePendingTransition(R.anim.translate_between_interface_left_in, R.anim.translate_between_interface_right_out);
    }
	
	@Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.app_capture_help);
        Bundle bundle = getIntent().getExtras();
		if(bundle != null){
			// getBoolean falls back to true when the "from" key is absent, which matches the
			// constructor default.
			this.fromOtherPage = bundle.getBoolean("from", true);
		}
        initViews();
        statisticsReporter = new OpenWithReporter();
        statisticsReporter.reportEvent("PYY_TIP/HELP_NR", 5);
    }
	
	@Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean isKeyUpSuccess;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithAnimation();
            isKeyUpSuccess = true;
        } else {
            isKeyUpSuccess = super.onKeyUp(keyCode, event);
        }
        return isKeyUpSuccess;
    }
}

/*
 * Shows a feedback form with a content field and a contact field. initViews binds the title bar's
 * back action and the submit button to listener classes given this activity, and a FeedbackHandler
 * is also built with this activity.
 */
package com.cyvolio.downloadprovider.app;

import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;

/**
 * 意见反馈
 */
public class NewFeedBackActivity extends BaseActivity {

    private TextView titleBarLeft;
    private TextView titleText;
    private TextView submitButton;
    EditText feedbackContent;
    EditText contactEdit;
    private final int mode = 1;
    Handler handler = new FeedbackHandler(this);

    private void initViews() {
        titleBarLeft = (TextView) findViewById(R.id.titlebar_left);
        titleText = (TextView) findViewById(R.id.titlebar_title);
        submitButton = (TextView) findViewById(R.id.new_feedback_btn);
        feedbackContent = (EditText) findViewById(R.id.new_feedback_content);
        contactEdit = (EditText) findViewById(R.id.new_feedback_contact);
        
        titleText.setText(getString(R.string.sett_feedback));
        titleBarLeft.setOnClickListener(new FeedbackBackClickListener(this));
        submitButton.setOnClickListener(new SubmitClickListener(this));
    }

    @Override
    public void onBackPressed() {
    	// The slide transition is set after finishing, so it replaces the default exit animation
    	// with left-in, right-out.
    	super.onBackPressed();
    	finish();
    	overridePendingTransition(R.anim.translate_between_interface_left_in,
    			R.anim.translate_between_interface_right_out);
    }
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bt_sett_feedback_activity);
		initViews();
	}

}

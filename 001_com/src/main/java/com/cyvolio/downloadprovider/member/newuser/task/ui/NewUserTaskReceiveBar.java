/*
 * Shows a bar prompting the new-user task after it is inflated from XML: onFinishInflate wires the
 * operate button and close icon, then updateView decides visibility. That decision uses a stored
 * dismissal string and the manager's canReceive and needBindPhone states. A tap on the operate
 * button goes to phone binding when no phone number is known. Otherwise it opens a web page once
 * canOpenWeb is set, and in any other case shows a lazily created dialog; every tap also reports a
 * click event. Closing the bar stores a date under the prefs key, which updateView then reads to
 * keep the bar hidden.
 */
package com.cyvolio.downloadprovider.member.newuser.task.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvolio.common.report.StatEvent;
import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.newuser.task.NewUserTaskDialog;
import com.cyvolio.downloadprovider.member.newuser.task.NewUserTaskManager.NewUserTaskManagerHolder;
import com.cyvolio.downloadprovider.member.newuser.task.NewUserTaskPrefs;
import com.cyvolio.downloadprovider.member.newuser.task.NewUserTaskStat;
import com.cyvolio.downloadprovider.personal.user.account.AccountHelper;
import com.cyvolio.downloadprovider.personal.user.account.ui.UserAccountBindMobileActivity;
import com.cyvolio.downloadprovider.web.WebLauncher;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class NewUserTaskReceiveBar extends RelativeLayout {
	
	 private TextView operateButton;
	 private TextView tipView;
	 private View closeView;
	 private NewUserTaskDialog dialog;
	 /**
	  * Only NewUserTaskReceiveBarListener sets this, and only to true; it then switches the button
	  * from the dialog to the web page.
	  */
	 boolean canOpenWeb = false;
	 /**
	  * When true, NewUserTaskReceiveBarListener ignores state changes, so the bar is not
	  * refreshed.
	  */
	 public boolean suspended = false;
	 
	 public NewUserTaskReceiveBar(Context context) {
		 this(context, null);
	 }
	 
	 public NewUserTaskReceiveBar(Context context, AttributeSet attrs) {
		 this(context, attrs, 0);
	 }
	 
	 public NewUserTaskReceiveBar(Context context, AttributeSet attrs, int defStyleAttr) {
		 super(context, attrs, defStyleAttr);
	 }
	 
	 /**
	  * The child views exist only once XML inflation is done, so updateView and updateButtonState
	  * depend on this having run.
	  */
	 @Override
	 protected void onFinishInflate() {
		super.onFinishInflate();
		
		operateButton = ((TextView)findViewById(R.id.tv_user_operate_get));
	    tipView = (TextView)findViewById(R.id.tv_user_operate_tip);
	    operateButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				//未绑定手机时先去绑定
				if(TextUtils.isEmpty(LoginHelper.getInstance().getPhoneNumber())) {
					AccountHelper.setBindMobileFlag(false);
					UserAccountBindMobileActivity.start(getContext(), false, "account_phone_bind");
				} else if (canOpenWeb){
					WebLauncher.getInstance();
					WebLauncher.openUrl(
							getContext(),
							"https://act-vip.example/m/vip/2018/vip2018xsrw/?referfrom=v_an_shoulei_ggong_xsrw", 
							null,
							null);
				}  else {
					// One dialog is created on first need and reused on later taps; dismissDialog
					// closes it.
					if (dialog == null) {
						dialog = new NewUserTaskDialog(getContext());
					}
					dialog.show();
					StatEvent event = NewUserTaskStat.createEvent("android_personal_account", "activity_float_show");
					NewUserTaskStat.report(event);
				}
				
				
				// This report runs after every branch, including the phone-binding one.
				StatEvent event = NewUserTaskStat.createEvent("android_personal_account", "bottomyellowtips_click");
			    // The clickid is "checknow" when the manager can receive and "getnow" otherwise.
			    event.add("clickid", (NewUserTaskManagerHolder.getInstance().canReceive() == true) ? "checknow" : "getnow");
			    NewUserTaskStat.report(event);
			}
		});
	    closeView = findViewById(R.id.iv_close);
	    // The close icon is shown only in the canReceive branch of updateView.
	    closeView.setVisibility(View.GONE);
	    closeView.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				NewUserTaskPrefs prefs = NewUserTaskManagerHolder.getInstance().prefs;
				// The stored value is a day string in yyyy-MM-dd form; updateView only checks that
				// it is non-empty.
				SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
				prefs.sp.putString(NewUserTaskPrefs.getDateKey(), dateFormat.format(new Date()));
				// The value is persisted before hiding, so a later updateView call keeps the bar
				// gone.
				prefs.sp.commit();
				setVisibility(View.GONE);
			}
		});
	    updateView();
	}
	 
	final void updateView() {
		// Any non-empty value under the date key hides the bar and returns early, which also skips
		// updateButtonState.
		if(!TextUtils.isEmpty(NewUserTaskManagerHolder.getInstance().prefs.sp.getString(NewUserTaskPrefs.getDateKey(), ""))) {
			setVisibility(View.GONE);
			return;
		}
		// canReceive takes priority over needBindPhone; if neither holds, the bar is hidden.
		if(NewUserTaskManagerHolder.getInstance().canReceive()) {
			 setVisibility(View.VISIBLE);
			 tipView.setText(getContext().getString(R.string.operate_user_tip));
			 operateButton.setText(getContext().getString(R.string.operate_user_get));
			 closeView.setVisibility(View.VISIBLE);
			 NewUserTaskStat.reportShow();
		 } else if (NewUserTaskManagerHolder.getInstance().needBindPhone()){
			 setVisibility(View.VISIBLE);
			 tipView.setText(getContext().getString(R.string.operate_use_set_phone));
			 operateButton.setText(getContext().getString(R.string.get_right_now));
			 NewUserTaskStat.reportShow();
		 } else {
			 setVisibility(View.GONE);
		 }
		updateButtonState();
	}
	 
	/**
	 * The button is selected exactly when the phone number is empty, so its state matches the
	 * binding branch of the click handler.
	 */
	public final void updateButtonState() {
		String phone = LoginHelper.getInstance().getPhoneNumber();
		if (TextUtils.isEmpty(phone)) {
			operateButton.setSelected(true);
		} else {
			operateButton.setSelected(false);
		}
	}
	 
	public final void dismissDialog() {
		// Reads the field into a local, so the null check and dismiss act on the same reference.
		NewUserTaskDialog dialog = this.dialog;
		if(dialog != null) {
			dialog.dismiss();
		}
	}
}

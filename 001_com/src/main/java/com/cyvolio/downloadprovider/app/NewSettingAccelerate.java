/*
 * Settings screen for automatic download acceleration, with an on/off switch, a choice between all
 * tasks and P2P tasks, and three toggles for acceleration ways. initViews reads each setting from
 * the CloudAccelManager singleton and shows it. Each listener writes a change straight back to
 * that singleton, so the screen keeps no settings state apart from its views. The details panel
 * under the switch follows the switch: shown or hidden at once when the screen opens, and animated
 * on later changes.
 */
package com.cyvolio.downloadprovider.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.ui.CheckGroup;
import com.cyvolio.downloadprovider.app.ui.OnCheckedListener;
import com.cyvolio.downloadprovider.app.ui.OnSlipListener;
import com.cyvolio.downloadprovider.app.ui.SlipButton;
import com.cyvolio.downloadprovider.member.login.LoginManager;
import com.cyvolio.downloadprovider.model.CloudAccelManager;
import com.cyvolio.downloadprovider.util.LogUtil;
import com.cyvolio.downloadprovider.util.dialog.ScanMessageDialog;

public class NewSettingAccelerate extends Activity  implements View.OnClickListener,OnSlipListener,OnCheckedListener{
	private TextView backView;
	private TextView titleView;
	private SlipButton accelerateSwitch;
	LinearLayout detailsLayout;
	private CheckGroup taskTypeGroup;
	private RelativeLayout allTaskLayout,p2pTaskLayout;
	private RelativeLayout accelerateLayout,p2pWayLayout,pcWayLayout,highWayLayout;
	private Button p2pWayButton,pcWayButton,highWayButton;
	private Animation showAnimation,dismissAnimation;

	/**
	 * Maps the checked radio id to the stored type: the all-tasks id gives 1 and any other id
	 * gives 2. It is the reverse of toTaskTypeId.
	 */
	private int toAccelerateType(int radioId){
		int param=2;
		switch(radioId){
		case R.id.set_acc_all_task:
			param=1;
			break;
		}
		return param;
	}
	
	private void setViewSelected(View view,boolean selected){
		view.setSelected(selected);
	}
	
	/**
	 * Sets the enabled state from unCheckedCanSet and picks the disabled-style drawable that
	 * matches isCheck.
	 */
	private void setCheckBackground(View view,boolean unCheckedCanSet,boolean isCheck){
		view.setEnabled(unCheckedCanSet);
		if(isCheck){
			view.setBackgroundResource(R.drawable.setting_check_selected_disable);
		}else{
			view.setBackgroundResource(R.drawable.setting_check_unselected_disable);
		}
	}
	
	/**
	 * Stored type 2 selects the P2P radio, and any other value, including 1 or an unexpected 0,
	 * selects all tasks. Changing the choice then writes back 1 or 2.
	 */
	private int toTaskTypeId(int type){
		int id=R.id.set_acc_all_task;
		switch(type){
		case 2:
			id=R.id.set_acc_p2p_task;
			break;
		}
		return id;
	}
	
	private void initViews(){
		backView=(TextView)findViewById(R.id.titlebar_left);
		backView.setOnClickListener(this);
		titleView=(TextView)findViewById(R.id.titlebar_title);
		titleView.setText(getString(R.string.sett_auto_accelerate));
		accelerateSwitch=(SlipButton)findViewById(R.id.set_acc_switch);
		detailsLayout=(LinearLayout)findViewById(R.id.sett_accelerate_details);
		accelerateSwitch.setOnSlipListener(this);
		//初始化补间动画
		initAnimations();
		
		taskTypeGroup=new CheckGroup(this);
		taskTypeGroup.addButton(R.id.set_acc_all_task);
		taskTypeGroup.addButton(R.id.set_acc_p2p_task);
		int type=CloudAccelManager.getInstance().getAccelerateType(this);
		taskTypeGroup.check(toTaskTypeId(type));
		// The listener is attached after the saved type is checked, so restoring it does not write
		// the type back through onCheckedChanged.
		taskTypeGroup.setOnCheckedListener(this);
		
		allTaskLayout=(RelativeLayout)findViewById(R.id.set_acc_all_task_layout);
		p2pTaskLayout=(RelativeLayout)findViewById(R.id.set_acc_p2p_task_layout);
		allTaskLayout.setOnClickListener(this);
		p2pTaskLayout.setOnClickListener(this);
		
		accelerateLayout=(RelativeLayout)findViewById(R.id.set_acc_layout);
		p2pWayLayout=(RelativeLayout)findViewById(R.id.set_acc_way_p2p_layout);
		pcWayLayout=(RelativeLayout)findViewById(R.id.set_acc_way_pc_layout);
		highWayLayout=(RelativeLayout)findViewById(R.id.set_acc_way_high_layout);
		p2pWayButton=(Button)findViewById(R.id.set_acc_way_p2p);
		pcWayButton=(Button)findViewById(R.id.set_acc_way_pc);
		highWayButton=(Button)findViewById(R.id.set_acc_way_high);
		accelerateLayout.setOnClickListener(this);
		p2pWayLayout.setOnClickListener(this);
		p2pWayButton.setOnClickListener(this);
		pcWayLayout.setOnClickListener(this);
		pcWayButton.setOnClickListener(this);
		highWayLayout.setOnClickListener(this);
		highWayButton.setOnClickListener(this);
		
		// Restores the switch with the flag false; a tap on the switch row passes true.
		accelerateSwitch.setChecked(CloudAccelManager.getInstance().isAutoAccelerate(this), false);
		setViewSelected(p2pWayButton,CloudAccelManager.getInstance().isP2pWayEnabled(this));
		setViewSelected(pcWayButton,CloudAccelManager.getInstance().isPcWayEnabled(this));
		setViewSelected(highWayButton,CloudAccelManager.getInstance().isHighWayEnabled(this));
		// Runs after the P2P button's selected state is restored, leaving that button disabled and
		// painted with the checked disabled background whatever the stored value is.
		setCheckBackground(p2pWayButton,false,true);
		// Shows or hides the details without animation, because the animations are only for later
		// switch changes.
		updateDetailsVisibility();
	}
	
	private void initAnimations(){
		showAnimation=AnimationUtils.loadAnimation(this, R.anim.set_acc_show_anim);
		showAnimation.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {}
			@Override
			public void onAnimationRepeat(Animation animation) {}
			@Override
			public void onAnimationEnd(Animation animation) {
				detailsLayout.setVisibility(View.VISIBLE);
			}
		});
		dismissAnimation=AnimationUtils.loadAnimation(this, R.anim.set_acc_dismiss_anim);
		dismissAnimation.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {}
			@Override
			public void onAnimationRepeat(Animation animation) {}
			@Override
			public void onAnimationEnd(Animation animation) {
				// Hiding waits for the dismiss animation to end, so the panel stays visible while
				// it plays.
				detailsLayout.setVisibility(View.GONE);
			}
		});
	}
	
	/**
	 * 根据打开状态更新详细内容的显示、隐藏
	 */
	private void updateDetailsVisibility(){
		if(accelerateSwitch.isChecked()){
			detailsLayout.setVisibility(View.VISIBLE);
		}else{
			detailsLayout.setVisibility(View.GONE);
		}
	}
	
	private void playDetailsAnimation(){
		// Reads the switch state, which is already updated when onSlipChanged calls this, so
		// turning on plays the show animation and turning off plays the dismiss one.
		if(accelerateSwitch.isChecked()){
			detailsLayout.startAnimation(showAnimation);
		}else{
			detailsLayout.startAnimation(dismissAnimation);
		}
	}
	
	private void showHighSpeedDialog(){
		ScanMessageDialog dialog=new ScanMessageDialog(this);
		dialog.setMessage(getString(R.string.sett_auto_highspeed_not_member));
		dialog.setButtonText(getString(R.string.igotit));
		dialog.show();
	}
	
	public void exitPage() {
		finish();
		overridePendingTransition(R.anim.translate_between_interface_left_in, R.anim.translate_between_interface_right_out);		
	}

	@Override
	public void onCheckedChanged(int viewId, int isOpen) {
		// isOpen is not used; only the id of the checked radio decides the stored type.
		int type=toAccelerateType(viewId);
		CloudAccelManager.getInstance().setAccelerateType(type, this);
	}

	@Override
	public void onSlipChanged(View v, boolean bChecked) {
		switch(v.getId()){
		case R.id.set_acc_switch:
			playDetailsAnimation();
			CloudAccelManager.getInstance().setAutoAccelerate(bChecked, this);
			// Only switching on starts acceleration at once; switching off only saves the setting.
			if(bChecked){//设置自动开启打开
				CloudAccelManager.getInstance().startAccelerate(this);
			}
			break;
		}
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		exitPage();
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.titlebar_left:
			exitPage();
			break;
		case R.id.set_acc_layout:
			accelerateSwitch.setChecked(!accelerateSwitch.isChecked(), true);
			break;
		case R.id.set_acc_all_task_layout:
			taskTypeGroup.check(R.id.set_acc_all_task);
			break;
		case R.id.set_acc_p2p_task_layout:
			taskTypeGroup.check(R.id.set_acc_p2p_task);
			break;
		case R.id.set_acc_way_p2p_layout:
		case R.id.set_acc_way_p2p:
			// Each way toggle flips the button's current selected state, saves it, then updates
			// the view, so the button and the stored value stay in step.
			boolean p2p=!p2pWayButton.isSelected();
			CloudAccelManager.getInstance().setP2pWayEnabled(p2p, this);
			setViewSelected(p2pWayButton,p2p);
			LogUtil.log("NewSettingAccelerate", "sett_acclerate_way_p2p:" + p2p);
			break;
		case R.id.set_acc_way_pc_layout:
		case R.id.set_acc_way_pc:
			boolean pc=!pcWayButton.isSelected();
			CloudAccelManager.getInstance().setPcWayEnabled(pc, this);
			setViewSelected(pcWayButton,pc);
			LogUtil.log("NewSettingAccelerate", "set sett_acclerate_way_pc:" + pc);
			break;
		case R.id.set_acc_way_high_layout:
		case R.id.set_acc_way_high:
			boolean high=!highWayButton.isSelected();
			CloudAccelManager.getInstance().setHighWayEnabled(high, this);
			setViewSelected(highWayButton,high);
			// Having rights needs both a login and VIP status.
			boolean haveRights = LoginManager.getInstance().isLogin() && LoginManager.getInstance().isVip();
			LogUtil.log("NewSettingAccelerate", "haveRights = " + haveRights);
			//如果设置为自动高速加速并且没有享受加速权利，需弹窗通知用户
			if(!haveRights&&high){
				showHighSpeedDialog();
			}
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.bt_sett_accelerate);	
		initViews();		
	}
}

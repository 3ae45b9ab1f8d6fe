/*
 * Prepares an ad hoc group for sending files. The file paths and the count arrive in the launching
 * Intent (loadIntentData) and are kept in fields. Pressing start calls adhocHelper.createGroup and
 * arms a 30 s timeout message on uiHandler. The helper's result callbacks post messages to
 * uiHandler, which either resets the screen after the timeout or opens AdhocSendRingActivity with
 * the file list and a share string and then finishes. Back, from the title bar or the key, cancels
 * the pending creation and releases the helper. onResume always puts the start button back in its
 * idle state.
 */
package com.cyvolio.downloadprovider.adhoc;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.adhoc.core.AdhocGroupListener;
import com.cyvolio.downloadprovider.adhoc.core.AdhocManager;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.model.protocol.helper.ProtocolHelper;
import com.cyvolio.downloadprovider.util.LogUtil;

import java.util.List;

import telvodor.wirelessadhocnetwork.IAdhocNetworkGroupListenInterface.StationGroupInfo;

public class AdhocSendPrepareActivity extends BaseActivity implements View.OnClickListener,AdhocGroupListener{

	/**
	 * 顶部栏左侧按钮(返回)
	 */
	private TextView backButton;

	/**
	 * 顶部栏标题
	 */
	private TextView titleText;
	
	private View startSendButton;
	
	private TextView startText;
	
	private View waitingView;
	
	/**
	 * 局域网对象
	 */
	private AdhocManager adhocHelper;
	
	/**
	 * 创建组info
	 */
	StationGroupInfo stationGroupInfo = null;

	/**
	 * 开始创建组的时间
	 */
	long createTime = 0;

	/**
	 * 待发送文件列表
	 */
	String[] filePathList = null;

	/**
	 * 待发送文件数量
	 */
	int sendSize = 0;

	private ProtocolHelper sendTask = new ProtocolHelper();
	
	private static final int DIALOG_SENDNG = 20;

	/**
	 * Switches the start button between busy (not clickable, waiting view shown) and idle. It is
	 * called with true when creation begins, and with false on timeout, on leaving for the next
	 * screen, and in every onResume.
	 */
	private void setSendingState(boolean isSending){
		if(isSending){
			startSendButton.setClickable(false);
			startText.setText("正在准备发送");
			waitingView.setVisibility(View.VISIBLE);
		}else{
			startSendButton.setClickable(true);
			startText.setText("开始发送");
			waitingView.setVisibility(View.GONE);
		}
	}
	
	
	/**
	 * 创建组成功消息
	 */
	private static final int MSG_ADHOC_CREATE_GROUP_SUCCESS = 1001;
	
	/**
	 * 创建组超时消息
	 */
	private static final int MSG_ADHOC_CREATE_GROUP_TIMEOUT = 1000;
	
	/**
	 * 创建组失败消息
	 */
	private static final int MSG_ADHOC_CREATE_GROUP_FAILED = 1002;
	
	/**
	 * Builds the share string as the base address plus "t=" and the group's owner name, AP
	 * password, member count, may-connect value and strategy type, with the local sendSize last,
	 * all joined by ";". For example, fields A, B, C, D, E and sendSize 3 give "...t=A;B;C;D;E;3".
	 * A null group gives null.
	 */
	final String buildShareUrl(StationGroupInfo stationGroupInfo)
	{
		String shareUrl = null;
		if(stationGroupInfo != null)
		{
			shareUrl = "http://share.example/cs.html?t=" + stationGroupInfo.mOwnerUserName;
			shareUrl += ";";
			shareUrl += stationGroupInfo.mApPassWord;
			shareUrl += ";";
			shareUrl += stationGroupInfo.mGroupMemberNum;
			shareUrl += ";";
			shareUrl += stationGroupInfo.mMayConnect;
			shareUrl += ";" ;
			shareUrl += stationGroupInfo.mStrategyType;
			shareUrl += ";" ;
			shareUrl += sendSize;
		}
		return shareUrl;
	}
	
	/**
	 * Bound to the main looper, so the group callbacks, whatever thread they arrive on, do their
	 * UI work on the main thread.
	 */
	Handler uiHandler = new Handler(Looper.getMainLooper()){
    	public void handleMessage(Message msg){
    		
    		switch(msg.what){
    		case MSG_ADHOC_CREATE_GROUP_TIMEOUT:
    			// The timeout fires only once; cancelCreateTimeout below also tells the helper to
    			// stop the creation still in progress.
    			removeMessages(MSG_ADHOC_CREATE_GROUP_TIMEOUT);
    			removeDialog(DIALOG_SENDNG);
    			setSendingState(false);
    			NetworkUtils.alertNetworkTimeOut(AdhocSendPrepareActivity.this);
    			cancelCreateTimeout();
    		    break;
    		case MSG_ADHOC_CREATE_GROUP_FAILED:
    		case MSG_ADHOC_CREATE_GROUP_SUCCESS:
                // All three pending message kinds are dropped, so an armed timeout cannot fire
                // after this screen has moved on and finished.
                removeMessages(MSG_ADHOC_CREATE_GROUP_SUCCESS);
                removeMessages(MSG_ADHOC_CREATE_GROUP_FAILED);
                removeMessages(MSG_ADHOC_CREATE_GROUP_TIMEOUT);
    			removeDialog(DIALOG_SENDNG);
    			// On the failure path msg.obj is null, so buildShareUrl returns null and the
    			// next screen says that no group was made.
    			stationGroupInfo = (StationGroupInfo) msg.obj;
    			String shareUrl = buildShareUrl(stationGroupInfo);
    			Bundle extra =new Bundle();
    			// The file list itself is kept only in the filePathList field.
    			extra.putStringArray("filePathList", filePathList);
    			extra.putString("shareUrl", shareUrl);
    			Intent intent =new Intent(AdhocSendPrepareActivity.this, AdhocSendRingActivity.class);
    			intent.putExtras(extra);
    			startActivity(intent);
    			setSendingState(false);
                finish();
                break;
    		}
    	}
    };
    
	@Override
	public void onCreateGroupFailed(int ret) {
    	Log.v("adhoc-AdhocSendPrepareActivity", "onCreateGroupFailed ret=" + ret);
		// Only posts a message; the handler treats failure like success, except that msg.obj is
		// null.
		uiHandler.sendMessage(uiHandler.obtainMessage(MSG_ADHOC_CREATE_GROUP_FAILED));
	}

	@Override
	public void onGroupMembersChange(List members) {
		if(members != null)
			Log.v("adhoc-AdhocSendPrepareActivity", "onGroupMembersChange size=" + members.size());
	}

	@Override
	public void onCreateGroupSuccess(StationGroupInfo groupInfo) {
		Log.v("adhoc-AdhocSendPrepareActivity", "onCreateGroupSuccess");
		// The group info travels as msg.obj and becomes stationGroupInfo in the handler.
		uiHandler.sendMessage(uiHandler.obtainMessage(MSG_ADHOC_CREATE_GROUP_SUCCESS, groupInfo));
	}
	@Override
	public void onJoinGroupFailed(int ret) {
		Log.v("adhoc-AdhocSendPrepareActivity", "onJoinGroupFailed");
	}
	
	@Override
	public void onJoinGroupSuccess(StationGroupInfo groupInfo) {
		Log.v("adhoc-AdhocSendPrepareActivity", "onJoinGroupSuccess");
	}
	
	@Override
	public void onDestroyGroupSuccess() {
		Log.v("adhoc-AdhocSendPrepareActivity", "onDestroyGroupSuccess");
	}

	@Override
	public void onLeaveGroupSuccess() {
		Log.v("adhoc-AdhocSendPrepareActivity", "onLeaveGroupSuccess");
	}
	
    /**
	 * 加载Intent数据
	 */
	private void loadIntentData() {
		// Missing extras give a null list and a count of 0; the title is formatted with that
		// count.
		filePathList = getIntent().getStringArrayExtra("filePathList");
		sendSize = getIntent().getIntExtra("sendSize", 0);
		
		titleText.setText(getString(R.string.adhoc_selected_file,sendSize));
		// The helper is shared through AdhocManager.getInstance(), so it is initialized only when
		// it has not been already.
		if(!adhocHelper.isInitialized()) {
			adhocHelper.init(getApplication(), downloadService);
		}
	}

    /**
	 * 初始化组件
	 */
	private void initViews() {
		
		// Must run before loadIntentData, which uses adhocHelper and titleText.
		adhocHelper = AdhocManager.getInstance();
		
		backButton = (TextView) findViewById(R.id.titlebar_left);
		titleText = (TextView) findViewById(R.id.titlebar_title);
		startSendButton = findViewById(R.id.adhoc_start_send_btn);
		startText =(TextView)findViewById(R.id.adhoc_start_txt);
		waitingView = findViewById(R.id.adhoc_waiting);
		backButton.setOnClickListener(this);
		titleText.setText(getString(R.string.adhoc_send_activity));
		startSendButton.setOnClickListener(this);
	}

	final void animateEnter(){
		overridePendingTransition(R.anim.translate_between_interface_right_in, R.anim.translate_between_interface_left_out);
	}
	
    final void animateExit(){
		overridePendingTransition(R.anim.translate_between_interface_left_in, R.anim.translate_between_interface_right_out);
    }
	
	/**
	 * 创建分组
	 */
	private void createAdhocGroup() {
		// All three checks must hold; otherwise nothing is started, no timeout is armed and the
		// button stays idle.
		if(adhocHelper != null && adhocHelper.isInitialized() && adhocHelper.isAvailable()){
			LogUtil.d("adhoc-AdhocSendPrepareActivity", "createAdhocGroup");
			// This activity is registered as the group listener before createGroup, so both result
			// callbacks reach it.
			adhocHelper.setGroupListener(200, this);
			adhocHelper.createGroup(1);
			
			createTime = System.currentTimeMillis();
			// Without a result within the helper's 30 s group timeout, the timeout handler cancels
			// the group creation and resets the button state.
			uiHandler.sendMessageDelayed(uiHandler.obtainMessage(MSG_ADHOC_CREATE_GROUP_TIMEOUT), 30000);
			setSendingState(true);
		}else{
			LogUtil.d("adhoc-AdhocSendPrepareActivity","createAdhocGroup fail AdhocHelper not init");
		}
	}
	
	/**
	 * Cancels the pending creation and its timeout first, then releases the shared helper.
	 */
	final void stopSending(){
		cancelCreateTimeout();
		adhocHelper.release();
	}
	
	final void cancelCreateTimeout(){
		adhocHelper.cancelCreateGroup();
        uiHandler.removeMessages(MSG_ADHOC_CREATE_GROUP_TIMEOUT);
	}
	
	@Override
	public void onClick(View view) {
		switch(view.getId()) {
		case R.id.titlebar_left:
		    stopSending();
			finish();
			animateExit();
			break;
		case R.id.adhoc_start_send_btn:
			if(filePathList != null){
				// The helper is initialized here as well, in case it is not initialized anymore
				// (for example after an earlier release), because createAdhocGroup refuses to run
				// without it.
				if(sendTask!= null)
					sendTask.sendRequest();
				if(adhocHelper != null)
				if(!adhocHelper.isInitialized()) {
					adhocHelper.init(getApplication(), downloadService);
				}
				createAdhocGroup();
			}
			break;
		}
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		LogUtil.d("adhoc-AdhocSendPrepareActivity", "onCreate");
		setContentView(R.layout.adhoc_send_prepare);
		// initViews runs before loadIntentData, because loadIntentData needs the views and the
		// helper.
		initViews();
		loadIntentData();
		super.onCreate(savedInstanceState);
	}	

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back releases the helper and closes the screen; every other key gets the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			stopSending();
            finish();
			animateExit();
		} else
		{
			return super.onKeyDown(keyCode, event);
		}
		// Returning true marks the back key as handled.
		return true;
	}
	
	@Override  
    protected void onNewIntent(Intent intent) {  
		LogUtil.d("adhoc-AdhocSendPrepareActivity", "onNewIntent");
		// setIntent is needed because loadIntentData reads getIntent(); without it the old extras
		// would be used again.
		setIntent(intent);
		loadIntentData();
		super.onNewIntent(intent);
	}
	
	@Override
	public void onResume() {
		super.onResume();

		// This does not cancel a timeout that is already armed; it only resets the button and the
		// waiting view.
		setSendingState(false);
	}

}

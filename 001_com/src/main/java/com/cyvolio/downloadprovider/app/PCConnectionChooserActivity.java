/*
 * Lets the user choose a PC connection type from two entries, a relay channel and remote control,
 * each wired to a listener object holding this activity. onCreate builds the views first and then
 * runs checkConnectionState. If PcConnectionManager.channelDisabled is set, that step hides the
 * channel entry. Otherwise it picks the channel icon by whether a connection exists and registers
 * one observer with both the connection manager and the FTP transfer manager. onDestroy removes
 * that observer from both, and the back key goes through goBack.
 */
package com.cyvolio.downloadprovider.app;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.commonview.TitleBarView;
import com.cyvolio.downloadprovider.model.protocol.report.OpenWithReporter;
import com.cyvolio.pc.PcConnectionManager;

import org.apache.ftpserver.FtpTransferManager;

/**
 * 
 * 连接类型选择页
 *
 */
public class PCConnectionChooserActivity extends BaseActivity {

	private ViewGroup remoteControlContainer;
	private ViewGroup channelContainer;
	private TitleBarView chooserView;
	TextView channelLogo;
	OpenWithReporter protocolReporter = new OpenWithReporter();
	private PcConnectionObserver observer;
	
	private void initViews() {
		this.setContentView(R.layout.pc_onnection_chooser_activity);
		
		chooserView = new TitleBarView(this);
		chooserView.backView.setOnClickListener(new ChooserBackListener(this));
		chooserView.titleView.setText(R.string.pc_connection_choose_title);
		
		
		channelContainer = (ViewGroup) this.findViewById(R.id.pc_channel);
		channelLogo = (TextView) this.findViewById(R.id.pc_channel_logo);
		channelContainer.setOnClickListener(new ChannelClickListener(this));
		
		remoteControlContainer = (ViewGroup) this.findViewById(R.id.remote_control);
		remoteControlContainer.setOnClickListener(new RemoteControlClickListener(this));
	}
	
	/**
	 * Relies on channelContainer and channelLogo from initViews, so it must run after it. The icon
	 * reflects the connection only at this moment; later changes reach the observer registered
	 * here.
	 */
	private void checkConnectionState() {
		// 中转通道不可用时隐藏入口
		if(PcConnectionManager.channelDisabled) {
			channelContainer.setVisibility(View.GONE);
		} else {
			PcConnectionManager manager = PcConnectionManager.getInstance();
			if (manager.getConnection() != null) {
				channelLogo.setBackgroundResource(R.drawable.metro_home_pc_channel_connected_selector);
			} else {
				channelLogo.setBackgroundResource(R.drawable.metro_home_pc_channel_unconnect_selector);
			}
			
			// The same observer object is added to both sources so onDestroy can remove it from
			// each with one reference.
			observer = new PcConnectionObserver(this);
			manager.addConnectionObserver(observer);
			FtpTransferManager.sharedManager().addObserver(observer);
		}
	}
	
	@Override
	public void onBackPressed() {
		goBack();
	}
	
	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		
		initViews();
		checkConnectionState();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// observer stays null when the channel was disabled, since nothing was registered then.
		if (observer != null) {
			PcConnectionManager.getInstance().deleteObserver(observer);
			FtpTransferManager.sharedManager().deleteObserver(observer);
		}
	}
}

package com.cyvolio.downloadprovider.remote.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.commonview.TitleBar;
import com.cyvolio.downloadprovider.model.protocol.helper.ProtocolHelper;
import com.cyvolio.downloadprovider.remote.manager.RemoteDeviceManager;
import com.cyvolio.downloadprovider.remote.task.RemoteDevice;

import java.util.List;

/**
 * Lists the user's remote devices. onCreate builds the title bar and panels, gets the
 * RemoteDeviceManager instance, initializes it, registers a DeviceListListener and requests the
 * device list at once. refreshDeviceList shows exactly one of three panels: online devices,
 * offline devices, or a never-logged-in panel. showFetchError hides all three and shows an error
 * instead. Back and stopDeviceDiscovery unregister the listener and release the manager.
 */
public class RemoteDeviceActivity extends BaseActivity {
	private ViewGroup neverLoginLayout;
	private ViewGroup offlineLayout;
	private ViewGroup devicesLayout;
	/**
	 * Status area shared by the fetching and the fetch-error states; hideFetching hides it.
	 */
	View fetchingLayout;
	private ImageView fetchingImage;
	private TextView fetchingText;
	private OfflineDeviceAdapter offlineDeviceAdapter;
	private OnlineDeviceAdapter onlineDeviceAdapter;
	private RemoteDeviceManager remoteManager;
	private DeviceListListener deviceListener;
	TitleBar titleBar;
	
	private ProtocolHelper accountHelper = new ProtocolHelper();
	
	private void initViews() {
		setContentView(R.layout.remote_control_devices_activity);

		titleBar = new TitleBar(this);
		titleBar.titleText.setText(R.string.remote_control_title);
		titleBar.rightButton.setBackgroundResource(R.drawable.bt_btn_refresh_selector);
		titleBar.rightButton.setVisibility(View.VISIBLE);
		titleBar.rightButton.setOnClickListener(new RefreshClickListener(this));
		titleBar.leftButton.setOnClickListener(new BackClickListener(this));
		
		neverLoginLayout = (ViewGroup) findViewById(R.id.never_login);
		offlineLayout = (ViewGroup) findViewById(R.id.allpc_offline);
		devicesLayout = (ViewGroup) findViewById(R.id.devices);
		offlineDeviceAdapter = new OfflineDeviceAdapter(this);
		onlineDeviceAdapter = new OnlineDeviceAdapter(this);
		
		fetchingLayout = findViewById(R.id.remote_dev_fetching_ly);
		fetchingImage = (ImageView) findViewById(R.id.remote_dev_fetching_img);
		fetchingText = (TextView) findViewById(R.id.remote_dev_fetching_text);
	}

	/**
	 * Lines up the centre of the progress view with the centre of the refresh button by adding
	 * half their width difference to the button's right margin. For example, a margin of 10, a
	 * button width of 48 and a progress width of 32 give 10 + 8 = 18. Integer division rounds an
	 * odd difference down.
	 */
	final void adjustRefreshButtonMargin()
	{
		LinearLayout.LayoutParams refreshParams = (LinearLayout.LayoutParams) titleBar.rightButton.getLayoutParams();
		LinearLayout.LayoutParams progressParams = (LinearLayout.LayoutParams) titleBar.progressView.getLayoutParams();

		progressParams.rightMargin = refreshParams.rightMargin + (titleBar.rightButton.getWidth() - titleBar.progressView.getWidth())/ 2;
		titleBar.progressView.setLayoutParams(progressParams);
	}
	
	/**
	 * The refresh button is replaced by the progress view while the request is running. The
	 * request is tagged with the current elapsed-realtime milliseconds as a string.
	 */
	final void showRefreshing()
	{
		titleBar.rightButton.setVisibility(View.GONE);
		titleBar.progressView.setVisibility(View.VISIBLE);

		remoteManager.requestDevices(String.valueOf(SystemClock.elapsedRealtime()));
	}
	
	/**
	 * All three list panels are hidden so that only the error image and text are visible.
	 */
	final void showFetchError()
	{
		fetchingLayout.setVisibility(View.VISIBLE);
		fetchingImage.setImageResource(R.drawable.remote_fetch_error);
		fetchingText.setText(R.string.remote_control_fetcing_dev_fail);
		neverLoginLayout.setVisibility(View.GONE);
		offlineLayout.setVisibility(View.GONE);
		devicesLayout.setVisibility(View.GONE);
	}
	
	final void hideFetching()
	{
		fetchingLayout.setVisibility(View.GONE);
	}
	
	final void refreshDeviceList()
	{
		int i;
		int count;
		List<RemoteDevice> onlineDevices = remoteManager.getOnlineDevices();
		// A null list counts as empty. The offline list is read only when no online device exists,
		// so online devices always take precedence.
		if(onlineDevices != null && onlineDevices.size() > 0 )
		{
			devicesLayout.setVisibility(View.VISIBLE);
			neverLoginLayout.setVisibility(View.GONE);
			offlineLayout.setVisibility(View.GONE);
			
			count = onlineDevices.size();
			// The adapter is cleared before it is filled, so repeated refreshes do not duplicate
			// entries.
			onlineDeviceAdapter.clear();
			for(i = 0; i < count; ++i)
			{
				onlineDeviceAdapter.add(onlineDevices.get(i));
			}
		}else
		{
			List<RemoteDevice> offlineDevices = remoteManager.getOfflineDevices(); 
			if(offlineDevices != null && offlineDevices.size() > 0)
			{
				devicesLayout.setVisibility(View.GONE);
				neverLoginLayout.setVisibility(View.GONE);
				offlineLayout.setVisibility(View.VISIBLE);
				
				count = offlineDevices.size();
				offlineDeviceAdapter.clear();
				for(i = 0; i < count; ++i)
				{
					offlineDeviceAdapter.add(offlineDevices.get(i));
				}
			}else
			{
				devicesLayout.setVisibility(View.GONE);
				neverLoginLayout.setVisibility(View.VISIBLE);
				offlineLayout.setVisibility(View.GONE);
			}	
		}
	}
	
	@Override
	protected void stopDeviceDiscovery()
	{
		// The listener is removed first, then the base class stops discovery, then the manager
		// instance is released.
		remoteManager.removeListener(deviceListener);
		super.stopDeviceDiscovery();
		RemoteDeviceManager.getInstance().release();
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The list is rebuilt whenever a started activity returns, whatever its request or result
		// code.
		refreshDeviceList();
	}
	
	@Override
	public void onBackPressed()
	{
		// This replaces the default back handling; stopDeviceDiscovery is the only call made here.
		stopDeviceDiscovery();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The views must exist before showRefreshing, which changes titleBar.
		initViews();
		remoteManager = RemoteDeviceManager.getInstance();
		RemoteDeviceManager.getInstance().init();
		deviceListener = new DeviceListListener(this);
		// The listener is registered before the first request is issued.
		remoteManager.addListener(deviceListener);
		showRefreshing();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}

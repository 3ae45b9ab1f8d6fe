/*
 * Forwards each access point state broadcast to a WifiApStateListener, then logs the state.
 */
package telvodor.linklayer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import telvodor.deviceutility.XLWifiApManager;
import telvodor.tools.XL_Log;

class WifiApManagerReceiver extends BroadcastReceiver {
	private XL_Log mLog = new XL_Log(WifiApManagerReceiver.class);
	private LinkLayerInterface.WifiApStateListener listener = null;
	
	public WifiApManagerReceiver(LinkLayerInterface.WifiApStateListener listener){
		this.listener = listener;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// A broadcast without the state extra is reported as WIFI_AP_STATE_FAILED rather than
		// skipped.
		int wifiApState = intent.getIntExtra(
				XLWifiApManager.EXTRA_WIFI_AP_STATE,
				XLWifiApManager.WIFI_AP_STATE_FAILED);
		listener.onWifiApStateChange(wifiApState);
		mLog.debug("wifiApState " + wifiApState);
	}
}

/*
 * Forwards each Wi-Fi state broadcast to a WifiStateListener and logs the value.
 */
package telvodor.linklayer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

import telvodor.tools.XL_Log;

class WifiManagerReceiver extends BroadcastReceiver {
	private XL_Log mLog = new XL_Log(WifiManagerReceiver.class);
	private LinkLayerInterface.WifiStateListener listener = null;
	
	public WifiManagerReceiver(LinkLayerInterface.WifiStateListener listener){
		this.listener = listener;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// A missing extra becomes WIFI_STATE_UNKNOWN, so the listener is still called for every
		// broadcast.
		int state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);
		listener.onWifiStateChange(state);
		mLog.debug("wifiState " + state);
	}
}

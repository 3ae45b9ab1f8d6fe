package telvodor.linklayer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

import telvodor.tools.XL_Log;

/**
 * Hands each finished Wi-Fi scan's results to the listener.
 */
class WifiScanResultsReceiver extends BroadcastReceiver {
	private XL_Log mLog = new XL_Log(WifiScanResultsReceiver.class);
	private LinkLayerInterface.WifiScanResultsListener listener = null;

	public WifiScanResultsReceiver(LinkLayerInterface.WifiScanResultsListener listener) {
		this.listener = listener;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		mLog.debug("scan results available");
		listener.onWifiScanListChange(wifiManager.getScanResults());
	}
}

/*
 * Reports Wi-Fi connectivity to a WifiConnectListener whenever a registered connectivity broadcast
 * arrives.
 */
package telvodor.linklayer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

class ConnectivityReceiver extends BroadcastReceiver {

	private LinkLayerInterface.WifiConnectListener listener = null;
	
	public ConnectivityReceiver(LinkLayerInterface.WifiConnectListener listener){
		this.listener = listener;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		
		//通过ConnectivityManager得到wifi的网络信息实例 
        ConnectivityManager connectivityManager = (ConnectivityManager) 
        		context.getSystemService(Context.CONNECTIVITY_SERVICE); 
        // Only the Wi-Fi network is checked, so any connectivity change while Wi-Fi is not
        // connected, including one on another network type, reports onWifiConnectFailed.
        NetworkInfo networkInfo = connectivityManager.
        		getNetworkInfo(ConnectivityManager.TYPE_WIFI); 
        
        if (networkInfo.isConnected()) {
            listener.onWifiConnected(); 
        }else{
          listener.onWifiConnectFailed(); 
        } 
	}

}

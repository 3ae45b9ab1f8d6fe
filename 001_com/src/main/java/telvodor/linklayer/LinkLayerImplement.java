/*
 * Implements LinkLayerInterface by handing Wi-Fi station work to an XLWifiManager and access point
 * work to the XLWifiApManager singleton, and by turning Android broadcasts into listener
 * callbacks. init must run before any other method because it creates both managers; it then
 * registers up to four receivers, one for each non-null listener. uninit unregisters those
 * receivers in the reverse order of registration and then releases the station manager and the
 * shared access point manager state.
 */
package telvodor.linklayer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;

import telvodor.deviceutility.XLWifiApManager;
import telvodor.deviceutility.XLWifiManager;
import telvodor.deviceutility.TelvoDorUtility;
import telvodor.tools.XL_Log;

public class LinkLayerImplement implements LinkLayerInterface {
	private XL_Log mLog = new XL_Log(LinkLayerImplement.class);
	
	private XLWifiApManager mWifiApManager = null;
	private XLWifiManager mWifiManager = null;
	private Context mContext = null;
	
	/**
	 * Receivers are created on the first init and kept afterward, so a repeated init reuses the
	 * same instances.
	 */
	private BroadcastReceiver mWifiApManagerReceiver = null;
	private BroadcastReceiver mWifiManagerReceiver = null;
	BroadcastReceiver mWifiScanResultsReceiver = null;
	BroadcastReceiver mConnectivityReceiver = null;
	
	public void init(Context context, WifiStateListener wifiStateListener, WifiApStateListener wifiApStateListener, 
			WifiScanResultsListener wifiScanResultsListener, WifiConnectListener wifiConnectListener){
		mContext = context;
		// staticInit has to come before getInstance, and uninit calls staticUninit to pair with
		// it.
		XLWifiApManager.staticInit(context);
		mWifiApManager = XLWifiApManager.getInstance();
		
		mWifiManager = new XLWifiManager();
		mWifiManager.init(context);
		
		initWifiManager(wifiStateListener);
		initWifiApManager(wifiApStateListener);
		initWifiScanResults(wifiScanResultsListener);
		initConnectivityManager( wifiConnectListener );
		
		mLog.debug("init ok ");
	}
	
	public void uninit(){
		uninitConnectivityManager();
		uninitWifiScanResults();
		uninitWifiApManager();
		uninitWifiManager();
		// The managers are released only after every receiver has been unregistered.
		mWifiManager.uninit();
		XLWifiApManager.staticUninit();
	}
	
	/**
	 * 监听ap状态变化的broadcast
	 */
	private void initWifiApManager(WifiApStateListener listener){
		
		if( listener != null ){
			// On the first init a null listener leaves this receiver field null, so the matching
			// uninit method skips unregistering.
			if( mWifiApManagerReceiver == null ){
				mWifiApManagerReceiver = new WifiApManagerReceiver(listener);
			}
			
			// Each registration uses a fresh filter that holds the single action this receiver
			// handles.
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction(XLWifiApManager.WIFI_AP_STATE_CHANGED_ACTION);
			mContext.registerReceiver(mWifiApManagerReceiver, intentFilter);
		}
	}
	
	private void uninitWifiApManager(){
		if( mWifiApManagerReceiver != null ){
			// As in the other uninit methods, an exception from unregisterReceiver is caught here.
			try {
				mContext.unregisterReceiver(mWifiApManagerReceiver);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	private void initWifiManager(WifiStateListener listener){
		if( listener != null ){
			if( mWifiManagerReceiver == null ){
				mWifiManagerReceiver = new WifiManagerReceiver(listener);
			}
			
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
			mContext.registerReceiver(mWifiManagerReceiver, intentFilter);
		}
	}
	
	private void uninitWifiManager(){
		// The field is not reset after unregistering, so a second uninit tries to unregister again
		// and depends on the catch below.
		if( mWifiManagerReceiver != null ){
			try {
				mContext.unregisterReceiver(mWifiManagerReceiver);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 监听wifi的扫描结果的broadcast
	 */
	public void initWifiScanResults(WifiScanResultsListener listener){
		
		if( listener != null ){
			if( mWifiScanResultsReceiver == null ){
				mWifiScanResultsReceiver = new WifiScanResultsReceiver(listener);
			}
			
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
			mContext.registerReceiver(mWifiScanResultsReceiver, intentFilter);
		}
	}
	
	public void uninitWifiScanResults(){
		if( mWifiScanResultsReceiver != null ){
			try {
				mContext.unregisterReceiver(mWifiScanResultsReceiver);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 监听网络连接状态变化的broadcast
	 */
	public void initConnectivityManager(WifiConnectListener listener){
		
		if( listener != null ){
			if( mConnectivityReceiver == null ){
				// ConnectivityReceiver reads the Wi-Fi network state itself on each connectivity
				// broadcast.
				mConnectivityReceiver = new ConnectivityReceiver(listener);
			}
			
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
			mContext.registerReceiver(mConnectivityReceiver, intentFilter);
		}
	}
	
	public void uninitConnectivityManager(){
		if( mConnectivityReceiver != null ){
			try {
				mContext.unregisterReceiver(mConnectivityReceiver);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public String getSSID() {
		return mWifiManager.getSSID();
	}

	@Override
	public DhcpInfo getDhcpInfo() {
		return mWifiManager.getDhcpInfo();
	}
	
	@Override
	public boolean disconnect(){
		return mWifiManager.disconnectWifi();
	}

	public boolean connectWifiAp( TelvoDorUtility.WifiConnectInfo connectInfo, boolean isNewWifiConfig, String capabilities ){
		
		// Station Wi-Fi is switched on first when it is off, and the connect request is made
		// straight after.
		if( !mWifiManager.isWifiEnabled() ){
			mWifiManager.setWifiEnabled(true);
		}
		
		return mWifiManager.connectAp(connectInfo, isNewWifiConfig, capabilities);
	}
	 
    public boolean openWifiAp(TelvoDorUtility.WifiConnectInfo connectInfo, boolean enabled){
	    // Station Wi-Fi is turned off before the access point is opened.
	    if (mWifiManager.isWifiEnabled()) {   
	    	mWifiManager.setWifiEnabled(false);   
	    }  
	    
	    if (!enabled) {
	    	// When enabled is false, the caller's connectInfo object has its shared key cleared,
	    	// and the caller sees that change after the call.
	    	connectInfo.setSharedKey(null);
	    }
	    return mWifiApManager.openWifiAp(connectInfo);
    }
    
    public boolean deleteWifiConfig( String SSID ){
    	// A missing manager or a null SSID returns false without calling the manager.
    	return (mWifiManager == null || SSID== null? false : mWifiManager.deleteWifiConfig(SSID));
    }
    
    public TelvoDorUtility.WifiConnectInfo getCurrentWifiConnectInfo(){
    	return mWifiManager.getCurrentWifiConnectInfo();
    }
    
    public boolean closeWifiAp( TelvoDorUtility.WifiConnectInfo connectInfo, boolean isNewWifiConfig  ){
    	return mWifiApManager.closeWifiAp(connectInfo);
    }
    
    public boolean startScanWifiList(){
    	return mWifiManager.startScan();
    }
    
    public boolean isWifiEnabled(){
    	return mWifiManager.isWifiEnabled();
    }
	
    public void setWifiEnabled(boolean isEnable){
    	mWifiManager.setWifiEnabled(isEnable);
    }

	@Override
	public boolean lockWifi() {
		boolean result = false;
		// Returns true whenever the manager exists; the lock call itself gives no result here.
		if( mWifiManager != null ){
			mWifiManager.lock();
			result = true;
		}
		
		return result;
	}

	@Override
	public boolean unlockWifi() {
		// Same rule as lockWifi: true means only that unlock was called on an existing manager.
		boolean result = false;
		if( mWifiManager != null ){
			mWifiManager.unlock();
			result = true;
		}
		
		return result;
	}
}

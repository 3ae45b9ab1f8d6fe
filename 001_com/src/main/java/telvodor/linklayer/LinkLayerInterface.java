/*
 * Declares the link-layer contract: lifecycle, Wi-Fi station and access point control, and the
 * listener interfaces through which the implementation delivers broadcast events.
 */
package telvodor.linklayer;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.ScanResult;

import java.util.List;

import telvodor.deviceutility.TelvoDorUtility;

public interface LinkLayerInterface {

    /**
     * Receives the access point state int from the AP state broadcast, or the failed state when
     * the extra is missing.
     */
    public interface WifiApStateListener{
    	void onWifiApStateChange(int wifiApState);
    }
    
    /**
     * Receives the Wi-Fi state int from the state broadcast, or WIFI_STATE_UNKNOWN when it is
     * absent.
     */
    public interface WifiStateListener{
    	void onWifiStateChange(int wifiState);
    }
    
    public interface WifiScanResultsListener{
    	void onWifiScanListChange(List<ScanResult> scanResults);
    }
    
    /**
     * Called once per connectivity broadcast, according to whether the Wi-Fi network is connected
     * at that moment.
     */
    public interface WifiConnectListener{
    	void onWifiConnected();
    	void onWifiConnectFailed();
    }
	
    
	void init(Context context, WifiStateListener wifiStateListener, WifiApStateListener wifiApStateListener, 
			WifiScanResultsListener wifiScanResultsListener, WifiConnectListener wifiConnectListener);
	
	void uninit();
	
	String getSSID();
	
	DhcpInfo getDhcpInfo();
	
	boolean disconnect();
	
	boolean connectWifiAp(TelvoDorUtility.WifiConnectInfo connectInfo, boolean isNewWifiConfig, String capabilities);
	
	/**
	 * 开启ap
	 */
    boolean openWifiAp(TelvoDorUtility.WifiConnectInfo connectInfo, boolean isEncrypt );
    
    boolean closeWifiAp(TelvoDorUtility.WifiConnectInfo connectInfo, boolean isEncrypt);
    
    /**
     * 删除本地的wifi配置信息
     */
    boolean deleteWifiConfig( String SSID );
    
    TelvoDorUtility.WifiConnectInfo getCurrentWifiConnectInfo();
    
    /**
     * 开启wifi扫描
     */
    boolean startScanWifiList();
    
    boolean isWifiEnabled();
    
    void setWifiEnabled(boolean isEnable);

    boolean lockWifi();
    
    boolean unlockWifi();
}

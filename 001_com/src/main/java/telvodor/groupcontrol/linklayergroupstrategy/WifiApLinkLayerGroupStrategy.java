/*
 * Moves the device's Wi-Fi into a group network and back out again, and runs as a message-driven
 * state machine on the Looper given to the constructor. As owner it turns off the Wi-Fi client and
 * opens a hotspot. As follower it scans for the owner's AP name and connects to it. Link-layer
 * callbacks are posted to this Handler. Each handler caches the new Wi-Fi, AP or connection state
 * and then calls judgeResultByLinkStatus, which decides from mLinkStatus whether start has
 * succeeded, the network has failed, or stop is complete. stopLinkLayerLogic restores the Wi-Fi
 * state saved at start and reconnects the original network.
 */
package telvodor.groupcontrol.linklayergroupstrategy;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import telvodor.deviceutility.XLWifiApManager;
import telvodor.deviceutility.TelvoDorUtility;
import telvodor.groupcontrol.GroupStrategyInfo;
import telvodor.linklayer.LinkLayerImplement;
import telvodor.linklayer.LinkLayerInterface;
import telvodor.tools.XL_Log;

public class WifiApLinkLayerGroupStrategy extends Handler implements
		ILinkLayerGroupStrategy,LinkLayerInterface.WifiStateListener,LinkLayerInterface.WifiApStateListener,
		LinkLayerInterface.WifiScanResultsListener,LinkLayerInterface.WifiConnectListener{

	/**
	 * This is compared against mScanTimes, which grows by one per scan, so the follower may scan
	 * up to 15 times at one-second intervals before reporting failure 3.
	 */
	private static final int MAX_SCAN_TIMES=15;
	public static final int CONNECT_AP_TIMEOUT_TIME=25*1000;
	/**
	 * Delay in milliseconds before the follower rescans when the owner's AP name was not in the
	 * last scan result list.
	 */
	public final static int RETRY_SCAN_WIFI_AP_INTERNAL=1*1000;
	/**
	 * Message ids posted by the listener callbacks through sendMessage2HandleThread and dispatched
	 * in handleMessage.
	 */
	public final static int MSG_HANDLE_RETRY_SCAN_WIFI_AP=20001;
	public final static int MSG_HANDLE_WIFI_AP_STATE_CHANGE=20003;
	public final static int MSG_HANDLE_WIFI_SCAN_LIST_CHANGE=20004;
	public final static int MSG_HANDLE_WIFI_CONNECTED=20005;
	public final static int MSG_HANDLE_WIFI_CONNECT_FAILED=20006;
	public final static int MSG_HANDLE_WIFI_STATE_CHANGE=20007;
    
    private XL_Log mLog=new XL_Log(WifiApLinkLayerGroupStrategy.class);
    /**
     * Phase of the strategy. STARTING moves to OPEN_AP (owner) or CONNECT_AP (follower) and then
     * to STARTED, while stopping goes from STOPING to STOPED. FAILED and UNKNOWN make
     * judgeResultByLinkStatus ignore further events.
     */
    private enum LinkStatus { LINK_STATUS_UNKNOWN,LINK_STATUS_STARTING,LINK_STATUS_OPEN_AP,LINK_STATUS_CONNECT_AP,LINK_STATUS_STARTED,LINK_STATUS_STOPING,LINK_STATUS_STOPED,LINK_STATUS_FAILED }
    private LinkLayerGroupStrategyListener mListener=null;
    private LinkLayerInterface mLinkLayer=null;
    private GroupStrategyInfo mStrategyInfo=null;
    /**
     * Derived at start from a non-empty current SSID, then set by the connected and connect-failed
     * callbacks.
     */
    private boolean mIsWifiConnected=true;
    private int mWifiState=WifiManager.WIFI_STATE_UNKNOWN;
    private int mWifiAPStatus=0;
    private boolean mHaveStart=false;
    /**
     * Static, so it is shared by every instance in the process. Once a started owner loses its AP,
     * this is cleared and stays false, so later hotspots open without encryption.
     */
    private static boolean mWifiApCanEncrypt=true;
    private Context mContext=null;
    private LinkStatus mLinkStatus=LinkStatus.LINK_STATUS_UNKNOWN;
    private TelvoDorUtility.WifiConnectInfo mOriginalNetworkInfo=null;
    private boolean mIsOriginalWifiEnabled=true;
    /**
     * Result of the last attempt to reconnect the original network; judgeStopResult retries the
     * attempt while this is false and Wi-Fi is enabled.
     */
    private boolean mConnectOriginalResult=true;
    /**
     * Group AP this device opened or joined; isInOriginalNetwork uses it to confirm the device has
     * left that AP.
     */
    private TelvoDorUtility.WifiConnectInfo mOwnerApInfo=null;
    private TelvoDorUtility.WifiConnectInfo mFollowerConnectInfo=null;
    /**
     * Counts scans started by scanWifiAp; handleOwnerApNotInScanList compares it with
     * MAX_SCAN_TIMES.
     */
    private int mScanTimes=0;

    public WifiApLinkLayerGroupStrategy(Looper loop)
    {
    	super(loop);
    }
    
    /**
     * Casts msg.obj to the type its sender posted: an Integer for Wi-Fi and AP state, and a copied
     * List for scan results.
     */
    @Override
	public void handleMessage(Message msg)
	{
    	mLog.info("handleMessage "+msg.what);
    	switch(msg.what)
    	{
    	case MSG_HANDLE_RETRY_SCAN_WIFI_AP:
    		scanWifiAp();
    		break;
    	case MSG_HANDLE_WIFI_AP_STATE_CHANGE:
    		handleWifiApStateChange((Integer)msg.obj);
    		break;
    	case MSG_HANDLE_WIFI_SCAN_LIST_CHANGE:
    	    handleWifiScanListChange((List<ScanResult>) msg.obj);
    		break;
    	case MSG_HANDLE_WIFI_CONNECTED:
    		handleWifiConnected();
    		break;
    	case MSG_HANDLE_WIFI_CONNECT_FAILED:
    		handleWifiConnectFailed();
    		break;
    	case MSG_HANDLE_WIFI_STATE_CHANGE:
    	    handleWifiStateChange((Integer)msg.obj);
    		break;
    	}
	}
	
	@Override
	public int getLinkLayerStrategyType() {
		return 0;
	}

	@Override
	public void registerListener(LinkLayerGroupStrategyListener listener) {
		mListener=listener;
	}

	@Override
	public void unregisterListener() {
		mListener=null;
	}
	
	/**
	 * Always true, since this strategy disables, enables and reconnects the device's Wi-Fi.
	 */
	@Override
	public boolean isNeedChangeOriginalLinkLayer(){
		return true;
	}

	/**
	 * The link layer is created and registered with this object as all four listeners before any
	 * state is read. The outcome reaches the listener asynchronously, or already during this call
	 * when a follower is already on the owner's AP, so the return value is always false.
	 */
	@Override
	public boolean startLinkLayerLogic(Context context,GroupStrategyInfo strategyInfo) {
		mLog.debug("startLinkLayerLogic mIsLocalOwner="+strategyInfo.getIsLocalOwner()+", mLocalIp="+strategyInfo.getLocalIp());
		mHaveStart=true;
		mLinkStatus=LinkStatus.LINK_STATUS_STARTING;
		mContext=context;
		mStrategyInfo=strategyInfo;
		mLinkLayer=new LinkLayerImplement();
		mLinkLayer.init(context, this, this, this, this);
		mIsWifiConnected=isWifiConnected();
		// Must run before the owner or follower logic changes Wi-Fi, so the saved state is the
		// user's original one.
		saveOriginalNetworkAndLockWifi();
		if(mStrategyInfo.getIsLocalOwner())
		{
			startOwnerLogic();
		}
		else
		{
			startFollowerLogic();
		}
		return false;
	}

	/**
	 * Stopping before a start reports stop success at once. Otherwise STOPING routes all later
	 * events to judgeStopResult until the original network is back. Returns true in both cases.
	 */
	@Override
	public boolean stopLinkLayerLogic() {
		mLog.debug("stopLinkLayerLogic");
		if(!mHaveStart)
		{
			mLog.warn("stopLinkLayerLogic but have not start!");
			onLinkLayerStopSuccess();
		}
		else
		{
			mLinkStatus=LinkStatus.LINK_STATUS_STOPING;
			if(mStrategyInfo.getIsLocalOwner())
			{
				stopOwnerLogic();
			}
			else
			{
				stopFollowerLogic();
			}
		}
		return true;
	}
	
	private void saveOriginalNetworkAndLockWifi()
	{
		if(mLinkLayer!=null)
		{
			mIsOriginalWifiEnabled=mLinkLayer.isWifiEnabled();
			mOriginalNetworkInfo=mLinkLayer.getCurrentWifiConnectInfo();
			// Assumes the hotspot is off at start; AP callbacks update this later. lockWifi is
			// paired with unlockWifi in the two stop paths.
			mWifiAPStatus=XLWifiApManager.WIFI_AP_STATE_DISABLED;
			if(mOriginalNetworkInfo==null)
			{
				mLog.error("saveOriginalNetworkAndLockWifi mOriginalSsid=null");
			}
			else
			{
				mLog.debug("saveOriginalNetworkAndLockWifi mOriginalNetworkInfo="+mOriginalNetworkInfo.toString());
			}
			mLinkLayer.lockWifi();
		}
	}

	/**
	 * Reports success once only, and only when isApStrategyNetwork holds; otherwise it waits for a
	 * later event to call it again.
	 */
	private void judgeStartResult()
	{
		mLog.info("judgeStartResult");
		if(mLinkStatus==LinkStatus.LINK_STATUS_STARTED)
		{
			mLog.warn("judgeStartResult but mLinkStatus == LinkStatus.LINK_STATUS_STARTED");
		}
		else
		{
			if(isApStrategyNetwork())
			{
				onLinkLayerStartSuccess();
			}
		}
	}
	
	/**
	 * Owner needs the Wi-Fi client disabled and disconnected with the AP enabled. Follower needs
	 * Wi-Fi enabled and connected, with the current SSID equal to the owner's AP name.
	 */
	private boolean isApStrategyNetwork()
	{
		boolean isNetworkRight=false;
		if(mStrategyInfo.getIsLocalOwner())
		{
			if(mWifiState==WifiManager.WIFI_STATE_DISABLED&&
				(!mIsWifiConnected)&&
				mWifiAPStatus==XLWifiApManager.WIFI_AP_STATE_ENABLED)
			{
				isNetworkRight=true;
			}
		}
		else
		{
			if(mWifiState==WifiManager.WIFI_STATE_ENABLED&&mIsWifiConnected&&isConnectedAp(mStrategyInfo.getApName()))
			{
				isNetworkRight=true;
			}
		}
		mLog.info("isApStrategyNetwork isNetworkRight="+isNetworkRight);
		return isNetworkRight;
	}
	
	/**
	 * Acts only while STARTED. An owner whose network drifts retries once by reopening the AP
	 * without encryption and fails with code 1 the next time. A follower fails with code 2 at
	 * once.
	 */
	private void judgeStartedNetworkError()
	{
		mLog.info("judgeStartedNetworkError ");
		if(mLinkStatus!=LinkStatus.LINK_STATUS_STARTED||mLinkStatus==LinkStatus.LINK_STATUS_FAILED)
		{
			mLog.warn("judgeStartedNetworkError but mLinkStatus != LinkStatus.LINK_STATUS_STARTED " +
					"|| mLinkStatus == LinkStatus.LINK_STATUS_FAILED");
		}
		else
		{
			if(!isApStrategyNetwork())
			{
				if(mStrategyInfo.getIsLocalOwner())
				{
					if(mWifiApCanEncrypt)
					{
						mWifiApCanEncrypt=false;
						// From STARTED the OPEN_AP guard in judgeOpenAp passes, so openAp resets
						// the status to OPEN_AP and the start check runs again.
						judgeOpenAp();
					}
					else
					{
						onLinkLayerFailed(1);
					}
				}
				else
				{
					onLinkLayerFailed(2);
				}
			}
		}
	}
	
	/**
	 * The reconnect in stopOwnerLogic runs right after Wi-Fi is switched on and may fail, so it is
	 * retried here once a Wi-Fi state event reports ENABLED. Stop succeeds only when
	 * isInOriginalNetwork holds.
	 */
	private void judgeStopResult()
	{
		mLog.info("judgeStopResult mConnectOriginalResult="+mConnectOriginalResult);
		if(mLinkStatus==LinkStatus.LINK_STATUS_STOPED)
		{
			mLog.warn("judgeStopResult but mLinkStatus == LinkStatus.LINK_STATUS_STOPED");
		}
		else
		{
			if(!mConnectOriginalResult&&mWifiState==WifiManager.WIFI_STATE_ENABLED)
			{
				connectOriginalWifi();
			}
			if(isInOriginalNetwork())
			{
				onLinkLayerStopSuccess();
			}
		}
	}
	
	/**
	 * With no saved SSID there is nothing to reconnect, so this counts as success.
	 */
	private void connectOriginalWifi()
	{
		if(mOriginalNetworkInfo!=null&&!mOriginalNetworkInfo.getSSID().equals(""))
		{
			mConnectOriginalResult=mLinkLayer.connectWifiAp(mOriginalNetworkInfo, true,null);
		}
		else
		{
			mConnectOriginalResult=true;
		}
		mLog.info("connectOriginalWifi mConnectOriginalResult="+mConnectOriginalResult);
	}

	/**
	 * Treats any non-empty current SSID as connected.
	 */
	private boolean isWifiConnected()
	{
		if(mLinkLayer!=null)
		{
			String currentSSID=mLinkLayer.getSSID();
			mLog.info("isWifiConnected currentSSID="+currentSSID);
			if(!currentSSID.equals(""))
			{
				return true;
			}
		}
		return false;
	}
	
	private boolean isConnectedAp(String apName)
	{
		if(mLinkLayer!=null)
		{
			String currentSSID=mLinkLayer.getSSID();
			mLog.info("isConnectedAp currentSSID="+currentSSID);
			if(currentSSID.equals(apName))
			{
				return true;
			}
		}
		return false;
	}
	
	/**
	 * All three checks must hold: the Wi-Fi client is back to its original enabled or disabled
	 * state, the connection matches, and the AP is disabled. If an SSID was saved, the device must
	 * be connected, both by the cached flag and by the live SSID, and not be on the group AP. For
	 * example, if it is still on the group AP, isWifiConnectRight stays false. If no SSID was
	 * saved, the device must be disconnected.
	 */
	private boolean isInOriginalNetwork()
	{
		boolean isWifiStateRight=false,isWifiConnectRight=false,isWifiApStatusRight=false;
		if(mIsOriginalWifiEnabled)
		{
			if(mWifiState==WifiManager.WIFI_STATE_ENABLED)
			{
				isWifiStateRight=true;
			}
		}
		else
		{
			if(mWifiState==WifiManager.WIFI_STATE_DISABLED)
			{
				isWifiStateRight=true;
			}
		}
		if(mOriginalNetworkInfo!=null&&!mOriginalNetworkInfo.getSSID().equals(""))
		{
			String ownerApName=null;
			if(mStrategyInfo.getIsLocalOwner())
			{
				if(mOwnerApInfo!=null)
				{
					ownerApName=mOwnerApInfo.getSSID();
				}
			}
			else
			{
				if(mFollowerConnectInfo!=null)
				{
					ownerApName=mFollowerConnectInfo.getSSID();
				}
			}
			if(mIsWifiConnected&&isWifiConnected())
			{
				if(ownerApName==null)
				{
					isWifiConnectRight=true;
				}
				else
				{
					if(!isConnectedAp(ownerApName))
					{
						isWifiConnectRight=true;
					}
				}
				// Being on some other network still passes; that case is only logged.
				if(!isConnectedAp(mOriginalNetworkInfo.getSSID()))
				{
					mLog.error("Now connect to the new wifi that is not original network, error!!!");
				}
			}
		}
		else
		{
			if(!mIsWifiConnected)
			{
				isWifiConnectRight=true;
			}
		}
		if(mWifiAPStatus==XLWifiApManager.WIFI_AP_STATE_DISABLED)
		{
			isWifiApStatusRight=true;
		}
		mLog.info("isInOriginalNetwork isWifiStateRight="+isWifiStateRight+
				", isWifiConnectRight="+isWifiConnectRight+", isWifiApStatusRight="+isWifiApStatusRight);
		// Equivalent to all three flags being true.
		return !(!isWifiStateRight||!isWifiConnectRight||!isWifiApStatusRight);
	}

	/**
	 * Central dispatcher called after every cached-state change. A follower in STARTING does
	 * nothing here because it advances only through scan results. UNKNOWN, STOPED and FAILED fall
	 * through with no action.
	 */
	private void judgeResultByLinkStatus()
	{
		mLog.info("judgeResultByLinkStatus mLinkStatus="+mLinkStatus+", mWifiState="+mWifiState+", mWifiAPStatus="+mWifiAPStatus+
				", mIsWifiConnected="+mIsWifiConnected);
		switch(mLinkStatus)
		{
		case LINK_STATUS_STARTING:
			if(mStrategyInfo.getIsLocalOwner())
			{
				judgeOpenAp();
			}
			break;
		case LINK_STATUS_OPEN_AP:
			judgeStartResult();
			break;
		case LINK_STATUS_CONNECT_AP:
			judgeStartResult();
			break;
		case LINK_STATUS_STARTED:
			judgeStartedNetworkError();
			break;
		case LINK_STATUS_STOPING:
			judgeStopResult();
			break;
		}
	}
	
	/**
	 * Status is set to STARTED before the listener call, so events handled afterwards take the
	 * network-error path. A follower reads the owner IP from the DHCP gateway and its own IP from
	 * the DHCP address; an owner reports its own address as both.
	 */
	private void onLinkLayerStartSuccess()
	{
		mLog.info("onLinkLayerStartSuccess");
		mLinkStatus=LinkStatus.LINK_STATUS_STARTED;
		if(mListener!=null)
		{
			String ownerIp=mStrategyInfo.getOwnerIp();
			String localIp=mStrategyInfo.getLocalIp();
			if(mStrategyInfo.getIsLocalOwner())
			{
				ownerIp=TelvoDorUtility.getLocalIpAddress(mContext);
				localIp=ownerIp;
			}
			else
			{
				if(mLinkLayer!=null)
				{
					DhcpInfo dhcp=mLinkLayer.getDhcpInfo();
					ownerIp=TelvoDorUtility.intToIpByHostOrder(dhcp.gateway);
					localIp=TelvoDorUtility.intToIpByHostOrder(dhcp.ipAddress);
				}
			}
			mLog.debug("onLinkLayerStartSuccess ownerIp="+ownerIp+", localIp="+localIp);
			mListener.onLinkLayerStartSuccess(ownerIp,localIp);
		}
	}
	
	/**
	 * The listener is notified before the link layer is released. Uninit exceptions are logged and
	 * dropped, and with mLinkLayer null afterwards, the null-guarded helpers become no-ops.
	 */
	private void onLinkLayerStopSuccess()
	{
		mLog.info("onLinkLayerStopSuccess");
		mLinkStatus=LinkStatus.LINK_STATUS_STOPED;
		if(mListener!=null)
		{
			mListener.onLinkLayerStopSuccess();
		}
		if(mLinkLayer!=null)
		{
			try{
				mLinkLayer.uninit();
			}catch(Exception e)
			{
				mLog.error("onLinkLayerStopSuccess uninit LinkLayer error="+e.toString()+", cause="+e.getCause());
			}
			mLinkLayer=null;
		}
	}
	
	/**
	 * Codes: 1 owner AP lost after the unencrypted retry, 2 follower lost the owner's AP, 3
	 * owner's AP never appeared in scans.
	 */
	private void onLinkLayerFailed(int errorCode)
	{
		mLog.warn("onLinkLayerFailed errorCode="+errorCode);
		mLinkStatus=LinkStatus.LINK_STATUS_FAILED;
		if(mListener!=null)
		{
			mListener.onLinkLayerFailed(errorCode);
		}
	}

	/**
	 * Disables the Wi-Fi client first because isCloseWifi gates opening the AP. If the client is
	 * not yet off, later Wi-Fi state events in STARTING call judgeOpenAp again.
	 */
	private void startOwnerLogic()
	{
		mLog.debug("startOwnerLogic");
		if(mLinkLayer!=null&&mIsOriginalWifiEnabled)
		{
			if(mOriginalNetworkInfo!=null&&!mOriginalNetworkInfo.getSSID().equals(""))
			{
				mLinkLayer.disconnect();
			}
			mLinkLayer.setWifiEnabled(false);
		}
		judgeOpenAp();
	}
	
	/**
	 * The OPEN_AP guard keeps the AP from being opened twice per attempt. judgeStartResult runs
	 * immediately in case the AP is already enabled.
	 */
	private void judgeOpenAp()
	{
		mLog.info("judgeOpenAp");
		if(mLinkStatus==LinkStatus.LINK_STATUS_OPEN_AP)
		{
			mLog.warn("judgeOpenAp but mLinkStatus == LinkStatus.LINK_STATUS_OPEN_AP");
		}
		else
		{
			if(isCloseWifi())
			{
				openAp();
			}
			judgeStartResult();
		}
	}
	
	private boolean isCloseWifi()
	{
		return (mWifiState==WifiManager.WIFI_STATE_DISABLED)&&(!mIsWifiConnected);
	}
	
	private void openAp()
	{
		mLog.debug("openAp");
		if(mLinkLayer!=null)
		{
			mLinkStatus=LinkStatus.LINK_STATUS_OPEN_AP;
			mOwnerApInfo=mStrategyInfo.getWifiConnectInfo();
			// Uses the strategy's connection info as the hotspot configuration, with encryption
			// per the shared static flag.
			mLinkLayer.openWifiAp(mOwnerApInfo, mWifiApCanEncrypt);
		}
	}

	/**
	 * Closes the AP only if it is not reported disabled and this instance opened it.
	 * judgeStopResult checks at once, and later Wi-Fi events finish the stop.
	 */
	private void stopOwnerLogic()
	{
		mLog.debug("stopOwnerLogic mOriginalNetworkInfo="+mOriginalNetworkInfo+
				", mIsOriginalWifiEnabled="+mIsOriginalWifiEnabled);
		if(mLinkLayer!=null)
		{
			mLinkLayer.unlockWifi();
			if((mWifiAPStatus!=XLWifiApManager.WIFI_AP_STATE_DISABLED)&&(mOwnerApInfo!=null))
			{
				mLinkLayer.closeWifiAp(mOwnerApInfo,mWifiApCanEncrypt);
			}
			if(mIsOriginalWifiEnabled)
			{
				mLinkLayer.setWifiEnabled(true);
				connectOriginalWifi();
			}
		}
		judgeStopResult();
	}

	/**
	 * A device already on the owner's AP skips scanning. Otherwise Wi-Fi is enabled if it was
	 * originally off and the first scan starts while the status stays STARTING, which
	 * handleWifiScanListChange requires.
	 */
	private void startFollowerLogic()
	{
		mLog.debug("startFollowerLogic, mIsOriginalWifiEnabled="+mIsOriginalWifiEnabled);
		if(isConnectedAp(mStrategyInfo.getApName()))
		{
			mLog.warn("startFollowerLogic, already connect ownerAp");
			mLinkStatus=LinkStatus.LINK_STATUS_CONNECT_AP;
			judgeStartResult();
		}
		else
		{
			if(mLinkLayer!=null)
			{
				if(!mIsOriginalWifiEnabled)
				{
					mLinkLayer.setWifiEnabled(true);
				}
				scanWifiAp();
			}
		}
	}

	private void stopFollowerLogic()
	{
		mLog.debug("stopFollowerLogic mOriginalNetworkInfo="+mOriginalNetworkInfo+
				", mIsOriginalWifiEnabled="+mIsOriginalWifiEnabled);
		// Cancels any pending rescan first, so a delayed retry cannot scan during the stop.
		stopScanWifi();
		if(mLinkLayer!=null)
		{
			mLinkLayer.unlockWifi();
			mLinkLayer.deleteWifiConfig(mStrategyInfo.getApName());
			if(mIsOriginalWifiEnabled)
			{
				connectOriginalWifi();
			}
			else
			{
				mLinkLayer.setWifiEnabled(false);
			}
		}
		judgeStopResult();
	}

	private void stopScanWifi()
	{
		removeMessages(MSG_HANDLE_RETRY_SCAN_WIFI_AP);
	}

	/**
	 * Passes the scanned capabilities string to the link layer with the AP configuration.
	 * CONNECT_AP makes later scan results be ignored.
	 */
	private void connectOwnerAp(String apCapabilities)
	{
		mLog.info("connectOwnerAp mApName="+mStrategyInfo.getApName());
		mLog.info("connectOwnerAp mStrategyInfo="+mStrategyInfo);
		if(mLinkLayer!=null)
		{
			mLinkStatus=LinkStatus.LINK_STATUS_CONNECT_AP;
			mFollowerConnectInfo=mStrategyInfo.getWifiConnectInfo();
			mLinkLayer.connectWifiAp(mFollowerConnectInfo, false,apCapabilities);
		}
		judgeStartResult();
	}
	
	@Override
	public void onWifiStateChange(int wifiState) {
		mLog.debug("onWifiStateChange wifiState="+wifiState);
		sendMessage2HandleThread(MSG_HANDLE_WIFI_STATE_CHANGE,wifiState);
	}

	@Override
	public void onWifiApStateChange(int wifiApState) {
		sendMessage2HandleThread(MSG_HANDLE_WIFI_AP_STATE_CHANGE,wifiApState);
	}

	/**
	 * Copies the list before posting so the handler works on a snapshot; null lists are dropped.
	 */
	@Override
	public void onWifiScanListChange(List<ScanResult> list) {
		if(list!=null)
		{
			List<ScanResult> tmpList=new ArrayList<ScanResult>(list);
			sendMessage2HandleThread(MSG_HANDLE_WIFI_SCAN_LIST_CHANGE,tmpList);
		}
	}

	@Override
	public void onWifiConnected() {
		sendMessage2HandleThread(MSG_HANDLE_WIFI_CONNECTED,null);
	}

	@Override
	public void onWifiConnectFailed() {
		sendMessage2HandleThread(MSG_HANDLE_WIFI_CONNECT_FAILED,null);
	}
	
	/**
	 * Message.obtain reuses a pooled Message; handleMessage receives it on this Handler's Looper.
	 */
	private void sendMessage2HandleThread(int msgId,Object obj)
	{
		Message msg=Message.obtain();
		msg.what=msgId;
		msg.obj=obj;
		sendMessage(msg);
	}
	
	private void sendDelayMessage2HandleThread(int msgId,Object obj,int delay)
	{
		Message msg=Message.obtain();
		msg.what=msgId;
		msg.obj=obj;
		sendMessageDelayed(msg,delay);
	}

	private void handleWifiStateChange(int wifiState) {
		mLog.debug("handleWifiStateChange wifiState="+wifiState+", mLinkStatus="+mLinkStatus);
		mWifiState=wifiState;
		judgeResultByLinkStatus();
	}

	/**
	 * Only the owner reacts to AP state, though the state is cached for both roles.
	 */
	private void handleWifiApStateChange(int wifiApState) {
		mLog.debug("handleWifiApStateChange wifiApState="+wifiApState+", mLinkStatus="+mLinkStatus);
		mWifiAPStatus=wifiApState;
		if(mStrategyInfo.getIsLocalOwner())
		{
			judgeResultByLinkStatus();
		}
	}

	private void handleWifiScanListChange(List<ScanResult> list) {
		if(list!=null)
		{
			mLog.debug("handleWifiScanListChange list.size="+list.size()+", mLinkStatus="+mLinkStatus+", ApName="+mStrategyInfo.getApName());
			//Follower没有连接成功才会继续扫描Owner创建的Ap
			if((!mStrategyInfo.getIsLocalOwner())&&
				mLinkStatus==LinkStatus.LINK_STATUS_STARTING)
			{
				String ownerApCapabilities=null;
				for(ScanResult result:list)
				{
					mLog.debug("onWifiStateChange ssid="+result.SSID);
					// The first scan result whose SSID equals the owner's AP name supplies the
					// capabilities passed to connectOwnerAp.
					if(result.SSID.equals(mStrategyInfo.getApName()))
					{
						ownerApCapabilities=result.capabilities;
						break;
					}
				}
				if(ownerApCapabilities!=null)
				{
					connectOwnerAp(ownerApCapabilities);
				}
				else
				{
					handleOwnerApNotInScanList();
				}
			}
		}
	}
	
	/**
	 * Schedules another scan while under the limit, and reports failure 3 once after the limit.
	 * The FAILED check stops a repeated report.
	 */
	private void handleOwnerApNotInScanList()
	{
		mLog.debug("handleOwnerApNotInScanList mScanTimes="+mScanTimes);
		if(mScanTimes<MAX_SCAN_TIMES)
		{
			sendDelayMessage2HandleThread(MSG_HANDLE_RETRY_SCAN_WIFI_AP,null,RETRY_SCAN_WIFI_AP_INTERNAL);
		}
		else
		{
			if(mLinkStatus!=LinkStatus.LINK_STATUS_FAILED)
			{
				onLinkLayerFailed(3);
			}
		}
	}

	private void scanWifiAp()
	{
		// The count rises even when no scan can start because the link layer is gone.
		mScanTimes++;
		if(mLinkLayer!=null)
		{
			mLinkLayer.startScanWifiList();
		}
	}
	
	private void handleWifiConnected() {
		mLog.debug("handleWifiConnected mLinkStatus="+mLinkStatus);
		mIsWifiConnected=true;
		judgeResultByLinkStatus();
	}

	private void handleWifiConnectFailed() {
		mLog.debug("handleWifiConnectFailed mLinkStatus="+mLinkStatus);
		mIsWifiConnected=false;
		judgeResultByLinkStatus();
	}

}

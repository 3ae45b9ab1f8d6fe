package telvodor.hubbackagent;

import android.content.Context;
import android.location.Location;
import android.net.wifi.ScanResult;

import com.baidu.mapapi.LocationListener;
import com.google.protobuf.ByteString;

import java.util.ArrayList;
import java.util.List;

import telvodor.devicediscovery.command.TelvoDorP2sCommands.CMsgGetGroup;
import telvodor.devicediscovery.command.TelvoDorP2sCommands.CMsgGetList;
import telvodor.devicediscovery.command.TelvoDorP2sCommands.CMsgLogIn;
import telvodor.devicediscovery.command.TelvoDorP2sCommands.CMsgLogOut;
import telvodor.devicediscovery.command.TelvoDorP2sCommands.CMsgP2sKeepAlive;
import telvodor.devicediscovery.command.TelvoDorP2sCommands.CMsgUpdateInfo;
import telvodor.devicediscovery.command.TelvoDorP2sCommands.CMsgUpdateInfoFrequently;
import telvodor.devicediscovery.command.TelvoDorP2sCommands.tagBssidInfo;
import telvodor.devicediscovery.command.TelvoDorP2sCommands.tagHighFrequencyInfo;
import telvodor.devicediscovery.command.TelvoDorP2sCommands.tagLowFrequencyInfo;
import telvodor.deviceutility.XLBatteryGetter;
import telvodor.deviceutility.XLGPSManager;
import telvodor.deviceutility.XLWifiManager;
import telvodor.deviceutility.TelvoDorUtility;
import telvodor.linklayer.LinkLayerImplement;
import telvodor.linklayer.LinkLayerInterface;
import telvodor.linklayer.LinkLayerInterface.WifiConnectListener;
import telvodor.linklayer.LinkLayerInterface.WifiScanResultsListener;
import telvodor.tools.XL_Log;

/**
 * This class holds several managers object such as WiFi and GPS, collect local information from them. Then get control messages:
 * <table><tr><td>{@link LocalInfoCollector#getLoginInfo()}</td></tr>
 *       <tr><td>{@link LocalInfoCollector#getMsgGetGroup(double, double)}</td></tr>
 *       <tr><td>{@link LocalInfoCollector#getMsgGetList(double, double)}</td></tr>
 *       <tr><td>{@link LocalInfoCollector#getMsgP2sKeepAlive(boolean)}</td></tr>
 *       <tr><td>{@link LocalInfoCollector#getMsgUpdateInfoFrequently()}</td></tr>
 *       <tr><td>{@link LocalInfoCollector#getMsgUpdateInfo()}</td></tr>
 *       <tr><td>{@link LocalInfoCollector#getMsgLogOut()}</td></tr>
 * </table>
 * <p>
 * Call {@link #LocalInfoCollector(Context, String, LocalInfoListener)} to create an instance, and then {@link #init()} to init managers.
 * Call {@link #uninit()} to uninit and release these managers object.
 * Between {@link #init()} and {@link #uninit()}, load thread will keep on collecting information.
 * <p>
 * When new information comes, call {@link LocalInfoListener#onWifiConnected()} or {@link LocalInfoListener#onGetWifiScanList()}
 * which receive call from other threads.
 * <p>
 * {@link #LocalInfoCollector(Context, String, LocalInfoListener)} : To create an instance of this class.
 * {@link #init()} : To init managers object, should call after {@link #LocalInfoCollector(Context, String, LocalInfoListener)}.
 *  After this, start collect information.
 * {@link #uninit()} : To uninit managers object and release, should called when managers stop using.
 * <p>
 * <i><b>Annotation:</b> This class will call {@link telvodor.hubbackagent.LocalInfoCollector.LocalInfoListener} from several threads.</i>
 */
public class LocalInfoCollector implements LocationListener, WifiScanResultsListener, WifiConnectListener{
    /**
     * Number of scan callbacks gathered after the first before the BSSID statistics are rebuilt.
     */
    private static final int WIFI_SCAN_TIMES = 10;
    /**
     * Returned by findBssidInListOfBssidInfos when the BSSID is absent.
     */
    private static final int NO_FIND_RESULT = -1;
    
    private XL_Log mLog = new XL_Log(LocalInfoCollector.class);
    private Context mContext =  null;    
    
    private String mExternalId = null;
    private XLBatteryGetter mBatteryGetter = null;
    private XLGPSManager mGpsManager = null;
    private XLWifiManager mWifiManager = null;
    private Location mLocation = null;
    private LinkLayerInterface mLinkLayerInterface = null;
    /**
     * Each scan batch added here is a separate copy of the list from one scan callback.
     */
    private ArrayList<ArrayList<ScanResult>> mListOfListScanResult = new ArrayList<ArrayList<ScanResult>>();
    private ArrayList<ScanResult> mListOfWifiScanResults = new ArrayList<ScanResult>();
    private ArrayList<tagBssidInfo> mListOfBssidInfos = new ArrayList<tagBssidInfo>();
    /**
     * Guards mListOfBssidInfos, which scan callbacks write and message builders read on other
     * threads.
     */
    private Object mLockForListOfBssidInfo = new Object();
    private int mCurWifiScanTimes = 0;
    private boolean mFirstScanResult = true;
    private LocalInfoListener mLocalInfoListener = null;
    
    /**
     * <p>
     * This interface is used to notify that LocalInfoCollector has get connected Wifi. When a Wifi is connected and connect procedure
     * finished, call {@link LocalInfoListener#onWifiConnected()}. Don't do any work in this method instead of reset flag or set variables.
     * If you need to do some work, starts an message and send out, let main thread do the rest work.
     * 
     * @see LocalInfoCollector
     */
    public interface LocalInfoListener {
        /** call when current connected to a Wifi. */
        void onWifiConnected();
        /** call when Wifi scan results have collected and ready to get. */
        void onGetWifiScanList();
        /** call when getting a new non-null Location. */
        void onLocationChanged();
    }
    
    /**
     * To create an instance of this class.
     * @param rContext
     */
    public LocalInfoCollector(Context rContext, String exId, LocalInfoListener localInfoListener){
        assert rContext != null;
        this.mContext = rContext;
        this.mExternalId = exId;
        this.mLocalInfoListener = localInfoListener;
    }
    
    /** To init managers object, which will start collecting, should be called after {@link #LocalInfoCollector(Context, String, LocalInfoListener)}. */
    public void init(){
        mBatteryGetter = new XLBatteryGetter();
        if(mBatteryGetter != null){
            mBatteryGetter.init(this.mContext);
        }
        mGpsManager = new XLGPSManager();
        if(mGpsManager != null){
            mGpsManager.init(this.mContext);
            mGpsManager.requestLocationUpdates(this);
            mLog.debug("requestLocationUpdates ...");
        }
        mWifiManager = new XLWifiManager();
        if(mWifiManager != null){
            mWifiManager.init(this.mContext);
        }
        mLinkLayerInterface = new LinkLayerImplement();
        if(mLinkLayerInterface != null){
            mLinkLayerInterface.init(this.mContext, null, null, this, this);
            if(this.mLinkLayerInterface.isWifiEnabled()){
                this.mLinkLayerInterface.startScanWifiList();
            }
        }
    }
    
    /** To uninit managers object and release, should call when managers stop using, at finally part. */
    public void uninit(){
        if(mBatteryGetter != null){
            mBatteryGetter.uninit();
            mBatteryGetter = null;
        }
        if(mLocation != null){
            mLocation = null;
        }
        if(mLinkLayerInterface != null){
            mLinkLayerInterface.uninit();
            mLinkLayerInterface = null;
        }
        if(mWifiManager != null){
            mWifiManager.uninit();
            mWifiManager = null;
        }
        if(mGpsManager != null){
            mGpsManager.removeUpdates(this);
            mGpsManager.uninit();
            mGpsManager = null;
        }
    }
    
    public String getCurrentBssid(){
        return (mWifiManager != null) ? mWifiManager.getBSSID() : "";
    }
    
    public String getCurrentSsid() {
        return (mWifiManager != null) ? mWifiManager.getSSID() : "";
    }
    
    /**
     * True once at least one scan round has been turned into BSSID statistics.
     */
    public boolean isGettingWifiScanList(){
        synchronized (mLockForListOfBssidInfo){
            return !mListOfBssidInfos.isEmpty();
        }
    }

    /**
     * Get login control info. Before use, should call {@link #init()}.
     */
    public CMsgLogIn getLoginInfo(){
        CMsgLogIn.Builder b = CMsgLogIn.newBuilder();
        b.setStationId(TelvoDorUtility.getDeviceId(mContext));
        b.setOsType(TelvoDorUtility.getOSType());
        b.setWirelessAbility(TelvoDorUtility.buildWirelessAbility(mContext));
        b.setFirstRouterMac(TelvoDorUtility.getFirstRouterMacAddress(mContext));
        // mExternalId must be non-null, or this throws; its bytes use the platform default
        // charset.
        b.setExternalId(ByteString.copyFrom(mExternalId.getBytes()));
        mLog.debug("getLoginInfo编码后为："+b.build().toString());
        return b.build();
    }
    
    /**
     * get low frequency info
     */
    private tagLowFrequencyInfo getLowFrequencyInfo(){
        tagLowFrequencyInfo.Builder b = tagLowFrequencyInfo.newBuilder();
        if(this.mBatteryGetter != null){
            b.setElectricPower(this.mBatteryGetter.getmBatteryRatio());
        }else{
            b.setElectricPower(0);
        }
        b.setSysMode("");
        if (this.mWifiManager != null) {
            b.setCurrentBssidAddr(this.mWifiManager.getBSSID());
            b.setCurrentSsidAddr(this.mWifiManager.getSSID());
        }
        b.setInnatIp(TelvoDorUtility.getLocalIpAddress(mContext));
        b.setCurrentNetType(TelvoDorUtility.getNetType(mContext));
        mLog.debug("getLowFrequencyInfo 得到的信息是："+b.build().toString());
        return b.build();
    }
    
    /**
     * get high frequency info
     * @return null if can't pack tagHighFrequencyInfo right now.
     */
    private tagHighFrequencyInfo getHighFrequencyInfo(){
        tagHighFrequencyInfo.Builder b = tagHighFrequencyInfo.newBuilder();
        if(this.mLocation != null){
            b.setLongitude(mLocation.getLongitude());
            b.setLatitude(mLocation.getLatitude());
        }else {
            // no location known: use placeholder coordinates as long as there is Wifi information
            if(this.mWifiManager != null && (mWifiManager.getBSSID() != "" || isGettingWifiScanList()))
            {
                b.setLongitude(65536.);
                b.setLatitude(65536.);
            }else{
                return null;
            }
        }
        // Copies the statistics under the lock so a concurrent rebuild cannot leave a half-filled
        // list.
        synchronized(mLockForListOfBssidInfo){
            if(mListOfBssidInfos.size() != 0){
                for(int i=0; i<mListOfBssidInfos.size(); i++){
                    tagBssidInfo.Builder info = tagBssidInfo.newBuilder();
                    info.setBssidAddr(mListOfBssidInfos.get(i).getBssidAddr());
                    info.setBssidLevel(mListOfBssidInfos.get(i).getBssidLevel());
                    info.setStatisticCount(mListOfBssidInfos.get(i).getStatisticCount());
                    b.addListOfBssidInfo(info);
                }
            }
        }
        return b.build();
    }
    
    /**
     * Get get-group control message.
     * @param preRange
     * @param curRange
     */
    public CMsgGetGroup getMsgGetGroup(double preRange, double curRange){
        CMsgGetGroup.Builder b = CMsgGetGroup.newBuilder();
        b.setStationId(this.getStationId());
        b.setPreRange(preRange);
        b.setCurRange(curRange);
        b.setLowInfo(getLowFrequencyInfo());
        // getHighFrequencyInfo may return null, which the protobuf setter does not accept.
        tagHighFrequencyInfo highInfo = getHighFrequencyInfo();
        if(highInfo != null){
            b.setHighInfo(highInfo);
        }
        mLog.debug("getMsgGetGroup编码后为："+b.build().toString());
        return b.build();
    }

    /**
     * Get get-list control message.
     * @param preRange
     * @param curRange
     */
    public CMsgGetList getMsgGetList(double preRange, double curRange){
        CMsgGetList.Builder b = CMsgGetList.newBuilder();
        b.setStationId(this.getStationId());
        b.setPreRange(preRange);
        b.setCurRange(curRange);
        b.setLowInfo(getLowFrequencyInfo());
        tagHighFrequencyInfo highInfo = getHighFrequencyInfo();
        if(highInfo != null){
            b.setHighInfo(highInfo);
        }
        mLog.debug("getMsgGetList编码后为："+b.build().toString());
        return b.build();
    }

    /**
     * Get P2s keep-alive control message.
     * @param isRequestData
     */
    public CMsgP2sKeepAlive getMsgP2sKeepAlive(boolean isRequestData){
        CMsgP2sKeepAlive.Builder b = CMsgP2sKeepAlive.newBuilder();
        b.setStationId(this.getStationId());
        b.setRequestData(isRequestData);
        return b.build();
    }

    /**
     * Get update-info-frequently control message.
     */
    public CMsgUpdateInfoFrequently getMsgUpdateInfoFrequently(){
        CMsgUpdateInfoFrequently.Builder b = CMsgUpdateInfoFrequently.newBuilder();
        b.setStationId(this.getStationId());
        tagHighFrequencyInfo highInfo = this.getHighFrequencyInfo();
        if(highInfo != null){
            b.setHighFrequencyInfo(highInfo);
        }
        return b.build();
    }

    /**
     * Get update-info control message.
     */
    public CMsgUpdateInfo getMsgUpdateInfo(){
        CMsgUpdateInfo.Builder b = CMsgUpdateInfo.newBuilder();
        b.setStationId(this.getStationId());
        b.setLowFrequencyInfo(this.getLowFrequencyInfo());
        return b.build();
    }

    /**
     * Get log-out control message.
     */
    public CMsgLogOut getMsgLogOut(){
        CMsgLogOut.Builder b = CMsgLogOut.newBuilder();
        b.setStationId(this.getStationId());
        return b.build();
    }
    
    private String getStationId(){
        assert mContext != null;
        return TelvoDorUtility.getDeviceId(mContext);
    }

    @Override
    public void onLocationChanged(Location location) {
        if (location != null) {
            mLog.debug("onLocationChanged Location:" + location);
            if(mLocalInfoListener != null){
                // The first fix is copied; later fixes keep the caller's object. Fixes are ignored
                // entirely when no listener is set.
                if(mLocation == null){
                    mLocation = new Location(location);
                }else{
                    mLocation = location;
                }
                mLocalInfoListener.onLocationChanged();
            }
        }
    }

    @Override
    public void onWifiConnected() {
        mLog.debug("onWifiConnected");
        if(this.mLocalInfoListener != null){
            this.mLocalInfoListener.onWifiConnected();
        }
    }
    
    /**
     * Rebuilds the statistics from all buffered batches: each BSSID keeps the level from its first
     * sighting, and its count is how many times it was seen. Example: seen in 3 batches gives
     * count 3.
     */
    private void refreshWifiScanResult(){
        synchronized (mLockForListOfBssidInfo){
            mListOfBssidInfos.clear();
            for(int i=0; i<mListOfListScanResult.size(); i++){
                // Reassigns the shared field; the caller clears this same list right afterwards.
                this.mListOfWifiScanResults = mListOfListScanResult.get(i);
                for(int j=0; j<this.mListOfWifiScanResults.size(); j++){
                    String bssid = this.mListOfWifiScanResults.get(j).BSSID;
                    int index = findBssidInListOfBssidInfos(bssid);
                    if (index == NO_FIND_RESULT){
                        tagBssidInfo.Builder info = tagBssidInfo.newBuilder();
                        info.setBssidAddr(mListOfWifiScanResults.get(j).BSSID);
                        info.setBssidLevel(mListOfWifiScanResults.get(j).level);
                        info.setStatisticCount(1);
                        mListOfBssidInfos.add(info.build());
                    }else{
                        tagBssidInfo info = mListOfBssidInfos.get(index);
                        tagBssidInfo.Builder builder = tagBssidInfo.newBuilder(info);
                        builder.setStatisticCount(builder.getStatisticCount()+1);
                        mListOfBssidInfos.set(index, builder.build());
                    }
                }
            }
        }
    }

    @Override
    public void onWifiScanListChange(List<ScanResult> list) {
        if(list != null){
            mLog.debug("onWifiScanListChange "+list.size() + " 次数是：" + mCurWifiScanTimes + ", mFirstScanResult=" + mFirstScanResult);
            mListOfWifiScanResults.addAll(list);
            mListOfListScanResult.add(new ArrayList<ScanResult>(list));
            // The first scan is reported at once so a listener has data early. Later scans are
            // buffered: the statistics are rebuilt on the eleventh callback after a reset, then
            // the buffers are cleared.
            if (mFirstScanResult) {
                mFirstScanResult = false;
                refreshWifiScanResult();
                if (this.mLocalInfoListener != null) {
                    mLocalInfoListener.onGetWifiScanList();
                }

                mListOfWifiScanResults.clear();
                mListOfListScanResult.clear();
                mCurWifiScanTimes = 0;
            }else{
                if(this.mCurWifiScanTimes<WIFI_SCAN_TIMES){
                    this.mCurWifiScanTimes++;
                }else
                {
                    this.refreshWifiScanResult();
                    this.mListOfWifiScanResults.clear();
                    mListOfListScanResult.clear();
                    this.mCurWifiScanTimes = 0;
                }
            }
        }
    }

    @Override
    public void onWifiConnectFailed() {
        
    }
    
    private int findBssidInListOfBssidInfos(String bssid){
        int index = NO_FIND_RESULT;
        for(int i=0; i<mListOfBssidInfos.size(); i++){
            tagBssidInfo info = mListOfBssidInfos.get(i);
            if(info.getBssidAddr().equals(bssid)){
                return i;
            }else{
                continue;
            }
        }
        return index;
    }
}

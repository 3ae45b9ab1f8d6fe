/*
 * Singleton that gathers report fields into one static String map: guid, caller-supplied IDs,
 * device facts from SystemEnvironment, an app ID decoded from appKey, network type and a
 * timestamp. The context always comes from StatHelper, and setAppInfo must succeed before most
 * single-key getters return anything but null. getSystemInfo refreshes nettype and ts on each
 * call. getSystemData and getSystemInfo hand out the live map itself, so callers see every later
 * update and share any change they make.
 */
package com.cyvolio.stat.systeminformation;

import android.content.Context;

import com.cyvolio.stat.xlstat.Base64Util;
import com.cyvolio.stat.xlstat.StatHelper;
import com.cyvolio.stat.xlstat.StatLog;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.util.HashMap;

/**
 * @brief 用来获取关于设备和系统的各种信息，以及对应的app信息
 */
public class SystemHelper {

    /**
     * Static but created by the private constructor, which the holder runs once, so every caller
     * shares one map.
     */
    private static HashMap<String, String> mSysinfo;	//通过以下方法得到相应的系统信息

    /**
     * Constant written under "sdkversion" by setAppInfo.
     */
    private static String sdkVersion = "1.0.0.10";  //SDK版本号

    private static String TAG = "wlxlstat.SystemHelper";

    /**
     * The holder class is initialised on the first call, and JVM class initialisation runs the
     * constructor exactly once.
     */
    public static final SystemHelper getInstance()
    {
        return SystemHelperHolder.INSTANCE;
    }
    private static class SystemHelperHolder
    {
        private static final SystemHelper INSTANCE = new SystemHelper();
    }

    private SystemHelper()
    {
        mSysinfo = new HashMap<String, String>( );
    }


    /**
     * @brief 获取系统数据
     *
     * @return 返回所有系统相关信息
     */
    public HashMap<String, String> getSystemData(){
        // Empty until setAppInfo, getSystemInfo or setUserId has written to it.
        return mSysinfo;
    }


    /**
     * @brief 获取基础的设备系统信息用于上报时使用
     * @return 返回：时间戳，网络类型
     */
    public HashMap<String, String> getSystemInfo(){

        // Without a context nettype is not refreshed and any earlier value stays. ts is
        // milliseconds since the epoch, taken at this call.
        Context context = StatHelper.getInstance().getContext();
        if(context != null) {
            String networktype = NetworkInformation.networkType(context);
            mSysinfo.put("nettype", networktype);
        }
        mSysinfo.put("ts", String.valueOf(System.currentTimeMillis()));
        return mSysinfo;
    }


    /**
     * @brief 设置用户id
     *
     * 用户id一般是在登录后才有
     */
    public void setUserId(String userId) {
    	StatLog.count(TAG,"wlxlstat, setUserId="+userId);
        // A null userId is stored as "", so getUserid then returns "" rather than null.
        if(userId!=null){
            mSysinfo.put("userid", userId);
        }else{
            mSysinfo.put("userid", "");
        }
    }


    /**
     * @brief 设置app的基础信息用于上报时使用
     *
     * @param peerid 设备信息
     * @param userid 用户id
     * @param appName App信息
     * @param appKey 用于获取appid
     * @param channelid 渠道id
     * @param clientVersion 软件的版本
     * @return 成功返回true；context为空、获取信息发生异常或appKey无效时返回false
     */
    public boolean setAppInfo(String peerid, String userid, String appName, String appKey, String channelid, String clientVersion){
        Context context = StatHelper.getInstance().getContext();
        StatLog.d( TAG, "[" + TAG + "] [setAppInfo] " + "context: " + context );
        // A missing context returns false before any key is written.
        if( context == null ) return false;
        //************** 不需要外部迭代获取的信息 **************/
        String id = SystemEnvironment.getGuid(context);
        if( id != null )
            mSysinfo.put("guid", id );
        else
            mSysinfo.put("guid", "" );
        //************** 外部迭代获取的信息 **************/
        if(peerid != null)
            mSysinfo.put("peerid", peerid);
        else
            mSysinfo.put("peerid", "");
        if(userid != null)
            mSysinfo.put("userid", userid);
        else
            mSysinfo.put("userid", "");
        if(channelid != null)
            mSysinfo.put("channelid", channelid);
        else
            mSysinfo.put("channelid", "");
        if(clientVersion != null)
            mSysinfo.put("cv", clientVersion);
        else
            mSysinfo.put("cv", "");
        // Every caller-supplied value above was stored with null mapped to "".
        mSysinfo.put("sdkversion", sdkVersion);
        // Any exception in this block returns false, but keys already written stay in the map.
        try{
            //需要上下文的信息
            mSysinfo.put("cpu", SystemEnvironment.getCPUInfo());
            // Logging calls getCPUInfo again, so the file is read twice; the same holds for the
            // kernel version and display ID below.
            StatLog.d( TAG, "[" + TAG + "] [setAppInfo] " + "CPU: " + SystemEnvironment.getCPUInfo() );
            mSysinfo.put("kernalversion", SystemEnvironment.getKernalVersion());
            StatLog.d( TAG , "[" + TAG + "] [setAppInfo] " + "KernalVersion: " + SystemEnvironment.getKernalVersion() );
            mSysinfo.put("ov", SystemEnvironment.getSysVersion());
            StatLog.d( TAG , "[" + TAG + "] [setAppInfo] " + "ov: " + SystemEnvironment.getSysVersion() );
            mSysinfo.put("os", "android");
            double[] dis = SystemEnvironment.getResolutionInfo(context);
            StatLog.d( TAG,"[" + TAG + "] [setAppInfo] " +  "display: " + dis[0] + "*" + dis[1] );
            // Doubles are concatenated as height*width, e.g. "1920.0*1080.0", and dpi holds the
            // density, e.g. "3.0".
            mSysinfo.put("display", dis[0] + "*" + dis[1] );
            mSysinfo.put("dpi", ""+dis[2]);
            StatLog.d(TAG, "[" + TAG + "] [setAppInfo] " + "dpi: " + dis[2] );
            mSysinfo.put("imei", SystemEnvironment.getImei(context));
            mSysinfo.put("operator", SystemEnvironment.getProvidersName(context));
            mSysinfo.put("imsi", SystemEnvironment.getIMSI(context));
            // Stored as "brand|model".
            mSysinfo.put("device", SystemEnvironment.getBrand()+"|"+SystemEnvironment.getModel());
            Short appid = decryptAppKey( appKey, appName );
            // A negative ID returns false after all device fields are stored. An ID whose high
            // byte is 0x80 or above decodes negative and is treated the same way.
            if(appid < 0) return false;
            mSysinfo.put("appid", appid.toString());
        }catch( Exception e ){
            e.printStackTrace();
            return false;
        }
        return true;
    }


    /**
     * @brief 操作上面单值的getter
     */
    public String getGuid( ){ return mSysinfo.get( "guid" ); }
    /**
     * These getters return null for any key not yet written.
     */
    public String getPeerid( ){ return mSysinfo.get( "peerid" ); }
    public String getUserid( ){ return mSysinfo.get( "userid" ); }
    public String getAppID( ){ return mSysinfo.get( "appid" ); }
    public String getChannelid( ){ return mSysinfo.get( "channelid" ); }
    public String getClientVersion( ){ return mSysinfo.get( "cv" ); }
    public String getCPU( ) { return mSysinfo.get( "cpu" ); }
    public String getKernalVersion( ){ return mSysinfo.get( "kernalversion" ) ; }
    public String getOV( ) { return mSysinfo.get( "ov" ); }
    public String getOS( ) { return mSysinfo.get( "os" ) ; }
    public String getDisplay( ) { return mSysinfo.get( "display"); }
    public String getDPI( ) { return mSysinfo.get( "dpi"); }
    public String getIMEI( ) { return mSysinfo.get( "imei"); }
    public String getOperator( ) { return mSysinfo.get( "operator" ) ; }
    public String getIMSI( ) { return mSysinfo.get( "imsi" ) ; }
    public String getDevice( ){ return mSysinfo.get( "device" ) ; }
    public String getSDKVersion( ){ return mSysinfo.get( "sdkversion" )  ; }

    /**
     * @brief 从appKey中解析出appName和appid
     */
    private Short decryptAppKey( String appKey , final String appName ) {
        // The decoded appKey is read as name bytes, a zero byte, then the app ID as two
        // little-endian bytes. A null or undecodable key gives -1.
        if( appKey == null )
            return -1;
        try{
            byte[] bt = Base64Util.decode(appKey);
            if (bt == null){
                return -1;
            }
            int i = 0 ;
            // i ends at the index of the first zero byte, or at bt.length when there is none.
            for( i = 0 ; i < bt.length ; i ++ ) {
            	if(bt[i] == 0)break;
            }
            Charset cs = Charset.forName ("UTF-8");
            ByteBuffer bb = ByteBuffer.allocate(bt.length);
            bb.put(bt);
            ((Buffer) bb).flip();
            CharBuffer cb = cs.decode(bb);
            char[] aCs = cb.array();
            // i counts bytes but is used here as a char count, so the two agree only when the name
            // is ASCII.
            String name = String.valueOf(aCs, 0, i);
            StatLog.count(TAG, "appName=" + name);
            if( !name.equals( appName ) ){
            	StatLog.count(TAG,"appName unequals with "+appName);
            	return -1;
            }
            /* Byte -> 16bit = (short)bt[0] + (short)bt[1]<<8 */
            short lowByte = (short) (bt[name.length() + 1] & 0xFF);
            short highByte = (short) (bt[name.length() + 2] & 0xFF);
            short ret = (short)(lowByte | (highByte << 8));
            StatLog.count(TAG,"AppID="+ret);
            return ret;
        }catch (Exception e){
        	e.printStackTrace();
        	return -1;
        }
    }
}

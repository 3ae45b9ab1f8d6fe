/*
 * Static helpers that read device and platform facts from /proc files, android.os.Build fields,
 * Android system services and a spawned command, and reduce them to strings, numbers or arrays for
 * reporting. Most methods turn a missing context, a missing service or a caught exception into ""
 * or zero, though getImei, getIMSI and getMacAddressInConnected pass through whatever value the
 * platform returns. getSystemInfo bundles four of the readers, and getGuid joins the IMEI and the
 * Wi-Fi MAC, with fixed fallbacks, and hashes the result with MD5. The class holds no mutable
 * state, so the methods can be called in any order.
 */
package com.cyvolio.stat.systeminformation;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseArray;

import com.cyvolio.stat.javahelper.MD5;
import com.cyvolio.stat.javahelper.Utils;
import com.cyvolio.stat.xlstat.StatLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.UUID;

/**
 * @brief 获取系统环境等相关信息
 */
public class SystemEnvironment {

    /**
     * Log tag used by getProvidersName and getGuid.
     */
    private static String TAG = "wlxlstat.SystemEnvironment";

    /**
     * Fallbacks used by getGuid when the MAC or IMEI is null or the empty literal: 12 and 15
     * characters long.
     */
    private static String macDefault = "999999999999";
    private static String imeiDefault = "999999999999999";

    /**
     * @brief 获取CPU信息（/proc/cpuinfo 的第一行）
     *
     * @return CPU信息
     */
    public static String getCPUInfo() {
        // Only the first line of /proc/cpuinfo is returned; a missing file gives "" without
        // opening anything.
        String filePath = "/proc/cpuinfo";
        String strCPU = "";
        File file = new File(filePath);
        if (!file.exists()) {
            return "";
        }
        BufferedReader bufferreader = null;
        try {
            bufferreader = new BufferedReader(new FileReader(file));
            // A read failure is swallowed and leaves strCPU as "", and an empty file makes
            // readLine return null, which is turned into "" below.
            strCPU = bufferreader.readLine();
        } catch (Exception e) {
        } finally {
            // Closing in finally releases the reader even when readLine threw.
            if( bufferreader != null ) {
                 try {
                     bufferreader.close();
                 } catch (IOException e) {
                 }
            }
        }
        if( strCPU == null ) strCPU = "" ;
        return (strCPU);
    }


    /**
     * @brief 获取系统总内存
     * @param [in] block 单位是：B/K
     * @return 总内存大小
     */
    public static long getRamTotalSize(String block)throws IOException {
        // Only the first line of /proc/meminfo is read, and its number is taken as the total in
        // kB.
        String filePath = "/proc/meminfo";
        String strLine = "";
        long totalMemorySize = 0;

        // Read memory size used by linux.
        FileReader fr= null ;
        try {
            fr = new FileReader(filePath);
            BufferedReader bufferreader = new BufferedReader(fr);
            strLine = bufferreader.readLine();
            if (bufferreader != null)
                bufferreader.close();
        } catch (Exception e) {
            // On a read failure strLine stays "" and the total becomes 0. The close of fr in
            // finally may throw, and that IOException propagates to the caller.
            e.printStackTrace();
        } finally {
            if (fr != null)
                fr.close();
        }

        // SparseArray.get takes a key rather than a position and returns null for an absent key.
        // Each pass overwrites strLine, so only the value under key size()-1 survives, and strLine
        // keeps its old value when the array is empty.
        SparseArray<String> checkNumInString = Utils.checkNumInString(strLine);
        for( int i = 0 ; i < checkNumInString.size() ; i ++ ) {
            strLine = checkNumInString.get(i);
        }

        // Anything not numeric leaves the total at 0.
        if( Utils.isNumerics(strLine) ) {
            totalMemorySize = Long.parseLong(strLine);;
        }

        // "K" keeps kB, while "B" and any other value multiply by 1024 to give bytes; e.g. 2048000
        // kB with "B" gives 2097152000.
        if ("B" == block ) {
            totalMemorySize *= 1024 ;
        }else if ( "K" != block) {
            totalMemorySize *= 1024 ; //Default
        }
        return totalMemorySize;
    }

    /**
     * @brief 获取剩余内存
     * @param [in] block 单位是：B/K
     * @return 剩余内存大小
     */
    public static long getRamRemainSize(Context context,String block) {
        // A null context gives 0 before any system service is touched.
        if( null == context ) return 0;

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(outInfo);

        // availMem is in bytes. "K" divides by 1024 with integer truncation (1536000 → 1500), and
        // "B" or any other value returns bytes unchanged.
        if ("B" == block ) {
            return outInfo.availMem;
        }else if ( "K" == block) {
            return (outInfo.availMem / 1024);
        }else {
            return outInfo.availMem;
        }
    }

    /**
     * @brief 获取手机系统信息包括：内核版本、系统初始版本、设备型号、系统版本
     * @return String[] string []{内核版本、系统初始版本、设备型号、系统版本}
     */
    public static String[] getSystemInfo() {
        // Slot order is fixed: kernel, release, model, display ID.
        String[] infos = {"", "", "", ""};
        infos[0] = getKernalVersion(); // 内核版本
        infos[1] = getOSPlatform(); // 系统初始版本
        infos[2] = getModel(); // 设备型号
        infos[3] = getSysVersion(); // 系统版本（包含；第三方ROM名字+版本号）
        return infos;
    }

    /**
     * @brief 获取内核版本
     * @return 内核版本
     */
    public static String getKernalVersion(){
        String filePath = "/proc/version";
        String strLine = "";
        try{
            BufferedReader br = new BufferedReader(new FileReader(filePath) );
            strLine = br.readLine();
            // The third whitespace-separated token of the first line is kept, e.g. "Linux version
            // 4.14.0 (...)" → "4.14.0". With fewer tokens the index throws and strLine keeps the
            // whole line. A null line throws too, and stays null until the check below.
            strLine = strLine.split("\\s+")[2];
            br.close();
        } catch( Exception e){
            e.printStackTrace();
        }
        return (strLine == null) ? "" : strLine;
    }

    /**
     * @brief 获取系统初始版本
     * @return 系统初始版本
     */
    public static String getOSPlatform(){
        return android.os.Build.VERSION.RELEASE == null ? "" :android.os.Build.VERSION.RELEASE;
    }

    /**
     * @brief 获取设备型号
     * @return 设备型号
     */
    public static String getModel(){
        return android.os.Build.MODEL == null ? "" : android.os.Build.MODEL;
    }

    /**
     * @brief 获取系统版本（包含第三方ROM名字+版本号）
     * @return 系统版本
     */
    public static String getSysVersion() {
        return (android.os.Build.DISPLAY == null) ? "" : android.os.Build.DISPLAY;
    }

    /**
     * @brief 获取屏幕显示信息，包括：屏像素宽、高；密度；monitor尺寸
     *
     * @return double[]
     *          double[0]:可用高度（像素）；
     *          double[1]:可用宽度（像素）；
     *          double[2]:设备的相对基准的密度，像素缩放比例
     *          double[3]:monitor size
     */
    public static double[] getResolutionInfo(Context context){
        // Four zeros are returned when there is no context or no metrics.
        double[] infos = {0.0, 0.0, 0.0, 0.0};
        if(context == null) return infos;

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        if(dm == null) return infos;

        try {
            infos[0] = dm.heightPixels;
            infos[1] = dm.widthPixels;
            infos[2] = dm.density;
            // The diagonal in pixels divided by 160 × density gives an approximate size in inches;
            // e.g. 1920×1080 at density 3.0 → 2202.9 / 480 ≈ 4.59. A density of 0 yields Infinity
            // or NaN rather than an exception.
            infos[3] = Math.sqrt( Math.pow(dm.heightPixels, 2) + Math.pow(dm.widthPixels, 2)) / (160 * dm.density);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return infos;
    }

    /**
     * @brief 获取imei
     * @param context
     * @return imei
     */
    public static String getImei(Context context) {
        if(context == null) return "";

        TelephonyManager mTelephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if(mTelephonyMgr == null) return "";

        String imei = "";
        try {
            // getDeviceId can throw, for example without phone-state permission. That leaves "",
            // while a null from the platform is returned as null.
            imei = mTelephonyMgr.getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imei;
    }

    /**
     * @brief 获取终端品牌
     * @return brand
     */
    public static String getBrand() {
        // A null BRAND is mapped to "" before the read.
        if(android.os.Build.BRAND == null) return "";

        String brand = "";
        try {
            brand = android.os.Build.BRAND;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return brand;
    }

    /**
     * @brief 获取当前网络连接的mac地址
     * @param context
     * @return macAddress
     */
    public static String getMacAddressInConnected(Context context) {
        if( context == null ) return "";

        WifiManager wifiManager = (WifiManager) context.getSystemService( Context.WIFI_SERVICE );
        if( wifiManager == null ) return "";

        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if(wifiInfo != null) {
            // getMacAddress can return null, and that null goes to the caller; getGuid handles it.
            return wifiInfo.getMacAddress();
        }
        return "";
    }

    /**
     * @brief 使用"busybox ifconfig"命令，从含有HWaddr的行中获取mac地址
     */
    public static String getMacAddressByBusybox(){
        String Mac = "";
        // result is null when no output line contains "HWaddr", "" when the command could not run,
        // and otherwise that line.
        String result = callCmd("busybox ifconfig","HWaddr");

        if(result!=null){
            if (result.length()>0 && result.contains("HWaddr") == true){
                // Takes the text after the 6-character "HWaddr" up to, but not including, the last
                // character. Spaces are then removed and the colon-separated parts joined; e.g.
                // "...HWaddr 00:11:22:33:44:55 " → "001122334455".
                Mac = result.substring(result.indexOf("HWaddr")+6, result.length()-1);

                if(Mac.length()>1){
                    Mac = Mac.replaceAll(" ", "");
                    result = "";
                    String[] tmp = Mac.split(":");
                    for(int i = 0;i<tmp.length;++i){
                        result +=tmp[i];
                    }
                }
            }
            // Runs even when no parsing happened, so a line with too little after "HWaddr" is
            // returned raw.
            Mac = result;
        }

        return Mac;
    }

    /**
     * @brief 通过命令获取手机信息
     *
     * @param cmd 执行命令
     * @param filter 结果行需包含的内容
     * @return 手机信息
     */
    public static String callCmd( String cmd , String filter )
    {
        String result = "";
        String line = "";
        try {
            // exec splits cmd on whitespace and runs it directly, with no shell.
            Process proc = Runtime.getRuntime().exec(cmd);
            InputStreamReader is = new InputStreamReader(proc.getInputStream());
            BufferedReader br = new BufferedReader (is);
            // 执行命令cmd, 只取结果中含有filter的这一行
            while( (line = br.readLine ()) != null && line.contains( filter )== false );
            result = line;
        } catch( Exception e) {
            e.printStackTrace ();
        }
        return result;
    }


    /**
     * @brief 获取IMSI(国际移动用户识别码)
     *
     * @param context
     * @return IMSI
     */
    public static String getIMSI(Context context) {
        if (context == null) return "";

        TelephonyManager mTelephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (mTelephonyMgr == null) return "";

        String imsi = "";
        try {
            // Like getImei, a thrown exception gives "" and a null subscriber ID is returned as
            // null.
            imsi = mTelephonyMgr.getSubscriberId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imsi;
    }

    /**
     * @brief 获取UUID作为没有Androidid的替代
     * @return String UUID
     */
    public static String getUUID(String source){
        // A null source hashes a fresh random UUID, so each call gives a different value. A
        // non-null source gives the same hash every time.
        if(source==null){
            UUID uuid = UUID.randomUUID();
            String uuidStr = uuid.toString();
            uuidStr = getIDMD5(uuidStr);
            return uuidStr;
        }
        else return getIDMD5(source);
    }

    /**
     * @brief 使用MD5加密
     * @param source(MD5对象)
     * @return String source
     */
    public static String getIDMD5(String source){
        return MD5.GetMD5Code(source);
    }

    /**
     * @brief 获取APP版本
     * @param context
     * @return String appVersion
     */
    public static String getAppVersion(Context context){
        // Delegates to getAppVersionName.
        return getAppVersionName(context);
    }

    public static String getAppVersionName(Context context){
        if( null == context )
            return "";

        String strVersion = "";
        try{
            // An unknown package or any other exception gives "", and a null or empty versionName
            // is also normalised to "".
            PackageInfo pinfo = context.getPackageManager().getPackageInfo(context.getPackageName(),0);
            strVersion = pinfo.versionName;
            if(TextUtils.isEmpty(strVersion))
                strVersion = "";
        }
        catch(Exception e){
            strVersion = "";
            e.printStackTrace();
        }
        return strVersion;
    }

    /**
     * @brief 获取手机SDK版本
     */
    public static String getSDKVersion(){
        // The API level is returned as a string.
        return android.os.Build.VERSION.SDK == null ? "" : android.os.Build.VERSION.SDK;
    }

    /**
     * @breif 获取SD卡路径
     */
    public static String getAnroidEnvironmentStoragePath(){
        // The storage path is returned only when external storage reports MEDIA_MOUNTED, otherwise
        // "".
        if(getAndroidEnvironmentStorageState() == false)
            return "";
        return Environment.getExternalStorageDirectory().getPath();
    }

    /**
     * @brief 查看SD卡状态
     */
    public static boolean getAndroidEnvironmentStorageState(){
        boolean mounted = false;
        try {
            mounted = android.os.Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mounted;
    }

    /**
     * @brief 获取运营商名称
     */
    public static String getProvidersName(Context context){
        if(context == null) return "";

        TelephonyManager telephonyManager = null;
        try{
            telephonyManager = (TelephonyManager) context.getSystemService( Context.TELEPHONY_SERVICE );
        }catch( Exception e ){
            e.printStackTrace();
        }

        if(telephonyManager == null) return "";

        String operator = "";
        // getIMSI yields "" when the context or manager is missing and null when the platform
        // returns none; only null takes the logged early return.
        String IMSI = getIMSI(context);
        if(IMSI == null) {
            StatLog.d(TAG, "can not get providersName, cause IMSI is null");
            return operator;
        }
        try {
            // The first five IMSI digits are the MCC and MNC. Only four codes map to a label, with
            // 46000 and 46002 sharing one, and any other IMSI, including "", gives "".
            if (IMSI.startsWith("46000") || IMSI.startsWith("46002")) {
                operator = "中国移动";
            } else if (IMSI.startsWith("46001")) {
                operator = "中国联通";
            } else if (IMSI.startsWith("46003")) {
                operator = "中国电信";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return operator;
    }

    /**
     * @brief 读取MAC地址和IMEI码，然后组合一下在MD5下获取组合GUID
     *
     */
    public static String getGuid(Context ctx){
        String imei = getImei(ctx);
        String mac = getMacAddressInConnected(ctx);
        String[] mac_array = null;
        // A MAC longer than 2 characters is split on ':' and rejoined, e.g. "00:11:22:33:44:55" →
        // "001122334455". With no colon the split has one part, mac stays "" and falls back to
        // macDefault.
        if(mac != null && mac.length() > 2) {
            mac_array = mac.split(":");
            mac = "";
        }
        if(mac_array != null && mac_array.length > 1){
            for(String now : mac_array){
                mac += now;
            }
        }
        // Null or empty values fall back to the defaults, so a device missing both hashes the same
        // input as every other such device.
        if(imei == null || imei == "")
            imei = imeiDefault;
        if(mac == null || mac == "")
            mac = macDefault;
        StatLog.d( TAG , "mac:" + mac  + " " + "imei:"  + imei);
        // The hash input is MAC, underscore, IMEI, so a device keeps the same guid while both
        // values stay the same.
        String hashInput = mac + "_" + imei;
        String guid = MD5.GetMD5Code(hashInput);
        StatLog.d( TAG , "guid:" + guid );
        return guid;
    }
}

/*
 * Turns the device's Wi-Fi hotspot on and off, and reads its state, by calling WifiManager members
 * through reflection. staticInit must run first: it fetches the WifiManager from the context,
 * overwrites the default state codes and action strings with the platform's values, and caches the
 * getWifiApState and setWifiApEnabled methods. If any lookup fails, isSupport is cleared. Instance
 * methods, reached through the lazily built singleton, call the cached Method objects on the
 * shared static WifiManager. openWifiAp and closeWifiAp build a WifiConfiguration from the
 * connection info, fill in an inner mWifiApProfile object when one exists, and pass the
 * configuration to setWifiApEnabled.
 */
package telvodor.deviceutility;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import telvodor.tools.XL_Log;

/**
 * we can call senior interfaces of wifi ap through this class which have not been opened to user
 */
public class XLWifiApManager {
    private static XL_Log mLog = new XL_Log(XLWifiApManager.class);

    /**
     * Non-null means staticInit has already run. It is assigned before the reflection lookups, so
     * a later call returns WIFI_AP_MANAGER_INIT_ALREADY even if the first attempt failed.
     */
    private static WifiManager mWifiManager = null;
    /**
     * Starts true and is cleared only when staticInit's lookups fail, so isSupportWifiAp reports
     * true until then.
     */
    private static boolean isSupport = true;

    private static XLWifiApManager mWifiApManager = null;
    private static Object mNewSinglonLock = new Object();

    /**
     * The instance has no fields of its own; the lock ensures only one thread builds it, and every
     * caller shares the static state.
     */
    public static XLWifiApManager getInstance() {
        if (mWifiApManager == null) {
            synchronized (mNewSinglonLock) {
                if (mWifiApManager == null) {
                    mWifiApManager = new XLWifiApManager();
                }
            }
        }
        return mWifiApManager;
    }

    // 返回WIFI_AP请求的状态代码， 值由WifiManager定义而不是由本类定义
    /** @see WifiManager#WIFI_AP_STATE_DISABLING */
    public static int WIFI_AP_STATE_DISABLING = 10;
    /** @see WifiManager#WIFI_AP_STATE_DISABLED */
    public static int WIFI_AP_STATE_DISABLED = 11;
    /** @see WifiManager#WIFI_AP_STATE_ENABLING */
    public static int WIFI_AP_STATE_ENABLING = 12;
    /** @see WifiManager#WIFI_AP_STATE_ENABLED */
    public static int WIFI_AP_STATE_ENABLED = 13;
    /** @see WifiManager#WIFI_AP_STATE_FAILED */
    public static int WIFI_AP_STATE_FAILED = 14;

    /** @see WifiManager#WIFI_AP_STATE_CHANGED_ACTION */
    public static String WIFI_AP_STATE_CHANGED_ACTION = "android.net.wifi.WIFI_AP_STATE_CHANGED";
    /** @see WifiManager#EXTRA_WIFI_AP_STATE */
    public static String EXTRA_WIFI_AP_STATE = "wifi_state";

    // 返回初始化的状态
    public static int WIFI_AP_MANAGER_INIT_ALREADY = 1;
    public static int WIFI_AP_MANAGER_INIT_SUCCESS = 0;
    public static int WIFI_AP_MANAGER_INIT_FAILED = -1;

    /**
     * Both are resolved in staticInit, and they stay null until a successful init, so staticInit
     * must succeed before any instance method uses them.
     */
    private static Method mGetWifiApState = null;
    private static Method mSetWifiApEnabled = null;

    /**
     * private in order to guaranty the only object of this class
     */
    private XLWifiApManager() {
    }

    /**
     * className records how far the lookups got, and only the value "method" set after the last
     * lookup counts as success. Exceptions other than the four caught here propagate to the
     * caller.
     */
    public static int staticInit(Context context) {
        String className;

        if (mWifiManager != null) {
            // 首先判断是否已经初始化了， 防止重入
            return WIFI_AP_MANAGER_INIT_ALREADY;
        }

        mWifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        assert mWifiManager != null;

        try {
            // getField finds only public fields, and because these are static, getInt and get
            // ignore the WifiManager argument.
            Field field = WifiManager.class.getField("WIFI_AP_STATE_DISABLING");
            field.setAccessible(true);
            WIFI_AP_STATE_DISABLING = field.getInt(mWifiManager);

            field = WifiManager.class.getField("WIFI_AP_STATE_DISABLED");
            WIFI_AP_STATE_DISABLED = field.getInt(mWifiManager);
            field = WifiManager.class.getField("WIFI_AP_STATE_ENABLING");
            WIFI_AP_STATE_ENABLING = field.getInt(mWifiManager);
            field = WifiManager.class.getField("WIFI_AP_STATE_ENABLED");
            WIFI_AP_STATE_ENABLED = field.getInt(mWifiManager);
            field = WifiManager.class.getField("WIFI_AP_STATE_FAILED");
            WIFI_AP_STATE_FAILED = field.getInt(mWifiManager);

            field = WifiManager.class.getField("WIFI_AP_STATE_CHANGED_ACTION");
            WIFI_AP_STATE_CHANGED_ACTION = (String) field.get(mWifiManager);
            field = WifiManager.class.getField("EXTRA_WIFI_AP_STATE");
            EXTRA_WIFI_AP_STATE = (String) field.get(mWifiManager);

            // The methods are looked up on the runtime class and cached so that later calls skip
            // the lookup.
            mGetWifiApState = mWifiManager.getClass().getMethod("getWifiApState");
            mSetWifiApEnabled = mWifiManager.getClass().getMethod("setWifiApEnabled", WifiConfiguration.class, boolean.class);
            className = "method";
        } catch (NoSuchFieldException e) {
            className = "field";
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            className = "field value";
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            className = "field value";
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            className = "no such method";
            e.printStackTrace();
        }

        // Any caught exception leaves className as something other than "method", which marks the
        // hotspot as unsupported for the rest of the process.
        if(className.equals("method")) {
            mLog.debug("staticInit WIFI_AP_MANAGER_INIT_SUCCESS " + WIFI_AP_MANAGER_INIT_SUCCESS);
            return WIFI_AP_MANAGER_INIT_SUCCESS;
        } else {
            isSupport = false;
            return WIFI_AP_MANAGER_INIT_FAILED;
        }
    }

    public static void staticUninit() {
    }

    /**
     * Returns the platform's state code, or the FAILED code when invoke throws one of the caught
     * reflection exceptions; for example, an InvocationTargetException yields 14 under the default
     * values.
     */
    public int getWifiApState() {
        try {
            return (Integer) mGetWifiApState.invoke(mWifiManager);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return WIFI_AP_STATE_FAILED;
    }

    public boolean isWifiApEnabled() {
        // Only an exact match with ENABLED counts, so the ENABLING state (12 by default) reads as
        // not enabled.
        return getWifiApState() == WIFI_AP_STATE_ENABLED;
    }

    public boolean isSupportWifiAp() {
        return isSupport;
    }

    /**
     * cnnInfo is dereferenced for logging, so a null argument throws here before any configuration
     * is built.
     */
    public boolean openWifiAp(TelvoDorUtility.WifiConnectInfo cnnInfo) {
        mLog.debug("openWifiAp ssid=" + cnnInfo.toString());
        return setWifiApEnabled(cnnInfo, true);
    }

    public boolean closeWifiAp(TelvoDorUtility.WifiConnectInfo cnnInfo) {
        mLog.debug("closeWifiAp ssid=" + cnnInfo.toString());
        return setWifiApEnabled(cnnInfo, false);
    }

    /**
     * Each nested try isolates one group of profile writes, so a failure there is logged and the
     * final invoke still runs with netConfig; any other exception returns false.
     */
    private boolean setWifiApEnabled(TelvoDorUtility.WifiConnectInfo cnnInfo, boolean enable) {
        try {
            WifiConfiguration netConfig = TelvoDorUtility.createWifiConfig(cnnInfo);

            try {
                Object profileObj;
                // When the configuration has no such profile object, getDeclaredField returns
                // null, the block is skipped, and netConfig goes through as built.
                profileObj = TelvoDorUtility.getDeclaredField(netConfig, "mWifiApProfile");
                if(profileObj != null) {
                    TelvoDorUtility.setDeclaredField(profileObj, "SSID", netConfig.SSID);
                    Object secureTypeValue;
                    try {
                        // A non-empty preSharedKey selects the profile's WPA value and copies the
                        // key, while null or an empty string selects OPEN and leaves the key
                        // unset.
                        if(netConfig.preSharedKey != null && !netConfig.preSharedKey.equals("")) {
                            secureTypeValue = TelvoDorUtility.getDeclaredField(profileObj, "WPA");
                            TelvoDorUtility.setDeclaredField(profileObj, "key", netConfig.preSharedKey);
                        } else {
                            secureTypeValue = TelvoDorUtility.getDeclaredField(profileObj, "OPEN");
                        }
                        TelvoDorUtility.setDeclaredField(profileObj, "secureType", secureTypeValue);
                        mLog.info("secureTypeValue = " + secureTypeValue);
                    } catch (Exception e) {
                        mLog.error("set secureType error:" + e.toString());
                    }

                    try {
                        // DHCP is always switched on, but each address is written only when the
                        // connection info supplies it; otherwise the profile keeps its existing
                        // value.
                        TelvoDorUtility.setDeclaredField(profileObj, "dhcpEnable", 1);
                        if(cnnInfo.getLocalIp() != null) {
                            TelvoDorUtility.setDeclaredField(profileObj, "ipAddress", cnnInfo.getLocalIp());
                        }
                        if(cnnInfo.getDhcpStartIp() != null) {
                            TelvoDorUtility.setDeclaredField(profileObj, "startingIP", cnnInfo.getDhcpStartIp());
                        }
                    } catch (Exception e) {
                        mLog.error("set dhcp and ip error:" + e.toString());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                mLog.error("set mWifiApProfile error:" + e.toString() + ", " + e.getCause());
            }

            // The result is unboxed from the returned Object, and a null return raises an
            // exception that the outer catch turns into false.
            return (Boolean) mSetWifiApEnabled.invoke(mWifiManager, netConfig, enable);
        } catch (Exception e) {
            e.printStackTrace();
            mLog.error("setWifiApEnabled error! " + e.toString() + ", " + e.getCause());
            return false;
        }
    }
}

/*
 * Holds fixed switches for logging and crash-handler debugging, a string resource id used as the
 * database version, and a lookup of the package's version name. The private constructor leaves
 * only static use.
 */
package com.cyvolio.downloadprovider.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.cyvolio.downloadprovider.R;

public class Config
{
    private Config()
    {
    }
    
    //是否打印日志
    public static final boolean CONFIG_UTIL_PRINT_LOG = false;
    
    //取值为R.string.partner_id
    public static final int CONFIG_DB_VERSION = R.string.partner_id;	
    
    //异常处理:Crash Handler 调试开关
    public static final boolean CONFIG_CRASH_HANDLER_DEBUG = false;

    /** The app's version name, "" when it cannot be read. */
    public static String getVerName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // A null versionName is also reported as "".
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}

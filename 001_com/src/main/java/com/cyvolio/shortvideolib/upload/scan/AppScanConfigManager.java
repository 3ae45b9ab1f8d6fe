/*
 * Caches app records and their directory scan configurations from the database and answers path,
 * directory and notification queries from that cache. Loading caches app infos first, creating an
 * AppConfig for each app, then sorts each enabled scan config. Type 2 configs become app roots
 * matched by longest path prefix, and the others go into an exact map keyed by lowercase path.
 * Configs with a sub-directory name are first expanded into one config per matching directory on
 * external storage. Every non-null config is also indexed by dir id and given to its app's
 * AppConfig as raw, which the notification toggles use. The loaded flag ensures the database is
 * read once until clear resets it.
 */
package com.cyvolio.shortvideolib.upload.scan;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.cyvolio.shortvideolib.R;
import com.cyvolio.shortvideolib.XunleiShortVideoSdkImpl;
import com.cyvolio.shortvideolib.provider.AppInfoDataUtils;
import com.cyvolio.shortvideolib.provider.AppScanConfigDataUtils;
import com.cyvolio.shortvideolib.provider.dao.scan.AppInfo;
import com.cyvolio.shortvideolib.provider.dao.scan.AppScanConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;

/**
 * 扫描配置管理类
 */
public class AppScanConfigManager {

    // 扫描配置表, key=路径，value=扫描配置
    private HashMap<String, AppScanConfig> scanConfigsByPath = new HashMap<>();
    // 扫描配置表, key=目录id，value=扫描配置
    private HashMap<Long, AppScanConfig> scanConfigsByDirId = new HashMap<>();
    // app扫描配置表，key=appId, value=app配置
    private HashMap<Long, AppConfig> appConfigs = new HashMap<>();
    // app信息表，key=appId, value=app信息
    private HashMap<Long, AppInfo> appInfos = new HashMap<>();
    // 缓存应用目录配置
    private ArrayList<AppScanConfig> appRootConfigs = new ArrayList<>();
    //标示是否加载
    private AtomicBoolean loaded = new AtomicBoolean(false);
    //标示是否正在刷新
    private AtomicBoolean refreshing = new AtomicBoolean(false);
    //app数据库操作类
    private AppInfoDataUtils appInfoDataUtils;
    private AppScanConfigDataUtils appScanConfigDataUtils;
    // app与配置表版本
    private long version = -1;

    private static volatile AppScanConfigManager instance;

    /**
     * Double-checked locking on the volatile instance; the context is passed only to the
     * constructor, on the first call.
     */
    public static AppScanConfigManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AppScanConfigManager.class) {
                if (instance == null) {
                    instance = new AppScanConfigManager(context);
                }
            }
        }
        return instance;
    }

    private AppScanConfigManager(Context context) {
        appInfoDataUtils = new AppInfoDataUtils(AppInfo.class);
        appScanConfigDataUtils = new AppScanConfigDataUtils(AppScanConfig.class);
    }

    /**
     * 加载配置文件
     */
    public synchronized void loadScanConfig() {
        // Repeat calls do nothing until clear resets loaded, so methods such as
        // getScanConfigByDirId can call this freely.
        if (!loaded.get()) {
            List<AppInfo> appInfos = loadAllAppInfo();
            List<AppScanConfig> appScanConfigs = loadAllAppScanInfo();
            // App infos must be cached first, because cacheScanConfigs looks up each config's
            // AppConfig and cacheAppInfos is what creates it.
            cacheAppInfos(appInfos);
            cacheScanConfigs(appScanConfigs);
            // getVersion returns -1, so version keeps its initial value.
            version = getVersion();
            loaded.set(true);
        }
    }

    public synchronized void forceloadAllConfig() {
        // clear resets loaded, so the load that follows rereads both tables from the database.
        clear();
        loadScanConfig();
    }

    public synchronized long getVersion() {
        return -1;
    }

    /**
     * 依据路径获取扫描配置
     *
     * @param path 路径
     * @return 扫描配置
     */
    public synchronized AppScanConfig getConfigForPath(String path) {
        // Keys are stored lowercased, so the lookup lowercases too. Keys get no trailing-slash
        // normalization, so "/a/b/" and "/a/b" are different keys.
        AppScanConfig scanConfig = scanConfigsByPath.get(path.toLowerCase());
        // 查找最长匹配路径，找应用目录
        if (null == scanConfig) {
            // With no exact entry, the lookup falls back to the deepest app root containing the
            // path, or returns null when none does.
            scanConfig = findLongestMatchConfig(path);
        }

        return scanConfig;
    }

    public synchronized AppInfo getAppInfoByAppId(long appId) {
        return appInfos.get(appId);
    }

    /**
     * 查找path匹配的应用的根目录
     */
    private AppScanConfig findLongestMatchConfig(String path) {
        AppScanConfig resultConfig = null;
        // Both sides get a trailing slash before the prefix test, so a root "/sdcard/app" matches
        // "/sdcard/app/x" but not "/sdcard/apple/x". Each root is lowercased just for the
        // comparison.
        path = path.toLowerCase();
        if (!path.endsWith("/")) {
            path += "/";
        }
        for (AppScanConfig scanConfig : appRootConfigs) {
            String appRootPath = scanConfig.getAppDirPath();
            if (!TextUtils.isEmpty(appRootPath) && !appRootPath.endsWith("/")) {
                appRootPath += "/";
            }
            if (!TextUtils.isEmpty(appRootPath) && path.startsWith(appRootPath.toLowerCase())) {
                // Among matching roots the longer path wins: for "/s/a/b/c", the root "/s/a/b"
                // beats "/s/a".
                if (resultConfig == null
                        || appRootPath.length() > resultConfig.getAppDirPath().length()) {
                    resultConfig = scanConfig;
                }
            }
        }
        return resultConfig;
    }


    /**
     * 获取所有应用根路径
     */
    public synchronized List<String> getAppRootPathList() {
        // Returns the roots as stored, in their original case and without added slashes; empty
        // paths are skipped.
        List<String> rootPaths = new ArrayList<String>();
        for (AppScanConfig scanConfig : appRootConfigs) {
            String rootPath = scanConfig.getAppDirPath();
            if (!TextUtils.isEmpty(rootPath)) {
                rootPaths.add(rootPath);
            }
        }
        return rootPaths;
    }

    /**
     * 获取所有单个目录扫描路径
     */
    public synchronized List<String> getScanPathList() {
        // The keys come from the exact-path map, so they are lowercase and never include type 2
        // roots.
        List<String> scanPaths = new ArrayList<String>();
        for (String path : scanConfigsByPath.keySet()) {
            if (!TextUtils.isEmpty(path)) {
                scanPaths.add(path);
            }
        }
        return scanPaths;
    }

    /**
     * 清空数据
     */
    public synchronized void clear() {
        // Resets loaded so the next loadScanConfig reloads everything from the database.
        appInfos.clear();
        scanConfigsByPath.clear();
        appRootConfigs.clear();
        appConfigs.clear();
        loaded.set(false);
    }

    /**
     * 缓存app配置信息
     */
    private void cacheAppInfos(List<AppInfo> appInfos) {
        // Null records and records without an app id are skipped. For a repeated app id the first
        // record wins and is the one that gets an AppConfig.
        if (appInfos != null) {
            for (AppInfo info : appInfos) {
                if (info != null) {
                    // 不能重复加入
                    if (info.getAppId() == null || this.appInfos.containsKey(info.getAppId())) {
                        continue;
                    }

                    this.appInfos.put(info.getAppId(), info);
                    this.appConfigs.put(info.getAppId(), new AppConfig(info));
                }
            }
        }
    }

    private void cacheScanConfigs(List<AppScanConfig> appScanConfigs) {
        if (appScanConfigs != null) {
            for (AppScanConfig scanConfig : appScanConfigs) {
                if (scanConfig != null) {
                    // Only configs with a dir name and the state "enable" get a path and enter the
                    // lookup maps.
                    if (!TextUtils.isEmpty(scanConfig.getDirName())) {
                        if ("enable".equals(scanConfig.getState())) {
                            AppConfig appConfig = appConfigs.get(scanConfig.getAppId());
                            if (TextUtils.isEmpty(scanConfig.getSubDirName())) {
                                // The storage directory and the dir name are joined with no
                                // separator added, so the dir name must carry its own leading
                                // slash, as in "/storage/emulated/0" + "/DCIM".
                                String path = Environment.getExternalStorageDirectory() + scanConfig.getDirName();
                                scanConfig.setAppDirPath(path);
                                path = scanConfig.getAppDirPath().toLowerCase();
                                // Type 2 marks an app root used for prefix matching; any other
                                // type goes into the exact map, where the first config for a given
                                // path is kept.
                                if (scanConfig.getDirType() != null && scanConfig.getDirType() == 2) {
                                    appRootConfigs.add(scanConfig);
                                } else {
                                    if (!scanConfigsByPath.containsKey(path)) {
                                        scanConfigsByPath.put(path, scanConfig);
                                    }
                                }
                                // On this branch the config joins the app's decoded list even when
                                // its path was already taken in the exact map.
                                if (appConfig != null) {
                                    appConfig.addDecodedScanConfigs(scanConfig);
                                }
                            } else {
                                // A sub-directory name means one config per matching directory on
                                // disk. A null result, which comes from an empty sub-dir flag,
                                // adds nothing.
                                List<AppScanConfig> configs = expandSubDirConfigs(scanConfig);
                                if (configs != null) {
                                    for (AppScanConfig config : configs) {
                                        String path = config.getAppDirPath().toLowerCase();
                                        // For type 2 each expanded config is added as an app root.
                                        if (scanConfig.getDirType() != null && scanConfig.getDirType() == 2) {
                                            appRootConfigs.add(config);
                                            if (appConfig != null) {
                                                appConfig.addDecodedScanConfigs(config);
                                            }
                                            continue;
                                        }
                                        // Non-root expansions reach the exact map and the app's
                                        // decoded list only if their path is new.
                                        if (!scanConfigsByPath.containsKey(path)) {
                                            scanConfigsByPath.put(path, config);
                                            if (appConfig != null) {
                                                appConfig.addDecodedScanConfigs(config);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Runs for every non-null config, enabled or not, with or without a dir name.
                    // A later config with the same dir id replaces the earlier one in this map.
                    scanConfigsByDirId.put(scanConfig.getDirId(), scanConfig);
                    AppConfig appConfig = appConfigs.get(scanConfig.getAppId());
                    if (appConfig != null) {
                        appConfig.addRawScanConfigs(scanConfig);
                    }
                }
            }
        }
    }

    /**
     * 将子目录扩充出来
     */
    private List<AppScanConfig> expandSubDirConfigs(AppScanConfig scanConfig) {
        // Returns null when the sub-dir flag is empty, so the caller skips the config.
        List<AppScanConfig> appScanConfigs = null;
        if (!TextUtils.isEmpty(scanConfig.getSubDirFlag())) {
            String flag = scanConfig.getSubDirFlag();
            appScanConfigs = new ArrayList<AppScanConfig>();
            String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
            // Dropping a trailing slash keeps root plus dir name from doubling the separator when
            // the dir name starts with "/".
            if (rootPath.endsWith("/")) {
                rootPath = rootPath.substring(0, rootPath.length() - 1);
            }
            List<String> list = getPathList(flag, rootPath + scanConfig.getDirName(), scanConfig.getSubDirName());
            for (String path : list) {
                AppScanConfig appScanConfig = new AppScanConfig();
                appScanConfig.setAppId(scanConfig.getAppId());
                appScanConfig.setDirId(scanConfig.getDirId());
                appScanConfig.setDirName(scanConfig.getDirName());
                appScanConfig.setAppDirPath(path);
                appScanConfig.setDirType(scanConfig.getDirType());
                appScanConfig.setSubDirName(scanConfig.getSubDirName());
                appScanConfig.setSubDirFlag(scanConfig.getSubDirFlag());
                appScanConfig.setDirectName(scanConfig.getDirectName());
                appScanConfig.setState(scanConfig.getState());
                appScanConfig.setAppDirTag(scanConfig.getAppDirTag());
                // A null notification or user-modified flag on the source becomes false on each
                // copy.
                appScanConfig.setNotification(scanConfig.getNotification() != null ? scanConfig.getNotification() : false);
                appScanConfig.setUserModified(scanConfig.getUserModified() != null ? scanConfig.getUserModified() : false);
                appScanConfigs.add(appScanConfig);
            }
        }
        return appScanConfigs;
    }

    /**
     * 递归遍历目录
     *
     * @param flag         去除首尾空白后的长度表示要往下面查找几层目录
     * @param rootPath     扫描的根目录
     * @param childPattern 扫描的子目录最终的名称
     */
    public static List<String> getPathList(String flag, String rootPath, String childPattern) {
        // Only the flag's trimmed length counts, not its content: " ab " gives depth 2, and a null
        // flag gives depth 0.
        int flagLength = flag != null ? flag.trim().length() : 0;
        List<String> relulstList = collectPaths(rootPath, flagLength);
        // At depth 0 the root alone is returned, with no pattern filtering.
        if (flagLength != 0) {
            List<String> list = new ArrayList<>();
            if (relulstList != null) {
                // The pattern is the root path followed by the child pattern, and find keeps a
                // directory when that pattern matches anywhere in its absolute path.
                Pattern pattern = Pattern.compile(rootPath + childPattern);
                for (String dir : relulstList) {
                    if (pattern.matcher(dir).find()) {
                        list.add(dir);
                    }
                }
            }
            relulstList = list;
        }
        return relulstList;
    }

    /**
     * 将路径下面的所有目录聚集起来
     *
     * @param depth 递归深度
     */
    private static List<String> collectPaths(String rootPath, int depth) {
        List<String> dirs = new ArrayList<String>();
        // Only directories exactly depth levels below the root are returned: depth 1 gives the
        // root's children and depth 2 its grandchildren, while the levels in between are walked
        // through but not returned.
        if (depth == 0) {
            dirs.add(rootPath);
        } else {
            File rootFile = new File(rootPath);
            // A missing root, a plain file, or listFiles returning null yields an empty list.
            if (rootFile.exists() && rootFile.isDirectory()) {
                File[] subFiles = rootFile.listFiles();
                if (subFiles != null) {
                    for (File subFile : subFiles) {
                        if (subFile.exists() && subFile.isDirectory()) {
                            List<String> subList = collectPaths(subFile.getAbsolutePath(), depth - 1);
                            if (subList != null) {
                                dirs.addAll(subList);
                            }
                        }
                    }
                }
            }
        }
        return dirs;
    }

    /**
     * Merges each app's enabled directories from the cache as currently loaded. If two apps map
     * the same path, whichever comes later in HashMap iteration order wins.
     */
    public HashMap<String, Long> getMonitorDirs() {
        HashMap<String, Long> monitorDirs = new HashMap<>();
        for (AppConfig config : appConfigs.values()) {
            HashMap<String, Long> dirs = config.getMonitorDirs();
            if (dirs.isEmpty() == false) {
                monitorDirs.putAll(dirs);
            }
        }
        return monitorDirs;
    }


    public boolean getMonitorStatusByName(String appName, String packageName) {
        // Long.MIN_VALUE marks "no match". A package-name match is tried first, and an app-name
        // match only when that fails; with no match the config lookup misses and the result is
        // false.
        long appId = Long.MIN_VALUE;
        if (!TextUtils.isEmpty(packageName)) {
            for (AppInfo info : appInfos.values()) {
                if (info.getPackageName() != null && info.getPackageName().equals(packageName)) {
                    appId = info.getAppId();
                    break;
                }
            }
        }
        if (appId == Long.MIN_VALUE) {
            for (AppInfo info : appInfos.values()) {
                if (info.getAppName() != null && info.getAppName().equals(appName)) {
                    appId = info.getAppId();
                    break;
                }
            }
        }
        AppConfig appConfig = appConfigs.get(appId);
        return appConfig != null && appConfig.IsNotifyEnabled();
    }

    public List<AppScanConfig> getScanConfigByDirId(long dirId) {
        // Loads the cache first if needed. Only the exact-path map is searched, so type 2 roots
        // never come back, and expanded configs share their source's dir id, so several may match.
        loadScanConfig();
        List<AppScanConfig> configs = new ArrayList<>();
        for (AppScanConfig config : scanConfigsByPath.values()) {
            if (config.getDirId() == dirId) {
                configs.add(config);
            }
        }
        return configs;
    }

    public synchronized void setMonitorStatus(String appName, String packageName, boolean status) {
        // Uses the same package-then-name lookup as getMonitorStatusByName; when nothing matches,
        // the call does nothing.
        long appId = Long.MIN_VALUE;
        if (!TextUtils.isEmpty(packageName)) {
            for (AppInfo info : appInfos.values()) {
                if (info.getPackageName() != null && info.getPackageName().equals(packageName)) {
                    appId = info.getAppId();
                    break;
                }
            }
        }

        if (appId == Long.MIN_VALUE) {
            for (AppInfo info : appInfos.values()) {
                if (info.getAppName() != null && info.getAppName().equals(appName)) {
                    appId = info.getAppId();
                    break;
                }
            }
        }
        if (appId != Long.MIN_VALUE) {
            // cacheAppInfos creates an AppConfig for every cached app info, so a found id always
            // has one. setNotifyEnabled updates the flags and persists the raw configs.
            appConfigs.get(appId).setNotifyEnabled(status);
        }
    }


    /**
     * 加载所有应用信息
     */
    synchronized public List<AppInfo> loadAllAppInfo() {
        return appInfoDataUtils.loadAll();
    }

    /**
     * 加载所有扫描信息
     */
    synchronized public List<AppScanConfig> loadAllAppScanInfo() {
        return appScanConfigDataUtils.loadAll();
    }

    /**
     * 插入应用配置信息
     */
    synchronized public void insertAppScanConfig(List<AppScanConfig> appScanConfigs) {
        // AppConfig.setNotifyEnabled persists its changed raw configs through this method.
        appScanConfigDataUtils.insert(appScanConfigs);
    }

    /**
     * 插入应用信息
     */
    synchronized public void insertAppInfo(List<AppInfo> appInfos) {
        appInfoDataUtils.insert(appInfos);
    }


    /**
     * 组合应用名、目录名与子目录名生成配置名称
     */
    public static String formatConfigName(String appName, String dirName, String subDirName) {
        // Null parts become empty strings, then all three are formatted into the string resource
        // in the order app, dir, sub-dir.
        return XunleiShortVideoSdkImpl.getApplicationContext().getString(
                R.string.xlshortvideo_notification_name_combine,
                appName != null ? appName : "",
                dirName != null ? dirName : "",
                subDirName != null ? subDirName : ""
        );
    }
}

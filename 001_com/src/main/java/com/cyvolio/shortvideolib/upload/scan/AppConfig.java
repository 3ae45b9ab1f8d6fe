/*
 * Per-app view of scan configurations, used to read and toggle notifications. It keeps the configs
 * as stored (raw), the ones with resolved directory paths (decoded), and a set of directory ids
 * whose notification flag is read and written. Toggling updates both lists but persists only the
 * raw configs through AppScanConfigManager. getMonitorDirs turns the enabled decoded configs into
 * a map from path to dir id.
 */
package com.cyvolio.shortvideolib.upload.scan;

import com.cyvolio.shortvideolib.XunleiShortVideoSdkImpl;
import com.cyvolio.shortvideolib.provider.dao.scan.AppInfo;
import com.cyvolio.shortvideolib.provider.dao.scan.AppScanConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class AppConfig {
    private AppInfo appInfo;
    private List<AppScanConfig> rawConfigs;
    private List<AppScanConfig> decodedConfigs;
    private HashSet<Long> notifyDirIds;

    private AppScanConfigManager manager;

    public AppConfig(AppInfo appInfo) {
        this.appInfo = appInfo;
        this.rawConfigs = new ArrayList<>();
        this.decodedConfigs = new ArrayList<>();
        this.manager = AppScanConfigManager.getInstance(XunleiShortVideoSdkImpl.getApplicationContext());
        this.notifyDirIds = new HashSet<>();
    }

    public void addRawScanConfigs(AppScanConfig config) {
        this.rawConfigs.add(config);
        // Every raw config's dir id joins the notify set by default, until setNotifyDirs replaces
        // the set.
        this.notifyDirIds.add(config.getDirId());
    }

    public void removeRawScanConfigs(AppScanConfig config) {
        this.rawConfigs.remove(config);
        // The dir id leaves the set even if another raw config still carries the same id.
        this.notifyDirIds.remove(config.getDirId());
    }

    public void addDecodedScanConfigs(AppScanConfig config) {
        this.decodedConfigs.add(config);
    }

    public void removeDecodedScanConfigs(AppScanConfig config) {
        this.decodedConfigs.remove(config);
    }

    public void setNotifyDirs(Long[] dirs) {
        // A null or empty array leaves the current set untouched instead of clearing it.
        if (dirs != null && dirs.length != 0) {
            this.notifyDirIds.clear();
            Collections.addAll(this.notifyDirIds, dirs);
        }
    }

    public boolean IsNotifyEnabled() {
        // The first raw config, in insertion order, that has a non-null flag and a dir id in the
        // set decides the result; if there is none, notifications count as off.
        for (AppScanConfig config : rawConfigs) {
            if (config.getNotification() != null) {
                if (this.notifyDirIds.contains(config.getDirId())) {
                    return config.getNotification();
                }
            }
        }
        return false;
    }

    public void setNotifyEnabled(boolean enabled) {
        List<AppScanConfig> changedConfigs = new ArrayList<>();
        for (AppScanConfig config : this.rawConfigs) {
            if (this.notifyDirIds.contains(config.getDirId())) {
                config.setNotification(enabled);
                config.setUserModified(true);
                changedConfigs.add(config);
            }
        }
        for (AppScanConfig config : this.decodedConfigs) {
            if (this.notifyDirIds.contains(config.getDirId())) {
                config.setNotification(enabled);
                config.setUserModified(true);
            }
        }
        // Decoded configs change only in memory, and just the raw ones are written back; nothing
        // is written when no dir id matched.
        if (changedConfigs.isEmpty() == false) {
            manager.insertAppScanConfig(changedConfigs);
        }
    }

    public HashMap<String, Long> getMonitorDirs() {
        HashMap<String, Long> monitorDirIds = new HashMap<>();
        for (AppScanConfig config : this.decodedConfigs) {
            if (config.getNotification() != null && config.getNotification()) {
                String path = config.getAppDirPath();
                // A trailing slash is appended, so "/sdcard/DCIM" becomes "/sdcard/DCIM/". If two
                // configs share a path, the later one's dir id is kept.
                if (path.endsWith("/") == false) {
                    path += "/";
                }
                monitorDirIds.put(path, config.getDirId());
            }
        }
        return monitorDirIds;
    }
}

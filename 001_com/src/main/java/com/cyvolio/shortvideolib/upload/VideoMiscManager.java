/*
 * Keeps one VideoMiscConfig per package name in a cache that is persisted as a JSON array through
 * SettingManager. The constructor loads the persisted array once. Lookups try the cache, then the
 * built-in defaults, then build a config with false flags; whatever is found is cached but not
 * persisted. save stores a config and rewrites the whole cache to settings.
 */
package com.cyvolio.shortvideolib.upload;

import android.content.Context;
import android.text.TextUtils;

import com.cyvolio.shortvideolib.model.SettingManager;
import com.cyvolio.shortvideolib.provider.dao.scan.AppInfo;
import com.cyvolio.shortvideolib.provider.dao.scan.AppScanConfig;
import com.cyvolio.shortvideolib.upload.scan.AppScanConfigManager;

import java.io.File;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoMiscManager {

    /**
     * configMode starts as CONFIG_MODE_UNIT in the constructor; isConfigModeGlobal compares
     * against CONFIG_MODE_GLOBAL.
     */
    public static final int CONFIG_MODE_UNIT = 0;//按单条设置
    public static final int CONFIG_MODE_GLOBAL = 1;//按全局设置
    /**
     * Stored in the defaults and looked up like package names.
     */
    public static final String EXTERNAL_CONFIG = "external_config";
    public static final String CLAIM_CONFIG = "claim_config";

    private static volatile VideoMiscManager instance;
    private Context context;
    /**
     * Static, but recreated by the constructor. It holds loaded, looked-up and saved configs, and
     * saveConfigs writes all of them.
     */
    private static HashMap<String, VideoMiscConfig> configCache;
    private int configMode;

    /**
     * Most entries use the one-argument constructor, with both flags false and "sc". Two entries
     * set origin true, one of them with "ps". getConfig returns these same instances, so changes
     * to a returned default also change the map entry.
     */
    private static HashMap<String, VideoMiscConfig> defaultConfigs = new HashMap<>();

    static {
        defaultConfigs.put(VideoCategory.com_tencent_mm.getName(), new VideoMiscConfig(VideoCategory.com_tencent_mm.getName()));
        defaultConfigs.put(VideoCategory.com_smile_gifmaker.getName(), new VideoMiscConfig(VideoCategory.com_smile_gifmaker.getName()));
        defaultConfigs.put(VideoCategory.com_yixia_videoeditor.getName(), new VideoMiscConfig(VideoCategory.com_yixia_videoeditor.getName()));
        defaultConfigs.put(VideoCategory.com_meitu_meipaimv.getName(), new VideoMiscConfig(VideoCategory.com_meitu_meipaimv.getName()));
        defaultConfigs.put(VideoCategory.com_yixia_xiaokaxiu.getName(), new VideoMiscConfig(VideoCategory.com_yixia_xiaokaxiu.getName()));
        defaultConfigs.put(VideoCategory.com_yunfan_topvideo.getName(), new VideoMiscConfig(VideoCategory.com_yunfan_topvideo.getName()));
        defaultConfigs.put(VideoCategory.com_funinhand_weibo.getName(), new VideoMiscConfig(VideoCategory.com_funinhand_weibo.getName()));
        defaultConfigs.put(VideoCategory.com_duanqu_qupai.getName(), new VideoMiscConfig(VideoCategory.com_duanqu_qupai.getName()));
        defaultConfigs.put(VideoCategory.com_duowan_lolbox.getName(), new VideoMiscConfig(VideoCategory.com_duowan_lolbox.getName()));
        defaultConfigs.put(VideoCategory.com_instagram_android.getName(), new VideoMiscConfig(VideoCategory.com_instagram_android.getName()));
        defaultConfigs.put(VideoCategory.com_twitter_android.getName(), new VideoMiscConfig(VideoCategory.com_twitter_android.getName()));
        defaultConfigs.put(VideoCategory.com_facebook_orca.getName(), new VideoMiscConfig(VideoCategory.com_facebook_orca.getName()));
        defaultConfigs.put(VideoCategory.org_telegram_messenger.getName(), new VideoMiscConfig(VideoCategory.org_telegram_messenger.getName()));
        defaultConfigs.put(VideoCategory.jp_naver_line_android.getName(), new VideoMiscConfig(VideoCategory.jp_naver_line_android.getName()));
        defaultConfigs.put(VideoCategory.com_viber_voip.getName(), new VideoMiscConfig(VideoCategory.com_viber_voip.getName()));
        defaultConfigs.put(VideoCategory.com_xlredapple_camera.getName(), new VideoMiscConfig(VideoCategory.com_xlredapple_camera.getName(), true, false, VideoMiscConfig.WORK_SPACE_MISC_UPLOADTYPE_OTHER));
        defaultConfigs.put(VideoCategory.cn_kuaipan_android.getName(), new VideoMiscConfig(VideoCategory.cn_kuaipan_android.getName(), true, false, VideoMiscConfig.WORK_SPACE_MISC_UPLOADTYPE_SELF));
        defaultConfigs.put(VideoCategory.others.getName(), new VideoMiscConfig(VideoCategory.others.getName()));
        defaultConfigs.put(EXTERNAL_CONFIG, new VideoMiscConfig(EXTERNAL_CONFIG));
        defaultConfigs.put(CLAIM_CONFIG, new VideoMiscConfig(CLAIM_CONFIG));
    }

    /**
     * Only the first caller's context is used to build the instance.
     */
    public static VideoMiscManager getInstance(Context context) {
        if (instance == null) {
            synchronized (VideoMiscManager.class) {
                if (instance == null) {
                    instance = new VideoMiscManager(context);
                }
            }
        }
        return instance;
    }

    private VideoMiscManager(Context context) {
        this.context = context.getApplicationContext();
        configCache = new HashMap<>();
        configMode = CONFIG_MODE_UNIT;
        // Runs after configCache is created so parsed entries go into the new map.
        loadConfigs();
    }

    //判断是否按全局模式设置
    public boolean isConfigModeGlobal() {
        return configMode == CONFIG_MODE_GLOBAL;
    }

    /**
     * Null or empty names give null. Example: an unknown "a.b" gets a new config with both flags
     * false and "sc", which is cached so later calls return the same object.
     */
    public VideoMiscConfig getConfig(String packageName) {
        if (!TextUtils.isEmpty(packageName)) {
            VideoMiscConfig config = configCache.get(packageName);
            if (config == null) {
                config = defaultConfigs.get(packageName);
                if (config == null) {
                    config = new VideoMiscConfig(packageName, false, false);
                }
                configCache.put(packageName, config);
            }
            return config;
        }
        return null;
    }

    /**
     * Falls back to "others" unless the file exists and its lower-cased parent directory matches a
     * scan config with known app info. It then resolves through the same cache, defaults and
     * new-config chain as getConfig; an empty package name from app info gives null.
     */
    public VideoMiscConfig getConfigForPath(String path) {
        String packName = VideoCategory.others.getName();

        AppScanConfigManager manager = AppScanConfigManager.getInstance(context);
        File file = new File(path);
        if (file.exists()) {
            AppScanConfig config = manager.getConfigForPath(file.getParentFile().getAbsolutePath().toLowerCase());
            if (config != null) {
                AppInfo info = manager.getAppInfoByAppId(config.getAppId());
                if (info != null) {
                    packName = info.getPackageName();
                }
            }
        }

        if (!TextUtils.isEmpty(packName)) {
            VideoMiscConfig config = configCache.get(packName);
            if (config == null) {
                config = defaultConfigs.get(packName);
                if (config == null) {
                    config = new VideoMiscConfig(packName, false, false);
                }
                configCache.put(packName, config);
            }
            return config;
        }
        return null;
    }

    /**
     * Configs with a blank package name are ignored. Otherwise the entry is replaced and the whole
     * cache is persisted.
     */
    public synchronized void save(VideoMiscConfig miscConfig) {
        if (!TextUtils.isEmpty(miscConfig.getPackName())) {
            configCache.put(miscConfig.getPackName(), miscConfig);
            saveConfigs();
        }
    }

    /**
     * Writes every cached config, including defaults that were only looked up and never saved.
     */
    private synchronized void saveConfigs() {
        JSONArray jsonArray = new JSONArray();
        for (VideoMiscConfig config : configCache.values()) {
            jsonArray.put(config.toJson());
        }
        SettingManager.setVideoMiscConfig(jsonArray.toString());
    }

    /**
     * Entries parsed before a malformed element stay cached; the exception is only logged. Entries
     * without a package name are skipped.
     */
    private synchronized void loadConfigs() {
        String config = SettingManager.getVideoMiscConfig();
        try {
            JSONArray configJsonArray = new JSONArray(config);
            for (int i = 0; i != configJsonArray.length(); i++) {
                JSONObject jsonObject = configJsonArray.getJSONObject(i);
                VideoMiscConfig miscConfig = VideoMiscConfig.fromJson(jsonObject);
                if (miscConfig != null && !TextUtils.isEmpty(miscConfig.getPackName())) {
                    configCache.put(miscConfig.getPackName() ,miscConfig);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}

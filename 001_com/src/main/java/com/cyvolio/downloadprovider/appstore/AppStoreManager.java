package com.cyvolio.downloadprovider.appstore;

import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.bp.BpBox;
import com.cyvolio.downloadprovider.bp.url.BpDataLoader;
import com.cyvolio.downloadprovider.bp.url.BpJSONParser;

import org.json.JSONObject;

import java.util.List;
import java.util.Map;

/**
 * The partner app store the home screen offers: its settings come from the app store server
 * (whether it is offered, its description, big logo, download address and package). It counts as
 * activated once its package is installed on the phone. The listener hears when the settings came.
 */
public class AppStoreManager {
    private static final String CONFIG_URL = "http://appstore.example/config";
    private static final int MSG_CONFIG = 1;
    private static AppStoreManager instance;

    /** Told when the app store's settings came (or changed). */
    public interface Listener {
        void onAppStoreChanged(AppStoreManager manager);
    }

    private final LogoLoader logoLoader = new LogoLoader();
    private Listener listener;
    private boolean requested;
    private boolean enabled;
    private String description;
    private String bigLogoUrl;
    private String downloadUrl;
    private String packageName;

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_CONFIG && msg.obj instanceof JSONObject) {
                JSONObject config = (JSONObject) msg.obj;
                enabled = config.optBoolean("enabled", false);
                description = config.optString("description", null);
                bigLogoUrl = config.optString("big_logo_url", null);
                downloadUrl = config.optString("download_url", null);
                packageName = config.optString("package_name", null);
                if (listener != null) {
                    listener.onAppStoreChanged(AppStoreManager.this);
                }
            }
        }
    };

    public static synchronized AppStoreManager getInstance() {
        if (instance == null) {
            instance = new AppStoreManager();
        }
        return instance;
    }

    /** The listener hears the settings; they are asked for the first time now. */
    public void setListener(Listener listener) {
        this.listener = listener;
        if (!requested) {
            requested = true;
            BpBox box = new BpBox(handler, null);
            BpDataLoader loader = new BpDataLoader(CONFIG_URL, "GET", null, new BpJSONParser() {
                @Override
                public Object parseJson(JSONObject json) {
                    return json;
                }
            });
            loader.setBpOnDataLoaderCompleteListener(new BpDataLoader.IBpOnDataLoaderCompleteListener() {
                @Override
                public void onComplete(int code, Object result, Map<String, List<String>> headers, BpDataLoader l) {
                    if (code == 0) {
                        handler.obtainMessage(MSG_CONFIG, result).sendToTarget();
                    } else {
                        requested = false;
                    }
                }
            });
            box.setBpFuture(loader);
            BpBox.runBox(box);
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** The app store is installed on the phone. */
    public boolean isActivated() {
        if (packageName == null) {
            return false;
        }
        try {
            BrothersApplication.getApplication().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public String getDescription() {
        return description;
    }

    public String getBigLogoUrl() {
        return bigLogoUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public LogoLoader getLogoLoader() {
        return logoLoader;
    }
}

package com.cyvolio.downloadprovider.cooperation;

import com.cyvolio.downloadprovider.cooperation.data.CooperationInfo;
import com.cyvolio.downloadprovider.cooperation.data.CooperationPrompt;
import com.cyvolio.downloadprovider.util.BtUrlLoader;
import com.cyvolio.downloadprovidercommon.concurrent.TaskExecutor;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;

/**
 * The cooperation config, read from the cooperation server when first asked for: the cooperating
 * apps offered at each place of the app ("apps", by location id) and the dialogs of each scene
 * ("dialogs", by scene id). Until it has arrived, and for a place or scene it does not name, there is
 * no offer.
 */
public final class CooperationRepository {
    static final String CONFIG_URL = "http://cooperation.example/config";
    private static CooperationRepository sInstance;
    private JSONObject apps = new JSONObject();
    private JSONObject dialogs = new JSONObject();

    private CooperationRepository() {
    }

    public static synchronized CooperationRepository getInstance() {
        if (sInstance == null) {
            sInstance = new CooperationRepository();
            sInstance.load();
        }
        return sInstance;
    }

    /** Reads the config again from the server (off the caller's thread). */
    public void load() {
        final BtUrlLoader loader = new BtUrlLoader(CONFIG_URL);
        loader.setOnUrlLoaderCompleteListener(new BtUrlLoader.IOnUrlLoaderCompleteListener() {
            @Override
            public void onComplete(int respCode, Map<String, List<String>> respHeaders, byte[] respBody, BtUrlLoader l) {
                if (respCode != 200 || respBody == null) {
                    return;
                }
                try {
                    JSONObject config = new JSONObject(new String(respBody, "UTF-8"));
                    set(config.optJSONObject("apps"), config.optJSONObject("dialogs"));
                } catch (JSONException | java.io.UnsupportedEncodingException e) {
                    // a config the app can't read: the offers stay as they were
                }
            }
        });
        TaskExecutor.execute(loader);
    }

    synchronized void set(JSONObject apps, JSONObject dialogs) {
        this.apps = apps == null ? new JSONObject() : apps;
        this.dialogs = dialogs == null ? new JSONObject() : dialogs;
    }

    synchronized JSONObject app(int location) {
        return apps.optJSONObject(String.valueOf(location));
    }

    synchronized JSONObject dialog(int id) {
        return dialogs.optJSONObject(String.valueOf(id));
    }

    public CooperationInfo getInfo(int location) {
        JSONObject app = app(location);
        if (app == null) {
            return null;
        }
        CooperationInfo info = new CooperationInfo();
        info.cooperationId = app.optString("appId");
        info.cooperationType = app.optInt("type");
        info.appName = app.optString("appName");
        info.appKey = app.optString("appKey");
        info.apkName = app.optString("packageName");
        info.downloadUrl = app.optString("downloadUrl");
        info.downloadTitle = app.optString("displayName");
        info.dialogTitle = app.optString("confirmTitle");
        info.dialogContent = app.optString("confirmMessage");
        return info;
    }

    public CooperationPrompt getPrompt(int id) {
        JSONObject dialog = dialog(id);
        if (dialog == null) {
            return null;
        }
        CooperationPrompt prompt = new CooperationPrompt();
        prompt.title = dialog.optString("title");
        prompt.content = dialog.optString("message");
        prompt.leftButtonText = dialog.optString("cancelText");
        prompt.rightButtonText = dialog.optString("confirmText");
        return prompt;
    }
}

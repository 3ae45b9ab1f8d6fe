package com.cyvolio.downloadprovider.cooperation;

import com.cyvolio.downloadprovider.cooperation.data.ButtonConfig;
import com.cyvolio.downloadprovider.cooperation.data.CooperationDialogInfo;

import org.json.JSONObject;

/** The cooperation config (CooperationRepository's) as the offers' buttons and dialogs read it. */
public class CooperationManager {
    private static final CooperationManager INSTANCE = new CooperationManager();

    CooperationManager() {
    }

    public static CooperationManager getInstance() {
        return INSTANCE;
    }

    public ButtonConfig getButtonConfig(int location) {
        JSONObject app = CooperationRepository.getInstance().app(location);
        if (app == null) {
            return null;
        }
        ButtonConfig config = new ButtonConfig();
        config.location = location;
        config.locationId = location;
        config.appId = app.optString("appId");
        config.appName = app.optString("appName");
        config.displayName = app.optString("displayName");
        config.packageName = app.optString("packageName");
        config.downloadUrl = app.optString("downloadUrl");
        config.confirmTitle = app.optString("confirmTitle");
        config.confirmMessage = app.optString("confirmMessage");
        config.statExtra = app.optString("statExtra");
        config.reportType = app.optString("reportType");
        config.reportValue = app.optString("reportValue");
        return config;
    }

    public CooperationDialogInfo getDialogInfo(int id) {
        JSONObject dialog = CooperationRepository.getInstance().dialog(id);
        if (dialog == null) {
            return null;
        }
        CooperationDialogInfo info = new CooperationDialogInfo();
        info.locationId = id;
        info.title = dialog.optString("title");
        info.message = dialog.optString("message");
        info.content = info.message;
        info.tips = dialog.optString("tips");
        info.cancelText = dialog.optString("cancelText");
        info.confirmText = dialog.optString("confirmText");
        info.firstButtonText = info.cancelText;
        info.secondButtonText = info.confirmText;
        return info;
    }
}

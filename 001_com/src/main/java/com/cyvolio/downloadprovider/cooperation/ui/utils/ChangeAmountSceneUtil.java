/*
 * Shows one cooperation dialog at a time through a lazily created singleton. showScene looks up
 * dialog info 1009 and button config 20 from CooperationManager and, only when both exist, passes
 * them to showDialog with a SceneCallback; otherwise it shows the default toast. showDialog first
 * closes any dialog still held in the shared dialog field, then builds a new ChangeAmountDialog,
 * fills it from the config and reports display statistics before showing it.
 */
package com.cyvolio.downloadprovider.cooperation.ui.utils;

import android.content.Context;
import android.text.TextUtils;

import com.cyvolio.downloadprovider.commonview.XLToast;
import com.cyvolio.downloadprovider.cooperation.CooperationManager;
import com.cyvolio.downloadprovider.cooperation.CooperationUtil;
import com.cyvolio.downloadprovider.cooperation.data.ButtonConfig;
import com.cyvolio.downloadprovider.cooperation.data.CooperationDialogInfo;
import com.cyvolio.downloadprovider.cooperation.report.CooperationStatistics;
import com.cyvolio.downloadprovider.cooperation.ui.dialog.ChangeAmountDialog;

public class ChangeAmountSceneUtil {
    private static final String TAG = ChangeAmountSceneUtil.class.getSimpleName();

    /**
     * Created on the first getInstance call; the synchronized getter keeps concurrent first calls
     * from building two instances.
     */
    private static ChangeAmountSceneUtil instance;

    private ChangeAmountSceneUtil() {
    }

    public static synchronized ChangeAmountSceneUtil getInstance() {
        if (instance == null) {
            instance = new ChangeAmountSceneUtil();
        }
        return instance;
    }

    /**
     * 弹出场景弹窗
     */
    public final void showScene(Context context) {
        CooperationDialogInfo dialogInfo = CooperationManager.getInstance().getDialogInfo(1009);
        ButtonConfig buttonConfig = CooperationManager.getInstance().getButtonConfig(20);
        // Both lookups must succeed, because showDialog dereferences dialogInfo and buttonConfig
        // without null checks.
        if (dialogInfo != null && buttonConfig != null) {
            showDialog(context, ChangeAmountSceneUiType.TWO_BUTTON, buttonConfig, dialogInfo, new SceneCallback(this));
        } else {
            XLToast.showDefaultToast(context);
        }
    }

    /** Playing needs the network: with none, the scene's offer shows (or the network toast). */
    public final void handleNoNetwork(Context context) {
        showScene(context);
    }

    /**
     * The only dialog this helper tracks; showDialog replaces it and dismissDialog clears it, so
     * at most one is referenced at a time.
     */
    private ChangeAmountDialog dialog;

    /**
     * 显示弹窗
     */
    public final void showDialog(Context context, ChangeAmountSceneUiType sceneUiType, ButtonConfig buttonConfig, CooperationDialogInfo dialogInfo, ChangeAmountDialog.ChangeAmountCallback callback) {
        // Closing the previous dialog first keeps a second show from stacking a new dialog over
        // one that is no longer referenced.
        dismissDialog();
        dialog = new ChangeAmountDialog(context, sceneUiType);
        dialog.dialogInfo = dialogInfo;
        dialog.buttonConfig = buttonConfig;
        //设置弹窗内容
        if (!TextUtils.isEmpty(dialogInfo.title)) {
            dialog.titleView.setText(dialogInfo.title);
        }
        if (!TextUtils.isEmpty(dialogInfo.content)) {
            dialog.contentView.setText(dialogInfo.content);
        }
        if (!TextUtils.isEmpty(dialogInfo.tips)) {
            dialog.tipsView.setText(dialogInfo.tips);
        }
        // Button text goes to the views of the chosen UI type; for OTHER no button text is set.
        if (!TextUtils.isEmpty(dialogInfo.firstButtonText)) {
            if (dialog.uiType.equals(ChangeAmountSceneUiType.THREE_BUTTON)) {
                dialog.threeButtonFirstView.setText(dialogInfo.firstButtonText);
            } else if (dialog.uiType.equals(ChangeAmountSceneUiType.TWO_BUTTON)) {
                dialog.twoButtonFirstView.setText(dialogInfo.firstButtonText);
            }
        }
        if (!TextUtils.isEmpty(dialogInfo.secondButtonText)) {
            if (dialog.uiType.equals(ChangeAmountSceneUiType.THREE_BUTTON)) {
                dialog.threeButtonSecondView.setText(dialogInfo.secondButtonText);
            } else if (dialog.uiType.equals(ChangeAmountSceneUiType.TWO_BUTTON)) {
                dialog.twoButtonSecondView.setText(dialogInfo.secondButtonText);
            }
        } else if (dialog.uiType.equals(ChangeAmountSceneUiType.THREE_BUTTON) && !TextUtils.isEmpty("\u7ee7\u7eed\u64ad\u653e")) {
            dialog.threeButtonSecondView.setText("\u7ee7\u7eed\u64ad\u653e");
        }
        // Show and button-exposure events are reported on every call, before the dialog is
        // actually shown.
        CooperationStatistics.reportDialogShow(CooperationUtil.getLocationName(dialog.dialogInfo.locationId));
        CooperationStatistics.reportButtonShow(CooperationUtil.getLocationName(dialog.buttonConfig.locationId), dialog.buttonConfig.reportType, dialog.buttonConfig.reportValue);

        // The callback is attached before show so it is in place for the first interaction.
        dialog.callback = callback;
        dialog.show();
    }

    /**
     * 取消显示弹窗
     */
    public final void dismissDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // The reference is dropped even when the dialog was not showing, so later calls see no
            // dialog.
            dialog = null;
        }
    }

    /**
     * 弹窗UI枚举
     */
    public enum ChangeAmountSceneUiType {
        /**
         * 三个按钮
         */
        THREE_BUTTON,
        /**
         * 两个按钮
         */
        TWO_BUTTON,
        /**
         * 其他样式
         */
        OTHER,
    }
}

/*
 * Decides how the retention dialog shown to users leaving payment looks, and shows it.
 * getStayVersion and getStayStyle both read the new-user stay flag from the member config.
 * getStayStyle also fetches the activity config through getStayEntry. showStayDialog hands the
 * same kind of entry to the dialog, fetched again on each call, before its views are built.
 */
package com.cyvolio.downloadprovider.member.payment.stay;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.cyvolio.downloadprovider.config.AppComponents;
import com.cyvolio.downloadprovider.member.payment.activity.ActivityConfigManager;
import com.cyvolio.downloadprovider.member.payment.activity.ActivityConfig;

/**
 * 用户挽留活动 控制
 */
public final class UserStayController {

    /**
     * Maps string style codes to constants; any unknown or null code falls back to USS_COMMON.
     */
    public enum UserStayStyle {
        USS_COMMON("1"),    // 普通样式
        USS_ACTIVITY("2");  // 活动样式

        private String value;

        private UserStayStyle(String value) {
            this.value = value;
        }

        public final String getValue() {
            return this.value;
        }

        public static UserStayStyle getUserStayStyle(String value) {
            for (UserStayStyle u : UserStayStyle.values()) {
                if (TextUtils.equals(u.getValue(), value)) {
                    return u;
                }
            }
            return USS_COMMON;
        }
    }

    /**
     * 展示挽留弹窗
     */
    public static void showStayDialog(Context context
            , DialogInterface.OnClickListener continueOpenListener
            , DialogInterface.OnClickListener dismissListener) {

        StayDialog loseTipDlg = new StayDialog(context);
        loseTipDlg.setContinueOpenListener(continueOpenListener);
        loseTipDlg.setDismissListener(dismissListener);
        // The activity config is assigned before initViews runs, and show comes only after the
        // views are set up.
        loseTipDlg.stayEntry = getStayEntry();
        loseTipDlg.initViews();
        loseTipDlg.show();
    }

    /**
     * 获取版本情况
     */
    public static String getStayVersion() {
        boolean isNewUser = AppComponents.getInstance().memberConfig.isNewUserStayEnabled();
        return isNewUser ? "new" : "old";
    }

    /**
     * 获取新用户挽留弹层样式： 1 通用样式，2 活动样式
     */
    public static int getStayStyle() {
        boolean isNewUser = AppComponents.getInstance().memberConfig.isNewUserStayEnabled();
        if(isNewUser) {
            ActivityConfig entry = getStayEntry();
            UserStayStyle stayStyle = UserStayStyle.USS_COMMON;
            if (entry != null) {
                // Content decides the style: non-empty content maps to code "2" (activity), empty
                // or null content to "1" (common). The code then round-trips through
                // getUserStayStyle.
                String subtype = TextUtils.isEmpty(entry.getContent()) ? "1" : "2";
                stayStyle = UserStayStyle.getUserStayStyle(subtype);
            }
            // Old users and a null entry always get 1; only a new user whose entry has content
            // gets 2.
            if(stayStyle == UserStayStyle.USS_ACTIVITY){
                return 2;
            }else {
                return 1;
            }
        } else {
            return 1;
        }
    }

    /**
     * 获取活动配置
     */
    public static ActivityConfig getStayEntry() {
        // getStayStyle treats a null result here as the common style.
        return ActivityConfigManager.getInstance().getConfig("v_an_shoulei_user_stay_entry");
    }
}

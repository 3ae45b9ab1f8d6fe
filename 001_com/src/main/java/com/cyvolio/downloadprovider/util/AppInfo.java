package com.cyvolio.downloadprovider.util;

import com.cyvolio.downloadprovider.member.login.LoginHelper;

/** The signed-in account as the comment server knows it: the user id ("0" when signed out). */
public final class AppInfo {
    private AppInfo() {
    }

    public static String getAccountId() {
        return String.valueOf(LoginHelper.getInstance().getUserId());
    }
}

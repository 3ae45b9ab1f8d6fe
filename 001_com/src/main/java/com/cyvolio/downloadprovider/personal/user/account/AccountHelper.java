package com.cyvolio.downloadprovider.personal.user.account;

/** Whether the user's phone binding has been confirmed in this run. */
public final class AccountHelper {
    private static boolean bindMobileFlag;

    private AccountHelper() {
    }

    public static void setBindMobileFlag(boolean bound) {
        bindMobileFlag = bound;
    }
}

package com.cyvolio.downloadprovider.member.payment.activity;

/** Which offers are for new users only (leaving the page gives them up). */
public final class PayActivityUtil {
    private PayActivityUtil() {
    }

    public static boolean isNewUserOffer(ActivityConfigId id) {
        return id == ActivityConfigId.NEW_USER_DL || id == ActivityConfigId.NEW_USER_DL_2
                || id == ActivityConfigId.NEW_INSTALL_99;
    }
}

package com.cyvolio.downloadprovider.member.payment;

import com.cyvolio.downloadprovider.member.login.LoginManager;

/**
 * What the download screens ask about membership and payment: whether the user is a member or
 * super member (LoginManager), and whether the payment screen is open or an order is being paid
 * (told by the payment screen, member.payment.ui.PayActivity).
 */
public final class MemberPaymentHelper {
    private static boolean paymentPageShowing;
    private static boolean paying;

    private MemberPaymentHelper() {
    }

    public static boolean isVip() {
        return LoginManager.getInstance().isVip() && !LoginManager.getInstance().isVipExpired();
    }

    public static boolean isSuperVip() {
        return isVip() && LoginManager.getInstance().isSuperVip();
    }

    public static boolean isPaymentPageShowing() {
        return paymentPageShowing;
    }

    public static void setPaymentPageShowing(boolean showing) {
        paymentPageShowing = showing;
    }

    public static boolean isPaying() {
        return paying;
    }

    public static void setPaying(boolean isPaying) {
        paying = isPaying;
    }

    /** The privilege description of the payment screen is shown: no setting of this app hides it. */
    public static boolean shouldHideDescription() {
        return false;
    }
}

package com.cyvolio.downloadprovider.member.payment.status;

import com.cyvolio.downloadprovider.member.login.LoginManager;
import com.cyvolio.downloadprovider.member.payment.MemberPaymentHelper;

/** The signed-in user's membership as a payment left it: refresh() checks it again with LoginManager. */
public final class PaymentStatus {
    private PaymentStatus() {
    }

    public static void refresh() {
        LoginManager.getInstance().checkVipState();
    }

    public static boolean isMember() {
        return MemberPaymentHelper.isVip();
    }

    public static boolean isSuperMember() {
        return MemberPaymentHelper.isSuperVip();
    }
}

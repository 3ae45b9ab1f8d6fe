package com.cyvolio.downloadprovider.member.payment.manager;

import com.cyvolio.downloadprovider.member.login.LoginManager;

/**
 * The signed-in user's membership as the payment screens count it: the vas type (0 none, 2
 * normal, 3 platinum, 5 super), whether the user ever was a member and whether it is still valid.
 */
public final class PayManager {
    private static final PayManager INSTANCE = new PayManager();

    private PayManager() {
    }

    public static PayManager getInstance() {
        return INSTANCE;
    }

    public int getVasType() {
        LoginManager login = LoginManager.getInstance();
        if (!login.isLogged() || !login.isVip()) {
            return 0;
        }
        switch (login.getVipType()) {
            case LoginManager.VIP_TYPE_SUPER:
                return 5;
            case LoginManager.VIP_TYPE_PLATINUM:
            case LoginManager.VIP_TYPE_DIAMOND:
                return 3;
            default:
                return 2;
        }
    }

    public boolean hasVipHistory() {
        return getVasType() != 0;
    }

    public boolean isVipValid() {
        return hasVipHistory() && !LoginManager.getInstance().isVipExpired();
    }

    public boolean isYearVip() {
        return isVipValid() && LoginManager.getInstance().isYearVip();
    }
}

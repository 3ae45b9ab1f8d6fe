package com.cyvolio.downloadprovider.download.floatwindow;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.member.login.LoginManager;

/** The float window's look by the user's membership (super, platinum "bj", or none) and state. */
final class FloatWindowResources {

    static boolean isSuperVip() {
        return LoginManager.getInstance().isSuperVip();
    }

    static boolean isBjVip() {
        return LoginManager.getInstance().isPlatinumVip();
    }

    /** The shadow around the window while it shows a download's progress. */
    static int getDownloadingShadowRes() {
        return R.drawable.float_shadow_downloading;
    }

    static int getNormalShadowRes() {
        return R.drawable.float_shadow_normal;
    }
}

package com.cyvolio.downloadprovider.personal.user.account;

import android.widget.ImageView;

/** The extra icon beside a user's avatar: the V mark of an authenticated user, else none. */
public final class UserIconHelper {
    private UserIconHelper() {
    }

    public static void setExtraIcon(ImageView icon, boolean authenticated, Object extraInfo) {
        AccountUtil.showVMask(icon, authenticated, null);
    }
}

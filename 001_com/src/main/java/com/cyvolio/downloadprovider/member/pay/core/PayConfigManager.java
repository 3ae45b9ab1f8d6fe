package com.cyvolio.downloadprovider.member.pay.core;

/**
 * How the pay page opens: mode 3 shows the member tab with its plans, mode 4 opens on the super
 * member tab.
 */
public class PayConfigManager {
    public static final int MODE_MEMBER = 3;
    public static final int MODE_SUPER_MEMBER = 4;

    private static PayConfigManager sInstance;

    private int payMode = MODE_MEMBER;

    public static synchronized PayConfigManager getInstance() {
        if (sInstance == null) {
            sInstance = new PayConfigManager();
        }
        return sInstance;
    }

    public int getPayMode() {
        return payMode;
    }
}

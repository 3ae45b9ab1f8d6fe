package com.cyvolio.downloadprovider.vip;

import android.content.Context;

import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.common.DrawableUtil;

import java.util.Locale;

/** The mark of a member's kind and level (a drawable id, 0 when the app has none). */
public class VipIconHelper {

    public static int getNormalVipIcon(int level) {
        return DrawableUtil.getNormalVipIcon(level);
    }

    public static int getSuperVipIcon(int level) {
        return DrawableUtil.getSuperVipIcon(level);
    }

    public static int getPlatinumVipIcon(int level) {
        return DrawableUtil.getPlatinumVipIcon(level);
    }

    /** The diamond marks go by level, 1 to 5. */
    public static int getDiamondVipIcon(int level) {
        int l = Math.max(1, Math.min(level, 5));
        Context c = BrothersApplication.getInstance();
        return c == null ? 0 : c.getResources().getIdentifier(
                String.format(Locale.US, "vip_diamond_%02d_small", l), "drawable", c.getPackageName());
    }
}

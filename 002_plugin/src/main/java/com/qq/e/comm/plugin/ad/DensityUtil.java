package com.qq.e.comm.plugin.ad;

public final class DensityUtil {
    private DensityUtil() {
    }

    /** dp to pixels at the given density, rounded. */
    public static int toPx(int dp, float density) {
        return (int) (dp * density + 0.5f);
    }
}

package com.qq.e.comm.plugin.ad;

/** The size of an ad's view (dp, and its height in pixels), and the placement it is shown in. */
public final class AdSize {
    private final int width;
    private final int height;
    private final int heightPx;
    private String posId;
    private AdType adType;

    public AdSize(int width, int height, int heightPx) {
        this.width = width;
        this.height = height;
        this.heightPx = heightPx;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getPosId() {
        return posId;
    }

    public AdType getAdType() {
        return adType;
    }
}

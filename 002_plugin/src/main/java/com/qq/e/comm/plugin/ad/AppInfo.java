package com.qq.e.comm.plugin.ad;

/** The advertised app of an app ad: package, name, logo, score, downloads and price. */
public final class AppInfo {
    private String pkgName;
    private String appName;
    private String appLogo;
    private int appScore;
    private long appDownloadNum;
    private double appPrice;

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppLogo(String appLogo) {
        this.appLogo = appLogo;
    }

    public void setAppScore(int appScore) {
        this.appScore = appScore;
    }

    public void setAppDownloadNum(long appDownloadNum) {
        this.appDownloadNum = appDownloadNum;
    }

    public void setAppPrice(double appPrice) {
        this.appPrice = appPrice;
    }
}

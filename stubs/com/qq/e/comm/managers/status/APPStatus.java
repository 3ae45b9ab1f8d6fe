// Stand-in for the GDT ad SDK's app state (an ad service is not rebuilt): the app id and package.
package com.qq.e.comm.managers.status;

public final class APPStatus {
    private final String appId;
    private final String packageName;

    public APPStatus(String appId, String packageName) {
        this.appId = appId;
        this.packageName = packageName;
    }

    public String getAPPID() {
        return appId;
    }

    public String getPackageName() {
        return packageName;
    }
}

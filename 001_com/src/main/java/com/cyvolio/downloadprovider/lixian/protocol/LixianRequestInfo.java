package com.cyvolio.downloadprovider.lixian.protocol;

/** Who asks the offline (lixian) server: the signed-in user and this device's IPv4 address as an int. */
public class LixianRequestInfo {
    public final long userId;
    public final String userName;
    public final String userToken;
    public final int ip;
    public final int userType;

    public LixianRequestInfo(long userId, String userName, String userToken, int ip, int userType) {
        this.userId = userId;
        this.userName = userName;
        this.userToken = userToken;
        this.ip = ip;
        this.userType = userType;
    }
}

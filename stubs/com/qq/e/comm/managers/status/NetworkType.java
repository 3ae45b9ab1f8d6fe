// Stand-in for the GDT ad SDK's network types (an ad service is not rebuilt): each has a bit for
// the settings that allow network types (perm value) and the number its reports carry (conn value).
package com.qq.e.comm.managers.status;

public enum NetworkType {
    UNKNOWN(0, 0),
    NET_2G(1, 2),
    NET_3G(2, 4),
    NET_4G(3, 8),
    WIFI(4, 1);

    private final int connValue;
    private final int permValue;

    NetworkType(int connValue, int permValue) {
        this.connValue = connValue;
        this.permValue = permValue;
    }

    public int getConnValue() {
        return connValue;
    }

    public int getPermValue() {
        return permValue;
    }
}

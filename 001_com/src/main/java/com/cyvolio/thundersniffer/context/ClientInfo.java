/*
 * Holds a client's version, version code, product id and channel id. copy() returns a
 * field-by-field clone, and since every field is a String or an int, the copy shares nothing
 * mutable with the original.
 */
package com.cyvolio.thundersniffer.context;

/**
 * 客户端信息
 */
public class ClientInfo implements Cloneable {

    public String version = "";
    public int versionCode = 0;
    public String productId = "";
    public String channelId = "";

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Returns null only if clone throws, which the Cloneable declaration on this class keeps
     * Object.clone from doing.
     */
    public ClientInfo copy() {
        ClientInfo result;
        try {
            result = (ClientInfo) this.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    @Override
    public String toString() {
        return "ClientInfo{"
                +"version='" + version + '\''
                 + ", versionCode=" + versionCode
                 + ", productId='" + productId + '\''
                 + ", channelId='" + channelId + '\''
                 + '}';
    }

}

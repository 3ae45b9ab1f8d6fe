/*
 * Holds the local device's version, peer ID, signing key, alias, brand, model and listening port,
 * all set once in the constructor and exposed only through getters.
 * TMPSocketServer.initSocketServer reads them to pass to native init, together with a fixed device
 * type.
 */
package com.cyvolio.thundermp;

/**
 * 提供给JNI 层调用的数据信息的结构
 *
 */
public class AndroidDeviceInfo {
    //版本号
    private int mVersion;
    //设备类型
    private static final int mDeviceType = 3;
    //设备对应的同伴ID
    private String mDeviceID;
    //同伴对应的签名秘钥
    private String mKey;
    //设备的别名
    private String mFriendName;
    //品牌
    private String mBrand;
    //设备的型号
    private String mModel;
    /**
     * 监听socket的端口号
     */
    private short mPort;

    public AndroidDeviceInfo(int version, String deviceId,String key, String friendName,
                             String brand, String model,short port){
        this.mVersion = version;
        this.mDeviceID = deviceId;
        this.mKey = key;
        this.mFriendName = friendName;
        this.mBrand = brand;
        this.mModel = model;
        this.mPort = port;
    }

    public int getmVersion() {
        return mVersion;
    }

    /**
     * The device type is static because one value is shared by every instance, so the server reads
     * it without an instance.
     */
    public static int getMdevicetype() {
        return mDeviceType;
    }

    public String getmDeviceID() {
        return mDeviceID;
    }

    public String getmKey() {
        return mKey;
    }

    public String getmFriendName() {
        return mFriendName;
    }

    public String getmBrand() {
        return mBrand;
    }

    public String getmModel() {
        return mModel;
    }

    public short getmPort() {
        return mPort;
    }
}

package com.cyvolio.downloadprovider.shortvideo.entity;

/** One membership of a user (business 2: the download membership, 14: the extra one): whether, which level and type, yearly. */
public class VipExtra implements java.io.Serializable {
    public boolean isVip;
    public int vipLevel;
    public int level;
    public int vipType;
    public boolean isYearly;
    public int businessType;

    public int getVipType() {
        return vipType;
    }
}

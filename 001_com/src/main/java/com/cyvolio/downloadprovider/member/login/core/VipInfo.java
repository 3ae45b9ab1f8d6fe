package com.cyvolio.downloadprovider.member.login.core;

/** A membership of the signed-in user besides the main one: flag 1 is a member, yearFlag 1 yearly. */
public class VipInfo {
    public int vipFlag;
    public int vipLevel;
    public int vipType;
    public int yearFlag;
}

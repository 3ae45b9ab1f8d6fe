/*
 * Public-field holder for a code, prefix, info text, period and type.
 */
package com.cyvolio.downloadprovider.promotion;

public class PromotionElevenInfo {
    public String mCode;
    public String mInfo;
    public String mPeriod;
    public String mPrefix;
    public int mType;

}

/*
 * Serializable public-field holder describing a promotion: whether one exists, its type, partner,
 * detail, forced add-on and notify flags, and extra texts and values.
 */
package com.cyvolio.downloadprovider.promotion;

import java.io.Serializable;

public class PromotionInfo implements Serializable {
    public String mDetail;
    public boolean mForceAddOn;
    public boolean mForceNotify;
    public boolean mHasPromotion;
    public String mPartnerName;
    public int mPromotionType;
    public String mVar1;
    public String primaryText;
    public String secondaryText;
    public String tertiaryText;
    public int primaryValue;
    public int secondaryValue;
    public String extraText;
}

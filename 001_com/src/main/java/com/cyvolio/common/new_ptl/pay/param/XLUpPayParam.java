/*
 * Carries the fields of a UnionPay order as public mutable fields that callers set directly, and
 * exposes them through the XLPayParam getters. Each string getter turns null or empty into a fixed
 * default, so callers never get null back from them: "" for most fields and "1" for the price. The
 * numeric getters return the raw field values.
 */
package com.cyvolio.common.new_ptl.pay.param;

import android.text.TextUtils;

import com.cyvolio.common.new_ptl.pay.XLAndroidPayType;

public class XLUpPayParam implements XLPayParam {
    public boolean mActPay = false;
    public long mUserId = 0;
    public String mSessionId = "";
    public String mBizNo = "";
    /**
     * Starts at "1", which matches the fallback in getPayPrice.
     */
    public String mPayPrice = "1";
    public int mNum = 0;
    public String mCash = "";
    /**
     * Defaults to UnionPay, the same fallback XLAndroidPayType uses for unknown codes.
     */
    public XLAndroidPayType mAndroidPayType = XLAndroidPayType.UnionPay;
    public String mSource = "";
    public String mReferFrom = "";
    public String mAidfrom = "";
    public String mUniqueOrderFlag = "";
    public String mParamExt = "";

    @Override
    public long getUserId() {
        return mUserId;
    }

    /**
     * A caller that sets mSessionId to null still gets "" back, never null.
     */
    @Override
    public String getSessionId() {
        String sessionId = "";
        if (TextUtils.isEmpty(mSessionId)) {
            sessionId = "";
        } else {
            sessionId = mSessionId;
        }
        return sessionId;
    }

    @Override
    public String getBizNo() {
        String bizNo = "";
        if (TextUtils.isEmpty(mBizNo)) {
            bizNo = "";
        } else {
            bizNo = mBizNo;
        }
        return bizNo;
    }

    /**
     * Returned unchanged, so it stays 0 unless a caller sets it.
     */
    @Override
    public int getNum() {
        return mNum;
    }

    @Override
    public String getCash() {
        String cash = "";
        if (TextUtils.isEmpty(mCash)) {
            cash = "";
        } else {
            cash = mCash;
        }
        return cash;
    }

    @Override
    public String getSource() {
        String source = "";
        if (TextUtils.isEmpty(mSource)) {
            source = "";
        } else {
            source = mSource;
        }
        return source;
    }

    @Override
    public String getReferFrom() {
        String referFrom = "";
        if (TextUtils.isEmpty(mReferFrom)) {
            referFrom = "";
        } else {
            referFrom = mReferFrom;
        }
        return referFrom;
    }

    @Override
    public String getAidFrom() {
        String aidFrom = "";
        if (TextUtils.isEmpty(mAidfrom)) {
            aidFrom = "";
        } else {
            aidFrom = mAidfrom;
        }
        return aidFrom;
    }

    @Override
    public String getUniqueOrderFlag() {
        String flag = "";
        if (TextUtils.isEmpty(mUniqueOrderFlag)) {
            flag = "";
        } else {
            flag = mUniqueOrderFlag;
        }
        return flag;
    }

    @Override
    public String getParamExt() {
        String paramExt = "";
        if (TextUtils.isEmpty(mParamExt)) {
            paramExt = "";
        } else {
            paramExt = mParamExt;
        }
        return paramExt;
    }

    /**
     * The only getter whose fallback is not empty: null or "" in mPayPrice gives "1", and "9.90"
     * comes back unchanged.
     */
    @Override
    public String getPayPrice() {
        String payPrice = "1";
        if (TextUtils.isEmpty(mPayPrice)) {
            payPrice = "1";
        } else {
            payPrice = mPayPrice;
        }
        return payPrice;
    }
}

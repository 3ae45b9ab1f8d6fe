package com.cyvolio.downloadprovider.model.protocol.entertainment;

import java.io.Serializable;

@SuppressWarnings("serial")
public class GuessLikeItem implements Serializable {
    private static final long serialVersionUID = 4119666381789310148L;
    public String mId;
    public String mTitle;
    public String mTip;
    public String mImageUrl;
    public String mDetail;
    public String mUrl;
    public String mPackageName;
    public int mShowNum;
    public GuessLikeItem() {
        
    }
    public static void copy(GuessLikeItem to, GuessLikeItem from) {
        if (to == null || from == null) {
            return;
        }
        to.mId = from.mId;
        to.mTitle = from.mTitle;
        to.mImageUrl = from.mImageUrl;
        to.mDetail = from.mDetail;
        to.mTip = from.mTip;
        to.mPackageName = from.mPackageName;
        to.mShowNum = from.mShowNum;
        to.mUrl = from.mUrl;
    }
}

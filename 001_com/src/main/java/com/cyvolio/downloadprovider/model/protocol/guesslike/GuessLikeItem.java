/*
 * Serializable value object for one guess-you-like entry, filled by GuessLikeParser. copy
 * transfers every field from one instance to another and does nothing if either is null.
 */
package com.cyvolio.downloadprovider.model.protocol.guesslike;

import java.io.Serializable;

@SuppressWarnings("serial")
public class GuessLikeItem implements Serializable {
    private static final long serialVersionUID = 4119666381789310148L;
    public String id;
    public String mTitle;
    public String mTip;
    public String imageUrl;
    public String mDetail;
    public String mUrl;
    public String mPackageName;
    /**
     * Same value for all items of one parsed list, taken from the response's show_num.
     */
    public int mShowNum;
    public GuessLikeItem() {
        
    }
    public static void copy(GuessLikeItem to, GuessLikeItem from) {
        if (to == null || from == null) {
            return;
        }
        to.id = from.id;
        to.mTitle = from.mTitle;
        to.imageUrl = from.imageUrl;
        to.mDetail = from.mDetail;
        to.mTip = from.mTip;
        to.mPackageName = from.mPackageName;
        to.mShowNum = from.mShowNum;
        to.mUrl = from.mUrl;
    }
}

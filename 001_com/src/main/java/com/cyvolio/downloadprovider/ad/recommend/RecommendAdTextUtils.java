package com.cyvolio.downloadprovider.ad.recommend;

import com.cyvolio.downloadprovider.ad.common.adget.AdItemData;

/** The action words of an ad's button. */
public class RecommendAdTextUtils {

    public static String getActionName(AdItemData ad) {
        return ad != null && ad.getActionType() == AdItemData.ACTION_DOWNLOAD ? "\u4e0b\u8f7d" : "\u67e5\u770b";
    }
}

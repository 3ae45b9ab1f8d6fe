package com.cyvolio.downloadprovider.homepage.choiceness.data.ad;

import com.baidu.mobad.feeds.NativeResponse;
import com.cyvolio.downloadprovider.homepage.choiceness.data.model.ChoicenessInfo;
import com.qq.e.ads.nativ.NativeADDataRef;

/**
 * An ad entry of the feed: its title, icon (imageUrl) and page (url), whether it offers an app to
 * download, the app's score (out of 5) and downloads, and the card style it is shown in ("1" to
 * "9"). An ad of an ad network carries that network's ad (gdtAd, baiduAd); one with neither is the
 * app's own.
 */
public class ChoicenessAdData extends ChoicenessInfo {
    public String displayStyle;
    public boolean isDownload;
    public float score;
    public long downloadCount;
    public NativeADDataRef gdtAd;
    public NativeResponse baiduAd;
}

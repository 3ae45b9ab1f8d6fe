package com.cyvolio.downloadprovider.homepage.choiceness.data.ad;

import android.content.Context;

import com.baidu.mobad.feeds.NativeResponse;
import com.cyvolio.downloadprovider.homepage.choiceness.data.model.ChoicenessItem;
import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;

import java.util.ArrayList;
import java.util.List;

/**
 * The feed's ads: loads them from the ad network (GDT's NativeAD) as feed entries, and says what
 * an ad's download button reads.
 */
public final class ChoicenessAdHelper {
    private static final String GDT_APP_ID = "YOUR_GDT_APP_ID";
    private static final String GDT_POSITION_ID = "YOUR_GDT_CHOICENESS_POSITION_ID";
    /** Styles of the ad cards, taken in turn. */
    private static final String[] STYLES = {"1", "2", "3", "4", "5", "6", "7", "8", "9"};
    /** The texts of the download button: 1 download, 2 downloading, 3 install, 4 open. */
    private static final String[] STATUS_TEXTS = {"", "立即下载", "下载中", "立即安装", "立即打开"};

    /** Hears the ads loaded (an empty list: no ad). */
    public interface AdListener {
        void onAdsLoaded(List<ChoicenessItem> ads);
    }

    private static final ChoicenessAdHelper INSTANCE = new ChoicenessAdHelper();

    private ChoicenessAdHelper() {
    }

    public static ChoicenessAdHelper getInstance() {
        return INSTANCE;
    }

    public void loadAds(Context context, final int count, final AdListener listener) {
        new NativeAD(context, GDT_APP_ID, GDT_POSITION_ID, new NativeAD.NativeAdListener() {
            @Override
            public void onADLoaded(List<NativeADDataRef> ads) {
                List<ChoicenessItem> items = new ArrayList<ChoicenessItem>();
                for (NativeADDataRef ad : ads) {
                    ChoicenessAdData data = new ChoicenessAdData();
                    data.gdtAd = ad;
                    data.title = ad.getTitle();
                    data.imageUrl = ad.getIconUrl();
                    data.isDownload = ad.isAPP();
                    data.displayStyle = STYLES[items.size() % STYLES.length];
                    items.add(data);
                }
                listener.onAdsLoaded(items);
            }

            @Override
            public void onNoAD(int errorCode) {
                listener.onAdsLoaded(new ArrayList<ChoicenessItem>());
            }

            @Override
            public void onADStatusChanged(NativeADDataRef ad) {
            }

            @Override
            public void onADError(NativeADDataRef ad, int errorCode) {
            }
        }).loadAD(count);
    }

    public boolean isDownloadAd(NativeResponse ad) {
        return ad.isDownloadApp();
    }

    public boolean isDownloadAd(NativeADDataRef ad) {
        return ad.isAPP();
    }

    public boolean isDownloadAd(ChoicenessAdData ad) {
        return ad.isDownload;
    }

    public String getDownloadStatusText(int status) {
        return status > 0 && status < STATUS_TEXTS.length ? STATUS_TEXTS[status] : STATUS_TEXTS[1];
    }

    /** The download button's text, as the cards of styles "1" to "5" ask for it. */
    public String getActionText(int status) {
        return getDownloadStatusText(status);
    }

    public String getActionText(NativeADDataRef ad) {
        return getGdtDownloadStatusText(ad);
    }

    /** GDT's app states: 1 installed, 4 downloading, 8 downloaded; anything else still to download. */
    public String getGdtDownloadStatusText(NativeADDataRef ad) {
        switch (ad.getAPPStatus()) {
            case 1:
                return getDownloadStatusText(4);
            case 4:
                return getDownloadStatusText(2);
            case 8:
                return getDownloadStatusText(3);
            default:
                return getDownloadStatusText(1);
        }
    }
}

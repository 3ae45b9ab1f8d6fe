package com.cyvolio.video.home.contract;

import android.content.Context;

import com.cyvolio.video.common.modle.bean.LocalHistoryBean;
import com.cyvolio.video.common.modle.bean.VideoInfoBean;
import com.cyvolio.video.home.modle.bean.BannerBean;
import com.cyvolio.video.home.modle.bean.CardBean;

import java.util.HashMap;
import java.util.List;

/**
 * The video home: what its screen shows and what its presenter loads and reports.
 */
public interface HomeContract {

    interface HomeView {
        void onCardsLoaded(List<CardBean> list);

        void onBannersLoaded(List<BannerBean> list);

        void onChannelsLoaded(String category, String cardId, int index);

        void onHistoryLoaded(List<LocalHistoryBean> list);

        void onPluginLoaded();

        void onPluginLoadFailed();

        void onPluginProgress(int progress);

        void onPluginUninstalled();
    }

    interface HomePresenter {
        void loadHomeData(boolean fromSwipe);

        boolean hasCachedData();

        void loadHistory(Context context, boolean useCache);

        boolean isPluginReady(Context context);

        void reportVisibleVideos(boolean scrollToNext, String requestTime, List<VideoInfoBean> videos);

        void reportBannerShow(List<BannerBean> banners, int position);

        void reportChannelIndex(HashMap<String, Integer> channelIndex);

        void destroy(Context context);
    }
}

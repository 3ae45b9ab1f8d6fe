package com.cyvolio.video.home.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.cyvolio.video.common.modle.bean.LocalHistoryBean;
import com.cyvolio.video.common.modle.bean.VideoInfoBean;
import com.cyvolio.video.common.modle.db.DatabaseHelper;
import com.cyvolio.video.common.modle.db.greendao.LocalHistoryBeanDao;
import com.cyvolio.video.common.modle.net.HttpSession;
import com.cyvolio.video.common.statistics.StatisticsReporter;
import com.cyvolio.video.home.contract.HomeContract;
import com.cyvolio.video.home.modle.HttpSession.RequestBuilder;
import com.cyvolio.video.home.modle.bean.BannerBean;
import com.cyvolio.video.home.modle.bean.BannerResp;
import com.cyvolio.video.home.modle.bean.HotListResp;
import com.cyvolio.video.home.modle.net.BannerParser;
import com.cyvolio.video.home.modle.net.HotListParser;
import com.cyvolio.video.home.modle.net.request.HotListRequest;
import com.cyvolio.video.home.modle.net.request.OpListRequest;
import com.qihoo360.replugin.RePlugin;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the video home: the channels (video.home.category) and the banner (video.op.list, place
 * 20002) from the video server, the last watched videos from the local history; reports what is
 * shown. The pages a tap opens are in the video plug-in, ready only when the plug-in host has it.
 */
public class HomePresenterImpl implements HomeContract.HomePresenter {
    /** The video plug-in. */
    static final String PLUGIN = "com.cyvolio.video";
    static final String BANNER_PLACE = "20002";

    private final HomeContract.HomeView view;

    public HomePresenterImpl(Context context, HomeContract.HomeView view) {
        this.view = view;
    }

    @Override
    public void loadHomeData(boolean fromSwipe) {
        RequestBuilder cards = new RequestBuilder<>().get();
        cards.request = new HotListRequest(6);
        cards.parser = new HotListParser();
        cards.callback = new HttpSession() {
            @Override
            public void onSuccess(Object result) {
                view.onCardsLoaded(((HotListResp) result).getHomeCategory());
            }

            @Override
            public void onFailure(int responseCode) {
                view.onCardsLoaded(null);
            }
        };
        cards.execute();
        RequestBuilder banners = new RequestBuilder<>().useCache().get();
        banners.request = new OpListRequest(BANNER_PLACE);
        banners.parser = new BannerParser();
        banners.callback = new HttpSession() {
            @Override
            public void onSuccess(Object result) {
                view.onBannersLoaded(((BannerResp) result).getData());
            }

            @Override
            public void onFailure(int responseCode) {
                view.onBannersLoaded(null);
            }
        };
        banners.execute();
    }

    @Override
    public boolean hasCachedData() {
        return RequestBuilder.hasCache(HotListRequest.class);
    }

    /** The two videos watched last. */
    @Override
    public void loadHistory(Context context, boolean useCache) {
        DatabaseHelper.getInstance().init(context);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<LocalHistoryBean> list = DatabaseHelper.getInstance().getDaoSession().getLocalHistoryBeanDao()
                        .queryBuilder().orderDesc(LocalHistoryBeanDao.Properties.playTime).limit(2).list();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        view.onHistoryLoaded(list);
                    }
                });
            }
        }, "home-history").start();
    }

    /** Not ready when the plug-in host has no video plug-in; none can be fetched here, so that is told. */
    @Override
    public boolean isPluginReady(Context context) {
        if (RePlugin.createIntent(PLUGIN, PLUGIN) != null) {
            return true;
        }
        view.onPluginLoadFailed();
        return false;
    }

    @Override
    public void reportVisibleVideos(boolean scrollToNext, String requestTime, List<VideoInfoBean> videos) {
        StringBuilder ids = new StringBuilder();
        for (VideoInfoBean video : videos) {
            ids.append(ids.length() == 0 ? "" : ",").append(video.getXlid());
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("ids", ids.toString());
        map.put("request_time", requestTime);
        map.put("next", String.valueOf(scrollToNext));
        StatisticsReporter.getInstance().report("android_onlinePlay", "onlinePlay_channel_show", map);
    }

    @Override
    public void reportBannerShow(List<BannerBean> banners, int position) {
        if (banners == null || banners.isEmpty()) {
            return;
        }
        BannerBean banner = banners.get(position % banners.size());
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", banner.getId());
        map.put("rn", String.valueOf(banner.getPosition() + 1));
        StatisticsReporter.getInstance().report("android_onlinePlay", "onlinePlay_slide_show", map);
    }

    @Override
    public void reportChannelIndex(HashMap<String, Integer> channelIndex) {
        if (channelIndex == null || channelIndex.isEmpty()) {
            return;
        }
        Map<String, String> map = new HashMap<String, String>();
        for (Map.Entry<String, Integer> e : channelIndex.entrySet()) {
            map.put(e.getKey(), String.valueOf(e.getValue()));
        }
        StatisticsReporter.getInstance().report("android_onlinePlay", "onlinePlay_channel_index", map);
    }

    @Override
    public void destroy(Context context) {
    }
}

package com.cyvolio.video.home.fragment;

import android.content.Intent;

import com.cyvolio.video.common.modle.VideoInfo;
import com.cyvolio.video.common.modle.bean.LocalHistoryBean;

final class LastHistoryPlayIntentConfigurer implements HomeFragment.IntentConfigurer {
    final HomeFragment fragment;

    LastHistoryPlayIntentConfigurer(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void configure(Intent intent) {
        VideoInfo videoInfo = null;
        // VideoInfo is built from the last fromLocalHistoryBean entry; with no entry, a null video_ino extra is
        // sent.
        LocalHistoryBean fromLocalHistoryBean = fragment.lastHistory;
        if (fromLocalHistoryBean != null) {
            videoInfo = new VideoInfo();
            videoInfo.poster = fromLocalHistoryBean.getPoster();
            videoInfo.horizontalPoster = fromLocalHistoryBean.getHorizontaPoster();
            videoInfo.workName = fromLocalHistoryBean.getWorkName();
            videoInfo.workName = fromLocalHistoryBean.getWorkName();
            videoInfo.vid = fromLocalHistoryBean.getVid();
            videoInfo.aid = fromLocalHistoryBean.getAid();
            videoInfo.xlId = fromLocalHistoryBean.getXlId();
            videoInfo.category = fromLocalHistoryBean.getCategory();
            videoInfo.source = fromLocalHistoryBean.getSource();
            videoInfo.playTime = fromLocalHistoryBean.getPlayProgress();
            videoInfo.seq = fromLocalHistoryBean.getCurrentSets();
            // The total set count is cast to int, so a value past the int range wraps.
            videoInfo.totalNumber = (int) fromLocalHistoryBean.getTotalSets();
            videoInfo.newUpdate = fromLocalHistoryBean.getUpdateSets();
            videoInfo.videoSourceInfos = fromLocalHistoryBean.getVideoSourceInfo();
            videoInfo.singleTitle = fromLocalHistoryBean.getSingleTitle();
        }
        intent.putExtra("video_ino", videoInfo);
        // This reads lastHistory only when an entry exists, like the block above.
        if (fromLocalHistoryBean != null) {
            intent.putExtra("play_type", fromLocalHistoryBean.getCategory());
        }
        // The extra key is spelled video_ino here, and the source value is onlinePlay_tab with a
        // capital P; receivers must use these exact strings.
        intent.putExtra("page_from", "onlinePlay_tab");
    }
}

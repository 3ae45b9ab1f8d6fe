/*
 * Builds the extras that replay the last watched video: it copies HomeFragment's lastHistory entry
 * into a new VideoInfo, then adds the play type and the "page_from" tag.
 */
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
        // With no history entry videoInfo stays null and is still put under "video_ino", so the
        // receiver gets a null extra.
        VideoInfo videoInfo = null;
        LocalHistoryBean history = fragment.lastHistory;
        if (history != null) {
            videoInfo = new VideoInfo();
            // The history getters map onto VideoInfo fields one by one, with playProgress,
            // currentSets and updateSets landing in playTime, seq and newUpdate.
            videoInfo.poster = history.getPoster();
            videoInfo.horizontalPoster = history.getHorizontaPoster();
            videoInfo.workName = history.getWorkName();
            videoInfo.workName = history.getWorkName();
            videoInfo.vid = history.getVid();
            videoInfo.aid = history.getAid();
            videoInfo.xlId = history.getXlId();
            videoInfo.category = history.getCategory();
            videoInfo.source = history.getSource();
            videoInfo.playTime = history.getPlayProgress();
            videoInfo.seq = history.getCurrentSets();
            videoInfo.totalNumber = (int) history.getTotalSets();
            videoInfo.newUpdate = history.getUpdateSets();
            videoInfo.videoSourceInfos = history.getVideoSourceInfo();
            videoInfo.singleTitle = history.getSingleTitle();
        }
        intent.putExtra("video_ino", videoInfo);
        // This reads lastHistory only when an entry exists, like the block above.
        if (history != null) {
            intent.putExtra("play_type", history.getCategory());
        }
        // "page_from" is set in every case, with or without history.
        intent.putExtra("page_from", "onlinePlay_tab");
    }
}

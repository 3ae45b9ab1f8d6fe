/*
 * Starts one clip of a short video by copying its path and length into a ClipInfo and handing it,
 * with the listener, to a new XunleiClipTask.
 */
package com.duanqu.qupaiui.clip;

import android.text.TextUtils;

import com.cyvolio.shortvideolib.video.ShortVideo;

public class XunleiClipHelper {

    /**
     * 开始剪裁短剪视频
     * @param shortVideo  原始视频
     * @param clipListener 回调事件
     */
    public void startClipShortVideo(final ShortVideo shortVideo, final XunleiClipListener clipListener) {
        // A null video or empty path returns without any listener callback.
        if (shortVideo == null || TextUtils.isEmpty(shortVideo.path))
            return;

        XunleiClipTask.ClipInfo clipInfo = new XunleiClipTask.ClipInfo();
        clipInfo.duration = shortVideo.length;
        clipInfo.inputPath = shortVideo.path;

        XunleiClipTask task = new XunleiClipTask(clipInfo, shortVideo, clipListener);
        task.startTask();

    }
}

/*
 * Defines the contract for a live video player that is created into a FrameLayout container, moved
 * through resume, pause, seek and destroy, and asked for its state. Listener interfaces carry
 * playback events and playback statistics back to the caller, IStreamExchanger lets the caller
 * swap the stream address through a callback, and IPlayerController exposes the video size, scale
 * and play view layout.
 */
package com.cyvolio.tdlive.video;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The STATE_EXTRA values reuse the numbers 0 and 1, which are also STATE_STOPPED and
 * STATE_PREPARING, so an extra value only has meaning when read as stateExtra.
 */
public interface ILivePlayer {

    /**
     * 无播放
     */
    int STATE_STOPPED           = 0x00;
    /**
     * 已关闭
     */
    int STATE_EXTRA_STOPPED_CLOSED = 0x0000;
    /**
     * 播放完成
     */
    int STATE_EXTRA_STOPPED_COMPLETED = 0x0001;
    /**
     * 正在准备
     */
    int STATE_PREPARING         = 0x01;
    /**
     * 准备完成
     */
    int STATE_PREPARED          = 0x02;
    /**
     * 就绪
     */
    int STATE_READY             = 0x03;
    /**
     * 正在播放
     */
    int STATE_RESUME            = 0x04;
    /**
     * 暂停播放
     */
    int STATE_PAUSE             = 0x05;

    /**
     * 暂停等级：低
     */
    int PAUSE_LEVEL_LOW         = 0x00;

    /**
     * 暂停等级：高
     */
    int PAUSE_LEVEL_HIGH        = 0x01;

    /**
     * Orientation values for the suggestOrigin argument of create, returned again by
     * getSuggestOrigin.
     */
    int ORIGIN_VERTICAL = 0;
    int ORIGIN_HORIZONTAL = 1;

    /**
     * 创建播放器
     *
     * @param context
     * @param container 用于播放的容器
     * @param from      指定播放器播放来源
     */
    void create(Context context, FrameLayout container, String from, int suggestOrigin, int gravity);

    /**
     * 设置播放器容器
     */
    void setContainer(FrameLayout container);

    /**
     * 设置播放状态监听器
     */
    void setOnLivePlayerListener(OnLivePlayerListener onLivePlayerListener);

    void setOnLivePlayerStatListener(OnLivePlayerStatListener onLivePlayerStatListener);

    /**
     * 设置播放流转换
     */
    void setStreamExchanger(IStreamExchanger exchanger);

    /**
     * 销毁播放播放器
     */
    void destroy();

    /**
     * 恢复播放
     */
    void resume(int pauseLevel);

    /**
     * 暂停播放
     */
    void pause(int pauseLevel);

    /**
     * seek到指定位置播放
     */
    void seek(int msec);

    /**
     * 获取播放器当前状态
     */
    int getState();

    /**
     * 配置变化时调用，例如横竖屏切换
     *
     * @param newConfig 新的配置项，可以为null
     */
    void configurationChanged(Configuration newConfig);

    /**
     * 返回播放器控制器
     */
    IPlayerController getController();

    /**
     * The exchange result is delivered through Callback.onStreamUpdate instead of a return value,
     * so an implementation can answer later.
     */
    interface IStreamExchanger {
        interface Callback {
            void onStreamUpdate(String s);
        }

        void doExchange(String s, Callback callback);
    }

    interface OnLivePlayerListener {

        /**
         * 播放视图大小改变时回调；
         * 通过调用{@link ILivePlayer.IPlayerController#getPlayView()}；
         * 调用{@link ILivePlayer.IPlayerController#getPlayViewLayoutParams()}方法获取布局参数。
         *
         * @see ILivePlayer.IPlayerController
         */
        void onPlayViewChanged();

        /**
         * Carries two progress values, the second one being the secondary progress.
         */
        void onPlayProgress(int progress, int secondaryProgress);

        /**
         * playState holds one of the STATE_ constants; stateExtra holds a STATE_EXTRA_ value.
         */
        void onPlayStateChanged(int playState, int stateExtra);

        void onPlayBufferingLongTime();
    }

    /**
     * Receives the PlayStatParam statistics, either alone or together with a state value.
     */
    interface OnLivePlayerStatListener {

        void onPlayStat(PlayStatParam stat);

        void onPlayState(int state, PlayStatParam stat);
    }

    /**
     * Plain holder with public mutable fields and no defaults beyond Java's zero and null.
     */
    public static class PlayStatParam {
        public int code;
        public String reason;

        public String playURL;
        public long startTime;
        public long duration;
        // 连接耗时
        public long connectDuration;
        // 加载耗时
        public long loadDuration;

        // 当前调用buffer的次数
        public int blockCount;
        // 当次buffer的时长
        public long blockDuration;
        // buffer的原因
        public String blockReason;

        // 总buffer的时长
        public long bufferDuration;
    }

    interface IPlayerController {
        int getVideoWidth();

        int getVideoHeight();

        int getSuggestOrigin();

        float getScale();

        void setLoadingColor(int color);

        /**
         * Lets a caller ask whether the play view has changed, alongside the onPlayViewChanged
         * callback.
         */
        boolean isPlayViewChanged();

        View getPlayView();

        FrameLayout.LayoutParams getPlayViewLayoutParams();

        void setPlayViewLayoutParams(FrameLayout.LayoutParams params);
    }
}

/*
 * Wraps a native APlayerAndroid instance behind the ILivePlayer interface and splits the work
 * between two handlers. Public calls post PLAY, PAUSE, RESUME, SEEKTO and STOP messages to the
 * nested Player, which owns the native player, polls the video size, ticks progress and schedules
 * reconnects. Player reports back with NOTIFY_* messages, which XLPlayer turns into its integer
 * state and listener calls. XLPlayer also owns the render view: it places the view in the
 * container and sizes it through VideoRenderSize once video dimensions arrive. create must run
 * first, because pause, resume and seek are dropped while no Player exists, and destroy removes
 * the view after a 500 ms grace period.
 */
package com.cyvolio.tdlive.video;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import com.aplayer.APlayerAndroid;
import com.cyvolio.xllib.android.NetworkHelper;

/**
 * The implicit no-arg Handler constructor binds this object to the looper of the thread that
 * builds it, and Player sends its NOTIFY_* reports to that looper.
 */
public class XLPlayer extends Handler implements ILivePlayer {

    private static final String TAG = "XLPlayer";

    /**
     * Message codes handled by the nested Player. They share numeric values with the NOTIFY_*
     * codes below, which causes no clash because each set is sent to a different handler.
     */
    private static final int RENDER = 6;
    private static final int VIEWCHK = 7;
    private static final int PROGRESS = 8;
    private static final int RESTORE = 9;

    private static final int PLAY = 1;
    private static final int PAUSE = 2;
    private static final int RESUME = 3;
    private static final int SEEKTO = 4;

    private static final int STOP = 5;
    private static final int RENDER_ARG1_RESET = 1;

    /**
     * Codes Player sends back to XLPlayer. Each state-bearing code sets mState to a fixed value
     * that is also passed to the listener: PREPARING 1, PREPARED 2, READY 3, RESUME 4, PAUSE 5,
     * STOPED 0.
     */
    private static final int NOTIFY_READY = 1;
    private static final int NOTIFY_PAUSE = 3;
    private static final int NOTIFY_RESUME = 2;
    private static final int NOTIFY_STOPED = 4;
    private static final int NOTIFY_PREPARING = 6;
    private static final int NOTIFY_PROGRESS = 7;
    private static final int NOTIFY_BUFFER_LONGTIME = 8;
    private static final int NOTIFY_VIEW_CHANGED = 9;
    private static final int NOTIFY_PREPARED = 5;

    /**
     * newInstance always passes true here.
     */
    private boolean mLiveMode;
    private boolean mSilent;
    /**
     * Built by the first create and reused by later creates, including creates after destroy.
     */
    private Player mPlayer;
    private int mState;
    private FrameLayout mContainer;
    private View mSurfaceView;
    private ILivePlayer.OnLivePlayerListener mOnLivePlayerListener;
    private ILivePlayer.IPlayerController mPlayerController;
    private ILivePlayer.IStreamExchanger mStreamExchanger;
    /**
     * Video size taken from NOTIFY_READY. Each create with a non-empty stream resets it to zero,
     * and configurationChanged does nothing while either value is zero.
     */
    private int mViewWidth, mViewHeight;
    /**
     * Set by preparedVideo. configurationChanged compares the view's current params with this
     * object by identity to recognise the first relayout.
     */
    private FrameLayout.LayoutParams mSurfaceInitParams;
    /**
     * Scale from the last VideoRenderSize computed, exposed through the controller.
     */
    private float mScale = 1.0f;
    private boolean mDestroyed;
    private String mStream;
    /**
     * Set by every relayout and cleared only by create.
     */
    private boolean mViewChanged;
    private LayoutChangeListener mLayoutChangeListener;
    
    private XLPlayer(boolean liveMode, boolean silent) {
        mLiveMode = liveMode;
        mSilent = silent;
    }

    public static XLPlayer newInstance(boolean silent) {
        return new XLPlayer(true, silent);
    }

    /**
     * Stored so that later creates apply it, and forwarded at once to an existing Player.
     */
    public void setSilent(boolean silent) {
        mSilent = silent;
        Player player = mPlayer;
        if (player != null)
            player.setSilent(silent);
    }

    @Override
    public void setOnLivePlayerListener(ILivePlayer.OnLivePlayerListener listener) {
        mOnLivePlayerListener = listener;
    }

    @Override
    public void setOnLivePlayerStatListener(ILivePlayer.OnLivePlayerStatListener listener) {
    }

    @Override
    public void setStreamExchanger(ILivePlayer.IStreamExchanger exchanger) {
        mStreamExchanger = exchanger;
    }

    @Override
    public void create(Context context, FrameLayout container, String stream, final int bufferTime, final int maxBufferTime) {
        // This is captured before the flag is cleared, so a create after destroy always reopens,
        // even for the same stream. Clearing mDestroyed also makes the delayed teardown posted by
        // destroy skip its work.
        boolean wasDestroyed = mDestroyed;
        mDestroyed = false;
        // A second create for the same non-null stream while the player is not stopped (state 0)
        // and not destroyed is a no-op, so repeated calls do not reopen the stream.
        if (!wasDestroyed && getState() != 0 && stream != null && stream.equals(mStream))
            return;
        mStream = stream;
        if (mPlayer == null)
            mPlayer = new Player(context, Looper.getMainLooper(), this);
        mPlayer.setSilent(mSilent);
        mPlayer.setLiveMode(mLiveMode);
        if (stream != null && stream.length() > 0) {
            // Zeroing the size makes configurationChanged wait for a fresh NOTIFY_READY for the
            // new stream.
            mViewWidth = mViewHeight = 0;
            mViewChanged = false;
            final ILivePlayer.IStreamExchanger exchanger = mStreamExchanger;
            if (exchanger != null) {
                // With an exchanger, PLAY is queued only when the callback delivers the
                // replacement URL, so nothing plays until it calls back.
                exchanger.doExchange(stream, new ILivePlayer.IStreamExchanger.Callback() {
                    @Override
                    public void onStreamUpdate(String newUrl) {
                        // The buffer times travel in arg1 and arg2 of the PLAY message.
                        mPlayer.obtainMessage(PLAY, bufferTime, maxBufferTime, newUrl).sendToTarget();
                    }
                });
            } else {
                mPlayer.obtainMessage(PLAY, bufferTime, maxBufferTime, stream).sendToTarget();
            }
        }
        // The container is attached even for a null or empty stream, so the view is placed without
        // any playback starting.
        setContainer(container);
    }

    @Override
    public void destroy() {
        mDestroyed = true;
        if (mPlayer != null)
            mPlayer.obtainMessage(STOP).sendToTarget();
        if (mContainer != null) {
            // Teardown waits 500 ms and acts only if no create has cleared mDestroyed in the
            // meantime, so a quick destroy-then-create keeps the view and the listener.
            mContainer.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mDestroyed) {
                        if (mContainer != null)
                            mContainer.removeView(mSurfaceView);
                        mContainer = null;
                        mOnLivePlayerListener = null;
                    }
                }
            }, 500);
        }
    }

    @Override
    public void setContainer(FrameLayout container) {
        if (container == null)
            return;
        // The view is built once and reused across containers: a TextureView when the container is
        // hardware accelerated, otherwise a SurfaceView, both on the application context.
        if (mSurfaceView == null) {
            boolean textureView = container.isHardwareAccelerated();
            if (textureView)
                mSurfaceView = new TextureView(container.getContext().getApplicationContext());
            else
                mSurfaceView = new SurfaceView(container.getContext().getApplicationContext());
        }
        if (mLayoutChangeListener == null)
            mLayoutChangeListener = new LayoutChangeListener(this);
        // The view is detached from the previous container first, because an Android view can have
        // only one parent and addView rejects a child that already has one.
        if (mContainer != null) {
            mContainer.removeOnLayoutChangeListener(mLayoutChangeListener);
            mContainer.removeView(mSurfaceView);
        }
        mContainer = container;
        // This uses the width-height overload, so the view starts at 1x1 pixels; preparedVideo and
        // configurationChanged give it its real size later.
        mContainer.addView(mSurfaceView, 1, 1);
        mContainer.addOnLayoutChangeListener(mLayoutChangeListener);
        if (mPlayer != null)
            mPlayer.setSurfaceView(mSurfaceView, true);
    }

    @Override
    public int getState() {
        return mState;
    }

    @Override
    public void seek(int pos) {
        Player player = mPlayer;
        if (player != null)
            player.obtainMessage(SEEKTO, pos, 0).sendToTarget();
    }

    /**
     * Owns the native player. Every public request reaches it as a message on the main looper, and
     * it handles native callbacks by posting or running these same messages.
     */
    static class Player extends Handler implements
            APlayerAndroid.OnBufferListener, APlayerAndroid.OnFirstFrameRenderListener,
            APlayerAndroid.OnOpenCompleteListener, APlayerAndroid.OnOpenSuccessListener,
            APlayerAndroid.OnPlayCompleteListener, APlayerAndroid.OnSeekCompleteListener {

        Context mContext;
        Handler mMainHandler;
        APlayerAndroid mLivePlayer;
        /**
         * Set on open success or when buffering completes, and cleared by PLAY, STOP and RESTORE.
         * It gates pause, resume, seek, progress and the size checks.
         */
        boolean mPrepared;
        /**
         * Records whether playback was running when a seek began, so onSeekComplete can restart
         * it.
         */
        boolean mSeekBeginPlaying;
        boolean mLiveMode;
        boolean mSilent;
        /**
         * Level of the last non-live pause; a resume needs a level at least this high.
         */
        int mPauseLevel;
        /**
         * True only after STOP. onPlayComplete uses it to tell a stop apart from the stream ending
         * in live mode.
         */
        boolean mManualClose;
        boolean mStoped;
        /**
         * Video size last reported as READY. Zero means not yet reported, and zeroing it forces
         * the next VIEWCHK to report again.
         */
        int mWidth, mHeight;
        boolean mBuffering;
        String mStream;
        int mStep;
        int mBufferTime;
        /**
         * Either the last progress value or a seek target held until the first size report.
         */
        int mPosition;
        int mMaxBufferTime;
        int mLoadingColor;
        View mSurfaceView;

        Player(Context context, Looper looper, Handler handler) {
            super(looper);
            mContext = context.getApplicationContext();
            mMainHandler = handler;
        }

        public void setLiveMode(boolean mode) {
            mLiveMode = mode;
        }

        public void setSilent(boolean silent) {
            mSilent = silent;
            // This is the same config key open sets, so the change applies to a stream that is
            // already playing.
            if (mLivePlayer != null)
                mLivePlayer.setConfig(420, mSilent? "1":"0");
        }

        public void setLoadingColor(int color) {
            mLoadingColor = color;
        }

        public void setSurfaceView(View surfaceView, final boolean reset) {
            mSurfaceView = surfaceView;
            if (mSurfaceView != null) {
                // Binding is posted to the view's thread. The view's tag remembers the bound
                // native player, so repeated calls skip setView, while each new native player
                // built by open differs from the tag and gets bound.
                Runnable attachRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if (mLivePlayer != null && mSurfaceView != null) {
                            if (mLivePlayer != mSurfaceView.getTag()) {
                                mSurfaceView.setTag(mLivePlayer);
                                if (mSurfaceView instanceof TextureView)
                                    mLivePlayer.setView((TextureView) mSurfaceView);
                                else if (mSurfaceView instanceof SurfaceView)
                                    mLivePlayer.setView((SurfaceView) mSurfaceView);
                            }
                        }
                    }
                };
                mSurfaceView.post(attachRunnable);
            }
            // reset clears the recorded size and replaces any pending VIEWCHK with an immediate
            // one.
            if (reset) {
                mWidth = mHeight = 0;
                removeMessages(VIEWCHK);
                sendEmptyMessage(VIEWCHK);
            }
        }

        private void open(String stream, int bufferTime, int maxBufferTime) {
            // Any previous native player is dropped first; manual=false keeps reconnects possible
            // for this stream in onPlayComplete.
            close(false);
            mLivePlayer = new APlayerAndroid();
            mLivePlayer.setConfig(8, "1");
            mLivePlayer.setConfig(205, (mLiveMode ? "1" : "0"));
            mLivePlayer.setConfig(420, mSilent ? "1" : "0");
            // This Player receives all six native callbacks.
            mLivePlayer.setOnBufferListener(this);
            mLivePlayer.setOnPlayCompleteListener(this);
            mLivePlayer.setOnOpenSuccessListener(this);
            mLivePlayer.setOnOpenCompleteListener(this);
            mLivePlayer.setOnFirstFrameRenderListener(this);
            mLivePlayer.setOnSeekCompleteListener(this);
            mStream = stream;
            mLivePlayer.open(stream);

            // The screen stays on while a stream is open, and close clears this. The view is
            // reattached without reset so size polling is not restarted.
            if (mSurfaceView != null){
                mSurfaceView.setKeepScreenOn(true);
                setSurfaceView(mSurfaceView, false);
            }
        }

        /**
         * The native player is closed, then destroyed, then the reference is nulled, so later
         * messages see no player.
         */
        private void close(boolean manual) {
            mManualClose = manual;
            mWidth = mHeight = 0;
            if (mSurfaceView != null)
                mSurfaceView.setKeepScreenOn(false);
            if (mLivePlayer != null) {
                mLivePlayer.close();
                mLivePlayer.destroy();
            }
            mLivePlayer = null;
        }

        /**
         * With no native player, this counts as not playing.
         */
        private boolean isPlaying() {
            if (mLivePlayer != null) {
                int state = mLivePlayer.getState();
                if (state == 4 || state == 5)
                    return true;
            }
            return false;
        }

        private void pause(int level) {
            // In live mode a level-1 pause closes the native player entirely but leaves mPrepared
            // true, so a level-1 resume can reopen mStream; other levels are ignored.
            if (mLiveMode) {
                if (mLivePlayer != null && mPrepared && level == 1) {
                    close(false);
                    Handler handler = mMainHandler;
                    if (handler != null)
                        handler.obtainMessage(NOTIFY_PAUSE, level, 0).sendToTarget();
                }
            } else {
                // Outside live mode the native player is paused in place and the level is
                // remembered for resume.
                if (mPrepared && isPlaying()) {
                    mLivePlayer.pause();
                    mPauseLevel = level;
                    if (mMainHandler != null)
                        mMainHandler.obtainMessage(NOTIFY_PAUSE, mPauseLevel, 0).sendToTarget();
                }
            }
        }
        
        private void resume(int level) {
            if (mLiveMode) {
                // This passes after a live pause because that pause left mPrepared true.
                if (mPrepared && level == 1)  {
                    open(mStream, mBufferTime, mMaxBufferTime);
                    Handler handler = mMainHandler;
                    if (handler != null)
                        handler.obtainMessage(NOTIFY_RESUME, level, 0).sendToTarget();
                }
            } else {
                // Example: after pause(2), resume(1) is ignored while resume(2) or resume(3)
                // plays. Progress ticks are re-armed because PROGRESS stops rescheduling once
                // playback pauses.
                if (mLivePlayer != null && level >= mPauseLevel && mPrepared && !isPlaying()) {
                    mLivePlayer.play();
                    removeMessages(PROGRESS);
                    sendEmptyMessageDelayed(PROGRESS, 1000);
                    if (mMainHandler != null)
                        mMainHandler.obtainMessage(NOTIFY_RESUME, level, 0).sendToTarget();
                }
            }
        }
        
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == PLAY) {
                // Every queued message is dropped, including pending RESTORE, VIEWCHK and
                // PROGRESS, so nothing from the previous stream runs against the new one.
                removeCallbacksAndMessages(null);
                mPrepared = mStoped = false;
                mWidth = mHeight = mStep = 0;
                open((String) msg.obj, msg.arg1, msg.arg2);
                if (mMainHandler != null)
                    mMainHandler.obtainMessage(NOTIFY_PREPARING).sendToTarget();
            } else if (msg.what == STOP) {
                // arg1 is 1 when STOP comes from onPlayComplete and 0 when it comes from destroy;
                // it is forwarded to the listener. Dropping the view means no rebinding happens
                // until setContainer supplies it again.
                removeCallbacksAndMessages(null);
                close(true);
                mSurfaceView = null;
                mPrepared = false;
                mStoped = true;
                mWidth = mHeight = mStep = mPosition = 0;
                if (mMainHandler != null)
                    mMainHandler.obtainMessage(NOTIFY_STOPED, msg.arg1, 0).sendToTarget();
            } else if (msg.what == PAUSE) {
                pause(msg.arg1);
            } else if (msg.what == RESUME) {
                resume(msg.arg1);
            }
            // This is a second chain on the same message. The codes are distinct, so at most one
            // branch across both chains runs.
            if (msg.what == RESTORE) {
                // RESTORE acts only while a native player exists, so it does nothing after STOP or
                // after a live pause. Otherwise it reopens the same stream after 1 s.
                if (mLivePlayer != null) {
                    mPrepared = false;
                    removeCallbacksAndMessages(null);
                    sendMessageDelayed(obtainMessage(PLAY, mBufferTime, mMaxBufferTime, mStream), 1000);
                }
            } else if (msg.what == VIEWCHK) {
                if (mLivePlayer != null && mSurfaceView != null) {
                    if (mMainHandler != null && mPrepared) {
                        int w = mLivePlayer.getVideoWidth();
                        int h = mLivePlayer.getVideoHeight();
                        // A zero dimension means the size is still unknown. No VIEWCHK is
                        // rescheduled in that case, so polling restarts only through
                        // onFirstFrameRender or a setSurfaceView reset.
                        if (w != 0 && h != 0) {
                            if (mWidth == 0 && mHeight == 0) {
                                mWidth = w;
                                mHeight = h;
                                // When both handlers share a looper, READY is handled immediately
                                // instead of queued.
                                if (mMainHandler.getLooper() == getLooper())
                                    mMainHandler.handleMessage(mMainHandler.obtainMessage(NOTIFY_READY, w, h));
                                else
                                    mMainHandler.obtainMessage(NOTIFY_READY, w, h).sendToTarget();
                                // Outside live mode, a seek stored while unprepared is applied
                                // now; otherwise progress ticks start.
                                if (!mLiveMode) {
                                    if (mPosition != 0)
                                        obtainMessage(SEEKTO, mPosition, 0).sendToTarget();
                                    else {
                                        removeMessages(PROGRESS);
                                        sendEmptyMessageDelayed(PROGRESS, 1000);
                                    }
                                }
                            } else {
                                // orientation of the video flipped: re-detect the size
                                if (mWidth > mHeight && w < h) {
                                    // Example: 1280x720 was recorded and the stream now reports
                                    // 720x1280. The reset zeroes the size, so the next check
                                    // reports READY again and reruns the layout.
                                    setSurfaceView(mSurfaceView, true);
                                } else if (mWidth < mHeight && w > h) {
                                    setSurfaceView(mSurfaceView, true);
                                }
                            }
                        }
                    }
                    // The size keeps being polled every 100 ms while it is known and the player is
                    // prepared.
                    if (mMainHandler != null && mWidth != 0 && mHeight != 0 && mPrepared)
                        sendEmptyMessageDelayed(VIEWCHK, 100);
                }
            } else if (msg.what == SEEKTO) {
                if (mLivePlayer != null && mPrepared && !mLiveMode) {
                    // The assignment inside the condition records whether playback was running
                    // before the seek pauses it.
                    if (mSeekBeginPlaying = isPlaying())
                        mLivePlayer.pause();
                    mLivePlayer.setPosition(msg.arg1);
                    // Progress ticks stop during the seek; onSeekComplete re-arms them.
                    removeMessages(PROGRESS);
                } else if (mLivePlayer != null)
                    mPosition = msg.arg1;
            } else if (msg.what == PROGRESS) {
                // Each tick stores the position and reschedules itself. Ticking stops while
                // paused, while the size is unknown, or once the position reaches the duration: at
                // 59000 of 60000 it continues, at 60000 it stops.
                if (mLivePlayer != null && mPrepared && !mLiveMode && mMainHandler != null) {
                    if (mWidth == 0 || mHeight == 0)
                        return;
                    if (!isPlaying())
                        return;
                    int progress = mLivePlayer.getPosition();
                    int duration = mLivePlayer.getDuration();
                    if (progress < duration) {
                        mMainHandler.obtainMessage(NOTIFY_PROGRESS, mPosition = progress, duration).sendToTarget();
                        sendEmptyMessageDelayed(PROGRESS, 1000);
                    }
                }
            }
        }

        @Override
        public void onOpenSuccess() {
            // The video dimensions may still be zero here, in which case preparedVideo leaves the
            // layout alone.
            mStep = 1;
            mPrepared = true;
            int videoWidth = 0;
            int videoHeight = 0;
            if (mLivePlayer != null) {
                videoWidth = mLivePlayer.getVideoWidth();
                videoHeight = mLivePlayer.getVideoHeight();
            }
            // Delivered directly when both handlers share a looper, so XLPlayer's state is updated
            // before this callback returns.
            if (mMainHandler.getLooper() == getLooper())
                mMainHandler.handleMessage(mMainHandler.obtainMessage(NOTIFY_PREPARED, videoWidth, videoHeight));
            else
                mMainHandler.obtainMessage(NOTIFY_PREPARED, videoWidth, videoHeight).sendToTarget();
        }

        @Override
        public void onOpenComplete(boolean success) {
        }

        @Override
        public void onFirstFrameRender() {
            // Runs the size check immediately on the calling thread rather than queueing it.
            handleMessage(obtainMessage(VIEWCHK));
        }

        @Override
        public void onBuffer(int progress) {
            // A value of 0 or less marks buffering, and reaching 100 afterwards marks the player
            // prepared again; values in between change nothing.
            if (progress <= 0) {
                if (!mBuffering) {
                    mBuffering = true;
                }
            } else if (progress >= 100 && mBuffering) {
                mBuffering = false;
                mPrepared = true;
            }
        }

        @Override
        public void onPlayComplete(String reason) {
            // Without a network, any reason other than "0x1" schedules a retry in 3 s. With a
            // network, "0x0" retries only in live mode when not manually closed and otherwise
            // stops with arg1 1 if prepared; other reasons except "0x1" retry in live mode unless
            // stopped. Each retry first removes any pending RESTORE, so at most one is queued.
            if (!NetworkHelper.isNetworkAvailable() && !"0x1".equals(reason)) {
                removeMessages(RESTORE);
                sendEmptyMessageDelayed(RESTORE, 3000);
            } else {
                if ("0x0".equals(reason)) {
                    if (mLiveMode && !mManualClose) {
                        removeMessages(RESTORE);
                        sendEmptyMessageDelayed(RESTORE, 3000);
                    } else {
                        if (mPrepared)
                            obtainMessage(STOP, 1, 0).sendToTarget();
                    }
                } else if (!"0x1".equals(reason)) {
                    if (mLiveMode) {
                        if (!mStoped) {
                            removeMessages(RESTORE);
                            sendEmptyMessageDelayed(RESTORE, 3000);
                        }
                    }
                }
            }
        }

        @Override
        public void onSeekComplete() {
            // Playback restarts only if it was running when the seek began. The 10 ms delay lets
            // the listener see the new position almost at once.
            if (mSeekBeginPlaying && mLivePlayer != null)
                mLivePlayer.play();
            removeMessages(PROGRESS);
            sendEmptyMessageDelayed(PROGRESS, 10);
        }
    }

    @Override
    public void pause(int level) {
        // Queued to Player, and silently dropped before the first create.
        Player player = mPlayer;
        if (player != null)
            player.obtainMessage(PAUSE, level, 0).sendToTarget();
    }

    @Override
    public void resume(int level) {
        Player player = mPlayer;
        if (player != null)
            player.obtainMessage(RESUME, level, 0).sendToTarget();
    }

    @Override
    public void configurationChanged(final Configuration newConfig) {
        // Does nothing until NOTIFY_READY has supplied a video size.
        if (mSurfaceView != null && mViewWidth > 0 && mViewHeight > 0) {
            Runnable relayoutRunnable = new Runnable() {
                @Override
                public void run() {
                    if (mContainer == null)
                        return;
                    Rect p = new Rect();
                    mContainer.getDrawingRect(p);
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mSurfaceView.getLayoutParams();
                    // Identical params mean the view still holds the off-corner placement from
                    // preparedVideo. The margins are zeroed on that object before copying, so the
                    // copy keeps the computed size at the origin, and mScale keeps the value from
                    // preparedVideo.
                    if (layoutParams == mSurfaceInitParams) {
                        layoutParams.leftMargin = layoutParams.topMargin = 0;
                        layoutParams = new FrameLayout.LayoutParams(mSurfaceView.getLayoutParams());
                        // A view still at 1x1 falls through to a full VideoRenderSize computation.
                        if (layoutParams.width != 1 && layoutParams.height != 1) {
                            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                            mSurfaceView.setLayoutParams(layoutParams);
                            mViewChanged = true;
                            sendEmptyMessage(NOTIFY_VIEW_CHANGED);
                            return;
                        }
                    }
                    VideoRenderSize size;
                    // Landscape asks VideoRenderSize for full-screen sizing; portrait or a null
                    // config does not.
                    boolean fullScreen = (newConfig != null && newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
                    size = new VideoRenderSize(mContainer.getContext(), fullScreen, mViewWidth, mViewHeight, p.width(), p.height());
                    layoutParams.width = size.width;
                    layoutParams.height = size.height;
                    layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                    mSurfaceView.setLayoutParams(layoutParams);
                    mViewChanged = true;
                    mScale = size.scale;
                    sendEmptyMessage(NOTIFY_VIEW_CHANGED);
                }
            };
            // A null config, passed by NOTIFY_READY, relays out immediately on the current thread.
            // A real change is posted on the view with a 100 ms delay, so the container's rect is
            // read after that delay.
            if (newConfig == null)
                relayoutRunnable.run();
            else
                mSurfaceView.postDelayed(relayoutRunnable, 100);
        }
    }

    @Override
    public ILivePlayer.IPlayerController getController() {
        // The controller is built once, and its methods read the outer fields live on each call.
        if (mPlayerController == null) {
            mPlayerController = new ILivePlayer.IPlayerController() {

                @Override
                public int getVideoWidth() {
                    return mViewWidth;
                }
                @Override
                public int getVideoHeight() {
                    return mViewHeight;
                }
                @Override
                public int getSuggestOrigin() {
                    // Example: 1280x720 gives 1, while 720x1280 and 0x0 give 0.
                    if (mViewWidth >= mViewHeight && mViewWidth > 0)
                        return 1;
                    return 0;
                }
                @Override
                public float getScale() {
                    return mScale;
                }
                @Override
                public boolean isPlayViewChanged() {
                    return mViewChanged;
                }
                @Override
                public View getPlayView() {
                    return mSurfaceView;
                }

                @Override
                public FrameLayout.LayoutParams getPlayViewLayoutParams() {
                    if (mSurfaceView == null)
                        return null;
                    return (FrameLayout.LayoutParams) mSurfaceView.getLayoutParams();
                }

                @Override
                public void setPlayViewLayoutParams(FrameLayout.LayoutParams layoutParams) {
                    if (mSurfaceView != null)
                        mSurfaceView.setLayoutParams(layoutParams);
                }

                @Override
                public void setLoadingColor(int color) {
                    if (mPlayer != null)
                        mPlayer.setLoadingColor(color);
                }
            };
        }
        return mPlayerController;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == NOTIFY_READY) {
            mState = 3;
            mViewWidth = message.arg1;
            mViewHeight = message.arg2;
            // READY triggers an immediate relayout through the null-config path.
            configurationChanged(null);
            ILivePlayer.OnLivePlayerListener listener = mOnLivePlayerListener;
            if (listener != null) 
                listener.onPlayStateChanged(3, 0);
        } else if (message.what == NOTIFY_RESUME) {
            mState = 4;
            OnLivePlayerListener listener = mOnLivePlayerListener;
            if (listener != null) 
                listener.onPlayStateChanged(4, message.arg1);
        } else if (message.what == NOTIFY_PAUSE) {
            mState = 5;
            OnLivePlayerListener listener = mOnLivePlayerListener;
            if (listener != null) 
                listener.onPlayStateChanged(5, message.arg1);
        } else if (message.what == NOTIFY_STOPED) {
            mState = 0;
            OnLivePlayerListener listener = mOnLivePlayerListener;
            if (listener != null) {
                listener.onPlayStateChanged(0, message.arg1);
                // After a destroy, the final stop notice is delivered first and only then is the
                // listener released.
                if (mDestroyed)
                    mOnLivePlayerListener = null;
            }
        } else if (message.what == NOTIFY_PREPARED) {
            mState = 2;
            // The initial layout is applied before the listener hears PREPARED.
            preparedVideo(message.arg1, message.arg2);
            OnLivePlayerListener listener = mOnLivePlayerListener;
            if (listener != null) 
                listener.onPlayStateChanged(2, message.arg1);
        } else if (message.what == NOTIFY_PREPARING) {
            mState = 1;
            OnLivePlayerListener listener = mOnLivePlayerListener;
            if (listener != null)
                listener.onPlayStateChanged(1, message.arg1);
        } else if (message.what == NOTIFY_PROGRESS) {
            OnLivePlayerListener listener = mOnLivePlayerListener;
            if (listener != null)
                listener.onPlayProgress(message.arg1, message.arg2);
        } else if (message.what == NOTIFY_BUFFER_LONGTIME) {
            OnLivePlayerListener listener = mOnLivePlayerListener;
            if (listener != null)
                listener.onPlayBufferingLongTime();
        } else if (message.what == NOTIFY_VIEW_CHANGED) {
            OnLivePlayerListener listener = mOnLivePlayerListener;
            if (listener != null)
                listener.onPlayViewChanged();
        }
    }

    /**
     * Example: for a 1080x608 container, the margins become 1079 and 607, leaving the view's
     * top-left pixel at the container's last pixel. configurationChanged later moves it into place
     * after NOTIFY_READY.
     */
    private void preparedVideo(int w, int h) {
        if (mContainer == null)
            return;
        if (mSurfaceView == null)
            return;
        if (w <= 0 || h <= 0)
            return;

        Rect p = new Rect();
        mContainer.getDrawingRect(p);
        VideoRenderSize size = new VideoRenderSize(mContainer.getContext(), false, w, h, p.width(), p.height());
        mScale = size.scale;
        mSurfaceInitParams = new FrameLayout.LayoutParams(mSurfaceView.getLayoutParams());
        mSurfaceInitParams.width = size.width;
        mSurfaceInitParams.height = size.height;
        // push the view to the container's far corner until the video size is known
        mSurfaceInitParams.leftMargin = p.width() - 1;
        mSurfaceInitParams.topMargin = p.height() - 1;
        mSurfaceView.setLayoutParams(mSurfaceInitParams);
    }
}

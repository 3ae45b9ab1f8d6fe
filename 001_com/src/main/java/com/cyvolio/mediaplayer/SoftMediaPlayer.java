/*
 * Provides a MediaPlayer whose playback runs in native methods, while listeners, the surface and
 * screen-on handling stay in Java. The constructor binds an EventHandler to a looper, registers
 * codecs and hands native_setup a weak reference to the instance. Native code reports events
 * through postEventFromNative, which translates its codes into the MsgID codes and posts them to
 * the handler. The handler then calls the listener stored for each code on the looper's thread.
 * The public start, stop, pause, reset and release methods update the keep-awake state before
 * calling their private native counterparts.
 */
package com.cyvolio.mediaplayer;

import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.lang.ref.WeakReference;

public class SoftMediaPlayer extends OriginalMediaPlayer{
	
	private static final String TAG = SoftMediaPlayer.class.getSimpleName();
	
	/**
	 * EventHandler checks this field and drops every event while it is 0. No Java code in this
	 * class assigns it.
	 */
	private int mNativeContext = 0;
	/**
	 * Local copy of the surface container. We use this to avoid letting the
	 * native code touch it.
	 */
	private Surface mSurface = null;

	private SurfaceHolder mSurfaceHolder = null;

	private EventHandler mEventHandler = null;

	private boolean mScreenOnWhilePlaying = false;

	/**
	 * Set by start and cleared by stop, pause, reset and release. Together with
	 * mScreenOnWhilePlaying it decides the keep-screen-on flag.
	 */
	private boolean mStayAwake = false;

	private PowerManager.WakeLock mWakeLock = null;
	
	/**
	 * Listeners are only stored here and called from EventHandler. The overriding setters never
	 * call the framework's own listener registration.
	 */
	private MediaPlayer.OnPreparedListener mPreparedListener;

	private MediaPlayer.OnCompletionListener mCompletionListener;

	private MediaPlayer.OnBufferingUpdateListener mBufferingUpdateListener;

	private OnSeekCompleteListener mSeekCompleteListener;

	private OnVideoSizeChangedListener mVideoSizeChangedListener;

	private OnErrorListener mErrorListener;

	private OnInfoListener mInfoListener;

	
	public SoftMediaPlayer(){
		Looper looper;
		// Events are delivered on the constructing thread's looper if it has one, otherwise on the
		// main looper. With neither, mEventHandler stays null and postEventFromNative drops every
		// event.
		if ((looper = Looper.myLooper()) != null) {
			mEventHandler = new EventHandler(this, looper);
		} else if ((looper = Looper.getMainLooper()) != null) {
			mEventHandler = new EventHandler(this, looper);
		} else {
			mEventHandler = null;
		}
		
		// Any exception from codec registration is caught and ignored, so native_setup still runs.
		try{
			new RegisterCodec();
		}
		catch(Exception e){
			
		}

		/*
		 * Native setup requires a weak reference to our object. It's easier to
		 * create it here than in C++.
		 */
		native_setup(new WeakReference<SoftMediaPlayer>(this));
		

	}
	@Override
	public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
		mPreparedListener = listener;
	}
	@Override
	public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
		mCompletionListener = listener;
	}
	@Override
	public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener listener) {
		mBufferingUpdateListener = listener;
	}
	@Override
	public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
		mSeekCompleteListener = listener;
	}
	@Override
	public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
		mVideoSizeChangedListener = listener;
	}
	@Override
	public void setOnErrorListener(OnErrorListener listener) {
		mErrorListener = listener;
	}
	@Override
	public void setOnInfoListener(OnInfoListener listener) {
		mInfoListener = listener;
	}
	@Override
	public void setDisplay(SurfaceHolder sh) {
		// The holder is also handed to EGLUtil. A null holder clears both the stored surface and
		// the native video surface.
		mSurfaceHolder = sh;
		EGLUtil.setSurfaceHolder(mSurfaceHolder);
		if (mSurfaceHolder != null) {
			// The holder's format is set to RGB_565 before its Surface is taken and passed to
			// _setVideoSurface.
			mSurfaceHolder.setFormat(PixelFormat.RGB_565);
			mSurface = mSurfaceHolder.getSurface();
		} else {
			mSurface = null;
		}
		_setVideoSurface(mSurface);
		updateSurfaceScreenOn();
	}

	private void updateSurfaceScreenOn() {
		if (mSurfaceHolder != null) {
			// The screen is kept on only when both flags are true. For example,
			// setScreenOnWhilePlaying(true) followed by start() turns it on, and a later pause()
			// turns it off.
			mSurfaceHolder.setKeepScreenOn(mScreenOnWhilePlaying && mStayAwake);
		}
	}
	@Override
	public void start() throws IllegalStateException {
		// The awake state is updated before the native call, so the flag has already changed even
		// if _start throws.
		stayAwake(true);
		_start();
	}
	@Override
	public void stop() throws IllegalStateException {
		stayAwake(false);
		_stop();
	}
	@Override
	public void pause() throws IllegalStateException {
		stayAwake(false);
		_pause();
	}
	@Override
	public void setScreenOnWhilePlaying(boolean screenOn) {
		// An unchanged value skips the surface update.
		if (mScreenOnWhilePlaying != screenOn) {
			mScreenOnWhilePlaying = screenOn;
			updateSurfaceScreenOn();
		}
	}
	@Override
	public void release() {
		// Listeners are cleared before _release, so events handled after this call reach no
		// listener.
		stayAwake(false);
		updateSurfaceScreenOn();
		mPreparedListener = null;
		mBufferingUpdateListener = null;
		mCompletionListener = null;
		mSeekCompleteListener = null;
		mErrorListener = null;
		mVideoSizeChangedListener = null;
		mInfoListener = null;
		_release();
	}
	@Override
	public void reset() {
		stayAwake(false);
		_reset();
	}
	@Override
	protected void finalize() {
		// Runs native_finalize when the garbage collector finalizes this object.
		native_finalize();
	}

	private void stayAwake(boolean awake) {
		// mWakeLock is never assigned in this class, so the wake lock part is a no-op unless it gets set.
		if (mWakeLock != null) {
			if (awake && !mWakeLock.isHeld()) {
				mWakeLock.acquire();
			} else if (!awake && mWakeLock.isHeld()) {
				mWakeLock.release();
			}
		}
		// Runs whether or not a wake lock exists, so the keep-screen-on flag is always refreshed.
		mStayAwake = awake;
		updateSurfaceScreenOn();
	}

	/**
	 * Called from native code when an interesting event happens. This method
	 * just uses the EventHandler system to post the event to the handler's
	 * thread. We use a weak reference to the original SoftMediaPlayer object so that the
	 * native code is safe from the object disappearing from underneath it. (This
	 * is the cookie passed to native_setup().)
	 */
	private static void postEventFromNative(Object soft_mediaplayer_ref,
			int what, int arg1, int arg2, Object obj) {
		// The cookie is the weak reference given to native_setup. If the player has been collected
		// or has no handler, the event is dropped.
		SoftMediaPlayer mp = (SoftMediaPlayer) ((WeakReference) soft_mediaplayer_ref)
				.get();
		if (mp == null || mp.mEventHandler == null) {
			return;
		}
		Message m = mp.mEventHandler
				.obtainMessage(what, arg1, arg2, obj);

		// map native event codes to the codes handled by EventHandler
		switch (m.what) {
		case MsgID.MEDIA_INFO_PREPARED:
			m.what = MsgID.MEDIA_PREPARED;
			break;
		case MsgID.MEDIA_INFO_COMPLETED:
			m.what = MsgID.MEDIA_PLAYBACK_COMPLETE;
			break;
		case MsgID.MEDIA_INFO_NETWORK_DISSCONNECTED:
			m.what = MsgID.MEDIA_ERROR;
			m.arg1=MsgID.MEDIA_INFO_NETWORK_DISSCONNECTED;
			break;
		case MsgID.MEDIA_INFO_DATA_SOURCE_ERROR:
			m.what = MsgID.MEDIA_ERROR;
			m.arg1=MsgID.MEDIA_INFO_DATA_SOURCE_ERROR;
			break;
		case MsgID.MEDIA_INFO_PREPARE_ERROR:
			m.what = MsgID.MEDIA_ERROR;
			m.arg1=MsgID.MEDIA_INFO_PREPARE_ERROR;
			break;
		case MsgID.MEDIA_INFO_NETWORK_ERROR:
			m.what = MsgID.MEDIA_ERROR;
			m.arg1=MsgID.MEDIA_INFO_NETWORK_ERROR;
			break;
		case MsgID.MEDIA_INFO_SEEK_ERROR:
			m.what = MsgID.MEDIA_ERROR;
			m.arg1=MsgID.MEDIA_INFO_SEEK_ERROR;
			break;
		case MsgID.MEDIA_INFO_SET_VIDEO_SIZE:
			// Width and height stay in arg1 and arg2 for onVideoSizeChanged.
			m.what = MsgID.MEDIA_SET_VIDEO_SIZE;
			m.arg1=arg1;
			m.arg2=arg2;
			break;
		case MsgID.MEDIA_INFO_BUFFERING_UPDATE:
			m.what=MsgID.MEDIA_BUFFERING_UPDATE;
			m.arg1 = arg1;
			m.arg2 = arg2;
			break;
		// Other codes pass through unchanged, such as 0 to 5, 1003, 1004, 1021, 701 and 702, which
		// EventHandler handles directly.
		default:
			break;
		}

		// sendMessage queues the event, so listeners run later on the handler's looper thread
		// rather than inside this call.
		mp.mEventHandler
				.sendMessage(m);
	}

	/**
	 * As an inner class it reads the listener fields of the enclosing player. mp is the object
	 * passed to each listener, which the constructor sets to that same player.
	 */
	private class EventHandler extends Handler {
		SoftMediaPlayer mp = null;

		public EventHandler(SoftMediaPlayer mp, Looper looper) {
			super(looper);
			this.mp = mp;
		}

		@Override
		public void handleMessage(Message msg) {

			// Events are ignored when mp is null or mNativeContext is 0.
			if (mp == null || mp.mNativeContext == 0) {
				return;
			}
			switch (msg.what) {

			case MsgID.MEDIA_PREPARED:
				if (mPreparedListener != null)
					mPreparedListener.onPrepared(mp);
				return;

			case MsgID.MEDIA_PLAYBACK_COMPLETE:
				if (mCompletionListener != null)
					mCompletionListener.onCompletion(mp);
				return;

			case MsgID.MEDIA_BUFFERING_UPDATE:
				// arg1 is passed on as the percent argument.
				if (mBufferingUpdateListener != null)
					mBufferingUpdateListener.onBufferingUpdate(mp, msg.arg1);
				return;

			case MsgID.MEDIA_SEEK_COMPLETE:
				if (mSeekCompleteListener != null)
					mSeekCompleteListener.onSeekComplete(mp);
				return;

			case MsgID.MEDIA_SET_VIDEO_SIZE:
				if (mVideoSizeChangedListener != null)
					mVideoSizeChangedListener.onVideoSizeChanged(mp,
							msg.arg1, msg.arg2);
				return;

			case MsgID.MEDIA_ERROR:
				// arg1 holds the native error code set in postEventFromNative, for example 1008
				// for a network error.
				if (mErrorListener != null)
					mErrorListener.onError(mp, msg.arg1, msg.arg2);
				// fall through: an error also resets the buffering progress
			case MsgID.MEDIA_INFO_START_LOADING:
				// Start of loading is reported as 0 percent and end of loading as 100, so a
				// buffering listener sees both as progress.
				if (mBufferingUpdateListener != null)
					mBufferingUpdateListener.onBufferingUpdate(mp,
							0);
				return;
			case MsgID.MEDIA_INFO_END_LOADING:
				if (mBufferingUpdateListener != null)
					mBufferingUpdateListener.onBufferingUpdate(mp, 100);
				return;
			case MsgID.MEDIA_INFO_BUFFERING_START:
				// The custom 701 code is reported as the framework's buffering-start info code,
				// with extra 0.
				if (mInfoListener != null)
					mInfoListener.onInfo(mp,
							MediaPlayer.MEDIA_INFO_BUFFERING_START, 0);
				return;
			case MsgID.MEDIA_INFO_BUFFERING_END:
				if (mInfoListener != null)
					mInfoListener.onInfo(mp,
							MediaPlayer.MEDIA_INFO_BUFFERING_END, 0);
				return;
			case MsgID.MEDIA_INFO_READY_PLAY_PERCENT:
				// The custom 1021 code is passed on as the info code itself, with arg1 as the
				// extra value.
				if (mInfoListener != null)
					mInfoListener
							.onInfo(mp,
									MsgID.MEDIA_INFO_READY_PLAY_PERCENT,
									msg.arg1);
				return;
			case MsgID.MEDIA_NOP: // interface test message - ignore
				return;

			default:
				return;
			}
		}

	}
	
	/**
	 * Codes 0 to 5 and 100 are the ones EventHandler dispatches after translation. The 1000-range
	 * values are the codes native events carry before postEventFromNative translates them.
	 */
	private class MsgID {
	    public static final int MEDIA_NOP                 = 0; // interface test message
	    public static final int MEDIA_PREPARED            = 1;
		public static final int MEDIA_PLAYBACK_COMPLETE   = 2;
		public static final int MEDIA_BUFFERING_UPDATE    = 3;
		public static final int MEDIA_SEEK_COMPLETE       = 4;
		public static final int MEDIA_SET_VIDEO_SIZE      = 5;
		public static final int MEDIA_INFO_BUFFERING_UPDATE   = 1031;    
		public static final int MEDIA_INFO_PREPARED           = 1000;
		public static final int MEDIA_INFO_COMPLETED          = 1001;
		public static final int MEDIA_INFO_PLAYERROR          = 1002;
	    public static final int MEDIA_INFO_START_LOADING      = 1003;
	    public static final int MEDIA_INFO_END_LOADING        = 1004;
	    public static final int MEDIA_INFO_NETWORK_DISSCONNECTED      = 1005;
	    public static final int MEDIA_INFO_DATA_SOURCE_ERROR			  = 1006;
	    public static final int MEDIA_INFO_PREPARE_ERROR			  = 1007;
	    public static final int MEDIA_INFO_NETWORK_ERROR			 = 1008;
	    public static final int MEDIA_INFO_SEEK_ERROR			 = 1009;
	    
	    public static final int MEDIA_INFO                    = 200;
	    public static final int MEDIA_ERROR                   = 100;

	    public static final int MEDIA_INFO_READY_PLAY_PERCENT = 1021;
	   
	    public static final int MEIDA_INFO_UNKNOWN            = 1;
		public static final int MEDIA_INFO_VIDEO_TRACK_LAGGING = 700;
		public static final int MEDIA_INFO_BUFFERING_START     = 701;
		public static final int MEDIA_INFO_BUFFERING_END       = 702;
		public static final int MEDIA_INFO_FRAMERATE_VIDEO     = 900;
		public static final int MEDIA_INFO_FRAMERATE_AUDIO     = 901;

		public static final int MEDIA_INFO_SET_VIDEO_SIZE      = 1030;
		
		public static final int MEDIA_INFO_NOT_SEEKABLE = 801;
	    public static final int MEIDA_INFO_METADATA_UPDATE = 802;
		public static final int MEDIA_INFO_BAD_INTERLEAVING = 800;
	}

	/**
	 * These playback and query methods are implemented natively and replace the framework
	 * MediaPlayer's versions.
	 */
	@Override
	public native void setDataSource(String path) throws IOException,
			IllegalArgumentException, SecurityException, IllegalStateException;
	@Override
	public native void prepare() throws IOException, IllegalStateException;
	@Override
	public native void prepareAsync() throws IllegalStateException;
	@Override
	public native boolean isPlaying();
	/**
	 * A native-only query with no framework counterpart.
	 */
	public native boolean isSeeking();
	@Override
	public native void seekTo(int msec) throws IllegalStateException;
	@Override
	public native int getDuration();
	@Override
	public native int getCurrentPosition();
	
	
	
	@Override
	public native void setAudioStreamType(int streamtype);
	
	public native void setVideoOrientation(int orientation) throws IllegalStateException;
	public native void setHttpUserAgent(String agent) throws IOException,
	IllegalArgumentException, SecurityException, IllegalStateException;


	@Override
	public native int getVideoWidth();
	@Override
	public native int getVideoHeight();
	
	

	/**
	 * Takes width and height, replacing the empty base version from OriginalMediaPlayer.
	 */
	@Override
	public native void changeVideoSize(int width, int height) throws IllegalStateException;
	@Override
	public native int getDataSourceSpeed() throws IllegalStateException;

	/**
	 * Private native counterparts of start, stop, pause, release, reset and setDisplay. The public
	 * wrappers update the awake state and listeners around them.
	 */
	private native void _pause() throws IllegalStateException;
	private native void _stop() throws IllegalStateException;
	private native void _start() throws IllegalStateException;
	private native void _release();
	private native void _reset();
	private native void _setVideoSurface(Surface surface);
	private static native void registerAVcodec() throws RuntimeException;
	private native int native_suspend_resume(boolean isSuspend);

    /**
     * Called once from the constructor, after mEventHandler has been assigned, so events posted
     * during setup already have a handler to reach.
     */
    private final native void native_setup(Object SoftMediaPlayer_this);
    static final native void native_init() throws RuntimeException;
    private final native void native_finalize();
	private static synchronized native int getFileDuration(String path) throws RuntimeException;
	private static final native void native_set_egl_path(String path) throws RuntimeException;
}

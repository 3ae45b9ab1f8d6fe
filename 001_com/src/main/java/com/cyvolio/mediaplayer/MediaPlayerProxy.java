package com.cyvolio.mediaplayer;

import android.media.MediaPlayer;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * The player the screens use: it picks the inner player of a path (the system player, or the
 * soft player where its native library is there and the device or format needs it) and passes
 * the calls on, reporting itself to the listeners.
 *
 * mMPState: 0 idle, 1 source set, 2 waiting for the surface to prepare, 3 preparing,
 * 4 prepared, 5 started, 6 paused, 7 stopped, 8 completed, 9 seeking, -1 error.
 */
public class MediaPlayerProxy extends OriginalMediaPlayer {
	public static final String TAG = "MediaPlayerProxy";

	public enum MediaPlayerType {
		MediaPlayer_Undefined, MediaPlayer_System, MediaPlayer_SoftPlayer
	}

	/** Asked for the player type when the caller gave none. */
	public interface Callback {
		MediaPlayerType onGetPlayerType();
	}

	OriginalMediaPlayer mInnerPlayer;
	boolean isUseUPlayer;
	MediaPlayerType mPlayerTypeHint;
	Callback mCallback;
	String mPath;
	int mMPState;
	int mMPLastState;
	boolean mIsSurfaceCreated;
	private SurfaceHolder mSurfaceHolder;
	MediaPlayer.OnPreparedListener mOuterPreparedListener;
	MediaPlayer.OnSeekCompleteListener mOuterSeekCompleteListener;
	MediaPlayer.OnVideoSizeChangedListener mOuterVideoSizeChangedListener;
	private MediaPlayer.OnCompletionListener mOuterCompletionListener;
	private MediaPlayer.OnErrorListener mOuterErrorListener;
	private MediaPlayer.OnInfoListener mOuterInfoListener;
	private MediaPlayer.OnBufferingUpdateListener mOuterBufferingUpdateListener;

	public MediaPlayerProxy(MediaPlayerType typeHint, Callback callback) {
		mPlayerTypeHint = typeHint != null ? typeHint : MediaPlayerType.MediaPlayer_Undefined;
		mCallback = callback;
	}

	public MediaPlayerProxy() {
		this(MediaPlayerType.MediaPlayer_Undefined, null);
	}

	public boolean isUseUPlayer() {
		return isUseUPlayer;
	}

	/** Shows the video on this holder once its surface is there; prepareAsync waits for it. */
	public void setSurfaceHolder(SurfaceHolder holder) {
		holder.addCallback(new ProxySurfaceCallback(this));
		if (holder.getSurface() != null && holder.getSurface().isValid()) {
			mIsSurfaceCreated = true;
			setDisplay(holder);
		}
	}

	@Override
	public void setDataSource(String path) throws IOException, IllegalArgumentException, SecurityException,
			IllegalStateException {
		mPath = path;
		if (mInnerPlayer == null) {
			PlayerChooser chooser = new PlayerChooser();
			chooser.add(new DefaultPlayerAlternative(this));
			chooser.choose(path);
			mInnerPlayer.setOnPreparedListener(new ProxyPreparedListener(this));
			mInnerPlayer.setOnSeekCompleteListener(new ProxySeekCompleteListener(this));
			mInnerPlayer.setOnVideoSizeChangedListener(new ProxyVideoSizeChangedListener(this));
			mInnerPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					mMPState = 8;
					if (mOuterCompletionListener != null) {
						mOuterCompletionListener.onCompletion(MediaPlayerProxy.this);
					}
				}
			});
			mInnerPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
				@Override
				public boolean onError(MediaPlayer mp, int what, int extra) {
					mMPState = -1;
					return mOuterErrorListener != null && mOuterErrorListener.onError(MediaPlayerProxy.this, what, extra);
				}
			});
			mInnerPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
				@Override
				public boolean onInfo(MediaPlayer mp, int what, int extra) {
					return mOuterInfoListener != null && mOuterInfoListener.onInfo(MediaPlayerProxy.this, what, extra);
				}
			});
			mInnerPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
				@Override
				public void onBufferingUpdate(MediaPlayer mp, int percent) {
					if (mOuterBufferingUpdateListener != null) {
						mOuterBufferingUpdateListener.onBufferingUpdate(MediaPlayerProxy.this, percent);
					}
				}
			});
			if (mSurfaceHolder != null && mIsSurfaceCreated) {
				mInnerPlayer.setDisplay(mSurfaceHolder);
			}
		}
		mInnerPlayer.setDataSource(path);
		mMPState = 1;
	}

	@Override
	public void prepareAsync() throws IllegalStateException {
		if (!mIsSurfaceCreated) {
			mMPState = 2;
			return;
		}
		mMPState = 3;
		mInnerPlayer.prepareAsync();
	}

	@Override
	public void prepare() throws IOException, IllegalStateException {
		mInnerPlayer.prepare();
		mMPState = 4;
	}

	@Override
	public void start() throws IllegalStateException {
		mInnerPlayer.start();
		mMPState = 5;
	}

	@Override
	public void pause() throws IllegalStateException {
		mInnerPlayer.pause();
		mMPState = 6;
	}

	@Override
	public void stop() throws IllegalStateException {
		mInnerPlayer.stop();
		mMPState = 7;
	}

	@Override
	public void seekTo(int msec) throws IllegalStateException {
		if (mMPState != 9) {
			mMPLastState = mMPState;
		}
		mMPState = 9;
		mInnerPlayer.seekTo(msec);
	}

	@Override
	public void reset() {
		if (mInnerPlayer != null) {
			mInnerPlayer.reset();
		}
		mMPState = 0;
	}

	@Override
	public void release() {
		if (mInnerPlayer != null) {
			mInnerPlayer.release();
			mInnerPlayer = null;
		}
		mMPState = 0;
		super.release();
	}

	@Override
	public boolean isPlaying() {
		return mInnerPlayer != null && mInnerPlayer.isPlaying();
	}

	@Override
	public int getDuration() {
		return mInnerPlayer != null ? mInnerPlayer.getDuration() : 0;
	}

	@Override
	public int getCurrentPosition() {
		return mInnerPlayer != null ? mInnerPlayer.getCurrentPosition() : 0;
	}

	@Override
	public int getVideoWidth() {
		return mInnerPlayer != null ? mInnerPlayer.getVideoWidth() : 0;
	}

	@Override
	public int getVideoHeight() {
		return mInnerPlayer != null ? mInnerPlayer.getVideoHeight() : 0;
	}

	@Override
	public void setDisplay(SurfaceHolder holder) {
		mSurfaceHolder = holder;
		if (mInnerPlayer != null) {
			mInnerPlayer.setDisplay(holder);
		}
	}

	@Override
	public void setScreenOnWhilePlaying(boolean screenOn) {
		if (mInnerPlayer != null) {
			mInnerPlayer.setScreenOnWhilePlaying(screenOn);
		}
	}

	@Override
	public void changeVideoSize(int width, int height) throws IllegalStateException {
		if (mInnerPlayer != null) {
			mInnerPlayer.changeVideoSize(width, height);
		}
	}

	@Override
	public int getDataSourceSpeed() throws IllegalStateException {
		return mInnerPlayer != null ? mInnerPlayer.getDataSourceSpeed() : 0;
	}

	@Override
	public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
		mOuterPreparedListener = listener;
	}

	@Override
	public void setOnSeekCompleteListener(MediaPlayer.OnSeekCompleteListener listener) {
		mOuterSeekCompleteListener = listener;
	}

	@Override
	public void setOnVideoSizeChangedListener(MediaPlayer.OnVideoSizeChangedListener listener) {
		mOuterVideoSizeChangedListener = listener;
	}

	@Override
	public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
		mOuterCompletionListener = listener;
	}

	@Override
	public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
		mOuterErrorListener = listener;
	}

	@Override
	public void setOnInfoListener(MediaPlayer.OnInfoListener listener) {
		mOuterInfoListener = listener;
	}

	@Override
	public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener listener) {
		mOuterBufferingUpdateListener = listener;
	}
}

/*
 * Playback control strip with elapsed and total time, a seek bar, and play, full-screen, share and
 * optional record buttons; it forwards user actions to one OnReplayBarListener. Child views are
 * bound in onFinishInflate, so setPlayRange and setPlayState must only be called after inflation.
 * The owner drives what the bar shows through setPlayRange and setPlayState. The bar only reports
 * requests (seek, play, pause, full screen, share, record) and never changes that state itself.
 */
package com.cyvolio.tdlive.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cyvolio.tdlive.sdk.R;
import com.cyvolio.tdlive.util.RecordUtil;
import com.cyvolio.tdlive.util.TimeFormatter;

public class ReplayBar extends LinearLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

	private TextView processText;

	private ImageView startStopButton;

	private SeekBar playSeekBar;

	/**
	 * Bound only when RecordUtil reports record support; otherwise it stays null and the record
	 * branch in onClick is never reached.
	 */
	private ImageView recordButton;

	private OnReplayBarListener listener;

	public ReplayBar(Context context) {
		super(context);
	}

	public ReplayBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ReplayBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@SuppressLint("NewApi")
	public ReplayBar(Context context, AttributeSet attrs, int defStyleAttr,
                     int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	/**
	 * Returns early when the bar is already in the requested state. Hiding uses INVISIBLE, so a
	 * GONE bar asked to hide is still animated and set INVISIBLE. The slide is one own height:
	 * from below into place when showing, and from place to below when hiding.
	 */
	public void show(boolean show, boolean animate) {
		if ((show && getVisibility() == View.VISIBLE)
				|| (!show && getVisibility() == View.INVISIBLE)) {
			return;
		}
		if (animate) {
			Animation animation = new TranslateAnimation(
					Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
					Animation.RELATIVE_TO_SELF,
					show ? 1f : 0f,
					Animation.RELATIVE_TO_SELF,
					show ? 0f : 1f);
			animation.setDuration(300);
			this.startAnimation(animation);
		}
		setVisibility(show ? View.VISIBLE : View.INVISIBLE);

	}

	public void setOnReplayBarListener(OnReplayBarListener lsn) {
		listener = lsn;
	}

	public void setPlayRange(int current, int max) {
		playSeekBar.setMax(max);
		playSeekBar.setProgress(current);
		String startText = TimeFormatter.formatTime("HH:mm:ss", current,
				"00:00:00");
		String endText = TimeFormatter.formatTime("HH:mm:ss", max,
				"00:00:00");
		processText.setText(startText + "/" + endText);
	}

	public void setPlayState(boolean isPlay) {
		// Selected means paused, and onClick reads this flag to choose between play and pause.
		// Clicks never flip it, so the owner must call this again after acting.
		startStopButton.setSelected(!isPlay);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		findViewById(R.id.replay_full_screen_btn).setOnClickListener(this);
		findViewById(R.id.replay_share_btn).setOnClickListener(this);

		if (RecordUtil.hasRecordSupport(getContext()))
		{
			recordButton = (ImageView) findViewById(R.id.record_btn);
			recordButton.setVisibility(View.VISIBLE);
			recordButton.setOnClickListener(this);
		}
		
		processText = (TextView) findViewById(R.id.replay_process_txt);
		startStopButton = (ImageView) findViewById(R.id.replay_start_stop_btn);
		startStopButton.setOnClickListener(this);
		playSeekBar = (SeekBar) findViewById(R.id.replay_seek_bar);
		// Starts with an empty range until the owner calls setPlayRange.
		playSeekBar.setMax(0);
		playSeekBar.setProgress(0);
		playSeekBar.setOnSeekBarChangeListener(this);
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// A seek is reported once, when the drag ends, not on every progress change.
		if (listener != null) {
			listener.onSeek(this, seekBar.getProgress());
		}
	}

	@Override
	public void onClick(View v) {
		if (listener == null)
			return;
		int id = v.getId();
		if (id == R.id.replay_full_screen_btn) {
			listener.onFullScreen(this);
		} else if (id == R.id.replay_start_stop_btn) {
			// Not selected means currently playing, so a click asks to pause.
			if (!v.isSelected()) {
				listener.onPause(this);
			} else {
				listener.onPlay(this);
			}
		} else if (id == R.id.replay_share_btn) {
			listener.onShare(this);
		} else if (v == recordButton) {
			listener.onRecord(this);
		}
	}

	public interface OnReplayBarListener {
		public void onSeek(ReplayBar view, int position);

		public void onPlay(ReplayBar view);

		public void onPause(ReplayBar view);

		public void onFullScreen(ReplayBar view);

		public void onShare(ReplayBar view);
		public void onRecord(ReplayBar view);
	}
}

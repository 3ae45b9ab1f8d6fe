/*
 * Shows one recommended player card, filled from a JsonWrapper, with a progress bar used as a
 * countdown. loadData fills the card and starts CountdownRunnable on the shared static handler.
 * That runnable drains the bar from 500 by 5 every 50 ms, about 5 seconds in all, then reports
 * through the TimeoutListener. destroy removes any pending tick.
 */
package com.cyvolio.tdlive.view;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyvolio.tdlive.base.ViewFinder;
import com.cyvolio.tdlive.control.RoundImageView;
import com.cyvolio.tdlive.modal.JsonWrapper;
import com.cyvolio.tdlive.sdk.R;
import com.cyvolio.tdlive.util.ImageLoader;

public class RecommendPlayerView extends FrameLayout {

	public static interface TimeoutListener {

		void onTimeout(RecommendPlayerView which);

	}

	private TimeoutListener timeoutListener;
	private JsonWrapper data;
	/**
	 * Static, so every instance posts to one handler, bound to the looper of the thread that first
	 * loads this class.
	 */
	static Handler handler = new Handler();

	private RoundImageView coverImage;
	private TextView nameText;
	private TextView audienceCountText;
	ProgressBar timerProgress; // 从500到0
	private Runnable countdownTask;

	public RecommendPlayerView(Context context) {
		super(context);
	}

	public RecommendPlayerView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public RecommendPlayerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The card layout is attached as children of this view.
		View v = inflater.inflate(R.layout.xllive_view_recommendplayer, this, true);

		bindViews(v);
		createCountdownTask();
	}

	public void setRecommandPlayerShowTimeoutListener(TimeoutListener timeoutListener) {
		this.timeoutListener = timeoutListener;
	}

	public void loadData(JsonWrapper recommendPlayer) {
		loadDataWithoutTimer(recommendPlayer);
		startCountdown();
	}

	public void loadDataWithoutTimer(JsonWrapper recommendPlayer) {
		// Ignored for null data or a GONE view. The bar is refilled to its maximum, but no
		// countdown is started or stopped here, so a running one continues from 500.
		if (recommendPlayer != null && getVisibility() != GONE) {
			data = recommendPlayer;

			timerProgress.setProgress(500);

			ImageLoader.with(getContext()).loadWithOptions(coverImage, recommendPlayer.getString("image", ""), ImageLoader.createOptions(getContext(), R.drawable.xllive_img_loding));

			// Missing fields fall back to empty text; a missing userinfo becomes an empty object,
			// and a missing audience count becomes 0.
			nameText.setText(recommendPlayer.getObject("userinfo", "{}").getString("nickname", ""));
			audienceCountText.setText(recommendPlayer.getLong("onlinenum", 0L) + "人");
		}
	}

	public void destroy() {
		handler.removeCallbacks(countdownTask);
	}

	public JsonWrapper getData() {
		return data;
	}

	private void bindViews(View v) {
		coverImage = (RoundImageView) ViewFinder.findView(v, R.id.img_player_cover);
		coverImage.setType(RoundImageView.TYPE_ROUND);
		coverImage.setBorderRadius(5, 3);
		nameText = (TextView) ViewFinder.findView(v, R.id.tv_player_name);
		audienceCountText = (TextView) ViewFinder.findView(v, R.id.tv_audience_count);
		timerProgress = (ProgressBar) ViewFinder.findView(v, R.id.pb_show_timer);
		timerProgress.setMax(500);
	}

	private void createCountdownTask() {
		countdownTask = new CountdownRunnable(this);
	}

	/**
	 * Removing any pending tick first keeps only one tick chain per view when loadData is called
	 * again.
	 */
	private void startCountdown() {
		handler.removeCallbacks(countdownTask);
		handler.postDelayed(countdownTask, 50);
	}

	final void notifyTimeout() {
		if (timeoutListener != null) {
			timeoutListener.onTimeout(this);
		}
	}
}

/*
 * Covers the player with a state icon, optional text and an optional blurred backdrop, picked from
 * the current state, the network flag, the blur flag and the state text. Each setter stores its
 * value and re-renders through setState. While a delayed change is pending, the setter skips the
 * render, and the stored value is used when that change fires. A positive delay schedules the
 * change and cancels the earlier pending one, so the last request wins.
 */
package com.cyvolio.tdlive.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.tdlive.sdk.R;

public class PlayStateView extends FrameLayout {
	/**
	 * State codes for setState; any other value leaves the icon as it was.
	 */
	public static final int PLAY_STATE_NONE = 0;
	public static final int PLAY_STATE_EMPTY = 1;
	public static final int PLAY_STATE_LOADING = 2;
	public static final int PLAY_STATE_LEAVE = 3;

	private ImageView stateView;
	private ImageView blurBackground;
	private TextView stateText;

	private int state;
	private boolean blurEnabled;
	private boolean networkDisconnected;
	private CharSequence stateTextValue;

	public PlayStateView(Context context) {
		super(context);
		initView(context);
	}

	public PlayStateView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public PlayStateView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	@SuppressLint("NewApi")
	public PlayStateView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);

		initView(context);
	}

	private void initView(Context context) {
		// Inflating in every constructor makes the child lookups work however the view is created.
		inflate(context, R.layout.xllive_view_play_state, this);
		blurBackground = (ImageView) findViewById(R.id.blur_bkg);
		stateView = (ImageView) findViewById(R.id.state_view);
		stateText = (TextView) findViewById(R.id.state_text_view);
	}

	public void enableBlur(boolean enable) {
		blurEnabled = enable;
		if(pendingTask == null)
			setState(state);
	}

	public void setNetworkConnect(boolean connect) {
		networkDisconnected = !connect;
		if(pendingTask == null)
			setState(state);
	}

	public void setStateText(CharSequence txt){
		stateTextValue = txt;
		if(pendingTask == null)
			setState(state);
	}

	public void setState(int newState) {
		setState(newState, 0);
	}

	int pendingState;
	private Runnable pendingTask;
	public void setState(int newState, int delay) {
		// Cancels any earlier delayed change before acting, whether this call is immediate or
		// delayed.
		removeCallbacks(pendingTask);
		pendingTask = null;
		if(delay <= 0) {
			state = newState;
			stateText.setText(stateTextValue);
			// A lost network overrides every state with the no-network icon, though the blur and
			// text below still follow the state.
			if(networkDisconnected) {
				stateView.setVisibility(View.VISIBLE);
				stateView.setImageResource(R.drawable.xllive_play_state_no_net);
			} else if (state == PLAY_STATE_NONE) {
				stateView.setVisibility(View.GONE);
			} else if (state == PLAY_STATE_LOADING) {
				// The loading drawable is set first and then started as an AnimationDrawable.
				stateView.setVisibility(View.VISIBLE);
				stateView.setImageResource(R.drawable.xllive_play_state_loading);
				((AnimationDrawable)stateView.getDrawable()).start();
			} else if(state == PLAY_STATE_EMPTY) {
				stateView.setVisibility(View.VISIBLE);
				stateView.setImageResource(R.drawable.xllive_play_state_empty);
			} else if(state == PLAY_STATE_LEAVE){
				stateView.setVisibility(View.VISIBLE);
				stateView.setImageResource(R.drawable.xllive_play_state_leave);
			}
			if (blurEnabled && (state != PLAY_STATE_NONE)) {
				blurBackground.setVisibility(View.VISIBLE);
			} else {
				blurBackground.setVisibility(View.GONE);
			}

			if (state == PLAY_STATE_NONE) {
				stateText.setVisibility(View.GONE);
			} else if(stateTextValue != null && stateTextValue.length() > 0) {
				stateText.setVisibility(View.VISIBLE);
			} else {
				stateText.setVisibility(View.GONE);
			}
		} else {
			// The target goes in a field that the task reads when it runs; each newer delayed call
			// replaces both.
			pendingState = newState;
			postDelayed(pendingTask = new Runnable() {
				@Override
				public void run() {
					setState(pendingState);
				}
			}, delay);
		}
	}
}

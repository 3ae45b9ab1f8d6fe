/*
 * Shows one daily mission as a gift icon plus a text line holding the mission name and either a
 * message or a "progress/max" count. The layout is inflated lazily. The constructors inflate it
 * only in the editor preview, and at runtime the first setter call inflates it through
 * refreshView. Every setter stores its own value and then redraws the whole view from all stored
 * fields, so values set earlier still show after later calls.
 */
package com.cyvolio.tdlive.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.tdlive.base.ViewFinder;
import com.cyvolio.tdlive.sdk.R;
import com.cyvolio.tdlive.util.ImageLoader;

public class DayTaskView extends FrameLayout {

	private ImageView iconImage;
	private TextView progressText;

	private String missionName;
	private int max;
	private int progress;
	private String giftImageUrl;
	/**
	 * When this is non-empty it replaces the progress count in the text, whatever progress and max
	 * are.
	 */
	private String message;

	public DayTaskView(Context context) {
		super(context);
		setupViews(context, false);
	}

	public DayTaskView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupViews(context, false);
	}

	public DayTaskView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setupViews(context, false);
	}

	@SuppressLint("NewApi")
	public DayTaskView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);
		setupViews(context, false);
	}

	/**
	 * With force false, which is what every constructor passes, inflation happens only in edit
	 * mode, so real instances start with no children. With force true it always inflates. In the
	 * preview the view is made visible so the layout can be seen.
	 */
	private void setupViews(Context context, boolean force) {
		if (force || isInEditMode()) {
			inflate(context, R.layout.xllive_view_day_task, this);
			iconImage = ViewFinder.find(this, R.id.image);
			progressText = ViewFinder.find(this, R.id.progress);
			if (isInEditMode()) {
				setVisibility(VISIBLE);
			}
		}
	}

	public void setMissionName(String missionName) {
		this.missionName = missionName;
		refreshView();
	}

	public void setMax(int max) {
		this.max = max;
		refreshView();
	}

	public void setProgress(int progress) {
		this.progress = progress;
		refreshView();
	}

	public void setGiftImage(String url) {
		this.giftImageUrl = url;
		refreshView();
	}

	public void setMessage(String message) {
		this.message = message;
		refreshView();
	}

	/**
	 * Updates the displayed mission text and gift image, inflating the layout on first use.
	 */
	private void refreshView() {
		// A null iconImage means the layout has not been inflated yet. Inflating here guarantees
		// that progressText and iconImage are non-null for the steps below.
		if (iconImage == null) {
			setupViews(getContext(), true);
		}
		if (!TextUtils.isEmpty(message)) {
			progressText.setVisibility(VISIBLE);
			progressText.setText(missionName + "\n" + message);
		} else if (progress == 0 && max == 0){
			progressText.setVisibility(GONE);
		} else {
			progressText.setVisibility(VISIBLE);
			progressText.setText(missionName + "\n" + progress + "/" + max);
		}
		// The gift image is requested again on every setter call with the current URL, even when
		// only the text changed.
		ImageLoader.getInstance(getContext()).display(iconImage, giftImageUrl);
	}
}

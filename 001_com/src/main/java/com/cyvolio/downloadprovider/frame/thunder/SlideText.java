/*
 * Cycles through a list of strings one at a time in a TextSwitcher, sliding each new line up while
 * sliding is active. slideToNext shows the next string and re-posts the slide message four seconds
 * later, wrapping to the first string after the last. animState decides whether the slide
 * animations are attached: only state 2 attaches them, and stopSlide moves state 2 to 1, drops the
 * animations and cancels the pending message. slideToNext reads the list while holding the list's
 * own lock.
 */
package com.cyvolio.downloadprovider.frame.thunder;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.cyvolio.downloadprovider.R;

import java.util.ArrayList;
import java.util.List;

public class SlideText extends TextSwitcher implements ViewSwitcher.ViewFactory {
	/**
	 * wrapToStart makes the next slide show index 0 instead of advancing; it is cleared once used.
	 */
	List<String> texts;
	boolean wrapToStart;
	int currentIndex;

	private Animation inAnimation;
	private Animation outAnimation;

	/**
	 * Set to -1 at construction and to 1 by stopSlide; 2 means sliding with animations.
	 */
	private int animState;

	private int textIndexUnused;

	private Context context;

	public SlideText(Context context, AttributeSet attrs) {
		super(context, attrs);

        texts = new ArrayList<String>();
        wrapToStart = false;
        currentIndex = 0;
        animState = -1;
        textIndexUnused = 0;

		this.context = context;
		setFactory(this);

		inAnimation = AnimationUtils.loadAnimation(this.context, R.anim.slide_scroll_up_in);
		outAnimation = AnimationUtils.loadAnimation(this.context, R.anim.slide_scroll_up_out);
		// animState is -1 here, so the switcher starts without animations.
		updateAnimations();
	}

	final void stopSlide()
    {
        // Does nothing unless sliding, so repeated calls have no further effect.
        if(animState == 2)
        {
            animState = 1;
            updateAnimations();
            handler.removeMessages(64289527);
        }
	}
	
	/**
	 * Posts and cancels the delayed slide message used by stopSlide and slideToNext.
	 */
	Handler handler = new SlideTextHandler(this);

	// Shows the next text and schedules the following one; with fewer than two texts it stops sliding.
	static void slideToNext(SlideText slideText) {
		int next = 0;
		synchronized (slideText.texts) {
			if (slideText.texts.size() <= 0) {
				slideText.stopSlide();
			} else if (slideText.texts.size() < 2) {
				// A single text is shown without animation and without rescheduling; the loop
				// joins up to three texts, each followed by two spaces, which with one text is
				// just that text plus the spaces.
				slideText.stopSlide();
				String joined;
				synchronized (slideText.texts) {
					joined = "";
					int index = 0;
					for (int count = 0; index < slideText.texts.size() && count < 3; count++, index++) {
						joined = joined + slideText.texts.get(index) + "  ";
					}
				}
				slideText.setCurrentText(joined);
			} else {
				if (slideText.wrapToStart) {
					slideText.currentIndex = 0;
					slideText.wrapToStart = false;
				} else {
					// At the last index next stays 0, so the index wraps: with 3 texts, index 2
					// goes to 0 and index 0 goes to 1.
					if (slideText.currentIndex < slideText.texts.size() - 1) {
						next = slideText.currentIndex + 1;
						slideText.currentIndex = next;
					}
					slideText.currentIndex = next;
				}
				slideText.setText(slideText.texts.get(slideText.currentIndex));
				// Any pending slide message is removed before posting, so at most one stays queued
				// from here.
				slideText.handler.removeMessages(64289527);
				slideText.handler.sendEmptyMessageDelayed(64289527, 4000L);
			}
		}
	}
	
    private void updateAnimations() {
		if (animState == 2) {
			setInAnimation(inAnimation);
			setOutAnimation(outAnimation);
		} else {
			setInAnimation(null);
			setOutAnimation(null);
		}
	}

	@Override
	public View makeView() {
		LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

		TextView textView = new TextView(context);
		textView.setLayoutParams(params);
        textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		textView.setSingleLine();
		textView.setIncludeFontPadding(false);
        // Single-line, ellipsized, half-transparent white text with a dark shadow, left-aligned
        // and vertically centered.
        textView.setShadowLayer(2, 0, 2, 0x80000000);
		textView.setTextColor(0x80FFFFFF);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
		textView.setEllipsize(TextUtils.TruncateAt.END);

		return textView;
	}
}

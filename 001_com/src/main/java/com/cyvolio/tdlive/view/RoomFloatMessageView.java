/*
 * Floating room notice that slides a one-line message across its parent for a red packet or
 * treasure box event. At runtime, layout inflation is deferred to the first show(); at
 * construction it happens only in the editor preview. Each show fills in the message, starts the
 * view just past the parent's right edge and animates it left. A completed slide hides the view as
 * INVISIBLE, while a cancelled one leaves it where it is.
 */
package com.cyvolio.tdlive.view;

import android.animation.Animator;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.tdlive.control.RoundImageView;
import com.cyvolio.tdlive.sdk.R;
import com.cyvolio.tdlive.util.StringUtils;
import com.cyvolio.tdlive.util.ImageLoader;

public class RoomFloatMessageView extends FrameLayout implements Animator.AnimatorListener {

	/**
	 * The only type values show() accepts; any other value returns early.
	 */
	public static final int MSG_TYPE_REDPACKAGE = 0, MSG_TYPE_GIFTBOX = 1;
	private ImageView redPackageImage;
	private TextView messageText;
	private RoundImageView headImage;
	private RoundImageView gradeImage;
	private View avatarLayout, textInfoLayout;
	private boolean animationCancelled;

	public RoomFloatMessageView(Context context) {
		super(context);
		ensureInflated(false);
	}

	public RoomFloatMessageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		ensureInflated(false);
	}

	public RoomFloatMessageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		ensureInflated(false);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public RoomFloatMessageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		ensureInflated(false);
	}

	/**
	 * Inflates once, when forced or in the editor. Every call also resets visibility, so at
	 * runtime the view is GONE until show() makes it visible again.
	 */
	private void ensureInflated(boolean inflate) {
		if (redPackageImage == null && (inflate || isInEditMode())) {
			inflate(getContext(), R.layout.xllive_view_room_float_msg, this);
			redPackageImage = (ImageView) findViewById(R.id.ivRedPackageImage);
			messageText = (TextView) findViewById(R.id.tvMsg);
			headImage = (RoundImageView) findViewById(R.id.head_image);
			gradeImage = (RoundImageView) findViewById(R.id.experience_grade_image);
			avatarLayout = findViewById(R.id.lvAvatar);
			textInfoLayout = findViewById(R.id.lvTextInfo);
		}
		setVisibility(isInEditMode() ? View.VISIBLE : View.GONE);
	}

	public boolean isShowing() {
		return getVisibility() == VISIBLE;
	}

	public void show(int type, String headImageUrl, String gradeImageUrl, String nick, String content) {
		ensureInflated(true);

		final String contentText;
		if (type == MSG_TYPE_REDPACKAGE) {
			contentText = content != null ? content : "房间出现红包";
			textInfoLayout.setBackgroundResource(R.drawable.xllive_red_package_msg_bkg);
			redPackageImage.setVisibility(View.VISIBLE);
			avatarLayout.setVisibility(View.GONE);
		} else if (type == MSG_TYPE_GIFTBOX) {
			contentText = content != null ? content : "房间出现宝箱";
			textInfoLayout.setBackgroundResource(R.drawable.xllive_treasure_game_msg_bkg);
			redPackageImage.setVisibility(View.GONE);
			avatarLayout.setVisibility(View.VISIBLE);
			ImageLoader.get(getContext()).display(headImage, headImageUrl, ImageLoader.placeholder(getContext(), R.drawable.xllive_avatar_default));
			ImageLoader.get(getContext()).display(gradeImage, gradeImageUrl, ImageLoader.placeholder(getContext(), R.drawable.xllive_user_grade_zero));
		} else {
			// An unknown type returns here after ensureInflated has already set the view GONE.
			return;
		}
		// The nick, cut by StringUtils.truncate to 14, and the content are joined into one HTML
		// string: the nick in color #00edff, the content in white.
		messageText.setText(Html.fromHtml("<font color='#00edff'>" + StringUtils.truncate(nick, 14) + "</font>"
				+ "<font color='#ffffff'>" + contentText + "</font>"));
		// If the view has no parent, the failure lands in the catch before setVisibility, so
		// nothing appears. With a 1080 px wide parent, the slide runs linearly from 1080 to -540
		// over 10 seconds.
		try {
			View parent = ((View) getParent());
			setTranslationX(parent.getWidth());
			setVisibility(VISIBLE);
			animate().setInterpolator(new LinearInterpolator()).translationX(0 - parent.getWidth() / 2).setDuration(10000).setListener(this).start();
		} catch (Throwable e) {
		}
	}

	@Override
	public void onAnimationStart(Animator animation) {
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// For a cancelled slide, onAnimationCancel runs before onAnimationEnd. The flag skips
		// hiding once and is then reset for the next animation.
		if (animationCancelled) {
			animationCancelled = false;
			return;
		}
		setVisibility(INVISIBLE);
	}

	@Override
	public void onAnimationCancel(Animator animation) {
		animationCancelled = true;
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}

}

/*
 * Shows one marquee banner inside its parent. show() fills an avatar, icons and HTML-coloured text
 * from a MarqueeMessage.ConfigInfo and paints a rounded background. It then slides the view from
 * the parent's right edge towards the left over ten seconds. The view starts hidden (GONE) outside
 * edit mode and inflates its layout on the first show() call. When the slide ends, the listener
 * hides it again (INVISIBLE), so isShowing() tells whether a banner is still on screen.
 */
package com.cyvolio.tdlive.view;

import android.animation.Animator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.tdlive.control.RoundImageView;
import com.cyvolio.tdlive.im.MarqueeMessage;
import com.cyvolio.tdlive.sdk.R;
import com.cyvolio.tdlive.util.ImageLoader;
import com.cyvolio.tdlive.util.StringUtils;

public class RoomMarqueeFloatMessageView extends FrameLayout implements Animator.AnimatorListener {
	
	private static final String TAG = RoomMarqueeFloatMessageView.class.getSimpleName();
	private ImageView typeIcon;
	private TextView msgText;
	private TextView optText;
	private ImageView speakerIcon;
	private View contentLayout;
	private RoundImageView avatarView;
	
	@TargetApi(21)
	public RoomMarqueeFloatMessageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		ensureInflated(false);
	}
	public RoomMarqueeFloatMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		ensureInflated(false);
	}
	public RoomMarqueeFloatMessageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		ensureInflated(false);
	}
	public RoomMarqueeFloatMessageView(Context context) {
		super(context);
		ensureInflated(false);
	}
	
	/**
	 * Inflates only once, while msgText is still null, and only when show() forces it or in the
	 * layout editor. Constructors pass false, so a view created at runtime stays empty until
	 * shown. Visibility is reset on every call, so show() must set VISIBLE itself after calling
	 * this.
	 */
	private void ensureInflated(boolean force) {
		if (msgText == null && (force || isInEditMode())) {
			inflate(getContext(), R.layout.xllive_view_room_marqueefloat_msg, this);
			typeIcon = (ImageView) findViewById(R.id.img_typeicon);
			msgText = (TextView) findViewById(R.id.tv_msg);
			optText = (TextView) findViewById(R.id.tv_opt);
			avatarView = (RoundImageView) findViewById(R.id.head_image);
			speakerIcon = (ImageView) findViewById(R.id.img_speakericon);
			contentLayout = findViewById(R.id.lvTextInfo);
		}
		setVisibility(isInEditMode() ? View.VISIBLE : View.GONE);
	}

	public boolean isShowing() {
		return getVisibility() == View.VISIBLE;
	}

	public void show(String avatar, String nickname, MarqueeMessage.ConfigInfo configInfo) {
		ensureInflated(true);
		int backgroundColor = 0;
		// parseColor throws on a null or malformed bgcolor; the catch falls back to a fixed orange
		// instead.
		try {
			backgroundColor = Color.parseColor(configInfo.bgcolor);
		} catch (Exception e) {
			backgroundColor = Color.parseColor("#fe663b");
		}

		GradientDrawable gd = new GradientDrawable();
		gd.setColor(backgroundColor); // bg color

		// The radius is in raw pixels, not dp.
		gd.setCornerRadius(50);
		contentLayout.setBackgroundDrawable(gd);

		// The avatar is made visible first because an earlier call with avatar_enable 0 may have
		// hidden it. A value of 0 shows only the message and 2 shows the config's own image. Any
		// other value shows the sender's avatar and puts the nickname in yellow before the
		// message, shortened by StringUtils.ellipsize with 14.
		avatarView.setVisibility(VISIBLE);
		if (configInfo.avatar_enable == 0) {
			avatarView.setVisibility(GONE);
			msgText.setText(Html.fromHtml("<font color='#ffffff'>" + configInfo.msgtxt + "</font>"));
		} else if (configInfo.avatar_enable == 2) {
			ImageLoader.getInstance(getContext()).load(avatarView, configInfo.configimg, ImageLoader.placeholder(getContext(), R.drawable.xllive_avatar_default));
			msgText.setText(Html.fromHtml("<font color='#ffffff'>" + configInfo.msgtxt + "</font>"));
		} else {
			msgText.setText(Html.fromHtml("<font color='#ffea00'>" + StringUtils.ellipsize(nickname, 14) + "</font><font color='#ffffff'>" + configInfo.msgtxt + "</font>"));
			ImageLoader.getInstance(getContext()).load(avatarView, avatar, ImageLoader.placeholder(getContext(), R.drawable.xllive_avatar_default));
		}
		
		if(!TextUtils.isEmpty(configInfo.speakericon)){
			ImageLoader.getInstance(getContext()).load(speakerIcon, configInfo.speakericon, ImageLoader.placeholder(getContext(), R.drawable.ic_speaker));
		}
		ImageLoader.getInstance(getContext()).load(typeIcon, configInfo.typeicon,
				ImageLoader.placeholder(getContext(), R.drawable.xllive_user_grade_zero));
		optText.setText(configInfo.opttxt);
		
		// Starts at the parent's width and moves linearly to minus half of it; e.g. a 1080px
		// parent gives 1080 to -540 over 10000 ms. With no View parent the exception is thrown
		// before the view is made visible and is swallowed, so nothing is shown.
		try {
			View parentView = (View) getParent();
			this.setTranslationX(parentView.getWidth());
			setVisibility(View.VISIBLE);
			animate().setInterpolator(new LinearInterpolator())
	        	.translationX(0 - parentView.getWidth()/2)
	        	.setDuration(10000)
	        	.setListener(this).start();
		} catch (Throwable e) {
		}
	}
	@Override
	public void onAnimationStart(Animator animation) {
	}
	@Override
	public void onAnimationEnd(Animator animation) {
		setVisibility(View.INVISIBLE);
	}
	@Override
	public void onAnimationCancel(Animator animation) {
	}
	@Override
	public void onAnimationRepeat(Animator animation) {
	}
}

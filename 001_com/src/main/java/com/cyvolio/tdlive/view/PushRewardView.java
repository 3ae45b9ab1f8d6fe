/*
 * Plays a one-shot reward announcement. show loads the gift picture and message, makes the view
 * visible, and starts a rotating light plus four delayed property animations. It then posts the
 * box frame animation at 360 ms and the gift's flight toward a point near the bottom-right corner
 * at 4000 ms. The view starts hidden; only onFinishInflate hides it. Animator sets are built on
 * first use and reused later, and the flight target is fixed at inflate time from the screen size.
 */
package com.cyvolio.tdlive.view;

import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.tdlive.base.ViewFinder;
import com.cyvolio.tdlive.sdk.R;
import com.cyvolio.tdlive.util.DisplayUtils;
import com.cyvolio.tdlive.util.ImageLoader;

public class PushRewardView extends FrameLayout {

	private ImageView rewardBoxImage;
	
	/**
	 * Package-private so PlayRewardBoxRunnable can start it; the box image's background must be an
	 * AnimationDrawable, or the cast in onFinishInflate fails.
	 */
	AnimationDrawable rewardBoxAnimation;

	private ImageView rotateLightImage;
	
	private ImageView giftImage;
	
	private TextView giftInfoText;
	
	private float flyTargetX;
	
	private float flyTargetY;

	public PushRewardView(Context context) {
		super(context);
	}

	public PushRewardView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PushRewardView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		
		rewardBoxImage = (ImageView) ViewFinder.findView(this, R.id.reward_box_ani);
		rewardBoxAnimation = (AnimationDrawable) rewardBoxImage.getBackground();
		
		rotateLightImage = (ImageView) ViewFinder.findView(this, R.id.rotate_light_ani);
        // One full turn about the light's centre over 10 s, started in show.
        rotateAnimation = new RotateAnimation(0.0f, 360.0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
        		RotateAnimation.RELATIVE_TO_SELF, 0.5f);  
		rotateAnimation.setDuration(10000);
        
		giftImage = (ImageView) ViewFinder.findView(this, R.id.gift_image);
		
		giftInfoText = (TextView) ViewFinder.findView(this, R.id.gift_info_tv);
		
		setVisibility(View.GONE);
		
		// Example: on a 1080 x 1920 screen at density 3, the target is (1080 - 246, 1920 - 135) =
		// (834, 1785).
		flyTargetX = DisplayUtils.getScreenSize(getContext()).x - DisplayUtils.dip2px(getContext(), 82);
		flyTargetY = DisplayUtils.getScreenSize(getContext()).y - DisplayUtils.dip2px(getContext(), 45);
	}

	public void show(String imageUrl, String giftName, int count) {
		ImageLoader.with(getContext()).load(giftImage, imageUrl);
		
		String info = "恭喜你获得" + count + "个" + giftName;
		giftInfoText.setText(info);
		
		initAnimators();
		
		// Clears the X offset a previous flight left behind; the scale animator's keyframes set
		// alpha, scale and Y again.
		giftImage.setTranslationX(0);
		setVisibility(View.VISIBLE);
		rotateLightImage.startAnimation(rotateAnimation);
		
		// Timeline from show: box 0 to 1160 ms, gift scale 920 to 1320 ms, light fade 1000 to 3340
		// ms, text 1600 to 3800 ms, and the flight from 4000 ms.
		boxAnimatorSet.start();
		rotateLightAnimatorSet.start();
		giftScaleAnimatorSet.start();
		giftInfoAnimatorSet.start();
		
		// The box frames start at 360 ms, while the box alpha is still rising.
		postDelayed(new PlayRewardBoxRunnable(this), 360);
		
		postDelayed(new FlyToCornerRunnable(this), 4000);
	}

	private AnimatorSet boxAnimatorSet;
	
	private RotateAnimation rotateAnimation;

	private AnimatorSet rotateLightAnimatorSet;

	private AnimatorSet giftScaleAnimatorSet;
	
	private AnimatorSet giftInfoAnimatorSet;
	
	/**
	 * Each set is created only once, so later calls reuse the same targets and timings.
	 */
	private void initAnimators() {
		if (boxAnimatorSet == null) {
			boxAnimatorSet = new AnimatorSet();
			
			// Box alpha rises over the first 36% of 1160 ms (about 418 ms), holds until 90% (about
			// 1044 ms) and fades out by 1160 ms.
			PropertyValuesHolder alpha = PropertyValuesHolder.ofKeyframe("alpha", Keyframe.ofFloat(0, 0),
		            Keyframe.ofFloat(360f / 1000,1), Keyframe.ofFloat(0.9f, 1), Keyframe.ofFloat(1, 0));
			
			ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(rewardBoxImage, alpha);
			
			boxAnimatorSet.play(objectAnimator);
			boxAnimatorSet.setDuration(1160);
		}
		
		if (rotateLightAnimatorSet == null) {
			rotateLightAnimatorSet = new AnimatorSet();
			
			PropertyValuesHolder alpha = PropertyValuesHolder.ofKeyframe("alpha", Keyframe.ofFloat(0, 0),
		            Keyframe.ofFloat(0.093457945f,1), Keyframe.ofFloat(0.8317757f, 1), Keyframe.ofFloat(1, 0));
			
			ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(rotateLightImage, alpha);
			
			rotateLightAnimatorSet.play(objectAnimator);
			rotateLightAnimatorSet.setDuration(2340).setStartDelay(1000);
		}
		
		if (giftScaleAnimatorSet == null) {
			giftScaleAnimatorSet = new AnimatorSet();

			PropertyValuesHolder alpha = PropertyValuesHolder.ofKeyframe("alpha", Keyframe.ofFloat(0, 0),
		            Keyframe.ofFloat(7f / 10,1), Keyframe.ofFloat(1, 1));
			
			// The gift grows from scale 11 to a peak of 25 at 70% of 400 ms (280 ms) and settles
			// at 21, while its Y offset goes from -50 to 20 and back to 0.
			PropertyValuesHolder scaleX = PropertyValuesHolder.ofKeyframe("scaleX", Keyframe.ofFloat(0, 11),
		            Keyframe.ofFloat(7f / 10,25), Keyframe.ofFloat(1, 21));
			
			PropertyValuesHolder scaleY = PropertyValuesHolder.ofKeyframe("scaleY", Keyframe.ofFloat(0, 11),
		            Keyframe.ofFloat(7f / 10,25), Keyframe.ofFloat(1, 21));
			
			PropertyValuesHolder translationY = PropertyValuesHolder.ofKeyframe("translationY", Keyframe.ofFloat(0, -50),
		            Keyframe.ofFloat(7f / 10, 20), Keyframe.ofFloat(1, 0));
			
			ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(giftImage, alpha, scaleX, scaleY, translationY);
			
			giftScaleAnimatorSet.play(objectAnimator);
			giftScaleAnimatorSet.setDuration(400).setStartDelay(920);
		}
		
		if (giftInfoAnimatorSet == null) {
			giftInfoAnimatorSet = new AnimatorSet();
			
			// The text fades in over its first 200 ms, holds until 1800 ms and fades out over the
			// last 400 ms.
			PropertyValuesHolder alpha = PropertyValuesHolder.ofKeyframe("alpha", Keyframe.ofFloat(0, 0),
		            Keyframe.ofFloat(200f / 2200,1), Keyframe.ofFloat(1800f / 2200, 1), Keyframe.ofFloat(1, 0));
			
			ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(giftInfoText, alpha);
			
			giftInfoAnimatorSet.play(objectAnimator);
			giftInfoAnimatorSet.setDuration(2200).setStartDelay(1600);
		}
	}
	
	private AnimatorSet flyAnimatorSet;
	
	/**
	 * Package-private so FlyToCornerRunnable can call it 4000 ms after show.
	 */
	final void flyToCorner() {
		if (flyAnimatorSet == null) {
			flyAnimatorSet = new AnimatorSet();
			
			PropertyValuesHolder alpha = PropertyValuesHolder.ofKeyframe("alpha", Keyframe.ofFloat(0, 1),
		            Keyframe.ofFloat(1f, 0));
			
			PropertyValuesHolder scaleX = PropertyValuesHolder.ofKeyframe("scaleX", Keyframe.ofFloat(0, 21),
		            Keyframe.ofFloat(1, 8));
			
			PropertyValuesHolder scaleY = PropertyValuesHolder.ofKeyframe("scaleY", Keyframe.ofFloat(0, 21),
		            Keyframe.ofFloat(1, 8));
			
			// End offsets come from the gift's left and top on the first call only, and later
			// calls replay the same distances. Example: a target X of 834 with the gift's left at
			// 400 gives 434 px. Scale goes from 21 to 8 and alpha from 1 to 0 over 360 ms.
			PropertyValuesHolder translationX = PropertyValuesHolder.ofKeyframe("translationX", Keyframe.ofFloat(0, 0),
		            Keyframe.ofFloat(1, flyTargetX - giftImage.getLeft()));
			
			PropertyValuesHolder translationY = PropertyValuesHolder.ofKeyframe("translationY", Keyframe.ofFloat(0, 0),
		            Keyframe.ofFloat(1, flyTargetY - giftImage.getTop()));
			
			ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(giftImage, alpha, scaleX, scaleY, translationX, translationY);
			
			flyAnimatorSet.play(objectAnimator);
			flyAnimatorSet.setDuration(360);
		}
		
		flyAnimatorSet.start();
	}
}

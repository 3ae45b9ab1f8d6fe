/*
 * Plays bottom-anchored entrance animations for props in a room, driven by InRoomBar through the
 * InRoomListener callbacks. onStart maps the message's prop to an id, sets the bottom margin and
 * stops any running player. If resources are ready, it then starts the player registered for that
 * id; otherwise it starts a FallbackAni that only waits. Each real player adds its own ImageView
 * and drives a FrameAnimator. When a player ends, it calls onStop(null) and then cb.onFinish(),
 * which hides this view and removes the child. The players share the outer fields currentAni, cb,
 * clickListener and detached.
 */
package com.cyvolio.tdlive.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;

import com.cyvolio.tdlive.PropTypes;
import com.cyvolio.tdlive.im.InRoomMessage;
import com.cyvolio.tdlive.util.DisplayUtil;
import com.cyvolio.tdlive.util.ImageLoader;
import com.cyvolio.tdlive.util.ImageLoader.ImageLoadInfo;
import com.cyvolio.tdlive.util.ImageLoader.ImageLoadListener;
import com.cyvolio.tdlive.util.UserResources;
import com.cyvolio.tdlive.util.ViewUtil;
import com.cyvolio.tdlive.util.XLog;

import java.util.HashMap;
import java.util.Map;

/**
 * 房间内的座驾等动画背景
 */
public class InRoomAniView extends FrameLayout implements InRoomBar.InRoomListener {
	/**
	 * Players keyed by prop id (6, 8, 4 and 7), built once per view in initAnimations and reused
	 * for later messages. FallbackAni instances are created fresh each time and never stored here.
	 */
	private Map<Integer, AniPlayer> aniMap = new HashMap<Integer, AniPlayer>();
	/**
	 * The player now running, or null. onStart, onStop and onDestroy all call stop2 on it before
	 * clearing it, so a new start first tears down the previous player's view.
	 */
	private AniPlayer currentAni;

	public InRoomAniView(Context context) {
		super(context);
		initAnimations();
	}
	
	public InRoomAniView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAnimations();
	}
	
	public InRoomAniView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initAnimations();
	}
	
	@TargetApi(21)
	public InRoomAniView(Context context, AttributeSet attrs,
			int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initAnimations();
	}
	
	private View.OnClickListener clickListener;
	
	/**
	 * Does not register a listener on this layout itself. It only stores a wrapper that each
	 * player attaches to its own ImageView in start, and the wrapper reports this view rather than
	 * the child. Players read the field when they start, so set it before onStart.
	 */
	@Override
	public void setOnClickListener(final View.OnClickListener li){
		clickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(li != null){
					li.onClick(InRoomAniView.this);
				}
			}
		};
	}
	
	/**
	 * Heights are a numerator and denominator applied to the screen width. On a 1080-pixel-wide
	 * screen the motor gets 1080*460/750 = 662 pixels. The fourth argument is the pause after the
	 * last frame before finishing.
	 */
	private void initAnimations() {
		XLog.d("InRoomAni", "create new ani view");
		aniMap.put(6, new MotorAni(6, 460, 750, 250, UserResources.getInstance().resolvePath("motor", null, true)));
		aniMap.put(8, new HorseAni(8, 710, 750, 100, UserResources.getInstance().resolvePath("horse", null, true)));
		aniMap.put(4, new CarAni(4, 740, 750, 250, UserResources.getInstance().resolvePath("car", null, true)));
		aniMap.put(7, new CnmAni());
	}
	
	/**
	 * Uses getPath, not resolvePath. An id without a branch leaves path null and reports no
	 * resource, which sends it to FallbackAni.
	 */
	private boolean hasResource(int propId) {
		String path = null;
		if (propId == 6) {
			path = UserResources.getInstance().getPath("motor", null);
		} else if (propId == 8) {
			path = UserResources.getInstance().getPath("horse", null);
		} else if (propId == 7) {
			path = UserResources.getInstance().getPath("cnm/frame", null);
		} else if (propId == 4) {
			path = UserResources.getInstance().getPath("car", null);
		}
		return !TextUtils.isEmpty(path);
	}
	
	InRoomBar.InRoomBarCallback cb;
	
	@Override
	public void onStart(InRoomMessage msg, InRoomBar.InRoomBarCallback cb2) {
		this.cb = cb2;
		// A prop that maps to -1 is ignored entirely, and any running player is left alone.
		int propId = PropTypes.PropId.fromProp(msg.prop);
		if (propId != -1) {
			int marginBottom = 0;
			// Ids 8 and 4 sit flush with the bottom; all other ids are raised by 40 dp.
			if (propId != 8 && propId != 4)
				marginBottom = (int) DisplayUtil.dip2px(getContext(), 40);
			// The cast requires the parent to be a RelativeLayout; any other parent type throws
			// ClassCastException here.
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) getLayoutParams();
			lp.bottomMargin = marginBottom;
			setLayoutParams(lp);
			if (currentAni != null) {
				XLog.w("InRoomAni", "current is not null.");
				currentAni.stop2();
				currentAni = null;
			}
			XLog.d("InRoomAni", "onStart rid = " + propId + ", msg = " + msg);
			if (UserResources.getInstance().isReady() && hasResource(propId)) {
				// If resources are ready but no player is registered for the id, currentAni stays
				// null, nothing plays and visibility is left unchanged.
				currentAni = aniMap.get(propId);
				if (currentAni != null) {
					setVisibility(View.VISIBLE);
					currentAni.start();
				}
			} else {
				XLog.d("InRoomAni", "resource not ready");
				// The fallback shows nothing and never changes visibility. It only makes sure
				// cb.onFinish still runs after its delay.
				currentAni = new FallbackAni(propId);
				currentAni.start();
			}
		}
	}

	/**
	 * Every player's own finish path calls this with null, and the bar may call it too. msg is
	 * only logged.
	 */
	public void onStop(InRoomMessage msg) {
		XLog.d("InRoomAni", "onStop msg = " + msg);
		setVisibility(View.GONE);
		if (currentAni != null) {
			currentAni.stop2();
			currentAni = null;
		}
	}

	@Override
	public void onDestroy() {
		setVisibility(View.GONE);
		if (currentAni != null) {
			currentAni.stop2();
			currentAni = null;
		}
	}
	
	/**
	 * -1 means no player is running; it is the same value fromProp gives for an unknown prop.
	 */
	public int getCurPropId() {
		return currentAni != null ? currentAni.getId() : -1;
	}
	
	/**
	 * start attaches a view and begins playback. stop2 undoes that, and may be called before the
	 * player has finished on its own.
	 */
	static interface AniPlayer {
		void start();
		
		void stop2();
		
		int getId();
	}
	
	/**
	 * Placeholder player used when resources are missing; stop2 cancels the posted finish, so it
	 * does not fire after a preemption.
	 */
	class FallbackAni implements AniPlayer {
		private int propId;
		private Handler handler;
		/**
		 * Kept so that stop2 can cancel exactly this posted Runnable.
		 */
		private Runnable finishTask;

		public FallbackAni(int id) {
			propId = id;
		}

		@Override
		public int getId() {
			return propId;
		}

		@Override
		public void start() {
			// 资源未就绪时不播放动画，延时后直接结束
			handler = new Handler();
			// 3000 ms after start, the fallback reports its end the same way the real players do.
			handler.postDelayed(finishTask = new Runnable() {
				
				@Override
				public void run() {
					onStop(null);
					cb.onFinish();
				}
			}, 3000);
		}

		@Override
		public void stop2() {
			// Handles stop2 being called before start, when there is no handler yet.
			if (handler != null) {
				handler.removeCallbacks(finishTask);
			}
		}

	}

	private class HorseAni extends BaseAni {
		
		public HorseAni(int propId, int heightNumerator, int heightDenominator, int delay, String url) {
			super(propId, heightNumerator, heightDenominator, delay, url);
		}

		/**
		 * Overrides the per-frame timing that BaseAni feeds to FrameSource. Frames 7 to 20
		 * inclusive last 180 ms. The constructor's delay still sets only the pause after the last
		 * frame.
		 */
		@Override
		public int getDelay(int i) {
			if (i >= 7 && i <= 20) {
				return 180;
			} else {
				return 120;
			}
		}

	}

	private class MotorAni extends BaseAni {

		public MotorAni(int propId, int heightNumerator, int heightDenominator, int delay, String url) {
			super(propId, heightNumerator, heightDenominator, delay, url);
		}

		/**
		 * Frames 6 to 18 inclusive are held for 200 ms and all others for 130 ms; the finish pause
		 * is still the constructor value.
		 */
		@Override
		public int getDelay(int i) {
			if (i >= 6 && i <= 18) {
				return 200;
			} else {
				return 130;
			}
		}

	}

	private class CarAni extends BaseAni {
		
		public CarAni(int propId, int heightNumerator, int heightDenominator, int delay, String url) {
			super(propId, heightNumerator, heightDenominator, delay, url);
		}

		/**
		 * Frames 4 to 18 inclusive are held for 200 ms and all others for 130 ms.
		 */
		@Override
		public int getDelay(int i) {
			if (i >= 4 && i <= 18) {
				return 200;
			} else {
				return 130;
			}
		}
	}

	/**
	 * Plays in three stages. First a one-shot frame animation runs. Then a back image slides in
	 * from the right. Last, an open image is shown for 400 ms before the player finishes.
	 */
	class CnmAni implements AniPlayer {
		ImageView imageView;

		/**
		 * These field initializers run when initAnimations creates the player, so both URLs are
		 * fixed at view construction time.
		 */
		final String backUrl = "file://" + UserResources.getInstance().getPath("cnm", "/back/back.png");
		final String openUrl = "file://" + UserResources.getInstance().getPath("cnm", "/back/open.png");

		private CnmAni() {

		}

		@Override
		public int getId() {
			return 7;
		}

		@Override
		public void start() {
			XLog.d("InRoomAni", "cnm start");
			imageView = new ImageView(getContext());
			Point sz = DisplayUtil.getScreenSize(getContext());
			// Uses a fixed 340/750 height-to-width ratio. A 1080-pixel-wide screen gives
			// 367200/750 = 489 pixels after integer division.
			final int height = sz.x * 340 / 750;
			LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, height);
			layoutParams.gravity = Gravity.BOTTOM;
			imageView.setLayoutParams(layoutParams);
			imageView.setScaleType(ScaleType.FIT_XY);
			imageView.setOnClickListener(clickListener);
			addView(imageView);
			FrameAnimator animator = new FrameAnimator(getContext(), new FrameSource(
					UserResources.getInstance().resolvePath("cnm", "frame", true), sz.x, height) {

				@Override
				public int getDelay(int i) {
					return 125;
				}
			});
			animator.setFrameListener(new FrameAnimator.FrameListener() {

				@Override
				public void onLoaded(FrameAnimator drawable) {
					// Frames are delivered through a listener, so the view may have left the
					// window by then. In that case the animation is not started.
					if (!detached && drawable != null) {
						ViewUtil.setBackground(imageView, drawable);
						drawable.setOneShot(true);
						drawable.start();
					}
				}

				@Override
				public void onFinished(FrameAnimator drawable) {
					// Clears the frame background before fetching the back image. A failed fetch
					// ends the whole sequence at once.
					imageView.setBackgroundResource(0);
					ImageLoader.getInstance(getContext()).load(backUrl, new ImageLoadListener<View>() {

						@Override
						public void onLoadCompleted(View v, String imageUri, Bitmap bitmap, ImageLoadInfo loadInfo) {
							onImageLoaded(bitmap);
						}

						@Override
						public void onLoadFailed(View v, String imageUri, Drawable badImage) {
							onStop(null);
							cb.onFinish();
						}
					});
				}
			});
			animator.load();
		}

		@Override
		public void stop2() {
			XLog.d("InRoomAni", "cnm stop");
			// Relies on start having run, because imageView is only assigned there.
			Drawable d = imageView.getBackground();
			if (d instanceof AnimationDrawable) {
				((AnimationDrawable) d).stop();
			}
		    imageView.clearAnimation();
			imageView.setImageBitmap(null);
			removeView(imageView);
		}

		final void onImageLoaded(Bitmap bitmap) {
			Drawable d = imageView.getBackground();
			if (d instanceof AnimationDrawable) {
				((AnimationDrawable) d).stop();
			}
			ViewUtil.setBackground(imageView, null);
			imageView.setImageBitmap(bitmap);
			// Shrinks the view from full width to a 225x210 dp box at the bottom right before
			// sliding it in.
			int w = (int) DisplayUtil.dip2px(getContext(), 225);
			int h = (int) DisplayUtil.dip2px(getContext(), 210);
			LayoutParams layoutParams = new LayoutParams(w, h);
			layoutParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
			imageView.setLayoutParams(layoutParams);
			imageView.startAnimation(createSlideAnimation());
		}

		private TranslateAnimation createSlideAnimation() {
			// Moves the image from 100% of its own width to 0 on the x axis. It starts just past
			// its right edge and reaches its laid-out position over 500 ms.
			TranslateAnimation ani = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF,
					0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
			ani.setDuration(500);
			ani.setAnimationListener(new AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					// Swaps to the open image, then finishes 400 ms after the slide ends.
					ImageLoader.getInstance(getContext()).display(imageView, openUrl);
					new Handler().postDelayed(new Runnable() {

						@Override
						public void run() {
							onStop(null);
							cb.onFinish();
						}
					}, 400);
				}
			});
			return ani;
		}

	}

	/**
	 * Shared frame player. It fills the bottom of this layout with an ImageView sized by the width
	 * ratio, plays the frames once, waits delay ms and then finishes.
	 */
	class BaseAni implements AniPlayer {
		private final int propId;
		private final int heightNumerator;
		private final int heightDenominator;
		final int delay;
		ImageView imageView;
		private final String url;

		public BaseAni(int propId, int heightNumerator, int heightDenominator, int delay, String url) {
			this.propId = propId;
			this.heightNumerator = heightNumerator;
			this.heightDenominator = heightDenominator;
			this.delay = delay;
			this.url = url;
		}

		@Override
		public int getId() {
			return propId;
		}

		@Override
		public void start() {
			imageView = new ImageView(getContext());
			Point sz = DisplayUtil.getScreenSize(getContext());
			// Multiplies before dividing to keep precision. Horse at 710/750 on a 1080-pixel-wide
			// screen gives 766800/750 = 1022 pixels.
			final int height = ((sz).x * heightNumerator) / heightDenominator;
			LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, height);
			layoutParams.gravity = Gravity.BOTTOM;
			imageView.setLayoutParams(layoutParams);
			imageView.setOnClickListener(clickListener);
			imageView.setScaleType(ScaleType.FIT_XY);
			addView(imageView);
			FrameAnimator animator = new FrameAnimator(getContext(), new FrameSource(
					url, sz.x, height) {

				@Override
				public int getDelay(int i) {
					return BaseAni.this.getDelay(i);
				}
			});
			animator.setFrameListener(new FrameAnimator.FrameListener() {

				@Override
				public void onLoaded(FrameAnimator drawable) {
					if (!detached && drawable != null) {
						ViewUtil.setBackground(imageView, drawable);
						drawable.setOneShot(true);
						drawable.start();
					}
				}

				@Override
				public void onFinished(FrameAnimator drawable) {
					// The finish is scheduled only when a callback exists. Without cb, the last
					// frame stays and the view remains attached until onStop or onDestroy.
					if(cb != null){
						new Handler().postDelayed(new Runnable() {

							@Override
							public void run() {
								onStop(null);
								cb.onFinish();
							}
						}, delay);
					}
				}
			});
			animator.load();
		}

		@Override
		public void stop2() {
			Drawable d = imageView.getBackground();
			if (d instanceof AnimationDrawable) {
				((AnimationDrawable) d).stop();
			}
			imageView.setBackgroundResource(0);
			removeView(imageView);
		}
		
		/**
		 * By default every frame uses the same value as the post-finish pause; subclasses override
		 * this.
		 */
		public int getDelay(int i) {
			return delay;
		}

	}

	/**
	 * Set by the attach and detach callbacks below, and read by players before they start loaded
	 * frames.
	 */
	boolean detached = false;
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		detached = false;
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		detached = true;
	}
}

/*
 * Animates a sprite's matrix and alpha as an Android Animation, through a queue of keyframe Props
 * played one after another. Tween.get attaches one tween per sprite, and the to and sleep calls
 * append Props. On each frame, getTransformation lays out each Prop's end time at the start of a
 * pass and interpolates the current Prop from the shared baseProp toward its flagged targets. It
 * then folds each finished Prop back into baseProp, so the next Prop starts where the last one
 * ended, and fields whose flag is clear keep baseProp's value. repeat sets how many passes run,
 * the index later passes restart from, and whether passes alternate direction.
 */
package com.cyvolio.tdlive.aniengine;

import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.Transformation;

import java.util.Iterator;
import java.util.LinkedList;

public class Tween extends Animation {

	public static final int INFINITE = -1;
	public static final int RESTART = 1;
	public static final int REVERSE = 2;

	/**
	 * Holds the current resting state. getTransformation overwrites its fields as Props finish, so
	 * it is the start point of every interpolation.
	 */
	private Prop baseProp = Prop.duration(0);

	private int width;
	private int height;
	private int parentWidth;
	private int parentHeight;

	private boolean started;
	private long startTime;

	/**
	 * Number of completed passes. direction is 1 to walk props forward and -1 to walk them
	 * backward.
	 */
	private int iterations;
	private int repeatStart;
	private int repeatCount;
	private int repeatMode;
	private int direction = 1;

	private LinkedList<Prop> props = new LinkedList<Prop>();

	private Tween(Prop baseProp) {
		if (baseProp != null) {
			this.baseProp = baseProp;
		}
		// A startTime of -1 tells the next frame to schedule a new pass. The defaults give one
		// forward pass starting at index 0.
		startTime = -1;
		repeatMode = RESTART;
		repeatCount = 1;
		repeatStart = 0;
		iterations = 0;
	}

	public static Tween get(Sprite sprite) {
		return get(sprite, null);
	}

	/**
	 * Reuses the sprite's current Tween, so repeated get calls chain onto one queue and baseProp
	 * is then ignored. An animation of another type is replaced, and a null sprite yields an
	 * unattached tween.
	 */
	public static Tween get(Sprite sprite, Prop baseProp) {
		Tween tween = null;
		if (sprite != null) {
			try {
				tween = (Tween) sprite.getAnimation();
				if (tween == null) {
					tween = new Tween(baseProp);
					sprite.setAnimation(tween);
				}
			} catch (ClassCastException e) {
				tween = new Tween(baseProp);
				sprite.setAnimation(tween);
			}
		} else {
			tween = new Tween(baseProp);
		}
		return tween;
	}

	/**
	 * count may be INFINITE. On passes after the first, Props before index from are skipped, and
	 * mode REVERSE flips direction after each pass.
	 */
	public Tween repeat(int from, int count, int mode) {
		this.repeatCount = count;
		this.repeatMode = mode;
		this.repeatStart = from;
		return this;
	}

	public Tween to(Prop prop) {
		props.add(prop);
		return this;
	}

	public Tween sleep(long duration) {
		return sleep(duration, null);
	}

	public Tween sleep(long duration, OnCompleteCallback cb) {
		return to(Prop.duration(duration).complete(cb));
	}

	@Override
	public void initialize(int width, int height, int parentWidth, int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		this.width = width;
		this.height = height;
		this.parentWidth = parentWidth;
		this.parentHeight = parentHeight;
	}

	@Override
	public boolean hasEnded() {
		// With the default repeatCount of 1 the tween ends after one full pass, and INFINITE never
		// ends.
		return !(repeatCount == INFINITE || iterations < repeatCount);
	}

	@Override
	public boolean getTransformation(long currentTime, Transformation me) {
		if (!hasEnded()) {
			// On the first frame only, the matrix is built from baseProp alone, in the same scale,
			// skew, rotate, translate order about the pivot as the per-Prop step below.
			if (!started) {
				started = true;
				float centerX = toPixels(baseProp.pivotX, width);
				float centerY = toPixels(baseProp.pivotY, height);
				float dstx = parseExpression(baseProp.transX, centerX, width, parentWidth);
				float dsty = parseExpression(baseProp.transY, centerY, height, parentHeight);
				me.getMatrix().setScale(baseProp.flipX ? -baseProp.scaleX : baseProp.scaleX,
						baseProp.flipY ? -baseProp.scaleY : baseProp.scaleY, centerX, centerY);
				me.getMatrix().postSkew(baseProp.skewX, baseProp.skewY, centerX, centerY);
				me.getMatrix().postRotate(baseProp.rotation, centerX, centerY);
				me.getMatrix().postTranslate(dstx, dsty);
				me.setAlpha(baseProp.alpha);
			}

			Iterator<Prop> iterator = null;
			int i = 0;
			if (direction < 0) {
				i = props.size() - 1;
				iterator = props.descendingIterator();
			} else {
				i = 0;
				iterator = props.iterator();
			}

			// At the start of each pass, end times are stacked from the current frame: durations
			// 300 and 500 at time 1000 give end times 1300 and 1800. On later passes only Props at
			// index repeatStart or beyond get a new slot.
			if (startTime == -1) {
				startTime = currentTime;
				while (iterator.hasNext()) {
					Prop prop = iterator.next();
					if (iterations > 0 && iterator.hasNext()) {
						if (direction < 0) {
							prop = iterator.next();
							i += direction;
						} else {
							if (i == repeatStart) {
								prop = iterator.next();
								i += direction;
							}
						}
					}

					if (iterations <= 0 || i >= repeatStart) {
						startTime += prop.duration;
						prop.startTime = startTime;
					}
					i += direction;
				}

				// The iterator was used up by scheduling, so it is recreated for the playback
				// walk.
				if (direction < 0) {
					i = props.size() - 1;
					iterator = props.descendingIterator();
				} else {
					i = 0;
					iterator = props.iterator();
				}
			}

			// Every frame walks the pass from its first Prop. Finished Props are folded into
			// baseProp again, and the active one returns early.
			while (iterator.hasNext()) {
				Prop prop = iterator.next();
				if (iterations > 0 && i < repeatStart) {
					i += direction;
					continue;
				}

				i += direction;
				// prop.startTime holds the end time, so elapsed counts from the Prop's start. At
				// time 1500 with end 1800 and duration 500, elapsed is 200 and progress is 0.4.
				if (currentTime <= prop.startTime) {
					long elapsed = prop.duration - (prop.startTime - currentTime);
					float progress = computeProgress(elapsed, prop.duration);
					float rfraction = prop.easeRotation.getInterpolation(progress);
					float xfraction = prop.easeX.getInterpolation(progress);
					float yfraction = prop.easeY.getInterpolation(progress);

					float dstpx = toPixels((prop.flags & Prop.PIVOT_MASK) != 0 ? prop.pivotX : baseProp.pivotX, width);
					float dstpy = toPixels((prop.flags & Prop.PIVOT_MASK) != 0 ? prop.pivotY : baseProp.pivotY, height);

					boolean dstfx = (prop.flags & Prop.FLIP_MASK) != 0 ? prop.flipX : baseProp.flipX;
					boolean dstfy = (prop.flags & Prop.FLIP_MASK) != 0 ? prop.flipY : baseProp.flipY;

					float dstsx = baseProp.scaleX
							+ (((prop.flags & Prop.SCALE_MASK) != 0 ? prop.scaleX : baseProp.scaleX) - baseProp.scaleX) * xfraction;
					float dstsy = baseProp.scaleY
							+ (((prop.flags & Prop.SCALE_MASK) != 0 ? prop.scaleY : baseProp.scaleY) - baseProp.scaleY) * yfraction;

					float dstkx = baseProp.skewX
							+ (((prop.flags & Prop.SKEW_MASK) != 0 ? prop.skewX : baseProp.skewX) - baseProp.skewX) * xfraction;
					float dstky = baseProp.skewY
							+ (((prop.flags & Prop.SKEW_MASK) != 0 ? prop.skewY : baseProp.skewY) - baseProp.skewY) * yfraction;

					float dstx = parseExpression(baseProp.transX, dstpx, width, parentWidth);
					dstx += (parseExpression((prop.flags & Prop.TRANS_MASK) != 0 ? prop.transX : baseProp.transX, dstpx, width, parentWidth) - dstx)
							* xfraction;

					float dsty = parseExpression(baseProp.transY, dstpy, height, parentHeight);
					dsty += (parseExpression((prop.flags & Prop.TRANS_MASK) != 0 ? prop.transY : baseProp.transY, dstpy, height, parentHeight) - dsty)
							* yfraction;

					float dstr = baseProp.rotation
							+ (((prop.flags & Prop.ROTATE_MASK) != 0 ? prop.rotation : baseProp.rotation) - baseProp.rotation) * rfraction;

					// Alpha follows the easeRotation curve, not easeX or easeY.
					float dsta = baseProp.alpha
							+ (((prop.flags & Prop.ALPHA_MASK) != 0 ? prop.alpha : baseProp.alpha) - baseProp.alpha) * rfraction;

					me.getMatrix().setScale(dstfx ? -dstsx : dstsx, dstfy ? -dstsy : dstsy, dstpx, dstpy);
					me.getMatrix().postSkew(dstkx, dstky, dstpx, dstpy);
					me.getMatrix().postRotate(dstr, dstpx, dstpy);
					me.getMatrix().postTranslate(dstx, dsty);
					me.setAlpha(dsta);
					// At exactly the end time the final values are applied and the walk continues,
					// so the Prop is folded in on that same frame.
					if (currentTime < prop.startTime) {
						return true;
					}
				}

				// Reached once the Prop's end time is reached or past, making its flagged targets
				// the base for later Props.
				if ((prop.flags & Prop.FLIP_MASK) != 0) {
					baseProp.flipX = prop.flipX;
					baseProp.flipY = prop.flipY;
				}

				if ((prop.flags & Prop.PIVOT_MASK) != 0) {
					baseProp.pivotX = prop.pivotX;
					baseProp.pivotY = prop.pivotY;
				}

				if ((prop.flags & Prop.SCALE_MASK) != 0) {
					baseProp.scaleX = prop.scaleX;
					baseProp.scaleY = prop.scaleY;
				}

				if ((prop.flags & Prop.SKEW_MASK) != 0) {
					baseProp.skewX = prop.skewX;
					baseProp.skewY = prop.skewY;
				}

				if ((prop.flags & Prop.TRANS_MASK) != 0) {
					baseProp.transX = prop.transX;
					baseProp.transY = prop.transY;
				}

				if ((prop.flags & Prop.ROTATE_MASK) != 0) {
					baseProp.rotation = prop.rotation;
				}

				if ((prop.flags & Prop.ALPHA_MASK) != 0) {
					baseProp.alpha = prop.alpha;
				}

				// This runs on every frame after the Prop ends. The wrapper added by complete lets
				// the user callback run only on the first of those calls.
				if (prop.callback != null) {
					prop.callback.onCompleted(prop);
				}
			}

			// All Props are done, so the next frame schedules a new pass, and REVERSE makes it
			// walk the list from the other end.
			startTime = -1;
			iterations += 1;
			if (repeatMode == REVERSE) {
				direction = 0 - direction;
			}
		}
		return true;
	}

	private float toPixels(float origin, int size) {
		// Values within -1..1 are fractions of size and larger ones are pixels, so 0.5 of width
		// 200 is 100 while 30 stays 30.
		return Math.abs(origin) <= 1 ? (origin * size) : origin;
	}

	// Sums signed terms such as "10", "50%" (of size) or "50%p" (of parentSize, relative to origin).
	private float parseExpression(String expression, float origin, int size, int parentSize) {
		// A null expression, as in a baseProp never given a translation, throws inside the try and
		// yields 0. A bad number returns the sum of the terms read so far. "50%p-10" with
		// parentSize 400 and origin 20 gives (200 - 20) - 10 = 170. A leading '-' adds an empty
		// term of 0 and then negates the term that follows.
		float result = 0;
		try {
			char oper = '+';
			StringBuilder builder = new StringBuilder();
			int index = 0;
			while (index < expression.length()) {
				char ch = expression.charAt(index);
				if (ch == '+' || ch == '-' || index == expression.length() - 1) {
					if (index == expression.length() - 1 && (ch != '+' && ch != '-')) {
						builder.append(ch);
					}
					float tmpx = 0;
					String tmpstr = builder.toString();
					if (tmpstr.length() > 0) {
						if (tmpstr.endsWith("%p")) {
							tmpx = Float.valueOf(tmpstr.substring(0, tmpstr.length() - 2)).floatValue() / 100 * parentSize - origin;
						} else if (tmpstr.endsWith("%")) {
							tmpx = Float.valueOf(tmpstr.substring(0, tmpstr.length() - 1)).floatValue() / 100 * size;
						} else {
							tmpx = Float.valueOf(tmpstr).floatValue();
						}
					}
					result += (tmpx * (oper == '+' ? 1 : -1));
					builder = new StringBuilder();
					oper = ch;
				} else {
					builder.append(ch);
				}
				index += 1;
			}
		} catch (Throwable e) {
		}
		return result;
	}

	private float computeProgress(long elapsed, long total) {
		// Clamps the fraction into 0..1, so elapsed -100 of 500 gives 0 and 250 of 500 gives 0.5.
		return Math.max(Math.min((float) elapsed / (float) total, 1), 0);
	}

	public static interface OnCompleteCallback {
		public void onCompleted(Prop prop);
	}

	/**
	 * The first onCompleted call sets completed, and later calls return early, as they do when the
	 * wrapped callback is null.
	 */
	static class OnCompleteCallbackWrapper implements OnCompleteCallback {
		boolean completed;
		OnCompleteCallback callback;

		OnCompleteCallbackWrapper(OnCompleteCallback callback) {
			this.callback = callback;
		}

		public void onCompleted(Prop prop) {
			if (callback == null || completed)
				return;
			completed = true;
			callback.onCompleted(prop);
		}
	}

	/**
	 * A keyframe. Each builder method stores a target and sets its flag bit, and the constructor
	 * starts with scale and alpha at 1, no flags, and Ease.none for all three curves.
	 */
	public static class Prop {

		public static final int SCALE_MASK = 0x1;
		public static final int ALPHA_MASK = 0x2;
		public static final int TRANS_MASK = 0x4;
		public static final int SKEW_MASK = 0x8;
		public static final int ROTATE_MASK = 0x10;
		public static final int PIVOT_MASK = 0x20;
		public static final int FLIP_MASK = 0x40;

		Interpolator easeX;
		Interpolator easeY;
		Interpolator easeRotation;

		long duration;

		/**
		 * Set during scheduling to the absolute time this Prop ends, not the time it begins.
		 */
		long startTime;

		float scaleX;
		float scaleY;
		float rotation;

		float skewX;
		float skewY;

		float pivotX;
		float pivotY;

		String transX;
		String transY;

		float alpha;

		boolean flipX;
		boolean flipY;

		/**
		 * Bitmask of the *_MASK bits. A clear bit means getTransformation uses baseProp's value
		 * for that field instead of this Prop's.
		 */
		int flags;

		OnCompleteCallback callback;

		private Prop(long duration) {
			this.duration = duration;
			this.flags = 0;
			this.scaleX = 1;
			this.scaleY = 1;
			this.alpha = 1;
			this.easeX = Ease.none;
			this.easeY = Ease.none;
			this.easeRotation = Ease.none;
		}

		public Prop easeY(Interpolator easeY) {
			this.easeY = easeY;
			return this;
		}

		public Prop easeX(Interpolator easeX) {
			this.easeX = easeX;
			return this;
		}

		public Prop ease(Interpolator ease) {
			this.easeX = this.easeY = this.easeRotation = ease;
			return this;
		}

		public Prop alpha(float alpha) {
			this.alpha = alpha;
			flags |= ALPHA_MASK;
			return this;
		}

		public Prop rotate(float rotation) {
			this.rotation = rotation;
			flags |= ROTATE_MASK;
			return this;
		}

		public Prop skew(float sx, float sy) {
			this.skewX = sx;
			this.skewY = sy;
			flags |= SKEW_MASK;
			return this;
		}

		public Prop scale(float scaleX, float scaleY) {
			this.scaleX = scaleX;
			this.scaleY = scaleY;
			flags |= SCALE_MASK;
			return this;
		}

		public Prop flip(boolean flipX, boolean flipY) {
			this.flipX = flipX;
			this.flipY = flipY;
			flags |= FLIP_MASK;
			return this;
		}

		public Prop trans(float transx, float transy) {
			// Numbers are stored as strings, so 10f becomes "10.0" and parseExpression reads it
			// back as plain pixels.
			return trans(String.valueOf(transx), String.valueOf(transy));
		}

		public Prop trans(String transx, String transy) {
			this.transX = transx;
			this.transY = transy;
			flags |= TRANS_MASK;
			return this;
		}

		public Prop pivot(float x, float y) {
			this.pivotX = x;
			this.pivotY = y;
			flags |= PIVOT_MASK;
			return this;
		}

		public Prop complete(OnCompleteCallback callback) {
			this.callback = new OnCompleteCallbackWrapper(callback);
			return this;
		}

		public static Prop duration(long duration) {
			return new Prop(duration);
		}

	}

}

/*
 * Implements a sliding drawer container in which a content view slides right by slideRange to
 * reveal a menu beneath it, with a shadow drawn along the content's left edge. In BOTH mode, a
 * three-child layout (menu, mask image, content) also moves the menu at a linear rate and darkens
 * the mask in proportion to the menu's offset. onInterceptTouchEvent sorts each gesture into
 * touchState, and onTouchEvent then drags the views and, on release, calls open or close. Those
 * methods start Scrollers whose positions computeScroll applies on each frame, and computeScroll
 * settles state to OPEN or CLOSE where the content comes to rest.
 */
package com.cyvolio.downloadprovider.app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.Scroller;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.util.DensityUtil;
import com.cyvolio.downloadprovider.common.DeviceUtil;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.frame.BaseFragment;

public class SlideLayout extends ViewGroup {
	/**
	 * Child 0 of a three-child layout; in BOTH mode its scrollX runs from 0 (fully shown) up to
	 * slideBarSlideWidth (shifted left, its resting place while closed).
	 */
	private View leftView;
	/**
	 * Child 1; its background is black, with an alpha that follows the menu offset.
	 */
	private ImageView maskView;
	/**
	 * The sliding content: scrollX 0 is closed and -slideRange is fully open, since a negative
	 * scroll shows it shifted right.
	 */
	private View slideView;
	/**
	 * When set, onInterceptTouchEvent only takes a gesture if isIntercept() returns true.
	 */
	private BaseFragment fragment;
	public final void setFragment(BaseFragment fragment){
		this.fragment=fragment;
	}
	/**
	 * Animates the content to -slideRange and returns true, or returns false when there is no
	 * content view or it is already there. Duration scales with distance, with the full range
	 * taking 400 ms: with slideRange 600 and scrollX -300, dx is -300 and the duration is 200 ms.
	 * slideRange must be nonzero.
	 */
	public final boolean open() {
		boolean needsInvalidate = false;
		if (!ensureSlideView()) {
			return needsInvalidate;
		}
		int currX = slideView.getScrollX();
		if (currX != (-slideRange)) {
			int toX = -slideRange;
			int dx = toX - currX;
			int duration = (Math.abs(dx) * 400) / slideRange;
			scroller.startScroll(currX, 0, dx, 0, duration);
			// In BOTH mode the menu slides back toward offset 0 at a linear rate, by the full
			// slide width when starting from CLOSE and otherwise by its current offset; the full
			// width takes 212 ms.
			if (slideMode == SlideMode.BOTH && (currX = leftView.getScrollX()) > 0) {
				dx = (state == SlideState.CLOSE) ? this.slideBarSlideWidth : currX;
				startLinearScroll(currX, -dx, (212 * dx) / this.slideBarSlideWidth);
				new StringBuilder("open currX:").append(currX).append(" remain:").append(dx);
			}
			needsInvalidate = true;
			invalidate();
			state = SlideState.OPENING;
		}
		return needsInvalidate;
	}
	public final boolean isOpening() {
		return state == SlideState.OPENING;
	}

	public final boolean isOpened() {
		return state == SlideState.OPEN;
	}

	public final boolean isClosed() {
		return state == SlideState.CLOSE;
	}

	/**
	 * Hides the shadow until the animation ends or a touch arrives, and clears layoutSearched so
	 * the next intercepted gesture searches the content tree for a ScrollLayout again.
	 */
	public final void closeWithoutShadow() {
		shadowHidden = true;
		layoutSearched = false;
		close();
	}

	/**
	 * Mirror of open: animates the content back to scrollX 0 over at most 400 ms and sets CLOSING;
	 * returns false when nothing needs to move.
	 */
	private boolean close() {
		boolean needsInvalidate = false;
		if (!ensureSlideView()) {
			return needsInvalidate;
		}
		int currX = slideView.getScrollX();
		if (currX != 0) {
			int toX = 0;
			int dx = toX - currX;
			int duration = (Math.abs(dx) * 400) / slideRange;
			//开始关闭时滚动效果
			scroller.startScroll(currX, 0, dx, toX, duration);
			// The menu moves only while its offset lies in [0, slideBarSlideWidth). From OPEN it
			// travels the full width. Otherwise it travels the width minus the offset, so a menu
			// already at 10 with width 100 moves 90.
			if (slideMode == SlideMode.BOTH && (currX = leftView.getScrollX()) >= 0 && currX < this.slideBarSlideWidth) {
				int remain;
				if (state == SlideState.OPEN) {
					remain = this.slideBarSlideWidth;
				} else {
					remain = this.slideBarSlideWidth - currX;
				}
				startLinearScroll(currX, remain, (212 * remain) / this.slideBarSlideWidth);
				new StringBuilder("close currX:").append(currX).append(" remain:").append(remain);
			}
			needsInvalidate = true;
			invalidate();
			state = SlideState.CLOSING;
		}
		return needsInvalidate;
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		// The shadow spans shadowWidth pixels just left of the content's left edge, which sits at
		// -scrollX; with scrollX -300 and a 60 px shadow it covers x 240 to 300. The height comes
		// from the first draw, and the drawable is loaded on first use.
		if (!shadowHidden && ensureSlideView()) {
			int shadowX = -slideView.getScrollX();
			if (shadowHeight == 0) {
				shadowHeight = getHeight();
			}
			if (shadowDrawable == null) {
				shadowDrawable = getResources().getDrawable(R.drawable.shadow_left);
			}
			shadowDrawable.setBounds(shadowX - shadowWidth, 0, shadowX, shadowHeight);
			shadowDrawable.draw(canvas);
		}
	}

	private boolean ensureSlideView() {
		// Returns true if slideView is already known; otherwise it adopts child 1, but only when
		// there are exactly two children. Every animation and drag path stops when this is false.
		return slideView != null || (getChildCount() == 2 && (slideView = getChildAt(1)) != null);
	}
	
	@Override
	public void computeScroll() {
		// While the main scroller runs, each frame copies its position to the content and, in BOTH
		// mode, advances the menu's linear scroller and recomputes the mask alpha; postInvalidate
		// keeps the frames coming.
		if (scroller.computeScrollOffset()) {
			if (ensureSlideView()) {
				int currX = scroller.getCurrX();
				slideView.scrollTo(currX, scroller.getCurrY());
				if (slideMode == SlideMode.BOTH && linearScroller != null && linearScroller.computeScrollOffset()) {
					int linearCurrX = linearScroller.getCurrX();
					leftView.scrollTo(linearCurrX, 0);
					new StringBuilder("compute  viewX:").append(leftView.getScrollX()).append(" to:").append(linearCurrX);
					updateAlpha(leftView.getScrollX(), this.slideBarSlideWidth);
				}
				postInvalidate();
			}
			notifyScrollProgress();
		} else {
			// After the scroller stops, the shadow is shown again and state settles from where the
			// content actually rests, so an animation stopped elsewhere by a touch leaves state as
			// it was.
			shadowHidden = false;
			if (((state == SlideState.OPEN || state == SlideState.CLOSING) && ensureSlideView()
					&& slideView.getScrollX() == 0)) {
				// Settled closed: in BOTH mode the menu goes back to its hidden offset and the
				// mask to alpha 223, the same value updateAlpha gives at the full slide width.
				state = SlideState.CLOSE;
				if (listener != null) {
					SlideListener current = listener;
				}
				lastSettledState = state;
				if (slideMode == SlideMode.BOTH) {
					linearScroller = null;
					resetContentPosition();
					setMaskAlpha(223);
				}
			} else if (((state == SlideState.CLOSE || state == SlideState.OPENING) && ensureSlideView()
					&& slideView.getScrollX() == (-slideRange))) {
				state = SlideState.OPEN;
				if (listener != null) {
					SlideListener current = listener;
				}
				lastSettledState = state;
				if (slideMode == SlideMode.BOTH) {
					linearScroller = null;
				}
			}
			notifyScrollProgress();
		}
	}
	/**
	 * Does nothing without a content view, a scrollCallback or animation support. With p =
	 * |scrollX| / slideRange, after settling closed it computes sin((1 - 0.9p)·π/2), falling from
	 * 1 at p=0 to about 0.16 at p=1; after settling open it computes sin((0.9p + 0.2)·π/2), rising
	 * from about 0.31 to about 0.99.
	 */
	private void notifyScrollProgress() {
		if (!ensureSlideView() || scrollCallback == null || !DeviceUtil.isAnimationSupported()) {
			return;
		}
		float currX = (float) Math.abs(slideView.getScrollX());
		switch (lastSettledState) {
			case CLOSE:
				float sin0=(float)Math.sin((((1.0f - (currX / ((float) slideRange)) * 0.9f) * 3.141592653589793d) / 2.0d));
				ScrollCallback closeCallback = scrollCallback;
				break;
			case OPEN:
				float sin1=(float)Math.sin((((0.9f * (currX / ((float) slideRange))) + 0.2f) * 3.141592653589793d) / 2.0d);
				ScrollCallback openCallback = scrollCallback;
				break;
			default:
				break;
		}
	}
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int childCount = getChildCount();
		if (1073741824 == MeasureSpec.getMode(widthMeasureSpec)) {
			for (int i = 0; i < childCount; i++) {
				getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
			}
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			View child = getChildAt(i);
			if (child.getVisibility() != View.GONE) {
				child.layout(0, 0, r - l, b - t);
			}
		}
		if (childCount == 3) {
			if (leftView == null) {
				leftView = getChildAt(0);
				resetContentPosition();
			} else {
				leftView = getChildAt(0);
			}
			maskView = (ImageView) getChildAt(1);
			slideView = getChildAt(2);
		}
	}
	/**
	 * Scrolling the menu by slideBarSlideWidth shifts it left by that width. Needs leftView to be
	 * set.
	 */
	private void resetContentPosition() {
		if (slideMode == SlideMode.BOTH) {
			leftView.scrollTo(slideBarSlideWidth, 0);
		}
	}
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	public SlideLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		initSizes();
	}

	/**
	 * Starts closed in BOTH mode. barWidth comes from the first SlideLayout attribute and defaults
	 * to 100 px; slideBarSlideWidth is a dimension resource, taken as a positive value.
	 */
	public SlideLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		scrollLayout = null;
		downX = 0.0f;
		downY = 0.0f;
		startX = 0.0f;
		state = SlideState.CLOSE;
		lastSettledState = state;
		shadowHidden = false;
		layoutSearched = false;
		slideMode = SlideMode.BOTH;
		scroller = new Scroller(context, new ScrollInterpolator());
		touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
		setChildrenDrawingCacheEnabled(true);
		setChildrenDrawnWithCacheEnabled(true);
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SlideLayout);
		barWidth = typedArray.getDimensionPixelSize(0, SlideLayout.defaultSlideWidth);
		slideBarSlideWidth = Math.abs(context.getResources().getDimensionPixelSize(R.dimen.slide_bar_slide_width));
		new StringBuilder("init slideBarSlideWidth:").append(slideBarSlideWidth);
		typedArray.recycle();
		initSizes();
	}

	/**
	 * Shifting the alpha into the top byte gives an ARGB black, so 223 yields 0xDF000000. Needs
	 * maskView.
	 */
	private void setMaskAlpha(int alpha) {
	   maskView.setBackgroundColor(alpha<<24);
	}

	/**
	 * Alpha grows linearly with the menu offset up to 223: an offset of 50 with a width of 100
	 * gives 111. openedX must be nonzero.
	 */
	private void updateAlpha(int contentScrollX, int openedX) {
		contentScrollX = Math.abs(contentScrollX);
		int alpha = (com.cyvolio.downloadprovider.app.ui.SlideLayout.maxAlpha * contentScrollX) / openedX;
		new StringBuilder("set alpha contentScrollX:").append(contentScrollX).append(" alpha:").append(Integer.toHexString(alpha));
		setMaskAlpha(alpha);
	}

	/**
	 * The linear scroller is created on first use from the application context; if that context is
	 * unavailable, the menu does not move while the content still does.
	 */
	private void startLinearScroll(int startX, int dx, int duration) {
		if (linearScroller == null) {
			Context appCtx = BrothersApplication.getInstance();
			if (appCtx != null) {
				linearScroller = new Scroller(appCtx, new LinearInterpolator());
			}
		}
		if (linearScroller != null) {
			linearScroller.startScroll(startX, 0, dx, 0, duration);
		}
	}
	/**
	 * Depth-first, pre-order search that returns the first ScrollLayout without looking inside it;
	 * returns null when there is none or group is null.
	 */
	private ScrollLayout findScrollLayout(ViewGroup group) {
		if (group != null) {
			int childCount = group.getChildCount();
			for (int i = 0; i < childCount; i++) {
				View child = group.getChildAt(i);
				if (child instanceof ScrollLayout) {
					return (ScrollLayout) child;
				}
				if (child instanceof ViewGroup) {
					ScrollLayout layout = findScrollLayout((ViewGroup) child);
					if (layout != null) {
						return layout;
					}
				}
			}
		}
		return null;
	}
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		//屏幕事件处理
        int touchAction = ev.getAction();
        float msx = ev.getX();
        float msy = ev.getY();
		switch (touchAction) {
			case MotionEvent.ACTION_DOWN:
				downX = msx;
				downY = msy;
				startX = downX;
				downTime = System.currentTimeMillis();
				// A down during a running animation counts as a drag at once, so the moving panel
				// can be caught. A down on the visible strip of open content (x beyond slideRange)
				// is taken immediately as a tap to close.
				touchState = !scroller.isFinished() ? 1 : 0;
				if (state == SlideState.OPEN && startX > slideRange) {
					touchState = 3;
					return true;
				}
				break;
			case MotionEvent.ACTION_MOVE:
				int diffX = (int) Math.abs(msx - downX);
				int diffY = (int) Math.abs(msy - downY);
				// Vertical movement past the slop becomes state 4, which blocks a later switch to
				// a horizontal drag. Smaller vertical moves over open content become state 2,
				// which onTouchEvent swallows.
				if (diffY > this.touchSlop && diffY > diffX) {
					touchState = 4;
				} else if (touchState != 4 && diffX > this.touchSlop && diffY < diffX) {
					touchState = 1;
				} else if (diffY > diffX && startX > slideRange && state == SlideState.OPEN) {
					touchState = 2;
				}
				break;
			// 1 is ACTION_UP.
			case 1:
			case MotionEvent.ACTION_CANCEL:
				touchState = 0;
				break;
		}
		if (touchState == 0 || touchState == 4) {
			return false;
		}
		boolean intercept = true;
		if (slideView != null) {
			if (!layoutSearched) {
				layoutSearched = true;
				scrollLayout = findScrollLayout((ViewGroup) slideView);
			}
			boolean pagerLeftScroll = true;
			if (scrollLayout != null) {
				// While closed, a pager on page 0 keeps leftward swipes and a pager on any other
				// page keeps every gesture, so only a rightward swipe on its first page opens the
				// drawer.
				if (scrollLayout.getCurrentPage() == 0) {
					if (state == SlideState.CLOSE && msx < downX) {
						pagerLeftScroll = false;
					}
				} else if (state == SlideState.CLOSE) {
					pagerLeftScroll = false;
				}
			}
			if (!pagerLeftScroll) {
				intercept = false;
			}
		}
		if (intercept) {
			boolean businessIntercept = fragment == null || fragment.isIntercept();
			if (businessIntercept) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		shadowHidden = false;
        int touchAction = ev.getAction();
		// Vertical moves over open content are consumed with no effect, and a tap that began on
		// the visible strip of open content closes the drawer on release.
		if (touchState == 2) {
			return true;
		}
		if (touchState == 3 && touchAction == 1) {
			close();
			return true;
		}
		int i;
        float msx = ev.getX();
        switch (touchAction) {
            case MotionEvent.ACTION_DOWN:
                // Stopping the animation leaves the content where the last frame put it, so the
                // drag continues from that point.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                downX = msx;
                break;
            case MotionEvent.ACTION_MOVE:
                // downX moves forward on every event, so i is the step since the last move; a
                // positive value means the finger moved left.
                i = (int) (this.downX - msx);
                this.downX = msx;
                if (ensureSlideView()) {
                    if (i < 0) {
                        if (slideView.getScrollX() > 0 || slideView.getScrollX() <= (-slideRange)) {
                            break;
                        }
                        // Clamped so the content stops at -slideRange: with slideRange 600,
                        // scrollX -590 and i -30, it moves only 10. The menu follows at a fifth of
                        // the step, rounded up (i -30 gives -6), and never goes below offset 0.
                        slideView.scrollBy(Math.max(i, (-slideRange) - slideView.getScrollX()), 0);
                        if (slideMode == SlideMode.BOTH) {
                            i = (int) Math.ceil(0.2f * ((float) i));
                            int currX = leftView.getScrollX();
                            if (currX > 0) {
                                int by = Math.max(i, -currX);
                                new StringBuilder("drag scrollx:").append(currX).append(" remain:").append(currX).append(" sdx:").append(i).append(" by:").append(by);
                                leftView.scrollBy(by, 0);
                                updateAlpha(currX + by, slideBarSlideWidth);
                            }
                        }
                        state = SlideState.OPENING;
                        break;
                    } else if (i <= 0) {
                        break;
                    } else {
                        // When open, a leftward drag closes only if the press began beyond
                        // slideRange. The move is clamped so scrollX stops at 0, and the menu
                        // moves toward its hidden offset at a fifth of the step.
                        if ((state == SlideState.OPEN && (state != SlideState.OPEN || startX <= slideRange))
                                || slideView.getScrollX() >= 0 || slideView.getScrollX() < (-slideRange)) {
                            break;
                        }
                        slideView.scrollBy(Math.min(i, -slideView.getScrollX()), 0);
                        if (slideMode == SlideMode.BOTH) {
                            i = (int) Math.ceil(0.2f * ((float) i));
                            int currX = leftView.getScrollX();
                            if (currX < slideBarSlideWidth) {
                                int by = Math.min(i, slideBarSlideWidth - currX);
                                new StringBuilder("drag scrollx:").append(currX).append(" sDx:").append(i).append(" by:").append(by);
                                leftView.scrollBy(by, 0);
                                updateAlpha(currX, slideBarSlideWidth);
                            }
                        }
                        state = SlideState.CLOSING;
                        break;
                    }
                }
                break;
            case 1:
                if (ensureSlideView()) {
                    i = slideView.getScrollX();
                    // On release, downX holds the last position. A swipe shorter than 300 ms that
                    // covers more than 50 px opens if it went right and closes if it went left.
                    // Otherwise the panel snaps to the nearer end: with slideRange 600, a scrollX
                    // of -250 closes and -350 opens.
                    if (System.currentTimeMillis() - downTime < swipeTimeout && Math.abs(downX - startX) > minFlingDistance) {
                        if (downX > startX) {
                            open();
                        } else {
                            close();
                        }
                    } else if (i > (-slideRange) / 2) {
                        close();
                    } else {
                        open();
                    }
                }
                touchState = 0;
                break;
            case MotionEvent.ACTION_CANCEL:
                touchState = 0;
                break;
        }
        return true;
	}

	private void initSizes() {
		// An open content view leaves barWidth pixels of a screen-wide layout visible: a 1080 px
		// screen with barWidth 100 gives slideRange 980.
		slideRange = DeviceUtil.getScreenWidth() - barWidth;
		shadowWidth = DensityUtil.dipToPx(getContext(), 20.0f);
	}

	private static final int defaultSlideWidth = 100;
	/**
	 * Milliseconds within which a release can count as a fling.
	 */
	private static final long swipeTimeout = 300;
	/**
	 * Pixels a fling must cover.
	 */
	private static final long minFlingDistance = 50;
	private static final float edgeFactor = 0.2f;
	private static final int maxAlpha = 223;
	private static final int alphaFactor = 212;
	private static final int initialOffset = 0;

	private final int scrollDuration = 400;
	private Scroller scroller;
	private Scroller linearScroller;

	private float startX;
	private float downX;
	private float downY;
	private long downTime;
	// 0 idle, 1 horizontal drag, 2 vertical move over the open panel, 3 down outside the open panel, 4 vertical scroll
	private int touchState = 0;
	private int touchSlop;
	/**
	 * Includes the OPENING and CLOSING values; lastSettledState keeps only the last OPEN or CLOSE
	 * reached, which notifyScrollProgress switches on.
	 */
	private SlideState state;
	private SlideState lastSettledState;
	/**
	 * How far the content travels between closed (scrollX 0) and open (-slideRange).
	 */
	private int slideRange;

	private Drawable shadowDrawable;
	private int shadowWidth;
	private int shadowHeight;
	private boolean shadowHidden;
	private boolean layoutSearched;
	private SlideListener listener;
	private ScrollCallback scrollCallback;
	private ScrollLayout scrollLayout;
	private SlideMode slideMode;
	/**
	 * Full travel of the menu in BOTH mode; it must be nonzero because the mask alpha and menu
	 * durations divide by it.
	 */
	private int slideBarSlideWidth;
	private int barWidth;
}

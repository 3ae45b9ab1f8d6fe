/*
 * A horizontal pager whose children are laid out side by side, each measured with the layout's own
 * width, and which scrolls between them. Touch handling runs only while touchEnabled is true.
 * onInterceptTouchEvent claims clearly horizontal drags, and onTouchEvent follows the finger
 * within the content's bounds. On release, snapToScreen starts a one-second Scroller animation
 * that computeScroll advances frame by frame. currentScreen holds the page index and is reapplied
 * on every exact-width measure.
 */
package com.cyvolio.downloadprovider.member.login.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 可横向滚动的ScrollView
 */
public class LoginScrollLayout extends ViewGroup {

	private float lastTouchX;
	private LoginScrollListener listener;
	private Scroller scroller;
	private int currentScreen;
	/**
	 * 0 while idle, 1 while a horizontal drag or a running scroll owns the gesture; a non-zero
	 * value makes onInterceptTouchEvent take the events.
	 */
	private int touchState = 0;
	private int touchSlop;
	private float downX, downY;
	private boolean touchEnabled = false;

	public LoginScrollLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LoginScrollLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		scroller = new Scroller(context);
		currentScreen = 0;
		
		touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
		setChildrenDrawingCacheEnabled(true);
		setChildrenDrawnWithCacheEnabled(true);
	}

	private void snapToScreen(int whichScreen) {
		new StringBuilder("snapToScreen:").append(whichScreen);

		// scroll when the screen changed
		whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
		// The index has been clamped to 0..childCount-1. No animation starts if the page is
		// already in place, so currentScreen changes only together with a started scroll.
		if (getScrollX() != (whichScreen * getWidth())) {
			final int delta = whichScreen * getWidth() - getScrollX();
			// Example: width 480, scrollX 100 and target page 1 give a delta of 380 over 1000 ms.
			scroller.startScroll(getScrollX(), 0, delta, 0, 1000);
			currentScreen = whichScreen;
			new StringBuilder("curScreen: ").append(currentScreen);
			invalidate();
		}
	}

	public void computeScroll() {

		// While the Scroller still runs, its position is copied and another frame is requested;
		// once it finishes, nothing moves.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
	}

	// 横向移动超过阈值时拦截触摸事件
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (!touchEnabled) {
			return super.onInterceptTouchEvent(ev);
		}

		final int action = ev.getAction();
		final float x = ev.getX();
		final float y = ev.getY();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			downX = x;
			lastTouchX = x;
			downY = y;
			// A finger that lands on a page still animating takes over the gesture at once.
			touchState = scroller.isFinished() ? 0 : 1;
			break;
		case MotionEvent.ACTION_MOVE:
			int xDiff = (int) Math.abs(x - lastTouchX);
			// Claims the drag only once horizontal travel exceeds the touch slop and is larger
			// than the vertical travel from the down point. downX is recorded only here, and the
			// release logic in onTouchEvent reads it.
			if (xDiff > touchSlop && Math.abs(y - downY) < Math.abs(x - lastTouchX)) {
				touchState = 1;
			}
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			touchState = 0;
			break;
		}
		return touchState != 0;

	}

	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		final int N = getChildCount();
		int childLeft = 0;
		for (int i = 0; i < N; i++) {
			final View childView = getChildAt(i);
			if (childView.getVisibility() != View.GONE) {
				final int left = childView.getMeasuredWidth();
				// Children go left to right from x 0 at their measured sizes; GONE children take
				// no space.
				childView.layout(childLeft, 0, childLeft + left, childView.getMeasuredHeight());
				childLeft += left;
			}
		}
	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		final int width = MeasureSpec.getSize(widthMeasureSpec);
		final int count = getChildCount();
		if (MeasureSpec.EXACTLY == MeasureSpec.getMode(widthMeasureSpec)) {
			for (int i = 0; i < count; i++) {
				getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
			}
			// Scrolls back to the current page, so a width change keeps the same page in view.
			scrollTo(currentScreen * width, 0);
		}
	}

	public boolean onTouchEvent(MotionEvent event) {
		if (!touchEnabled) {
			return super.onTouchEvent(event);
		}
		final int action = event.getAction();
		final float x = event.getX();

		switch (action) {

		case MotionEvent.ACTION_DOWN:
			if (!scroller.isFinished()) {
				scroller.abortAnimation();
			}
			lastTouchX = x;
			break;
		case MotionEvent.ACTION_MOVE:
			// A positive deltaX means the finger moved left, which scrolls toward later pages.
			// Both directions are clamped so the view never scrolls before 0 or past the last
			// child's right edge.
			int deltaX = (int) (lastTouchX - x);
			lastTouchX = x;
			if (deltaX < 0) {
				if (getScrollX() > 0) {
					scrollBy(Math.max(-getScrollX(), deltaX), 0);
				}
			} else if (deltaX > 0 && getChildCount() > 0) {
				int availableToScroll = getChildAt(getChildCount() - 1).getRight()
						- getScrollX() - getWidth();
				if (availableToScroll > 0) {
					scrollBy(Math.min(availableToScroll, deltaX), 0);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			// A swipe longer than four touch slops moves one page (a slop of 8 needs over 32 px).
			// Otherwise the nearest page is chosen: width 480 and scrollX 250 give (250 + 240) /
			// 480 = 1.
			if (x - downX > touchSlop * 4 && currentScreen > 0) {
				snapToScreen(currentScreen - 1);
			} else if (downX - x > touchSlop * 4 && currentScreen < getChildCount() - 1) {
				snapToScreen(currentScreen + 1);
			} else if (getChildCount() > 0) {
				final int screenWidth = getWidth();
				snapToScreen((getScrollX() + (screenWidth / 2)) / screenWidth);
			}
			touchState = 0;
			break;
		case MotionEvent.ACTION_CANCEL:
			touchState = 0;
			break;
		}
		return true;
	}
}

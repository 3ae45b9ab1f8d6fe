/*
 * A ListView whose header view stretches when the list is pulled down at its top and whose footer
 * view stretches when it is pulled past its end. onTouchEvent scales the finger's travel by 0.23
 * and resizes the header or footer through their AbsListView.LayoutParams. On release it sends
 * message 9 (header) or 10 (footer) to a PollHandler built on this view. computeStep and
 * computeOffsetStep are static helpers that turn a remaining distance into one step using the
 * view's dp-based limits. Touch handling stays plain ListView behavior until a header has been
 * added through addHeaderView.
 */
package com.cyvolio.downloadprovider.frame.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.cyvolio.downloadprovider.util.DensityUtil;

// 可下拉弹出弹回、并有HeaderView的ListView
public class PolledListView extends ListView {

	/**
	 * Header height while the list is at rest; addHeaderView starts a new header at this height
	 * and drags never shrink it below it.
	 */
	int minHeaderHeight = 0;
	/**
	 * Upper bound on how tall a drag can make the header: 30 dp converted to pixels.
	 */
	private int maxHeaderHeight = DensityUtil.dip2px(getContext(), 30.0F);
	int currentHeaderHeight = minHeaderHeight;
	private HeaderListener listener;
	View headerView, footerView;
	private int lastTouchY;
	private int lastMove = 0;
	/**
	 * True from the first downward drag that grew the header until the finger lifts; while set,
	 * footer stretching is blocked and drags keep resizing the header even when it is partly
	 * scrolled off.
	 */
	private boolean isHovering;
	private int scrollThreshold = 70;
	String logTag = this.getClass().getSimpleName();
	int footerHeight;
	AbsListView.LayoutParams headerParams;
	AbsListView.LayoutParams footerParams;

	private int maxFooterHeight = DensityUtil
			.dip2px(getContext(), 60.0F);
	private Handler handler = new PollHandler(this);
	/**
	 * Pixel thresholds for the step helpers: computeOffsetStep reads the inner and outer limits,
	 * and computeStep reads minMoveLimit and footerStepLimit.
	 */
	int innerStepLimit = DensityUtil.dip2px(getContext(), 20.0F);
	int outerStepLimit = DensityUtil.dip2px(getContext(), 40.0F);
	int minMoveLimit = DensityUtil.dip2px(getContext(), 15.0F);
	private int hoverLimit = DensityUtil.dip2px(getContext(), 30.0F);
	int footerStepLimit = DensityUtil.dip2px(getContext(), 60.0F);

	public PolledListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PolledListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	// 根据两个位置的差值计算一次移动的步长，不足一个像素时向上取整
	static int computeStep(PolledListView view, int current, int target) {
		// There are three bands: beyond footerStepLimit the step is the excess over it; between
		// minMoveLimit and footerStepLimit it is a quarter of their gap; otherwise it is a sixth
		// of minMoveLimit, which also covers negative offsets. With limits of 60 and 15 px, offset
		// 100 gives 40, offset 30 gives 11.25 and offset 10 gives 2.5.
		float offset = current - target;
		float step;
		if (offset > view.footerStepLimit) {
			step = offset - view.footerStepLimit;
		} else if (offset > view.minMoveLimit && offset <= view.footerStepLimit) {
			step = (view.footerStepLimit - view.minMoveLimit) / 4.0F;
		} else {
			step = view.minMoveLimit / 6.0F;
		}
		// Rounds a fractional positive step up before truncating, so 11.25 becomes 12 and 2.5
		// becomes 3.
		if (step - (int) step > 0.0F) {
			step += 1.0F;
		}
		new StringBuilder("offset:").append(offset).append(" step:").append(step);
		return (int) step;
	}

	/**
	 * Clears the remembered drag distance and posts message 9; the touch code calls it when a
	 * header drag ends.
	 */
	private void resetPullState() {
		lastMove = 0;
		handler.obtainMessage(9).sendToTarget();
	}

	// 根据剩余距离计算一次移动的步长
	static int computeOffsetStep(PolledListView view, int distance) {
		// Uses the same banding with integer math: with outer 40 and inner 20 px, distance 100
		// gives 60, distance 30 gives 10, and distance 10 gives 20 / 8 = 2, with the fraction
		// dropped.
		int offset = distance + 0;
		int step;
		if (offset > view.outerStepLimit) {
			step = offset - view.outerStepLimit;
		} else if (offset > view.innerStepLimit && offset <= view.outerStepLimit) {
			step = (view.outerStepLimit - view.innerStepLimit) / 2;
		} else {
			step = view.innerStepLimit / 8;
		}
		new StringBuilder("offset:").append(offset).append(" step:").append(step);
		return step;
	}

	/**
	 * Only a different view replaces the header. The old header is removed, and the new one gets
	 * full width at minHeaderHeight, so it stays hidden until dragged. Adding the same view again
	 * does nothing.
	 */
	@Override
	public void addHeaderView(View header) {
		if (headerView == null || headerView != header) {
			removeHeaderView(headerView);
			headerView = header;
			currentHeaderHeight = minHeaderHeight;
			headerParams = new AbsListView.LayoutParams(LayoutParams.FILL_PARENT,
					currentHeaderHeight);
			headerView.setLayoutParams(headerParams);
			super.addHeaderView(headerView);
		}
	}

	@Override
	public boolean removeHeaderView(View v) {
		// Clearing the field before removal turns onTouchEvent back to plain ListView behavior.
		headerView = null;
		return super.removeHeaderView(v);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean ret;
		if (headerView == null) {
			ret = super.onTouchEvent(event);
		} else {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				lastTouchY = (int) event.getY();
				ret = super.onTouchEvent(event);
			} else {
				final int top = headerView.getTop();
				// Vertical travel since ACTION_DOWN, scaled to 23 percent: a 100 px drag gives 23
				// px of header growth.
				int move = (int) (((int) event.getY() - lastTouchY) * 0.23);
				// Bottom edge of the footer, or 0 without one; the footer branch runs only when
				// this is at or below the list's own height.
				int footerTop = footerView == null ? 0 : footerView.getBottom();
				final int height = getHeight();
				// A header top of 0 means the list sits fully at its top, so a downward drag there
				// grows the header.
				if (top == 0) {
					if (event.getAction() == MotionEvent.ACTION_MOVE) {
						if (move > 0
								&& getFirstVisiblePosition() == 0) {// 只在第一个元素可见的时候拖动
							// Caps growth at maxHeaderHeight - minHeaderHeight, so the header
							// never exceeds maxHeaderHeight.
							if (move > maxHeaderHeight - minHeaderHeight) {
								move = maxHeaderHeight - minHeaderHeight;
							}

							currentHeaderHeight = minHeaderHeight + move;
							headerParams.height = currentHeaderHeight;
							headerView.setLayoutParams(headerParams);
							isHovering = true;
						}
						// Stored even for upward moves, so that a later drag with the header
						// partly off screen measures its change from here.
						lastMove = move;
					} else if (event.getAction() == MotionEvent.ACTION_UP
							&& isHovering) {
						resetPullState();
						isHovering = false;
					}
				} else if (top < 0) {
					// The header is partly scrolled off. Release ends an active drag, and while a
					// drag is active each move shifts the height by the change since the last
					// move.
					if (event.getAction() == MotionEvent.ACTION_UP) {
						if (isHovering) {
							resetPullState();
						}
						isHovering = false;
					} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
						if (isHovering) {
							// Example: lastMove 20 and move 12 give delta 8, so the header shrinks
							// by 8 px, clamped between the min and max heights.
							int delta = lastMove - move;
							int newHeight = currentHeaderHeight - delta;
							if (newHeight < minHeaderHeight) {
								newHeight = minHeaderHeight;
							}
							if (newHeight > maxHeaderHeight) {
								newHeight = maxHeaderHeight;
							}

							headerParams.height = newHeight;
							currentHeaderHeight = newHeight;
							String logText = "";
							logText += "up -- headerY:" + top;
							logText += " move:" + move;
							logText += " mLastMove:" + lastMove;
							logText += " mCurrentHeaderHeight:"
									+ currentHeaderHeight;
							logText += " mIsHovering:" + isHovering;
							logText += " height:" + newHeight;

							headerView.setLayoutParams(headerParams);
							lastMove = move;
							// Consuming the move here keeps ListView from scrolling while the
							// header is being resized.
							return true;
						}
					}
				}
				// Footer stretch: the height follows the absolute scaled travel, up to
				// maxFooterHeight (60 dp), and release posts message 10.
				if (footerView != null && getLastVisiblePosition() == (getCount() - 1)
						&& !isHovering && height <= footerTop) {// 最后一个元素可见的时候
					if (event.getAction() == MotionEvent.ACTION_MOVE) {
						int footerMove = Math.abs(move);
						if (footerMove > maxFooterHeight) {
							footerMove = maxFooterHeight;
						}
						footerParams.height = footerMove;
						footerHeight = footerMove;
						footerView.setLayoutParams(footerParams);
					} else if (event.getAction() == MotionEvent.ACTION_UP) {
						handler.obtainMessage(10)
								.sendToTarget();
					}
				}
				ret = super.onTouchEvent(event);
			}
		}
		return ret;
	}

}

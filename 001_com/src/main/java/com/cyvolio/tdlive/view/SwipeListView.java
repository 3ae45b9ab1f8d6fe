/*
 * Lets a row slide left under a drag to expose a second child on its right, then snaps it open or
 * shut on release. Only rows whose view group has exactly two children, and whose first child uses
 * LinearLayout.LayoutParams, can swipe. On touch down the first child is stretched to screen
 * width; drags and short ValueAnimators then change its left margin. itemView and contentParams
 * hold the row picked on the last down event, and inEditMode records that a row has finished
 * opening.
 */
package com.cyvolio.tdlive.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cyvolio.tdlive.util.ContextChecker;

/**
 * ListView with items that swipes to the left to reveal a custom option in the
 * exposed area.
 */

public class SwipeListView extends ListView {

	private int downX;
	private int downY;
	/**
	 * Read straight from the second child's layout params, so that child needs a fixed pixel
	 * width.
	 */
	private int deleteWidth;

	ViewGroup itemView;
	LinearLayout.LayoutParams contentParams;

	boolean inEditMode = false;

	private int screenWidth = ContextChecker.getScreenWidth(getContext());

	public SwipeListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public SwipeListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			return onActionDown(ev);

		case MotionEvent.ACTION_UP:
			return onActionUp(ev);

		case MotionEvent.ACTION_MOVE:
			return onActionMove(ev);

		}

		return super.onTouchEvent(ev);
	}

	private boolean onActionDown(MotionEvent ev) {
		downX = (int) ev.getX();
		downY = (int) ev.getY();

		// A touch while a row is open only closes that row. Returning false on DOWN means the rest
		// of this gesture is not delivered.
		if (inEditMode) {
			closeEditView();
			return false;
		}

		// pointToPosition gives an adapter position; subtracting the first visible position turns
		// it into a child index. A touch outside any row yields a negative index and a null child.
		itemView = (ViewGroup) getChildAt(pointToPosition(downX, downY)
				- getFirstVisiblePosition());
		if (itemView == null || itemView.getChildCount() != 2) {
			return super.onTouchEvent(ev);
		}

		deleteWidth = itemView.getChildAt(1).getLayoutParams().width;

		ViewGroup.LayoutParams tmp = itemView.getChildAt(0).getLayoutParams();
		if (tmp == null || !(tmp instanceof LinearLayout.LayoutParams)) {
			return super.onTouchEvent(ev);
		}

		contentParams = (LinearLayout.LayoutParams) tmp;
		// With the content pinned to the full screen width, the second child sits past the right
		// edge until the margin turns negative.
		contentParams.width = screenWidth;
		itemView.getChildAt(0).setLayoutParams(contentParams);

		return super.onTouchEvent(ev);
	}

	private boolean onActionMove(MotionEvent ev) {
		if (isSwipeDisabled()) {
			return super.onTouchEvent(ev);
		}
		int moveX = (int) ev.getX();
		int moveY = (int) ev.getY();
		// Only mostly horizontal leftward drags move the row, at half the finger distance and
		// clamped to the revealed width. With deleteWidth 200, a 300px drag gives -150, and a
		// 500px drag gives -250, clamped to -200. Horizontal moves are consumed even when
		// rightward, so the list does not scroll.
		if (Math.abs(moveX - downX) > Math.abs(moveY - downY)) {
			if (moveX < downX) {
				int pro = (moveX - downX) / 2;
				if (-pro >= deleteWidth) {
					pro = -deleteWidth;
				}
				contentParams.leftMargin = pro;
				itemView.getChildAt(0).setLayoutParams(contentParams);
			}
			return true;
		}
        
		return super.onTouchEvent(ev);
	}

	private boolean onActionUp(MotionEvent ev) {
		if (isSwipeDisabled()) {
			return super.onTouchEvent(ev);
		}
		// Releasing past half the revealed width opens the row; with deleteWidth 200 a margin of
		// -100 or less opens it. On close, a release that was still a clear left swipe, over 10px
		// and more than twice as wide as tall, is consumed so it is not taken as a click.
		if( -contentParams.leftMargin >= deleteWidth/2 ){
			openEditView();
		}else{
			closeEditView();
			if (downX - ev.getX() > 10
                    && (downX - ev.getX()) / Math.abs(downY - ev.getY()) > 2) {
                return true;
            }
			return super.onTouchEvent(ev);
		}
		return true;
	}

	public void openEditView() {
		if (isSwipeDisabled()) {
			return;
		}
		// Animates the margin from where the drag left it to fully open over 100 ms; inEditMode
		// becomes true only at the end.
		ValueAnimator animator = ValueAnimator.ofInt(contentParams.leftMargin,
				-deleteWidth);
		animator.setDuration(100).start();
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				contentParams.leftMargin = (int) animation.getAnimatedValue();
				itemView.getChildAt(0).setLayoutParams(contentParams);
			}
		});

		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				inEditMode = true;
			}
		});
	}

	public void closeEditView() {
		if (isSwipeDisabled()) {
			return;
		}
		ValueAnimator animator = ValueAnimator.ofInt(contentParams.leftMargin,
				0);
		animator.setDuration(100).start();
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				contentParams.leftMargin = (int) animation.getAnimatedValue();
				itemView.getChildAt(0).setLayoutParams(contentParams);
			}
		});

		animator.addListener(new AnimatorListenerAdapter() {

			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				// Forces the margin to exactly 0 and clears edit mode once the slide back ends.
				contentParams.leftMargin = 0;
				inEditMode = false;
				itemView.getChildAt(0).setLayoutParams(contentParams);
			}
		});

	}
	
	/**
	 * Guards each swipe step against no row having been picked, or a row that lacks two children.
	 */
	private boolean isSwipeDisabled() {
		return itemView == null || contentParams == null
                || itemView.getChildCount() != 2;
	}
	
	public boolean isInEdit(){
		return inEditMode;
	}
}

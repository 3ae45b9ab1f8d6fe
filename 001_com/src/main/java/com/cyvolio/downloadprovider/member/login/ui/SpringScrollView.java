/*
 * A ScrollView with a spring pull at its top. When the content is at the top and the finger drags
 * down, topView moves by one sixth of the drag and bottomView by two sixths. On release, both
 * return with a 200 ms decelerating slide. setTopView must be called before any touch, since
 * onTouchEvent reads topView without a check, and bottomView is laid out without a null check once
 * a pull moves it. Original positions are captured when a gesture starts at the top, or when the
 * top is reached mid-drag.
 */
package com.cyvolio.downloadprovider.member.login.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

import com.cyvolio.downloadprovider.util.AppInfoProvider;

/**
 * 有归位效果ScrollView，两个子View（第一个View和第二个View）可以整体在父容器里包含
 */
public class SpringScrollView extends ScrollView {

	private final String logTag = this.getClass().getSimpleName();
	private View firstChild = null;
	private View topView;
	private View bottomView;
	private Context context;
	private float downY = 0.0f;// 手指按下时的Y值，用于在移动时计算移动距离.如果按下时不能上下滚动则在移动是会重新赋值
	private boolean canStartPull = true;// 从一个完整touch事件来看, 只在按下时判断一次
	private int topOriginalTop = 0, topOriginalBottom, // 保存首次按下时的上下坐标
			topNewTop, topNewBottom, // 用于记录移动时的上下坐标
			bottomOriginalTop = 0, bottomOriginalBottom, // 保存首次按下时的上下坐标
			bottomNewTop, bottomNewBottom; // 用于记录移动时的上下坐标

	private boolean isPulling = false; // 判断一次Touch事件是否为上下边界的回弹
	/**
	 * Set once a pull has actually moved the views; release animates back only when both this and
	 * isPulling are set.
	 */
	private boolean isOverPulled = false;
	private final int pullFactor = 6;// 拉动的阻力因子：拉得越远，阻力越大

	public SpringScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public SpringScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	// 设置第一个View
	public final void setTopView(View topView) {
		this.topView = topView;
	}

	// 设置第二个View
	public final void setBottomView(View bottomView) {
		this.bottomView = bottomView;
	}

	@Override
	public void onFinishInflate() {
		// The first child's height later decides whether an upward drag may scroll at all.
		if (getChildCount() > 0) {
			firstChild = getChildAt(0);
			new StringBuilder("mClild = ").append(firstChild.getHeight());
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// On the first handled event of a gesture, content at the top records the starting
		// positions and the finger's Y; canStartPull is reset only on release.
		if (canStartPull && getScrollY() == 0) {
			topOriginalTop = topView.getTop();
			topOriginalBottom = topView.getBottom();
			downY = ev.getY();
			if (bottomView != null) {
				bottomOriginalTop = bottomView.getTop();
				bottomOriginalBottom = bottomView.getBottom();				
			}
		}

		final int action = ev.getAction();
		switch (action & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN: {
			// isPulling is set only when the finger lands while the content is at the top.
			isPulling = false;			
			if (getScrollY() == 0) {
				downY = ev.getY();
				isPulling = true;
				topOriginalTop = topView.getTop();
				topOriginalBottom = topView.getBottom();
				if (bottomView != null) {
					bottomOriginalTop = bottomView.getTop();
					bottomOriginalBottom = bottomView.getBottom();
				}
			}
			canStartPull = false;			
			break;
		}
		case MotionEvent.ACTION_MOVE: {
			// Example: a 60 px drag moves topView by 10 px and bottomView by 20 px, with integer
			// division dropping remainders.
			int deltaY = (int) (ev.getY() - downY);
			if (deltaY > 0 && isPulling) {// 下拉且在上边界的情况下
	             isOverPulled = true;
	             
	             topNewTop = topOriginalTop + deltaY / pullFactor;
	             topNewBottom = topOriginalBottom + deltaY / pullFactor;
	             topView.layout(topView.getLeft(),            topNewTop,
	                            topView.getRight(),           topNewBottom);
	             
	             bottomNewTop = bottomOriginalTop + deltaY * 2 / pullFactor;
	             bottomNewBottom = bottomOriginalBottom + deltaY * 2 / pullFactor;
	             bottomView.layout(bottomView.getLeft(),          bottomNewTop,
	                            bottomView.getRight(),           bottomNewBottom);
	                 			
			} else if (deltaY > 0 && !isPulling && getScrollY() == 0) {
				// The content has just reached the top during a drag. The pull starts here with
				// deltaY 0, so the views are laid out where they already are, and later moves
				// measure from this point.
				isPulling = true;
				// 移动中到达上边界时重新记录起点
				downY = ev.getY();
				deltaY = 0;
				topOriginalTop = topView.getTop();
				topOriginalBottom = topView.getBottom();
				if (bottomView != null) {
					bottomOriginalTop = bottomView.getTop();
					bottomOriginalBottom = bottomView.getBottom();
				}
				
				isOverPulled = true;

	             topNewTop = topOriginalTop + deltaY / pullFactor;
	             topNewBottom = topOriginalBottom + deltaY / pullFactor;
	             topView.layout(topView.getLeft(),            topNewTop,
	                            topView.getRight(),           topNewBottom);
	             // 拉伸底部布局
	             bottomNewTop = bottomOriginalTop + deltaY * 2/ pullFactor;
	             bottomNewBottom = bottomOriginalBottom + deltaY * 2/ pullFactor;
	             bottomView.layout(bottomView.getLeft(),          bottomNewTop,
	                            bottomView.getRight(),           bottomNewBottom);

			} else if(deltaY <= 0) {
				// An upward drag on content no taller than the screen is swallowed, so nothing
				// scrolls; taller content falls through to normal scrolling.
				boolean isShouldSlide = firstChild != null && firstChild.getHeight() > AppInfoProvider
						.getScreenHeight() ? true : false; 
				if (!isShouldSlide) {
					canStartPull = false;
					isOverPulled = false;
					return true;
				}
			}
			canStartPull = false;
			break;
		}
		case MotionEvent.ACTION_UP:
			// 松手后两个View都回弹到原位
			if (isPulling && isOverPulled) {// 如果有过下拉操作
				isPulling = false;
				isOverPulled = false;

				// Each view is laid back at its original place and animated from its pulled offset
				// to 0, so it appears to slide back; a top offset of 10 px slides up 10 px over
				// 200 ms.
				TranslateAnimation topAnim  = new TranslateAnimation(
	                                             0,                         0,
	                                             topNewTop - topOriginalTop,       0);
				topAnim.setInterpolator(context, android.R.anim.decelerate_interpolator);
				topAnim.setDuration(200);
				
				TranslateAnimation bottomAnim  = new TranslateAnimation(
	                                                 0,                         0,
	                                                 bottomNewTop - bottomOriginalTop,       0);
				bottomAnim.setInterpolator(context, android.R.anim.decelerate_interpolator);
				bottomAnim.setDuration(200);
				
	             topView.startAnimation(       topAnim);
	             topView.layout(        topView.getLeft(),             topOriginalTop,
	            		 				topView.getRight(),       		    topOriginalBottom);

	             bottomView.startAnimation(       bottomAnim);
	             bottomView.layout(        bottomView.getLeft(),             bottomOriginalTop,
	            		   bottomView.getRight(),       	  bottomOriginalBottom);
			} else if (!isOverPulled) {
				// A gesture without a pull ends as a normal ScrollView release, after canStartPull
				// is re-armed.
				isPulling = false;
				isOverPulled = false;
				canStartPull = true;
				return super.onTouchEvent(ev);
			}
			canStartPull = true;        
			break;
		}
		return super.onTouchEvent(ev);
	}

	
}

/*
 * Draws a row of round dots for a ViewPager's pages, with a pill-shaped highlight that slides and
 * stretches between dots during a swipe. setViewPager reads the page count and registers a scroll
 * listener that calls move. move stores position, fraction and direction, then invalidates. onDraw
 * lays the dots out around the view centre and blends the two highlight colours by the scroll
 * fraction.
 */
package com.cyvolio.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class XLViewPagerDialogIndicator extends View {

	private int mSelectedColor;
	private int mUnSelectedColor;

	private Paint mUnSelectedPaint;
	private Paint mSelectedPaint;

	private RectF mRectF;
	private float mPercent;
	private int mPosition;
	private boolean mIsLeft;
	/**
	 * -1 means the size is not read yet; onDraw takes the width and height on its first call only
	 * and keeps them.
	 */
	private int mWidth = -1;
	private int mHeight = -1;
	int mNum;
	float mRadius = 10;
	private float mDistance = 40;
	/**
	 * Amount the leading pill shrinks and the trailing pill grows, set by move.
	 */
	private float mOffset;

	public XLViewPagerDialogIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		mSelectedColor = Color.parseColor("#1aa3ff");
		mUnSelectedColor = 0xffffffff;
		mUnSelectedPaint = new Paint();
		mSelectedPaint = new Paint();
		mSelectedPaint.setStyle(Paint.Style.FILL);
		mSelectedPaint.setColor(mSelectedColor);
		mSelectedPaint.setAntiAlias(true);
		mSelectedPaint.setStrokeWidth(3);

		mUnSelectedPaint.setStyle(Paint.Style.FILL);
		mUnSelectedPaint.setColor(mUnSelectedColor);
		mUnSelectedPaint.setAntiAlias(true);
		mUnSelectedPaint.setStrokeWidth(3);

		mRectF = new RectF();

	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (mNum <= 0) {
			return;
		}

		if (mWidth == -1 && mHeight == -1) {
			mWidth = getWidth();
			mHeight = getHeight();
		}
		// Origin moves to the centre, so slot i sits at x = (i - mNum/2) * mDistance; with 3
		// pages, slots 0..3 sit at -60, -20, 20 and 60.
		canvas.translate(mWidth / 2, mHeight / 2);

		// Blends run opposite ways and swap colours as percent goes from 0 to 1.
		int unSelectedColor = caculateColor(mUnSelectedColor, mSelectedColor,
				mPercent);
		int selectedColor = caculateColor(mSelectedColor, mUnSelectedColor,
				mPercent);

		// Leading pill spans slots mPosition..mPosition+1 and loses mOffset on the right; at
		// position 0 with 3 pages it runs from -70 to -10, or to -30 at offset 20.
		float select_left_first = -mNum * 0.5F * mDistance + mPosition
				* mDistance - mRadius;
		float select_right_first = select_left_first + 2 * mRadius + mDistance
				- mOffset;

		mRectF.set(0, -mRadius, 0, mRadius);

		int leftForRight = mIsLeft ? 1 : 0;
		// Plain dots to the right start two slots past mPosition, or three when mIsLeft is set.
		for (int i = mPosition + 2 + leftForRight; i <= mNum; i++) {
			mRectF.left = -mNum * 0.5F * mDistance + i * mDistance - mRadius;
			mRectF.right = -mNum * 0.5F * mDistance + i * mDistance + mRadius;
			canvas.drawRoundRect(mRectF, mRectF.height() / 2,
					mRectF.height() / 2, mUnSelectedPaint);
		}

		for (int i = mPosition - 1 + leftForRight; i >= 0; i--) {
			mRectF.left = -mNum * 0.5F * mDistance + i * mDistance - mRadius;
			mRectF.right = -mNum * 0.5F * mDistance + i * mDistance + mRadius;

			canvas.drawRoundRect(mRectF, mRectF.height() / 2,
					mRectF.height() / 2, mUnSelectedPaint);
		}

		mRectF.set(select_left_first, -mRadius, select_right_first, mRadius);
		mSelectedPaint.setColor(selectedColor);
		canvas.drawRoundRect(mRectF, mRectF.height() / 2, mRectF.height() / 2,
				mSelectedPaint);
		// The trailing pill's right edge stays at slot mPosition+2 and it grows leftwards, from
		// 10..30 at offset 0 to -10..30 at offset 20.
		if (mPosition < mNum - 1) {
			float select_right_second = -mNum * 0.5F * mDistance
					+ (mPosition + 2) * mDistance + mRadius;
			float select_left_second = select_right_second - 2 * mRadius
					- mOffset;
			mRectF.set(select_left_second, -mRadius, select_right_second,
					mRadius);
			mSelectedPaint.setColor(unSelectedColor);
			canvas.drawRoundRect(mRectF, mRectF.height() / 2,
					mRectF.height() / 2, mSelectedPaint);
		}

	}

	private int caculateColor(int color, int color2, float percent) {
		// Both colours are opaque, so toHexString gives the eight AARRGGBB digits that the fixed
		// substring offsets need.
		int caculateColor = Color.parseColor(caculateColor("#"
				+ Integer.toHexString(color), "#"
				+ Integer.toHexString(color2), percent));
		return caculateColor;
	}

	private String caculateColor(String fromColor, String toColor, float percent) {
		int startA = Integer.parseInt(fromColor.substring(1, 3), 16);
		int startR = Integer.parseInt(fromColor.substring(3, 5), 16);
		int startG = Integer.parseInt(fromColor.substring(5, 7), 16);
		int startB = Integer.parseInt(fromColor.substring(7), 16);

		int endA = Integer.parseInt(toColor.substring(1, 3), 16);
		int endR = Integer.parseInt(toColor.substring(3, 5), 16);
		int endG = Integer.parseInt(toColor.substring(5, 7), 16);
		int endB = Integer.parseInt(toColor.substring(7), 16);
		// Each channel is truncated: 255 to 26 at percent 0.5 gives 140.5, which becomes 140.
		int currentA = (int) (startA + (endA - startA) * percent);
		int currentR = (int) (startR + (endR - startR) * percent);
		int currentG = (int) (startG + (endG - startG) * percent);
		int currentB = (int) (startB + (endB - startB) * percent);

		return "#" + getHexString(currentA) + getHexString(currentR)
				+ getHexString(currentG) + getHexString(currentB);
	}

	private String getHexString(int value) {
		String result = Integer.toHexString(value);
		// Keeps each channel two digits wide for Color.parseColor.
		if (result.length() == 1) {
			result = "0" + result;
		}
		return result;
	}

	public void move(float percent, int position, boolean isLeft) {
		this.mPosition = position;
		this.mPercent = percent;
		this.mIsLeft = isLeft;

		mOffset = percent * mDistance;
		invalidate();
	}

	public XLViewPagerDialogIndicator setViewPager(ViewPager viewpager) {
		// The adapter must be set first; the count is read only once.
		mNum = viewpager.getAdapter().getCount();

		viewpager
				.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
					private int lastValue = -1;

					@Override
					public void onPageScrolled(int position,
							float positionOffset, int positionOffsetPixels) {
						// scroll direction is derived from the change of the pixel offset
						boolean isLeft = mIsLeft;
						// Offsets are compared in ten-pixel buckets: 23 to 27 keeps the direction,
						// and 23 to 35 sets it to left.
						if (lastValue / 10 > positionOffsetPixels / 10) {
							isLeft = false;
						} else if (lastValue / 10 < positionOffsetPixels / 10) {
							isLeft = true;
						}
						if (mNum > 0) {
							// Wraps the position into 0..mNum-1; the check on mNum keeps the
							// modulo from dividing by zero.
							move(positionOffset, position % mNum, isLeft);
						}
						lastValue = positionOffsetPixels;

					}

					@Override
					public void onPageSelected(int position) {
					}

					@Override
					public void onPageScrollStateChanged(int state) {
					}
				});
		return this;
	}

}

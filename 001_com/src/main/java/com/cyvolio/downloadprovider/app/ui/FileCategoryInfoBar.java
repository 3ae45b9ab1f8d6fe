package com.cyvolio.downloadprovider.app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A bar of the storage's size on which each kind of file (categories added in order) takes its
 * share, in a colour of its own; the rest stays grey.
 */
public class FileCategoryInfoBar extends LinearLayout {
	private static final int[] COLORS = {Color.GRAY, 0xFFE74C3C, 0xFF3498DB, 0xFF2ECC71, 0xFFF1C40F,
			0xFF9B59B6, 0xFFE67E22, 0xFF1ABC9C, 0xFF7F8C8D};
	private final List<Integer> categories = new ArrayList<Integer>();
	private final long[] sizes = new long[COLORS.length];
	private long totalSize;
	private final Paint paint = new Paint();

	public FileCategoryInfoBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
		setMinimumHeight((int) (12 * getResources().getDisplayMetrics().density));
	}

	public void addCategory(int category) {
		categories.add(category);
	}

	public void setCategorySize(int category, long size) {
		sizes[category] = size;
	}

	public long getCategorySize(int category) {
		return sizes[category];
	}

	public void setTotalSize(long size) {
		totalSize = size;
	}

	public void updateView() {
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width = getWidth();
		int height = getHeight();
		paint.setColor(COLORS[0]);
		canvas.drawRect(0, 0, width, height, paint);
		if (totalSize <= 0) {
			return;
		}
		float left = 0;
		for (int category : categories) {
			float w = (float) width * sizes[category] / totalSize;
			paint.setColor(COLORS[category]);
			canvas.drawRect(left, 0, Math.min(width, left + w), height, paint);
			left += w;
		}
	}
}

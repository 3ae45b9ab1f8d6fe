package com.cyvolio.downloadprovider.app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The download speed curve of StatisticActivity: the samples (bytes a second, oldest first) drawn
 * left to right, scaled to the highest one. Once it has a size it asks its handler (message 0) for
 * the next samples.
 */
public class SpeedChartView extends View {
	private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private List<Long> speedPoints = new ArrayList<Long>();
	private final Handler handler;

	SpeedChartView(Context context, List<Long> points, Handler handler) {
		super(context);
		this.handler = handler;
		linePaint.setColor(Color.rgb(0x1E, 0x7F, 0xD8));
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setStrokeWidth(3);
		fillPaint.setColor(Color.argb(0x40, 0x1E, 0x7F, 0xD8));
		fillPaint.setStyle(Paint.Style.FILL);
		setSpeedPoints(points);
	}

	public void setSpeedPoints(List<Long> points) {
		speedPoints = points == null ? new ArrayList<Long>() : points;
	}

	public List<Long> getSpeedPoints() {
		return speedPoints;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (handler != null && w > 0 && h > 0) {
			handler.sendEmptyMessage(0);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		List<Long> speedPoints = this.speedPoints;
		if (speedPoints.size() < 2) {
			// No samples yet, or one: the curve is flat across the chart at that speed (0 without one).
			long level = speedPoints.isEmpty() ? 0 : speedPoints.get(0);
			speedPoints = Arrays.asList(level, level);
		}
		int n = speedPoints.size();
		long max = 1;
		for (Long p : speedPoints) {
			max = Math.max(max, p);
		}
		float width = getWidth();
		float height = getHeight();
		float step = n > 1 ? width / (n - 1) : width;
		Path line = new Path();
		Path area = new Path();
		area.moveTo(0, height);
		for (int i = 0; i < n; i++) {
			float x = i * step;
			float y = height - height * speedPoints.get(i) / max;
			if (i == 0) {
				line.moveTo(x, y);
			} else {
				line.lineTo(x, y);
			}
			area.lineTo(x, y);
		}
		area.lineTo((n - 1) * step, height);
		area.close();
		canvas.drawPath(area, fillPaint);
		canvas.drawPath(line, linePaint);
	}
}

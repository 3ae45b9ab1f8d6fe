package com.cyvolio.downloadprovider.task.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.cyvolio.downloadprovider.R;

/**
 * A task's action icon (the image) inside a ring that shows its progress in percent, drawn
 * clockwise from the top. The ring can be hidden, leaving only the icon.
 */
public class CircleProgressBar extends ImageView {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF bounds = new RectF();
	private int percent = 0;
	private boolean drawProgress = true;
	private boolean useGradient = false;
	private int progressColor;

	public CircleProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
		progressColor = getResources().getColor(R.color.download_list_task_progress_color);
	}

	/** Back to no progress. */
	public void reset() {
		setPercent(0);
	}

	public void setPercent(int percent) {
		this.percent = percent;
		invalidate();
	}

	public void setProgress(int progress) {
		setPercent(progress);
	}

	public void showProgress(boolean show) {
		drawProgress = show;
		invalidate();
	}

	public void setDrawProgress(boolean draw) {
		showProgress(draw);
	}

	public void setIconResource(int resId) {
		setImageResource(resId);
	}

	/** colorRes: a color resource id. */
	public void setProgressColor(int colorRes) {
		progressColor = getResources().getColor(colorRes);
		invalidate();
	}

	/** With a gradient the ring fades in from transparent to the progress color. */
	public void setUseGradient(boolean useGradient) {
		this.useGradient = useGradient;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (!drawProgress || percent <= 0) {
			return;
		}
		float inset = paint.getStrokeWidth() / 2;
		bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
		paint.setColor(progressColor);
		paint.setShader(useGradient ? new SweepGradient(bounds.centerX(), bounds.centerY(),
				progressColor & 0x00FFFFFF, progressColor) : null);
		canvas.drawArc(bounds, 270, 360 * Math.min(percent, 100) / 100, false, paint);
	}
}

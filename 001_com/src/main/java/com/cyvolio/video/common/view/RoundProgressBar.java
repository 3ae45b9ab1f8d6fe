/*
 * Custom view that draws a ring in one colour and, over it, a progress arc or pie slice in
 * another, with optional centre text. The constructor reads colours, sizes, maximum, style and
 * starting progress from XML attributes. setProgress clamps the value to 0..max and schedules a
 * redraw with postInvalidate, so it can be called from any thread. onDraw works out the geometry
 * from the view width on every draw. Explicit text always replaces the percentage label, which
 * appears only in stroke style and only for a non-zero percentage.
 */
package com.cyvolio.video.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.cyvolio.video.home.R;

/**
 * 圆形进度条
 *
 */
public class RoundProgressBar extends View {



	/**
	 * 画笔对象
	 */
	private Paint paint = new Paint();
	/**
	 * Built on the first draw that reaches the arc and reused after that, so the arc keeps those
	 * bounds even if the width or ring width changes later.
	 */
	private RectF rectF;

	/**
	 * 圆环的颜色
	 */
	private int circleColor;

	/**
	 * 圆环进度的颜色
	 */
	private int progressColor;

	/**
	 * 中间进度百分比的字符串的颜色
	 */
	private int textColor;

	/**
	 * 中间进度百分比的字符串的字体大小
	 */
	private float textSize;

	/**
	 * 圆环的宽度
	 */
	private float roundWidth;

	/**
	 * 最大进度
	 */
	private long max;

	/**
	 * 当前进度
	 */
	private long progress;

	/**
	 * 是否显示中间的进度
	 */
	private boolean textIsDisplayable;

	/**
	 * 圆环中间显示的文字
	 */
	private String text;

	/**
	 * 进度的风格，实心或者空心
	 */
	private int style;

	/**
	 * STROKE draws an open arc; FILL draws a filled pie slice from the centre.
	 */
	private static final int STROKE = 0;
	private static final int FILL = 1;

	public RoundProgressBar(Context context) {
		this(context, null);
	}

	public RoundProgressBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.common_RoundProgressBar);

		//获取自定义属性和默认值
        circleColor = mTypedArray.getColor(R.styleable.common_RoundProgressBar_common_rPbarColor, Color.rgb(239, 241, 247));
        progressColor = mTypedArray.getColor(R.styleable.common_RoundProgressBar_common_rPbarProgressColor, Color.rgb(91, 137, 254));
        textColor = mTypedArray.getColor(R.styleable.common_RoundProgressBar_common_rPbarTextColor, Color.rgb(255, 255, 255));
        textSize = mTypedArray.getDimension(R.styleable.common_RoundProgressBar_common_rPbarTextSize, 10.0f);
        roundWidth = mTypedArray.getDimension(R.styleable.common_RoundProgressBar_common_rPbarWidth, 12.0f);
        max = mTypedArray.getInteger(R.styleable.common_RoundProgressBar_common_rPbarMax, 100);
        textIsDisplayable = mTypedArray.getBoolean(R.styleable.common_RoundProgressBar_common_rPbarTextIsDisplayable, true);
        style = mTypedArray.getInt(R.styleable.common_RoundProgressBar_common_rPbarStyle, STROKE);
        progress = mTypedArray.getInt(R.styleable.common_RoundProgressBar_common_rPbarProgress, 0);

		// Clamps the attribute value to 0..max, which is already read at this point.
		setProgress(progress);
		mTypedArray.recycle();
	}

	/**
	 * 画圆
	 */  
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Only the width is used for both centre coordinates, so the ring fits a square view;
		// width 200 with roundWidth 12 gives centre 100 and radius 94.
		int centre = getWidth() / 2;	//获取圆心的x坐标
		int radius = (int) (centre - roundWidth / 2); //圆环的半径

		paint.setColor(circleColor); //设置圆环的颜色
		paint.setStyle(Paint.Style.STROKE); //设置空心
		paint.setStrokeWidth(roundWidth); //设置圆环的宽度
		paint.setAntiAlias(true);  //消除锯齿
		canvas.drawCircle(centre, centre, radius, paint); //画出圆环

		// A zero stroke width is set so the text is drawn without an outline.
		paint.setStrokeWidth(0);
		paint.setColor(textColor);
		paint.setTextSize(textSize);
		paint.setTypeface(Typeface.DEFAULT); //设置字体

		// With a max of 0, only the ring is drawn: no label and no arc.
		if (max > 0) {
			// For example, progress 37 with max 200 gives 18.5, which the cast truncates to 18.
			int percent = (int) (((float) progress / (float) max) * 100);  //中间的进度百分比，先转成float在进行除法运算，不然都为0

			//画出进度百分比
			if (!TextUtils.isEmpty(text)) {
				float textWidth = paint.measureText(text);
				// Shifting the baseline down by half the text size roughly centres the text
				// vertically.
				canvas.drawText(text, centre - textWidth / 2, centre + textSize / 2, paint);	//画出中间的文字
			} else if (textIsDisplayable && percent != 0 && style == STROKE) {
				float textWidth = paint.measureText(percent + "%");

				canvas.drawText(percent + "%", centre - textWidth / 2, centre + textSize / 2, paint); //画出进度百分比
			}

			paint.setStrokeWidth(roundWidth); //设置圆环的宽度
			paint.setColor(progressColor);  //设置进度的颜色

			// The arc bounds sit on the ring's centre line; with the numbers above they run from 6
			// to 194.
			int left = centre - radius;
			int right = centre + radius;
			if (null == rectF) {
				rectF = new RectF(left, left, right, right);
			}

			switch (style) {
			case STROKE: {
				paint.setStyle(Paint.Style.STROKE);
				// The arc starts at the top (-90°) and turns clockwise; the sweep uses long
				// division, so 37/200 gives 13320 / 200 = 66 degrees.
				canvas.drawArc(rectF, -90, 360 * progress / max, false, paint);		//根据进度画圆弧
				break;
			}
			case FILL: {
				paint.setStyle(Paint.Style.FILL_AND_STROKE);
				if (progress != 0) {
					// useCenter makes this a pie slice, and a zero progress draws nothing.
					canvas.drawArc(rectF, -90, 360 * progress / max, true, paint);  //根据进度画圆弧
				}
				break;
			}
			default:
				break;
			}
		}
	}

	public synchronized long getMax() {
		return max;
	}

	/**
	 * 设置进度的最大值
	 */
	public synchronized void setMax(long max) {
		// A negative max is stored as 0; this neither clamps the current progress nor redraws.
		if (max < 0) {
			max = 0;
		}
		this.max = max;
	}

	public synchronized long getProgress() {
		return progress;
	}

	/**
	 * 设置进度，此为线程安全控件，由于考虑多线的问题，需要同步
	 * 刷新界面调用postInvalidate()能在非UI线程刷新
	 */
	public synchronized void setProgress(long progress) {
		// Clamps to 0..max; for example, 150 with max 100 stores 100.
		if (progress < 0) {
			progress = 0;
		}
		if (progress > max) {
			progress = max;
		}
		if (progress <= max) {
			this.progress = progress;
			postInvalidate();
		}

	}

	public int getCricleColor() {
		return circleColor;
	}

	/**
	 * 设置圆环颜色
	 */
	public void setCricleColor(int cricleColor) {
		// The colour and size setters only store the value; the change appears at the next draw.
		this.circleColor = cricleColor;
	}

	public int getCricleProgressColor() {
		return progressColor;
	}

	/**
	 * 设置圆环进度颜色
	 */
	public void setCricleProgressColor(int cricleProgressColor) {
		this.progressColor = cricleProgressColor;
	}

	public int getTextColor() {
		return textColor;
	}

	/**
	 * 设置字体颜色
	 */
	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	public float getTextSize() {
		return textSize;
	}

	/**
	 * 设置字体大小
	 */
	public void setTextSize(float textSize) {
		this.textSize = textSize;
	}

	public float getRoundWidth() {
		return roundWidth;
	}

	/**
	 * 设置圆环宽度
	 */
	public void setRoundWidth(float roundWidth) {
		this.roundWidth = roundWidth;
	}

	public String getText() {
		return text;
	}

	/**
	 * 设置圆环中间的文字
	 */
	public void setText(String text) {
		// Non-empty text replaces the percentage label in either style.
		this.text = text;
		postInvalidate();
	}
}

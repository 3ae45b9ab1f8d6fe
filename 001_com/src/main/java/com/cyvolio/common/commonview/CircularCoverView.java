/*
 * Draws an overlay in coverColor over the view's four corners, leaving a quarter-circle of each
 * radius transparent so that whatever lies behind this view shows through with rounded corners.
 * onDraw opens an offscreen layer and draws the quarter-circle sectors. It then draws the corner
 * squares with SRC_OUT, so only the parts of the squares outside the sectors remain, and restores
 * the layer onto the canvas. Radii come from layout attributes or setRadians and default to 0,
 * which covers nothing at that corner.
 */
package com.cyvolio.common.commonview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;
import android.view.View;

import com.cyvolio.common.R;

/**
 * 在四个角用 coverColor 遮住圆弧以外的区域，形成圆角遮罩效果
 */
public class CircularCoverView extends View {
    /**
     * Corner sizes in pixels, read with getDimensionPixelSize. Each one is both the quarter-circle
     * radius and the side of the covered square at its corner.
     */
    private int leftTopRadians = 0;
    private int leftBottomRadians = 0;
    private int rightTopRadians = 0;
    private int rightBottomRadians = 0;
    /**
     * Opaque cover color, used when the cover_color attribute is absent.
     */
    private int coverColor = 0xffeaeaea;

    public CircularCoverView(Context context) {
        this(context, null);
    }

    public CircularCoverView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularCoverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircularCoverView);
        leftTopRadians = typedArray.getDimensionPixelSize(R.styleable.CircularCoverView_left_top_radius, leftTopRadians);
        leftBottomRadians = typedArray.getDimensionPixelSize(R.styleable.CircularCoverView_left_bottom_radius, leftBottomRadians);
        rightTopRadians = typedArray.getDimensionPixelSize(R.styleable.CircularCoverView_right_top_radius, rightTopRadians);
        rightBottomRadians = typedArray.getDimensionPixelSize(R.styleable.CircularCoverView_right_bottom_radius, rightBottomRadians);
        coverColor = typedArray.getColor(R.styleable.CircularCoverView_cover_color, coverColor);
    }

    /**
     * The argument order is top-left, top-right, bottom-left, bottom-right, which differs from the
     * field declaration order. The new values are used when the view next draws.
     */
    public void setRadians(int leftTopRadians, int rightTopRadians, int leftBottomRadians, int rightBottomRadians) {
        this.leftTopRadians = leftTopRadians;
        this.rightTopRadians = rightTopRadians;
        this.leftBottomRadians = leftBottomRadians;
        this.rightBottomRadians = rightBottomRadians;
    }

    public void setCoverColor(@ColorInt int coverColor) {
        this.coverColor = coverColor;
    }

    /**
     * Only the alpha of this bitmap matters to the SRC_OUT step. Each corner gets a filled
     * 90-degree wedge in a 2r-square box; for example, top-left sweeps from 180 to 270 degrees
     * around (r, r).
     */
    private Bitmap drawSector(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas mRoundCanvas = new Canvas(bitmap);

        Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(0xffffcc44);

        mRoundCanvas.drawArc(new RectF(0, 0, leftTopRadians * 2, leftTopRadians * 2), 180, 90, true, mPaint);
        mRoundCanvas.drawArc(new RectF(0, getHeight() - leftBottomRadians * 2, leftBottomRadians * 2, getHeight()), 90, 90, true, mPaint);
        mRoundCanvas.drawArc(new RectF(getWidth() - rightTopRadians * 2, 0, getWidth(), rightTopRadians * 2), 270, 90, true, mPaint);
        mRoundCanvas.drawArc(new RectF(getWidth() - rightBottomRadians * 2, getHeight() - rightBottomRadians * 2, getWidth(), getHeight()), 0, 90, true, mPaint);
        return bitmap;
    }

    /**
     * Covers an r-by-r square at each corner. With r = 20 the top-left square is (0,0)-(20,20),
     * and the wedge from drawSector fills the part of it within 20 pixels of (20,20).
     */
    private Bitmap drawRect(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas mRoundCanvas = new Canvas(bitmap);

        Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(coverColor);

        mRoundCanvas.drawRect(new RectF(0, 0, leftTopRadians, leftTopRadians), mPaint);
        mRoundCanvas.drawRect(new RectF(0, getHeight() - leftBottomRadians, leftBottomRadians, getHeight()), mPaint);
        mRoundCanvas.drawRect(new RectF(getWidth() - rightTopRadians, 0, getWidth(), rightTopRadians), mPaint);
        mRoundCanvas.drawRect(new RectF(getWidth() - rightBottomRadians, getHeight() - rightBottomRadians, getWidth(), getHeight()), mPaint);
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Paint mPaint = new Paint();
        mPaint.setFilterBitmap(false);
        mPaint.setStyle(Paint.Style.FILL);

        final int width = getWidth();
        final int height = getHeight();
        // Bitmap.createBitmap throws for a zero width or height, so drawing stops before any
        // bitmap is made.
        if (width <= 0 || height <= 0) {
            return;
        }

        // The offscreen layer makes SRC_OUT combine only the two bitmaps drawn here, not content
        // already on the canvas. restoreToCount then composites the result back.
        int saveCount = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);

        canvas.drawBitmap(drawSector(width, height), 0, 0, mPaint);

        // SRC_OUT keeps the rectangle's pixels only where the sector bitmap is transparent, which
        // leaves each corner covered only outside its arc.
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        canvas.drawBitmap(drawRect(width, height), 0, 0, mPaint);
        mPaint.setXfermode(null);

        canvas.restoreToCount(saveCount);
    }

}

package com.cyvolio.tdlive.control;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image clipped to a circle (type 0, the default) or to a rectangle with round corners of
 * the given radius in dp (type 1).
 */
public class RoundImageView extends ImageView {

    public static final int TYPE_CIRCLE = 0;
    public static final int TYPE_ROUND = 1;

    private int type = TYPE_CIRCLE;
    private float borderRadius = 10;
    private float borderRadiusY = 10;
    private final Path clip = new Path();
    private final RectF bounds = new RectF();

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setType(int type) {
        this.type = type;
        invalidate();
    }

    /** The corners' radius in dp, for TYPE_ROUND. */
    public void setBorderRadius(int radiusDp) {
        this.borderRadius = radiusDp;
        this.borderRadiusY = radiusDp;
        invalidate();
    }

    /** Round corners of the given radius (dp) across and down. */
    public void setBorderRadius(int radiusXDp, int radiusYDp) {
        this.borderRadius = radiusXDp;
        this.borderRadiusY = radiusYDp;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        if (w > 0 && h > 0) {
            clip.reset();
            bounds.set(0, 0, w, h);
            if (type == TYPE_CIRCLE) {
                clip.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
            } else {
                float d = getResources().getDisplayMetrics().density;
                clip.addRoundRect(bounds, borderRadius * d, borderRadiusY * d, Path.Direction.CW);
            }
            canvas.save();
            canvas.clipPath(clip);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }
}

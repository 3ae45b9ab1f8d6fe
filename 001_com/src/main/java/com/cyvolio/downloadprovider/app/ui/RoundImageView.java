package com.cyvolio.downloadprovider.app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.cyvolio.downloadprovider.R;

/** A picture with round corners; until its picture comes it shows the default one. */
public class RoundImageView extends ImageView {
    private final Path clip = new Path();
    private final float radius;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 6 * context.getResources().getDisplayMetrics().density;
    }

    public void setImage(Bitmap bitmap, ScaleType scaleType) {
        setScaleType(scaleType);
        setImageBitmap(bitmap);
    }

    public void setDefaultImage(ScaleType scaleType) {
        setScaleType(scaleType);
        setImageResource(R.drawable.common_bird_round_bg);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clip.reset();
        clip.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
        canvas.clipPath(clip);
        super.onDraw(canvas);
    }
}

/*
 * Draws a progress fill whose look depends on the user's membership tier. setProgress stores a
 * fraction and invalidates the view, and onDraw rebuilds a view-sized bitmap holding a clip
 * drawable revealed in proportion to progress. The drawable is chosen on each draw by querying
 * FloatWindowResources, so a tier change appears on the next redraw without any call on this view.
 */
package com.cyvolio.downloadprovider.download.floatwindow;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.cyvolio.downloadprovider.androidutil.DipPixelUtil;
import com.cyvolio.downloadprovider.R;

/**
 * Progress bar that draws a level-clipped background drawable chosen by the user's VIP type.
 */
public class FlashProgressView extends View {
    private Paint paint;
    private float progress = 0.0f;

    public FlashProgressView(Context context) {
        // Both shorter constructors chain to the three-argument one, so paint is created whichever
        // constructor the layout inflater uses.
        this(context, null);
    }

    public FlashProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlashProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
    }

    public float getProgress() {
        return this.progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Bitmap retangle_bitmap = getRetangleBitmap();
        setLayerType(LAYER_TYPE_HARDWARE, null);
        canvas.drawBitmap(retangle_bitmap, 0.0f, 0.0f, this.paint);
    }

    private Bitmap getRetangleBitmap() {
        int width = getWidth();
        int height = getHeight();
        // A new bitmap is allocated on every draw; Bitmap.createBitmap rejects a zero width or
        // height, so the view needs a laid-out size before it draws.
        Bitmap mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        ClipDrawable clipDrawable;
        // Super VIP is tested first, so a user for whom both checks hold gets the super VIP
        // background; when neither holds, the default background is used.
        if (FloatWindowResources.isSuperVip()) {
            clipDrawable = (ClipDrawable) getContext().getResources().getDrawable(R.drawable.float_progress_super_vip_bg);
        } else if (FloatWindowResources.isBjVip()) {
            clipDrawable = (ClipDrawable) getContext().getResources().getDrawable(R.drawable.float_progress_bj_vip_bg);
        } else {
            clipDrawable = (ClipDrawable) getContext().getResources().getDrawable(R.drawable.float_progress_bg);
        }
        clipDrawable.setBounds(new Rect(0, 0, width, height));
        // Level runs from 0 to 10000; a progress of 0.6 yields 6000, exposing sixty percent of the
        // drawable.
        clipDrawable.setLevel((int) (this.progress * 10000.0f));
        Canvas mCanvas = new Canvas(mBitmap);
        clipDrawable.draw(mCanvas);
        return mBitmap;
    }

    /**
     * Builds a strip 20 dp wide and as tall as the view, cleared to transparent and then filled
     * with a two-color gradient running from bottom to top.
     */
    private Bitmap getCircleBitmap() {
        int height = getHeight();
        int width = DipPixelUtil.dip2px(20.0f);
        Bitmap mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        GradientDrawable mGradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[]{Color.parseColor("#24DEF4"), Color.parseColor("#1AA3FF")});
        mGradientDrawable.setBounds(new Rect(0, 0, width, height));
        Canvas mCanvas = new Canvas(mBitmap);
        mCanvas.drawARGB(0, 0, 0, 0);
        mGradientDrawable.draw(mCanvas);
        return mBitmap;
    }
}

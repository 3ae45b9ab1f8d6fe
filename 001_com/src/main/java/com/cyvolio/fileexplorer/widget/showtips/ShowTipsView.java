/*
 * Full-window overlay that dims the screen and leaves a clear, outlined rounded box around one
 * target view. The package-private geometry fields are shared with ShowTipsAttacher, which adds
 * this view to the activity window and fills them in; onDraw only reads them. A click hides the
 * view and removes it from the decor view, so its context has to be an Activity.
 */
package com.cyvolio.fileexplorer.widget.showtips;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class ShowTipsView extends RelativeLayout {
    /**
     * View size from onSizeChanged; ShowTipsAttacher compares the target point against half of
     * each to decide where the hint layout goes.
     */
    int width;
    int height;
    Point targetPoint;
    int radius = 0;
    boolean positioned;
    Rect highlightRect;
    boolean attached;
    View target;

    private Paint backgroundPaint;
    private Paint bitmapPaint;
    private Paint strokePaint;
    private Paint clearPaint;
    private PorterDuffXfermode clearXfermode;

    private Canvas overlayCanvas;
    public boolean displayOneTime;
    private int displayOneTimeID = 0;
    private int delay = 0;
    private int imageResource;
    private int backgroundColor;
    /**
     * Extra pixels around the target; ShowTipsAttacher puts half on each side.
     */
    int padding = 20;
    /**
     * Overlay alpha in 0..255, kept in range by setBackground_alpha.
     */
    private int backgroundAlpha = 75;
    private Bitmap overlayBitmap;
    private int circleColor;

    public ShowTipsView(Context context) {
        this(context, null);
    }

    public ShowTipsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShowTipsView(final Context context, AttributeSet attrs, int stype) {
        super(context, attrs, stype);
        // Stays hidden until ShowTipsAttacher adds it to the window and makes it visible.
        setVisibility(GONE);
        setBackgroundColor(Color.TRANSPARENT);

        setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                setVisibility(View.GONE);
                ((ViewGroup) ((Activity) getContext()).getWindow().getDecorView()).removeView(ShowTipsView.this);
            }
        });
        highlightRect = new Rect();
        backgroundPaint = new Paint();
        bitmapPaint = new Paint();
        strokePaint = new Paint();
        clearPaint = new Paint();
        clearXfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
    }

    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The overlay bitmap is created once, at the canvas size of the first draw, and is reused
        // on every later draw.
        if (overlayBitmap == null) {
            overlayBitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
            overlayCanvas = new Canvas(overlayBitmap);
        }
        // Zero counts as unset and selects the fallback color. The configured alpha is applied
        // after the color, so it overrides any alpha inside backgroundColor.
        if (backgroundColor != 0) {
            backgroundPaint.setColor(backgroundColor);
        } else {
            backgroundPaint.setColor(Color.parseColor("#000000"));
        }
        backgroundPaint.setAlpha(backgroundAlpha);
        overlayCanvas.drawRect(0, 0, overlayCanvas.getWidth(), overlayCanvas.getHeight(), backgroundPaint);
        clearPaint.setColor(getResources().getColor(android.R.color.transparent));
        // CLEAR mode wipes the overlay's pixels inside the round rect, so the content underneath
        // shows through there once the bitmap is drawn.
        clearPaint.setXfermode(clearXfermode);
        final RectF highlight = new RectF(highlightRect);
        overlayCanvas.drawRoundRect(highlight, radius, radius, clearPaint);
        canvas.drawBitmap(overlayBitmap, 0, 0, bitmapPaint);
        strokePaint.setStyle(Paint.Style.STROKE);
        // Zero again counts as unset, which gives a red outline.
        if (circleColor != 0) {
            strokePaint.setColor(circleColor);
        } else {
            strokePaint.setColor(Color.RED);
        }
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeWidth(5);
        // Drawn after the bitmap so the 5-pixel stroke sits on top of the cleared box's edge.
        canvas.drawRoundRect(highlight, radius, radius, strokePaint);
    }

    public void setTarget(View target) {
        this.target = target;
    }

    public void setDisplayOneTime(boolean displayOneTime) {
        this.displayOneTime = displayOneTime;
    }

    public int getDelay() {
        return delay;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public int getDisplayOneTimeID() {
        return displayOneTimeID;
    }

    public void setDisplayOneTimeID(int displayOneTimeID) {
        this.displayOneTimeID = displayOneTimeID;
    }

    public int getImageResource() {
        return imageResource;
    }

    public void setImageResource(int imageResource) {
        this.imageResource = imageResource;
    }

    public int getBackground_color() {
        return backgroundColor;
    }

    public void setBackground_color(int background_color) {
        this.backgroundColor = background_color;
    }

    public int getCircleColor() {
        return circleColor;
    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
    }

    public int getBackground_alpha() {
        return backgroundAlpha;
    }

    public void setBackground_alpha(int background_alpha) {
        // Clamps the value to 0..255: 300 stores 255 and -5 stores 0.
        if (background_alpha > 255) {
            this.backgroundAlpha = 255;
            return;
        }
        if (background_alpha < 0) {
            this.backgroundAlpha = 0;
            return;
        }
        this.backgroundAlpha = background_alpha;
    }
}

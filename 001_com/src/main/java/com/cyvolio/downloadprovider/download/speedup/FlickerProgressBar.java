/*
 * Draws a rounded horizontal progress bar whose width is fixed when the view is built: the screen
 * width minus a side margin. Its height is the arrow bitmap's height unless the layout sets it
 * exactly. Progress is stored up to maxProgress and turned into pixels as progress / maxProgress *
 * barWidth. startSpeedUp and stopSpeedUp use the same formula to fix the start and stop pixels of
 * a speed-up segment, and SpeedUpPositionCache keeps those per task id. While speeding up, onDraw
 * paints that segment orange with an arrow and flicker images near the tip. A FlickerRunnable
 * built with this view is posted by startFlicker and removed by stopFlicker.
 */
package com.cyvolio.downloadprovider.download.speedup;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.download.config.DownloadUiConfig;

public class FlickerProgressBar extends View {
    int barWidth;
    private int orangeColor;
    private int blueColor;
    private int lightGrayColor;
    private int grayColor;
    /**
     * Value in the same units as maxProgress; setProgress caps anything above maxProgress to it
     * and stores lower values as given.
     */
    float progress;
    float maxProgress;
    private Paint paint;
    private int cornerRadius;
    public Bitmap arrowBitmap;
    /**
     * In onDraw, 3 gives a plain blue fill, 1 gives a blue fill with frame animation at the tip,
     * and any other value draws the orange speed-up segment.
     */
    public int speedUpState;
    /**
     * Start and stop are pixel offsets from the bar's left edge; onDraw treats a stop of 0 as no
     * stop recorded yet.
     */
    private float speedUpStartPosition;
    public float speedUpStopPosition;
    private int arrowWidth;
    private int arrowHeight;
    int flickerWidth;
    private int flickerHeight;
    public Bitmap flickerBitmap;
    float flickerPosition;
    /**
     * Decoded frames keyed by their index in flickerFrameIds, filled only on demand by
     * loadFlickerFrames.
     */
    SparseArray<Bitmap> flickerFrames;
    int frameWidth;
    int frameIndex;
    int[] flickerFrameIds;
    private boolean paused;
    /**
     * Vertical offset that centres the flicker-height track inside the taller arrow height.
     */
    private int offsetY;
    private boolean speedingUp;
    /**
     * flickerPending and flickerStep are set back to true and 1 by resetFlicker before each post;
     * a false flickerPending dims the flicker bitmap near the tip.
     */
    boolean flickerPending;
    int flickerStep;
    private Runnable flickerTask;

    public FlickerProgressBar(Context context) {
        this(context, null);
    }

    public FlickerProgressBar(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public FlickerProgressBar(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.maxProgress = 100.0f;
        this.speedUpState = 3;
        this.speedUpStartPosition = 0.0f;
        this.speedUpStopPosition = 0.0f;
        this.flickerFrames = new SparseArray<>();
        this.frameIndex = 0;
        this.flickerFrameIds = new int[]{R.drawable.ic_speed_up_blue_flash0001, R.drawable.ic_speed_up_blue_flash0003, R.drawable.ic_speed_up_blue_flash0007, R.drawable.ic_speed_up_blue_flash0009, R.drawable.ic_speed_up_blue_flash0011, R.drawable.ic_speed_up_blue_flash0013, R.drawable.ic_speed_up_blue_flash0017, R.drawable.ic_speed_up_blue_flash0019, R.drawable.ic_speed_up_blue_flash0021};
        this.paused = false;
        this.speedingUp = false;
        this.barWidth = 0;
        this.flickerPending = true;
        this.flickerStep = 1;
        this.flickerTask = new FlickerRunnable(this);
        // Edit mode uses the same horizontal margin as layout mode 1
        int padding = 129;
        if (!this.isInEditMode() && DownloadUiConfig.getLayoutMode() != 1) {
            padding = 81;
        }
        DisplayMetrics metrics = this.getResources().getDisplayMetrics();
        // Example: a 1080px-wide screen at density 3 with an 81dp margin gives 1080 - 243 = 837px.
        this.barWidth = (int) (((float) metrics.widthPixels) - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) padding, metrics));
        this.blueColor = Color.parseColor("#1294f6");
        this.lightGrayColor = Color.parseColor("#efeff0");
        this.grayColor = Color.parseColor("#d0d0d6");
        this.orangeColor = Color.parseColor("#ff733b");
        this.cornerRadius = 10;
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, which smooths the rounded corners.
        this.paint = new Paint(1);
        this.paint.setStyle(Paint.Style.FILL);
        this.arrowBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_speed_up_arrow_b);
        this.flickerBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_speed_up_flicker_b);
        // Must run after both bitmaps are decoded, since it reads their sizes to set offsetY.
        this.updateBitmapSizes();
        new StringBuilder("mArrowBitmapHeight=").append(this.arrowHeight).append(" ,width=").append(this.barWidth);
        this.speedUpStartPosition = 0.0f;
        this.speedUpStopPosition = 0.0f;
        // With progress and start both 0 here, flickerPosition starts at 0.
        this.updateFlickerPosition();
    }

    static int dpToPx(FlickerProgressBar bar, int dp) {
        // Truncates toward zero: density 2.75 and 10dp give 27.5, stored as 27.
        return (int) (bar.getContext().getResources().getDisplayMetrics().density * dp);
    }

    private void loadFlickerFrames() {
        int i = 0;
        while (i < this.flickerFrameIds.length) {
            Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), this.flickerFrameIds[i]);
            if (i == 0) {
                // The first frame's width is used for every frame when onDraw right-aligns it to
                // the progress tip.
                this.frameWidth = bitmap.getWidth();
            }
            this.flickerFrames.append(i, bitmap);
            i++;
        }
    }

    final void updateFlickerPosition() {
        this.flickerPosition = this.speedUpStartPosition;
        // Keeps the flicker image at most 150px behind the tip: start 100 and tip 400 give
        // flickerPosition 250, while tip 200 leaves it at 100.
        float newStartPosition = (this.progress / this.maxProgress) * ((float) this.barWidth);
        if (newStartPosition - this.speedUpStartPosition > 150.0f) {
            this.flickerPosition = newStartPosition - 150.0f;
        }
    }

    private void startFlicker() {
        // Removing first keeps at most one copy of the task queued, even when this is called
        // repeatedly from setPause or startSpeedUp.
        removeCallbacks(this.flickerTask);
        this.resetFlicker();
        post(this.flickerTask);
    }

    private void stopFlicker() {
        removeCallbacks(this.flickerTask);
    }

    final void resetFlicker() {
        this.flickerPending = true;
        this.flickerStep = 1;
    }

    /**
     * These static helpers each write one field of the given bar and return the value written.
     */
    static boolean clearFlickerPending(FlickerProgressBar bar) {
        bar.flickerPending = false;
        return false;
    }

    static int setFlickerStepToFour(FlickerProgressBar bar) {
        bar.flickerStep = 4;
        return 4;
    }

    static int resetFrameIndex(FlickerProgressBar bar) {
        bar.frameIndex = 0;
        return 0;
    }

    /**
     * Example: an arrow 40px high and a flicker image 24px high give offsetY (40 - 24) / 2 = 8.
     */
    public final void updateBitmapSizes() {
        this.arrowHeight = this.arrowBitmap.getHeight();
        this.arrowWidth = this.arrowBitmap.getWidth();
        this.flickerHeight = this.flickerBitmap.getHeight();
        this.flickerWidth = this.flickerBitmap.getWidth();
        this.offsetY = (this.arrowHeight - this.flickerHeight) / 2;
    }

    public final void startSpeedUp(String taskId) {
        new StringBuilder("startSpeedUp=").append(this.progress);
        // A finished speed-up only restores both cached positions and redraws, with no animation
        // started.
        if (SpeedUpPositionCache.isSpeedUpFinished(taskId)) {
            this.speedUpStartPosition = SpeedUpPositionCache.get(taskId).startPosition;
            this.speedUpStopPosition = SpeedUpPositionCache.get(taskId).stopPosition;
            new StringBuilder("startSpeedUp mSpeedUpStartPosition=").append(this.speedUpStartPosition).append(",mSpeedUpStopPosition=").append(this.speedUpStopPosition);
            this.invalidate();
        } else if (!speedingUp) {
            // A cached start lets the segment start at the same place when the same task id is
            // passed again.
            if (SpeedUpPositionCache.hasStartPosition(taskId)) {
                this.speedUpStartPosition = SpeedUpPositionCache.get(taskId).startPosition;
            } else {
                this.speedUpStartPosition = (this.progress / this.maxProgress) * ((float) this.barWidth);
                SpeedUpPositionCache.putStartPosition(taskId, this.speedUpStartPosition);
            }
            this.updateFlickerPosition();
            // Frames are decoded only in state 1 and only if not all are loaded yet.
            if (this.speedUpState == 1 && this.flickerFrames.size() != this.flickerFrameIds.length) {
                this.loadFlickerFrames();
            }
            this.startFlicker();
            this.speedingUp = true;
            new StringBuilder("startSpeedUp=").append(this.progress).append(" ,speedUpStartPosition=").append(this.speedUpStartPosition);
            this.invalidate();
        }
    }

    public final void stopSpeedUp(String taskId) {
        new StringBuilder("stopSpeedUp=").append(this.progress);
        if (SpeedUpPositionCache.isSpeedUpFinished(taskId)) {
            this.speedUpStartPosition = SpeedUpPositionCache.get(taskId).startPosition;
            this.speedUpStopPosition = SpeedUpPositionCache.get(taskId).stopPosition;
            new StringBuilder("stopSpeedUp mSpeedUpStartPosition=").append(this.speedUpStartPosition).append(",mSpeedUpStopPosition=").append(this.speedUpStopPosition);
            this.invalidate();
        } else if (speedingUp) {
            // The stop pixel comes from the current progress and is kept in this view only; it is
            // not written to the cache here.
            this.speedUpStopPosition = (this.progress / this.maxProgress) * ((float) this.barWidth);
            this.stopFlicker();
            this.speedingUp = false;
            this.invalidate();
        }
    }

    public float getProgress() {
        return this.progress;
    }

    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops any queued flicker task once the view leaves the window.
        this.stopFlicker();
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save(Canvas.CLIP_SAVE_FLAG);
        // Clears the canvas to transparent before the track is drawn.
        canvas.drawColor(0);
        this.paint.setColor(this.lightGrayColor);
        // Light grey track across the full bar width, flickerHeight tall, shifted down by offsetY.
        canvas.drawRoundRect(new RectF(0.0f, (float) this.offsetY, (float) this.barWidth, (float) (this.flickerHeight + this.offsetY)), (float) this.cornerRadius, (float) this.cornerRadius, this.paint);
        float  progressWidth = (this.progress / this.maxProgress) * ((float) this.barWidth);
        if (paused) {
            this.paint.setColor(this.grayColor);
            canvas.drawRoundRect(new RectF(0.0f, (float) this.offsetY, progressWidth, (float) (this.flickerHeight + this.offsetY)), (float) this.cornerRadius, (float) this.cornerRadius, this.paint);
        } else if (this.speedUpState == 3) {
            this.paint.setColor(this.blueColor);
            canvas.drawRoundRect(new RectF(0.0f, (float) this.offsetY, progressWidth, (float) (this.flickerHeight + this.offsetY)), (float) this.cornerRadius, (float) this.cornerRadius, this.paint);
        } else {
            // Reaching maxProgress ends the speed-up from inside the draw pass; a null task id is
            // passed.
            if (this.progress == this.maxProgress) {
                this.stopSpeedUp(null);
            }
            if (this.speedUpState == 1) {
                this.paint.setColor(this.blueColor);
                canvas.drawRoundRect(new RectF(0.0f, (float) this.offsetY, progressWidth, (float) (this.flickerHeight + this.offsetY)), (float) this.cornerRadius, (float) this.cornerRadius, this.paint);
            } else if (!this.speedingUp) {
                // Not speeding up and no stop recorded, so the plain blue fill is drawn.
                if (this.speedUpStopPosition == 0.0f) {
                    this.paint.setColor(this.blueColor);
                    canvas.drawRoundRect(new RectF(0.0f, (float) this.offsetY, progressWidth, (float) (this.flickerHeight + this.offsetY)), (float) this.cornerRadius, (float) this.cornerRadius, this.paint);
                } else {
                    this.paint.setColor(this.orangeColor);
                    float orangeLeft;
                    // The orange segment starts 4px early so it reaches under the blue segment
                    // drawn next, which covers the overlap.
                    if (this.speedUpStartPosition > 4.0f) {
                        orangeLeft = this.speedUpStartPosition - 4.0f;
                    } else {
                        orangeLeft = this.speedUpStartPosition;
                    }
                    canvas.drawRoundRect(new RectF(orangeLeft, (float) this.offsetY, this.speedUpStopPosition, (float) (this.flickerHeight + this.offsetY)), (float) this.cornerRadius, (float) this.cornerRadius, this.paint);
                    this.paint.setColor(this.blueColor);
                    canvas.drawRoundRect(new RectF(0.0f, (float) this.offsetY, this.speedUpStartPosition, (float) (this.flickerHeight + this.offsetY)), (float) this.cornerRadius, (float) this.cornerRadius, this.paint);
                    this.paint.setColor(this.blueColor);
                    float blueLeft;
                    // The blue tail after the stop overlaps the orange by 4px, except when the
                    // stop is at the bar's end or within 4px of its start.
                    if (speedUpStopPosition == (float) barWidth || speedUpStopPosition < 4.0f) {
                        blueLeft = speedUpStopPosition;
                    } else {
                        blueLeft = speedUpStopPosition - 4.0f;
                    }
                    canvas.drawRoundRect(new RectF(blueLeft, (float) this.offsetY, progressWidth, (float) (this.flickerHeight + this.offsetY)), (float) this.cornerRadius, (float) this.cornerRadius, this.paint);
                }
            } else {
                this.paint.setColor(this.orangeColor);
                float orangeLeft;
                if (this.speedUpStartPosition > 4.0f) {
                    orangeLeft = this.speedUpStartPosition - 4.0f;
                } else {
                    orangeLeft = this.speedUpStartPosition;
                }
                canvas.drawRoundRect(new RectF(orangeLeft, (float) this.offsetY, progressWidth, (float) (this.flickerHeight + this.offsetY)), (float) this.cornerRadius, (float) this.cornerRadius, this.paint);
                this.paint.setColor(this.blueColor);
                canvas.drawRoundRect(new RectF(0.0f, (float) this.offsetY, this.speedUpStartPosition, (float) (this.flickerHeight + this.offsetY)), (float) this.cornerRadius, (float) this.cornerRadius, this.paint);
            }
            if (this.speedingUp) {
                // The arrow's right edge sits 3px past the progress tip, drawn from the top of the
                // view.
                canvas.drawBitmap(this.arrowBitmap, progressWidth - ((float) this.arrowWidth) + 3.0f, 0.0f, this.paint);
                if (this.speedUpState == 1) {
                    Bitmap bitmap = this.flickerFrames.get(this.frameIndex);
                    if (bitmap != null) {
                        canvas.drawBitmap(bitmap, progressWidth - ((float) this.frameWidth), (float) this.offsetY, this.paint);
                    }
                }
            }
            // The flicker image is drawn only once the orange part is at least one flicker image
            // wide and flickerPosition has moved off the start.
            if (this.speedingUp && this.flickerPosition != this.speedUpStartPosition && progressWidth - this.speedUpStartPosition >= ((float) this.flickerWidth)) {
                if (!this.flickerPending && progressWidth - this.flickerPosition < ((float) this.flickerWidth)) {
                    // The alpha stays on the paint, but the next setColor with an opaque color
                    // sets it back to full.
                    this.paint.setAlpha(144);
                } else {
                    this.paint.setAlpha(255);
                }
                canvas.drawBitmap(this.flickerBitmap, this.flickerPosition, (float) this.offsetY, this.paint);
            }
        }
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The width is taken from the spec whatever its mode.
        width = View.MeasureSpec.getSize(widthMeasureSpec);
        float ratio = 0;
        int mode = View.MeasureSpec.getMode(heightMeasureSpec);
        switch (mode) {
            case MeasureSpec.EXACTLY:{
                ratio = View.MeasureSpec.getSize(heightMeasureSpec);
            }
            break;
            case MeasureSpec.UNSPECIFIED:
            case MeasureSpec.AT_MOST: {
                // The arrow height may still be 0 if measuring runs before updateBitmapSizes.
                if (this.arrowHeight == 0 && this.arrowBitmap != null) {
                    this.arrowHeight = this.arrowBitmap.getHeight();
                }
                ratio = (float) this.arrowHeight;
            }
            break;
            default:{
                ratio = (float) 0;
            }
        }
        this.setMeasuredDimension(width, (int) ratio);
    }

    public void setPause(boolean p) {
        this.paused = p;
        // The flicker task is touched only during a speed-up, and resuming restarts it with reset
        // flicker state.
        if (this.paused) {
            if (this.speedingUp) {
                this.stopFlicker();
            }
        } else if (this.speedingUp) {
            this.startFlicker();
        }
        this.invalidate();
    }

    public void setProgress(float progress) {
        // Values at or above maxProgress are stored as maxProgress, so the full state compares
        // exactly equal in onDraw.
        if (progress < this.maxProgress) {
            this.progress = progress;
        } else {
            this.progress = this.maxProgress;
        }
        this.invalidate();
    }
}

/*
 * Progress bar that draws a status label with a percentage centred over itself. setProgress
 * computes the percentage from progress and max and picks the label: failed when the network is
 * down, in progress, or done. It stores the label in text, and onDraw paints it on each redraw.
 * Reaching 100 percent also reports a finished-download statistic.
 */
package com.cyvolio.downloadprovider.frame.relax.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.commonview.ToastType;
import com.cyvolio.downloadprovider.commonview.XLToast;
import com.cyvolio.downloadprovider.model.protocol.report.StatReporter;
import com.cyvolio.downloadprovider.util.NetworkUtil;

public class RelaxOfflineDownloadProgressBar extends ProgressBar {

    /**
     * Label drawn by onDraw; it is only assigned in setProgress, so a progress value must be set
     * before the first draw.
     */
    String text;
    Paint paint;

    public RelaxOfflineDownloadProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        System.out.println("2");
        initPaint();
    }

    public RelaxOfflineDownloadProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        System.out.println("3" );

        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setColor(Color.WHITE);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Rect bounds = new Rect(); // 文本区域

        // Colour and size are set on every draw; the size is 9 scaled by screen density so the
        // label keeps its physical size across displays.
        paint.setColor(Color.rgb(0x26, 0x2f, 0x3c));
        float scaledDensity = getResources().getDisplayMetrics().density;
        paint.setTextSize(9 * scaledDensity);
        paint.getTextBounds(text, 0, text.length(), bounds);

        // Text bounds are measured from the baseline origin, so subtracting the bounds' centre
        // from the view's centre centres the text box. centerY is negative for text above the
        // baseline, which pushes y down.
        int x = (getWidth() / 2) - bounds.centerX();
        int y = (getHeight() / 2) - bounds.centerY();
        canvas.drawText(text, x, y, paint);
    }

    @Override
    public synchronized void setProgress(int progress) {
        int requested = progress;
        while (true) {

            new StringBuilder("progress --> ").append(progress).append(", max --> ").append(this.getMax());
            // Integer percentage, truncated: progress 45 with max 200 gives 4500 / 200 = 22. Max
            // must be non-zero or the division throws.
            int result = progress * 100 / this.getMax();
            if (result > 100) {
                // Above 100 percent the calculation is repeated with the bar's current progress.
                // Example: 250 of 200 gives 125, so the next pass uses the stored value.
                progress = this.getProgress();
            } else {

                if (result < 100) {
                    // Below 100 percent, a missing network turns the label into the failure text
                    // and shows a toast on every such update.
                    if (!NetworkUtil.isNetworkAvailable(BrothersApplication.getInstance().getApplicationContext())) {
                        ToastType toastType = ToastType.XLTOAST_TYPE_ALARM;
                        XLToast.show(BrothersApplication.getInstance().getApplicationContext(),"网络不给力，请重试");
                        this.text = "缓存失败 " + String.valueOf(result) + "%";

                        new StringBuilder("缓存失败 --> ").append(text).append(", progress --> ").append(progress).append(", max --> ").append(this.getMax());

                    } else {
                        this.text = "正在缓存 " + String.valueOf(result) + "%";

                        new StringBuilder("正在缓存 --> ").append(text);
                    }
                } else {
                    // Exactly 100 percent gives the done label, and the finished statistic is
                    // reported each time this branch is reached.
                    this.text = "缓存完毕 " + String.valueOf(result) + "%";

                    new StringBuilder("缓存完毕 --> ").append(text);

                    StatReporter.reportOfflineDownloadFinished();
                }

                // The originally requested value is passed on, not the substituted one; only the
                // label uses the recomputed percentage.
                super.setProgress(requested);
                break;
            }
        }
    }
}

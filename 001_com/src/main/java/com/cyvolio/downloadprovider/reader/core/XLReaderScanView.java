package com.cyvolio.downloadprovider.reader.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one page of the chapter: its lines in the reader's colours and size. A tap on the left
 * third turns back, on the right third on, in the middle toggles the menus.
 */
public class XLReaderScanView extends View {

    public interface OnScanListener {
        void onPrevPage();

        void onNextPage();

        void onCenterClick();
    }

    private OnScanListener scanListener;
    private List<String> lines = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int bgColor;

    public XLReaderScanView(Context context) {
        super(context);
        setClickable(true);
    }

    public void setScanListener(OnScanListener listener) {
        this.scanListener = listener;
    }

    /** Shows the engine's current page. */
    public void showPage(ReaderCore core) {
        lines = new ArrayList<>(core.getCurrentPage());
        paint.setColor(core.textColor);
        paint.setTextSize(core.textSize);
        bgColor = core.bgColor;
        setContentDescription(android.text.TextUtils.join("\n", lines));
        invalidate();
    }

    public List<String> getLines() {
        return lines;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && scanListener != null) {
            float x = event.getX();
            if (x < getWidth() / 3f) {
                scanListener.onPrevPage();
            } else if (x > getWidth() * 2 / 3f) {
                scanListener.onNextPage();
            } else {
                scanListener.onCenterClick();
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(bgColor);
        float size = paint.getTextSize();
        float y = size * 2;
        for (String line : lines) {
            canvas.drawText(line, size, y, paint);
            y += size * 1.5f;
        }
    }

    public void release() {
        lines.clear();
        scanListener = null;
    }
}

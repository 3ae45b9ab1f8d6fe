// Stand-in for the Qupai video SDK (outside code that no registry serves): a mask view of the
// effect editor's time line: it shades the time ranges of the overlays (keyed by their edit bars)
// inside the part of the video that the time line shows.
package com.duanqu.qupai.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

public class EditBarMaskView extends View {
    private final SparseArray<long[]> masks = new SparseArray<long[]>();
    private final SparseArray<Boolean> hidden = new SparseArray<Boolean>();
    private final Paint paint = new Paint();
    private int start, end, duration;
    private int thumbnailLengthOneshot;

    public EditBarMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaskColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setThumbnailLengthOneshot(int length) {
        thumbnailLengthOneshot = length;
    }

    /** The part of the video the time line shows now, and the video's length (ms). */
    public void setCurrentStartAndEnd(int start, int end, int duration) {
        this.start = start;
        this.end = end;
        this.duration = duration;
        invalidate();
    }

    public void addEditMask(int id, long[] range) {
        masks.put(id, range);
        hidden.remove(id);
        invalidate();
    }

    public void hide(int id) {
        hidden.put(id, Boolean.TRUE);
        invalidate();
    }

    public void removeMask(int id) {
        masks.remove(id);
        hidden.remove(id);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int window = end - start;
        if (window <= 0) {
            return;
        }
        float width = thumbnailLengthOneshot > 0 ? thumbnailLengthOneshot : getWidth();
        for (int i = 0; i < masks.size(); i++) {
            if (hidden.get(masks.keyAt(i)) != null) {
                continue;
            }
            long[] r = masks.valueAt(i);
            float left = (r[0] - start) * width / window;
            float right = (r[1] - start) * width / window;
            if (right > 0 && left < width) {
                canvas.drawRect(Math.max(0, left), 0, Math.min(width, right), getHeight(), paint);
            }
        }
    }
}

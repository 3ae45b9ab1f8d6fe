// Stand-in for the Qupai video SDK (outside code that no registry serves): the frame of an overlay
// on the edited video. Its first child is the content (the overlay's picture and text); the
// content is moved, scaled and rotated by a matrix, by the code or by a finger on the transform
// handle (RotationScaleBinding), and drawn through it.
package com.duanqu.qupai.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class AbstractEditOverlay extends FrameLayout {

    public static class LayoutParams extends FrameLayout.LayoutParams {
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    /** Turns and scales the content about its centre as the finger moves around it. */
    public class RotationScaleBinding implements View.OnTouchListener {
        private float lastAngle, lastDistance;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            float[] center = contentCenter();
            transform.mapPoints(center);
            float dx = event.getRawX() - center[0];
            float dy = event.getRawY() - center[1];
            float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
            float distance = (float) Math.hypot(dx, dy);
            if (event.getActionMasked() == MotionEvent.ACTION_MOVE && lastDistance > 0) {
                float scale = distance / lastDistance;
                scaleContent(scale, scale);
                rotateContent(angle - lastAngle);
                fingerTransform.set(transform);
            }
            lastAngle = angle;
            lastDistance = distance;
            return true;
        }
    }

    private final Matrix transform = new Matrix();
    private final Matrix fingerTransform = new Matrix();
    private Matrix dotteMatrix;
    private float showDotteWhenArrivedMin = 60;
    private boolean showTextLabel;

    public AbstractEditOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public FrameLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    public View getContentView() {
        return getChildAt(0);
    }

    public void setLayoutWidthAndHeight(int width, int height) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp != null) {
            lp.width = width;
            lp.height = height;
            setLayoutParams(lp);
        }
    }

    public int getContentWidth() {
        return getContentView().getLayoutParams().width;
    }

    public void setContentWidth(int width) {
        getContentView().getLayoutParams().width = width;
        getContentView().requestLayout();
    }

    public int getContentHeight() {
        return getContentView().getLayoutParams().height;
    }

    public void setContentHeight(int height) {
        getContentView().getLayoutParams().height = height;
        getContentView().requestLayout();
    }

    public float getShowDotteWhenArrivedMin() {
        return showDotteWhenArrivedMin;
    }

    public void setShowDotteWhenArrivedMin(float min) {
        showDotteWhenArrivedMin = min;
    }

    public void setDotteMatrixAndMin(Matrix matrix, float min) {
        dotteMatrix = matrix == null ? null : new Matrix(matrix);
        showDotteWhenArrivedMin = min;
    }

    public Matrix getDotteMatrix() {
        return dotteMatrix;
    }

    /** The view behind the text (the content), coloured as the overlay's label. */
    public View getTextLabel() {
        return getContentView();
    }

    public void setShowTextLabel(boolean show) {
        showTextLabel = show;
    }

    public boolean isCouldShowLabel() {
        return showTextLabel;
    }

    /** The dotted frame around the content is the renderer's; nothing is drawn for it here. */
    public void setDottedFrameActivied(boolean activated) {
    }

    public void reset() {
        transform.reset();
        fingerTransform.reset();
        invalidate();
    }

    public void setTransform(Matrix matrix) {
        transform.set(matrix);
        invalidate();
    }

    public void getTransform(Matrix out) {
        out.set(transform);
    }

    public void getDragTransformFromFinger(Matrix out) {
        out.set(fingerTransform);
    }

    public void translate(float dx, float dy) {
        transform.postTranslate(dx, dy);
        invalidate();
    }

    private float[] contentCenter() {
        View c = getContentView();
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) c.getLayoutParams();
        return new float[]{lp.leftMargin + getContentWidth() / 2f, lp.topMargin + getContentHeight() / 2f};
    }

    public void scaleContent(float sx, float sy) {
        float[] center = contentCenter();
        transform.mapPoints(center);
        transform.postScale(sx, sy, center[0], center[1]);
        invalidate();
    }

    public void rotateContent(float degrees) {
        float[] center = contentCenter();
        transform.mapPoints(center);
        transform.postRotate(degrees, center[0], center[1]);
        invalidate();
    }

    /** Whether the point (in this view) falls on the moved content. */
    public boolean contentContains(float x, float y) {
        Matrix inverse = new Matrix();
        if (!transform.invert(inverse)) {
            return false;
        }
        float[] p = {x, y};
        inverse.mapPoints(p);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getContentView().getLayoutParams();
        return p[0] >= lp.leftMargin && p[0] <= lp.leftMargin + getContentWidth()
                && p[1] >= lp.topMargin && p[1] <= lp.topMargin + getContentHeight();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.save();
        canvas.concat(transform);
        super.dispatchDraw(canvas);
        canvas.restore();
    }
}

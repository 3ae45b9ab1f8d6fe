// Stand-in for the Qupai video SDK (outside code that no registry serves): the text of an overlay,
// laid out in its TextView: font, colours, stroke, size, the box it fills in the overlay, mirror.
package com.duanqu.qupai.effect;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

abstract class TextLayout {
    protected final TextView view;
    private final int defaultColor, defaultStrokeColor;
    private int strokeColor;
    private final float maxTextSize;
    private int width, height, left, top, right, bottom;

    TextLayout(TextView view, Typeface typeface, int defaultColor, int color, int defaultStrokeColor,
            int strokeColor, float strokeWidth, float angle, float size, boolean textOnly) {
        this.view = view;
        this.defaultColor = defaultColor;
        this.defaultStrokeColor = defaultStrokeColor;
        this.strokeColor = strokeColor;
        this.maxTextSize = size > 0 ? size : view.getTextSize();
        view.setTypeface(typeface);
        view.setTextColor(color);
        view.setRotation(angle);
        if (size > 0) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
        if (strokeWidth > 0) {
            view.setShadowLayer(strokeWidth, 0, 0, strokeColor);
        }
    }

    void setVisibility(int visibility) {
        view.setVisibility(visibility);
    }

    void setMirror(boolean mirror) {
        view.setScaleX(mirror ? -1 : 1);
    }

    void setText(String text) {
        view.setText(text);
    }

    String getText() {
        return view.getText().toString();
    }

    int getDefaultColor() {
        return defaultColor;
    }

    int getDefaulStrokeColor() {
        return defaultStrokeColor;
    }

    int getTextColor() {
        return view.getCurrentTextColor();
    }

    void setCurrentColor(int color) {
        view.setTextColor(color);
    }

    int getTextStrokeColor() {
        return strokeColor;
    }

    void setTextStrokeColor(int color) {
        strokeColor = color;
        view.setShadowLayer(view.getShadowRadius(), 0, 0, color);
    }

    Typeface getTypeface() {
        return view.getTypeface();
    }

    void setTypeface(Typeface typeface) {
        view.setTypeface(typeface);
    }

    float getMaxTextSize() {
        return maxTextSize;
    }

    void setTextWidth(int width) {
        this.width = width;
        applyBox();
    }

    void setTextHeight(int height) {
        this.height = height;
        applyBox();
    }

    void setTextLeft(int left) {
        this.left = left;
        applyBox();
    }

    void setTextTop(int top) {
        this.top = top;
        applyBox();
    }

    void setTextRight(int right) {
        this.right = right;
        applyBox();
    }

    void setTextBottom(int bottom) {
        this.bottom = bottom;
        applyBox();
    }

    /** The text fills the given size again (a text-only overlay's box). */
    void resore(int width, int height) {
        this.width = width;
        this.height = height;
        left = top = right = bottom = 0;
        applyBox();
    }

    private void applyBox() {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
            mlp.setMargins(left, top, right, bottom);
        }
        if (lp != null && width > 0 && height > 0) {
            lp.width = width;
            lp.height = height;
            view.setLayoutParams(lp);
        }
    }

    abstract void setEditCompleted(boolean completed);
}

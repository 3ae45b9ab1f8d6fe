// Stand-in for the Qupai video SDK (outside code that no registry serves): the text of an asset
// overlay, shown in an AutoScaleTextView; it is edited in a dialog, not in place.
package com.duanqu.qupai.effect;

import android.graphics.Typeface;
import android.widget.TextView;

class TextDynamicLayout extends TextLayout {
    TextDynamicLayout(TextView view, Typeface typeface, int defaultColor, int color, int defaultStrokeColor,
            int strokeColor, float strokeWidth, float angle, float size, boolean textOnly) {
        super(view, typeface, defaultColor, color, defaultStrokeColor, strokeColor, strokeWidth, angle, size, textOnly);
    }

    @Override
    void setEditCompleted(boolean completed) {
    }
}

// Stand-in for the Qupai video SDK (outside code that no registry serves): the text of an overlay
// typed in place (an AutoScaleEditText), editable until the edit is completed.
package com.duanqu.qupai.effect;

import android.graphics.Typeface;
import android.widget.TextView;

class TextDynamicLayout1 extends TextLayout {
    TextDynamicLayout1(TextView view, Typeface typeface, int defaultColor, int color, int defaultStrokeColor,
            int strokeColor, float strokeWidth, float angle, float size, boolean textOnly) {
        super(view, typeface, defaultColor, color, defaultStrokeColor, strokeColor, strokeWidth, angle, size, textOnly);
    }

    @Override
    void setEditCompleted(boolean completed) {
        view.setFocusableInTouchMode(!completed);
        view.setCursorVisible(!completed);
    }
}

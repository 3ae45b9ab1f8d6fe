// Stand-in for the Qupai video SDK (outside code that no registry serves): the text of an overlay
// (the overlay's layout holds it; the text layout fits it).
package com.duanqu.qupai.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AutoScaleTextView extends TextView {
    public AutoScaleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

// Stand-in for the Qupai video SDK (outside code that no registry serves): the editable text of a
// text-only overlay (the overlay's layout holds it; the text layout fits it).
package com.duanqu.qupai.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class AutoScaleEditText extends EditText {
    public AutoScaleEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

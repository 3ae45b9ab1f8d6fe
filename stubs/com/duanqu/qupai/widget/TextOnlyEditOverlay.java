// Stand-in for the Qupai video SDK (outside code that no registry serves): the frame of a
// text-only overlay; its text can be typed in until the edit is completed.
package com.duanqu.qupai.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.duanqu.qupainilui.R;

public class TextOnlyEditOverlay extends AbstractEditOverlay {
    public TextOnlyEditOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEditCompleted(boolean completed) {
        TextView text = (TextView) findViewById(R.id.qupai_overlay_content_text);
        if (text != null) {
            text.setFocusable(!completed);
            text.setFocusableInTouchMode(!completed);
            text.setCursorVisible(!completed);
        }
    }
}

// Stand-in for the Qupai video SDK (outside code that no registry serves): a mask view of the effect editor's time line.
package com.duanqu.qupai.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class EditBarMaskView extends View {
    public EditBarMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

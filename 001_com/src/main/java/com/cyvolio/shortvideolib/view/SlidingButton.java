package com.cyvolio.shortvideolib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.Switch;

/**
 * An on/off slider. Its "perform" listener hears only the user's own switching, not setChecked.
 */
public class SlidingButton extends Switch {
    private CompoundButton.OnCheckedChangeListener performListener;

    public SlidingButton(Context context) {
        super(context);
    }

    public SlidingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPerformCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        performListener = listener;
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (performListener != null) {
            performListener.onCheckedChanged(this, isChecked());
        }
        return handled;
    }
}

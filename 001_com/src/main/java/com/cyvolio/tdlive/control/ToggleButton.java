package com.cyvolio.tdlive.control;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A toggle whose on and off states each have their own text and text colour; being selected
 * shows it as on, as being checked does.
 */
public class ToggleButton extends android.widget.ToggleButton {

    private int textOnColor = 0xFF000000;
    private int textOffColor = 0xFF000000;

    public ToggleButton(Context context) {
        super(context);
        refresh();
    }

    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        refresh();
    }

    public void setTextOnColor(int color) {
        textOnColor = color;
        refresh();
    }

    public void setTextOffColor(int color) {
        textOffColor = color;
        refresh();
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        refresh();
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        setChecked(selected);
    }

    private void refresh() {
        setTextColor(isChecked() ? textOnColor : textOffColor);
    }
}

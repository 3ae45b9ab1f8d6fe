package com.cyvolio.downloadprovider.commonview.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.CheckBox;

/**
 * The delete question: a ConfirmDialog with a check box (e.g. "delete the file too"), whose state
 * the confirm listener reads with isCheckBoxChecked().
 */
public class DeleteConfirmDialog extends ConfirmDialog {

    protected final CheckBox checkBox;

    public DeleteConfirmDialog(Context context) {
        super(context);
        checkBox = new CheckBox(context);
        checkBox.setVisibility(android.view.View.GONE);
        root.addView(checkBox, root.indexOfChild(buttonBar));
    }

    public void setCheckBoxText(String text) {
        checkBox.setText(text);
        checkBox.setVisibility(android.view.View.VISIBLE);
    }

    public void setCheckBoxChecked(boolean checked) {
        checkBox.setChecked(checked);
    }

    public boolean isCheckBoxChecked() {
        return checkBox.isChecked();
    }

    public void setCheckBoxVisibility(int visibility) {
        checkBox.setVisibility(visibility);
    }

    public void setTitleVisibility(int visibility) {
        titleView.setVisibility(visibility);
    }

    /** Typeface style of the title (Typeface.NORMAL, BOLD, ...). */
    public void setTitleStyle(int style) {
        titleView.setTypeface(Typeface.defaultFromStyle(style));
    }

    public void setMessageStyle(int style) {
        messageView.setTypeface(Typeface.defaultFromStyle(style));
    }
}

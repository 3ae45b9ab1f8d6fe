package com.cyvolio.downloadprovider.commonview.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.CheckBox;

/** The confirm dialog asking to delete, with a box for "delete the files too". */
public class DeleteConfirmDialog extends ConfirmDialog {
    private final CheckBox checkBox;

    public DeleteConfirmDialog(Context context) {
        super(context);
        checkBox = new CheckBox(context);
        root.addView(checkBox, root.indexOfChild(buttonBar));
    }

    /** 0 plain, 1 bold. */
    public void setTitleStyle(int style) {
        titleView.setTypeface(null, style == 1 ? Typeface.BOLD : Typeface.NORMAL);
    }

    /** 0 plain, 1 bold. */
    public void setMessageStyle(int style) {
        messageView.setTypeface(null, style == 1 ? Typeface.BOLD : Typeface.NORMAL);
    }

    public void setTitleVisibility(int visibility) {
        titleView.setVisibility(visibility);
    }

    public void setCheckBoxVisibility(int visibility) {
        checkBox.setVisibility(visibility);
    }

    public void setCheckBoxText(String text) {
        checkBox.setText(text);
        checkBox.setVisibility(View.VISIBLE);
    }

    public void setCheckBoxChecked(boolean checked) {
        checkBox.setChecked(checked);
    }

    public boolean isCheckBoxChecked() {
        return checkBox.isChecked();
    }
}

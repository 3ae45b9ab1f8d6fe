package com.cyvolio.downloadprovider.search.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.commonview.dialog.XLBaseDialog;

/** Asks before the search history is deleted: its text, cancel (left) and delete (right); the caller listens to both buttons. */
public class SearchDeleteDialog extends XLBaseDialog {
    private final View contentView;
    private final TextView contentText;
    private final TextView leftButton;
    private final TextView rightButton;

    public SearchDeleteDialog(Context context) {
        super(context, R.style.bt_dialog);
        contentView = LayoutInflater.from(context).inflate(R.layout.history_search_list_delete_dialog, null);
        contentText = (TextView) contentView.findViewById(R.id.cb_xl_dlg_content);
        leftButton = (TextView) contentView.findViewById(R.id.cb_xl_dlg_left_btn);
        rightButton = (TextView) contentView.findViewById(R.id.cb_xl_dlg_right_btn);
        setContentView(contentView);
    }

    public TextView getLeftButton() {
        return leftButton;
    }

    public TextView getRightButton() {
        return rightButton;
    }

    public void prepareButtons() {
        leftButton.setText(R.string.cancel);
        rightButton.setText(R.string.search_history_delete);
    }

    public void prepareContent() {
        contentText.setVisibility(View.VISIBLE);
    }

    public void setContent(String content) {
        contentText.setText(content);
    }

    public void setDismissListener(DialogInterface.OnDismissListener listener) {
        setOnDismissListener(listener);
    }
}

package com.cyvolio.downloadprovider.frame.novel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.commonview.dialog.XLBaseDialog;

/**
 * Asks before the picked books leave the shelf: a text and two buttons (cb_xl_dlg_left_btn cancels,
 * cb_xl_dlg_right_btn deletes), whose clicks the screen handles.
 */
class DeleteBooksDialog extends XLBaseDialog {
    interface DeleteNotifyListener {
        void onDelete(boolean fileDelete);

        void onDismiss();
    }

    private final View contentView;
    private final TextView contentText;
    private final TextView leftButton;
    private final TextView rightButton;
    private DeleteNotifyListener deleteNotifyListener;

    DeleteBooksDialog(Context context) {
        super(context, R.style.bt_dialog);
        contentView = LayoutInflater.from(context).inflate(R.layout.history_search_list_delete_dialog, null);
        contentText = (TextView) contentView.findViewById(R.id.cb_xl_dlg_content);
        leftButton = (TextView) contentView.findViewById(R.id.cb_xl_dlg_left_btn);
        rightButton = (TextView) contentView.findViewById(R.id.cb_xl_dlg_right_btn);
        setContentView(contentView);
    }

    TextView getLeftButton() {
        return leftButton;
    }

    TextView getRightButton() {
        return rightButton;
    }

    void prepareButtons() {
        leftButton.setText(android.R.string.cancel);
        rightButton.setText(android.R.string.ok);
    }

    void prepareContent() {
        contentText.setText(null);
    }

    void setContentText(String text) {
        contentText.setText(text);
    }

    void setDeleteNotifyListener(DeleteNotifyListener listener) {
        this.deleteNotifyListener = listener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (deleteNotifyListener != null) {
            deleteNotifyListener.onDismiss();
        }
    }
}

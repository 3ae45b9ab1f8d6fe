/*
 * Two-button dialog in the bt_dialog style. The constructor inflates its layout and wires cancel
 * and OK to listener objects that each receive this dialog. Callers may register a
 * BindSuccessBtnClickListener and change the OK button's label.
 */
package com.cyvolio.downloadprovider.frame.remotectrl.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.commonview.dialog.XLBaseDialog;

public class BindSuccessDialog extends XLBaseDialog {

    private Context context;

    private TextView cancelButton;

    private TextView okButton;

    BindSuccessBtnClickListener btnClickListener;

    public BindSuccessDialog(Context context) {

        super(context, R.style.bt_dialog);
        this.context = context;
        initView();

    }

    /**
     * Runs from the constructor, so both buttons exist before any setter is called.
     */
    private void initView() {
        View dialogView = LayoutInflater.from(this.context).inflate(
                R.layout.remote_download_device_bind_success_dialog, null);
        cancelButton = (TextView) dialogView.findViewById(R.id.remote_download_bind_cancel);
        cancelButton.setOnClickListener(new BindCancelClickListener(
                BindSuccessDialog.this));

        okButton = (TextView) dialogView.findViewById(R.id.remote_download_bind_ok);
        okButton.setOnClickListener(new BindOkClickListener(
                BindSuccessDialog.this));


        setContentView(dialogView);
    }

    // 设置按钮点击事件监听器
    public void setDownloadBtnClickListener(BindSuccessBtnClickListener listener) {
        // Replaces any earlier listener; passing null clears it.
        btnClickListener = listener;

    }
    
    public void setDownloadBtnText(String text) {
        this.okButton.setText(text);
    }

    /**
     * One-method callback for the OK button.
     */
    public interface BindSuccessBtnClickListener {
        public void onOkBtnClick();
    }

}

/*
 * Dialog for entering a new device name. The constructor inflates a layout with a title, an error
 * tip line, a text field and OK and cancel buttons, and stretches it to nearly the full screen
 * width. Callers set the title and error text, read the trimmed input with getNewNameText, and
 * register an OK listener.
 */
package com.cyvolio.downloadprovider.frame.remotectrl.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.androidutil.DipPixelUtil;
import com.cyvolio.downloadprovider.commonview.dialog.XLBaseDialog;

public class DeviceRenameDialog extends XLBaseDialog {
    private Context context;

    private View contentView;

    private TextView titleView;

    private TextView errTipsView;

    private EditText newNameEdit;

    private TextView cancelButton;

    private TextView okButton;

    BtnClickListener okBtnListener;

    public DeviceRenameDialog(Context context) {

        super(context, R.style.bt_dialog);
        this.context = context;
        initView();

    }

    private void initView() {
        contentView = LayoutInflater.from(this.context).inflate(
                R.layout.remote_download_device_rename_dialog, null);

        titleView = (TextView) contentView.findViewById(R.id.remote_download_rename_title);
        errTipsView = (TextView) contentView
                .findViewById(R.id.remote_download_rename_error_tips);
        newNameEdit = (EditText) contentView.findViewById(R.id.remote_download_rename_new_name);
        okButton = (TextView) contentView.findViewById(R.id.remote_download_rename_ok);
        cancelButton = (TextView) contentView.findViewById(R.id.remote_download_rename_cancel);
        // Each button gets its own listener object holding this dialog.
        cancelButton.setOnClickListener(new RenameCancelClickListener(DeviceRenameDialog.this));
        
        okButton.setOnClickListener(new RenameOkClickListener(DeviceRenameDialog.this));

        // 设置dialog的mainView宽度
        DisplayMetrics dm = new DisplayMetrics();
        // The minimum width is the screen width less 16dp on each side. For example, if 16dp came
        // to 48px on a 1080px-wide screen, the width would be 1080 - 96 = 984px.
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // dm.widthPixels就是屏幕宽度
        contentView.setMinimumWidth(dm.widthPixels
                - 2 * DipPixelUtil.dip2px(getContext(), 16));
        setContentView(contentView);
    }

    public String getNewNameText() {
        String newName = newNameEdit.getText().toString();
        // Empty text returns "" here, and whitespace-only text also ends up as "" through trim.
        // For example, "  Box " becomes "Box" and "   " becomes "".
        if (TextUtils.isEmpty(newName)) {
            // 名字为空时返回空串
            return "";
        } else {
            return newName.trim();
        }
    }

    public void setDialogTitle(String title) {
        titleView.setText(title);
    }

    public void setErrTips(String tips) {
        // The colour is set to red on every call, overriding whatever the layout set.
        errTipsView.setTextColor(Color.RED);
        errTipsView.setText(tips);
    }

    // 设置按钮点击事件监听器
    public void setOkBtnListener(BtnClickListener listener) {
        // Replaces any earlier listener; passing null clears it.
        okBtnListener = listener;

    }

    public interface BtnClickListener {
        public void onOkBtnClick();
    }
}

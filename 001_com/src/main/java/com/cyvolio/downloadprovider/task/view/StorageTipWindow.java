package com.cyvolio.downloadprovider.task.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.businessutil.StorageUtils;

/** The "storage is running out" tip shown over the bottom of the task list. */
public class StorageTipWindow extends PopupWindow {
    /** Below this many free bytes the tip is due. */
    static final long LOW_STORAGE_BYTES = 100L * 1024 * 1024;

    private final Context context;
    private final View anchor;

    public StorageTipWindow(Context context, View anchor, int width, int height) {
        super(width, height);
        this.context = context;
        this.anchor = anchor;
        TextView tip = new TextView(context);
        tip.setText(context.getString(R.string.primary_sdcard_name).trim() + context.getString(R.string.storage_tip_tip));
        tip.setTextColor(Color.WHITE);
        tip.setBackgroundColor(Color.rgb(0xE6, 0x5C, 0x00));
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        tip.setPadding(pad, pad, pad, pad);
        setContentView(tip);
    }

    public boolean isNeedShow() {
        return StorageUtils.isSdCardExist(context) && StorageUtils.getAvailableSize(context) < LOW_STORAGE_BYTES;
    }

    public void setShow(boolean show) {
        if (show && !isShowing() && anchor != null && anchor.getWindowToken() != null) {
            showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        } else if (!show && isShowing()) {
            dismiss();
        }
    }
}

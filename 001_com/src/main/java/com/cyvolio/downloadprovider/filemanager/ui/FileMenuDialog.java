package com.cyvolio.downloadprovider.filemanager.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.commonview.dialog.XLBaseDialog;

/** A file's menu: delete on top, properties below. A tap closes the menu and calls the listener. */
public class FileMenuDialog extends XLBaseDialog {
    public final TextView topOptionView;
    public final TextView bottomOptionView;
    private OnFileMenuClickListener listener;

    public FileMenuDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        topOptionView = option(context, "\u5220\u9664");
        bottomOptionView = option(context, "\u5c5e\u6027");
        root.addView(topOptionView);
        root.addView(bottomOptionView);
        topOptionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onTopOptionClick();
                }
            }
        });
        bottomOptionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onBottomOptionClick();
                }
            }
        });
        setContentView(root);
    }

    private static TextView option(Context context, String text) {
        TextView view = new TextView(context);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setTextColor(Color.BLACK);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setText(text);
        return view;
    }

    public void setOnMenuClickListener(OnFileMenuClickListener listener) {
        this.listener = listener;
    }
}

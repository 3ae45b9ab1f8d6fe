package com.cyvolio.downloadprovider.cooperation.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.commonview.dialog.XLBaseDialog;
import com.cyvolio.downloadprovider.cooperation.data.ButtonConfig;
import com.cyvolio.downloadprovider.cooperation.data.CooperationDialogInfo;
import com.cyvolio.downloadprovider.cooperation.ui.utils.ChangeAmountSceneUtil.ChangeAmountSceneUiType;

/**
 * A scene's offer of a cooperating app: title, content, tip and a row of two buttons (cancel,
 * confirm) or three (cancel, go on, the app's download). A tap goes to the callback with the
 * button's number (1, 2, 3).
 */
public class ChangeAmountDialog extends XLBaseDialog {
    /** Told of a tap on the dialog's buttons. */
    public interface ChangeAmountCallback {
        void onButtonClick(ChangeAmountDialog dialog, int button);
    }

    public final ChangeAmountSceneUiType uiType;
    public CooperationDialogInfo dialogInfo;
    public ButtonConfig buttonConfig;
    public ChangeAmountCallback callback;
    public final TextView titleView;
    public final TextView contentView;
    public final TextView tipsView;
    public final TextView twoButtonFirstView;
    public final TextView twoButtonSecondView;
    public final TextView threeButtonFirstView;
    public final TextView threeButtonSecondView;
    public final TextView threeButtonThirdView;

    public ChangeAmountDialog(Context context, ChangeAmountSceneUiType uiType) {
        super(context);
        this.uiType = uiType;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad / 2);
        titleView = text(context, 18, Color.BLACK);
        contentView = text(context, 15, Color.DKGRAY);
        tipsView = text(context, 12, Color.GRAY);
        root.addView(titleView);
        root.addView(contentView);
        root.addView(tipsView);
        LinearLayout two = row(context);
        twoButtonFirstView = button(context, two, 1, "\u53d6\u6d88");
        twoButtonSecondView = button(context, two, 2, "\u786e\u5b9a");
        LinearLayout three = row(context);
        threeButtonFirstView = button(context, three, 1, "\u53d6\u6d88");
        threeButtonSecondView = button(context, three, 2, "");
        threeButtonThirdView = button(context, three, 3, "\u4e0b\u8f7d");
        two.setVisibility(uiType == ChangeAmountSceneUiType.TWO_BUTTON ? View.VISIBLE : View.GONE);
        three.setVisibility(uiType == ChangeAmountSceneUiType.THREE_BUTTON ? View.VISIBLE : View.GONE);
        root.addView(two);
        root.addView(three);
        setContentView(root, new ViewGroup.LayoutParams((int) (280 * context.getResources().getDisplayMetrics().density),
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void show() {
        if (buttonConfig != null && !TextUtils.isEmpty(buttonConfig.displayName)) {
            threeButtonThirdView.setText(buttonConfig.displayName);
        }
        super.show();
    }

    private static TextView text(Context context, int sp, int color) {
        TextView v = new TextView(context);
        v.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        v.setTextColor(color);
        v.setPadding(0, 0, 0, (int) (8 * context.getResources().getDisplayMetrics().density));
        return v;
    }

    private static LinearLayout row(Context context) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.END);
        return row;
    }

    private TextView button(Context context, LinearLayout row, final int number, String text) {
        TextView b = text(context, 16, Color.rgb(0x1E, 0x90, 0xFF));
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        b.setPadding(pad, pad, pad, pad);
        b.setText(text);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onButtonClick(ChangeAmountDialog.this, number);
                }
            }
        });
        row.addView(b);
        return b;
    }
}

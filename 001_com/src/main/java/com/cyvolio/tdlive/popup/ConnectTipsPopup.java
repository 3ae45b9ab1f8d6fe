package com.cyvolio.tdlive.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cyvolio.tdlive.base.BasePopup;

/** A tip over the host's link buttons (type 0: link with a viewer, 1: PK), tapped to act on it. */
public class ConnectTipsPopup extends BasePopup implements View.OnClickListener {

    public interface TipsClickListener {
        void onTipsClick(int tip);
    }

    private final TipsClickListener listener;
    private final TextView text;
    private int tipType;
    private View anchor;

    private final Runnable autoDismiss = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    public ConnectTipsPopup(Context context, TipsClickListener listener) {
        super(context);
        this.listener = listener;
        text = new TextView(context);
        text.setTextColor(0xFFFFFFFF);
        text.setBackgroundColor(0xCC000000);
        text.setPadding(16, 8, 16, 8);
        text.setOnClickListener(this);
        setContentView(text);
    }

    public void setTipType(int type) {
        tipType = type;
        text.setText(type == 1 ? "来一场PK吧" : "观众在等你连麦");
    }

    public void showTips(View anchor, long durationMs) {
        this.anchor = anchor;
        show(anchor);
        anchor.postDelayed(autoDismiss, durationMs);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        listener.onTipsClick(tipType);
    }

    @Override
    public void dismiss() {
        if (anchor != null) {
            anchor.removeCallbacks(autoDismiss);
        }
        super.dismiss();
    }
}

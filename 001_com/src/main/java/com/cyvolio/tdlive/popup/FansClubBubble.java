package com.cyvolio.tdlive.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cyvolio.tdlive.base.BasePopup;

/** A bubble under the fans club button inviting the user to join, gone after a while or a tap. */
public class FansClubBubble extends BasePopup {

    private final Runnable autoDismiss = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };
    private View anchor;

    public FansClubBubble(Context context) {
        this(context, "加入粉丝团，和主播更亲密");
    }

    protected FansClubBubble(Context context, String text) {
        super(context);
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(0xFFFFFFFF);
        view.setBackgroundColor(0xCCFD7440);
        view.setPadding(16, 8, 16, 8);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
    }

    /** Shows under the anchor; it goes after durationMs (0 keeps it). */
    public void showAt(View anchor, long durationMs) {
        this.anchor = anchor;
        show(anchor);
        if (durationMs > 0) {
            anchor.postDelayed(autoDismiss, durationMs);
        }
    }

    public void show(View anchor, long durationMs) {
        showAt(anchor, durationMs);
    }

    @Override
    public void dismiss() {
        if (anchor != null) {
            anchor.removeCallbacks(autoDismiss);
        }
        super.dismiss();
    }
}

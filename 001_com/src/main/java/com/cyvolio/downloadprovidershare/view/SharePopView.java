package com.cyvolio.downloadprovidershare.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** The bubble that invites to share what is shown ("分享给好友"). */
public class SharePopView extends TextView {
    public SharePopView(Context context) {
        this(context, null);
    }

    public SharePopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("分享给好友");
    }
}

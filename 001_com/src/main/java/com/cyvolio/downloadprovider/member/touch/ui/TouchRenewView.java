/*
 * Renewal banner view that finds its child views after XML inflation; a click opens the renew URL
 * of the TouchItemInfo stored in its tag, then tells an optional listener.
 */
package com.cyvolio.downloadprovider.member.touch.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.member.touch.TouchItemInfo;
import com.cyvolio.downloadprovider.web.WebLauncher;

/**
 * 会员续费的view
 */
public class TouchRenewView extends RelativeLayout {
    TextView mainTip;
    TextView secondTip;
    ImageView banner;
    private TouchRenewListener renewListener;

    public TouchRenewView(Context context) {
        super(context);
    }

    public TouchRenewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setITouchRenewListener(TouchRenewListener listener) {
        renewListener = listener;
    }

    /**
     * Children and the click handler are wired here instead of in the constructors, because
     * findViewById can only find the inflated children once inflation has finished.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mainTip = findViewById(R.id.tv_main_tip);
        secondTip = findViewById(R.id.tv_second_tip);
        banner = findViewById(R.id.iv_touch_banner);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click with no tag set does nothing.
                if (getTag() != null) {
                    TouchItemInfo itemInfo = (TouchItemInfo) getTag();
                    renewCheck(itemInfo);
                }
            }
        });
    }

    private void renewCheck(TouchItemInfo itemInfo) {
        // Returns before opening a page when the item has no data, so onRenew fires only after a
        // page launch has been attempted.
        if (itemInfo == null || !itemInfo.hasData()) {
            // 防止data 为空
            return;
        }
        WebLauncher.getInstance();

        String renewLink = itemInfo.data.getRenewInfo().getUrl();
        WebLauncher.startWebPage(getContext(), renewLink, "", "");

        if (renewListener != null) {
            renewListener.onRenew();
        }
    }

    public interface TouchRenewListener {
        void onRenew();
    }
}

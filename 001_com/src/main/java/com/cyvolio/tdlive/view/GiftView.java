package com.cyvolio.tdlive.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.tdlive.sdk.R;
import com.cyvolio.tdlive.util.ImageLoader;

/** A gift offered beside the chat bar: its picture and how many are left. */
public class GiftView extends FrameLayout {

    private final ImageView image;
    private final TextView count;

    public GiftView(Context context) {
        this(context, null);
    }

    public GiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        image = new ImageView(context);
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        count = new TextView(context);
        count.setTextColor(0xFFFFFFFF);
        count.setTextSize(10);
        addView(count, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.BOTTOM));
    }

    public void bindData(String giftUrl, int num, boolean showAni) {
        ImageLoader.with(getContext()).load(image, giftUrl, ImageLoader.placeholder(getContext(), R.drawable.xllive_gift_btn_01));
        updateGiftNum(num);
    }

    public void updateGiftNum(int num) {
        count.setText(num > 0 ? String.valueOf(num) : "");
    }
}

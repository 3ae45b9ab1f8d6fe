/*
 * A LinearLayout that keeps references to an icon ImageView and a tip TextView found among its
 * inflated XML children, so callers can reach them or change the tip text. The references stay
 * null until onFinishInflate runs or the setters supply them.
 */
package com.cyvolio.voice.home.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolio.tdlive.sdk.R;

public class HomeClassifyLayout extends LinearLayout {
    private ImageView imageView;
    private TextView tipTv;

    public HomeClassifyLayout(Context context) {
        super(context);
    }

    public HomeClassifyLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeClassifyLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // onFinishInflate only runs when this view is inflated from XML, so both lookups depend on
        // the children carrying these ids.
        imageView = findViewById(R.id.xlvoice_classify_icon);
        tipTv = findViewById(R.id.xlvoice_classify_tip);
    }

    public ImageView getImageView() {
        return imageView;
    }

    /**
     * This only replaces the cached reference; the view hierarchy itself is not changed.
     */
    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }

    public TextView getTipTv() {
        return tipTv;
    }

    public void setTipTv(TextView tipTv) {
        this.tipTv = tipTv;
    }

    /**
     * tipTv must be set first, by onFinishInflate or setTipTv, or this throws
     * NullPointerException.
     */
    public void setTipText(String text) {
        tipTv.setText(text);
    }
}

package com.cyvolio.downloadprovider.commonview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;

/** A title bar view for a layout: a back button and the title. */
public class SimpleTitleBar extends LinearLayout {

    public final ImageView backButton;
    public final TextView titleText;

    public SimpleTitleBar(Context context) {
        this(context, null);
    }

    public SimpleTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        float d = context.getResources().getDisplayMetrics().density;
        backButton = new ImageView(context);
        backButton.setImageResource(android.R.drawable.ic_media_previous);
        backButton.setScaleType(ImageView.ScaleType.CENTER);
        backButton.setId(R.id.simple_title_bar_back);
        addView(backButton, new LayoutParams((int) (48 * d), (int) (48 * d)));
        titleText = new TextView(context);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleText.setTextColor(Color.BLACK);
        addView(titleText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    public void setTitle(CharSequence title) {
        titleText.setText(title);
    }

    public void setTitle(int titleId) {
        titleText.setText(titleId);
    }

    public void setOnBackClickListener(OnClickListener listener) {
        backButton.setOnClickListener(listener);
    }

    public void setBackClickListener(OnClickListener listener) {
        setOnBackClickListener(listener);
    }
}

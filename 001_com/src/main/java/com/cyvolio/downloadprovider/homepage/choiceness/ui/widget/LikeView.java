package com.cyvolio.downloadprovider.homepage.choiceness.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.homepage.choiceness.NumberFormatter;

/**
 * A feed card's like button: its icon (selected once liked) and the like count ("赞" while there
 * is none, in 万 from 10000).
 */
public class LikeView extends LinearLayout {
    final ImageView likeIcon;
    final TextView likeCount;

    public LikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        likeIcon = new ImageView(context);
        addView(likeIcon, new LayoutParams(size, size));
        likeCount = new TextView(context);
        likeCount.setTextColor(Color.DKGRAY);
        likeCount.setPadding(size / 3, 0, 0, 0);
        addView(likeCount, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        updateLikeState(false, 0);
    }

    public void setLikeIcon(int resId) {
        likeIcon.setImageResource(resId);
    }

    /** The count's size in sp. */
    public void setLikeCountTextSize(int sp) {
        likeCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    public void updateLikeState(boolean liked, int count) {
        likeIcon.setSelected(liked);
        likeCount.setText(count <= 0 ? "赞" : NumberFormatter.formatCount(count));
    }
}

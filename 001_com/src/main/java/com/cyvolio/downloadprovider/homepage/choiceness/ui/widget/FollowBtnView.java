package com.cyvolio.downloadprovider.homepage.choiceness.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** The follow button: its picture says whether the user is followed (setDrawableId). */
public class FollowBtnView extends ImageView {
    private int drawableId;

    public FollowBtnView(Context context) {
        super(context);
    }

    public FollowBtnView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
        setImageResource(drawableId);
    }

    public int getDrawableId() {
        return drawableId;
    }
}

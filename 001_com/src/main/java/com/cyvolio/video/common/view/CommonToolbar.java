/*
 * Toolbar that shows its title either in the built-in title slot or in a separately added
 * single-line text view centred in the bar. The constructor reads the title text appearance, title
 * and title colour from the toolbar style. The overridden setTitle picks a slot from the
 * titleCenter flag, and setTitleCenter and setTitleOrigin set that flag before re-applying the
 * title. Centred mode clears the built-in title and origin mode empties the centred view, so the
 * two slots don't both show text.
 */
package com.cyvolio.video.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v7.appcompat.R;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;

/**
 * description:公共标题栏
 */

public class CommonToolbar extends Toolbar {
    private boolean titleCenter = false;
    private AppCompatTextView titleView;
    private int titleTextAppearance;
    private int titleTextColor;

    public CommonToolbar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.support.v7.appcompat.R.attr.toolbarStyle);
    }

    public CommonToolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs, android.support.v7.appcompat.R.styleable.Toolbar, defStyleAttr, defStyleAttr);
        titleTextAppearance = a.getResourceId(com.cyvolio.video.home.R.styleable.Toolbar_titleTextAppearance, 0);
        CharSequence title = a.getText(com.cyvolio.video.home.R.styleable.Toolbar_title);
        if (!TextUtils.isEmpty(title)) {
            // titleCenter is still false at this point, so a title from the style goes to the
            // built-in slot.
            setTitle(title);
        }

        // If the attribute is absent, titleTextColor stays 0, which setTitle reads as "no colour";
        // a fully transparent colour is therefore never applied to the centred view.
        if (a.hasValue(com.cyvolio.video.home.R.styleable.Toolbar_titleTextColor)) {
            titleTextColor = a.getColor(com.cyvolio.video.home.R.styleable.Toolbar_titleTextColor, 0xFFFFFFFF);
            setTitleTextColor(titleTextColor);
        }

        a.recycle();
    }

    @Override
    public void setTitle(CharSequence title) {
        if (titleCenter) {
            if (!TextUtils.isEmpty(title)) {
                // The centred view is created lazily, on the first non-empty centred title; until
                // then an empty title leaves it null and nothing is added.
                if (titleView == null) {
                    final Context context = getContext();
                    titleView = new AppCompatTextView(context);
                    titleView.setSingleLine();
                    titleView.setEllipsize(TextUtils.TruncateAt.END);
                    if (titleTextAppearance != 0) {
                        titleView.setTextAppearance(context, titleTextAppearance);
                    }
                    if (titleTextColor != 0) {
                        titleView.setTextColor(titleTextColor);
                    }
                }
            }

            // It is added only when it is not already a child, so repeated setTitle calls don't
            // add it twice.
            if (titleView != null && titleView.getParent() != this) {
                ViewGroup.LayoutParams lp = titleView.getLayoutParams();
                LayoutParams layoutParams;
                // addView needs Toolbar layout params; missing or foreign params are created or
                // converted before the gravity is set.
                if (lp == null) {
                    layoutParams = generateDefaultLayoutParams();
                } else if (!checkLayoutParams(lp)) {
                    layoutParams = generateLayoutParams(lp);
                } else {
                    layoutParams = (LayoutParams) lp;
                }
                layoutParams.gravity = Gravity.CENTER;
                addView(titleView, layoutParams);
            }

            if (titleView != null) {
                titleView.setText(title);
            }

            // Clears the built-in title so that only the centred view shows text.
            super.setTitle("");
        } else {
            super.setTitle(title);

            // In origin mode the centred view stays attached but is emptied.
            if (titleView != null && titleView.getParent() == this) {
                titleView.setText("");
            }
        }
    }

    /**
     * 自定义title居中
     */
    public void setTitleCenter(String str) {
        this.titleCenter = true;
        setTitle(str);
    }

    /**
     * 原始title,可能不会居中
     */
    public void setTitleOrigin(String str) {
        this.titleCenter = false;
        setTitle(str);
    }
}

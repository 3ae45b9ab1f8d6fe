/*
 * Looks up the title, message, three button and two divider views of an inflated alert layout by
 * id and keeps them in fields for a dialog to fill. Whenever a button's visibility changes through
 * setButtonVisibility, fixButtonsAppearance counts the visible buttons again, gives each a single,
 * left, middle or right background, and shows or hides the two dividers to match. The constructor
 * expects a view holding those ids, such as one returned by inflateBasicAlertDialogView.
 */
package com.cyvolio.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.annotation.IntDef;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cyvolio.common.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class BasicAlertDialogViewHolder {

    public View          mRootView;      // 根布局
    public TextView      mTitleText;     // 标题
    public TextView      mContentText;   // 内容
    public TextView      mNegativeButton;// 取消按钮
    public TextView      mNeutralButton; // 中间按钮
    public TextView      mPositiveButton;// 确定按钮
    public FrameLayout   mCustomContainer;

    /**
     * Shown only when the negative button and at least one other button are visible; otherwise
     * hidden by fixButtonsAppearance.
     */
    private View            mButtonDivider; // 按钮分割线

    /**
     * Shown only when all three buttons are visible; it may be absent from the layout, so every
     * use checks it for null.
     */
    private View            mButtonDivider2;// neutralButton左侧和right左侧的分割线

    public BasicAlertDialogViewHolder(View rootView) {
        this.mRootView = rootView;

        mTitleText = (TextView)mRootView.findViewById(R.id.dlg_title);
        mContentText = (TextView)mRootView.findViewById(R.id.dlg_content);
        mButtonDivider = mRootView.findViewById(R.id.dlg_btn_vertical_divider);
        mButtonDivider2 = mRootView.findViewById(R.id.dlg_btn_vertical_divider_2);
        mNegativeButton = (TextView)mRootView.findViewById(R.id.dlg_cancel_btn);
        mNeutralButton = (TextView)mRootView.findViewById(R.id.dlg_neutral_btn);
        mPositiveButton = (TextView)mRootView.findViewById(R.id.dlg_confirm_btn);
        mCustomContainer = (FrameLayout)mRootView.findViewById(R.id.dlg_custom);
    }

    /**
     * With a null parent the inflated layout root is returned unattached; with a non-null parent
     * the layout is attached and the parent is returned instead.
     */
    public static View inflateBasicAlertDialogView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.commonui_basic_alert_dialog_view, parent);
    }

    /**
     * Uses the theme-aware getDrawable on Lollipop and later and setBackground on Jelly Bean and
     * later, with the older calls below those levels.
     */
    private static void setViewBackgroundDrawable(View v, @DrawableRes int resId) {
        Drawable drawable;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            drawable = v.getResources().getDrawable(resId , null);
        } else {
            drawable = v.getResources().getDrawable(resId);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            v.setBackground(drawable);
        } else {
            v.setBackgroundDrawable(drawable);
        }
    }


    /**
     * 修正三个Button的背景和样式
     */
    public void fixButtonsAppearance() {
        // Without both the positive and the negative button, backgrounds and dividers are left as
        // they are.
        if (mPositiveButton == null || mNegativeButton == null) {
            return;
        }

        // count ends as the number of visible buttons, 0 to 3; INVISIBLE counts like GONE, and
        // right is the positive button's share, always 1. Example: negative GONE with neutral and
        // positive VISIBLE gives start 0 and count 2.
        final int start, right;
        if (mNegativeButton.getVisibility() == View.VISIBLE) {
            start = 1;
        } else {
            start = 0;
        }

        int count = start;
        right = 1;

        if (mNeutralButton != null && mNeutralButton.getVisibility() == View.VISIBLE) {
            count += 1;
        }

        if (mPositiveButton.getVisibility() == View.VISIBLE) {
            count += right;
        }

        // 不显示按钮且不显示分割线
        if (count == 0) {
            mButtonDivider.setVisibility(View.GONE);
            if (mButtonDivider2 != null) {
                // 分割线2跟随分隔线1一起处理
                mButtonDivider2.setVisibility(View.GONE);
            }
            return;
        }

        // 确认按钮左侧的分隔线
        if (mNegativeButton.getVisibility() == View.VISIBLE) {

            // 控制按钮的背景
            if (count == 1) {
                // Negative alone takes the single-button background; with any other visible button
                // it is leftmost and takes the left background.
                setViewBackgroundDrawable(mNegativeButton, R.drawable.commonui_dlg_single_btn_bg_selector);
            } else {
                setViewBackgroundDrawable(mNegativeButton, R.drawable.commonui_dlg_left_btn_bg_selector);
            }

            // 控制按钮左侧分割线
            mButtonDivider.setVisibility(count > 1 ? View.VISIBLE : View.GONE);
        } else {
            mButtonDivider.setVisibility(View.GONE);
        }

        // 中间按钮的分割线
        if (mNeutralButton != null && mNeutralButton.getVisibility() == View.VISIBLE) {

            // 三个按钮的分割线
            if(count == 1){
                // The neutral background follows its position: alone it is single; with two
                // buttons it sits right of the negative or left of the positive; with three it is
                // the middle. Example: negative GONE, count 2, gives the left background, and both
                // dividers stay hidden.
                setViewBackgroundDrawable(mNeutralButton, R.drawable.commonui_dlg_single_btn_bg_selector);
            } else if(count == 2){
                if (mNegativeButton.getVisibility() == View.VISIBLE) {
                    // 第二个按钮了右键
                    setViewBackgroundDrawable(mNeutralButton, R.drawable.commonui_dlg_right_btn_bg_selector);
                } else {
                    setViewBackgroundDrawable(mNeutralButton, R.drawable.commonui_dlg_left_btn_bg_selector);
                }
            } else {
                setViewBackgroundDrawable(mNeutralButton, R.drawable.commonui_dlg_middle_btn_bg_selector);
            }

            // 控制分割线的显示
            if(mButtonDivider2 == null){

            } else if(count > 2){
                // left | middle | right
                mButtonDivider2.setVisibility(View.VISIBLE);
            } else {
                // left | right
                mButtonDivider2.setVisibility(View.GONE);
            }

        } else if(mButtonDivider2 != null){
            // A hidden neutral button never needs the second divider.
            mButtonDivider2.setVisibility(View.GONE);
        }

        // 确认按钮样式
        if (mPositiveButton.getVisibility() == View.VISIBLE) {
            // Positive is rightmost whenever anything else shows. Example with all three visible:
            // negative left plus first divider, neutral middle plus second divider, positive
            // right.
            if (count == 1) {
                setViewBackgroundDrawable(mPositiveButton, R.drawable.commonui_dlg_single_btn_bg_selector);
            } else {
                setViewBackgroundDrawable(mPositiveButton, R.drawable.commonui_dlg_right_btn_bg_selector);
            }
        }
    }

    /**
     * 控制按钮的显示
     *
     * @param whichButton 三个按钮，相应的值见{@link Dialog#BUTTON_POSITIVE} {@link Dialog#BUTTON_NEGATIVE}, {@link Dialog#BUTTON_NEUTRAL}
     * @param visibility 可见性
     *
     */
    public void setButtonVisibility(int whichButton, @Visibility int visibility) {
        // An unknown whichButton or a null button changes nothing, but the appearance is still
        // recomputed.
        switch (whichButton) {
            case Dialog.BUTTON_NEGATIVE:
                if (mNegativeButton != null) {
                    mNegativeButton.setVisibility(visibility);
                }
                break;
            case Dialog.BUTTON_NEUTRAL:
                if (mNeutralButton != null) {
                    mNeutralButton.setVisibility(visibility);
                }
                break;
            case Dialog.BUTTON_POSITIVE:
                if (mPositiveButton != null) {
                    mPositiveButton.setVisibility(visibility);
                }
                break;
        }

        // Setting visibility directly on a button field skips this step, so fixButtonsAppearance
        // must then be called by hand to keep backgrounds and dividers in step.
        fixButtonsAppearance();
    }


    /**
     * 获取按钮的可见性
     *
     * @param whichButton 三个按钮，相应的值见{@link Dialog#BUTTON_POSITIVE} {@link Dialog#BUTTON_NEGATIVE}, {@link Dialog#BUTTON_NEUTRAL}
     * @return 取消返回 {@link View#GONE}
     *
     */
    public @Visibility int getButtonVisibility(int whichButton) {
        // GONE is returned both for an unknown whichButton and for a button missing from the
        // layout, so GONE does not prove the button exists.
        switch (whichButton) {
            case Dialog.BUTTON_NEGATIVE:
                if (mNegativeButton != null) {
                    return mNegativeButton.getVisibility();
                }
                break;
            case Dialog.BUTTON_NEUTRAL:
                if (mNeutralButton != null) {
                    return mNeutralButton.getVisibility();
                }
                break;
            case Dialog.BUTTON_POSITIVE:
                if (mPositiveButton != null) {
                    return mPositiveButton.getVisibility();
                }
                break;
        }
        return View.GONE;
    }


    /**
     * Source-retained, so it only lets lint check visibility arguments and has no runtime effect.
     */
    @IntDef({View.VISIBLE, View.INVISIBLE, View.GONE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Visibility {}

}

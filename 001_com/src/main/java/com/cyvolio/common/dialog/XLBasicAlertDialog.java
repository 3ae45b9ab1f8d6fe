/*
 * Alert dialog on the shared alert layout: each constructor inflates it, wraps it in a
 * BasicAlertDialogViewHolder, sets it as content and routes the three buttons to onClick. onClick
 * hands each button to its listener or, when none is set, dismisses the dialog. Title, message,
 * button text and visibility setters write through the view holder and return the dialog for
 * chaining; visibility changes recompute button backgrounds and dividers. Static builders create a
 * dialog, preset which buttons show, then run an optional configuration callback, and the caller
 * must still show it.
 */
package com.cyvolio.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;

import com.cyvolio.common.R;

/**
 * 通用的AlertDialog，对Button需要的背景进行了处理
 *
 */
public class XLBasicAlertDialog extends XLBaseDialog implements DialogInterface.OnClickListener {

    /**
     * A null listener means the button just dismisses the dialog; a listener that is set replaces
     * that dismissal, so it has to dismiss the dialog itself if that is wanted.
     */
    private DialogInterface.OnClickListener mPositiveButtonListener;
    private DialogInterface.OnClickListener mNeutralButtonListener;
    private DialogInterface.OnClickListener mNegativeButtonListener;

    /**
     * Created in every constructor before initUI runs, which depends on it.
     */
    final BasicAlertDialogViewHolder mViewHolder;


    /**
     * Constructor with default theme {@link R.style#ThemeCommonUI_Dialog}
     * @see #XLBasicAlertDialog(Context, int)
     */
    public XLBasicAlertDialog(@NonNull Context context) {
        this(context, R.style.ThemeCommonUI_Dialog);
    }

    public XLBasicAlertDialog(@NonNull Context context, @StyleRes int themeId) {
        super(context, themeId);

        // The null parent makes the inflater return the layout root itself, which becomes the
        // content view.
        final View view = BasicAlertDialogViewHolder.inflateBasicAlertDialogView(context, null);
        mViewHolder = new BasicAlertDialogViewHolder(view);
        setContentView(view);

        // initUI runs while the object is still being constructed, so an override in a subclass
        // sees that subclass's fields before their initializers have run.
        initUI(context);
    }

    /**
     * Same setup as the themed constructor, with cancelability and a cancel listener passed to the
     * base dialog.
     */
    protected XLBasicAlertDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);

        final View view = BasicAlertDialogViewHolder.inflateBasicAlertDialogView(context, null);
        mViewHolder = new BasicAlertDialogViewHolder(view);
        setContentView(view);

        initUI(context);
    }

    /**
     *
     * 默认ConfigDialogAction为空
     * @see #buildSingleButtonDialog(Context, ConfigDialogAction)
     * @see #buildThreeButtonDialog(Context, ConfigDialogAction)
     *
     * @param context
     *     上下文
     * @param action
     *     配置对话框任务
     *
     * @return 对话框
     */
    public static XLBasicAlertDialog buildAlertDialog(Context context, @Nullable ConfigDialogAction action) {

        // Keeps the layout's buttons with neutral hidden by initUI, and lets the action adjust the
        // dialog before it is returned unshown.
        final XLBasicAlertDialog dialog = new XLBasicAlertDialog(context);
        if (action != null) {
            action.onConfigDialogAction(dialog);
        }

        return dialog;
    }

    /**
     * 创建只有确认按钮的AlertDialog
     *
     * @param context
     *      上下文
     * @param configDialogAction
     *      配置对话框任务，默认为空
     *
     * @return 返回一个Dialog, 需要调用dialog#show
     */
    public static XLBasicAlertDialog buildSingleButtonDialog(Context context, @Nullable ConfigDialogAction configDialogAction) {

        final XLBasicAlertDialog dialog = new XLBasicAlertDialog(context);
        // The negative button is hidden before the action runs, so the action can still show it
        // again.
        dialog.setButtonVisibility(Dialog.BUTTON_NEGATIVE, View.GONE);

        if (configDialogAction != null) {
            configDialogAction.onConfigDialogAction(dialog);
        }

        return dialog;
    }

    public static XLBasicAlertDialog buildThreeButtonDialog(Context context, @Nullable ConfigDialogAction configDialogAction) {

        final XLBasicAlertDialog dialog = new XLBasicAlertDialog(context);
        // Neutral is shown again after initUI hid it; if negative and positive are also visible,
        // they get left, middle and right backgrounds.
        dialog.setButtonVisibility(Dialog.BUTTON_NEUTRAL, View.VISIBLE);

        if (configDialogAction != null) {
            configDialogAction.onConfigDialogAction(dialog);
        }

        return dialog;
    }


    /**
     * 设置确认的监听器, 默认为{@link #onClick(DialogInterface, int)}
     *
     */
    public XLBasicAlertDialog setOnClickPositiveButtonListener(
            DialogInterface.OnClickListener onClickConfirmBtnListener) {
        // Only stored; it is read on each click, so it can be changed while the dialog is showing.
        mPositiveButtonListener = onClickConfirmBtnListener;
        return this;
    }

    /**
     * 设置确认的监听器, 默认为{@link #onClick(DialogInterface, int)}
     *
     */
    public XLBasicAlertDialog setOnClickConfirmButtonListener(
            DialogInterface.OnClickListener onClickConfirmBtnListener) {
        setOnClickPositiveButtonListener(onClickConfirmBtnListener);
        return this;
    }

    /**
     * 设置中间按钮的监听器, 默认为{@link #onClick(DialogInterface, int)}
     *
     */
    public XLBasicAlertDialog setOnClickNeutralButtonListener(DialogInterface.OnClickListener onClickNeutralBtnListener) {
        mNeutralButtonListener = onClickNeutralBtnListener;
        return this;
    }

    /**
     * 设置取消的监听器, 默认为{@link #onClick(DialogInterface, int)}
     *
     */
    public XLBasicAlertDialog setOnClickNegativeButtonListener(DialogInterface.OnClickListener onClickCancelBtnListener) {
        mNegativeButtonListener = onClickCancelBtnListener;
        return this;
    }

    /**
     * 设置取消的监听器, 默认为{@link #onClick(DialogInterface, int)}
     * 同 {@link #setOnClickNegativeButtonListener(OnClickListener)}
     */
    public XLBasicAlertDialog setOnClickCancelButtonListener(
            DialogInterface.OnClickListener onClickCancelBtnListener) {
        return setOnClickNegativeButtonListener(onClickCancelBtnListener);
    }

    protected void initUI(final Context ctx) {
        // The layout must contain all three button ids, since these fields are used without a null
        // check; every click goes through this dialog's onClick, so a subclass overriding onClick
        // receives all three buttons.
        mViewHolder.mNegativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                XLBasicAlertDialog.this.onClick(XLBasicAlertDialog.this, Dialog.BUTTON_NEGATIVE);
            }
        });

        mViewHolder.mPositiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                XLBasicAlertDialog.this.onClick(XLBasicAlertDialog.this, Dialog.BUTTON_POSITIVE);
            }
        });

        mViewHolder.mNeutralButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                XLBasicAlertDialog.this.onClick(XLBasicAlertDialog.this, Dialog.BUTTON_NEUTRAL);
            }
        });

        // The neutral button starts hidden; fixButtonsAppearance then sets backgrounds for
        // whichever of the other two are visible.
        mViewHolder.mNeutralButton.setVisibility(View.GONE);
        mViewHolder.fixButtonsAppearance();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // Unknown values of which are ignored, and listeners receive this dialog rather than the
        // dialog argument.
        switch (which) {
            case Dialog.BUTTON_POSITIVE:
                if(mPositiveButtonListener != null) {
                    mPositiveButtonListener.onClick(this, which);
                } else {
                    dismiss();
                }
                break;
            case Dialog.BUTTON_NEGATIVE:
                if(mNegativeButtonListener != null) {
                    mNegativeButtonListener.onClick(this, which);
                } else {
                    dismiss();
                }
                break;
            case Dialog.BUTTON_NEUTRAL:
                if(mNeutralButtonListener != null) {
                    mNeutralButtonListener.onClick(this, which);
                } else {
                    dismiss();
                }
                break;
        }
    }


    /**
     * 显示/隐藏三个按钮
     */
    public XLBasicAlertDialog setButtonVisibility(final int whichButton, final int visibility) {
        // Goes through the view holder so backgrounds and dividers are refreshed for the new set
        // of visible buttons.
        mViewHolder.setButtonVisibility(whichButton, visibility);
        return this;
    }


    /**
     * 获取按钮的可见性
     *
     * @param whichButton 三个按钮，相应的值见{@link Dialog#BUTTON_POSITIVE} {@link Dialog#BUTTON_NEGATIVE}, {@link Dialog#BUTTON_NEUTRAL}
     * @return 取消返回 {@link View#GONE}
     *
     */
    public int getButtonVisibility(int whichButton) {
        // Returns GONE for an unknown button value as well.
        return mViewHolder.getButtonVisibility(whichButton);
    }

    /**
     * 隐藏取消按钮
     *
     * @param isHidden
     */
    public XLBasicAlertDialog setCancelButtonHidden(boolean isHidden) {

        // Passing false makes the button VISIBLE, never INVISIBLE.
        return setButtonVisibility(Dialog.BUTTON_NEGATIVE, isHidden ? View.GONE : View.VISIBLE);
    }

    /**
     * 隐藏确认按钮
     *
     * @param isHidden
     */
    public XLBasicAlertDialog setConfirmButtonHidden(boolean isHidden) {
        return setButtonVisibility(Dialog.BUTTON_POSITIVE, isHidden ? View.GONE : View.VISIBLE);
    }

    /**
     * 中间按钮
     *
     * @param isHidden
     */
    public XLBasicAlertDialog setNeutralButtonHidden(boolean isHidden) {
        return setButtonVisibility(Dialog.BUTTON_NEUTRAL, isHidden ? View.GONE : View.VISIBLE);
    }


    /**
     * 设置标题
     *
     */
    @Override
    public void setTitle(@Nullable CharSequence title) {

        // Writes into the layout's own title view; null or zero-length text falls back to the
        // default title string.
        if (mViewHolder.mTitleText != null) {
            if (!TextUtils.isEmpty(title)) {
                mViewHolder.mTitleText.setText(title);
            } else {
                mViewHolder.mTitleText.setText(R.string.commonui_dialog_title_tips);
            }
        }
    }

    /**
     * 设置标题
     * @param titleId string res id
     */
    @Override
    public void setTitle(@StringRes int titleId) {
        if (mViewHolder.mTitleText != null) {
            // Resource id 0 is treated as no title and shows the default title string.
            if (titleId != 0) {
                mViewHolder.mTitleText.setText(titleId);
            } else {
                mViewHolder.mTitleText.setText(R.string.commonui_dialog_title_tips);
            }
        }
    }

    /**
     * 设置内容
     *
     */
    public XLBasicAlertDialog setMessage(@StringRes int message) {

        if (mViewHolder.mContentText != null) {
            mViewHolder.mContentText.setText(message);
        }
        return this;
    }

    /**
     * @param message null 会设置为空字符串
     */
    public XLBasicAlertDialog setMessage(@Nullable CharSequence message) {

        if (mViewHolder.mContentText != null) {
            // null becomes empty text, leaving the message area blank.
            mViewHolder.mContentText.setText(message == null ? "" : message);
        }
        return this;
    }

    /**
     * 支持超链接
     */
    public XLBasicAlertDialog setMessageWithLink(@Nullable CharSequence message) {

        if (mViewHolder.mContentText != null) {
            mViewHolder.mContentText.setText(message == null ? "" : message);
            // LinkMovementMethod makes clickable spans already in the text respond to taps but
            // does not turn plain text into links; it stays set for later setMessage calls.
            mViewHolder.mContentText.setMovementMethod(LinkMovementMethod.getInstance());
        }
        return this;
    }

    /**
     * 设置按钮文字
     *
     * @param resId 文字资源
     */
    public XLBasicAlertDialog setNegativeButtonText(@StringRes int resId) {

        if (mViewHolder.mNegativeButton != null) {
            mViewHolder.mNegativeButton.setText(resId);
        }
        return this;
    }

    /**
     * 设置按钮文字
     * @param text text 如果text为null或者空白字符，设置文字为默认的{@link R.string#dialog_button_text_cancel}
     */
    public XLBasicAlertDialog setNegativeButtonText(@Nullable CharSequence text) {

        if (mViewHolder.mNegativeButton != null) {
            // TextUtils.isEmpty treats only null and zero-length text as empty, so whitespace-only
            // text is shown as given rather than replaced by the default cancel text.
            if (!TextUtils.isEmpty(text)) {
                mViewHolder.mNegativeButton.setText(text);
            } else {
                mViewHolder.mNegativeButton.setText(R.string.dialog_button_text_cancel);
            }
        }
        return this;
    }


    /**
     * 设置按钮文字
     * 同 {@link #setNegativeButtonText(int)}
     */
    public XLBasicAlertDialog setCancelButtonText(@StringRes int resId) {
        return setNegativeButtonText(resId);
    }

    /**
     * 设置按钮文字
     * @param text text 如果text为null或者空白字符，设置文字为默认的{@link R.string#dialog_button_text_cancel}
     */
    public XLBasicAlertDialog setCancelButtonText(@Nullable CharSequence text) {
        return setNegativeButtonText(text);
    }


    /**
     * 设置按钮文字
     *
     * @param resId 文字资源
     */
    public XLBasicAlertDialog setPositiveButtonText(@StringRes int resId) {

        if (mViewHolder.mPositiveButton != null) {
            mViewHolder.mPositiveButton.setText(resId);
        }
        return this;
    }

    /**
     * 设置按钮文字
     *
     * @param text 如果text为null或者空白字符，设置文字为默认的{@link R.string#dialog_button_text_confirm}
     */
    public XLBasicAlertDialog setPositiveButtonText(@Nullable CharSequence text) {

        if (mViewHolder.mPositiveButton != null) {
            // As with the negative button, only null or zero-length text falls back to the default
            // confirm text.
            if (!TextUtils.isEmpty(text)) {
                mViewHolder.mPositiveButton.setText(text);
            } else {
                mViewHolder.mPositiveButton.setText(R.string.dialog_button_text_confirm);
            }
        }
        return this;
    }

    /**
     * 设置按钮文字
     *
     * 同 {@link #setPositiveButtonText(int)}
     */
    public XLBasicAlertDialog setConfirmButtonText(@StringRes int resId) {
        return setPositiveButtonText(resId);
    }

    /**
     * 设置按钮文字
     *
     * @param text 如果text为null或者空白字符，设置文字为默认的{@link R.string#dialog_button_text_confirm}
     */
    public XLBasicAlertDialog setConfirmButtonText(@Nullable CharSequence text) {
        return setPositiveButtonText(text);
    }



    /**
     * 设置按钮文字
     *
     * @param resId 文字资源
     */
    public XLBasicAlertDialog setNeutralButtonText(@StringRes int resId) {

        if (mViewHolder.mNeutralButton != null) {
            mViewHolder.mNeutralButton.setText(resId);
        }
        return this;
    }


    /**
     * 设置按钮文字
     *
     * @param text 文字
     */
    public XLBasicAlertDialog setNeutralButtonText(@Nullable CharSequence text) {

        if (mViewHolder.mNeutralButton != null) {

            // Unlike the other two buttons, no default text is substituted here; the text goes to
            // the TextView as given.
            mViewHolder.mNeutralButton.setText(text);
        }
        return this;
    }


    /**
     * Each static builder calls this once with the new dialog, after presetting button visibility
     * and before returning it; the dialog is not yet shown at that point.
     */
    public interface ConfigDialogAction {
        void onConfigDialogAction(XLBasicAlertDialog alertDialog);
    }

}

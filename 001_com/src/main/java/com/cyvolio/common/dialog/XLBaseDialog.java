/*
 * Dialog base that keeps its construction context, makes an Activity context the owner activity,
 * and wraps show and dismiss so they skip a finishing activity and swallow any exception by
 * printing its stack trace. It also carries an arbitrary tag and can tell whether a touch fell
 * outside the window's decor view.
 */
package com.cyvolio.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * 软件中比较通用的对话框的基类,含通用接口和功能<br/>
 *
 */
public abstract class XLBaseDialog extends Dialog {
    public Context mCtx;
    protected Object mTag;

    public XLBaseDialog(Context context, int style) {
        super(context, style);
        mCtx = context;
        if (mCtx instanceof Activity) {
            setOwnerActivity((Activity) mCtx);
        }
    }

    public XLBaseDialog(Context context, boolean cancelable,
            DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mCtx = context;
        if (mCtx instanceof Activity) {
            setOwnerActivity((Activity) mCtx);
        }
    }

    public XLBaseDialog(Context context) {
        super(context);
        mCtx = context;
        if (mCtx instanceof Activity) {
            setOwnerActivity((Activity) mCtx);
        }
    }

    @Override
    public void dismiss() {
        try {
            // With an Activity context, dismiss runs whenever the activity is not finishing,
            // without checking isShowing; with any other context it runs only while the dialog is
            // showing.
            if (mCtx instanceof Activity) {
                if(!((Activity) mCtx).isFinishing())
                    super.dismiss();
            }else if(isShowing()){
                super.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show() {
        try {
            Activity activity = getOwnerActivity();
            // The constructor context takes precedence over getOwnerActivity; when neither is an
            // Activity, the dialog is shown without any check.
            if (mCtx instanceof Activity)
                activity = (Activity) mCtx;
            if (activity != null) {

                if(!activity.isFinishing() && activity.getWindow() != null)
                    super.show();
            } else {
                super.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * <p/>
     * 获取Tag,一般用于传递辅助信息
     */
    public Object getTag() {
        return mTag;
    }

    /**
     * <p/>
     * 设置Tag,一般用于传递辅助信息
     */
    public void setTag(Object tag) {
        mTag = tag;
    }

    /**
     * Coordinates are truncated to int and compared with the decor view's size widened by the
     * touch slop on every side. Example: with slop 16 and width 600, x of -16 or 616 is inside,
     * while -17 or 617 is outside.
     */
    public boolean isOutOfBounds(Context context, MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        final View decorView = getWindow().getDecorView();
        return (x < -slop) || (y < -slop)
                || (x > (decorView.getWidth()+slop))
                || (y > (decorView.getHeight()+slop));
    }
}

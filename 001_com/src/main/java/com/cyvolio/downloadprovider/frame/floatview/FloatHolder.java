/*
 * Wraps a view in a top-level system window. The constructor builds wrap-content layout parameters
 * anchored at the top-left, and subclasses adjust them before addToWindow. Add and remove check
 * isAdded first, so repeated calls are no-ops.
 */
package com.cyvolio.downloadprovider.frame.floatview;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

public abstract class FloatHolder {
    protected View view;

    /** 窗口管理类*/
    protected WindowManager winManager;
    /** 布局参数*/
    protected WindowManager.LayoutParams winParams;

    public FloatHolder(View view){
        this.view = view;
        Context ctx = view.getContext().getApplicationContext();
        winManager = (WindowManager)ctx.getSystemService(Context.WINDOW_SERVICE);
        winParams = new WindowManager.LayoutParams();

        // TYPE_SYSTEM_ALERT windows need the SYSTEM_ALERT_WINDOW permission to be added.
        winParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        winParams.format = PixelFormat.RGBA_8888;
        // Not focusable, so key events go to whatever window lies behind.
        winParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

        // With top-left gravity, x and y are pixel offsets from the screen's top-left corner.
        winParams.gravity = Gravity.TOP | Gravity.LEFT;

        winParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        winParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        winParams.x = 0;
        winParams.y = 0;
    }

    public void addToWindow(){
        if(!isAdded()){
            winManager.addView(view, winParams);
        }
    }

    public WindowManager.LayoutParams getWinParams(){
        return winParams;
    }

    public boolean isAdded(){
        // A view has a parent only while it is attached to a window, so a non-null parent is the
        // test.
        return view.getParent() != null;
    }
    public void removeFromWindow(){
        if(isAdded()){
            winManager.removeView(view);
        }
    }

}

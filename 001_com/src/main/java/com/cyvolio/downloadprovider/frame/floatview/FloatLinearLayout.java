/*
 * LinearLayout that tells an optional KeyEventListener about back-key events and then passes every
 * key event, back included, on to the normal LinearLayout dispatch.
 */
package com.cyvolio.downloadprovider.frame.floatview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import com.cyvolio.common.base.XLLog;

public class FloatLinearLayout extends LinearLayout
{
    protected KeyEventListener keyListener;

    public FloatLinearLayout(Context context, AttributeSet attr)
    {
        super(context, attr);
    }

    public final void setKeyListener(KeyEventListener keyeventlistener)
    {
        keyListener = keyeventlistener;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyevent)
    {
        XLLog.d("floatkey", "dispatchKeyEvent");
        switch(keyevent.getKeyCode())
        {
        default:
            break;

        // The key action is not checked, so the listener hears both the down and the up event of a
        // back press; super still dispatches the event either way.
        case KeyEvent.KEYCODE_BACK:
            if(keyListener != null)
                keyListener.onBackPressed();
            break;
        }
        return super.dispatchKeyEvent(keyevent);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
    }
}

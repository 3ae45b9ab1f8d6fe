/*
 * RelativeLayout that logs each key dispatch under the "floatkey" tag and then passes the event on
 * unchanged to the default RelativeLayout dispatch.
 */
package com.cyvolio.downloadprovider.frame.floatview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import com.cyvolio.common.base.XLLog;

public class FloatView extends RelativeLayout {

	private FloatBackListener keyListener;
	
	public FloatView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public FloatView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		XLLog.d("floatkey", "dispatchKeyEvent");
		// The back-key branch makes no call, so every key, back included, ends in
		// super.dispatchKeyEvent.
		switch(event.getKeyCode()){
			case KeyEvent.KEYCODE_BACK:
				if(keyListener != null){
					FloatBackListener listener = keyListener;
				}
			break;
		}
		return super.dispatchKeyEvent(event);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	
}

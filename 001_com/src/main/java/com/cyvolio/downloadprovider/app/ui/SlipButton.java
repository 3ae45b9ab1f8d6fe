package com.cyvolio.downloadprovider.app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.cyvolio.downloadprovider.R;

/**
 * An on/off switch of the setting screens, drawn as the on or off image: a tap switches it
 * (unless a click listener does that).
 * setChecked(checked, notify) tells the listeners only when notify is true.
 */
public class SlipButton extends View {
	private boolean checked;
	private OnSwitchChangedListener switchListener;
	private OnSlipListener slipListener;
	private OnSwitchChangedListener changedListener;
	private final Bitmap onImage;
	private final Bitmap offImage;

	public SlipButton(Context context) {
		this(context, null);
	}

	public SlipButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		onImage = BitmapFactory.decodeResource(getResources(), R.drawable.bt_setting_switchon);
		offImage = BitmapFactory.decodeResource(getResources(), R.drawable.bt_setting_switchoff);
		setClickable(true);
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked, boolean notify) {
		this.checked = checked;
		invalidate();
		if (notify) {
			if (switchListener != null) {
				switchListener.onSwitchChanged(this, checked);
			}
			if (slipListener != null) {
				slipListener.onSlipChanged(this, checked);
			}
			if (changedListener != null) {
				changedListener.onSwitchChanged(this, checked);
			}
		}
	}

	public void setOnSwitchChangedListener(OnSwitchChangedListener listener) {
		switchListener = listener;
	}

	public void setOnSlipListener(OnSlipListener listener) {
		slipListener = listener;
	}

	public void setOnChangedListener(OnSwitchChangedListener listener) {
		changedListener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		Bitmap image = checked ? onImage : offImage;
		setMeasuredDimension(resolveSize(image == null ? 0 : image.getWidth(), widthMeasureSpec),
				resolveSize(image == null ? 0 : image.getHeight(), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Bitmap image = checked ? onImage : offImage;
		if (image != null) {
			canvas.drawBitmap(image, 0, 0, null);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A switch with a click listener is switched by that listener.
		if (isEnabled() && event.getAction() == MotionEvent.ACTION_UP && !hasOnClickListeners()) {
			setChecked(!checked, true);
		}
		return super.onTouchEvent(event);
	}
}

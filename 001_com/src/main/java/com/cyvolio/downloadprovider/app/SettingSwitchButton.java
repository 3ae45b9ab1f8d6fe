/*
 * A sliding on/off toggle drawn from three bitmaps, serving two settings chosen by the view's id.
 * One is stored through DownloadNotificationController and the other through
 * OnlyWifiNetDownloadController. init loads the stored value. onTouch tracks the finger in NowX
 * while OnSlip is set, and on release it picks the new state from the release position and writes
 * it back. onDraw renders the background and slider from NowChoose, NowX and OnSlip. A view with
 * any other id keeps its state only in memory.
 */
package com.cyvolio.downloadprovider.app;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.model.DownloadNotificationController;
import com.cyvolio.downloadprovider.model.OnlyWifiNetDownloadController;

public class SettingSwitchButton extends TextView implements View.OnTouchListener {
    private static final String TAG = "SettingSwitchButton";

    /**
     * NowChoose is the committed state, OnSlip is true between a finger going down and up, and
     * NowX is the latest finger x in view pixels.
     */
    private boolean NowChoose, OnSlip;
    private float DownX, NowX;
    private Bitmap bg_on;
    private Bitmap bg_off;
    private Bitmap slip_btn;

    public SettingSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        OnSlip = false;
        init();
    }

    public SettingSwitchButton(Context context) {
        super(context);
        OnSlip = false;
        init();
    }

    private void init() {
        bg_on = BitmapFactory.decodeResource(getResources(),
                R.drawable.bt_setting_switchon);
        bg_off = BitmapFactory.decodeResource(getResources(),
                R.drawable.bt_setting_switchoff);
        slip_btn = BitmapFactory.decodeResource(getResources(),
                R.drawable.bt_setting_btnswitch);
        // OnTouch监听
        this.setOnTouchListener(this);
        // When inflated with attributes, the id is already set by the View constructor when init
        // runs. The Context-only constructor has no id, so NowChoose stays false.
        if (getId() == R.id.bt_setting_btn_switch) {
            NowChoose = DownloadNotificationController.getInstance()
                    .getNotificationSetting(getContext());
        } else if (getId() == R.id.bt_setting_btn_onlywifi) {
            NowChoose = OnlyWifiNetDownloadController.getInstance()
                    .getNotificationSetting(getContext());
        }

        // NowX starts at the matching end of the background so the first draw agrees with the
        // stored state.
        if (NowChoose)
            NowX = bg_on.getWidth();
        else
            NowX = 0;

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The background is chosen from NowX, not NowChoose, so while dragging it flips when the
        // finger passes half the width. That half uses integer division: a 101 px background
        // switches at 50.
        Matrix matrix = new Matrix();
        Paint paint = new Paint();

        // 选择背景图
        if (NowX < (bg_on.getWidth() / 2)) {
            canvas.drawBitmap(bg_off, matrix, paint);
        } else {
            canvas.drawBitmap(bg_on, matrix, paint);
        }

        // slider position: follows the finger while sliding, otherwise the chosen state
        float x = 0;     
        // While sliding the slider is centred on the finger: with a 40 px slider and the finger at
        // 60, its left edge is drawn at 40.
        if (OnSlip) {
            if (NowX >= bg_on.getWidth()) {
                x = (bg_on.getWidth() - slip_btn.getWidth() / 2);
            } else {
                x = (NowX - slip_btn.getWidth() / 2);
            }
        } else {
            if (NowChoose) {
                x = (bg_on.getWidth() - slip_btn.getWidth());
            } else {
                x = 0;
            }
        }
        
        // Clamps the slider inside the background: with a 100 px background and a 40 px slider, x
        // stays within 0 to 60.
        if (x < 0) {
            x = 0;
        } else if (x > bg_on.getWidth() - slip_btn.getWidth()) {
                x = (bg_on.getWidth() - slip_btn.getWidth());
            }
        
        canvas.drawBitmap(slip_btn, x, 0, paint);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            // A press beyond the background's right or bottom edge is declined by returning false,
            // so no slide starts.
            if (event.getX() > bg_on.getWidth() || event.getY() > bg_on.getHeight())
                return false;
            OnSlip = true;
            DownX = event.getX();
            NowX = DownX;
            break;
        case MotionEvent.ACTION_MOVE:
            NowX = event.getX();
            break;
        case MotionEvent.ACTION_UP:
            OnSlip = false;

            // Only the release position counts, not how far the finger moved: with a 100 px
            // background, releasing at 50 or more turns it on.
            if (event.getX() >= (bg_on.getWidth() / 2)) {

                // 根据当前的点击位置，修改滑块的状态
                NowChoose = true;

            } else {
                NowChoose = false;

            }

            // Persists the new state for whichever setting this view's id selects.
            if (getId() == R.id.bt_setting_btn_switch) {
                DownloadNotificationController.getInstance()
                        .setNotificationSetting(NowChoose, getContext());
            } else if (getId() == R.id.bt_setting_btn_onlywifi) {
                OnlyWifiNetDownloadController.getInstance().setNotificationSetting(NowChoose, getContext());
            }           
            
            break;

        default:
            break;
        }

        // Redraws after every event that gets here. Returning true claims the gesture, so the move
        // and up events keep arriving.
        invalidate();
        return true;
    }

}

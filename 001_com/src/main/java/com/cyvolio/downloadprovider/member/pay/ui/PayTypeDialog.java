/*
 * A RelativeLayout that slides an inflated pay-type panel in and out by scrolling its own content
 * with a Scroller. startScroll starts the motion, and computeScroll applies each frame and
 * requests another until the Scroller is done. open and close each check and flip the opened flag,
 * animate across scrollDistance, and notify the OnStatusListener. reset jumps straight to the
 * closed offset. scrollDistance starts at 0, so open and close move nothing until it is assigned.
 */
package com.cyvolio.downloadprovider.member.pay.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.common.AppConfig;

public class PayTypeDialog extends RelativeLayout {

    private Context context;

    private Scroller scroller;
    /**
     * Length in milliseconds of each open and close animation.
     */
    private int duration = 800;

    /**
     * Scroll offset 0 shows the panel and -scrollDistance hides it; open, close and reset all move
     * between these two values.
     */
    int scrollDistance = 0;
    public boolean outsideTouchable = true;

    public PayTypeDialog(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    public PayTypeDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public PayTypeDialog(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        this.setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        this.setFocusable(true);
        scroller = new Scroller(context);
        setBackgroundColor(Color.argb(0, 0, 0, 0));
        View view = LayoutInflater.from(context).inflate(
                R.layout.view_pay_type_dialog, null);
        addView(view, new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setBackgroundColor(Color.argb(0, 0, 0, 0));
        // The task runs later on the UI thread, after the constructor has returned and the view is
        // attached.
        view.post(new ViewPostTask(this, view));
        // Before the first open, the content starts one screen height away from its resting place.
        scrollTo(0,AppConfig.getScreenHeight());

    }

    /**
     * Only the vertical offset moves; x stays fixed at 0 for the whole animation.
     */
    public void startScroll(int startY, int dy, int duration) {
        // 第一、二个参数是起始点的坐标，第三、四个参数是偏移量，第五个参数是完成时间（单位毫秒）
        scroller.startScroll(0, startY, 0, dy, duration);
        invalidate();
    }

    /**
     * Each frame copies the Scroller's current position into scrollTo and requests another frame;
     * once computeScrollOffset returns false, the view stops at its last position.
     */
    @Override
    public void computeScroll() {
        // 调用startScroll()之后，系统接着会调用computeScroll()
        // 在computeScroll()中，移动View
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
        super.computeScroll();
    }

    public boolean opened = false;

    /**
     * Does nothing if the panel is already open. Listeners are told about the change as the
     * animation starts, not when it ends.
     */
    public void open() {
        if (opened == false) {
            startScroll(-scrollDistance, scrollDistance, duration);
            opened = true;
            notifyStatusChanged();
        }
    }

    public void close() {
        if (opened == true) {
            startScroll(0, -scrollDistance, duration);
            opened = false;
            notifyStatusChanged();
        }
    }

    /** Back from a payment app: the panel is closed at once, with no animation. */
    public void reset() {
        // Stopping the Scroller first keeps computeScroll from moving the view away from the
        // closed offset set just below.
        scroller.forceFinished(true);
        opened = false;
        scrollTo(0, -scrollDistance);
        notifyStatusChanged();
    }

    public boolean isOpened() {
        return opened;
    }

    public OnStatusListener statusListener;

    public void setOnStatusListener(
            OnStatusListener statusListener) {
        this.statusListener = statusListener;
    }

    public void setOutsideTouchable(boolean outsideTouchable) {
        this.outsideTouchable = outsideTouchable;
    }

    /**
     * Sends onOpen or onClose to match the current opened flag; it does nothing when no listener
     * is set.
     */
    public void notifyStatusChanged() {
        if (statusListener != null) {
            if (opened) {
                statusListener.onOpen();
            } else {
                statusListener.onClose();
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    public interface OnStatusListener {

        public void onOpen();

        public void onClose();
    }

}

package com.cyvolio.downloadprovider.frame.floatview;

import android.view.MotionEvent;
import android.view.View;

/**
 * Drags the float entrance with the finger and keeps where it was left; a touch that did not move
 * it is a click.
 */
final class TouchListener implements View.OnTouchListener {
    private final FloatEntranceHolder holder;

    TouchListener(FloatEntranceHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                holder.initStatusBarTop();
                holder.downPoint.set(event.getRawX(), event.getRawY());
                holder.dragOffsetX = event.getX();
                holder.dragOffsetY = event.getY() + Math.max(holder.statusBarTop, 0);
                holder.isDragging = false;
                holder.setNormal();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (holder.isDragging || holder.hasMoved(event.getRawX(), event.getRawY())) {
                    holder.isDragging = true;
                    holder.updatePosition(event.getRawX(), holder.dragOffsetX, event.getRawY(), holder.dragOffsetY);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (holder.isDragging) {
                    holder.preferences.setFloatX(holder.getWinParams().x);
                    holder.preferences.setFloatY(holder.getWinParams().y);
                } else if (holder.clickListener != null) {
                    holder.clickListener.onClick(v);
                }
                holder.isDragging = false;
                return true;
            default:
                return false;
        }
    }
}

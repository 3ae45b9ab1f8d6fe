package com.cyvolio.downloadprovider.app;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

/** A long press on a cell of a NewDragGrid lifts a picture of it, which then follows the finger. */
class DragLongClickListener implements AdapterView.OnItemLongClickListener {
    private final NewDragGrid grid;
    private final MotionEvent down;

    DragLongClickListener(NewDragGrid grid, MotionEvent down) {
        this.grid = grid;
        this.down = down;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        int x = (int) down.getX();
        int y = (int) down.getY();
        grid.fromPosition = position;
        grid.toPosition = position;
        grid.touchOffsetX = x - view.getLeft();
        grid.touchOffsetY = y - view.getTop();
        grid.originX = (int) down.getRawX() - x;
        grid.originY = (int) down.getRawY() - y;
        grid.itemWidth = view.getWidth();
        grid.itemHeight = view.getHeight();
        grid.isDragging = true;
        view.setDrawingCacheEnabled(true);
        Bitmap cache = view.getDrawingCache();
        Bitmap picture = cache != null ? Bitmap.createBitmap(cache)
                : Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.setDrawingCacheEnabled(false);
        grid.startDrag(picture, x, y);
        return true;
    }
}

/*
 * Implements a three-column grid whose items can be dragged, with the dragged image drawn in its
 * own window overlay. startDrag adds that overlay, and touch events then drive it: each move
 * repositions it through moveDragView, and a release removes it and calls onDrop, which asks the
 * DragGridAdapter to move the item from fromPosition to toPosition. While a drag is active, moves
 * over the first or last row, or near the top or bottom edge, disable the grid. Moves near an edge
 * also smooth-scroll it; onDrop re-enables it. The adapter passed to setAdapter must be a
 * DragGridAdapter.
 */
package com.cyvolio.downloadprovider.app;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;

import com.cyvolio.downloadprovider.R;

public class NewDragGrid extends GridView {
	private WindowManager windowManager;
	private WindowManager.LayoutParams layoutParams;
	private ImageView dragView;
	private int deleteOffset = 0;
	private int viewHeight;
	/**
	 * The package-visible offsets, origins and item sizes feed the overlay and edge arithmetic;
	 * this class only reads them.
	 */
	int touchOffsetY;
	private DragGridAdapter dragAdapter;
	int toPosition;
	int itemHeight;
	int itemWidth;
	OnDragListener dragListener;
	int fromPosition;
	int touchOffsetX;
	/**
	 * Last scroll targets, kept so that repeated moves inside an edge zone scroll only when the
	 * visible range has changed; onDrop resets both to -1.
	 */
	private int lastLastPosition;
	private int lastFirstPosition;
	int downX;
	int originX;
	int originY;
	boolean isDragging = false;
	int downY;

	public NewDragGrid(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NewDragGrid(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private Bitmap addDeleteMark(Bitmap bmp) {
		Bitmap delBmp = BitmapFactory.decodeResource(this.getResources(), R.drawable.delete_grid)
				.copy(Bitmap.Config.ARGB_8888, true);
		Bitmap retBmp = Bitmap.createBitmap(bmp);
		Canvas canvas = new Canvas(retBmp);
		Paint paint = new Paint();
		int mainWidth = bmp.getWidth();
		int mainHeight = bmp.getHeight();
		int delMarkWidth = delBmp.getWidth();
		// The mark sits at x = mainWidth - (mainWidth - offset) / 2 - markWidth, at the top; e.g.
		// width 200, offset 40, mark 30 gives x = 90.
		int delMarkOffset = deleteOffset;
		paint.setAlpha(0);
		canvas.drawRect(0, 0, mainWidth, mainHeight, paint);
		paint = new Paint();
		canvas.drawBitmap(delBmp, mainWidth - (mainWidth - delMarkOffset) / 2 - delMarkWidth, 0, paint);
		canvas.save(Canvas.ALL_SAVE_FLAG);
		canvas.restore();
		return retBmp;
	}

	private void removeDragView() {
		if (dragView != null) {
			windowManager.removeView(dragView);
			dragView = null;
		}
	}

	private void moveDragView(int eventX, int eventY) {
		if (dragView != null) {
			// The overlay window sits at the touch point minus the touch offset inside the item,
			// shifted by the item origin.
			layoutParams.alpha = 1.0F;
			layoutParams.x = eventX - touchOffsetX + originX;
			layoutParams.y = eventY - touchOffsetY + originY;
			windowManager.updateViewLayout(dragView, layoutParams);
		}
		int dragY = eventY - touchOffsetY;
		int dragTop = originY + dragY;
		int height = viewHeight;
		int position = pointToPosition(eventX, eventY);
		// first position of the last row (3 columns)
		int countlist = getCount();
		int chudu = countlist % 3;
		if (chudu != 0) {
			countlist = countlist + (3 - chudu);
		}
		countlist = countlist - 3;
		if (position >= countlist) {
			setEnabled(false);
			return;
		}
		// This also covers the -1 that pointToPosition returns when the point is over no item.
		if (position < 3) {
			setEnabled(false);
			return;
		}
		// dragTop minus originY is eventY - touchOffsetY, so the top zone is entered once that is
		// at most half an item height.
		if (dragTop <= originY + itemHeight / 2) {
			setEnabled(false);
			chudu = getFirstVisiblePosition();
			if (chudu != lastFirstPosition) {
				lastFirstPosition = chudu;
				smoothScrollToPosition(lastFirstPosition);
			}
			return;
		}
		// viewHeight comes from onSizeChanged, so this bottom zone is the last item height of the
		// grid.
		if (dragTop >= height - itemHeight) {
			setEnabled(false);
			chudu = getLastVisiblePosition();
			if (chudu != lastLastPosition) {
				lastLastPosition = chudu;
				smoothScrollToPosition(lastLastPosition);
			}
		}
	}

	final void startDrag(Bitmap bmp, int eventX, int eventY) {
		// Any earlier overlay is removed first, so only one drag image is ever attached to the
		// window manager.
		removeDragView();
		layoutParams = new WindowManager.LayoutParams();
		// x and y are window coordinates from the top-left corner.
		layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
		layoutParams.x = eventX - touchOffsetX + originX;
		layoutParams.y = eventY - touchOffsetY + originY;
		// The overlay is not touchable, so MOVE and UP events keep reaching this grid instead of
		// the floating image.
		layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
				| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
		layoutParams.format = PixelFormat.TRANSLUCENT;
		layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		layoutParams.alpha = 1.0F;
		Context mContext = getContext();
		ImageView dragImgView = new ImageView(mContext);
		dragImgView.setImageBitmap(bmp);
		// "window" is the WINDOW_SERVICE key.
		windowManager = (WindowManager) mContext.getSystemService("window");
		windowManager.addView(dragImgView, layoutParams);
		dragView = dragImgView;
	}

	private void onDrop(int eventX, int eventY) {
		isDragging = false;
		setEnabled(true);
		// pointToPosition yields -1 when the finger is over no item, and that value is passed on
		// unchanged.
		toPosition = pointToPosition(eventX, eventY);
		dragAdapter.moveItem(fromPosition, toPosition);
		lastLastPosition = -1;
		lastFirstPosition = -1;
	}

	public void setDeleteOffset(int deleteOffset) {
		this.deleteOffset = deleteOffset;
	}

	public void setDragListener(OnDragListener onDragListener) {
		dragListener = onDragListener;
	}

	public boolean enableLongClickDrag(MotionEvent e) {
		// A fresh long-click listener carrying this down event is installed on every touch.
		setOnItemLongClickListener(new DragLongClickListener(this, e));
		return super.onInterceptTouchEvent(e);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// The down event's coordinates are stored and the long-press listener is rebuilt with this
		// event.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downX = (int) ev.getX();
			downY = (int) ev.getY();
			return enableLongClickDrag(ev);
		}
		// A drag in progress ends here as well as in onTouchEvent.
		if (ev.getAction() == MotionEvent.ACTION_UP && isDragging) {
			removeDragView();
			onDrop((int) ev.getX(), (int) ev.getY());
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		viewHeight = h;
		super.onSizeChanged(w, h, oldw, oldh);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Drag handling runs only while an overlay exists and a source position other than -1 is
		// set; otherwise the event goes straight to GridView.
		if (dragView != null && fromPosition != -1) {
			// evAction holds the x coordinate and evPosX the y coordinate.
			int evAction = (int) ev.getX();
			int evPosX = (int) ev.getY();
			switch (ev.getAction()) {
			case MotionEvent.ACTION_UP:
				removeDragView();
				onDrop(evAction, evPosX);
				break;
			case MotionEvent.ACTION_MOVE:
				moveDragView(evAction, evPosX);
				break;
			default:
				break;
			}
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
		// This cast throws ClassCastException for any adapter that is not a DragGridAdapter.
		dragAdapter = (DragGridAdapter) adapter;
	}

}

/*
 * Lets the user long-press a grid cell, drag a snapshot of it in a floating window, and drop it on
 * another cell, after which the adapter's exchange swaps the two positions. On ACTION_DOWN,
 * onInterceptTouchEvent records the touch point and installs a long-click listener that captures
 * that event. When the long click fires, the listener measures the pressed cell, snapshots it with
 * an icon stamped on its top-right corner, and adds the snapshot to the WindowManager. Later MOVE
 * events reposition the snapshot and may scroll the grid near its edges. UP removes the snapshot
 * and calls onDrop, which swaps the items and resets the shared drag fields.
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
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;

import com.cyvolio.downloadprovider.R;

/**
 * 拖拽GridView，用于导航中
 * 
 */
public class BtDragGrid extends GridView {

	private static final String TAG = "BtDragGrid";

	/**
	 * Set when the long click fires and cleared in onDrop, so an UP seen by onInterceptTouchEvent
	 * ends the drag.
	 */
	private boolean mLongClickFlag = false;
	private int mDragPosition;
	private int mDropPosition;
	/**
	 * Grid-local coordinates of the last ACTION_DOWN, read later by the long-click callback.
	 */
	private int mInterceptLongClickX;
	private int mInterceptLongClickY;
	private ImageView mDragImageView;
	private WindowManager mWindowManager;
	private WindowManager.LayoutParams mWindowParams;
	/**
	 * Offset of the touch inside the pressed cell, so the floating image keeps the same grab point
	 * under the finger.
	 */
	private int mDragItemOffsetX;
	private int mDragItemOffsetY;
	/**
	 * Raw minus local coordinates, i.e. the grid's screen origin; e.g. raw y 300 with local y 100
	 * gives 200. It converts grid-local points to window coordinates.
	 */
	private int mGridViewOffsetX;
	private int mGridViewOffsetY;
	private int mItemHeight;
	private int mItemWidth;
	/**
	 * Last positions passed to smoothScrollToPosition, so the same scroll is not requested on
	 * every move; reset to -1 on drop.
	 */
	private int mCurFirstPos;
	private int mCurLastPos;
	/**
	 * Cast in setAdapter, so any other adapter type throws ClassCastException there.
	 */
	private BtBrowserActivity.NavigateGridAdapter mAdapter;
	private OnGridItemLongClickListener mOnGridItemLongClickListener;
	/**
	 * Grid height from onSizeChanged, used as the bottom edge for auto-scrolling.
	 */
	private int mHeight;

	public BtDragGrid(Context context) {
		super(context);
	}

	public BtDragGrid(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BtDragGrid(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnGridItemLongClickListener(OnGridItemLongClickListener listener) {
		mOnGridItemLongClickListener = listener;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean isIntercept = true;
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			mInterceptLongClickX = (int) ev.getX();
			mInterceptLongClickY = (int) ev.getY();
			// The returned value is super.onInterceptTouchEvent for this DOWN, computed inside the
			// overload below.
			isIntercept = setOnItemLongClickListener(ev);
		} else {
			if (ev.getAction() == MotionEvent.ACTION_UP) {
				if (mLongClickFlag) {
					// The floating view is removed before onDrop swaps the items.
					stopDrag();
					onDrop((int) ev.getX(), (int) ev.getY());
				}
			}
			isIntercept = super.onInterceptTouchEvent(ev);
		}
		return isIntercept;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Drag handling applies only while a snapshot window is shown for a valid position.
		if (mDragImageView != null && mDragPosition != INVALID_POSITION) {
			int x = (int) ev.getX();
			int y = (int) ev.getY();
			switch (ev.getAction()) {
			case MotionEvent.ACTION_UP:
				stopDrag();
				onDrop(x, y);
				break;
			case MotionEvent.ACTION_MOVE:
				onDrag(x, y);
				break;
			}
		}
		return super.onTouchEvent(ev);
	}

	/**
	 * Re-registers the listener on every DOWN so the callback sees that press's event and can read
	 * its raw coordinates.
	 */
	public boolean setOnItemLongClickListener(final MotionEvent ev) {
		setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
					long id) {
				if (mOnGridItemLongClickListener != null) {
					mOnGridItemLongClickListener.onGrdiItemLongClick(position);
				}
				mLongClickFlag = true;
				performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
				mDropPosition = mDragPosition = position;
				
				if (mDragPosition != AdapterView.INVALID_POSITION) {
					// getChildAt indexes visible children only; e.g. position 7 with first visible
					// 3 gives child 4.
					ViewGroup itemView = (ViewGroup) getChildAt(mDragPosition - getFirstVisiblePosition());
					mDragItemOffsetX = mInterceptLongClickX - itemView.getLeft();
					mDragItemOffsetY = mInterceptLongClickY - itemView.getTop();
					mGridViewOffsetX = (int) (ev.getRawX() - mInterceptLongClickX);
					mGridViewOffsetY = (int) (ev.getRawY() - mInterceptLongClickY);
					mItemHeight = itemView.getHeight();
					mItemWidth = itemView.getWidth();

					// The old cache is discarded first so the snapshot shows the cell as it is
					// now; createBitmap copies it.
					itemView.destroyDrawingCache();
					itemView.setDrawingCacheEnabled(true);
					Bitmap bm = Bitmap.createBitmap(itemView.getDrawingCache());
					startDrag(dealBitmap(bm), mInterceptLongClickX, mInterceptLongClickY);
				}
				// Returning false leaves the long click unconsumed by this listener.
				return false;
			}
		});
		return super.onInterceptTouchEvent(ev);
	}

	private Bitmap dealBitmap(Bitmap b) {
		Bitmap bitmap2dim = BitmapFactory.decodeResource(getResources(),
				R.drawable.delete_grid).copy(Bitmap.Config.ARGB_8888, true);
		Bitmap newb = b.copy(Bitmap.Config.ARGB_8888, true);
		Canvas canvas = new Canvas(newb);
		Paint paint = new Paint();
		int bWidth = b.getWidth();
		int bHeight = b.getHeight();
		int width = bitmap2dim.getWidth();
		paint.setAlpha(0);
		canvas.drawRect(0, 0, bWidth, bHeight, paint);
		paint = new Paint();
		// Draw the delete icon at the top-right corner of the item snapshot
		canvas.drawBitmap(bitmap2dim, bWidth-width, 0, paint);

		canvas.save(Canvas.ALL_SAVE_FLAG);
		
		canvas.restore();
		return newb;
	}

	/** The width of a cell's icon, as the grid's owner drew it. */
	private int iconWidth;

	public void setIconWidth(int iconWidth) {
		this.iconWidth = iconWidth;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
		mAdapter = (BtBrowserActivity.NavigateGridAdapter) adapter;
	}

	private void startDrag(Bitmap bm, int x, int y) {
		// Removes any earlier snapshot so at most one floating view exists.
		stopDrag();
		mWindowParams = new WindowManager.LayoutParams();
		mWindowParams.gravity = Gravity.TOP | Gravity.LEFT;
		// Places the cell's top-left at screen coordinates; e.g. touch x 150, in-cell offset 30,
		// grid origin x 20 give 140.
		mWindowParams.x = x - mDragItemOffsetX + mGridViewOffsetX;
		mWindowParams.y = y - mDragItemOffsetY + mGridViewOffsetY;

		// Not focusable and not touchable, so touch events keep reaching the grid; in-screen
		// layout with TOP|LEFT gravity makes x and y screen offsets.
		mWindowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
				| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
				| WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
		mWindowParams.format = PixelFormat.TRANSLUCENT;
		mWindowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		mWindowParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		mWindowParams.alpha = 1f;

		ImageView iv = new ImageView(getContext());
		iv.setImageBitmap(bm);
		mWindowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
		mWindowManager.addView(iv, mWindowParams);
		mDragImageView = iv;
	}

	private void onDrag(int x, int y) {
		if (mDragImageView != null) {
			mWindowParams.alpha = 1;
			mWindowParams.x = x - mDragItemOffsetX + mGridViewOffsetX;
			mWindowParams.y = y - mDragItemOffsetY + mGridViewOffsetY;
			mWindowManager.updateViewLayout(mDragImageView, mWindowParams);
		}
		//至少移动了移动区域的一半才会触发GridView的向上滚动或者向下滚动
		int tempScrollY = y - mDragItemOffsetY + mGridViewOffsetY;
		int maxHeight = mHeight;
		int position = pointToPosition(x, y);
		int count = this.getCount();
		// Column count is fixed at 3. The count is rounded up to full rows; e.g. 10 items gives
		// 12, so positions 9 and up count as the last row.
		int numColumns = 3;
		int gridViewCount = count;
		if (count % numColumns != 0) {
			gridViewCount+=numColumns-count%numColumns;
		}
		/*
		 * If the item being dragged over is in the first or the last row,
		 * no scrolling is performed
		 */
		if (position >= gridViewCount - numColumns) {
			// pointToPosition returns INVALID_POSITION (-1) off any cell, and -1 falls into the
			// first-row branch below.
			setEnabled(false);
		} else if (position < numColumns) {
			setEnabled(false);
		} else {
			// Scrolls up once the image top is within half a cell height of the grid's top.
			if (tempScrollY <= mGridViewOffsetY + mItemHeight / 2) {
				setEnabled(false);

				int curFirst = getFirstVisiblePosition();
				if (curFirst != mCurFirstPos) {
					mCurFirstPos = curFirst;
					smoothScrollToPosition(mCurFirstPos);
				}

			} else if (tempScrollY >= maxHeight - mItemHeight) {
				setEnabled(false);
				// The last visible position changes while scrolling, so it is re-read each time
				int curLast = getLastVisiblePosition();
				if (curLast != mCurLastPos) {
					mCurLastPos = curLast;
					smoothScrollToPosition(mCurLastPos);
				}
			}
		}
	}

	private void onDrop(int x, int y) {
		mLongClickFlag = false;
		setEnabled(true);
		// Whatever pointToPosition returns, including INVALID_POSITION, is passed to exchange.
		mDropPosition = pointToPosition(x, y);
		mAdapter.exchange(mDragPosition, mDropPosition);
		// Resetting to -1 lets the next drag's first edge scroll fire.
		mCurLastPos = mCurFirstPos = -1;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		mHeight = h;
		super.onSizeChanged(w, h, oldw, oldh);
	}

	private void stopDrag() {
		if (mDragImageView != null) {
			// Leaves mDragImageView null, so repeated calls do nothing.
			mWindowManager.removeView(mDragImageView);
			mDragImageView = null;
		}
	}

	/**
	 * Notified with the pressed position before the drag snapshot is built.
	 */
	public interface OnGridItemLongClickListener {
		public void onGrdiItemLongClick(int position);
	}

}

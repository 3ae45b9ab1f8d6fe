/*
 * A ViewPager that loops an adapter's pages endlessly and can advance them on a timer.
 * setRoundPageAdapter wraps the caller's adapter in LoopPagerAdapter, which reports a huge page
 * count and maps each position back by modulo, while AdapterObserver forwards the inner adapter's
 * change notices to that wrapper. AutoRoundHandler posts a repeating message that moves
 * currentPosition one page forward every roundTime milliseconds. The handler is only created in
 * onAttachedToWindow, so scheduling before attachment does nothing until attach schedules again.
 * Touch, focus and detach events stop and restart that message chain.
 */
package com.cyvolio.video.common.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

import java.lang.reflect.Field;

public class RoundViewPager extends ViewPager {

	private long roundTime = 3000;
	private int currentPosition = 0;
	private boolean autoRound = false;
	private boolean scrolling = false;
	private Handler handler;
	private LoopPagerAdapter loopAdapter;
	private DataSetObserver dataObserver;
	
	/**
	 * Gives every scroll a 1200 ms duration by ignoring any duration passed in, so each page turn
	 * animates at the same speed.
	 */
	static final class FixedDurationScroller extends Scroller {
		private int duration = 1200;
		
		public FixedDurationScroller(Context context) {
			super(context);
		}
		
		@Override
		public void startScroll(int startX, int startY, int dx, int dy, int duration) {
			super.startScroll(startX, startY, dx, dy, this.duration);
		}
		
		@Override
		public void startScroll(int startX, int startY, int dx, int dy) {
			super.startScroll(startX, startY, dx, dy, this.duration);
		}
	}
	
	/**
	 * With two or more inner pages it reports Integer.MAX_VALUE pages and reduces each position
	 * modulo the inner count, so with 3 inner pages position 7 maps to page 1. One inner page
	 * stays one page, and an empty or null inner adapter gives zero.
	 */
	static final class LoopPagerAdapter extends PagerAdapter {
		final PagerAdapter innerAdapter;
		
		public LoopPagerAdapter(PagerAdapter adapter) {
			innerAdapter = adapter;
		}
		
		@Override
		public final int getCount() {
			if(innerAdapter == null) {
				return 0;
			}
			int count = innerAdapter.getCount();
			if(count == 0) {
				return 0;
			} else if(count == 1) {
				return 1;
			} else {
				return Integer.MAX_VALUE;
			}
		}

		@Override
		public final boolean isViewFromObject(View arg0, Object arg1) {
			// Because this is an identity check, the inner adapter's instantiateItem has to return
			// the page view itself.
			return arg0 == arg1;
		}

		public final Object instantiateItem(ViewGroup container, int position) {
			position = position % innerAdapter.getCount();
			return innerAdapter.instantiateItem(container, position);
		}

		public final void destroyItem(ViewGroup container, int position, Object object) {
			position = position % innerAdapter.getCount();
			innerAdapter.destroyItem(container, position, object);
		}
	}
	
	private final class AdapterObserver extends DataSetObserver {
		
		@Override
		public final void onChanged() {
			if(loopAdapter != null) {
				loopAdapter.notifyDataSetChanged();
			}
		}
		
		@Override
		public final void onInvalidated() {
			if(loopAdapter != null) {
				loopAdapter.notifyDataSetChanged();
			}
		}
		
	}

	/**
	 * Each message with what 10000 advances one page unless a transition is under way, then posts
	 * the next message, so the loop keeps running until stopAutoRound removes it.
	 */
	private final class AutoRoundHandler extends Handler {
		@Override
		public final void handleMessage(Message message) {
			if (message.what == 10000) {
				if(getCount() > 0) {
					if(!scrolling) {
						currentPosition += 1;
						setCurrentItem(currentPosition, true);
					}
				}
				Message nextMessage = obtainMessage();
				nextMessage.what = 10000;
				this.sendMessageDelayed(nextMessage, roundTime);
			}
		}
	}
	
	public RoundViewPager(Context context) {
		this(context, null);
	}

	public RoundViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);

		FixedDurationScroller scroller = new FixedDurationScroller(getContext());
		// Swaps ViewPager's private scroller through reflection; if the field is missing or cannot
		// be set, the error is only printed and the default scroller stays.
		try {
			Field mField = ViewPager.class.getDeclaredField("mScroller");
			mField.setAccessible(true);
			mField.set(this, scroller);
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}

		addOnPageChangeListener(new OnPageChangeListener() {
			
			public void onPageSelected(int position) {
				currentPosition = position;
			}
			
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				// True while the reported page differs from the selected one, which makes the
				// timer skip its tick during a transition.
				scrolling = currentPosition != position;
			}
			
			public void onPageScrollStateChanged(int state) {
				
			}
		});
	}

	public void setRoundTime(long perRoundTime) {
		roundTime = perRoundTime;
	}

	public void setAutoRound(boolean round) {
		autoRound = round;

		if(round) {
			startAutoRound();
		} else {
			stopAutoRound();
		}
		
	}
	
	public final void startAutoRound() {
		scrolling = false;
		scheduleNextRound();
	}

	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		super.onWindowFocusChanged(hasWindowFocus);
		
		// Regaining focus resumes only when auto-rounding is on, while losing focus always stops
		// the timer.
		if (hasWindowFocus && autoRound) {
			this.scheduleNextRound();
		} else {
			stopAutoRound();
		}
	}
	
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		
		scrolling = false;
		
		// getCount is the inner count here: with several pages the remembered looped position is
		// restored, and with exactly one the pager is pinned to page 0.
		if (getCount() > 1) {
			setCurrentItem(this.currentPosition);
		} else if (getCount() > 0) {
			currentPosition = 0;
			setCurrentItem(0);
		}
		
		if(handler == null) {
			handler = new AutoRoundHandler();
		}
		
		//Add auto Round
		if(autoRound) {
			scheduleNextRound();
		}
	}
	
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		
		stopAutoRound();
		scrolling = false;
	}
	
	private void scheduleNextRound() {
		if(handler != null) {
			// Pending ticks are cleared first, so repeated calls leave a single queued tick.
			handler.removeMessages(10000);
			
			Message msg = Message.obtain();
			msg.what = 10000;
			handler.sendMessageDelayed(msg, roundTime);
		}
	}
	
	public final void stopAutoRound() {
		if(handler != null) {
			handler.removeMessages(10000);
		}
	}
	
	/**
	 * Returns the inner adapter's real page count, not the looped count reported to ViewPager.
	 */
	public int getCount() {
		return loopAdapter != null && loopAdapter.innerAdapter != null ? loopAdapter.innerAdapter.getCount() : 0;
	}
	
	public void setRoundPageAdapter(PagerAdapter adapter) {
		scrolling = false;
		
		// The observer is detached from the previous inner adapter, so that adapter's data changes
		// no longer refresh this pager.
		if(loopAdapter != null && loopAdapter.innerAdapter != null && dataObserver != null) {
			loopAdapter.innerAdapter.unregisterDataSetObserver(dataObserver);
		}
		
		loopAdapter = new LoopPagerAdapter(adapter);
		if(adapter != null) {
			if(dataObserver == null) {
				dataObserver = new AdapterObserver();
			}
			adapter.registerDataSetObserver(dataObserver);
		}
		setAdapter(loopAdapter);
		
		if (getCount() > 1) {
			setCurrentItem(currentPosition);
		} else if (getCount() > 0) {
			currentPosition = 0;
			setCurrentItem(0);
		}
	}
	
	@Override
	public PagerAdapter getAdapter() {
		return loopAdapter.innerAdapter;
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Pressing or dragging pauses the timer, and lifting or cancelling restarts it with a full
		// roundTime delay; the event is passed on in every case.
		switch(event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			if(autoRound) {
				stopAutoRound();
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if(autoRound) {
				startAutoRound();
			}
			break;
		}
		
		return super.dispatchTouchEvent(event);
	}
	
}

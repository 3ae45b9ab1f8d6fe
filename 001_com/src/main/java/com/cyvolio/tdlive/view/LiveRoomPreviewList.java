/*
 * Shows a side panel of live-room previews that slides in from the right edge of a container,
 * plays the tapped item's stream inside its row, and sends the visible items to event tracking
 * when scrolling stops. bindToContainer makes a SlideGestureHandler the container's gesture
 * listener. That handler moves the list by changing its right margin between minus its measured
 * width (closed) and zero (open). Reaching either end calls updateFocus, which stops playback on
 * close and tells the SelectionListener when focus changes. setData must run before anything else
 * uses the list: its first call inflates the layout and registers with the PlayerManager, whose
 * play-state callback refreshes the rows so the selected one can grow.
 */
package com.cyvolio.tdlive.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvolio.tdlive.adapter.JsonListAdapter;
import com.cyvolio.tdlive.base.ViewFinder;
import com.cyvolio.tdlive.control.GestureDetectorFrameLayout;
import com.cyvolio.tdlive.player.PlayerListener;
import com.cyvolio.tdlive.player.PlayerManager;
import com.cyvolio.tdlive.modal.AppInfo;
import com.cyvolio.tdlive.modal.ChatStrings;
import com.cyvolio.tdlive.modal.JsonWrapper;
import com.cyvolio.tdlive.sdk.EventTracker;
import com.cyvolio.tdlive.sdk.R;
import com.cyvolio.tdlive.util.AnimatorAdapter;
import com.cyvolio.tdlive.util.DisplayUtils;
import com.cyvolio.tdlive.util.ImageLoader;

public class LiveRoomPreviewList extends FrameLayout implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener, PlayerListener.Callback {

	/**
	 * Callbacks fired from onItemClick when a row is selected or deselected, and from updateFocus
	 * when the panel's focus state changes.
	 */
	public interface SelectionListener {
		void onItemSelected(LiveRoomPreviewList list, JsonWrapper data);
		void onItemDeselected(LiveRoomPreviewList list, JsonWrapper data);
		void onFocusChanged(LiveRoomPreviewList list, boolean focused);
	}
	
	private ListView listView;
	private PreviewAdapter adapter;
	private GestureDetectorFrameLayout gestureLayout;
	
	private SlideGestureHandler gestureHandler;
	private SelectionListener listener;
	private PlayerManager player;
	
	/**
	 * Set true by setData and toggled by enable; edge touches and takeOverEvent may start the
	 * slide only while it is true.
	 */
	private boolean enabled;
	/**
	 * Last focus state reported to the listener; updateFocus notifies only when the state changes.
	 */
	private boolean focused;
	/**
	 * Adapter position whose stream is playing, or -1 for none; getView uses it to choose the
	 * expanded row layout.
	 */
	private int selectedPosition = -1;
	/**
	 * Touch-down point, reset to 0 once the finger moves touch slop or more or the gesture is
	 * cancelled; dispatchTouchEvent treats a zero downX as "not a tap".
	 */
	private float downX, downY;
	
	public LiveRoomPreviewList(Context context) {
		super(context);
	}
	
	public LiveRoomPreviewList(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@SuppressLint("NewApi")
	public LiveRoomPreviewList(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);
	}

	public LiveRoomPreviewList(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * Adds this view to fill the container (-1 is MATCH_PARENT) and passes it to detourView.
	 * Gesture handling and listener callbacks stay inactive until this is called, because
	 * gestureHandler, gestureLayout and listener are null before then.
	 */
	public void bindToContainer(GestureDetectorFrameLayout container, SelectionListener listener) {
		container.addView(this, -1, -1);
		container.setOnGestureListener(gestureHandler = new SlideGestureHandler());
		container.detourView(this);
		gestureLayout = container;
		this.listener = listener;
	}
	
	/**
	 * The first call inflates the layout, wires the adapter and listeners, and registers for
	 * player callbacks; later calls only replace the adapter data. Every call turns gestures back
	 * on.
	 */
	public void setData(JsonWrapper json) {
		if (listView == null) {
			inflate(getContext(), R.layout.xllive_view_live_room_preview_list, this);
			listView = (ListView) ViewFinder.find(this, R.id.list);
			listView.setAdapter(adapter = new PreviewAdapter());
			listView.setOnItemClickListener(this);
			listView.setOnScrollListener(this);
			player = PlayerManager.getInstance(getContext());
			player.addCallback(this);
		}
		adapter.setData(json);
		enabled = true;
	}
	
	public void enable(boolean enable) {
		// Closing first, with animation, means a disabled list is never left open.
		if (!enable && gestureHandler != null && gestureHandler.isOpen())
			gestureHandler.setOpen(false, true);
		enabled = enable;
	}
	
	public void takeOverEvent(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		// Only the enabled flag and a bound container decide whether the container's detour is
		// switched on here.
		if (enabled && gestureLayout != null)
			gestureLayout.enableDetour(true);
	}
	
	@Override
	public void onPlayStateChanged(int playState, int extra) {
		// On play state 3 with a selection, the rows are rebuilt so getView can read the video
		// size and enlarge the selected row, which is then scrolled into view.
		if (playState == 3) {
			if (selectedPosition != -1) {
				adapter.notifyDataSetChanged();
				listView.smoothScrollToPosition(selectedPosition);
			}
		}
	}
	
	@Override
	public void onPlayProgress(int current, int duration) {
		// nothing
	}
	
	@Override
	public void onPlayBufferingLongTime() {
		// nothing
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Gets the player again only if setData has already built the list and
		// onDetachedFromWindow had cleared the player.
		if (listView != null && player == null) {
			player = PlayerManager.getInstance(getContext());
			player.addCallback(this);
		}
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Releases the player and clears it. It is obtained again when the view is reattached.
		if (player != null) {
			player.removeCallback(this);
			player.release();
			player = null;
		}
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// When scrolling stops, one record is built per visible item and appended to the
		// "contentlist" value of the "leftlist_read" event, skipping records already present. The
		// key is then reported and cleared.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			EventTracker.SpEditor et = EventTracker.event("leftlist_read");
			String content = et.getString("contentlist");
			
			int firstVisiblePosition = view.getFirstVisiblePosition();
			int lastVisiblePosition = view.getLastVisiblePosition();
			
			// Both ends are inclusive: first 2 and last 4 give three records, and each record's rn
			// is the adapter position.
			for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
				JsonWrapper item = (JsonWrapper) view.getAdapter().getItem(i);
				if (item == null)
				    continue;
				
				String t = "";
				
				int type = item.getInt("type", 0);
				// for dl record
				if (type == 1) {
					t = "roomid=" + "" + ",hostid=" + "" + ",hosttype=" + "" + ",recommend=" + "" + ",follow=" + "" + ",sign=" + "" + ",viewernum=" + "" + ",rn=" + i + ",livestat=" + "" + ",is_dl=1" + ";";
				} else { // for replay and live
					int status = item.getInt("status", 0);
                    // A status of 2 maps to "replay"; any other value, including a missing one
                    // (default 0), maps to "live".
                    String live_stat = (status == 2 ? "replay" : "live"); 
                    
                    // When seq2 is absent, its fields fall back to 0 through the "{}" default
                    // object.
                    t = "roomid=" + item.getString("roomid", "") + ",hostid=" + item.getString("userid", "") + ",hosttype=" + item.getObject("seq2", "{}").getInt("hot_level", 0)
                            + ",recommend=" + item.getObject("seq2", "{}").getInt("is_recommend", 0) + ",follow=" + item.getObject("seq2", "{}").getInt("is_follow", 0)
                            + ",sign=" + item.getObject("seq2", "{}").getInt("is_sign", 0) + ",viewernum=" + item.getInt("onlinenum", 0) + ",rn=" + i + ",livestat=" + live_stat + ",is_dl=0,tag_name="
                            + item.getString("tag", "") + ";";
                }
				
				// A plain substring test, so a record already in the stored list is not appended a
				// second time.
				if (!content.contains(t))
					content = content + t;
			}
			et.putString("contentlist", content).report(
			        new String[] { "contentlist" }).clear(
			                new String[] { "contentlist" });
		}
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// nothing
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		JsonWrapper item = (JsonWrapper) parent.getAdapter().getItem(position);
		if (item == null)
			return;
		
		// Playback is stopped before the branch, so every tap ends the current stream.
		player.stop();
		// Preview playback is allowed if either the static flag or AppInfo permits it.
		boolean canPlay = ChatStrings.previewPlayEnabled || AppInfo.canPreviewPlay(parent.getContext());
		// Tapping a new row selects it and starts its stream. Tapping the selected row again, or
		// any row when preview is not allowed, clears the selection, closes the panel and reports
		// deselection.
		if (selectedPosition != position && canPlay) {
			selectedPosition = position;
			player.play(item.getString("stream_pull", ""), false);
			if (listener != null)
				listener.onItemSelected(this, item);
		} else {
			selectedPosition = -1;
			gestureHandler.setOpen(false, true);
			if (listener != null)
				listener.onItemDeselected(this, item);
		}
		// Rebuilding the rows shrinks the old selection and expands the new one before the tapped
		// row is scrolled into view.
		adapter.notifyDataSetChanged();
		listView.smoothScrollToPosition(position);
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// A back key-down while the panel is open closes it and consumes the event; every other
		// key goes through normal dispatch.
		if (gestureHandler != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK && gestureHandler.isOpen())
			gestureHandler.setOpen(false, true);
		else
			return super.dispatchKeyEvent(event);
		return true;
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The slide handler sees each touch first and consumes it while the list sits between the
		// closed and open margins.
		if (gestureHandler != null && gestureHandler.handleTouch(ev))
			return true;
		
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
		    downX = ev.getX();
		    downY = ev.getY();
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			ViewConfiguration config = ViewConfiguration.get(getContext().getApplicationContext());
			int touchSlop = config.getScaledTouchSlop();
		    float dx = Math.abs(ev.getX() - downX);
		    float dy = Math.abs(ev.getY() - downY);
	        // Moving touch slop or more on either axis drops the stored down point, so the later
	        // release is not treated as a tap.
	        if (dx < 0 || dx >= touchSlop || dy < 0 || dy >= touchSlop) {
	            downX = downY = 0;
	        }
		} else if (ev.getAction() == MotionEvent.ACTION_CANCEL) {
            downX = downY = 0;
		}

		boolean handled = super.dispatchTouchEvent(ev);
		// A tap that no child handled closes the open panel on ACTION_UP and consumes the event;
		// every other case returns the normal dispatch result.
		if (handled || downX == 0 || ev.getAction() != MotionEvent.ACTION_UP || gestureHandler == null || !gestureHandler.isOpen()) {
	        if (ev.getAction() == MotionEvent.ACTION_CANCEL) {
	            downX = downY = 0;
	        }
	        return handled;
		}
		
		gestureHandler.setOpen(false, true);
		return true;
	}
	
	/**
	 * Opening requests focus; closing stops the player and clears the selection, but only when a
	 * player exists. On a real change the listener is notified, and gaining focus also reports the
	 * visible items as if a scroll had just ended.
	 */
	private void updateFocus(boolean focused) {
		if (focused) {
			requestFocus();
		} else if (player != null) {
			player.stop();
			selectedPosition = -1;
			adapter.notifyDataSetChanged();
		}

		if (this.focused != focused) {
			this.focused = focused;
			if (this.focused)
				onScrollStateChanged(listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
			if (listener != null)
				listener.onFocusChanged(this, focused);
		}
	}
	
	/**
	 * Moves the panel through listView's right margin: 0 is open and minus the measured width is
	 * closed. layoutParams stays null until the first horizontal drag in onScroll, so before that
	 * isOpen is false and setOpen does nothing.
	 */
	class SlideGestureHandler extends GestureDetector.SimpleOnGestureListener {
		
		ViewGroup.MarginLayoutParams layoutParams;
		ValueAnimator animator;
		
		private SlideGestureHandler() {
		}
		
		public boolean isOpen() {
			return layoutParams != null && layoutParams.rightMargin == 0;
		}
		
		/**
		 * Without animation the margin jumps to its end value. With animation a 100 ms int
		 * animator runs from the current margin and applies each frame. The animator stays
		 * non-null while it runs, which blocks drags, flings and release snapping.
		 */
		public void setOpen(boolean open, boolean animate) {
			if (layoutParams == null)
				return;
			
			if (!animate) {
				if (open)
					layoutParams.rightMargin = 0;
				else
					layoutParams.rightMargin = -listView.getMeasuredWidth();
				
				applyMargin();
			} else {
				if (open)
					animator = ValueAnimator.ofInt(layoutParams.rightMargin, 0);
				else
					animator = ValueAnimator.ofInt(layoutParams.rightMargin, -listView.getMeasuredWidth());
				
				animator.addListener(new AnimatorAdapter() {
					
					@Override
					public void onAnimationEnd(Animator a) {
						animator = null;
					}
				});
				animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
	
					@Override
					public void onAnimationUpdate(ValueAnimator a) {
						int rightMargin = (Integer) a.getAnimatedValue();
						layoutParams.rightMargin = rightMargin;
						applyMargin();
					}
				});
				animator.setDuration(100);
				animator.start();
			}
		}
		
		/**
		 * Returns true, consuming the event, while the margin is strictly between closed and open.
		 * On release with no animation running, the panel snaps shut if more than half of it is
		 * hidden and open otherwise: width 300 and margin -160 exceed 150, so it closes. Before
		 * any drag, a release only turns the container's detour off.
		 */
		public boolean handleTouch(MotionEvent ev) {
			if (layoutParams == null) {
				if (ev.getAction() == MotionEvent.ACTION_UP)
					gestureLayout.enableDetour(false);
				
				return false;
			} else if (animator == null && ev.getAction() == MotionEvent.ACTION_UP) {
				float distance = listView.getMeasuredWidth() / 2.0f;
				if (Math.abs(layoutParams.rightMargin) > distance)
					setOpen(false, true);
				else
					setOpen(true, true);
			}
			
			if (layoutParams.rightMargin > -listView.getMeasuredWidth() && layoutParams.rightMargin < 0)
				return true;
			
			return false;
		}
		
		@Override
		public boolean onDown(MotionEvent e) {
			// A touch-down within 14 dp of the screen's right edge turns on the container's
			// detour, which onScroll and onFling need before they move the panel. Returning false
			// leaves the down event for others.
			float thresholdPaddingX = DisplayUtils.dpToPx(getContext(), 14.0f);
			if (enabled && thresholdPaddingX + e.getX() >= DisplayUtils.getScreenSize(getContext()).x)
				gestureLayout.enableDetour(true);

			return false;
		}
		
	    @Override
	    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			if (layoutParams != null && listView != null && animator == null && gestureLayout.isDetourEnabled()) {
				ViewConfiguration config = ViewConfiguration.get(getContext().getApplicationContext());
				int touchSlop = config.getScaledTouchSlop();
				// A leftward fling opens the panel if more than touch slop of it is already
				// visible. A rightward fling closes it if it has moved more than slop from open.
				// For example, with width 300 and margin -280, 20 px are visible, so it opens when
				// slop is below 20.
				if (velocityX < 0) {
					if ((float) listView.getMeasuredWidth() + layoutParams.rightMargin > touchSlop)
						setOpen(true, true);
				} else {
					if ((float) 0 - layoutParams.rightMargin > touchSlop)
						setOpen(false, true);
				}
				return false;
			}
			return false;
	    }
	    
	    @Override
	    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			ViewConfiguration config = ViewConfiguration.get(getContext().getApplicationContext());
			int touchSlop = config.getScaledTouchSlop();
	    	if (listView != null && animator == null && gestureLayout.isDetourEnabled()) {
	    		// A step of touch slop or more in y is left to the list's own vertical scrolling.
	    		if (Math.abs(distanceY) >= touchSlop)
	    			return false;
	    		
	    		if (layoutParams == null)
	    			layoutParams = (ViewGroup.MarginLayoutParams) listView.getLayoutParams();
	    		if (layoutParams == null)
	    			return false;
	    		
	    		// GestureDetector's distanceX is the previous x minus the current x, so dragging
	    		// left raises the margin toward open. The compound add narrows back to int, and
	    		// the result is clamped to the range from minus the width to 0: width 300, margin
	    		// -20 and distance 30 give 10, clamped to 0.
	    		layoutParams.rightMargin += distanceX;
	    		if (distanceX < 0) {
	    			if (layoutParams.rightMargin <= -listView.getMeasuredWidth())
	    				layoutParams.rightMargin = -listView.getMeasuredWidth();
	    		} else {
	    			if (layoutParams.rightMargin >= 0)
	    				layoutParams.rightMargin = 0;
	    		}
	    		applyMargin();
	    	}
			return false;
	    }
	    
	    /**
	     * Applies the margin, then updates focus at either end; fully closed also turns the
	     * container's detour off.
	     */
	    void applyMargin() {
			listView.setLayoutParams(layoutParams);
			if (layoutParams.rightMargin == -listView.getMeasuredWidth()) {
				gestureLayout.enableDetour(false);
				updateFocus(false);
			} else if (layoutParams.rightMargin == 0) {
				updateFocus(true);
			}
	    }
	}
	
	/**
	 * Each row shows a nickname with an optional level badge and a cover image; the selected row
	 * also hosts the player's TextureView.
	 */
	private class PreviewAdapter extends JsonListAdapter<String> {
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.xllive_view_live_room_preview_list_item, null);
				holder = new ViewHolder();
				holder.nickname = (TextView) ViewFinder.find(convertView, R.id.nickname);
				holder.cover = (ImageView) ViewFinder.find(convertView, R.id.image);
				holder.playButton = (ImageView) ViewFinder.find(convertView, R.id.play);
				holder.loadingView = (ImageView) ViewFinder.find(convertView, R.id.loading);
				holder.playView = (TextureView) ViewFinder.find(convertView, R.id.play_view);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			JsonWrapper data = getJson(position);
			if (data != null) {
				// The nickname falls back to userid when userinfo has none.
				String nickname = data.getObject("userinfo", "{}").getString("nickname", data.getString("userid", ""));
				holder.nickname.setText(nickname);
				String imageUrl = data.getObject("player_info", "{}").getObject("level_info", "{}").getString("image_leve", "");
				if (!TextUtils.isEmpty(imageUrl)) {
					// The grade placeholder drawable is set before ImageLoader is asked to load
					// the badge image into the TextView.
					holder.nickname.setCompoundDrawablesWithIntrinsicBounds(R.drawable.xllive_user_grade_zero_sq, 0, 0, 0);
					ImageLoader.with(parent.getContext()).loadDrawable(holder.nickname, imageUrl);
				} else {
					holder.nickname.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
				}
				String avatar = data.getString("avatar", "");
				String vertical = data.getString("image", "");
				// Uses "image" when it is non-empty, otherwise "avatar".
				String img_url = vertical.length() > 0 ? vertical : avatar;
				ImageLoader.with(getContext()).load(holder.cover, img_url, ImageLoader.defaultImage(getContext(), R.drawable.xllive_default_bkg));
			}
			
			float itemHeight = 118f;
			if (selectedPosition == position) {
				// The display is attached only while the play view is still hidden, so refreshing
				// an already-showing row does not rebind it.
				if (holder.playView.getVisibility() == View.GONE)
					player.setDisplay(holder.playView, PlayerManager.DEFAULT_DISPLAY_MODE);
				PlayerListener.VideoInfo info = player.getVideoInfo();
				// Without video info the selected row keeps the 118 dp height.
				if (info != null) {
					int width = info.getWidth();
					int height = info.getHeight();
					// a taller item only for a known, unrotated video size
					if (width > 0 && height > 0 && info.getRotation() == 0)
						itemHeight = 210f;
				}
				holder.playButton.setVisibility(View.GONE);
				holder.loadingView.setVisibility(View.VISIBLE);
				holder.playView.setVisibility(View.VISIBLE);
				// Width is always 118 dp; only the selected row's height can change.
				convertView.setLayoutParams(new AbsListView.LayoutParams(
						DisplayUtils.dpToPx(getContext(), 118),
						DisplayUtils.dpToPx(getContext(), itemHeight)));
			} else {
				holder.playButton.setVisibility(View.VISIBLE);
				holder.loadingView.setVisibility(View.GONE);
				holder.playView.setVisibility(View.GONE);
				convertView.setLayoutParams(new AbsListView.LayoutParams(
						DisplayUtils.dpToPx(getContext(), 118),
						DisplayUtils.dpToPx(getContext(), 118)));
			}
			
			return convertView;
		}

		@Override
		public void onRefresh(String group, boolean reffering, boolean referMore) {
			// nothing
		}
	}
	
	/**
	 * Caches a row's child views in its tag so that recycled rows skip the lookups.
	 */
	static class ViewHolder {
		TextView nickname;
		ImageView cover;
		ImageView playButton;
		ImageView loadingView;
		TextureView playView;
	}
}

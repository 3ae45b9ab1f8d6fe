/*
 * Runs a two-lane scrolling danmaku strip. Messages wait in one FIFO queue shared by both lanes,
 * and a single repeating ValueAnimator drives them. On each frame the container shifts every
 * lane's children left by the distance the animator moved. It then offers the next queued message
 * to the lanes, starting after the last lane that took one. It stops the animator once no lane has
 * children and nothing was added. init() must run before items arrive, since it builds the two
 * lanes that getLane casts to.
 */
package com.cyvolio.tdlive.view;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolio.tdlive.sdk.R;
import com.cyvolio.tdlive.util.ContextChecker;
import com.cyvolio.tdlive.util.DisplayUtils;
import com.cyvolio.tdlive.util.HtmlBuilder;
import com.cyvolio.tdlive.util.ImageLoader;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;

public class TanmuContainerView extends LinearLayout implements ValueAnimator.AnimatorUpdateListener {

	private Queue<TanmuMessage> pendingItems = new ArrayDeque<>();
	private OnItemClickListener itemClickListener;
	
	/**
	 * Static and read by the lanes: the travel length in pixels, taken from screen width, or
	 * screen height in landscape. It is shared by every instance.
	 */
	static int scrollDistance;
	
	private ValueAnimator animator;
	/**
	 * The last animated value seen; it turns the animator's falling value into a per-frame
	 * distance.
	 */
	private float offsetX;
	/**
	 * Grows without bound; only its remainder by 2 picks the lane tried first.
	 */
	private int currentLane;
	
	public interface OnItemClickListener {
		void onItemClick(View view, Object data);
	}
	
	@TargetApi(21)
	public TanmuContainerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}
	public TanmuContainerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	public TanmuContainerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public TanmuContainerView(Context context) {
		super(context);
	}
	
	public void init() {
		setOrientation(VERTICAL);
		for(int i=0; i<2; i++) {
			addLane(i);
		}
		currentLane = 0;
		scrollDistance = ContextChecker.getScreenWidth(getContext());
		offsetX = scrollDistance;
	}
	
	public void setLandscape(boolean on) {
		stopAnimator();
		for(int i=0; i<2; i++) {
			getLane(i).removeAllViews();
		}
		if (on) {
			// Landscape uses the screen height as the travel length. Lanes are emptied and the
			// animator stopped first, so no item keeps a translation based on the old length.
			scrollDistance = ContextChecker.getScreenHeight(getContext());
			offsetX = scrollDistance;
		} else {
			scrollDistance = ContextChecker.getScreenWidth(getContext());
			offsetX = scrollDistance;
		}
	}
	
	private void addLane(int index) {
		// Each lane gets the shared queue and the listener set at this moment, so
		// setOnItemClickListener must be called before init() for clicks to reach it.
		TanmuLane tanmuLane = new TanmuLane(getContext(), pendingItems, itemClickListener);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				(int)DisplayUtils.dp2px(getContext(), 36));
		if(index > 0) {
			params.topMargin = (int)DisplayUtils.dp2px(getContext(), 4);
		}
		tanmuLane.setLayoutParams(params);
		addView(tanmuLane);
	}
	
	private TanmuLane getLane(int index) {
		return (TanmuLane)getChildAt(index);
	}
	
	public void addItem(String avatarUrl, String nickName, String msg, String gradeIcon, Object data) {
		pendingItems.offer(new TanmuMessage(avatarUrl, nickName, msg, gradeIcon, data));
		startAnimator();
	}
	
	public void insertItem(String avatarUrl, String nickName, String msg, String gradeIcon, int pos, Object data) {
		// Positions at or past the queue length append. Otherwise the queue is drained into a new
		// one with the message placed after the first pos+1 items, then refilled. E.g. queue
		// [a,b,c] with pos 1 becomes [a,b,new,c].
		if (pos >= getCount()) {
			addItem(avatarUrl, nickName, msg, gradeIcon, data);
		} else {
			Queue<TanmuMessage> newQueue = new ArrayDeque<>();
			for (int i=0; i<=pos; i++) {
                newQueue.offer(pendingItems.poll());
			}
			newQueue.offer(new TanmuMessage(avatarUrl, nickName, msg, gradeIcon, data));
			while (!pendingItems.isEmpty()) {
				newQueue.offer(pendingItems.poll());
			}
			// the lanes share this queue instance, so refill it in place
			pendingItems.addAll(newQueue);
			startAnimator();
		}
	}
	
	public int getCount() {
		return pendingItems.size();
	}
	
	public void setOnItemClickListener(OnItemClickListener listener) {
		itemClickListener = listener;
	}

	public void clear() {
		pendingItems.clear();
    	stopAnimator();
		for(int i=0; i<2; i++) {
			getLane(i).removeAllViews();
		}
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		stopAnimator();
	}
	
	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		boolean changed = false;
		// 是否需要加新项目
		boolean needToAdd = false;
		
		// The animator runs from scrollDistance down to 0 and restarts, so a value above the last
		// one means it wrapped; adding scrollDistance keeps the step positive. E.g. width 1080,
		// last value 20, new value 1060: offsetX becomes 1100 and the step is 40px.
		float newOffsetX = (float)animation.getAnimatedValue();
		if (newOffsetX > offsetX) {
			offsetX += scrollDistance;
		}
		
		for(int i=0; i<2; i++) {
			TanmuLane lane = getLane(i);
			// changed stays true while any lane still has a child on screen.
			changed |= lane.moveItems(offsetX - newOffsetX);
		}
		offsetX = newOffsetX;
		// At most one message is added per frame, trying lane currentLane%2 first, so the lanes
		// take turns when both have room.
		for(int i=0; i<2; i++) {
			TanmuLane lane = getLane((currentLane+i)%2);
			needToAdd = lane.tryAddNextItem();
			if(needToAdd) {
				currentLane++;
				break;
			}
		}
		
		// stopAnimator nulls the field, so the next addItem builds a fresh animator that starts
		// again from scrollDistance.
		if(!changed && !needToAdd) {
			stopAnimator();
		}
	}
	
	private void startAnimator() {
		if (animator == null) {
			animator = ValueAnimator.ofFloat(scrollDistance, 0);
			animator.addUpdateListener(this);
			// One full travel of scrollDistance takes 3500 ms, about 309px per second on a 1080px
			// width; the linear interpolator keeps the speed constant.
			animator.setDuration(3500);
			animator.setRepeatCount(ValueAnimator.INFINITE);
			animator.setRepeatMode(ValueAnimator.RESTART);
			animator.setInterpolator(new LinearInterpolator());
			animator.start();
		}
	}
	
	private void stopAnimator() {
		if (animator != null) {
			animator.cancel();
			animator = null;
		}
	}
	
	static final class TanmuMessage {
		public String avatarUrl, nickName, msg, gradeIcon;
		public Object data;
		public TanmuMessage(String avatarUrl, String nickName, String msg, String gradeIcon, Object data) {
			this.avatarUrl = avatarUrl;
			this.nickName = nickName;
			this.msg = msg;
			this.data = data;
			this.gradeIcon = gradeIcon;
		}
	}
	
	static class TanmuLane extends FrameLayout {
		
		private Queue<TanmuMessage> queue;
        OnItemClickListener clickListener;
		
		public TanmuLane(Context context, Queue<TanmuMessage> queue, OnItemClickListener clickListener) {
			super(context);
			this.queue = queue;
            this.clickListener = clickListener;
		}

		public boolean moveItems(float distance) {
			List<View> remove = new ArrayList<View>();
			final int childCount = getChildCount();
			for(int i=0; i<childCount; i++) {
				View child = getChildAt(i);
				float newTranslationX = child.getTranslationX() - distance;
				// A child is removed once its right edge plus the new translation reaches 0,
				// meaning it has fully left on the left. Removal waits for a second loop so child
				// indices stay valid while iterating.
				if(child.getRight() + newTranslationX <= 0) {
					remove.add(child);
				} else {
					child.setTranslationX(newTranslationX);
				}
			}
			for(View child : remove) {
				removeView(child);
			}
			return getChildCount() > 0;
		}
		
		// 如果允许添加新项目到当前通道，添加项目并返回true，否则无动作并返回false
		private boolean tryAddNextItem() {
			TanmuMessage item = queue.peek();
			if (item != null) {
				final int childCount = getChildCount();
				if(childCount == 0) {
					addItemView(queue.poll());
					return true;
				}
				
				View lastChild = getChildAt(childCount - 1);
				float lastChildX = lastChild.getTranslationX();
				int lastChildRight = lastChild.getRight();
				// A last child not yet laid out reports right 0 and is treated as scrollDistance
				// wide. Adding is then blocked until its translation falls below -200.
				if(lastChildRight <= 0) lastChildRight = TanmuContainerView.scrollDistance;
				
				// 200作为安全间隔
				if(lastChildX + lastChildRight + 200 < TanmuContainerView.scrollDistance) {
					addItemView(queue.poll());
					return true;
				}
			}
			return false;
		}
		
		// 添加项目视图
		private void addItemView(final TanmuMessage item) {
			
			if (item != null) {
				// Inflated without attaching so its FrameLayout params come from the item layout.
				// The click callback receives the message's data object.
				final View itemView =
                        LayoutInflater.from(getContext()).inflate(R.layout.xllive_tanmu_item, this, false);
				if (clickListener != null) {
					itemView.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View view) {
							clickListener.onItemClick(itemView, item.data);
						}
					});
				}

                ImageView avatarView = (ImageView) itemView.findViewById(R.id.ivAvatar);
                TextView nickNameView = (TextView) itemView.findViewById(R.id.tvNickName);
                TextView msgView = (TextView) itemView.findViewById(R.id.tvMsg);

                msgView.setText(item.msg);

				HtmlBuilder.Builder nickNameBuilder = HtmlBuilder.newBuilder(nickNameView)
						.appendText(item.nickName);
				if (!TextUtils.isEmpty(item.gradeIcon)) {
					nickNameBuilder.appendText(" ").appendImageUrl(item.gradeIcon, R.drawable.xllive_user_grade_zero_sq, -1, -1);
				}
				nickNameBuilder.build();

				ImageLoader.getInstance(getContext()).load(avatarView, item.avatarUrl,
						ImageLoader.placeholder(getContext(), R.drawable.xllive_avatar_default));
				// New items start translated by scrollDistance, just past the right side, and move
				// left from there.
				itemView.setTranslationX(scrollDistance);
				addView(itemView);
			}
		}
	}
}

/*
 * Shows a bar that announces users entering a live room. It queues each qualifying entry message
 * and shows the head of the queue, one at a time. A countdown timer drives run(), which takes 500
 * ms off the head's display time and moves to the next message when the time runs out. Display
 * times shrink as the queue grows, and once the queue reaches 11 entries it drops messages whose
 * time is already used up. Each message is drawn by one of three bar strategies, which are
 * inflated into this layout and reused while the message type stays the same.
 */
package com.cyvolio.tdlive.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.tdlive.anim.AnimResourceManager;
import com.cyvolio.tdlive.im.InRoomMessage;
import com.cyvolio.tdlive.modal.ChatStrings;
import com.cyvolio.tdlive.modal.PropHelper;
import com.cyvolio.tdlive.sdk.R;
import com.cyvolio.tdlive.sdk.UserManager;
import com.cyvolio.tdlive.util.CountdownTimer;
import com.cyvolio.tdlive.util.HtmlBuilder;
import com.cyvolio.tdlive.util.ImageLoader;
import com.cyvolio.tdlive.util.StringUtils;
import com.cyvolio.tdlive.util.ViewUtils;
import com.cyvolio.tdlive.util.XLog;

import java.io.File;
import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Each timer tick calls run(). The head of messageQueue is always the message on screen, and both
 * clear() and clearIfEmpty() hide the bar and tell the listener.
 */
public class InRoomBar extends FrameLayout implements Runnable {

	public static interface InRoomListener {
		public void onBarCleared();
		/**
		 * The DismissListener lets the receiver end a ride message early, instead of waiting for
		 * its 8000 ms display time to run out.
		 */
		public void onRideMessage(InRoomMessage message, DismissListener listener);
	}
	
	public static interface DismissListener {
		public void onDismissed();
	}

	private InRoomListener listener;
	private CountdownTimer refreshTimer;
	/**
	 * The head is the message on screen. Every other entry keeps a duration that is recomputed
	 * from the queue size each time a message is added.
	 */
	Queue<QueuedMessage> messageQueue = new ArrayDeque<QueuedMessage>();
	/**
	 * This is the strategy that inflated the current children. It is replaced only when the next
	 * message needs a different view type.
	 */
	BarView barStrategy;
	private View contentView;
	
	public InRoomBar(Context context) {
		super(context);
	}

	public InRoomBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public InRoomBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@TargetApi(21)
	public InRoomBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Clearing on detach stops the refresh timer and empties the queue, so ticks do not keep
		// running for a bar that is off screen.
		clear();
	}
	
	public void setInRoomListener(InRoomListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void run() {
		if (clearIfEmpty()) {
			return;
		}
		
		final int limit = 11;
		boolean dropped = false;
		// Only heads whose duration is already zero or below are dropped. A head that is still
		// counting down, such as an 8000 ms ride message, stops the loop.
		while(messageQueue.size() >= limit) { // 进房消息达到11个后，丢弃队首已无显示时长的消息
			QueuedMessage queued = messageQueue.peek();
			if (queued.duration > 0) {
				break;
			}
			messageQueue.poll();
			dropped = true;
		}
		// After a drop, the new head is shown at once without a slide. The queue cannot be empty
		// here, because the loop only polls while the queue holds 11 or more entries.
		if (dropped) {
			showMessage(messageQueue.peek(), false);
			return;
		}

		QueuedMessage queued = messageQueue.peek();
		if (queued != null) {
			// Each tick takes 500 ms off the head. A normal message shown alone (2000 ms) is
			// polled on the fourth tick, when the value reaches 0. A head stored with -1 is polled
			// on the first tick.
			int reminding = queued.decrementDuration();
			if (reminding <= 0) {
				// remove and try show next message
				messageQueue.poll();
				if (clearIfEmpty()) {
					return;
				}
				showMessage(messageQueue.peek(), false);
			}
		}
	}
	
	public void addMessage(InRoomMessage message) {
		// only show the bar for users with a high enough level or accepted by the user manager
		if (message.level.current >= ChatStrings.INROOM_BAR_MIN_LEVEL || UserManager.getInstance().isPrivileged(message.userid)) {
			// The timer is started lazily by the first accepted message. clear() stops it and sets
			// it to null, so a later message starts a fresh one.
			if (refreshTimer == null) {
				refreshTimer = new CountdownTimer(500, this);
				refreshTimer.start();
			}
			QueuedMessage queued = new QueuedMessage(message);
			// The duration is first computed as if the queue were empty. updateDurations() then
			// recomputes it with the real queue size, unless this message is the head.
			queued.duration = computeDuration(queued, 0);
			// If the queue is empty, the new message becomes the head, so it is shown right away
			// with a slide-in. Later messages wait their turn.
			if (messageQueue.isEmpty()) {
				showMessage(queued, true);
			}
			messageQueue.add(queued);
			updateDurations();
		}
	}

	final boolean clearIfEmpty() {
		if (messageQueue.isEmpty()) {
			clear();
			return true;
		} else {
			return false;
		}
	}

	/**
	 * The head is skipped so that the message on screen keeps its running countdown and is not
	 * given a new, full time.
	 */
	private void updateDurations() {
		int queueSize = messageQueue.size();
		boolean head = true;
		for (QueuedMessage qm : messageQueue) {
			if (!head) {
				qm.duration = computeDuration(qm, queueSize);
				continue;
			} else {
				head = false;
				continue;
			}
		}
	}

	/**
	 * A positive display duration from the message, which is 8000 ms for rides, always wins.
	 * Otherwise the time depends on queue size and priority. With 5 queued, a normal message gets
	 * 1000 ms (two ticks) and a high-priority one gets 2000 ms. With 11 or more queued, a normal
	 * message whose user id is not all digits gets -1, so run() drops it or polls it without
	 * giving it any display time.
	 */
	private int computeDuration(QueuedMessage qm, int queueSize) {
		int duration = qm.getDisplayDuration();
		if (duration <= 0) {
			if (queueSize >= 11) { // 队列达到11个后，普通消息缩短显示时间，用户id非纯数字的不显示
				if (qm.isHighPriority()) {
					duration = 2000;
				} else {
					duration = qm.hasNonDigitUserId() ? -1 : 500;
				}
			} else if (queueSize >= 3) {
				if (qm.isHighPriority()) {
					duration = 2000;
				} else {
					duration = 1000;
				}
			} else {
				if (qm.isHighPriority()) {
					duration = 3000;
				} else {
					duration = 2000;
				}
			}
		}
		return duration;
	}

	public void clear() {
		setVisibility(View.INVISIBLE);
		// clear() also ends the bar's life. It stops the timer and notifies the listener even when
		// the queue is already empty.
		if (messageQueue != null) {
			messageQueue.clear();
		}
		if (refreshTimer != null) {
			refreshTimer.stop();
			refreshTimer = null;
		}
		if (listener != null) {
			listener.onBarCleared();
		}
	}

	private void showMessage(final QueuedMessage queued, boolean slide) {
		setVisibility(View.VISIBLE);
		int type = getViewType(queued);
		// The view is rebuilt when there is no strategy yet, when the type changes, or when the
		// children have been removed. Otherwise the inflated views are rebound in place.
		if (barStrategy == null || type != barStrategy.getType() || getChildCount() == 0) {
			if (contentView != null)
				removeAllViews();
			barStrategy = createBar(type);
			contentView = barStrategy.createView(getContext(), this);
		}
		
		// Any exception from binding is swallowed, so one malformed message cannot break the
		// queue. The bar may then show partly stale content.
		try {
			barStrategy.bind(queued);
		} catch (Throwable e) {
			// eat all exception
		}

		if (listener != null && queued.isRiding()) {
			listener.onRideMessage(queued.message, new DismissListener() {
				
				@Override
				public void onDismissed() {
					// The dismiss callback may arrive off the UI thread, so the queue is handled
					// in a posted Runnable.
					post(new Runnable() {
						
						@Override
						public void run() {
							// The message may already have been removed, by its timer running out
							// or by clear(). Comparing identity with the head stops the callback
							// from polling a different message.
							if (messageQueue.peek() != queued) {
								return;
							}
							messageQueue.poll();
							if (clearIfEmpty()) {
								return;
							}
							showMessage(messageQueue.peek(), false);
						}
					});
				}
			});
		}
		
		if (slide) {
			// A fromX of -1 with RELATIVE_TO_SELF starts the bar one full width to the left of its
			// place. It then slides in to its resting position over 500 ms.
			TranslateAnimation ta = createSlideAnimation(-1, 0);
			ta.setAnimationListener(new Animation.AnimationListener() {
				
				@Override
				public void onAnimationStart(Animation animation) {
					
				}
				
				@Override
				public void onAnimationRepeat(Animation animation) {
					
				}
				
				@Override
				public void onAnimationEnd(Animation animation) {
				    barStrategy.release();
				}
			});
			ta.setDuration(500);
			startAnimation(ta);
		}	
		
		
	}
	
	private TranslateAnimation createSlideAnimation(float fromXDelta, float toXDelta) {
		return new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_SELF, fromXDelta, 
				TranslateAnimation.RELATIVE_TO_SELF, toXDelta, 
				TranslateAnimation.RELATIVE_TO_SELF, 0, 
				TranslateAnimation.RELATIVE_TO_SELF, 0
				);
	}
	
	/**
	 * Guard status is checked before riding, so a guard who is also riding gets the guard bar.
	 * GuardBar handles the ride background and text itself.
	 */
	private int getViewType(QueuedMessage queued){
		if (queued.isGuard()) {
			 return BarView.GUARD;
		}else if (queued.isRiding()) {
			return BarView.RIDE;
		}else {
			return BarView.NORMAL;
		}
	}
	
	private BarView createBar(int type){
		BarView fragment = null;
		switch (type) {
		case BarView.NORMAL:
			fragment = new NormalBar();
			break;
		case BarView.RIDE:
			fragment = new RideBar();
			break;
		case BarView.GUARD:
			fragment = new GuardBar();
			break;
		default:
			// An unknown type yields null. getViewType() only returns the three known types.
			XLog.d("InRoom", "invalid view type");
		}
		return fragment;
	}

	/**
	 * The strategy contract is createView(), called once per instance to inflate into the
	 * container, then bind() for each message shown. release() is called when the slide-in ends.
	 */
	static interface BarView {
		public static final int NORMAL = 1;
		public static final int RIDE = 3;
		public static final int GUARD = 4;
		public int getType();
		public View createView(Context context, ViewGroup container);
		public void bind(QueuedMessage queued);
		public void release();
	}
	
	
	static class QueuedMessage {

		/**
		 * The priority is computed once, in the constructor. Values of 3 or more count as high
		 * priority, which lengthens the display time and highlights the normal bar.
		 */
		int priority = 0;
		InRoomMessage message;
		int duration;

		public QueuedMessage(InRoomMessage message) {
			super();
			this.message = message;
			priority = computeType();
		}
		
		public int decrementDuration() {
			duration -= 500;
			return duration;
		}
		
		public boolean hasNonDigitUserId() {
			if (!TextUtils.isEmpty(message.userid)) {
				// An empty or null user id counts as non-digit. This puts such messages in the
				// lowest priority class, and they are dropped once the queue reaches 11.
				int len = message.userid.codePointCount(0, message.userid.length());
				for (int i = 0; i < len; i++) {
					if (!Character.isDigit(message.userid.codePointAt(i))) {
						return true;
					}
				}
				return false;
			}
			return true;
		}

		public boolean isHighLevel() {
			return message.level.current >= ChatStrings.HIGH_LEVEL;
		}
		
		public boolean isHighPriority() {
			return priority >= 3;
		}

		public boolean isRiding() {
			return getRideId() != -1;
		}
		public boolean isGuard() {
			return message.keep_type > 0;
		}
		
		public int getRideId() {
			return PropHelper.getRideId(message.prop);
		}

		public int computeType() {
			// A user id that is not all digits forces priority 1, whatever the guard or prop data.
			if (hasNonDigitUserId()) {
				return 1;
			} else {
				return computeBaseType();
			}
		}
		
		public int computeBaseType() {
			// Guards (keep_type above 0) always get 3. Otherwise the result depends on which prop
			// values the message carries: 0 without props, then 5, 3 or 2.
			if (message.keep_type <= 0) {
				if (message.prop == null) {
					return 0;
				} else {
					if (message.prop.contains(4)) {
						return 5;
					} else {
						if (message.prop.contains(3)) {
							return 3;
						} else {
							return 2;
						}
					}
				}
			} else {
				return 3; 
			}
		}
		
		/**
		 * The message itself only sets a display time for rides. A result of 0 tells
		 * computeDuration() to use the queue-size rules.
		 */
		public int getDisplayDuration() {
			if (message.prop == null) {
				return 0;
			} else {
				return isRiding() ? 8000 : 0;
			}
		}
	}
	
	private static final class NormalBar implements BarView {
		
		private Context context;
		private ImageView levelIcon;
		private TextView nicknameView;
		private TextView descView;
		private TextView medalView;
		private ImageView tailImageView;
		private View topLineView;
		private View rootView;
		
		@Override
		public int getType(){
			return BarView.NORMAL;
		}
		
		@Override
		public final View createView(Context context, ViewGroup container) {
			// Passing the container makes View.inflate attach the layout to InRoomBar, so the
			// bar's children are this layout.
			View contentView = View.inflate(context, R.layout.xllive_in_roombar, container);
			rootView = contentView.findViewById(R.id.bkgRoot);
			nicknameView = (TextView)contentView.findViewById(R.id.nickname);
			descView = (TextView)contentView.findViewById(R.id.inroomdesc);
			levelIcon = (ImageView)contentView.findViewById(R.id.userLevel);
			medalView = (TextView) contentView.findViewById(R.id.userMedal);
			tailImageView = (ImageView)contentView.findViewById(R.id.tailImage);
			topLineView = contentView.findViewById(R.id.topLine);
			this.context = context;
			return contentView;
		}

		@Override
		public final void bind(QueuedMessage queued) {
			final InRoomMessage message = queued.message;
			
			if (message.level != null) {
				ImageLoader.getInstance(context).display(levelIcon, message.level.getIconFullPath());
			} else {
				levelIcon.setImageBitmap(null);
			}

			
			HtmlBuilder.Builder builder = HtmlBuilder.newBuilder(medalView);
			// At most the first two medals are shown, each as an image followed by a space and
			// built into medalView as HTML.
			for (int i = 0; i < message.medal.size() && i < 2; i++) {
				builder.appendImageUrl(message.medal.get(i).imgurl, R.drawable.xllive_loading, -1, -1)
					.appendText(" ");
			}
			builder.build();
				
			nicknameView.setText(message.nickname);
			
			// High-priority or high-level users get the top line, the highlighted background, a
			// cyan nickname and the first description text. All others get the plain variant. Both
			// branches set every field, so a reused view does not keep the look of the last
			// message.
			if (queued.isHighPriority() || queued.isHighLevel()) {
				topLineView.setVisibility(View.VISIBLE);
				rootView.setBackgroundResource(R.drawable.xllive_in_room_bkg);
				nicknameView.setTextColor(Color.parseColor("#00eefd"));
				descView.setText("进场");
			} else {
				topLineView.setVisibility(View.GONE);
				rootView.setBackgroundResource(R.drawable.xllive_in_room_bkg_normal);
				nicknameView.setTextColor(Color.parseColor("#ffffff"));
				descView.setText("来了");
			}
		}

		@Override
		public final void release() {

		}
	}
	
	static final class RideBar implements BarView {
		
		private ImageView levelIcon;
		private TextView nicknameView;
		private TextView descView;
		private TextView medalView;
		private ImageView rideImageView;
		View rootView;
		private Context context;
		
		private RideBar() {
		}
		
		@Override
		public int getType(){
			return BarView.RIDE;
		}
		

		@Override
		public final View createView(Context context, ViewGroup container) {
			// The ride layout is inflated into the same container and binds the same level and
			// medal views as the normal bar, plus a ride image.
			View contentView = View.inflate(context, R.layout.xllive_ride_inroom_bkg, container);
			rootView = contentView.findViewById(R.id.bkgRoot);
			nicknameView = (TextView)contentView.findViewById(R.id.nickname);
			levelIcon = (ImageView)contentView.findViewById(R.id.userLevel);
			medalView = (TextView) contentView.findViewById(R.id.userMedal);
			rideImageView = (ImageView)contentView.findViewById(R.id.rideImage);
			descView = (TextView)contentView.findViewById(R.id.inroomdesc1);
			this.context = context;
			return contentView;
		}

		@Override
		public final void bind(QueuedMessage queued) {
			final InRoomMessage message = queued.message;
			
			if (message.level != null) {
				ImageLoader.getInstance(context).display(levelIcon, message.level.getIconFullPath());
			} else {
				levelIcon.setImageBitmap(null);
			}

			
			HtmlBuilder.Builder builder = HtmlBuilder.newBuilder(medalView);
			for (int i = 0; i < message.medal.size() && i < 2; i++) {
				builder.appendImageUrl(message.medal.get(i).imgurl, R.drawable.xllive_loading, -1, -1)
				.appendText(" ");
				
			}
			builder.build();
				
			nicknameView.setText(message.nickname);
			
			int rideId = queued.getRideId();
			// Ride assets are looked up by the key "inroom_ani_" plus the ride id. When none is
			// available, the default background is used and the action text stays empty.
			AnimResourceManager.AnimResource ani = AnimResourceManager.getInstance().get("inroom_ani_" + rideId);
			String act = "";
			if (ani == null || !ani.isAvailable()) {
				rootView.setBackgroundResource(R.drawable.xllive_inroom_bkg_default);
				act = "";
			} else {
				// The action text comes from the resource config, with a default when the key is
				// missing. It is empty when there is no config.
				act = ani.config != null ? ani.config.getString("ride_action_name", "骑着") : "";
				File bkgFile = new File(ani.dir, "bar_bkg.png");
			    if (bkgFile .exists()) {
			    	// The background bitmap loads asynchronously and is applied in the callback. A
			    	// failed load leaves the current background as it is.
			    	final ImageLoader.LoadCallback<View> callback = new ImageLoader.LoadCallback<View>() {
						
						@Override
						public void onLoaded(View target, String url, Bitmap bitmap, ImageLoader.LoadInfo loadInfo) {
							ViewUtils.setBackgroundBitmap(rootView, bitmap);
						}
						
						@Override
						public void onLoadFailed(View target, String url, Drawable drawable) {
							
						}
					};
					ImageLoader.getInstance(context).load("file://" + bkgFile.getPath(), callback);
			    }
			    
			    File imgFile = new File(ani.dir, "bar_image.png");
			    if (imgFile.exists()) {
			    	ImageLoader.getInstance(context).display(rideImageView, "file://" + imgFile.getPath());
				}
			}
			
			descView.setText(act);
		}

		@Override
		public final void release() {
			
		}
	}
	
	
	/**
	 * This is an inner class, not a static one, because bind() schedules its delayed fade through
	 * the outer bar's postDelayed.
	 */
	class GuardBar implements BarView {
		
		private Context context;
		private TextView infoText;
		private ImageView headImage;
		private ImageView lightTopImage;
		private ImageView lightBottomImage;
		private ImageView barBgImage;
		private ImageView fireworkImage;
		private AnimationDrawable drawable;
		ImageView backgroundLightImage;
		private View rootView;
		
		private GuardBar() {
		}
		
		@Override
		public int getType(){
			return BarView.GUARD;
		}
		
		@Override
		public View createView(Context context, ViewGroup parent) {
			View contentView = View.inflate(context, R.layout.xllive_guard_inroom_bkg, parent);
			rootView = contentView.findViewById(R.id.bkgRoot);
			this.context = context;
			infoText = (TextView) contentView.findViewById(R.id.info);
			headImage = (ImageView) contentView.findViewById(R.id.head);
			barBgImage = (ImageView) contentView.findViewById(R.id.bar_bg);
			backgroundLightImage = (ImageView) contentView.findViewById(R.id.background_light);
			lightTopImage = (ImageView) contentView.findViewById(R.id.light_top);
			lightBottomImage = (ImageView) contentView.findViewById(R.id.light_bottom);
			fireworkImage = (ImageView) contentView.findViewById(R.id.firework_bg);
			return contentView;
		}

		@Override
		public void bind(QueuedMessage queued) {
			
			// The firework animation from the previous bind is stopped before a new one starts on
			// the same view.
			if (drawable != null) {
				drawable.stop();
			}
			String job = "";
			InRoomMessage msg = queued.message;
			// The nickname is cut to 10 characters before it goes into the HTML line. It is not
			// escaped, so markup in a nickname would reach Html.fromHtml.
			String nick = StringUtils.truncate(msg.nickname, 10);
			// keep_type values 1 to 4 pick the guard title text and the drawable set. The
			// ride-specific bar background is used when the guard is also riding. Other values
			// leave the title empty and the drawables unchanged.
			switch (msg.keep_type) {
			case 1:
				job = "青铜守护-";
				if (queued.isRiding()) {
					ViewUtils.setDrawable(barBgImage, ViewUtils.getDrawable(context, R.drawable.xllive_inroom_bronze_ride_bg));
				} else {
					ViewUtils.setDrawable(barBgImage, ViewUtils.getDrawable(context, R.drawable.xllive_inroom_bronze_bg));
				}
				
				ViewUtils.setDrawable(headImage, ViewUtils.getDrawable(context, R.drawable.xllive_inroom_bronze_head));
				ViewUtils.setDrawable(backgroundLightImage, ViewUtils.getDrawable(context, R.drawable.xllive_guard_bronze_light));
				ViewUtils.setDrawable(fireworkImage, ViewUtils.getDrawable(context, R.drawable.xllive_inroom_firework_silver_ani));
				
				break;
			case 2:
				job = "白银守护-";
				if (queued.isRiding()) {
					ViewUtils.setDrawable(barBgImage, ViewUtils.getDrawable(context, R.drawable.xllive_inroom_silver_ride_bg));
				} else {
					ViewUtils.setDrawable(barBgImage, ViewUtils.getDrawable(context, R.drawable.xllive_inroom_silver_bg));
				}
				ViewUtils.setDrawable(headImage, ViewUtils.getDrawable(context, R.drawable.xllive_inroom_silver_head));
				ViewUtils.setDrawable(backgroundLightImage, ViewUtils.getDrawable(context, R.drawable.xllive_guard_silver_light));
				ViewUtils.setDrawable(fireworkImage, ViewUtils.getDrawable(context, R.drawable.xllive_inroom_firework_silver_ani));
				break;
			case 3:
				job = "黄金守护-";
				if (queued.isRiding()) {
					ViewUtils.setDrawable(barBgImage, ViewUtils.getDrawable(context, R.drawable.xllive_inroom_gold_ride_bg));
				} else {
					ViewUtils.setDrawable(barBgImage, ViewUtils.getDrawable(context, R.drawable.xllive_inroom_gold_bg));
				}
				
				ViewUtils.setDrawable(headImage, ViewUtils.getDrawable(context, R.drawable.xllive_inroom_gold_head));
				ViewUtils.setDrawable(backgroundLightImage, ViewUtils.getDrawable(context, R.drawable.xllive_guard_glod_light));
				ViewUtils.setDrawable(fireworkImage, ViewUtils.getDrawable(context, R.drawable.xllive_inroom_firework_diamond_ani));
				
				break;
			case 4:
				job = "钻石守护-";
				if (queued.isRiding()) {
					ViewUtils.setDrawable(barBgImage, ViewUtils.getDrawable(context, R.drawable.xllive_inroom_diamond_ride_bg));
				} else {
					ViewUtils.setDrawable(barBgImage, ViewUtils.getDrawable(context, R.drawable.xllive_inroom_diamond_bg));
				}
				
				ViewUtils.setDrawable(headImage, ViewUtils.getDrawable(context, R.drawable.xllive_inroom_diamond_head));
				ViewUtils.setDrawable(backgroundLightImage, ViewUtils.getDrawable(context, R.drawable.xllive_guard_diamond_light));
				ViewUtils.setDrawable(fireworkImage, ViewUtils.getDrawable(context, R.drawable.xllive_inroom_firework_diamond_ani));
				break;
			default:
				break;
			}
			
			String rideDesc = "";
			if (queued.isRiding()) {
				int rideId = queued.getRideId();
				AnimResourceManager.AnimResource ani = AnimResourceManager.getInstance().get("inroom_ani_" + rideId);
				if (ani != null && ani.isAvailable()) {
					// The ride text is added only when the asset is available, the config exists
					// and the prop name is non-empty. It joins the action name and the prop name
					// cut to 10 characters.
					rideDesc = ani.config != null && !TextUtils.isEmpty(msg.propname) ? (ani.config.getString("ride_action_name", "骑着") + StringUtils.truncate(msg.propname, 10)) : "";
				}
			}
			
			infoText.setText(Html.fromHtml("列队欢迎 <font color='#fff21a'>" + job + nick + rideDesc + "</font> 进场"));
			
			// keep_type 2 and above get the background light fade, started 1000 ms after binding.
			// Types 3 and 4 also get the top and bottom lights sliding.
			if (msg.keep_type > 1) {
				postDelayed(new Runnable() {
					
					@Override
					public void run() {
						animateFade(backgroundLightImage, 0, .7f, 1000);
					}
				}, 1000l);
				if (msg.keep_type > 2) {
					animateSlide(lightTopImage, .7f, .2f, 2000);
					animateSlide(lightBottomImage, .2f, .7f, 2000);
				}
			}
			
			// This relies on fireworkImage's background being an AnimationDrawable. Any other
			// background makes the cast throw, and showMessage() swallows the exception.
			drawable = (AnimationDrawable) fireworkImage.getBackground();
			drawable.start();
		}
		
		@Override
		public void release() {
			
		}

		/**
		 * fromX and toX are fractions of the parent's width. With 0.7 and 0.2, the view moves from
		 * 70% to 20% of the parent's width. The view is made visible for the run and set to GONE
		 * when it ends.
		 */
		private void animateSlide(final ImageView view, float fromX, float toX,int duration) {
			TranslateAnimation ta = new TranslateAnimation(
							TranslateAnimation.RELATIVE_TO_PARENT, fromX, 
							TranslateAnimation.RELATIVE_TO_PARENT, toX, 
							TranslateAnimation.RELATIVE_TO_SELF, 0, 
							TranslateAnimation.RELATIVE_TO_SELF, 0);
			ta.setDuration(duration);
			view.setAnimation(ta);
			view.startAnimation(ta);
			ta.setAnimationListener(new Animation.AnimationListener() {
				
				@Override
				public void onAnimationStart(Animation animation) {
					
				}
				
				@Override
				public void onAnimationRepeat(Animation animation) {
					
				}
				
				@Override
				public void onAnimationEnd(Animation animation) {
					view.setVisibility(View.GONE);
				}
			});
			view.setVisibility(View.VISIBLE);
		}
		
		/**
		 * The fromX and toX arguments only drive the horizontal move. The alpha part always goes
		 * from 1 to 0.2. The AnimationSet shares one interpolator and applies the set's duration
		 * to both parts.
		 */
		final void animateFade(final ImageView view, float fromX, float toX,int duration){
			
			AlphaAnimation aa = new AlphaAnimation(1, .2f);
			
			TranslateAnimation ta = new TranslateAnimation(
					TranslateAnimation.RELATIVE_TO_PARENT, fromX, 
					TranslateAnimation.RELATIVE_TO_PARENT, toX, 
					TranslateAnimation.RELATIVE_TO_SELF, 0, 
					TranslateAnimation.RELATIVE_TO_SELF, 0);
			
			AnimationSet as= new AnimationSet(true);
			as.addAnimation(aa);
			as.addAnimation(ta);
			as.setDuration(duration);
			// The end listener is attached to the alpha animation, not to the set, and hides the
			// light view.
			aa.setAnimationListener(new Animation.AnimationListener() {
				
				@Override
				public void onAnimationStart(Animation animation) {
				}
				
				@Override
				public void onAnimationRepeat(Animation animation) {
				}
				
				@Override
				public void onAnimationEnd(Animation animation) {
					view.setVisibility(View.GONE);
				}
			});
			view.startAnimation(as);
			view.setVisibility(View.VISIBLE);
		}
		
	}
}

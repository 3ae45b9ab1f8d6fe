/*
 * Header panel of a live room. It shows the host's avatar, nickname, level pendant and avatar
 * mask, a contribution count, an online count, a follow toggle or fans-club button, and a
 * horizontal strip of visitor avatars. Clicks are forwarded to a RoomInfoListener. onFinishInflate
 * looks up every child and then calls clear(), so all setters depend on it having run first.
 * Follow state is kept only as the follow button's selected flag. Together with the fans-club
 * flags and inHostState, it decides which of the follow and fans-club containers gets its width.
 * In landscape, a posted runnable can hide the panel, and any later visibility change cancels it.
 */
package com.cyvolio.tdlive.view;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.tdlive.base.ViewAttriWrapper;
import com.cyvolio.tdlive.control.RoundImageView;
import com.cyvolio.tdlive.control.ToggleButton;
import com.cyvolio.tdlive.dialog.FansClubBubble;
import com.cyvolio.tdlive.dialog.FollowBubble;
import com.cyvolio.tdlive.modal.LiveSettings;
import com.cyvolio.tdlive.protocol.HostLevelInfo;
import com.cyvolio.tdlive.protocol.HostPluginInfo;
import com.cyvolio.tdlive.protocol.LevelInfo;
import com.cyvolio.tdlive.protocol.UserMedal;
import com.cyvolio.tdlive.sdk.R;
import com.cyvolio.tdlive.util.DisplayUtils;
import com.cyvolio.tdlive.util.HtmlBuilder;
import com.cyvolio.tdlive.util.ImageLoader;
import com.cyvolio.tdlive.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class RoomInfoView extends FrameLayout implements View.OnClickListener {

	private static final String TAG = RoomInfoView.class.getSimpleName();

	/**
	 * Callbacks fired from onClick. Each click reaches at most one of them, and none fire while no
	 * listener is set.
	 */
	public static interface RoomInfoListener {
		void onPopularityClick(RoomInfoView view);

		void onWeekStarClick(RoomInfoView view);

		void onHostClick(RoomInfoView view, HostInfo host);

		/**
		 * followState is the state before the click: 1 when followed, 0 when not. This view does
		 * not change it itself.
		 */
		void onFollowClick(RoomInfoView view, int followState);

		void onUserClick(RoomInfoView view, HostInfo user);

		void onOfficialPlayerClick(RoomInfoView view, HostInfo host);

		void onMicrophoneOrderClick(RoomInfoView roomInfoView);

		/**
		 * onClick always passes true here.
		 */
		void onOfficialPlayerFollowClick(RoomInfoView view, boolean follow);

		void onGuardClick(RoomInfoView view);

		/**
		 * Receives the fansClubAdded value last set through setFansClubState.
		 */
		void onFansClubClick(boolean fansClubAdded);
	}

	private RoomInfoListener listener;
	/**
	 * Its selected flag is the only record of the follow state. getFollowState reads it, and
	 * setFollowState writes it together with the tag.
	 */
	ToggleButton followButton;
	private ImageView headImage;
	private ImageView headMaskImage;
	private ImageView experienceGradeImage;
	private ImageView followAnimImage;
	private ImageView fansClubButton;
	/**
	 * Wraps the follow button's parent. Width 0 collapses the container, getOrgWidth restores it,
	 * and ObjectAnimator drives its "width" property.
	 */
	ViewAttriWrapper followWrapper;
	private ViewAttriWrapper fansClubWrapper;
	private TextView popularityView;
	private TextView onlineNumView;
	private TextView nicknameView;
	private RecyclerView userList;
	/**
	 * Created in onFinishInflate. The item decoration reads its count to leave out the gap after
	 * the last cell.
	 */
	VisitorListAdapter roomUsersAdapter;
	private View officialView;
	private View officialPlayerView;
	private RoundImageView officialAvatar;
	private RoundImageView officialMore;
	private TextView officialOnlineNum;
	private TextView officialPopularNum;
	private ImageView officialMicrophoneOrder;
	private TextView officialPlayer;
	private ImageView officialPlayerFollow;
	private FollowBubble followBubble;
	private FansClubBubble fansClubBubble;
	private boolean officialMode, landscape;
	/**
	 * Consumed by the next two-argument setFollowState, which clears it. While it is true, a 0→1
	 * follow change does not pop the fans-club bubble.
	 */
	private boolean showBubbleOnFollow = true;

	/**
	 * The pending landscape auto-hide. setLandscape and every setVisibility call remove it.
	 */
	private Runnable autoHideRunnable;
	private HostInfo officialHost;
	private boolean fansClubEnabled;
	private boolean fansClubAdded;
	/**
	 * Changes nothing on its own; it is read by later setFollowState calls and by
	 * showFansClubBubble.
	 */
	private boolean inHostState = false;

	public RoomInfoView(Context context) {
		super(context);
	}

	public RoomInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RoomInfoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public RoomInfoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}
	
	/**
	 * The R.id.follow view gets this click listener and is also cast to ToggleButton below, so
	 * both refer to the same child.
	 */
	protected void onFinishInflate() {
		super.onFinishInflate();

		findViewById(R.id.host_bkg).setOnClickListener(this);
		findViewById(R.id.popularity_bkg).setOnClickListener(this);
		findViewById(R.id.week_star_btn).setOnClickListener(this);
		findViewById(R.id.follow).setOnClickListener(this);
		findViewById(R.id.guard_btn).setOnClickListener(this);
		userList = (RecyclerView) findViewById(R.id.user_list);
		userList.setAdapter(roomUsersAdapter = new VisitorListAdapter());
		userList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
		userList.addItemDecoration(new RecyclerView.ItemDecoration() {
			@Override
			public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
				// Each visitor cell gets a 3 dp right margin. Worked example with 4 items:
				// positions 0–2 get the gap and position 3 gets 0.
				int position = parent.getChildPosition(view);
				float offset = DisplayUtils.dp2px(getContext(), 3);
				// no spacing after the last item
				offset = position == roomUsersAdapter.getItemCount() - 1 ? 0 : offset;
				outRect.set(0, 0, (int)offset, 0);
			}
		});
		popularityView = (TextView) findViewById(R.id.popularity);
		onlineNumView = (TextView) findViewById(R.id.online_num);
		nicknameView = (TextView) findViewById(R.id.nickname);
		headImage = (ImageView) findViewById(R.id.head_image);
		headMaskImage = (ImageView) findViewById(R.id.head_mask_image);
		experienceGradeImage = (ImageView) findViewById(R.id.experience_grade_image);
		followAnimImage = (ImageView) findViewById(R.id.follow_ani);
		fansClubButton = (ImageView) findViewById(R.id.btn_fansclub);
		// The wrapper targets the button's parent, so width changes collapse the whole container,
		// not just the icon.
		fansClubWrapper = new ViewAttriWrapper((View) fansClubButton.getParent());
		fansClubButton.setOnClickListener(this);
		followButton = (ToggleButton) findViewById(R.id.follow);
		// The "on" text and colour apply while the button is selected, that is, while
		// getFollowState() returns 1.
		followButton.setTextOn("已关注");
		followButton.setTextOnColor(0xFFFD7440);
		followButton.setTextOff("关注");
		followButton.setTextOffColor(0xFFFFFFFF);
		followWrapper = new ViewAttriWrapper((View) followButton.getParent());

		officialView = findViewById(R.id.official_view);
		officialPlayerView = findViewById(R.id.official_player_view);
		officialAvatar = (RoundImageView) findViewById(R.id.official_avatar);
		officialMore = (RoundImageView) findViewById(R.id.official_more);
		officialOnlineNum = (TextView) findViewById(R.id.official_online_num);
		officialPopularNum = (TextView) findViewById(R.id.official_popular_num);
		officialMicrophoneOrder = (ImageView) findViewById(R.id.official_microphone_order);
		officialPlayer = (TextView) findViewById(R.id.official_player);
		officialPlayerFollow = (ImageView) findViewById(R.id.official_player_follow);
		
		officialAvatar.setBorderRadius(5, 5);
		officialAvatar.setType(RoundImageView.TYPE_ROUND);
		officialMore.setBorderRadius(5, 10);
		officialMore.setType(RoundImageView.TYPE_ROUND);
		
		officialView.setOnClickListener(this);
		officialMicrophoneOrder.setOnClickListener(this);
		officialPlayer.setOnClickListener(this);
		officialPlayerFollow.setOnClickListener(this);

		// Outside the layout editor, the fields just found are reset to an empty state. The editor
		// preview keeps whatever the layout XML shows.
		if (!isInEditMode()) {
			clear();
		}
	}
	
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Both bubbles are dismissed here so none is left showing once this view leaves its
		// window.
		if(followBubble!=null && followBubble.isShowing()) {
			followBubble.dismiss();
		}
		dismissFansClubBubble();
    }

	public void setLandscapePadding(boolean visible) {
		// true keeps the padding view's space but draws nothing (INVISIBLE); false removes the
		// space (GONE).
		findViewById(R.id.landscape_padding).setVisibility(visible ? View.INVISIBLE : View.GONE);
	}

	public void setLandscape(boolean landscape) {
		// Any earlier pending hide is cancelled first, so repeated calls never stack several
		// 3-second timers.
		removeCallbacks(autoHideRunnable);
		this.landscape = landscape;
		if (landscape && LiveSettings.autoHideInLandscape) {
			postDelayed(autoHideRunnable = new Runnable() {
				@Override
				public void run() {
					// show() ends in setVisibility, which also removes this same runnable.
					show(false, true);
				}
			}, 3000);
		}
	}

	/**
	 * Resets every display to zero or empty. The order matters: setFollowState(1) runs while
	 * showBubbleOnFollow still holds its last value, so on the first call (value true) no
	 * fans-club bubble appears.
	 */
	public void clear() {
		setPopularity(0);
		setOnlineNum(0);
		setFollowState(1, false);
		setHost(new HostInfo());
		setRoomUsers(new ArrayList<HostInfo>(), 0);
		setOfficialMode(false);
		showWeekStar(false);
		dismissFansClubBubble();
	}

	public void showFollowScene() {
		// The bubble is offered only while not following. An old bubble is dismissed before the
		// new one replaces the field.
		if (getFollowState() == 0) {
			if(followBubble!=null && followBubble.isShowing()) {
				followBubble.dismiss();
			}
			followBubble = new FollowBubble(getContext());
			followBubble.showAt(followButton, 0);
		}
	}

	public void showFansClubBubble() {
		// All four conditions must hold: the panel is visible, it is not in host state, the fans
		// club is enabled, and the user has not yet joined.
		if (getVisibility() == View.VISIBLE && !inHostState && fansClubEnabled && !fansClubAdded) {
			if (fansClubBubble != null && fansClubBubble.isShowing()) {
				fansClubBubble.dismiss();
			}
			fansClubBubble = new FansClubBubble(getContext());
			fansClubBubble.showAt(fansClubButton, 3000);
		}
	}

	public void toggleShow(boolean anim) {
		if (getVisibility() == View.VISIBLE) {
			show(false, anim);
		} else {
			show(true, anim);
		}
	}

	public void show(boolean show, boolean anim) {
		// The panel acts only on a real change: showing when it is not VISIBLE, or hiding when it
		// is not GONE. An INVISIBLE panel asked to hide still animates and becomes GONE.
		if ((!show || getVisibility() != View.VISIBLE) && (show || getVisibility() != View.GONE)) {
			if (anim) {
				// Y goes from -1 to 0 of its own height when showing, sliding down from above. It
				// goes from 0 to -1 when hiding, over 200 ms.
				TranslateAnimation ta = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0,
						TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, show ? -1 : 0,
						TranslateAnimation.RELATIVE_TO_SELF, show ? 0 : -1);
				ta.setDuration(200);
				startAnimation(ta);
			}
			setVisibility(show ? View.VISIBLE : View.GONE);
		}
	}

	public void setVisibility(int visibility) {
		// Every visibility change, including the auto-hide's own, cancels the pending auto-hide.
		super.setVisibility(visibility);
		removeCallbacks(autoHideRunnable);
	}
	
	public void setOfficialMode(boolean enable) {
	}

	public void setOnRoomInfoViewListener(RoomInfoListener listener) {
		this.listener = listener;
	}

	/**
	 * users_cnt is the room total, not the list size. A total above 40 adds a trailing count cell.
	 */
	public void setRoomUsers(ArrayList<RoomInfoView.HostInfo> users, long users_cnt) {
		roomUsersAdapter.setUsers(users, users_cnt);
	}

	public void setPopularity(long popularity) {
		String sp = String.valueOf(popularity);
		if (popularity >= 100000L) {
			// From 100000 upward, the value is shown in units of 10000 with two decimals and "万".
			// Examples: 123456 becomes 12.35万, and 200000 becomes "20.00", which the next step
			// trims to 20万. Below that, plain digits are shown, e.g. 99999.
			sp = String.format("%.2f", (float) popularity / 10000.0f);
			if (sp.endsWith(".00")) {
				sp = sp.substring(0, sp.length() - 3);
			}
			sp += "万";
		}
		HtmlBuilder.newBuilder(popularityView).append("贡献榜：" + sp).build();
		// The tag keeps the raw number, since the text may be rounded.
		popularityView.setTag(popularity);
		officialPopularNum.setText(sp+"贡献");
	}

	public void setOnlineNum(long online_num) {
		onlineNumView.setText(online_num + "人");
		// The tag keeps the raw count next to the formatted text.
		onlineNumView.setTag(online_num);
		officialOnlineNum.setText(online_num+"在线");
	}

	public void setFollowState(int followState, boolean anim, boolean showBubble) {
		setFollowState(followState, anim);
		// The flag is set after the delegate call, so showBubble affects the next follow change,
		// not this one.
		this.showBubbleOnFollow = showBubble;
	}

	public void setFollowState(int followState, boolean anim) {
		// A change from not-followed to followed shows the fans-club bubble unless the flag was
		// set by the preceding three-argument call. The flag is then cleared either way.
		if (getFollowState() == 0 && followState == 1 && !showBubbleOnFollow) {
			showFansClubBubble();
		}
		this.showBubbleOnFollow = false;
		// From here on, getFollowState() returns the new state, and the branches below test that
		// new value.
		followButton.setSelected(followState != 0);
		followButton.setTag(followState);
		// In host state with the fans club enabled, the fans-club button (unjoined icon) replaces
		// the follow button whatever the follow state. With the fans club disabled, control falls
		// through to the plain follow logic.
		if (inHostState) {
			if (fansClubEnabled) {
				followWrapper.setWidth(0);
				fansClubWrapper.setWidth(fansClubWrapper.getOrgWidth());
				fansClubButton.setImageResource(R.drawable.ic_fansclub_unadd);
				return;
			}
		} else {
			// When followed with the fans club enabled, the fans-club button shows the joined or
			// unjoined icon. When not followed but already joined, the joined button is shown.
			// Every other case falls through.
			if (getFollowState() == 1) {
				if (fansClubEnabled) {
					followWrapper.setWidth(0);
					fansClubWrapper.setWidth(fansClubWrapper.getOrgWidth());
					if (fansClubAdded) {
						fansClubButton.setImageResource(R.drawable.ic_fansclub_added);
					} else {
						fansClubButton.setImageResource(R.drawable.ic_fansclub_unadd);
					}
					return;
				}
			} else if (getFollowState() == 0 && fansClubAdded) {
				followWrapper.setWidth(0);
				fansClubWrapper.setWidth(fansClubWrapper.getOrgWidth());
				fansClubButton.setImageResource(R.drawable.ic_fansclub_added);
				return;
			}
		}
		// Reached only when the follow button, not the fans-club button, should decide the layout.
		fansClubWrapper.setWidth(0);
		if (followState != 0) {
			// fade the follow button out, then collapse its container
			AnimationSet as = new AnimationSet(true);
			as.addAnimation(new AlphaAnimation(1.0f, 0.0f));
			// With anim false, the duration is 0, so the end listener collapses the container at
			// once.
			as.setDuration(anim ? 2000 : 0);
			as.setFillAfter(false);
			as.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
					// Disabling during the fade stops repeat taps on the button while it
					// disappears.
					followButton.setEnabled(false);
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					followButton.setEnabled(true);
					// Starts from the button's current pixel width and shrinks the container to 0
					// over 1000 ms, or instantly.
					ObjectAnimator.ofInt(followWrapper, "width", new int[]{followButton.getWidth(), 0}).setDuration(anim ? 1000 : 0).start();
				}
			});
			followButton.setVisibility(View.INVISIBLE);
			followButton.setAnimation(as);
			// The follow_ani background must be an AnimationDrawable or null; any other drawable
			// fails this cast.
			AnimationDrawable ad = (AnimationDrawable) followAnimImage.getBackground();
			if (ad != null) {
				ad.stop();
			}
		} else {
			dismissFansClubBubble();
			followButton.setVisibility(View.VISIBLE);
			followButton.clearAnimation();
			// With one value, ObjectAnimator takes the current wrapper width as the start and
			// grows it back to the original over 500 ms.
			ObjectAnimator.ofInt(followWrapper, "width", new int[]{followWrapper.getOrgWidth()}).setDuration(anim ? 500 : 0).start();
			AnimationDrawable ad = (AnimationDrawable) followAnimImage.getBackground();
			if (ad != null) {
				// One-shot mode plays the follow animation once and stops on the last frame.
				ad.setOneShot(true);
				ad.start();
			}
		}
	}

	public void setFansClubState(boolean enabled, boolean added) {
		fansClubEnabled = enabled;
		fansClubAdded = added;
		// Re-applies the current follow state without animation so the new flags take effect.
		// Because the state is unchanged, the 0→1 bubble check cannot fire here.
		setFollowState(getFollowState(), false);
	}

	public void setInHostState(boolean inHostState) {
		// Takes effect only at the next setFollowState or setFansClubState call.
		this.inHostState = inHostState;
	}

	public void setOfficialPlayerFollowState(int followState) {
		// State 1 hides the official player's follow icon; any other value shows it.
		this.officialPlayerFollow.setVisibility(followState == 1 ? View.GONE: View.VISIBLE);
	}
	
	public void setHost(HostInfo host) {
		// The view's own tag holds the host, and onClick hands it to onHostClick. host must not be
		// null, because its fields are read directly.
		setTag(host);
		// A null nickname is treated as empty before StringUtil.ellipsize shortens it with a limit
		// of 8.
		nicknameView.setText(StringUtil.ellipsize(host.nickname == null ? "" : host.nickname, 8));
		ImageLoader.with(getContext()).load(headImage, host.avatarUrl, ImageLoader.placeholder(getContext(), R.drawable.xllive_avatar_default));
		// The pendant and mask images are shown for a host that has them and hidden for a host
		// without them.
		if (host.hostLevelInfo != null && !TextUtils.isEmpty(host.hostLevelInfo.image_pendant)) {
			ImageLoader.with(getContext()).load(experienceGradeImage, host.hostLevelInfo.image_pendant);
			experienceGradeImage.setVisibility(View.VISIBLE);
		} else {
			experienceGradeImage.setVisibility(View.GONE);
		}
		if (host.hostPluginInfo != null && !TextUtils.isEmpty(host.hostPluginInfo.url)) {
			ImageLoader.with(getContext()).load(headMaskImage, host.hostPluginInfo.url);
			headMaskImage.setVisibility(View.VISIBLE);
		} else {
			headMaskImage.setVisibility(View.GONE);
		}
		// The official avatar gets the same image as the main head image.
		ImageLoader.with(getContext()).load(officialAvatar, host.avatarUrl, ImageLoader.placeholder(getContext(), R.drawable.xllive_avatar_default));
	}

	public void setOfficialHost(HostInfo host) {
		// Stored so an officialPlayer click can report it. Until this is called, such clicks are
		// ignored; host must be non-null.
		officialHost = host;
		officialPlayer.setText(StringUtil.ellipsize(host.nickname == null ? "" : host.nickname, 12, 2, 1, ""));
		if (officialMode) {
			this.officialPlayerView.setVisibility(TextUtils.isEmpty(host.nickname)? View.GONE: View.VISIBLE);
		}
	}

	public int getFollowState() {
		// Maps the toggle's selected flag to the 1/0 codes used by setFollowState and
		// onFollowClick.
		return followButton.isSelected() ? 1 : 0;
	}

	public void showWeekStar(boolean enable) {
		findViewById(R.id.week_star_btn).setVisibility(enable? View.VISIBLE: View.GONE);
	}
	
	@Override
	public void onClick(View v) {
		// Fixed views are matched by id first. Any other view whose tag is a HostInfo, which is
		// how visitor cells are marked in onBindViewHolder, is then reported as a user click,
		// before the remaining checks.
		if (listener != null) {
			if (v.getId() == R.id.host_bkg) {
				listener.onHostClick(this, (HostInfo) getTag());
			} else if (v.getId() == R.id.follow) {
				listener.onFollowClick(this, getFollowState());
			} else if (v.getId() == R.id.popularity_bkg) {
				listener.onPopularityClick(this);
			} else if (v.getId() == R.id.week_star_btn) {
				listener.onWeekStarClick(this);
			} else if (v.getTag() instanceof HostInfo) {
				listener.onUserClick(this, (HostInfo)v.getTag());
			} else if (v.getId() == R.id.guard_btn) {
				listener.onGuardClick(this);
			} else if (v == officialView) {
				listener.onPopularityClick(this);
			} else if (v == officialPlayerFollow) {
				listener.onOfficialPlayerFollowClick(this, true);
			} else if (v == officialPlayer) {
				if(officialHost!=null) {
					listener.onOfficialPlayerClick(this, officialHost);
				}
			} else if (v == officialMicrophoneOrder) {
				listener.onMicrophoneOrderClick(this);
			} else if (v.getTag() instanceof HostInfo && !landscape) {
				listener.onUserClick(this, (HostInfo) v.getTag());
			} else if (v == fansClubButton) {
				listener.onFansClubClick(fansClubAdded);
			}
		}
	}

	private void dismissFansClubBubble() {
		// Nulling the field lets later checks skip an already dismissed bubble.
		if (fansClubBubble != null) {
			fansClubBubble.dismiss();
			fansClubBubble = null;
		}
	}

	/**
	 * The trailing "N+" cell shown after the listed visitors.
	 */
	static class VisitorCountViewHolder extends RecyclerView.ViewHolder {

		public TextView countText;

		public VisitorCountViewHolder(View itemView) {
			super(itemView);
			countText = (TextView) itemView.findViewById(R.id.count);
		}
	}

	static class VisitorViewHolder extends RecyclerView.ViewHolder {

		public RoundImageView headImage;
		public RoundImageView gradeImage;

		public VisitorViewHolder(View itemView) {
			super(itemView);
			headImage = (RoundImageView) itemView.findViewById(R.id.head_image);
			gradeImage = (RoundImageView) itemView.findViewById(R.id.experience_grade_image);
			// The grade image is always visible; onBindViewHolder fills it with a medal or a
			// fallback image.
			gradeImage.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Cell for a visitor holding one of the first three seats; it has an avatar plus a frame
	 * drawable for that seat.
	 */
	static class VipSeatViewHolder extends RecyclerView.ViewHolder {
		private ImageView avatarImage, avatarFrameImage;
		public RoundImageView gradeImage;

		public VipSeatViewHolder(View itemView) {
			super(itemView);
			avatarImage = (ImageView) itemView.findViewById(R.id.avatar);
			avatarFrameImage = (ImageView) itemView.findViewById(R.id.avatar_frame);
			gradeImage = (RoundImageView) itemView.findViewById(R.id.experience_grade_image);
			gradeImage.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Lists one cell per visitor and, when the room total is over 40, one extra count cell at the
	 * end.
	 */
	class VisitorListAdapter extends RecyclerView.Adapter {
		ArrayList<HostInfo> users = new ArrayList();
		long totalCount;

		public void setUsers(ArrayList<HostInfo> users, long allcnt) {
			// A null list keeps the previous users, but the total and the refresh still happen. A
			// non-null list is held directly, not copied.
			if (users != null) {
				this.users = users;
			}
			this.totalCount = allcnt;
			notifyDataSetChanged();
		}

		// 0: visitor, 1: trailing count item (more than 40 visitors), 2: vip seat in the first three places
		@Override
		public int getItemViewType(int position) {
			// position == users.size() exists only when totalCount > 40, per getItemCount.
			// Example: 10 users with a total of 50 give 11 items, and position 10 is the count
			// cell. The vip flag is honoured only at positions 0–2.
			if (totalCount > 40 && (position == users.size())) {
				return 1;
			} else if (position < 3 && users.get(position).vipSeat) {
				return 2;
			} else {
				return 0;
			}
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
			// Stays null for any type other than 0, 1 or 2, which getItemViewType never returns.
			RecyclerView.ViewHolder holder = null;
			LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
			if (type == 0) {
				View view = inflater.inflate(R.layout.xllive_visitor_list_item, viewGroup, false);
				holder = new VisitorViewHolder(view);
			} else if (type == 1) {
				View view = inflater.inflate(R.layout.xllive_visitor_list_count_item, viewGroup, false);
				holder = new VisitorCountViewHolder(view);
			} else if (type == 2) {
				View view = inflater.inflate(R.layout.xllive_vip_seats, viewGroup, false);
				holder = new VipSeatViewHolder(view);
			}
			return holder;
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
			if (holder instanceof VisitorCountViewHolder) {
				VisitorCountViewHolder countHolder = (VisitorCountViewHolder) holder;
				// Shows the total minus 40, not the number of users not yet listed. Examples:
				// total 55 gives "15+"; total 1540 gives 1500, shown as "1K+"; total 25040 gives
				// 25000, shown as "2W+", since the casts drop the fraction.
				long cnt = (totalCount - 40);
				String text = cnt + "+";
				if (cnt >= 10000L) {
					text = (int) (cnt / 10000.0f) + "W+";
				} else if (cnt >= 1000L) {
					text = (int) (cnt / 1000.0f) + "K+";

				}
				countHolder.countText.setText(text);
			} else if (holder instanceof VisitorViewHolder) {
				VisitorViewHolder visitorHolder = (VisitorViewHolder) holder;
				ImageLoader.with(visitorHolder.headImage.getContext()).load(visitorHolder.headImage, users.get(pos).avatarUrl);

				List<UserMedal> medals = users.get(pos).medals;
				// The first medal's image is shown when the user has medals; otherwise
				// defaultAvatarUrl goes into the grade slot.
				if(medals != null && medals.size()>0) {
					UserMedal medal = medals.get(0);
					ImageLoader.with(getContext()).load(visitorHolder.gradeImage, medal.imgurl);
				} else {
					ImageLoader.with(visitorHolder.gradeImage.getContext()).load(visitorHolder.gradeImage, users.get(pos).defaultAvatarUrl);
				}
				// The HostInfo tag is what onClick uses to recognise this cell and report
				// onUserClick.
				holder.itemView.setTag(users.get(pos));
				holder.itemView.setOnClickListener(RoomInfoView.this);
			} else if (holder instanceof VipSeatViewHolder) {
				VipSeatViewHolder seatHolder = (VipSeatViewHolder) holder;
				ImageLoader.with(seatHolder.avatarImage.getContext()).load(seatHolder.avatarImage, users.get(pos).avatarUrl);

				// The cast assumes the frame image sits in a FrameLayout. Only positions 0–2 reach
				// this holder, so one branch below always sets a 30 dp width and that seat's frame
				// drawable.
				FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) seatHolder.avatarFrameImage.getLayoutParams();
				if (pos == 0) {
					lp.width = (int) DisplayUtils.dp2px(seatHolder.avatarImage.getContext(), 30);
					seatHolder.avatarFrameImage.setImageResource(R.drawable.xllive_vip_seat_1);
				} else if (pos == 1) {
					lp.width = (int) DisplayUtils.dp2px(seatHolder.avatarImage.getContext(), 30);
					seatHolder.avatarFrameImage.setImageResource(R.drawable.xllive_vip_seat_2);
				} else if (pos == 2) {
					lp.width = (int) DisplayUtils.dp2px(seatHolder.avatarImage.getContext(), 30);
					seatHolder.avatarFrameImage.setImageResource(R.drawable.xllive_vip_seat_3);
				}

				seatHolder.avatarFrameImage.setLayoutParams(lp);

				List<UserMedal> medals = users.get(pos).medals;
				if(medals != null && medals.size()>0) {
					UserMedal medal = medals.get(0);
					ImageLoader.with(getContext()).load(seatHolder.gradeImage, medal.imgurl);
				} else {
					ImageLoader.with(seatHolder.gradeImage.getContext()).load(seatHolder.gradeImage, users.get(pos).defaultAvatarUrl);
				}
				holder.itemView.setTag(users.get(pos));
				holder.itemView.setOnClickListener(RoomInfoView.this);
			}
		}

		@Override
		public int getItemCount() {
			// Adds one cell for the count item only when the total exceeds 40, matching
			// getItemViewType.
			return totalCount > 40 ? users.size() + 1 : users.size();
		}

	}

	/**
	 * Data for the host and for each visitor cell. A null nickname is shown as empty, vipSeat
	 * selects the seat cell, and only the first entry of medals is drawn.
	 */
	public static class HostInfo {
		public String userId;
		public String avatarUrl;
		public String coverUrl;
		public String nickname;
		public int level;
		public String defaultAvatarUrl;
		public LevelInfo levelInfo;
		public HostLevelInfo hostLevelInfo;
		public HostPluginInfo hostPluginInfo;
		public boolean selected;
		public String signature;
		public boolean vipSeat;
		public List<Integer> seatNumbers;
		public List<UserMedal> medals;
	}

}

/*
 * Shows a two-sided PK match panel from its inflated layout: names, avatars, vote scores with a
 * split progress bar, a countdown clock, a horizontal contributor list, follow buttons for both
 * sides and a fans-club button beside the host. setHost and setGuest store the ids and send
 * follow-status queries, and the query callbacks call setHostFollowState or setGuestFollowState.
 * Tapping a follow button sends a follow request, and on result code 0 the same state methods run.
 * The queries read roomId and pkRoomId when they are built, so setRoomId must come first for them
 * to carry the current rooms. Taps reach a PKRoomInfoViewListener, and no tap does anything while
 * it is null.
 */
package com.cyvolio.tdlive.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyvolio.tdlive.adapter.BaseRecyclerAdapter.OnItemClickListener;
import com.cyvolio.tdlive.adapter.ContributeUserAdapter;
import com.cyvolio.tdlive.popup.FansClubBubble;
import com.cyvolio.tdlive.base.ToastUtils;
import com.cyvolio.tdlive.protocol.XLLiveFollowRequest;
import com.cyvolio.tdlive.protocol.XLLiveGetFollowRequest;
import com.cyvolio.tdlive.protocol.XLLiveRequest;
import com.cyvolio.tdlive.sdk.EventTracker;
import com.cyvolio.tdlive.sdk.R;
import com.cyvolio.tdlive.sdk.UserManager;
import com.cyvolio.tdlive.util.DisplayUtils;
import com.cyvolio.tdlive.util.ImageLoader;
import com.cyvolio.tdlive.util.StringUtils;

import java.util.ArrayList;

public class PKRoomInfoView extends FrameLayout implements View.OnClickListener {
	/**
	 * True when the viewer is on the host side; it shows the fans-club button in its unadded look
	 * and blocks the bubble.
	 */
	private boolean inHost = false;
	TextView timeText;
	private TextView hostNameView;
	private TextView guestNameView;
	private ImageView hostAvatar;
	private ImageView guestAvatar;
	private TextView hostScoreView;
	private TextView guestScoreView;
	
	private TextView hostFollowButton;
	private TextView guestFollowButton;
	/*关注主播得到的状态值  hostFollowFlag*/
	private boolean hostFollowFlag = true;
	private ProgressBar progressBar;
	
	/**
	 * Last applied follow states; onClick sends the opposite, and setFansClubState re-applies
	 * hostFollowed.
	 */
	private boolean hostFollowed;
	private boolean guestFollowed;
	/**
	 * Set by setHost; while true the host follow button is hidden again after every fans-club
	 * state change.
	 */
	private boolean hostIsSelf;
	
	private String hostId;
	private String guestId;
	
	private String roomId;
	private String pkRoomId;

	/**
	 * Seconds left, lowered by one on each tick of countDownTask.
	 */
	int countDown;
	/**
	 * Set by startCountDown, cleared when the countdown ends with a listener present, or by clear;
	 * returned by isOnPK.
	 */
	boolean pkRunning;
	// 总榜
	private RecyclerView userList;
	/**
	 * Kept in a field because the item decoration reads its item count.
	 */
	ContributeUserAdapter contributeAdapter;

	PKRoomInfoViewListener listener;

	private ImageView fansClubButton;
	/**
	 * Whether the fans club is open and whether the viewer has joined; both shape the button in
	 * setHostFollowState.
	 */
	private boolean fansClubEnabled;
	private boolean fansClubAdded;
	private FansClubBubble fansClubBubble;
	
	public PKRoomInfoView(Context context) {
		super(context);
	}

	public PKRoomInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PKRoomInfoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		// Child views are bound here, so every method that touches them needs inflation to have
		// finished first.
		timeText = (TextView) findViewById(R.id.pk_time);
		hostNameView = (TextView) findViewById(R.id.host_name);
		guestNameView = (TextView) findViewById(R.id.guest_name);
		hostScoreView = (TextView) findViewById(R.id.host_score);
		guestScoreView = (TextView) findViewById(R.id.guest_score);

		hostFollowButton = (TextView) findViewById(R.id.host_follow);
		guestFollowButton = (TextView) findViewById(R.id.guest_follow);
		hostAvatar = (ImageView)findViewById(R.id.host_avatar);
		guestAvatar = (ImageView)findViewById(R.id.guest_avatar);
		userList = (RecyclerView) findViewById(R.id.user_list);

		progressBar = (ProgressBar)findViewById(R.id.pk_progress);

		findViewById(R.id.host_avatar_bg).setOnClickListener(this);
		findViewById(R.id.guest_avatar_bg).setOnClickListener(this);
		hostFollowButton.setOnClickListener(this);
		guestFollowButton.setOnClickListener(this);
		userList.setAdapter(contributeAdapter = new ContributeUserAdapter());
		userList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
		userList.addItemDecoration(new RecyclerView.ItemDecoration() {
			@Override
			public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
				final int pos = parent.getChildPosition(view);
				// Adds a 3dp right gap after each contributor except the last; with 5 items,
				// positions 0 to 3 get the gap and position 4 gets 0.
				outRect.set(0, 0, pos == contributeAdapter.getItemCount() - 1 ? 0 : DisplayUtils.dip2px(getContext(), 3.0F), 0);
			}
		});
		contributeAdapter.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(View v, int position) {
				// A row whose tag is not a HostInfo, or a tap while no listener is set, is
				// ignored.
				if(v.getTag() instanceof RoomInfoView.HostInfo && listener != null) {
					listener.onContributorClick((RoomInfoView.HostInfo)v.getTag());
				}
			}
		});
		fansClubButton = (ImageView)findViewById(R.id.btn_fansclub);
		fansClubButton.setOnClickListener(this);
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Dismisses any fans-club bubble so it does not outlive the view's window.
		dismissBubble();
	}

	/**
	 * Renders countDown as mm:ss and reposts itself every 1000 ms until it reaches zero; 125 gives
	 * m=2, s=5 and shows 02:05, 605 shows 10:05, and 6000 shows 100:00.
	 */
	private Runnable countDownTask = new Runnable() {
		@Override
		public void run() {
			if (countDown > 0) {
				StringBuilder sb = new StringBuilder();
				int m = countDown / 60;
				int s = countDown - m * 60;
				if (m >= 10) {
					sb.append(m).append(":");
				} else if (m > 0) {
					sb.append("0").append(m).append(":");
				} else {
					sb.append("00:");
				}
				if (s >= 10) {
					sb.append(s);
				} else {
					sb.append("0").append(s);
				}
				timeText.setText(sb);
				countDown--;
				postDelayed(this, 1000);
			} else {
				timeText.setText("00:00");
				// At zero the clock reads 00:00 and the listener is told; pkRunning is reset only
				// inside this branch.
				if(listener != null) {
					listener.onCountDownEnd();
					pkRunning = false;
				}
			}
		}
	};

	public void startCountDown(int times) {
		countDown = times;
		// Removing the pending task first stops two tick chains from running when a new countdown
		// replaces a running one.
		removeCallbacks(countDownTask);
		pkRunning = true;
		if(countDown > 0) {
			// A zero delay shows the first value on the next message-loop pass rather than at
			// once.
			postDelayed(countDownTask, 0);
		} else {
			timeText.setText("00:00");
			if(listener != null) {
				listener.onCountDownEnd();
				pkRunning = false;
			}
		}
	}
	
	public void showFansClubBubble() {
		// The bubble shows only while visible, not as host, with the club enabled and not joined;
		// a showing bubble is dismissed first so only one stays up.
		if(getVisibility() == View.VISIBLE && !inHost && fansClubEnabled && !fansClubAdded) {
			if(fansClubBubble != null && fansClubBubble.isShowing()) {
				fansClubBubble.dismiss();
			}
			fansClubBubble = new FansClubBubble(getContext());
			fansClubBubble.show(fansClubButton, 3000);
		}
	}
	
	public void setFansClubState(boolean enabled, boolean added) {
		// 粉丝官方开启，粉丝灯牌加入
		fansClubEnabled = enabled;
		fansClubAdded = added;
		// Re-applies the stored follow state because button visibility depends on the new flags;
		// the self-host check comes after, since that call can show the follow button again.
		setHostFollowState(hostFollowed);
		if(hostIsSelf) {
			hostFollowButton.setVisibility(View.GONE);
		}
	}

	public void setInHostState(boolean inHost){
		this.inHost = inHost;
	}
	
	public boolean isOnPK() {
		return pkRunning;
	}
	
	public void setProgress(int hostScore, int guestScore) {
		// Both at zero would give a max of 0, so an even 50 of 100 is shown instead.
		if(hostScore == 0 && guestScore == 0) {
			progressBar.setMax(100);
			progressBar.setProgress(50);
		} else {
			// The max is the vote total and the progress the host's share; 30 to 70 gives max 100,
			// progress 30.
			progressBar.setMax(hostScore + guestScore);
			progressBar.setProgress(hostScore);
		}
		
		hostScoreView.setText(hostScore + "票");
		guestScoreView.setText(guestScore + "票");
	}
	public void setOnPKRoomInfoViewListener(PKRoomInfoViewListener listener) {
		this.listener = listener;
	}

	public void setContributeUsers(ArrayList<RoomInfoView.HostInfo> hostInfos) {
		contributeAdapter.setData(hostInfos);
	}
	
	public void setRoomId(String hostRoomId, String guestRoomId) {
		roomId = hostRoomId;
		pkRoomId = guestRoomId;
	}

	public void setHost(RoomInfoView.HostInfo hostInfo, boolean isSelfHost) {
		hostId = hostInfo.userId;
		hostIsSelf = isSelfHost;
		// The HostInfo goes into the avatar background's tag so onClick can hand it back to the
		// listener.
		findViewById(R.id.host_avatar_bg).setTag(hostInfo);
		// Nicknames are cut to 8 characters, with null treated as empty.
		hostNameView.setText(StringUtils.truncate(hostInfo.nickname == null ? "" : hostInfo.nickname, 8));
		ImageLoader.getInstance(getContext()).load(hostAvatar, hostInfo.avatarUrl, ImageLoader.getPlaceholder(getContext(), R.drawable.xllive_avatar_default));
		
		// No follow query is sent for oneself; the follow button is just hidden.
		if(isSelfHost) {
			hostFollowButton.setVisibility(View.GONE);
		} else {
			XLLiveGetFollowRequest request = new XLLiveGetFollowRequest(hostId, roomId);
			request.send(hostFollowCallback);
		}
	}
	
	/**
	 * Fills the guest side like setHost does, but always queries follow status, against pkRoomId.
	 */
	public void setGuest(RoomInfoView.HostInfo guestInfo) {
		guestId = guestInfo.userId;
		findViewById(R.id.guest_avatar_bg).setTag(guestInfo);
		guestNameView.setText(StringUtils.truncate(guestInfo.nickname == null ? "" : guestInfo.nickname, 8));
		ImageLoader.getInstance(getContext()).load(guestAvatar, guestInfo.avatarUrl, ImageLoader.getPlaceholder(getContext(), R.drawable.xllive_avatar_default));
		
		XLLiveGetFollowRequest request = new XLLiveGetFollowRequest(guestId, pkRoomId);
		request.send(guestFollowCallback);
	}

	/*关注主播得到的状态值  hostFollowFlag*/
	public void setHostFollowState(boolean followed,boolean hostFollowFlag){
		setHostFollowState(followed);
		this.hostFollowFlag = hostFollowFlag;
	}
	
	public void setHostFollowState(boolean followed) {
		// Default is the follow button shown only when not followed and the fans-club button
		// hidden; the branches below override it.
		hostFollowButton.setVisibility(followed ? View.GONE : View.VISIBLE);
		fansClubButton.setVisibility(View.GONE);
		// As host with the club enabled, the fans-club button replaces the follow button in its
		// unadded look.
		if(inHost) {
			if(fansClubEnabled) {
				hostFollowButton.setVisibility(View.GONE);
				fansClubButton.setVisibility(View.VISIBLE);
				fansClubButton.setImageResource(R.drawable.ic_fansclub_unadd);
			}
		} else {
			if(followed) {
				// 已关注主播
				hostFollowButton.setVisibility(View.GONE);
				if(fansClubEnabled) {
					fansClubButton.setVisibility(View.VISIBLE);
					if(fansClubAdded) {
						// 加入粉丝灯牌
						fansClubButton.setImageResource(R.drawable.ic_fansclub_added);
					} else {
						// 没有加入粉丝灯牌
						fansClubButton.setImageResource(R.drawable.ic_fansclub_unadd);
					}
				}
			} else {
				// 未关注主播
				if(fansClubEnabled && fansClubAdded) {
					hostFollowButton.setVisibility(View.GONE);
					fansClubButton.setVisibility(View.VISIBLE);
					fansClubButton.setImageResource(R.drawable.ic_fansclub_added);
				} else {
					dismissBubble();
				}
			}
		}
		hostFollowed = followed;
	}
	
	private void dismissBubble() {
		if (fansClubBubble != null) {
			fansClubBubble.dismiss();
			// Nulling the field after dismissing makes repeat calls do nothing.
			fansClubBubble = null;
		}
	}
	
	public void setGuestFollowState(boolean followed) {
		guestFollowButton.setVisibility(followed ? View.GONE : View.VISIBLE);
		guestFollowed = followed;
	}
	
	public String getGuestId() {
		return guestId;
	}
	
	@Override
	public void onClick(View v) {
		// Every tap needs a listener, even follow taps that go to the server.
		if(listener != null) {
			if(v.getId() == R.id.host_follow) {
				// Sends the opposite of the stored state, so a followed host gets an unfollow
				// request.
				sendFollow(hostId, !hostFollowed, true);
			}else if(v.getId() == R.id.guest_follow) {
				sendFollow(guestId, guestFollowed ? false : true, false);
			}else if(v.getId() == R.id.host_avatar_bg) {
				listener.onAvatarClick(true, hostId, (RoomInfoView.HostInfo)v.getTag());
			}else if(v.getId() == R.id.guest_avatar_bg) {
				listener.onAvatarClick(false, guestId, (RoomInfoView.HostInfo)v.getTag());
			}else if(v.getId() == R.id.btn_fansclub) {
				listener.onFansClubClick(hostId, fansClubAdded);
			}
		}
	}
	
	private void sendFollow(final String userId, final boolean follow, final boolean isHost){
		// On result code 0 the listener gets 1 for follow or 0 for unfollow and a user_attention
		// event is tracked; onFollowResult is called for every result.
		UserManager.getInstance().sendRequest(getContext(), "", new XLLiveFollowRequest(userId, follow),
				new XLLiveRequest.ObjectCallBack() {
					@Override
					public void onResponse(int resultCode, String resultInfo, Object data) {
						if (resultCode == 0)
						{
							if(listener != null){
								listener.onFollowChanged(userId, follow ? 1 : 0);
							}
							EventTracker.event("user_attention")
							.source("roompopup")
							.action(follow ? "attention" : "noattention")
							.param("userid", userId)
							.commit();
						}
						onFollowResult(resultCode, follow, isHost);
					}
				});
	}
	
	/*查询主播关注状态的回调*/
	private XLLiveRequest.ObjectCallBack hostFollowCallback = new XLLiveRequest.ObjectCallBack() {
		@Override
		public void onResponse(int resultCode, String resultInfo, Object data) {
			// Failed or empty responses leave the state untouched; is_follow of 1 means followed,
			// any other value means not followed.
			if (resultCode == 0 && data != null) {
				XLLiveGetFollowRequest.GetFollowResp resp = (XLLiveGetFollowRequest.GetFollowResp) data;
				setHostFollowState(resp.data.is_follow == 1);
			}
		}
	};
	
	/**
	 * Handled like the host query, applied to the guest follow button.
	 */
	private XLLiveRequest.ObjectCallBack guestFollowCallback = new XLLiveRequest.ObjectCallBack() {
		@Override
		public void onResponse(int resultCode, String resultInfo, Object data) {
			if (resultCode == 0 && data != null) {
				XLLiveGetFollowRequest.GetFollowResp resp = (XLLiveGetFollowRequest.GetFollowResp) data;
				setGuestFollowState(resp.data.is_follow == 1);
			}
		}
	};
	
	//关注成功
	private void onFollowResult(int resultCode, boolean isFollow, boolean isHost)
	{
		// Only code 0 updates the button, using the requested value rather than asking the server
		// again.
		if (resultCode == 0)
		{
			ToastUtils.showToast(getContext(), "关注成功");
			if(isHost){
				setHostFollowState(isFollow);
			}else{
				setGuestFollowState(isFollow);
			}
		}
		
	}

	public void clear() {
		setHostFollowState(false);
		setGuestFollowState(false);
		// setHost is called with isSelfHost false, so follow queries go out for the blank host and
		// guest using the old room ids; setRoomId blanks them only afterward.
		setHost(new RoomInfoView.HostInfo(), false);
		setGuest(new RoomInfoView.HostInfo());
		setContributeUsers(new ArrayList<RoomInfoView.HostInfo>());
		setProgress(0, 0);
		setRoomId("", "");
		// Removing the tick stops a running countdown without firing onCountDownEnd.
		removeCallbacks(countDownTask);
		countDown = 0;
		pkRunning = false;
		dismissBubble();
	}

	/**
	 * Receives taps, follow changes and the countdown end; onFollowChanged gets 1 for follow and 0
	 * for unfollow.
	 */
	public interface PKRoomInfoViewListener {
		void onContributorClick(RoomInfoView.HostInfo c);
		void onAvatarClick(boolean isHost, String hostId, RoomInfoView.HostInfo l);
		void onFollowChanged(String userId, int followed);
		void onCountDownEnd();

		void onFansClubClick(String hostId, boolean added);
	}
}

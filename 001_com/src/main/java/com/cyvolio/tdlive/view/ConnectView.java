/*
 * Shows a floating card, anchored bottom-right, for a live link between this room and an audience
 * member or another room, including PK mode. Only one card exists at a time, held in the static
 * instance; startConnect attaches, binds and shows it, and stopConnect tears it down, reports the
 * end and clears the statics. A separate static heartbeat timer, started by startJoinHeartbeat
 * during the apply phase, keeps sending heartbeats until stopConnect or stopJoinHeartbeat. Non-PK
 * links count down before publishing while PK links publish at once; the helper runnables and
 * callbacks in this package read and write the card's package-private fields.
 */
package com.cyvolio.tdlive.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.tdlive.base.LoadingDialog;
import com.cyvolio.tdlive.base.ViewFinder;
import com.cyvolio.tdlive.control.LoadCircleAni;
import com.cyvolio.tdlive.control.RoundImageView;
import com.cyvolio.tdlive.im.IMClient;
import com.cyvolio.tdlive.im.StarConnectionMessage;
import com.cyvolio.tdlive.modal.JsonWrapper;
import com.cyvolio.tdlive.protocol.LevelInfo;
import com.cyvolio.tdlive.protocol.XLLiveCutOffConnectionRequest;
import com.cyvolio.tdlive.protocol.XLLiveGetRandomPKAddRequest;
import com.cyvolio.tdlive.protocol.XLLiveRequest;
import com.cyvolio.tdlive.sdk.R;
import com.cyvolio.tdlive.sdk.EventTracker;
import com.cyvolio.tdlive.sdk.UserManager;
import com.cyvolio.tdlive.util.CountdownTimer;
import com.cyvolio.tdlive.util.ImageLoader;
import com.cyvolio.tdlive.util.DisplayUtils;

public class ConnectView extends FrameLayout implements View.OnClickListener, CountDownView.OnCountDownListener {

	/**
	 * Link roles; isConnected treats every type except TYPE_AUDIENCE as connected.
	 */
	public static final int TYPE_AUDIENCE = 0;
	public static final int TYPE_CONNECT_PLAYER = 1;
	public static final int TYPE_ROOM_PLAYER = 2;
	public static final int TYPE_PK = 3;

	/**
	 * Returned by getJoinState: STATE_JOINED while a card exists, STATE_APPLY while only the
	 * heartbeat timer runs.
	 */
	public static final int STATE_NONE = 0;
	public static final int STATE_APPLY = 1; // 申请中
	public static final int STATE_JOINED = 2; // 连麦中

	/**
	 * The one attached card, or null; set by attachTo and cleared by reset at the end of
	 * stopConnect. The heartbeat and random-PK callbacks also test it.
	 */
	static ConnectView instance;

	private FrameLayout container;

	private View actionLayout;
	private View countingLayout;
	private View loadingLayout;
	private View endingLayout;
	private LoadCircleAni loadingAnim;
	private CountDownView countDownView;
	private ImageView countingAvatarView;
	private TextView nicknameView;
	private ImageView levelView;
	private RoundImageView avatarView;
	private View bodyView;
	TextView badNetworkTips;

	/**
	 * Confirm/cancel panel for closing; the cut-off callbacks hide it once the server accepts.
	 */
	View closeActionLayout;

	private ImageView closeConnectView;
	/**
	 * Guards the single load-time event per bind; showConnect sets it to false.
	 */
	boolean loadReported;

	int connectType;
	StarConnectionMessage connectMessage;
	com.cyvolio.tdlive.frame.LiveFrame frame;
	private com.cyvolio.tdlive.stream.LiveStream.PublishListener publishListener;
	private String sourceId;
	private com.cyvolio.tdlive.stream.LiveStream.Publisher publisher;

	/**
	 * Private, so cards are only created by attachTo.
	 */
	private ConnectView(Context context) {
		super(context);
	}

	/**
	 * Stores the room ids and PK flag in statics that ConnectHeartbeatRunnable reads on every tick. A timer
	 * is created only if none exists, so a repeated call updates those values but keeps the first
	 * client. runNow sends the first heartbeat at once instead of after 10 seconds.
	 */
	public static void startJoinHeartbeat(IMClient client, final String roomId, final String connectRoomId, boolean isPK,
			ConnectStateListener l) {
		// Clearing connectStopped lets a later stopConnect run its teardown again.
		connectStopped = false;
		listener = l;
		ConnectView.roomId = roomId;
		ConnectView.isPkMode = isPK;
		ConnectView.connectRoomId = connectRoomId;
		if (heartbeatTimer  == null) {
			heartbeatTimer = new CountdownTimer(HEART_INTERVAL, new ConnectHeartbeatRunnable(client));
			heartbeatTimer.start();
			heartbeatTimer.runNow();
		}
	}

	private static final int HEART_INTERVAL = 10000;
	private static CountdownTimer heartbeatTimer;
	private static ConnectStateListener listener;
	static String roomId, connectRoomId;
	static boolean isPkMode;
	/**
	 * Makes stopConnect run its teardown only once per start; cleared by startJoinHeartbeat and
	 * startConnect.
	 */
	private static boolean connectStopped;
	/**
	 * Set by the continue_random_pk button; stopConnect then asks to join random PK with
	 * connectRoomId and clears it.
	 */
	private static boolean randomPk;

	/**
	 * Does nothing if no timer exists; nulling it lets the next startJoinHeartbeat create a fresh
	 * timer with a new client.
	 */
	public static void stopJoinHeartbeat() {
		if (heartbeatTimer != null) {
			heartbeatTimer.stop();
			heartbeatTimer = null;
		}
	}

	public static boolean isPkJoin() {
		return instance != null && instance.connectType == TYPE_PK;
	}

	/**
	 * A card means joined even if the heartbeat has stopped; without a card, a running heartbeat
	 * timer means the request is still pending.
	 */
	public static int getJoinState() {
		if (instance != null) {
			return STATE_JOINED;
		} else if (heartbeatTimer != null && heartbeatTimer.isRunning()) {
			return STATE_APPLY;
		}
		return STATE_NONE;
	}

	/**
	 * parent must be non-null unless a card already exists, because the lines after attachTo
	 * dereference instance.
	 */
	public static void startConnect(FrameLayout parent, StarConnectionMessage msg, int type, String uid,
			com.cyvolio.tdlive.frame.LiveFrame frame, com.cyvolio.tdlive.stream.LiveStream.PublishListener publishListener) {
		connectStopped = false;
		attachTo(parent);
		instance.initViews();
		instance.bindConnection(msg, type, uid, frame);
		instance.setPublishListener(publishListener);
		instance.showConnect();
		if (listener != null) {
			listener.onConnected();
		}
	}

	private static void attachTo(final FrameLayout parent) {
		if (instance == null && parent != null) {
			final LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.BOTTOM);
			params.bottomMargin = (int) DisplayUtils.dp2px(parent, 147);
			instance = new ConnectView(parent.getContext());
			parent.addView(instance, params);
		}
	}

	/**
	 * Called last in stopConnect; dropping listener means later stop calls do not notify the old
	 * listener.
	 */
	private static void reset() {
		instance = null;
		listener = null;
	}

	@Override
	public void onCountDownStart(CountDownView view) {
		endType = "";
		connectDuration = 0;
		if (!isConnected()) {
			frame.getEngine().setupPreview(container, 0, 0, 0, 0, publishListener);
			frame.getEngine().setParam(0, Float.valueOf(0.5F));
			frame.getEngine().setParam(1, Float.valueOf(0.5F));
			frame.getEngine().setParam(2, Float.valueOf(0f));
			frame.getEngine().setParam(3, Float.valueOf(0f));
		}
	}

	@Override
	public void onCountDownOver(CountDownView view) {
		countingLayout.setVisibility(GONE);
		if (isConnected()) {
			showLoading();
		}
		if (!isConnected()) {
			frame.getEngine().connect(connectMessage.master_roomid, sourceId);
		}
		publisher.start(isConnected() ? container : frame.getVideoContainer(), connectMessage.master_roomid, UserManager.getInstance().getUserId(), isConnected());
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.close_connect) {
			closeActionLayout.setVisibility(View.VISIBLE);
		} else if (v.getId() == R.id.confirm) {
            requestCutOff();
		} else if (v.getId() == R.id.cancel) {
			closeActionLayout.setVisibility(View.GONE);
		} else if (v.getId() == R.id.continue_random_pk) {
			randomPk = true;
            requestCutOff();
		}
	}

	/**
	 * Picks the cut-off action by role; TYPE_PK has no cut-off here, so the dialog is dismissed at
	 * once. ConnectCutOffCallback handles the reply and stops the link on rc 0.
	 */
	private void requestCutOff() {
        LoadingDialog.show(getContext(), "请稍等...", false, null);
        switch (connectType) {
            case TYPE_AUDIENCE:
                XLLiveCutOffConnectionRequest.ConAudienceAction(connectMessage.master_roomid).send(joinCallback);
                break;
            case TYPE_CONNECT_PLAYER:
                XLLiveCutOffConnectionRequest.ConPlayerAction(connectMessage.master_roomid).send(joinCallback);
                break;
            case TYPE_ROOM_PLAYER:
                XLLiveCutOffConnectionRequest.RoomPlayerAction(connectMessage.master_roomid).send(joinCallback);
                break;
            default:
                LoadingDialog.dismiss();
                break;
        }
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (instance != null) {
			// Posted so stopConnect runs after the detach pass. When ConnectCardRemoveRunnable removes the
			// view after a stop, instance is already null and nothing is posted.
			post(new ConnectStopRunnable(this));
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}

	private void initViews() {
		// Every view field below stays null until this inflation runs, so startConnect calls it
		// before binding or showing.
		inflate(getContext(), R.layout.xllive_view_connect_view, this);
		bodyView = findViewById(R.id.body);
		actionLayout = findViewById(R.id.action_layout);
		countingLayout = findViewById(R.id.counting_layout);
		closeActionLayout = findViewById(R.id.close_action_layout);
		endingLayout = findViewById(R.id.ending_layout);
		loadingLayout = findViewById(R.id.loading_layout);
		loadingAnim = (LoadCircleAni) findViewById(R.id.loading_img);
		countDownView = (CountDownView) findViewById(R.id.counting_tv);
		countDownView.setOnCountDownListener(this);
		nicknameView = (TextView) findViewById(R.id.nickname);
		levelView = (ImageView) findViewById(R.id.level);
		countingAvatarView = (ImageView) findViewById(R.id.counting_avatar);
		avatarView = (RoundImageView) findViewById(R.id.avatar);
		container = (FrameLayout) findViewById(R.id.container);
		badNetworkTips = (TextView) findViewById(R.id.bad_network_tips);
		closeConnectView = (ImageView) findViewById(R.id.close_connect);

		findViewById(R.id.close_connect).setOnClickListener(this);
		findViewById(R.id.confirm).setOnClickListener(this);
		findViewById(R.id.cancel).setOnClickListener(this);
		findViewById(R.id.continue_random_pk).setOnClickListener(this);
		setOnClickListener(this);
	}

	/**
	 * Describes the other side of the link for getChallengeInfo; stopConnect nulls it.
	 */
	private JsonWrapper challengeInfo = null;

	private void bindConnection(StarConnectionMessage msg, int type, String uid,
                                com.cyvolio.tdlive.frame.LiveFrame frame) {
		connectType = type;
		connectMessage = msg;
		// The peer is picked from the master/slave roles: in the master room the defier is the
		// slave side, otherwise the master side.
		challengeInfo = new JsonWrapper("{}");
		challengeInfo.putString("roomid", msg.roomid);
		challengeInfo.putString("defier_roomid", msg.isMasterRoom() ? msg.slave_roomid : msg.master_roomid);
		challengeInfo.putString("avatar", msg.isMasterRoom() ? msg.slave_user.avatar : msg.master_user.avatar);
		challengeInfo.putString("nickname", msg.isMasterRoom() ? msg.slave_user.nickname : msg.master_user.nickname);
		sourceId = uid;
		this.frame = frame;
		// Each bind creates a new publisher from the frame's engine. ConnectPublisherCallback handles its
		// callbacks.
		publisher = this.frame.getEngine().createPublisher();
		publisher.setCallback(new ConnectPublisherCallback(this));
	}

    /**
     * Every role except audience counts as connected, so PK links count too.
     */
    final boolean isConnected() {
		return connectType != TYPE_AUDIENCE;
	}

	final boolean isRoomPlayer() {
		return connectType == TYPE_ROOM_PLAYER;
	}

	// Cuts the connection when loading does not recover within 15 seconds.
	CountdownTimer timeoutTimer = new CountdownTimer(15000, new ConnectTimeoutRunnable(this));

	final void showLoading() {
		loadingLayout.setVisibility(View.VISIBLE);
		loadingAnim.setVisibility(View.VISIBLE);
	}

	final void hideLoading() {
		loadingLayout.setVisibility(View.GONE);
		loadingAnim.setVisibility(View.GONE);
		loadingAnim.clearAnimation();
	}

	private void setPublishListener(com.cyvolio.tdlive.stream.LiveStream.PublishListener publishListener) {
		this.publishListener = publishListener;
	}

	/**
	 * PK cards are removed at once with no ending panel. For other roles the end event is sent
	 * only if the relevant user is known; then the ending panel is shown, unless the bad-network
	 * tip is up, and the card is removed one second later.
	 */
	private void reportConnectEnd() {
		if (connectMessage != null) {
			if (connectType == TYPE_PK) {
				setVisibility(View.GONE);
				ViewFinder.removeFromParent(ConnectView.this);
				// endtype falls back to "exit" when endType is empty; only the timeout runnable
				// sets it to "connect_card".
				EventTracker.event("microphone_connection_end").put("hostid", connectMessage.master_user.userid).put("playid", EventTracker.event("live_room_show").get("playid"))
						.put("microphone_type", "host_pk_host").put("endtype", TextUtils.isEmpty(endType) ? "exit" : endType).put("microphone_duration", connectDuration + "").report();
				return;
			} else {
				switch (connectType) {
					case TYPE_AUDIENCE:
						if (connectMessage.slave_user != null) {
							ImageLoader.getInstance(getContext()).load(avatarView, connectMessage.slave_user.avatar);
							EventTracker.event("microphone_connection_end").put("hostid", connectMessage.master_user.userid).put("playid", EventTracker.event("live_room_show").get("playid"))
									.put("microphone_type", "user_host").put("endtype", TextUtils.isEmpty(endType) ? "exit" : endType)
									.put("microphone_duration", connectDuration + "").report();
						}
						break;
					case TYPE_CONNECT_PLAYER:
						if (connectMessage.master_user != null) {
							ImageLoader.getInstance(getContext()).load(avatarView, connectMessage.master_user.avatar);
							EventTracker.event("microphone_connection_end").put("hostid", connectMessage.master_user.userid).put("playid", EventTracker.event("live_room_show").get("playid"))
									.put("microphone_type", "host_user").put("endtype", TextUtils.isEmpty(endType) ? "exit" : endType)
									.put("microphone_duration", connectDuration + "").report();
						}
						break;
					case TYPE_ROOM_PLAYER:
						if (connectMessage.slave_user != null) {
							ImageLoader.getInstance(getContext()).load(avatarView, connectMessage.slave_user.avatar);
							EventTracker.event("microphone_connection_end").put("hostid", connectMessage.master_user.userid).put("playid", EventTracker.event("live_room_show").get("playid"))
									.put("microphone_type", "host_host").put("endtype", TextUtils.isEmpty(endType) ? "exit" : endType)
									.put("microphone_duration", connectDuration + "").report();
						}
						break;
				}
			}
		}
		actionLayout.setVisibility(View.GONE);
		closeActionLayout.setVisibility(View.GONE);
		// The bad-network tip and the ending panel are never shown together.
		endingLayout.setVisibility(badNetworkTips.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
		endingLayout.postDelayed(new ConnectCardRemoveRunnable(this), 1000);
	}

	private void showConnect() {
		actionLayout.setVisibility(View.VISIBLE);
		endingLayout.setVisibility(View.GONE);
		badNetworkTips.setVisibility(View.GONE);
		setVisibility(View.VISIBLE);

		// The name, level icon and avatar come from the peer, chosen by role and, in PK, by
		// whether this is the master room. Audience peers' levels go through LEVEL_ICON_URL;
		// master users' image_level is loaded as given; for slave peers in other roles, players'
		// image_level is loaded as given and the rest go through LEVEL_ICON_URL.
		if (connectMessage != null) {
			switch (connectType) {
				case TYPE_AUDIENCE:
					if (connectMessage.slave_user != null) {
						nicknameView.setText(connectMessage.slave_user.nickname);
						ImageLoader.getInstance(getContext()).load(levelView, LevelInfo.LEVEL_ICON_URL(connectMessage.slave_user.image_level));
						ImageLoader.getInstance(getContext()).load(countingAvatarView, connectMessage.slave_user.avatar);
					}
					break;
				case TYPE_CONNECT_PLAYER:
					if (connectMessage.master_user != null) {
						nicknameView.setText(connectMessage.master_user.nickname);
						ImageLoader.getInstance(getContext()).load(levelView, connectMessage.master_user.image_level);
						ImageLoader.getInstance(getContext()).load(countingAvatarView, connectMessage.master_user.avatar);
					}
					break;
				case TYPE_ROOM_PLAYER:
					if (connectMessage.slave_user != null) {
						nicknameView.setText(connectMessage.slave_user.nickname);
						ImageLoader.getInstance(getContext()).load(levelView, connectMessage.slave_user.isPlayer() ? connectMessage.slave_user.image_level : LevelInfo.LEVEL_ICON_URL(connectMessage.slave_user.image_level));
						ImageLoader.getInstance(getContext()).load(countingAvatarView, connectMessage.slave_user.avatar);
					}
					break;
				case TYPE_PK:
					if (connectMessage.isMasterRoom()) {
						if (connectMessage.slave_user != null) {
							nicknameView.setText(connectMessage.slave_user.nickname);
							ImageLoader.getInstance(getContext()).load(levelView, connectMessage.slave_user.isPlayer() ? connectMessage.slave_user.image_level : LevelInfo.LEVEL_ICON_URL(connectMessage.slave_user.image_level));
							ImageLoader.getInstance(getContext()).load(countingAvatarView, connectMessage.slave_user.avatar);
						}
					} else {
						if (connectMessage.master_user != null) {
							nicknameView.setText(connectMessage.master_user.nickname);
							ImageLoader.getInstance(getContext()).load(levelView, connectMessage.master_user.image_level);
							ImageLoader.getInstance(getContext()).load(countingAvatarView, connectMessage.master_user.avatar);
						}
					}
					break;
			}
		}
		// PK hides the close button, skips the countdown and publishes into the card at once;
		// other roles start the countdown with 5 and 1000 ms, and onCountDownOver publishes when
		// it ends.
		if (connectType == TYPE_PK) {
			findViewById(R.id.close_connect).setVisibility(View.GONE);
			countingLayout.setVisibility(View.GONE);
			showLoading();
			publisher.start(container, connectMessage.master_roomid, UserManager.getInstance().getUserId(), true);
		} else {
			findViewById(R.id.close_connect).setVisibility(View.VISIBLE);
			countingLayout.setVisibility(View.VISIBLE);
			countDownView.start(5, 1000);
		}

		// Reset here so the publisher callback sends one load event for this bind.
		loadReported = false;
	}


	/**
	 * Set by ConnectPublisherCallback.onDuration and cleared at countdown start; sent as
	 * microphone_duration.
	 */
	long connectDuration = 0;
	/**
	 * Empty means the end event reports "exit".
	 */
	String endType = "";

	/**
	 * One callback object shared by every cut-off this card sends.
	 */
	private XLLiveRequest.JsonCallBack joinCallback = new ConnectCutOffCallback(this);
	/**
	 * Lets ConnectCutOffCallback show failure toasts; stopConnect clears it before its own
	 * cut-off.
	 */
	boolean tipEnabled = true;
	/**
	 * end connection
	 */
    public static void stopConnect() {
		// Makes repeated calls, such as from the cut-off reply or the posted ConnectStopRunnable,
		// return at once.
		if (connectStopped) {
			return;
		}
		connectStopped = true;
		// Order when joined: cut off (non-PK only), report the end, then stop the publisher.
		// tipEnabled is cleared first so a failed cut-off shows no toast.
		if (getJoinState() == STATE_JOINED) {
			instance.challengeInfo = null;
			instance.tipEnabled = false;
			if (!isPkJoin()) {
				instance.onClick(instance.findViewById(R.id.confirm));
			}
			instance.reportConnectEnd();
			if (instance.publisher != null) {
				instance.publisher.stop();
			}
		}
		stopJoinHeartbeat();
		if (listener != null) {
			listener.onDisconnected();
		}
		// connectRoomId is still available here because reset clears only instance and listener,
		// not the room ids.
		if (randomPk) {
			new XLLiveGetRandomPKAddRequest(connectRoomId).send(new RandomPkAddCallback());
		}
		randomPk = false;
		// After reset and the heartbeat stop above, getJoinState returns STATE_NONE.
		reset();
	}

	public static JsonWrapper getChallengeInfo() {
		return instance != null ? instance.challengeInfo : null;
	}

	/**
	 * Switches a live card to PK: the close button is hidden and isPkMode is set, so heartbeats go
	 * out as PK from the next tick. Does nothing without a card.
	 */
	public static void toPK() {
		if (instance != null) {
			instance.connectType = ConnectView.TYPE_PK;
			instance.closeConnectView.setVisibility(GONE);
			isPkMode = true;
		}
	}

	/**
	 * Undoes toPK: the role returns to room player in the master room, otherwise to connect
	 * player.
	 */
	public static void toVC() {
		if (instance != null && instance.connectType == ConnectView.TYPE_PK) {
			instance.connectType = instance.connectMessage.isMasterRoom() ? ConnectView.TYPE_ROOM_PLAYER : ConnectView.TYPE_CONNECT_PLAYER;
			instance.closeConnectView.setVisibility(VISIBLE);
			isPkMode = false;
		}
	}

	/**
	 * startConnect calls onConnected and stopConnect calls onDisconnected; startJoinHeartbeat sets
	 * the listener and reset clears it.
	 */
	public interface ConnectStateListener {
		void onConnected();

		void onDisconnected();
	}
}

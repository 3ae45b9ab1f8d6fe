/*
 * Shows live rooms in a looping pager, with one static player that is handed to whichever room
 * fragment is attached. setupFrame builds RoomPagerAdapter from the intent's room, requests a list
 * of up to 100 rooms, binds the side preview list, and registers network and device listeners that
 * show or hide the floating window. Room fragments report back through onRoomAttached (binds IM
 * and starts playback), onRoomClose (next room, ending screen, another room or finish),
 * onRoomMessage and onRoomGesture. prepareExit removes the listeners that setupFrame registered,
 * and player stats feed the event tracker.
 */
package com.cyvolio.tdlive.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cyvolio.tdlive.base.BaseDialog;
import com.cyvolio.tdlive.base.ToastHelper;
import com.cyvolio.tdlive.base.ViewFinder;
import com.cyvolio.tdlive.control.GestureDetectorFrameLayout;
import com.cyvolio.tdlive.frame.PlayRoomFrame;
import com.cyvolio.tdlive.frame.RoomFrame;
import com.cyvolio.tdlive.modal.AppInfo;
import com.cyvolio.tdlive.modal.ChatStrings;
import com.cyvolio.tdlive.modal.JsonWrapper;
import com.cyvolio.tdlive.player.PlayerFactory;
import com.cyvolio.tdlive.player.PlayerHolder;
import com.cyvolio.tdlive.player.PlayerListener;
import com.cyvolio.tdlive.protocol.XLLiveGetLiveListRequest;
import com.cyvolio.tdlive.sdk.EventTracker;
import com.cyvolio.tdlive.sdk.R;
import com.cyvolio.tdlive.sdk.XLLiveSDK;
import com.cyvolio.tdlive.util.ContextChecker;
import com.cyvolio.tdlive.util.DeviceUtil;
import com.cyvolio.tdlive.util.DisplayUtils;
import com.cyvolio.tdlive.util.NetworkMonitor;
import com.cyvolio.tdlive.util.XLog;
import com.cyvolio.tdlive.view.LivePlayRoomViewPager;
import com.cyvolio.tdlive.view.LiveRoomPreviewList;
import com.cyvolio.tdlive.window.EndJumpTipDialog;
import com.cyvolio.tdlive.window.FloatWindow;

import java.util.ArrayList;

public class LivePlayActivity extends LiveRoomActivity implements FloatWindow.Host, RoomFrame.Callback,
        PlayerListener.StatListener, LivePlayRoomViewPager.OnLiveRoomViewPagerListener,
        LiveRoomPreviewList.SelectionListener {
    /**
     * Shared by every instance and every page. Room fragments only receive it through setRoom and
     * setContainer, and prepareExit stops it unless the floating window is showing.
     */
    private static PlayerListener player = PlayerFactory.getDefault();
    /**
     * Kept so that prepareExit can remove the same two instances that setupFrame registered.
     */
    private NetworkMonitor.Callback networkListener;
    private DeviceUtil.Listener screenListener;
    /**
     * Container of the last attached room, set in onRoomAttached. It is reused by attachPlayer and
     * by message 1001.
     */
    private FrameLayout pageContainer;
    /**
     * Set when a room attaches and cleared when it detaches, so IM, touch and player callbacks
     * below do nothing while no room is attached.
     */
    private RoomFrame roomFragment;
    private LivePlayRoomViewPager roomPager;
    LiveRoomPreviewList previewList;
    /**
     * Cleared before relaunching this activity for another room and on close reason 8;
     * needsSdkRelease then returns false.
     */
    private boolean backEnabled = true;
    /**
     * Category sent with the room-list request; setupFrame overwrites it with the intent's type_id
     * before the request is made.
     */
    private String typeId = "0";
    RoomPagerAdapter pagerAdapter;

    /**
     * A room's data plus a status that starts at 0. switchToNext sets 2 on the room it leaves and
     * refuses to move onto a room whose status is not 0.
     */
    static class RoomInfo {
        JsonWrapper wrapper;
        int status;

        static RoomInfo create(JsonWrapper wrapper) {
            RoomInfo roomInfo = new RoomInfo();
            roomInfo.wrapper = wrapper;
            roomInfo.status = 0;
            return roomInfo;
        }
    }

    /**
     * One pager slot: position is the wrapped room index, state is what getItemPosition returns,
     * and fragment is the room shown there.
     */
    static class RoomPage {
        int position;
        int state;
        Fragment fragment;
    }

    /**
     * Pager positions are virtual. With n > 1 rooms there are n*100000 positions, and position p
     * shows room p % n. The pages map is keyed by the virtual position, so two positions showing
     * the same room have separate fragments.
     */
    class RoomPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {
        /**
         * currentPosition and previousPosition hold the last two selected positions; switchToNext
         * compares them to keep going in the direction of the last page change.
         */
        private int currentPosition;
        RoomPage current;
        SparseArray<RoomPage> pages = new SparseArray<>();
        ArrayList<RoomInfo> rooms = new ArrayList<>();
        /**
         * The delayed RoomSelectRunnable posted on the pager. Only one is kept, so a new selection
         * or cancelPendingSelect removes the old one before it runs.
         */
        private Runnable pendingSelect;
        private int previousPosition;
        private FragmentManager fragmentManager = LivePlayActivity.this.getSupportFragmentManager();

        /**
         * roomPager must already be assigned, since the constructor registers on it and builds
         * page 0 before setAdapter receives this adapter.
         */
        public RoomPagerAdapter(JsonWrapper room) {
            LivePlayActivity.this.roomPager.setOnPageChangeListener(this);
            if (room != null) {
                this.rooms.add(RoomInfo.create(room));
                // With a single room getCount is 1 and wrapIndex returns 0 unchanged, so the first
                // fragment is created and selected before any room list arrives.
                instantiateItem(LivePlayActivity.this.roomPager, 0);
                onPageSelected(0);
            }
        }

        public void cancelPendingSelect() {
            if (this.pendingSelect != null) {
                LivePlayActivity.this.roomPager.removeCallbacks(this.pendingSelect);
            }
            this.pendingSelect = null;
        }

        public boolean selectRoom(String roomid) {
            return selectRoom(roomid, null);
        }

        /**
         * Returns false with fewer than two rooms. Otherwise it finds the first room whose roomid
         * matches and stores from on it when from is non-empty. It then jumps without animation to
         * that room's copy in the middle of the virtual range.
         */
        public boolean selectRoom(String roomid, String from) {
            if (getCount() <= 1) {
                return false;
            }
            for (int i = 0; i < this.rooms.size(); i++) {
                RoomInfo room = this.rooms.get(i);
                if (roomid.equals(room.wrapper.getString("roomid", ""))) {
                    if (!TextUtils.isEmpty(from)) {
                        room.wrapper.putString("from", from);
                    }
                    // i + 50000*n lands halfway into the n*100000 range, leaving room to scroll
                    // both ways; e.g. n = 3, i = 1 gives 150001, and 150001 % 3 = 1.
                    LivePlayActivity.this.roomPager.setCurrentItem(i + 50000 * this.rooms.size(), false);
                    return true;
                }
            }
            return false;
        }

        /**
         * Returns false with fewer than two rooms. Otherwise it sets status 2 on the current room,
         * even if no move follows. It then picks the neighbour in the direction of the last page
         * change and wraps at both ends of the virtual range. It fails if that room's status is
         * not 0. With forward false it only reports whether a move is possible.
         */
        public boolean switchToNext(boolean forward) {
            if (getCount() <= 1) {
                return false;
            }
            int index = wrapIndex(LivePlayActivity.this.roomPager.getCurrentItem());
            RoomInfo previous = this.rooms.get(index);
            previous.status = 2;
            // E.g. previous 150001, current 150002 gives next 150003; after a swipe back from
            // 150002 to 150001 it gives 150000.
            int next = (this.currentPosition >= this.previousPosition ? 1 : -1) + LivePlayActivity.this.roomPager.getCurrentItem();
            if (next < 0) {
                next = getCount() - 1;
            } else if (next >= getCount()) {
                next = 0;
            }
            RoomInfo info = this.rooms.get(wrapIndex(next));
            if (info.status != 0) {
                return false;
            }
            if (forward) {
                LivePlayActivity.this.roomPager.setCurrentItem(next, false);
            }
            return true;
        }

        /**
         * Asks for up to 100 rooms from offset 0 for the current user and typeId; RoomListCallback
         * receives the reply with this adapter.
         */
        public void loadRoomList() {
            new XLLiveGetLiveListRequest(AppInfo.getUserId(LivePlayActivity.this), 0, 100, LivePlayActivity.this.typeId)
                    .send(new RoomListCallback(this));
        }

        @Override
        public void onPageScrollStateChanged(int scroll) {
        }

        @Override
        public void onPageScrolled(int scroll1, float scroll2, int scroll3) {
        }

        /**
         * Calls lock(true, 1300) on the pager and drops any pending select. When the slot holds a
         * different fragment, it hides the old one and posts a new RoomSelectRunnable after 200
         * ms. As a result, only the last of several quick selections has its runnable run.
         */
        @Override
        public void onPageSelected(int position) {
            XLog.d("LivePlayActivity", "onPageSelected:" + position);
            RoomPage page = this.pages.get(position);
            LivePlayActivity.this.roomPager.lock(true, 1300);
            if (this.pendingSelect != null) {
                LivePlayActivity.this.roomPager.removeCallbacks(this.pendingSelect);
                this.pendingSelect = null;
            }
            // Same fragment as the current one: nothing is hidden or posted, but the position
            // history below is still shifted.
            if (!(this.current != null && this.current.fragment == page.fragment)) {
                if (this.current != null) {
                    this.current.fragment.setUserVisibleHint(false);
                }
                this.current = page;
                LivePlayActivity.this.roomPager.postDelayed(this.pendingSelect = new RoomSelectRunnable(this), 200L);
            }
            this.previousPosition = this.currentPosition;
            this.currentPosition = position;
        }

        @Override
        public int getItemPosition(Object object) {
            return ((RoomPage) object).state;
        }

        /**
         * Reuses the slot and fragment for this virtual position if present. Otherwise it creates
         * a PlayRoomFrame for the wrapped room, with a new PlayerHolder and the shared player. A
         * fragment that is not current is hidden, and an unadded fragment is added to the pager
         * container; transaction failures are ignored.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            RoomInfo room = this.rooms.get(wrapIndex(position));
            RoomPage page = this.pages.get(position);
            if (page == null) {
                page = new RoomPage();
                page.position = wrapIndex(position);
                this.pages.put(position, page);
            }
            if (page.fragment == null) {
                page.fragment = RoomFrame.newInstance(LivePlayActivity.player, PlayerHolder.create(LivePlayActivity.this),
                        room.wrapper, LivePlayActivity.this, PlayRoomFrame.class);
            }
            if (!(this.current == null || page.fragment == this.current.fragment)) {
                page.fragment.setUserVisibleHint(false);
            }
            if (!page.fragment.isAdded()) {
                try {
                    this.fragmentManager.beginTransaction().add(container.getId(), page.fragment).commit();
                } catch (Throwable th) {
                }
            }
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The slot is forgotten after its fragment is removed, so returning to this virtual
            // position builds a fresh fragment.
            RoomPage page = (RoomPage) object;
            try {
                this.fragmentManager.beginTransaction().remove(page.fragment).commit();
            } catch (Throwable th) {
            }
            this.pages.remove(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Matches by the fragment's root view; any exception from the lookup counts as no
            // match.
            try {
                return ((RoomPage) object).fragment.getView() == view;
            } catch (Throwable th) {
                return false;
            }
        }

        // With more than one room the list is repeated many times so the pager can scroll in a loop.
        @Override
        public int getCount() {
            // One room gives a count of 1 and no rooms gives 0, so selectRoom and switchToNext
            // bail out below two.
            return this.rooms.size() > 1 ? this.rooms.size() * 100000 : this.rooms.size();
        }

        /**
         * With 3 rooms, 100004 maps to 2; with 0 or 1 room the position is returned as-is.
         */
        private int wrapIndex(int position) {
            return this.rooms.size() > 1 ? position % this.rooms.size() : position;
        }
    }

    /**
     * Shows a toast instead of launching when getLiveState() is 3 or no network is available.
     * Otherwise it copies the request, adds FLAG_ACTIVITY_NEW_TASK so a non-activity context can
     * launch it, and targets this class.
     */
    public static void start(Context context, Intent request) {
        if (getLiveState() == 3) {
            ToastHelper.show(context, "您当前正在直播，不能够观看直播");
        } else if (ContextChecker.isNetworkAvailable(context)) {
            context.startActivity(new Intent(request).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).setClass(context, LivePlayActivity.class));
        } else {
            ToastHelper.show(context, "无网络连接");
        }
    }

    public static void start(Context context, String roomId, String userId, String videoUrl, String avatar, String image, String onlineNum, int position, int follow, String from) {
        start(context, roomId, userId, videoUrl, avatar, image, onlineNum, position, follow, from, false, "0");
    }

    public static void start(Context context, String roomId, String userId, String videoUrl, String avatar, String image, String onlineNum, int position, int follow, String from, String typeId) {
        start(context, roomId, userId, videoUrl, avatar, image, onlineNum, position, follow, from, false, typeId);
    }

    /**
     * Does nothing when userId is empty; otherwise stores the room fields as extras under the keys
     * this class reads back, such as roomid, stream_pull, type_id and close_nav2_live_tab.
     */
    public static void start(Context context, String roomId, String userId, String videoUrl, String avatar, String image, String onlineNum, int position, int follow, String from, boolean closeLiveTab, String typeId) {
        if (!TextUtils.isEmpty(userId)) {
            start(context, new Intent(context, LivePlayActivity.class).putExtra("close_nav2_live_tab", closeLiveTab).putExtra("roomid", roomId).putExtra("userid", userId).putExtra("avatar", avatar).putExtra("image", image).putExtra("onlinenum", onlineNum).putExtra("stream_pull", videoUrl).putExtra("follow", follow).putExtra("from", from).putExtra("type_id", typeId));
        }
    }

    @Override
    protected void setupFrame() {
        // The intent's room data, defaulting to an empty JSON object.
        JsonWrapper room = JsonWrapper.fromIntent(getIntent(), "{}");
        if (room != null) {
            // typeId must be set before loadRoomList below sends the request.
            this.typeId = room.getString("type_id", "0");
        }
        this.roomPager = (LivePlayRoomViewPager) findViewById(R.id.view_pager);
        this.roomPager.setAdapter(this.pagerAdapter = new RoomPagerAdapter(room));
        this.roomPager.setOnLiveRoomViewPagerListener(this);
        this.pagerAdapter.loadRoomList();
        this.previewList = new LiveRoomPreviewList(this);
        this.previewList.bindToContainer((GestureDetectorFrameLayout) ViewFinder.find(this, R.id.container), this);
        XLLiveSDK.getInstance(this).limitSpeed(this, ChatStrings.speedLimit);
        NetworkMonitor.getInstance().addCallback(this.networkListener = new FloatWindowNetworkCallback(this));
        DeviceUtil.getInstance().addListener(this.screenListener = new FloatWindowScreenListener(this));
        if (AppInfo.isFloatWindowEnabled(this)) {
            FloatWindow.show(this);
        }
        try {
            // Registers the SDK's main activity class with the floating window; any failure to
            // resolve it is ignored.
            FloatWindow.setMainActivity(true, Class.forName(XLLiveSDK.getInstance(this).mainActivity().getClassName()));
        } catch (Throwable th) {
        }
    }

    @Override
    protected boolean prepareExit() {
        // The shared player keeps running only while the floating window is showing. The pending
        // select is cancelled so it cannot run after exit.
        DeviceUtil.getInstance().removeListener(this.screenListener);
        NetworkMonitor.getInstance().removeCallback(this.networkListener);
        if (!FloatWindow.isShowing(this)) {
            player.stop();
        }
        this.pagerAdapter.cancelPendingSelect();
        EventTracker.get("perform_video_load").remove(new String[0]);
        EventTracker.get("perform_video_show").remove(new String[0]);
        return true;
    }

    @Override
    protected boolean needsSdkRelease() {
        // SDK release happens only on a normal exit: not after backEnabled was cleared for a
        // relaunch, and not while the floating window keeps playing.
        return this.backEnabled && !FloatWindow.isShowing(this);
    }

    @Override
    protected void onKickout(String reason) {
        // IM events go only to the attached room and are dropped when none is attached.
        if (this.roomFragment != null) {
            this.roomFragment.onKickout(reason);
        }
    }

    @Override
    protected void onImConnected() {
        if (this.roomFragment != null) {
            this.roomFragment.onImConnected();
        }
    }

    @Override
    protected void onImState(int code, String msg) {
        if (this.roomFragment != null) {
            this.roomFragment.onImState(code, msg);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Landscape (orientation 2) disables pager scrolling and the preview list, and any other
        // orientation enables both; the shared player is notified first.
        boolean enableScroll = true;
        super.onConfigurationChanged(newConfig);
        player.onConfigurationChanged(newConfig);
        if (newConfig != null) {
            if (newConfig.orientation == 2) {
                enableScroll = false;
            }
            this.roomPager.setScanScroll(enableScroll);
            if (this.previewList != null) {
                this.previewList.enable(enableScroll);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A finishing activity leaves the player alone here, so prepareExit decides whether it
        // stops.
        if (!isFinishing()) {
            player.pause(0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        player.resume(0);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // With forcePortrait set, open dialogs are closed and the screen is locked to portrait.
        if (ChatStrings.forcePortrait) {
            BaseDialog.dismiss((Class) null);
            setRequestedOrientation(1);
        }
        // A relaunch is needed when the new roomid is empty or selectRoom fails, which includes
        // having fewer than two loaded rooms. The relaunch uses CLEAR_TOP and carries only roomid,
        // userid and stream_pull, and backEnabled is cleared first.
        boolean needsRestart = TextUtils.isEmpty(intent.getStringExtra("roomid")) ? true : !this.pagerAdapter.selectRoom(intent.getStringExtra("roomid"));
        if (needsRestart) {
            this.backEnabled = false;
            start(this, new Intent().addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("roomid", intent.getStringExtra("roomid")).putExtra("userid", intent.getStringExtra("userid")).putExtra("stream_pull", intent.getStringExtra("stream_pull")));
        }
    }

    @Override
    public void finish() {
        // Both branches finish. showLivePage is called first only when the SDK did not start its
        // main activity and close_nav2_live_tab was set.
        if (XLLiveSDK.getInstance(this).tryStartMainActivity(this) || !getIntent().getBooleanExtra("close_nav2_live_tab", false)) {
            super.finish();
        } else {
            XLLiveSDK.getInstance(this).showLivePage(this);
            super.finish();
        }
    }

    @Override
    public PlayerListener getPlayer() {
        return player;
    }

    @Override
    public JsonWrapper getCurrentRoom() {
        return this.roomFragment == null ? null : this.roomFragment.getRoomInfo();
    }

    @Override
    public void attachPlayer() {
        // Hands the shared player back to the attached room and its container, each only when
        // known.
        if (this.roomFragment != null) {
            player.setRoom(this.roomFragment);
        }
        if (this.pageContainer != null) {
            player.setContainer(this.pageContainer);
        }
    }

    @Override
    public boolean dispatchRoomTouchEvent(MotionEvent event) {
        // Returns false (not handled) when there is no attached room or it has no touch view.
        if (this.roomFragment != null) {
            View view = this.roomFragment.getTouchView();
            if (view != null) {
                return view.dispatchTouchEvent(event);
            }
        }
        return false;
    }

    @Override
    public void onFocusChanged(LiveRoomPreviewList list, boolean hasFocus) {
        // Logged with the hostid and playid of the current live_room_show event.
        if (hasFocus) {
            EventTracker.get("leftlist_show").put("hostid", EventTracker.get("live_room_show").getString("hostid")).put("playid", EventTracker.get("live_room_show").getString("playid")).send(new String[0]);
        }
    }

    @Override
    public void onItemSelected(LiveRoomPreviewList list, JsonWrapper room) {
        EventTracker.get("leftlist_click").put("hostid", EventTracker.get("live_room_show").getString("hostid")).put("playid", EventTracker.get("live_room_show").getString("playid")).put("clickaction", "window").send(new String[0]);
    }

    @Override
    public void onItemDeselected(LiveRoomPreviewList list, JsonWrapper room) {
        // Selecting an item only logs a window click. Deselecting moves the pager to that room,
        // tags it with this from value, and logs a room click.
        this.pagerAdapter.selectRoom(room.getString("roomid", ""), "zb_liveroom_leftlist_click");
        EventTracker.get("leftlist_click").put("hostid", EventTracker.get("live_room_show").getString("hostid")).put("playid", EventTracker.get("live_room_show").getString("playid")).put("clickaction", "room").send(new String[0]);
    }

    @Override
    public void onRoomAttached(RoomFrame frag, boolean added, JsonWrapper extra, FrameLayout container) {
        // On attach with data, it notifies the SDK and starts a fresh live_room_show event. The
        // event gets a new playid, hostid, viewer count, and follow flag (from follow or
        // seq2.is_follow). Its label comes from from. It is sent without time, then stamped with
        // elapsedRealtime.
        if (added && extra != null) {
            XLLiveSDK.getInstance(this).notifyLiveRoomShow(extra);
            EventTracker.get("live_room_show").renew("playid").put("hostid", extra.getString("userid", "")).put("viewernum", extra.getString("onlinenum", "0")).put("follow", extra.getInt("follow", 0) != 0 || extra.getObject("seq2", "{}").getInt("is_follow", 0) != 0).setLabel(extra.getString("from", "zb_liveroom_slide_item")).setCategory("live").remove(new String[]{"time"}).send(new String[0]).put("time", SystemClock.elapsedRealtime());
        }
        String roomid = extra != null ? extra.getString("roomid", "") : "";
        String streamType = extra != null ? extra.getString("stream_pull", "") : "";
        if (added) {
            XLog.d("LivePlayActivity", "init roomid:" + roomid);
        } else {
            XLog.d("LivePlayActivity", "uninit roomid:" + roomid);
        }
        // On detach roomFragment becomes null, but pageContainer keeps its last value.
        this.roomFragment = !added ? null : frag;
        if (this.roomFragment != null) {
            this.roomFragment.bind(getImClient(), getDispatcher());
            this.pageContainer = container;
            // A room without stream_pull stops the shared player instead of leaving the previous
            // stream playing.
            if (TextUtils.isEmpty(streamType)) {
                player.stop();
                return;
            }
            // Stat listener and room are set before play and the container after it, the same
            // order used for message 1001.
            player.setStatListener(this);
            player.setRoom(this.roomFragment);
            player.play(this, null, streamType, ChatStrings.playerOptions, ChatStrings.playerExtras);
            player.setContainer(this.pageContainer);
        }
    }

    @Override
    public void onRoomClose(RoomFrame fragment, int reason, String reasonStr, Bundle extra) {
        XLog.d("LivePlayActivity", "onRoomClose reason:" + reasonStr);
        // A missing extra becomes an empty Bundle, so the host fields read as empty strings and
        // zeros.
        if (extra == null) {
            extra = new Bundle();
        }
        String hostId = extra.getString("userid", "");
        String nick = extra.getString("nick", "");
        String avatar = extra.getString("avatar", "");
        long pointsLeft = extra.getLong("point", 0L);
        long totalPointUsers = extra.getLong("user", 0L);
        long totalWatchTime = extra.getLong("time", 0L);
        // Reasons 4 and 9 go straight to the ending screen and then finish.
        if (reason == 4 || reason == 9) {
            FloatWindow.hide();
            LivePlayEndingActivity.startEnding(this, false, hostId, pointsLeft, totalPointUsers, totalWatchTime, nick, avatar);
        } else if (reason == 2) {
            // The end_jump_tip flag is consumed once. The dialog is shown only if a next room
            // exists, checked without moving, and its listener then moves or ends. Without the
            // flag, the pager moves straight on.
            if (getIntent().getBooleanExtra("end_jump_tip", false)) {
                getIntent().putExtra("end_jump_tip", false);
                if (this.pagerAdapter.switchToNext(false)) {
                    new EndJumpTipDialog(this).show(new EndJumpTipClickListener(this, hostId, pointsLeft, totalPointUsers, totalWatchTime, nick, avatar));
                    return;
                }
            } else if (this.pagerAdapter.switchToNext(true)) {
                return;
            }
            // No next room could be used, so the ending screen opens.
            FloatWindow.hide();
            LivePlayEndingActivity.startEnding(this, false, hostId, pointsLeft, totalPointUsers, totalWatchTime, nick, avatar);
        } else if (reason == 7) {
            // Reason 7 jumps to the room if it is loaded, or else relaunches with CLEAR_TOP for
            // it. The activity finishes only when the jump worked and close is true.
            boolean selected = this.pagerAdapter.selectRoom(extra.getString("roomid", ""));
            if (!selected) {
                this.backEnabled = false;
                start(this, new Intent().addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("roomid", extra.getString("roomid", "")).putExtra("userid", extra.getString("userid", "")).putExtra("stream_pull", extra.getString("stream_pull", "")));
            }
            if (!selected || !extra.getBoolean("close", false)) {
                return;
            }
        } else if (reason == 1 || reason == 10) {
            FloatWindow.hide();
        } else if (reason == 8) {
            this.backEnabled = false;
            FloatWindow.hide();
        }
        finish();
    }

    @Override
    public int onRoomMessage(RoomFrame fragment, int msg, Object... values) {
        XLog.d("LivePlayActivity", "onRoomMessage msg:" + msg);
        // 1001 restarts the shared player with values[0] as the stream and ignores errors. 1002
        // sets pager scrolling and the preview list from values[0]. 1003 shows or hides the
        // floating window from values[0]. Every message returns 0.
        if (msg == 1001) {
            try {
                player.setStatListener(this);
                player.setRoom(this.roomFragment);
                player.play(this, null, (String) values[0], ChatStrings.playerOptions, ChatStrings.playerExtras);
                player.setContainer(this.pageContainer);
            } catch (Throwable th) {
            }
        } else if (msg == 1002) {
            boolean scan = ((Boolean) values[0]).booleanValue();
            this.roomPager.setScanScroll(scan);
            if (this.previewList != null) {
                this.previewList.enable(scan);
            }
        } else if (msg == 1003) {
            if (((Boolean) values[0]).booleanValue()) {
                FloatWindow.show(this);
            } else {
                FloatWindow.hide();
            }
        }
        return 0;
    }

    @Override
    public int onRoomGesture(RoomFrame fragment, int event, Object... values) {
        // Event 2 carries the down event, the current event, distanceX and distanceY.
        if (event == 2) {
            MotionEvent downEvent = (MotionEvent) values[0];
            MotionEvent currentEvent = (MotionEvent) values[1];
            float distanceX = (Float) values[2];
            float distanceY = (Float) values[3];
            float threshold = DisplayUtils.dp2px(this, 115.0f);
            float slop = ViewConfiguration.get(getApplicationContext()).getScaledTouchSlop();
            float absX = Math.abs(distanceX);
            float absY = Math.abs(distanceY);
            // Hands the scroll to the preview list when the down point's y exceeds 115 dp and the
            // move is mostly horizontal: |dx| at least the touch slop and |dy| below it. E.g. with
            // a slop of 24 px, dx -30 and dy 5 qualifies, while dy 30 does not.
            if (this.previewList != null && downEvent.getY() > threshold && absX >= slop && absY >= 0.0f && absY < slop) {
                this.previewList.takeOverEvent(downEvent, currentEvent, distanceX, distanceY);
            }
        }
        return 0;
    }

    @Override
    public void onPlayStat(PlayerListener.PlayStat stat) {
        try {
            // Throws when no room is attached, and the catch below swallows it, so no stats are
            // sent then.
            String roomId = this.roomFragment.getRoomInfo().getString("roomid", "");
            if (stat.stallCount > 0) {
                EventTracker.get("perform_video_caton").put("hostid", EventTracker.get("live_room_show").getString("hostid")).put("roomid", roomId).put("caton_num", stat.stallCount).put("caton_time", stat.stallTime).put("caton_reason", stat.stallReason).send(new String[0]);
            }
            // Load and show events are sent once playback lasted or failed, and only when
            // perform_video_load does not already hold this roomid. This prevents repeat reports
            // for the same room until prepareExit calls remove on it.
            if ((stat.duration > 0L || stat.result.equals("fail")) && !roomId.equals(EventTracker.get("perform_video_load").getString("roomid"))) {
                EventTracker.get("perform_video_load").put("hostid", EventTracker.get("live_room_show").getString("hostid")).put("roomid", roomId).put("roomtype", "live").put("result", stat.result.equals("fail") ? "fail" : "success").put("errcode", stat.errorCode).send(new String[0]);
                EventTracker.get("perform_video_show").put("hostid", EventTracker.get("live_room_show").getString("hostid")).put("roomid", roomId).put("roomtype", "live").put("load_time", stat.loadDuration).put("errcode", 0).send(new String[0]);
            }
            // Sent for every stat; the url field is passed to send separately from the other
            // fields.
            EventTracker.get("video_play_stop").setLabel(stat.result).put("hostid", EventTracker.get("live_room_show").getString("hostid")).put("url", getIntent().getStringExtra("stream_pull")).put("playid", EventTracker.get("live_room_show").getString("playid")).put("from", EventTracker.get("live_room_show").getLabel()).put("network", ContextChecker.getNetworkType(this)).put("video_type", "live").put("duration", stat.duration).put("start_time", stat.startTime).put("connect_duration", stat.connectDuration).put("buffer_duration", stat.bufferDuration).put("load_duration", stat.loadDuration).put("errorcode", stat.errorCode).send(new String[]{"url"});
        } catch (Throwable th) {
        }
    }
}

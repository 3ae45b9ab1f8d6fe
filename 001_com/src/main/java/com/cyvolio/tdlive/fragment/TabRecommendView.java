/*
 * A FrameLayout card that asks the server for one recommended live room, slides in with that
 * room's title, viewer count, tag image and thumbnail, and slides out after a timer or on close.
 * checkRecommendRoom sends the request and its callback passes the room to showRoom, which binds
 * it with bindRoom and starts the in-animation. The in-animation's start raises a persisted pop
 * count and its end starts the auto-close timer. animateOut plays the out-animation and finishes
 * in hideViewImmediately, which cancels the pending request and the timer and resets the flags so
 * the next room can be shown and dismissed again.
 */
package com.cyvolio.tdlive.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.tdlive.base.ViewHelper;
import com.cyvolio.tdlive.control.FixedRoundImageView;
import com.cyvolio.tdlive.control.RoundImageView;
import com.cyvolio.tdlive.modal.JsonWrapper;
import com.cyvolio.tdlive.protocol.XLLiveGetTabRecommendRoomRequest;
import com.cyvolio.tdlive.protocol.XLLiveRequest;
import com.cyvolio.tdlive.route.XLLiveRouteDispatcher;
import com.cyvolio.tdlive.sdk.R;
import com.cyvolio.tdlive.sdk.StatReporter;
import com.cyvolio.tdlive.sdk.UserManager;
import com.cyvolio.tdlive.util.ContextUtil;
import com.cyvolio.tdlive.util.DelayTimer;
import com.cyvolio.tdlive.util.DisplayUtil;
import com.cyvolio.tdlive.util.ImageLoadConfig;
import com.cyvolio.tdlive.util.ImageLoader;
import com.cyvolio.voice.storage.CountStore;

public class TabRecommendView extends FrameLayout implements View.OnClickListener {

    private View bodyView;
    private TextView liveAccountView;
    private TextView titleView;
    private ImageView tagView;
    private FixedRoundImageView thumbView;

    private XLLiveGetTabRecommendRoomRequest recommendRequest;
    private DelayTimer autoCloseTimer;

    /**
     * Set only when the in-animation starts, so a close click or timer before the card has
     * appeared does nothing in animateOut.
     */
    private boolean shown = false;
    /**
     * Stops a second out-animation when a close click and the auto-close timer both fire; cleared
     * again in hideViewImmediately.
     */
    private boolean dismissing = false;
    /**
     * Cleared once a failure code is judged final by noNeedMoreRequest; nothing in this class sets
     * it back to true, so later checkRecommendRoom calls do nothing.
     */
    private boolean requestAllowed = true;
    /**
     * Last room bound by bindRoom, read later by enterRoom and reportAction.
     */
    private JsonWrapper roomData;
    /**
     * Number of times the card has been shown; it is persisted in CountStore and sent with every
     * request.
     */
    private int popCount = 0;

    public TabRecommendView(@NonNull Context context) {
        this(context, null);
    }

    public TabRecommendView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabRecommendView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews(context);
    }

    private void initViews(Context context) {
        inflate(context, R.layout.xllive_view_tab_recommend, this);
        bodyView = ViewHelper.findView(this, R.id.body);
        liveAccountView = (TextView) ViewHelper.findView(this, R.id.live_account);
        titleView = (TextView) ViewHelper.findView(this, R.id.title);
        tagView = (ImageView) ViewHelper.findView(this, R.id.tag);
        thumbView = (FixedRoundImageView) ViewHelper.findView(this, R.id.thumb);

        thumbView.setType(RoundImageView.TYPE_ROUND);
        thumbView.setBorderRadius(8);

        ViewHelper.setOnClick(this, R.id.root, this);
        // Giving the body its own click listener makes it consume touches, so tapping the card
        // does not reach root, which would close it.
        ViewHelper.setOnClick(this, R.id.body, this);
        ViewHelper.setOnClick(this, R.id.close, this);
        ViewHelper.setOnClick(this, R.id.go_live_room, this);

        // Restoring the stored count keeps it across instances; the view stays hidden until a room
        // arrives.
        popCount = CountStore.get(ContextUtil.getKey(getContext()));
        setVisibility(GONE);
    }

    public void checkRecommendRoom() {
        // A logged-out user is sent as an empty user id together with the current pop count.
        if(requestAllowed) {
            String userid = "";
            if(UserManager.getInstance().isLoggedIn()) {
                userid = UserManager.getInstance().getUserId();
            }
            recommendRequest = new XLLiveGetTabRecommendRoomRequest(userid, popCount);
            recommendRequest.send(new XLLiveRequest.JsonCallBack() {
                @Override
                public void onResponse(final int rc, String message, JsonWrapper jsonWrapper) {
                    if(rc == 0) {
                        JsonWrapper room = jsonWrapper.getObject("data", "{}");
                        showRoom(room);
                    }else {
                        // On failure the card is not shown; if the code means more requests are
                        // pointless, requestAllowed turns every later check into a no-op.
                        requestAllowed = !XLLiveGetTabRecommendRoomRequest.noNeedMoreRequest(rc);
                    }
                    // Cleared so that hideViewImmediately does not try to cancel a request that
                    // has already answered.
                    recommendRequest = null;
                }
            });
        }
    }

    private void showRoom(JsonWrapper room) {
        bindRoom(room);
        // The view must be visible before the body animation starts, or the slide-in would not be
        // seen.
        setVisibility(VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.xllive_tab_recommend_in);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Counting at animation start means the next request already carries the raised
                // count, and setting shown here is what lets animateOut act from now on.
                TabRecommendView.this.popCount++;
                CountStore.set(ContextUtil.getKey(getContext()), TabRecommendView.this.popCount);
                shown = true;
                reportAction("show");
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The timer is created once and reused; hideViewImmediately nulls it, so each new
                // display after a hide builds a fresh one.
                if(autoCloseTimer == null) {
                    autoCloseTimer = new DelayTimer(5000, new Runnable() {
                        @Override
                        public void run() {
                            animateOut();
                            reportAction("auto_close");
                        }
                    });

                }
                autoCloseTimer.start();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Clearing first drops any in- or out-animation still running on the body before the new
        // one starts.
        bodyView.clearAnimation();
        bodyView.startAnimation(animation);
    }

    /**
     * Used both at the end of the out-animation and on the go-to-room click, so the card can close
     * without animating; it also resets dismissing so the next display can be dismissed.
     */
    public void hideViewImmediately() {
        if(recommendRequest != null) {
            recommendRequest.cancel();
            recommendRequest = null;
        }
        if(autoCloseTimer != null) {
            autoCloseTimer.cancel();
            autoCloseTimer = null;
        }
        dismissing = shown = false;
        setVisibility(GONE);
    }

    private void animateOut() {
        // Runs only while the card is shown and not already leaving.
        if(shown && !dismissing) {
            dismissing = true;
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.xllive_tab_recommend_out);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    hideViewImmediately();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            bodyView.clearAnimation();
            bodyView.startAnimation(animation);
        }
    }

    private void bindRoom(JsonWrapper room) {
        // A null room leaves the previous binding and roomData unchanged, but showRoom still makes
        // the view visible.
        if(room == null) return;

        roomData = room;

        // Title falls back from room_title to nickname, then to userid, then to an empty string.
        String title = roomData.getString("room_title", "");
        if(TextUtils.isEmpty(title)) {
            title = roomData.getString("nickname", roomData.getString("userid", ""));
        }
        titleView.setText(title);

        long onlineNum = roomData.getLong("onlinenum", 0L);
        liveAccountView.setText(formatOnlineCount(onlineNum));

        String tag = roomData.getString("tag", "");
        // The tag is an image URL; a non-empty one makes tagView visible and is loaded into it.
        if(tag.length() > 0) {
            final int size = DisplayUtil.dip2px(getContext(), 20.0F);
            tagView.setVisibility(VISIBLE);
            ImageLoader.with(tagView).load(tag).config(ImageLoadConfig.of(getContext())).into(tagView, new ImageLoader.Callback<ImageView, Bitmap>() {
                @Override
                protected void onLoaded(ImageView imageView, Bitmap bitmap, int width, int height) {
                    // Keep the tag at a fixed height and scale its width to the image's aspect ratio
                    LayoutParams lp = (FrameLayout.LayoutParams) imageView.getLayoutParams();
                    if(lp != null) {
                        // With size 60 px (20 dp at density 3) and a 100x50 bitmap, width becomes
                        // 60 / 50 * 100 = 120 and height 60.
                        lp.width = (int) (size * 1f / bitmap.getHeight() * bitmap.getWidth());
                        lp.height = size;
                        imageView.setLayoutParams(lp);
                    }
                }
            });
        }

        String avatar = roomData.getString("avatar", "");
        // The cover is room_image, defaulting to avatar; when non-empty it replaces avatar as the
        // image to show.
        String cover = roomData.getString("room_image", avatar);
        if(!TextUtils.isEmpty(cover)) {
            avatar = cover;
        }
        String gif = roomData.getString("room_gif", "");
        // An animated room_gif takes priority over the cover and is loaded without the fade-in
        // animation.
        if(!TextUtils.isEmpty(gif)) {
            ImageLoader.with(thumbView).load(gif).placeholder(R.drawable.xllive_img_loding).into(thumbView);
        }else {
            ImageLoader.with(thumbView).load(avatar).animation(R.anim.xllive_fade_in).placeholder(R.drawable.xllive_img_loding).into(thumbView, new ImageLoader.Callback<RoundImageView, Bitmap>() {
                @Override
                protected int getLoadMode() {
                    return 1;
                }
            });
        }
    }

    /**
     * Numbers above 9999 are rounded to the nearest thousand and shown in units of 万 (ten
     * thousand) with one decimal digit, dropped when it is zero.
     */
    private String formatOnlineCount(long num) {
        if(num < 0) {
            return "0";
        }else if(num > 9999) {
            // Adding 500 rounds: 12345 becomes 12845, giving 1 and 2, so "1.2万"; 19600 becomes
            // 20100, giving 2 and 0, so "2万".
            num += 500;
            int wan = (int) (num / 10000);
            int qian = (int) ((num % 10000) / 1000);
            return wan + (qian > 0 ? "." + qian : "") + "万";
        }else {
            return String.valueOf(num);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Entering a room hides the card at once instead of animating it out; clicks on body match
        // no branch and do nothing.
        if(id == R.id.go_live_room) {
            hideViewImmediately();
            enterRoom();
            reportAction("click");
        }else if(id == R.id.close || id == R.id.root){
            animateOut();
            reportAction("close");
        }
    }

    private void enterRoom() {
        if(roomData == null) return;
        int status = roomData.getInt("room_status", 0);
        String roomId = roomData.getString("roomid", "");
        String userId = roomData.getString("userid", "");
        String avatar = roomData.getString("avatar", "");
        String cover = roomData.getString("room_image", avatar);
        roomData.getString("onlinenum", "0");
        String streamUrl = roomData.getString("stream_pull", "");
        String location = "zb_home_card_item";
        roomData.getObject("seq2", "{}").getInt("hot_level", 0);
        roomData.getObject("seq2", "{}").getInt("is_follow", 0);
        // Status 1 or 3 opens the live room with the stream_pull URL, 2 opens a replay with
        // play_hls_url, and any other status opens nothing.
        if(status == 1 || status == 3) {
            XLLiveRouteDispatcher.getInstance().room(roomId, userId, streamUrl, avatar, cover, location);
        }else if(status == 2) {
            String url = roomData.getString("play_hls_url", "");
            XLLiveRouteDispatcher.getInstance().replay(roomId, userId, url, avatar, cover, location);
        }
    }

    private void reportAction(String action) {
        // An empty wrapper makes every field below fall back to its default, so the event is still
        // reported before any room is bound.
        if(roomData == null) {
            roomData = new JsonWrapper("{}");
        }
        StatReporter.event("home_auto_pop_card")
                .put("action", action)
                .put("hostid", roomData.getString("userid", ""))
                .put("viewernum", roomData.getLong("onlinenum", 0))
                .put("roomid", roomData.getString("roomid", ""))
                .report();
    }
}

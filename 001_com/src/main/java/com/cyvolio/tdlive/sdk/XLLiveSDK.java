package com.cyvolio.tdlive.sdk;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.cyvolio.tdlive.activity.LivePlayActivity;
import com.cyvolio.tdlive.activity.MyFansClubActivity;
import com.cyvolio.tdlive.activity.RechargeActivity;
import com.cyvolio.tdlive.activity.RecommendActivity;
import com.cyvolio.tdlive.fragment.LiveListFragment;
import com.cyvolio.tdlive.modal.JsonWrapper;
import com.cyvolio.tdlive.util.BroadcastSender;

/**
 * The live SDK as the app and the live screens call it: it makes the live list, opens the live
 * screens (a user's room, the recharge centre, the fans clubs, the live page), and hands the rest
 * to the app (the main screen, downloads, sign-in).
 */
public class XLLiveSDK {

    /** The live page the app shows (the live list). */
    public static final String LIVE_PAGE_URL = "http://live.example/home/tab2";

    private static XLLiveSDK instance;

    private final Context context;
    private JsonWrapper currentRoom;
    private int speedLimit;

    private XLLiveSDK(Context context) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    public static synchronized XLLiveSDK getInstance(Context context) {
        if (instance == null) {
            instance = new XLLiveSDK(context);
        }
        return instance;
    }

    /** The live list: the rooms of the list the extras name (their "url"), with a title bar. */
    public Fragment newLiveListFragment(boolean showTitle, Bundle extras, Object listener) {
        Bundle args = extras == null ? new Bundle() : new Bundle(extras);
        args.putBoolean("titlebar", showTitle && args.getBoolean("titlebar", true));
        LiveListFragment fragment = new LiveListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void showLivePage(Context context) {
        RecommendActivity.launch(context, LIVE_PAGE_URL, "直播", Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /** The app's main screen: its launcher activity. */
    public ComponentName mainActivity() {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return launch == null ? new ComponentName(context, "") : launch.getComponent();
    }

    /** Starts the main screen when the app has none running; true when it did. */
    public boolean tryStartMainActivity(Context from) {
        if (com.cyvolio.downloadprovider.frame.MainTabActivity.isActive()) {
            return false;
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch == null) {
            return false;
        }
        from.startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return true;
    }

    /** The app's downloads run slower (KB/s, 0 for no limit) while a room plays. */
    public void limitSpeed(Context context, int kbps) {
        speedLimit = kbps;
    }

    public int getSpeedLimit() {
        return speedLimit;
    }

    public void notifyLiveRoomShow(JsonWrapper room) {
        currentRoom = room;
    }

    public JsonWrapper getCurrentRoom() {
        return currentRoom;
    }

    /** Hands a download link to the app (its browser download). */
    public void download(Context context, String url) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(context.getPackageName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(view);
        } catch (RuntimeException e) {
        }
    }

    /** Opens the room of a user who is live: the room is found by the user. */
    public void openUserLivePlayRoom(Context context, String userId, String nickname, String avatar, String from, boolean closeLiveTab, boolean fromFloat) {
        LivePlayActivity.start(context, "", userId, "", avatar, "", "0", 0, 0, from, closeLiveTab, "0");
    }

    /** A user's page: the live rooms' user centre route. */
    public void openUserCenter(Context context, String userId, String nickname, String avatar, String from) {
        com.cyvolio.tdlive.route.XLLiveRouteDispatcher.getInstance().userCenter(userId, nickname, avatar, from);
    }

    public void openFansClubList(Context context, JsonWrapper args) {
        MyFansClubActivity.start(context == null ? this.context : context);
    }

    public void guardRecharge(Activity activity, JsonWrapper args) {
        RechargeActivity.launch(activity == null ? context : activity, args == null ? "" : args.toString(), "guard");
    }

    public void chargeXunleiBean(Activity activity, JsonWrapper args) {
        RechargeActivity.launch(activity == null ? context : activity, args.toString(), "web");
    }

    public void autoLogin(Activity activity, JsonWrapper args) {
        UserManager.getInstance().checkLogin(activity, "web", new UserManager.LoginCallback() {
            @Override
            public void onLoginResult(boolean success) {
            }
        });
    }

    public void download(Activity activity, JsonWrapper args) {
        download(activity == null ? context : activity, args.getString("url", ""));
    }

    public void share(Activity activity, JsonWrapper json) {
        ShareHelper.share(activity, json.getInt("platform", 1), json.getString("image", ""), json.getString("url", ""),
                json.getString("title", ""), json.getString("text", ""), new ShareHelper.ShareCallback() {
                    @Override
                    public void onShareResult(int result, String msg) {
                    }
                });
    }

    /** Tells the other live screens that a follow changed (the page's userid and state). */
    public void notifyFollowStateChanged(JsonWrapper json) {
        Bundle bundle = new Bundle();
        bundle.putString("playerid", json.getString("userid", json.getString("playerid", "")));
        bundle.putBoolean("followed", json.getBoolean("follow", json.getBoolean("followed", false)));
        BroadcastSender.getInstance(context).send("com.cyvolio.tdlive.FOLLOW_STATE_CHANGED", bundle);
    }

    private JsonWrapper moreAction;

    /** A web page asks for its own "more" menu (the title bar's right button). */
    public void setMoreAction(View page, JsonWrapper json) {
        moreAction = json;
    }

    public boolean shouldInterceptMore() {
        return moreAction != null && moreAction.getBoolean("intercept", false);
    }

    /** A web page asks to pick a picture (request 100). */
    public void startActivityForResult(Activity activity, int requestCode, String args) {
        if (activity != null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            try {
                activity.startActivityForResult(pick, requestCode);
            } catch (RuntimeException e) {
            }
        }
    }

    /** The view a web page shows when it can't load: a line of text, tapped to retry. */
    public View newErrorView(Context context, View.OnClickListener retry) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setOnClickListener(retry);
        setErrorViewType(context, view, 1);
        return view;
    }

    /** 1: the page failed to load; 2: there is no network. */
    public void setErrorViewType(Context context, View errorView, int type) {
        if (errorView instanceof TextView) {
            ((TextView) errorView).setText(type == 2 ? "无网络连接，点击重试" : "加载失败，点击重试");
        }
    }
}

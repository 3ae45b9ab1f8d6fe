package com.cyvolio.tdlive.route;

import android.content.Context;
import android.net.Uri;

import com.cyvolio.tdlive.activity.LivePlayActivity;
import com.cyvolio.tdlive.activity.LiveReplayActivity;
import com.cyvolio.tdlive.route.util.UriBuilder;

/**
 * The live rooms' routes ("xllive://room", "xllive://replay", "xllive://userCenter"): built here
 * and handled here, by opening the room or the replay. A user centre is not part of this app, so
 * that route goes nowhere.
 */
public class XLLiveRouteDispatcher implements RouteDispatcher.Handler {

    public static final String SCHEME = "xllive";

    private static XLLiveRouteDispatcher instance;
    private Context context;

    public static synchronized XLLiveRouteDispatcher getInstance() {
        if (instance == null) {
            instance = new XLLiveRouteDispatcher();
            RouteDispatcher.getInstance().register(SCHEME, instance);
        }
        return instance;
    }

    /** The context the routes open their screens from (the application's). */
    public void init(Context context) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    public boolean room(String roomId, String userId, String streamUrl, String avatar, String cover, String from) {
        return dispatch(new UriBuilder(SCHEME, "room").addParam("roomid", roomId).addParam("userid", userId)
                .addParam("stream_pull", streamUrl).addParam("avatar", avatar).addParam("image", cover).addParam("from", from));
    }

    public boolean replay(String roomId, String userId, String url, String avatar, String cover, String from) {
        return dispatch(new UriBuilder(SCHEME, "replay").addParam("roomid", roomId).addParam("userid", userId)
                .addParam("play_hls_url", url).addParam("avatar", avatar).addParam("image", cover).addParam("from", from));
    }

    public boolean userCenter(String userId, String nickname, String avatar, String from) {
        return dispatch(new UriBuilder(SCHEME, "userCenter").addParam("userid", userId).addParam("nickname", nickname)
                .addParam("avatar", avatar).addParam("from", from));
    }

    private boolean dispatch(UriBuilder uri) {
        return RouteDispatcher.getInstance().dispatch(SCHEME, uri.toString());
    }

    @Override
    public boolean handle(Uri route) {
        if (context == null) {
            return false;
        }
        String p = route.getAuthority();
        if ("room".equals(p)) {
            LivePlayActivity.start(context, q(route, "roomid"), q(route, "userid"), q(route, "stream_pull"),
                    q(route, "avatar"), q(route, "image"), "0", 0, 0, q(route, "from"));
            return true;
        }
        if ("replay".equals(p)) {
            LiveReplayActivity.openReplay(context, q(route, "roomid"), q(route, "userid"), q(route, "play_hls_url"),
                    q(route, "avatar"), q(route, "image"), "0", 0, 0, q(route, "from"));
            return true;
        }
        return false;
    }

    private static String q(Uri uri, String name) {
        String v = uri.getQueryParameter(name);
        return v == null ? "" : v;
    }
}

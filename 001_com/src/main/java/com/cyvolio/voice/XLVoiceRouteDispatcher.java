/*
 * Turns voice feature requests into route URIs and hands them to the RouteDispatcher singleton.
 * Each public method names a path, adds its query parameters through UriBuilder and calls
 * dispatchVoiceRoute, which always passes the xlvoice scheme. No public method returns the boolean
 * that RouteDispatcher gives back. Most entry points add from=shoulei. voiceRoom takes its from
 * value from the caller, and recharge, exitVoicePlugin, avchatState, orderDetails and p2pSession
 * add no from at all.
 */
package com.cyvolio.voice;

import com.cyvolio.tdlive.route.RouteDispatcher;
import com.cyvolio.tdlive.route.util.UriBuilder;

public class XLVoiceRouteDispatcher {

    /**
     * 订单中心
     */
    public static void orderCenter() {
        String uri = buildVoiceUri("orderCenter")
                .addParam("from", "shoulei")
                .toString();
        dispatchVoiceRoute(uri);
    }

    /**
     * 订单详情
     */
    public static void orderDetails(long orderId, long userId, int userType) {
        // The user id goes under the lowercase key userid, the same key aptitudeDetail uses for
        // sellerId.
        String uri = buildVoiceUri("orderDetails")
                .addParam("orderId", orderId)
                .addParam("userid", userId)
                .addParam("userType", userType)
                .toString();
        dispatchVoiceRoute(uri);
    }

    /**
     * banner跳转
     */
    public static void bannerDispatch(int type, String title, String url) {
        // type, title and url are passed through unchanged for the receiving route to interpret.
        String uri = buildVoiceUri("bannerDispatch")
                .addParam("type", type)
                .addParam("title", title)
                .addParam("url", url)
                .addParam("from", "shoulei")
                .toString();
        dispatchVoiceRoute(uri);
    }

    /**
     * 主播资质详情
     */
    public static void aptitudeDetail(long aptitudeId, long sellerId) {
        String uri = buildVoiceUri("aptitudeDetail")
                .addParam("aptitudeId", aptitudeId)
                .addParam("userid", sellerId)
                .addParam("from", "shoulei")
                .toString();
        dispatchVoiceRoute(uri);
    }

    /**
     * 陪护列表入口
     */
    public static void aptitudeList(long aptitudeId, String title) {
        String uri = buildVoiceUri("aptitudeList")
                .addParam("aptitudeId", aptitudeId)
                .addParam("title", title)
                .addParam("from", "shoulei")
                .toString();
        dispatchVoiceRoute(uri);
    }

    /**
     * 语音房间列表
     */
    public static void voiceRoomList(int type, String title) {
        String uri = buildVoiceUri("voiceRoomList")
                .addParam("type", type)
                .addParam("from", "shoulei")
                .addParam("title", title)
                .toString();
        dispatchVoiceRoute(uri);
    }

    public static void voiceRoom(String roomId, int roomType, String from, long uid) {
        // Unlike the other entry points, the from value comes from the caller, and uid is sent as
        // recommendUid.
        String uri = buildVoiceUri("voiceRoom")
                .addParam("roomId", roomId)
                .addParam("roomType", roomType)
                .addParam("from", from)
                .addParam("recommendUid", uid)
                .toString();
        dispatchVoiceRoute(uri);
    }

    /**
     * 推荐列表
     */
    public static void recommendList(String title) {
        String uri = buildVoiceUri("recommendList")
                .addParam("title", title)
                .addParam("from", "shoulei")
                .toString();
        dispatchVoiceRoute(uri);

    }

    /**
     * 登录入口
     */
    public static void voiceLogin() {
        String uri = buildVoiceUri("login")
                .addParam("from", "shoulei")
                .toString();
        dispatchVoiceRoute(uri);
    }

    /**
     * 充值中心
     */
    public static void recharge() {
        // No query parameters are added, only the recharge path under the xlvoice scheme.
        String uri = buildVoiceUri("recharge").toString();
        dispatchVoiceRoute(uri);
    }

    /**
     * 退出语音插件
     */
    public static void exitVoicePlugin() {
        String uri = buildVoiceUri("exitVoicePlugin").toString();
        dispatchVoiceRoute(uri);
    }

    /**
     * 通知音视频通话状态
     *
     * @param isAVChatting 是否正在音视频通话
     */
    public static void avchatState(boolean isAVChatting) {
        // The boolean becomes the isAVChatting parameter; its text form is left to
        // UriBuilder.addParam.
        String uri = buildVoiceUri("avchatState")
                .addParam("isAVChatting", isAVChatting)
                .toString();
        dispatchVoiceRoute(uri);
    }

    /**
     * p2p会话页
     */
    public static void p2pSession(String userId, String nickname, long aptitudeId) {
        // This URI is built with the xlnim scheme instead of buildVoiceUri, but it still goes
        // through dispatchVoiceRoute with the xlvoice scheme argument.
        UriBuilder uri = new UriBuilder("xlnim", "p2pSession")
                .addParam("userid", userId)
                .addParam("nickname", nickname)
                .addParam("aptitudeId", aptitudeId);
        dispatchVoiceRoute(uri.toString());
    }

    /**
     * 分发
     */
    private static boolean dispatchVoiceRoute(String routeUri) {
        // Every route here leaves through this method, which returns whatever RouteDispatcher
        // reports.
        return dispatchRoute("xlvoice", routeUri);
    }

    private static boolean dispatchRoute(String scheme, String routeUri) {
        return RouteDispatcher.getInstance().dispatch(scheme, routeUri);
    }

    private static UriBuilder buildVoiceUri(String path) {
        // Shared base for every route except p2pSession: the xlvoice scheme with the given path.
        return new UriBuilder("xlvoice", path);
    }
}

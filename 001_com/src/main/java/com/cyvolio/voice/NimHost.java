/*
 * Implements the IXLNimHost callbacks that the messaging kit calls back into. init stores the
 * client and registers listeners with NimUIKit that answer token, report, user info, blacklist,
 * message check, follow and voice-room queries. Each listener sends a live-service request and
 * turns its JSON reply into a SimpleCallback result of (success, value, errCode). The other
 * methods open the user center or a voice room, publish the unread count through UserSession and a
 * broadcast, and pass events to EventTracer. registerConversationObserver and
 * notifyLetterCountChange read the client stored by init, so before init they do nothing or report
 * zero.
 */
package com.cyvolio.voice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.cyvolio.nimkit.IXLNimClient;
import com.cyvolio.nimkit.IXLNimHost;
import com.cyvolio.nimkit.api.NimUIKit;
import com.cyvolio.nimkit.api.model.SimpleCallback;
import com.cyvolio.nimkit.api.model.blacklist.IBlacklistListener;
import com.cyvolio.nimkit.api.model.room.XLVoiceRoom;
import com.cyvolio.nimkit.api.model.room.XLVoiceRoomListener;
import com.cyvolio.nimkit.api.model.session.IMessageCheckListener;
import com.cyvolio.nimkit.api.model.user.IFollowListener;
import com.cyvolio.nimkit.api.model.user.ILoginInfoProvider;
import com.cyvolio.nimkit.api.model.user.IReportListener;
import com.cyvolio.nimkit.api.model.user.XLUserInfo;
import com.cyvolio.nimkit.api.model.user.XLUserInfoListener;
import com.cyvolio.nimkit.conversation.Conversation;
import com.cyvolio.nimkit.conversation.IConversationManager;
import com.cyvolio.tdlive.modal.JsonWrapper;
import com.cyvolio.tdlive.protocol.LevelInfo;
import com.cyvolio.tdlive.protocol.XLLiveFollowRequest;
import com.cyvolio.tdlive.protocol.XLLiveGetFollowRequest;
import com.cyvolio.tdlive.protocol.XLLiveGetOtherUserInfoRequest;
import com.cyvolio.tdlive.protocol.XLLiveRequest;
import com.cyvolio.tdlive.route.XLLiveRouteDispatcher;
import com.cyvolio.tdlive.sdk.BasePlugin;
import com.cyvolio.tdlive.sdk.EventTracer;
import com.cyvolio.tdlive.sdk.PluginManager;
import com.cyvolio.tdlive.sdk.UserSession;
import com.cyvolio.tdlive.util.BroadcastSender;
import com.cyvolio.voice.message.PluginMessageActivity;
import com.cyvolio.voice.protocol.AddBlacklistRequest;
import com.cyvolio.voice.protocol.CheckBlacklistRequest;
import com.cyvolio.voice.protocol.CheckMessageRequest;
import com.cyvolio.voice.protocol.CheckVoiceRoomRequest;
import com.cyvolio.voice.protocol.GetTokenRequest;
import com.cyvolio.voice.protocol.RefreshTokenRequest;
import com.cyvolio.voice.protocol.RemoveBlacklistRequest;
import com.cyvolio.voice.protocol.ReportUserRequest;
import com.cyvolio.voice.util.UserIdCodec;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NimHost implements IXLNimHost {
    /**
     * Used for the package-name check, the message intent and both broadcast channels.
     */
    private Context mContext;
    /**
     * Null until init; the methods that use it check for null first.
     */
    private IXLNimClient mClient;
    /**
     * Kept so that the same instance can be unregistered later; null means no observer is
     * registered.
     */
    private IConversationManager.ConversationObserver mConversationObserver;

    public NimHost(Context context) {
        mContext = context;
    }

    @Override
    public void init(IXLNimClient client) {
        mClient = client;
        // The listeners are static NimUIKit hooks, so calling init again replaces them with new
        // ones bound to this host.
        initDataListener();
    }

    private void initDataListener() {
        NimUIKit.setLoginInfoProvider(new ILoginInfoProvider() {
            @Override
            public void getToken(String account, final SimpleCallback<String> getTokenCallback) {
                new GetTokenRequest(account).send(new XLLiveRequest.JsonCallBack() {
                    @Override
                    public void onResponse(int errCode, String errMsg, JsonWrapper resp) {
                        // A reply counts as success only when errCode is 0 and a body came back.
                        // On success a missing token becomes "", and on failure the token is null.
                        boolean success = errCode == 0 && resp != null;
                        JsonWrapper dataObj = success ? resp.getObject("data", "{}") : null;
                        String token = dataObj != null ? dataObj.getString("token", "") : null;
                        getTokenCallback.onResult(success, token, errCode);
                    }
                });
            }

            @Override
            public void refreshToken(String account, final SimpleCallback<String> refreshTokenCallback) {
                // Works the same way as getToken, only with a RefreshTokenRequest.
                new RefreshTokenRequest(account).send(new XLLiveRequest.JsonCallBack() {
                    @Override
                    public void onResponse(int errCode, String errMsg, JsonWrapper resp) {
                        boolean success = errCode == 0 && resp != null;
                        JsonWrapper dataObj = success ? resp.getObject("data", "{}") : null;
                        String token = dataObj != null ? dataObj.getString("token", "") : null;
                        refreshTokenCallback.onResult(success, token, errCode);
                    }
                });
            }
        });

        NimUIKit.setReportListener(new IReportListener() {
            @Override
            public void reportUser(String fromUserId, String toUserId, final SimpleCallback<Void> reportCallback) {
                new ReportUserRequest(fromUserId, toUserId).send(new XLLiveRequest.JsonCallBack() {
                    @Override
                    public void onResponse(int errCode, String errMsg, JsonWrapper resp) {
                        // Success depends only on errCode; the body is ignored and the value is
                        // always null.
                        reportCallback.onResult(errCode == 0, null, errCode);
                    }
                });
            }
        });

        NimUIKit.setXLUserInfoListener(new XLUserInfoListener() {
            @Override
            public void getUserInfo(String token, final SimpleCallback<XLUserInfo> callback) {
                new XLLiveGetOtherUserInfoRequest(token).send(new XLLiveRequest.JsonCallBack() {
                    @Override
                    public void onResponse(int errCode, String errMsg, JsonWrapper resp) {
                        boolean success = errCode == 0 && resp != null;
                        // The profile sits under data.user_info; each level falls back to an empty
                        // object "{}" when missing.
                        JsonWrapper userInfo = success ? resp.getObject("data", "{}").getObject("user_info", "{}") : null;
                        XLUserInfo info = null;
                        if (success) {
                            JsonWrapper level = userInfo.getObject("level", "{}");
                            info = new XLUserInfo();
                            info.avatar = userInfo.getString("avatar", "");
                            info.name = userInfo.getString("nickname", "");
                            // The numeric sex, 0 when absent, is turned into a name by
                            // UserSession.
                            info.sex = UserSession.getInstance().toSexName(userInfo.getInt("sex", 0));
                            // Only the icon name comes from the reply; LevelInfo builds the full
                            // icon URL from it.
                            info.levelIcon = LevelInfo.LEVEL_ICON_URL(level.getString("icon", ""));
                        }
                        // On failure info stays null.
                        callback.onResult(success, info, errCode);
                    }
                });
            }
        });

        NimUIKit.setBlacklistListener(new IBlacklistListener() {
            @Override
            public void addToBlacklist(String fromId, String toId, final SimpleCallback<Void> blockUserCallback) {
                new AddBlacklistRequest(fromId, toId).send(new XLLiveRequest.JsonCallBack() {
                    @Override
                    public void onResponse(int errCode, String errMsg, JsonWrapper resp) {
                        blockUserCallback.onResult(errCode == 0, null, errCode);
                    }
                });
                // The statistic is traced as soon as the request is sent, without waiting for the
                // reply, so it is recorded even if blocking fails.
                reportBlacklist(true, toId);
            }

            @Override
            public void removeFromBlacklist(String fromId, String toId, final SimpleCallback<Void> unblockUserCallback) {
                new RemoveBlacklistRequest(fromId, toId).send(new XLLiveRequest.JsonCallBack() {
                    @Override
                    public void onResponse(int errCode, String errMsg, JsonWrapper resp) {
                        unblockUserCallback.onResult(errCode == 0, null, errCode);
                    }
                });
                // As with blocking, the unblock statistic does not depend on the request's
                // outcome.
                reportBlacklist(false, toId);
            }

            @Override
            public void isInBlackList(String fromId, String toId, final SimpleCallback<Boolean> checkUserCallback) {
                new CheckBlacklistRequest(toId, fromId).send(new XLLiveRequest.JsonCallBack() {
                    @Override
                    public void onResponse(int errCode, String errMsg, JsonWrapper resp) {
                        boolean success = errCode == 0 && resp != null;
                        boolean result = false;
                        if (success) {
                            JsonWrapper data = resp.getObject("data", "{}");
                            if (data != null) {
                                // Only isIn == 1 means listed; a missing key, any other value or a
                                // failed request all give false.
                                result = data.getInt("isIn", 0) == 1;
                            }
                        }
                        checkUserCallback.onResult(success, result, errCode);
                    }
                });
            }
        });

        NimUIKit.setMessageCheckListener(new IMessageCheckListener() {
            @Override
            public void checkSendMessage(String token, String toUserId, final SimpleCallback<String> checkMessageCallback) {
                new CheckMessageRequest(token, toUserId).send(new XLLiveRequest.JsonCallBack() {
                    @Override
                    public void onResponse(int errCode, String errMsg, JsonWrapper resp) {
                        // This local shadows the token parameter and holds the server's "need"
                        // value, which falls back to "".
                        String token = "";
                        if (resp != null) {
                            JsonWrapper data = resp.getObject("data", "{}");
                            if (data != null) {
                                token = data.getString("need", "");
                            }
                        }
                        // Success follows errCode alone, so a successful call can still deliver ""
                        // when the body has no "need" value.
                        checkMessageCallback.onResult(errCode == 0, token, errCode);
                    }
                });
            }
        });

        NimUIKit.setFollowListener(new IFollowListener() {
            @Override
            public void isFollow(String userId, final SimpleCallback<Boolean> followCallback) {
                // ObjectCallBack hands back the parsed GetFollowResp, which is cast below; only
                // is_follow == 1 counts as followed.
                new XLLiveGetFollowRequest(userId, "").send(new XLLiveRequest.ObjectCallBack() {
                    @Override
                    public void onResponse(int errCode, String errMsg, Object resp) {
                        boolean success = errCode == 0 && resp != null;
                        boolean followed = false;
                        if (success) {
                            XLLiveGetFollowRequest.GetFollowResp getFollowResp = (XLLiveGetFollowRequest.GetFollowResp) resp;
                            followed = getFollowResp.data.is_follow == 1;
                        }
                        followCallback.onResult(success, followed, errCode);
                    }
                });
            }

            @Override
            public void setFollow(final String userId, final boolean follow, final SimpleCallback<Void> followCallback) {
                new XLLiveFollowRequest(userId, follow).send(new XLLiveRequest.JsonCallBack() {
                    @Override
                    public void onResponse(int errCode, String errMsg, JsonWrapper resp) {
                        // The kit's callback runs first; the broadcasts below only go out when the
                        // follow change succeeded.
                        followCallback.onResult(errCode == 0, null, errCode);

                        if (errCode == 0) {
                            // Two notifications carry the same playerid and followed values: an
                            // in-process local broadcast on the follow-list action, and a
                            // BroadcastSender message that also adds from = "shoulei".
                            Intent intent = new Intent("com.cyvolio.downloadprovider.intent.action.FOLLOW_LIST_CHANGE");
                            intent.putExtra("playerid", userId);
                            intent.putExtra("followed", follow);
                            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                            Bundle bundle = new Bundle();
                            bundle.putString("playerid", userId);
                            bundle.putBoolean("followed", follow);
                            bundle.putString("from", "shoulei");
                            BroadcastSender.getInstance(mContext).send("com.cyvolio.tdlive.FOLLOW_STATE_CHANGED", bundle);
                        }
                    }
                });
                // Traced right after sending, whatever the reply turns out to be.
                reportFollow(userId, follow);
            }
        });


        NimUIKit.setVoiceRoomListener(new XLVoiceRoomListener() {
            @Override
            public void isInVoiceRoom(String userId, final SimpleCallback<XLVoiceRoom> checkInVoiceRoomCallback) {
                // The id is encoded with UserIdCodec before it is sent, and the encoded value
                // replaces the parameter.
                userId = UserIdCodec.encode(userId);
                new CheckVoiceRoomRequest(userId).send(new XLLiveRequest.JsonCallBack() {
                    @Override
                    public void onResponse(int errCode, String errMsg, JsonWrapper resp) {
                        boolean success = errCode == 0 && resp != null;
                        // Being in a room needs a successful call plus data.isInroom == 1. For
                        // example, isInroom 0 gives success true with a null room.
                        boolean isInVoiceRoom = success && resp.getObject("data", "{}") != null
                                && resp.getObject("data", "{}").getInt("isInroom", 0) == 1;

                        XLVoiceRoom voiceRoom = null;
                        // A room object is built only when the user is in a room; roomId defaults
                        // to "" and roomType to 0.
                        if (isInVoiceRoom) {
                            JsonWrapper data = resp.getObject("data", "{}");
                            voiceRoom = new XLVoiceRoom();
                            voiceRoom.setRoomId(data.getString("roomId", ""));
                            voiceRoom.setRoomType(data.getInt("roomType", 0));
                        }

                        checkInVoiceRoomCallback.onResult(success, voiceRoom, errCode);
                    }
                });
            }
        });
    }

    //tip: 拉黑统计
    private void reportBlacklist(boolean isBlack, String targetUid) {
        // The event is traced as type android_caomei, event black_list_set, with action block or
        // unblock, the target id and from = private_chat in the param map.
        Map<String, String> param = new HashMap<String, String>();
        param.put("action", isBlack ? "block" : "unblock");
        param.put("to_userid", targetUid);
        param.put("from", "private_chat");
        traceEvent("android_caomei", "black_list_set", null, null, param);
    }

    //tip: 关注统计
    private void reportFollow(String targetUid, boolean isFollow) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("touserid", targetUid);
        // The event is traced as user_attention from private_chat, with action attention or
        // noattention chosen by isFollow.
        traceEvent("android_caomei", "user_attention", "private_chat", isFollow ? "attention" : "noattention", null);
    }

    @Override
    public void startUserCenter(Context context, String token, String name, String avatar, String fuid) {
        // Opens the user center through the live route dispatcher with the given token, name,
        // avatar and fuid.
        XLLiveRouteDispatcher.getInstance().userCenter(token, name, avatar, fuid);
    }

    @Override
    public void startVoiceRoom(Context context, String roomId, int roomType) {
        // Opens the voice room with the source tag "chat" and 0 as the last argument.
        XLVoiceRouteDispatcher.voiceRoom(roomId, roomType, "chat", 0);
    }

    @Override
    public String getSplashClassName() {
        // A splash activity name is returned only inside the com.cyvolio.downloadprovider package;
        // in any other package the result is "".
        String packageName = mContext.getPackageName();
        if ("com.cyvolio.downloadprovider".equals(packageName)) {
            return "com.cyvolio.downloadprovider.loading.LoadingActivity";
        }
        return "";
    }

    @Override
    public Intent getMainMessageIntent() {
        // SINGLE_TOP with CLEAR_TOP reuses a running message activity and removes the screens
        // above it. NEW_TASK is needed because mContext need not be an Activity context.
        return new Intent(mContext, PluginMessageActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /**
     * Reads the total unread count, which is 0 when there is no client or manager yet. It stores
     * the count in UserSession and broadcasts it as unread_count on the PRIVATE_LETTER_STATE
     * action.
     */
    private void notifyLetterCountChange() {
        IConversationManager manager = mClient != null ? mClient.getConversationManager() : null;
        int count = manager != null ? manager.getTotalUnreadCount() : 0;
        UserSession.getInstance().setUnreadCount(mContext, count);
        Bundle bundle = new Bundle();
        bundle.putInt("unread_count", count);
        BroadcastSender.getInstance(mContext).send("com.cyvolio.tdlive.PRIVATE_LETTER_STATE", bundle);
    }

    @Override
    public void registerConversationObserver(boolean register) {
        IConversationManager manager = mClient != null ? mClient.getConversationManager() : null;
        // Before init, or when the client has no manager, both register and unregister do nothing.
        if (manager == null) {
            return;
        }

        if (register) {
            // Repeated register(true) calls add no second observer.
            if (mConversationObserver == null) {
                // Both a change and a delete recount the total, so the published count always
                // comes from the manager, never from the event's own data.
                mConversationObserver = new IConversationManager.ConversationObserver() {
                    @Override
                    public void onConversationChanged(List<Conversation> list) {
                        notifyLetterCountChange();
                    }

                    @Override
                    public void onConversationDeleted(String id) {
                        notifyLetterCountChange();
                    }
                };
                manager.registerConversationObserver(mConversationObserver, true);
            }
        } else if (mConversationObserver != null) {
            // The field is cleared after unregistering, so a later register(true) builds and
            // registers a new observer.
            manager.registerConversationObserver(mConversationObserver, false);
            mConversationObserver = null;
        }
    }

    @Override
    public boolean isInVoiceRoom() {
        // The three room and live checks all ask the current plugin and give false when no plugin
        // is active.
        BasePlugin plugin = PluginManager.getInstance().getCurrentPlugin();
        return plugin != null && plugin.isInVoiceRoom();
    }

    @Override
    public boolean isInLiveRoom() {
        BasePlugin plugin = PluginManager.getInstance().getCurrentPlugin();
        return plugin != null && plugin.isInLiveRoom();
    }

    @Override
    public boolean isHostOnLive() {
        BasePlugin plugin = PluginManager.getInstance().getCurrentPlugin();
        return plugin != null && plugin.isHostOnLive();
    }

    @Override
    public void setTotalUnreadCount(int count) {
        // Unlike notifyLetterCountChange, this only stores the count and sends no broadcast.
        UserSession.getInstance().setUnreadCount(mContext, count);
    }

    @Override
    public void traceEvent(String type, String event, String from, String action, Map<String, String> param) {
        EventTracer.trace(type, event, from, action, param);
    }

    @Override
    public void kickOut() {
    }
}

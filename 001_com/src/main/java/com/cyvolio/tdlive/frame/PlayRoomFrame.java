package com.cyvolio.tdlive.frame;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cyvolio.tdlive.activity.MyFansClubActivity;
import com.cyvolio.tdlive.activity.PKListActivity;
import com.cyvolio.tdlive.activity.RankActivity;
import com.cyvolio.tdlive.base.ToastHelper;
import com.cyvolio.tdlive.im.ChatMessage;
import com.cyvolio.tdlive.im.IMClient;
import com.cyvolio.tdlive.im.PKBaseInfoMessage;
import com.cyvolio.tdlive.modal.JsonWrapper;
import com.cyvolio.tdlive.protocol.XLLiveFollowRequest;
import com.cyvolio.tdlive.protocol.XLLiveGetRoomInfoRequest;
import com.cyvolio.tdlive.protocol.XLLiveRequest;
import com.cyvolio.tdlive.sdk.R;
import com.cyvolio.tdlive.sdk.UserManager;
import com.cyvolio.tdlive.sdk.XLLiveSDK;
import com.cyvolio.tdlive.view.ChatBar;
import com.cyvolio.tdlive.view.ChatView;
import com.cyvolio.tdlive.view.RoomInfoView;

/**
 * A live room being watched: the host's info (RoomInfoView, from the live server's room info),
 * the room's chat (ChatView, fed by the room's message connection) and the chat bar, whose sent
 * words go to the room and come back in the chat. The host's info opens the room's rank, its fans
 * club button the fans clubs, the chat bar's gift panel the recharge centre and its link button
 * the PK list.
 */
public class PlayRoomFrame extends RoomFrame implements IMClient.Listener, RoomInfoView.RoomInfoListener,
        ChatBar.ChatBarListener, ChatView.ChatListener {

    private FrameLayout videoContainer;
    private RoomInfoView roomInfoView;
    private ChatView chatView;
    private ChatBar chatBar;
    private RoomInfoView.HostInfo host;
    private XLLiveRequest infoRequest;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.xllive_fragment_play_room, container, false);
        videoContainer = (FrameLayout) root.findViewById(R.id.video_container);
        roomInfoView = (RoomInfoView) root.findViewById(R.id.room_info);
        roomInfoView.setOnRoomInfoViewListener(this);
        chatView = (ChatView) root.findViewById(R.id.chat_view);
        chatView.setOnChatListViewListener(this);
        chatBar = (ChatBar) root.findViewById(R.id.chat_bar);
        chatBar.setOnChatBarListener(this);
        chatBar.showLianMaiEntrance(true);
        showRoom(roomInfo);
        loadRoomInfo();
        return root;
    }

    @Override
    protected FrameLayout getVideoContainer() {
        return videoContainer;
    }

    /** Asks the live server for the room (by its id, or by its host) and shows it. */
    private void loadRoomInfo() {
        infoRequest = new XLLiveGetRoomInfoRequest(roomInfo.getString("roomid", ""), roomInfo.getString("userid", ""));
        infoRequest.send(new XLLiveRequest.JsonCallBack() {
            @Override
            public void onResponse(int rc, String message, JsonWrapper answer) {
                infoRequest = null;
                if (rc != 0 || getView() == null) {
                    return;
                }
                JsonWrapper data = answer.getObject("data", "{}");
                String oldStream = roomInfo.getString("stream_pull", "");
                boolean hadRoom = roomInfo.getString("roomid", "").length() > 0;
                roomInfo.putSource((org.json.JSONObject) data.getSource());
                showRoom(roomInfo);
                if (!hadRoom && imClient != null) {
                    onBind(imClient);
                }
                String stream = roomInfo.getString("stream_pull", "");
                if (isRoomAttached() && oldStream.length() == 0 && stream.length() > 0 && callback != null) {
                    callback.onRoomMessage(PlayRoomFrame.this, 1001, stream);
                }
            }
        });
    }

    private void showRoom(JsonWrapper room) {
        if (roomInfoView == null) {
            return;
        }
        JsonWrapper user = room.getObject("userinfo", "{}");
        host = new RoomInfoView.HostInfo();
        host.userId = room.getString("userid", "");
        host.nickname = user.getString("nickname", room.getString("nickname", ""));
        host.avatarUrl = user.getString("avatar", room.getString("avatar", ""));
        host.coverUrl = room.getString("image", "");
        host.signature = user.getString("sign", "");
        roomInfoView.setHost(host);
        roomInfoView.setOnlineNum(room.getLong("onlinenum", 0));
        roomInfoView.setPopularity(room.getLong("popularity", 0));
        roomInfoView.setFollowState(room.getInt("is_follow", room.getInt("follow", 0)), false);
        roomInfoView.setFansClubState(true, room.getInt("in_fansclub", 0) == 1);
    }

    @Override
    protected void onBind(IMClient client) {
        client.addListener(this);
        String roomId = roomInfo.getString("roomid", "");
        if (roomId.length() > 0 && !roomId.equals(client.getRoomId())) {
            client.join(roomId);
        }
    }

    @Override
    protected void onAttachedChanged(boolean attached) {
        if (!attached && imClient != null) {
            imClient.removeListener(this);
            if (roomInfo.getString("roomid", "").equals(imClient.getRoomId())) {
                imClient.leave();
            }
        }
    }

    @Override
    public void onDestroyView() {
        if (infoRequest != null) {
            infoRequest.cancel();
        }
        super.onDestroyView();
    }

    /** The words the room's users said, as they come. */
    @Override
    public void onMessage(IMClient client, String type, JsonWrapper message, ChatMessage chat) {
        if (chat != null && chatView != null && roomInfo.getString("roomid", "").equals(chat.roomid)) {
            chatView.addMessage(chat);
        }
    }

    @Override
    public void onConnected(IMClient client, String roomId) {
        onImConnected();
    }

    @Override
    public void onState(IMClient client, int code, String msg) {
        onImState(code, msg);
    }

    // The host's info bar.

    @Override
    public void onPopularityClick(RoomInfoView view) {
        RankActivity.showRank(getActivity(), false, host.userId, host.nickname, host.avatarUrl,
                RankActivity.RankFragment.TYPE_ANCHOR, null);
    }

    @Override
    public void onWeekStarClick(RoomInfoView view) {
        RankActivity.showRank(getActivity(), false, "", "", "", RankActivity.RankFragment.TYPE_RICH, null);
    }

    @Override
    public void onHostClick(RoomInfoView view, RoomInfoView.HostInfo h) {
        XLLiveSDK.getInstance(getActivity()).openUserCenter(getActivity(), h.userId, h.nickname, h.avatarUrl, "liveroom");
    }

    @Override
    public void onFollowClick(final RoomInfoView view, int followState) {
        UserManager.getInstance().sendRequest(getActivity(), "liveroom", new XLLiveFollowRequest(host.userId, followState == 0),
                new UserManager.FollowCallback() {
                    @Override
                    public void onFollowChange(boolean changed, boolean isFollow, UserManager.FollowUserInfo info) {
                        if (changed) {
                            roomInfo.putInt("is_follow", isFollow ? 1 : 0);
                            view.setFollowState(isFollow ? 1 : 0, true);
                        }
                    }
                });
    }

    @Override
    public void onUserClick(RoomInfoView view, RoomInfoView.HostInfo user) {
        XLLiveSDK.getInstance(getActivity()).openUserCenter(getActivity(), user.userId, user.nickname, user.avatarUrl, "liveroom");
    }

    @Override
    public void onOfficialPlayerClick(RoomInfoView view, RoomInfoView.HostInfo h) {
    }

    @Override
    public void onMicrophoneOrderClick(RoomInfoView roomInfoView) {
    }

    @Override
    public void onOfficialPlayerFollowClick(RoomInfoView view, boolean follow) {
    }

    @Override
    public void onGuardClick(RoomInfoView view) {
    }

    @Override
    public void onFansClubClick(boolean fansClubAdded) {
        MyFansClubActivity.start(getActivity());
    }

    // The chat bar.

    @Override
    public void onSendClick(ChatBar bar, String text, boolean status) {
        if (text == null || text.trim().length() == 0 || imClient == null) {
            return;
        }
        if (!UserManager.getInstance().isLoggedIn()) {
            ToastHelper.show(getActivity(), "请先登录");
            return;
        }
        bar.clearInput();
        imClient.sendChat(text.trim(), bar.getTanmuSwitchStatus(), new XLLiveRequest.JsonCallBack() {
            @Override
            public void onResponse(int rc, String message, JsonWrapper data) {
                if (rc != 0) {
                    ToastHelper.show(getActivity(), message.length() > 0 ? message : "发送失败");
                }
            }
        });
    }

    @Override
    public void onGiftButtonClick(ChatBar bar, boolean hasGuideGift) {
        bar.showGiftScene("liveroom");
    }

    @Override
    public void onLianmaiClick(ChatBar bar) {
        PKListActivity.start(getActivity());
    }

    @Override
    public void onCloseClick(ChatBar bar) {
        if (callback != null) {
            callback.onRoomClose(this, 1, "close", null);
        }
    }

    @Override
    public void onWeekStarClick(ChatBar bar) {
        onWeekStarClick(roomInfoView);
    }

    @Override
    public void onPkGiftClick(ChatBar bar, PKBaseInfoMessage.PKGift pkGift) {
    }

    @Override
    public void onInputLayoutChanged(ChatBar bar, boolean shown, int offset) {
    }

    @Override
    public boolean onChatEditCoverClick(ChatBar bar) {
        return true;
    }

    @Override
    public void onShareClick(ChatBar bar) {
    }

    @Override
    public void onFlashClick(ChatBar bar) {
    }

    @Override
    public void onRecordClick(ChatBar bar) {
    }

    @Override
    public void onOutsideGiftClick(ChatBar bar) {
        bar.showGiftScene("liveroom");
    }

    @Override
    public void onTanmuSwitched(boolean isOn) {
    }

    @Override
    public void onInputDismissed(ChatBar bar) {
    }

    // The chat list.

    @Override
    public void onBlankClick(ChatView v) {
    }

    @Override
    public void onUserClick(ChatView v, ChatMessage msg) {
        XLLiveSDK.getInstance(getActivity()).openUserCenter(getActivity(), msg.user.userid, msg.user.nickname, "", "liveroom_chat");
    }

    @Override
    public void onPropClick(ChatView v, String type) {
    }

    @Override
    public void onMedalClick(ChatView v, String type) {
    }

    @Override
    public void onLianmaiClick(ChatView v) {
        PKListActivity.start(getActivity());
    }

    @Override
    public void onTipClick(ChatView v, ChatMessage msg) {
    }

    @Override
    public void onGuardClick(ChatView v, ChatMessage msg) {
    }

    @Override
    public void onGiftClick(ChatView v, ChatMessage msg) {
        chatBar.showGiftScene("liveroom");
    }

    @Override
    public void onShareClick(ChatView v, ChatMessage msg) {
    }

    @Override
    public void onTextClick(ChatView v, String text) {
    }

    @Override
    public void onContributeClick(ChatView v, ChatMessage msg) {
        onPopularityClick(roomInfoView);
    }

    @Override
    public void onFollowClick(ChatView v) {
        onFollowClick(roomInfoView, roomInfoView.getFollowState());
    }

    @Override
    public void onFansClubClick(ChatView v, ChatMessage msg) {
        MyFansClubActivity.start(getActivity());
    }
}

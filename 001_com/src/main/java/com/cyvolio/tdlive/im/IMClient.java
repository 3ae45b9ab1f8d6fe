package com.cyvolio.tdlive.im;

import android.os.Handler;
import android.os.Looper;

import com.cyvolio.tdlive.modal.JsonWrapper;
import com.cyvolio.tdlive.protocol.XLLiveRequest;
import com.cyvolio.tdlive.sdk.UserManager;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A room's message connection over the live server: joining a room asks the server for the
 * room's messages every second (those after the last one seen) and hands each new one to the
 * listeners; send posts a message to the room, and it comes back like any other.
 */
public class IMClient {

    public interface Listener {
        void onConnected(IMClient client, String roomId);

        /** A message of the room: "chat" ones as ChatMessage; every one as it came (JSON). */
        void onMessage(IMClient client, String type, JsonWrapper message, ChatMessage chat);

        void onState(IMClient client, int code, String msg);
    }

    public static final long POLL_INTERVAL = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<Listener>();
    private String roomId;
    private long lastId = -1;
    private boolean polling;
    private boolean connected;
    private int session;

    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            if (roomId == null) {
                return;
            }
            final String room = roomId;
            final int current = session;
            new Request("GetRoomMessages", null, "roomid", room, "after", lastId).send(new XLLiveRequest.JsonCallBack() {
                @Override
                public void onResponse(int rc, String message, JsonWrapper answer) {
                    if (current != session || !room.equals(roomId)) {
                        return;
                    }
                    if (rc == 0) {
                        JsonWrapper data = answer.getObject("data", "{}");
                        JsonWrapper list = data.getArray("list", "[]");
                        if (!connected) {
                            connected = true;
                            for (Listener l : listeners) {
                                l.onConnected(IMClient.this, room);
                            }
                        }
                        for (int i = 0; i < list.getLength(); i++) {
                            deliver(list.getObject(i));
                        }
                        if (lastId < 0) {
                            lastId = data.getLong("last", 0);
                        }
                    } else {
                        for (Listener l : listeners) {
                            l.onState(IMClient.this, rc, message);
                        }
                    }
                    if (polling && room.equals(roomId)) {
                        handler.postDelayed(poll, POLL_INTERVAL);
                    }
                }
            });
        }
    };

    public void addListener(Listener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /** Joins a room (leaving the one before); the room's recent messages come first. */
    public void join(String roomId) {
        leave();
        this.roomId = roomId;
        lastId = -1;
        connected = false;
        polling = true;
        handler.post(poll);
    }

    public void leave() {
        polling = false;
        session++;
        handler.removeCallbacks(poll);
        roomId = null;
    }

    public String getRoomId() {
        return roomId;
    }

    public boolean isConnected() {
        return connected;
    }

    /** Says something in the room as the signed-in user. */
    public void sendChat(String text, boolean tanmu, XLLiveRequest.JsonCallBack callback) {
        UserManager user = UserManager.getInstance();
        new Request("SendRoomMessage", "", "roomid", roomId, "type", tanmu ? "tanmu" : "chat", "content", text,
                "nickname", user.getNickname()).send(callback);
    }

    /** Sends a message of the room's protocol (a heartbeat, a report). */
    public void send(IMMessage message) {
        new Request("SendRoomMessage", "", "roomid", message.roomId == null ? roomId : message.roomId,
                "type", message.type, "content", message.toJson().toString()).send((XLLiveRequest.JsonCallBack) null);
    }

    void deliver(JsonWrapper json) {
        long id = json.getLong("id", 0);
        if (id > lastId) {
            lastId = id;
        }
        String type = json.getString("type", "chat");
        ChatMessage chat = null;
        if ("chat".equals(type) || "tanmu".equals(type) || "notice".equals(type)) {
            chat = new ChatMessage();
            chat.id = id;
            chat.roomid = json.getString("roomid", roomId);
            chat.flag = "notice".equals(type) ? ChatMessage.FLAG_NOTICE : ChatMessage.FLAG_CHAT;
            chat.content = json.getString("content", "");
            chat.name_color = json.getString("name_color", "");
            JsonWrapper user = json.getObject("user", "{}");
            chat.user.userid = user.getString("userid", "");
            chat.user.nickname = user.getString("nickname", "");
        }
        for (Listener l : listeners) {
            l.onMessage(this, type, json, chat);
        }
    }

    /** A request of the room's message service. */
    static class Request extends XLLiveRequest {
        private final String method;
        private final String body;
        private final Object[] params;

        Request(String method, String body, Object... params) {
            this.method = method;
            this.body = body;
            this.params = params;
        }

        @Override
        protected String onGetURL() {
            return LIVE_SERVER + "/" + method + (body == null ? "?" + query(params) : "");
        }

        @Override
        protected String onGetBody() {
            return body == null ? null : query(params);
        }
    }
}

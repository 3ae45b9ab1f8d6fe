package com.cyvolio.tdlive.activity;

import com.cyvolio.tdlive.modal.JsonWrapper;
import com.cyvolio.tdlive.protocol.XLLiveRequest;

/**
 * The room list's answer: the live rooms other than the first one join the pager (the first one
 * stays where it is).
 */
class RoomListCallback implements XLLiveRequest.JsonCallBack {
    final LivePlayActivity.RoomPagerAdapter adapter;

    RoomListCallback(LivePlayActivity.RoomPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResponse(int rc, String message, JsonWrapper data) {
        if (rc != 0 || data == null) {
            return;
        }
        JsonWrapper list = data.getObject("data", "{}").getArray("list", "[]");
        String first = adapter.rooms.isEmpty() ? "" : adapter.rooms.get(0).wrapper.getString("roomid", "");
        boolean added = false;
        for (int i = 0; i < list.getLength(); i++) {
            JsonWrapper room = list.getObject(i);
            // Replays and rooms that are not live stay out of the pager.
            if (room == null || room.getInt("status", 1) == 2 || first.equals(room.getString("roomid", ""))) {
                continue;
            }
            adapter.rooms.add(LivePlayActivity.RoomInfo.create(room));
            added = true;
        }
        if (added) {
            adapter.notifyDataSetChanged();
        }
    }
}

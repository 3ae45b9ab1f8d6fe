/*
 * Parses a voice room card from a JsonWrapper, including its list of member avatars, and exposes
 * the first three avatars through getters.
 */
package com.cyvolio.voice.home.model;

import com.cyvolio.tdlive.modal.JsonWrapper;

import java.util.ArrayList;
import java.util.List;

public class RoomItem extends AccompanyHomeItem.SubItem {

    public String roomId;
    public String roomTitle;
    public String userId;
    public String cover;
    public String defaultCover;
    public String attribute; //房间属性
    public int onlineNum;
    /**
     * Starts empty rather than null, so the avatar getters can call size() without a null check.
     */
    public List<String> headList = new ArrayList<>();

    public boolean hasEnoughHeads() {
        // True only with three or more heads, the count the three avatar getters can fill.
        return headList != null && headList.size() >= 3;
    }

    public String getAvatar1() {
        // Returns an empty string when the list is too short, so a missing index never throws.
        return headList.size() > 0 ? headList.get(0) : "";
    }

    public String getAvatar2() {
        return headList.size() > 1 ? headList.get(1) : "";
    }

    public String getAvatar3() {
        return headList.size() > 2 ? headList.get(2) : "";
    }

    public static RoomItem parse(JsonWrapper jw) {
        if (jw == null) {
            return null;
        }
        RoomItem item = new RoomItem();
        item.roomId = jw.getString("roomId", "");
        item.roomTitle = jw.getString("roomTitle", "");
        item.userId = jw.getString("userid", "");
        item.cover = jw.getString("cover", "");
        item.defaultCover = jw.getString("defaultCover", "");
        item.attribute = jw.getString("attribute", "");
        item.onlineNum = jw.getInt("onlineNum", 0);
        JsonWrapper array = jw.getArray("headList");
        if (array != null) {
            for (int i = 0; i < array.getLength(); i++) {
                // Every element is appended, with getString's empty-string fallback for unreadable
                // ones, so positions hold; a missing headList leaves the list empty.
                String head = array.getString(i, "");
                item.headList.add(head);
            }
        }
        return item;
    }
}

package com.cyvolio.tdlive.im;

import com.cyvolio.tdlive.protocol.LevelInfo;
import com.cyvolio.tdlive.protocol.UserMedal;

import java.util.ArrayList;
import java.util.List;

/**
 * A user entering the room: who, their level and medals, the props they have (their ids; a ride
 * among them, its name in propname) and how long the welcome stays (keep_type 0 to 3).
 */
public class InRoomMessage {
    public String userid;
    public String nickname;
    public LevelInfo level = new LevelInfo();
    public List<UserMedal> medal = new ArrayList<UserMedal>();
    public List<Integer> prop = new ArrayList<Integer>();
    public String propname;
    public int keep_type;

    @Override
    public String toString() {
        return "InRoomMessage{" + userid + ", " + nickname + ", prop=" + prop + ", keep=" + keep_type + "}";
    }
}

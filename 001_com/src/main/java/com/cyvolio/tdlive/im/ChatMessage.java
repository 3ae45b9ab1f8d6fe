package com.cyvolio.tdlive.im;

import com.cyvolio.tdlive.protocol.LevelInfo;
import com.cyvolio.tdlive.protocol.UserMedal;

import java.util.ArrayList;
import java.util.List;

/**
 * A message of a room's chat as the chat list shows it: its kind (flag: 0 a user's words, 1000
 * and up the room's notices, 2008-2012 and 11-16 the system's tips and shares), the text, its
 * colours and the user who sent it.
 */
public class ChatMessage {

    /** A user's own words. */
    public static final int FLAG_CHAT = 0;
    /** A notice of the room (the system's welcome, rules). */
    public static final int FLAG_NOTICE = 1000;

    /** Who sent a message: id, name, level and the medals shown before the name. */
    public static class User {
        public String userid;
        public String nickname;
        public LevelInfo level;
        public List<UserMedal> medal = new ArrayList<UserMedal>();
    }

    public long id;
    public String roomid;
    public int flag;
    public String content;
    public String color1;
    public String color2;
    public String name_color;
    public User user = new User();
    public List<UserMedal> user_cards = new ArrayList<UserMedal>();
}

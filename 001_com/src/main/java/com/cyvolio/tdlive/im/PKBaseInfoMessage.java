package com.cyvolio.tdlive.im;

/** A PK's state in a room: the gift that votes for the host in this PK. */
public class PKBaseInfoMessage {

    /** The PK gift: its id, name and picture. */
    public static class PKGift {
        public String id;
        public String name;
        public String img;
    }

    public String roomid;
    public PKGift gift;
}

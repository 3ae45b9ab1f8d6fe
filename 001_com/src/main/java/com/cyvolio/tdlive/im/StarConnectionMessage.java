package com.cyvolio.tdlive.im;

/** Two rooms connected (a co-host link or a PK): the master room and host, the slave room and host. */
public class StarConnectionMessage {

    /** A host of a connection. */
    public static class ConnectUser {
        public String userid;
        public String nickname;
        public String avatar;
        public String image_level;
        /** 1 for a host (a player), 0 for a viewer who joined. */
        public int is_player = 1;

        public boolean isPlayer() {
            return is_player == 1;
        }
    }

    /** The room this message was received in. */
    public String roomid;
    public String master_roomid;
    public String slave_roomid;
    public ConnectUser master_user = new ConnectUser();
    public ConnectUser slave_user = new ConnectUser();

    public boolean isMasterRoom() {
        return roomid != null && roomid.equals(master_roomid);
    }
}

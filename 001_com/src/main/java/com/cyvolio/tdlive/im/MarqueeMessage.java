package com.cyvolio.tdlive.im;

/** A marquee running across the rooms: who caused it and how it looks (ConfigInfo). */
public class MarqueeMessage {

    /** The marquee's look: texts, icons, picture, background colour, whether the avatar shows (0 no, 1 yes, 2 the picture instead). */
    public static class ConfigInfo {
        public String msgtxt;
        public String opttxt;
        public String speakericon;
        public String typeicon;
        public String configimg;
        public String bgcolor;
        public int avatar_enable;
    }

    public String avatar;
    public String nickname;
    public ConfigInfo config = new ConfigInfo();
}

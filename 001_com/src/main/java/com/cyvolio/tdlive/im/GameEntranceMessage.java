package com.cyvolio.tdlive.im;

import java.util.ArrayList;
import java.util.List;

/** The room's game banner: its state, pictures and three lines of coloured text. */
public class GameEntranceMessage {

    /** A piece of text and its colour. */
    public static class TextItem {
        public String content;
        public String color;

        public String getContent(String def) {
            return content == null || content.length() == 0 ? def : content;
        }

        public String getColor(String def) {
            return color == null || color.length() == 0 ? def : color;
        }
    }

    public int status;
    public String backgroud_img;
    public String default_img;
    public List<TextItem> text1 = new ArrayList<TextItem>();
    public List<TextItem> text2 = new ArrayList<TextItem>();
    public List<TextItem> text3 = new ArrayList<TextItem>();
}

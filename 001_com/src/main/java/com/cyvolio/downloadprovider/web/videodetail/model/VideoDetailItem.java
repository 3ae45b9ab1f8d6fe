package com.cyvolio.downloadprovider.web.videodetail.model;

/**
 * One row of a comment list: its kind (2 a comment, 5 the footer, 9 loading, 16 the preset
 * comments) with the data it shows and anything the row keeps besides (extra).
 */
public class VideoDetailItem {
    public int type;
    public Object data;
    public Object extra;

    public VideoDetailItem() {
    }

    public VideoDetailItem(int type) {
        this.type = type;
    }
}

package com.cyvolio.downloadprovider.homepage.choiceness.data.model;

import org.json.JSONObject;

/**
 * One entry of the home feed (the choiceness list); the adapter picks its view by its kind. The
 * server's promotions are plain entries: type 12 a video, 13 a picture, each opening its page
 * (url), with a corner label and whether a tap reports the device (reportFlag 1).
 */
public class ChoicenessItem extends ChoicenessBaseItem {
    public int type;
    public String title;
    public String imageUrl;
    public String url;
    public String cornerText;
    public int reportFlag;

    /** {type, title, image_url, url, corner_text, report_flag} */
    public static ChoicenessItem parsePromotion(JSONObject json) {
        ChoicenessItem item = new ChoicenessItem();
        item.type = json.optInt("type");
        item.title = json.optString("title");
        item.imageUrl = json.optString("image_url");
        item.url = json.optString("url");
        item.cornerText = json.optString("corner_text");
        item.reportFlag = json.optInt("report_flag");
        return item;
    }
}

/*
 * Parses a banners array into Banner objects held by a home-feed sub-item.
 */
package com.cyvolio.voice.home.model;

import com.cyvolio.tdlive.modal.JsonWrapper;

import java.util.ArrayList;
import java.util.List;

public class BannerItem extends AccompanyHomeItem.SubItem {

    public List<Banner> banners;

    public static BannerItem parse(JsonWrapper jw) {
        if (jw == null) {
            return null;
        }
        BannerItem item = new BannerItem();
        JsonWrapper banners = jw.getArray("banners");
        // banners stays null when the array is missing or empty; getBannerSize then reports 0
        // instead of throwing.
        if (banners != null && banners.getLength() > 0) {
            ArrayList<Banner> items = new ArrayList<>();
            for (int i = 0; i < banners.getLength(); i++) {
                JsonWrapper banner = banners.getObject(i);
                Banner ban = Banner.parse(banner);
                // Entries that come back null are skipped, so list positions can differ from the
                // JSON indexes.
                if (ban != null) {
                    items.add(ban);
                }
            }
            item.banners = items;
        }
        return item;
    }

    public int getBannerSize() {
        return banners == null ? 0 : banners.size();
    }

    public static class Banner {

        public int id;
        public int type;
        public String data;
        public String title;
        public String image;

        /**
         * Missing keys fall back to -1 for the numbers and to empty strings for the text fields;
         * data is kept as raw text.
         */
        public static Banner parse(JsonWrapper jw) {
            if (jw == null) {
                return null;
            }
            Banner banner = new Banner();
            banner.id = jw.getInt("id", -1);
            banner.type = jw.getInt("type", -1);
            banner.data = jw.getString("data", "");
            banner.title = jw.getString("title", "");
            banner.image = jw.getString("image", "");
            return banner;
        }
    }
}

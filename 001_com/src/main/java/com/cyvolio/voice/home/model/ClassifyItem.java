/*
 * Parses an aptitudes array into Aptitude entries held by a home-feed sub-item, using the same
 * skip-null loop as BannerItem.
 */
package com.cyvolio.voice.home.model;

import com.cyvolio.tdlive.modal.JsonWrapper;

import java.util.ArrayList;
import java.util.List;

public class ClassifyItem extends AccompanyHomeItem.SubItem {

    public List<Aptitude> aptitudes;

    public static ClassifyItem parse(JsonWrapper jw) {
        if (jw == null) {
            return null;
        }
        ClassifyItem item = new ClassifyItem();
        JsonWrapper array = jw.getArray("aptitudes");
        // aptitudes stays null for a missing or empty array, so callers must check for null before
        // iterating.
        if (array != null && array.getLength() > 0) {
            List<Aptitude> aptitudes = new ArrayList<>();
            for (int i = 0; i < array.getLength(); i++) {
                JsonWrapper object = array.getObject(i);
                Aptitude aptitude = Aptitude.parse(object);
                // Null results are dropped, so the list can be shorter than the JSON array.
                if (aptitude != null) {
                    aptitudes.add(aptitude);
                }
            }
            item.aptitudes = aptitudes;
        }
        return item;
    }

    public static class Aptitude {

        public long id;
        public String name;
        public String icon;
        public int status;
        public String unit;
        public int sort;

        public static Aptitude parse(JsonWrapper jw) {
            if (jw == null) {
                return null;
            }
            Aptitude aptitude = new Aptitude();
            // id defaults to 0 here, while the seller models default their id to -1.
            aptitude.id = jw.getLong("id", 0);
            aptitude.name = jw.getString("name", "");
            // The icon is read from the pwxqIcon key, not from a key named icon.
            aptitude.icon = jw.getString("pwxqIcon", "");
            aptitude.status = jw.getInt("status", 0);
            aptitude.sort = jw.getInt("sort", 0);
            aptitude.unit = jw.getString("unit", "");
            return aptitude;
        }
    }
}

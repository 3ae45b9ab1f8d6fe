/*
 * Model of one home-feed entry read from a JsonWrapper, with a SubItem slot for the typed payload
 * shown under it. parse reads a general entry and derives category from type. parseType100 and
 * parseType101 build entries with a fixed type and the caller's category and source. The static
 * getters read single keys and fall back to 0 or empty when the wrapper is null, so callers can
 * inspect raw JSON before choosing a parser.
 */
package com.cyvolio.voice.home.model;

import com.cyvolio.tdlive.modal.JsonWrapper;
import com.cyvolio.voice.util.UserIdCodec;

public class AccompanyHomeItem {

    public int type;
    public String name;
    public int status;
    public int source;
    public String uuid;
    public int number;
    public String subtitle;
    public SubItem subItem;
    public int os;
    public int sort;
    /**
     * Stays -1 unless parse sees type 3, 5 or 6, or a type-100/101 parser sets it.
     */
    public int category = -1;
    public int rank = -1;

    public int getUuidInt() {
        return UserIdCodec.toInt(uuid, -1);
    }

    public Long getUuidLong() {
        return UserIdCodec.toLong(uuid, 0L);
    }

    @SuppressWarnings("unchecked")
    public <T extends SubItem> T getSubItem() {
        try {
            if (subItem != null) {
                return (T) subItem;
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static AccompanyHomeItem parse(JsonWrapper jw) {
        if (jw == null) {
            return null;
        }
        AccompanyHomeItem item = new AccompanyHomeItem();
        item.name = jw.getString("name", "");
        item.number = jw.getInt("num", 0);
        item.status = jw.getInt("status", 0);
        item.type = jw.getInt("type", -1);
        item.uuid = jw.getString("uuid", "");
        item.os = jw.getInt("os", 1);
        item.sort = jw.getInt("sort", -1);
        // Category mapping: type 3 gives 1 when the uuid decodes to 1 and 0 otherwise, type 5
        // gives 2, type 6 gives 3, and any other type keeps -1.
        if (item.type == 3) {
            item.category = item.getUuidInt() == 1 ? 1 : 0;
        } else if (item.type == 5) {
            item.category = 2;
        } else if (item.type == 6) {
            item.category = 3;
        }
        return item;
    }

    /**
     * 解析类型为100的数据
     */
    public static AccompanyHomeItem parseType100(JsonWrapper jw, int category, int source) {
        AccompanyHomeItem item = parseWithType(jw, 100, source);
        if (item != null) {
            item.category = category;
        }
        return item;
    }

    /**
     * 解析类型为101的数据
     */
    public static AccompanyHomeItem parseType101(JsonWrapper jw, int category, int source) {
        AccompanyHomeItem item = parseWithType(jw, 101, source);
        if (item != null) {
            item.category = category;
        }
        return item;
    }

    /**
     * Reads only name, num and uuid; status, os and sort keep their field default of 0 and rank
     * stays -1.
     */
    private static AccompanyHomeItem parseWithType(JsonWrapper jw, int type, int source) {
        if (jw == null) {
            return null;
        }
        AccompanyHomeItem item = new AccompanyHomeItem();
        item.name = jw.getString("name", "");
        item.number = jw.getInt("num", 0);
        item.uuid = jw.getString("uuid", "");
        item.type = type;
        item.source = source;
        return item;

    }

    public static int getType(JsonWrapper jw) {
        if (jw == null) {
            return 0;
        }
        return jw.getInt("type", 0);
    }

    public static int getStatus(JsonWrapper jw) {
        if (jw == null) {
            return 0;
        }
        return jw.getInt("status", 0);
    }

    public static int parseUuidInt(JsonWrapper jw) {
        String id = getUuid(jw);
        // Passes -1 as the fallback to UserIdCodec, matching getUuidInt.
        return UserIdCodec.toInt(id, -1);
    }

    private static String getUuid(JsonWrapper jw) {
        if (jw == null) {
            return "";
        }
        return jw.getString("uuid", "");
    }

    public static class SubItem extends Entity {

        public int index;

        public static int getTotal(JsonWrapper jw) {
            if (jw == null) {
                return 0;
            }
            return jw.getInt("total", 0);
        }

        /**
         * A null item is ignored instead of throwing.
         */
        public static void setIndex(SubItem item, int index) {
            if (item == null) {
                return;
            }
            item.index = index;
        }

    }
}

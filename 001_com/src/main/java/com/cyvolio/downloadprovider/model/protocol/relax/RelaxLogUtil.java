package com.cyvolio.downloadprovider.model.protocol.relax;

import java.util.List;

/** Log text of the relax feed: the ids of a list of items. */
public class RelaxLogUtil {
    public static String idStr(List<FunInfo> list) {
        if (list == null) {
            return "null";
        }
        StringBuilder ids = new StringBuilder("[");
        for (FunInfo info : list) {
            ids.append(ids.length() > 1 ? "," : "").append(info.mId);
        }
        return ids.append("]").toString();
    }
}

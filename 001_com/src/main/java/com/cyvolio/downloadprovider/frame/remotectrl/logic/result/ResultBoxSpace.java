/*
 * Result of a storage-space query: it holds sizes keyed by path prefix and resolves a file path to
 * its entry by a case-insensitive prefix match.
 */
package com.cyvolio.downloadprovider.frame.remotectrl.logic.result;

import android.text.TextUtils;

import java.util.Map;

public class ResultBoxSpace extends Result {
    /**
     * Sentinel returned when no size is known for the given path.
     */
    public static final int NA_SIZE = -1;
    public Map<String, Long> mSpaceMap = null;

    /**
     * 通过文件路径，获取对应设备的剩余空间<BR>
     * 
     * <例如> 路径(Boxf),获取的是： Boxf:容量  /  可用容量  ,
     * Boxg:容量  /  可用容量
     * 
     * @param path
     * @return 返回可用容量，如果没有此数据，返回 ResultBoxSpace.NA_SIZE
     */
    public long getStorageByPath(String path) {
        long result = NA_SIZE;
        if (TextUtils.isEmpty(path) || mSpaceMap == null) {
            return result;
        }

        // The first key in the map's iteration order that prefixes the path wins, so overlapping
        // keys depend on that order; e.g. path "boxf/movies" with key "Boxf" returns that key's
        // value.
        for (String space : mSpaceMap.keySet()) {
            if (path.toLowerCase().startsWith(space.toLowerCase())) {
                result = mSpaceMap.get(space);
                break;
            }
        }

        return result;
    }
}

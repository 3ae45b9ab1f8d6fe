/*
 * Keeps a process-wide in-memory copy of the domain entries. getInstance creates the single
 * instance and the shared list on first use.
 */
package com.cyvolio.downloadprovider.web;

import com.cyvolio.downloadprovider.commonutil.ListUtil;

import java.util.ArrayList;
import java.util.List;

public class BrowserUrlCollectHelper {
    private static BrowserUrlCollectHelper instance;
    private static List<DomainEntry> browserCollectList;
    
    public static BrowserUrlCollectHelper getInstance() {
        if (instance == null) {
            instance = new BrowserUrlCollectHelper();
        }
        if (browserCollectList == null) {
            browserCollectList = new ArrayList<DomainEntry>();
        }
        
        return instance;
    }

    public List<DomainEntry> getBrowserCollectList() {
        return browserCollectList;
    }

    /**
     * Clears the list first, so a null or empty argument empties the cache. The same list object
     * is refilled, so references already obtained from getBrowserCollectList see the new contents.
     */
    public void saveBrowserCollectListJsonToMemoryCache(List<DomainEntry> list) {
        browserCollectList.clear();
        if (!ListUtil.isEmpty(list)) {
            browserCollectList.addAll(list);
        } 
    }
}

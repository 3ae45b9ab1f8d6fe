package com.cyvolio.downloadprovider.homepage.cache.data;

import java.util.HashMap;
import java.util.Map;

/** The home page's cached answers by card key; an entry that is dropped is asked for again. */
public class HomepageCache {
    public static Map<String, Object> cacheMap = new HashMap<String, Object>();
}

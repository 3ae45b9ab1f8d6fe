/*
 * Groups the hot books and their keyword tags; either list may be null.
 */
package com.cyvolio.downloadprovider.homepage.info;

import java.util.List;

public class HomeNovelInfo {
    public List<HotNovelInfo> hotNovel;
    public List<HotNovelWordInfo> hotNovelKeyword;
}

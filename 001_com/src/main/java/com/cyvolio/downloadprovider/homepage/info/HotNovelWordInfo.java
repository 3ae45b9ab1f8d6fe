/*
 * Keyword tag for the book section; it shows showName, which the parser reads from the JSON key
 * show.
 */
package com.cyvolio.downloadprovider.homepage.info;

import com.cyvolio.downloadprovider.homepage.view.TagGroup.HotTagData;

public class HotNovelWordInfo implements HotTagData {
    public String key;
    public String showName;
    public String url;

    @Override // com.cyvolio.downloadprovider.homepage.view.TagGroup.HotTagData
    public String getTagText() {
        return this.showName;
    }
}

/*
 * Keyword tag for the movie section, carrying its sort and filter choices; the tag shows display.
 */
package com.cyvolio.downloadprovider.homepage.info;

import com.cyvolio.downloadprovider.homepage.view.TagGroup.HotTagData;

public class HotMovieWordInfo implements HotTagData {
    public String display;
    public HotMovieWordFilterInfo filterCategory;
    /**
     * filterTwo and filterThree stay null when the response omits filter2 or filter3.
     */
    public HotMovieWordFilterInfo filterThree;
    public HotMovieWordFilterInfo filterTwo;
    public HotMovieWordFilterInfo sort;

    @Override // com.cyvolio.downloadprovider.homepage.view.TagGroup.HotTagData
    public String getTagText() {
        return this.display;
    }
}

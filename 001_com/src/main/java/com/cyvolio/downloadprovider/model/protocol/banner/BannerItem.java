package com.cyvolio.downloadprovider.model.protocol.banner;

/**
 * One picture of the home banner: its title, the kind of file it shows (fileType), its picture,
 * and what opening it searches (keyword, the resource type typeId, its 1-based index; -1 unknown).
 */
public class BannerItem {
    public String title;
    public String fileType;
    public String imageUrl;
    public String keyword;
    public int typeId = -1;
    public int index = -1;
    /** Where the picture stands among the others (smaller first). */
    public int order;
}

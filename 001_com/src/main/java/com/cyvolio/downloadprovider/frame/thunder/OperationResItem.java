/*
 * Public-field record for one entry of an operation-resource list: link, image, titles, up to
 * three descriptions and play data. It also declares int code groups prefixed CAT_, COLLECT_ and
 * MODE_.
 */
package com.cyvolio.downloadprovider.frame.thunder;

public class OperationResItem {
    /**
     * An unassigned int field defaults to 0, which matches CAT_MOVIE, COLLECT_MAN or MODE_NONE
     * rather than CAT_NONE.
     */
    public static final int CAT_NONE = -1;
    public static final int CAT_MOVIE = 0;
    public static final int CAT_TV = 1;
    public static final int CAT_COMIC = 2;
    public static final int CAT_FUN = 3;
    
    public static final int COLLECT_MAN = 0;
    public static final int COLLECT_ROBOOT = 1;
    
    public static final int MODE_NONE = 0;
    public static final int MODE_XLCLOUD = 1;
    public static final int MODE_NORMAL = 2;
    
	public String url;
	public String img;
	public String bigtitle;
	public String smalltitle;
	public int restype;
	public String descri;
	public String descri2;
	public String descri3;
	public boolean isTopPic;
	public int mCatogory;
	public int mCollector;
	public int playMode;
	public String playId;
	public String playTag;
	public String playUrl;
}

package com.cyvolio.thundersniffer.sniff;

import com.cyvolio.thundersniffer.sniff.misc.ResourceOperationMonitor;

import java.util.ArrayList;

/**
 * For Resource Group
 */
public class SniffingResourceGroup
{
    /** Sniffing origin **/
    public SniffingOrigin origin;
    /** Real source url **/
    public String realUrl = "";

    /** page Title **/
    public String title = "";
    /** Source Url **/
    public String originalUrl = "";
    /** Pagetype **/
    public int pageType;

    /** Resource Count **/
    public int count = 0;

    /** AntiSniff Page **/
    public boolean antiSniff = false;

    /** SniffingResources **/
    public ArrayList<SniffingResource> resources = null;

    /** Sniffing Type **/
    public int sniffingType = 0;

    /** Group isHot **/
    public boolean isHot = false;

    /** Group HotScore **/
    public float hotScore;

    /** userData **/
    public Object userData = null;

    /**
     * 搜索词与页面匹配程度
     */
    public int matchScore = MATCHSCORE_LOW;

    /**
     * These scores are public and not final, so any code can change the thresholds at runtime.
     */
    public static int MATCHSCORE_HOT = 200;
    public static int MATCHSCORE_NORMAL = 100;
    public static int MATCHSCORE_LOW = 60;

    /**
     * Sniffing Type
     */
    public static final int SNIFFINGTYPE_REALSNIFFING = 0;
    
    /** From Server Sniffing Cache **/
    public static final int SNIFFINGTYPE_SERVERCACHE = 1;
    
    /**
     * Manual Recommend
     **/
    public static final int SNIFFINGTYPE_MANUALRECOMMEND = 2;

    /**
     * Page Type
     */
    public static final int PAGETYPE_NONE = -1;
    /** Details Page **/
    public static final int PAGETYPE_DETAIL = 0;

    /** Baidu Page **/
    public static final int PAGETYPE_BAIDU = 1;

    /** Resource Operation Monitor **/
    protected ResourceOperationMonitor mResourceOperationMonitor;

    /**
     * Constructors
     */
    public SniffingResourceGroup()
    {

    }

    /**
     * A PAGETYPE_NONE (-1) page matches neither this check nor the detail-page check, but the
     * field defaults to 0, which is PAGETYPE_DETAIL.
     */
    public boolean isSniffingFromBaiduPage()
    {
        return pageType == SniffingResourceGroup.PAGETYPE_BAIDU;
    }

    public boolean isSniffingFromDetailPage()
    {
        return pageType == SniffingResourceGroup.PAGETYPE_DETAIL;
    }

    public boolean isAntiSniff()
    {
        return antiSniff;
    }

    /**
     * get Resource Operation Monitor
     */
    public ResourceOperationMonitor getResourceOperationMonitor()
    {
        return mResourceOperationMonitor;
    }

    /**
     * Set Operation Monitor
     */
    public void setResourceOperationMonitor(ResourceOperationMonitor monitor)
    {
        mResourceOperationMonitor = monitor;
    }
}

/*
 * Describes one sniffed resource: its name, download and source URLs, size, identifiers, format, a
 * vod-play state and a resource type. Plain getters read some of these fields.
 */
package com.cyvolio.thundersniffer.sniff;

/**
 * Resource Info
 */
public class SniffingResource
{
    /** ResourceName **/
    public String resourceName = "";
    /** CanDownload **/
    public boolean canDownload = true;

    /** Manual flag **/
    public boolean isManual = false;
    /** DownloadUrl **/
    public String downloadUrl = "";

    /** Source Url **/
    public String sourceUrl = "";
    /** Resource is vodplay **/
    public int vodplay = VODPLAY_UNKNOWN;

    /** File size **/
    public long fileSize = 0;

    // gcid
    public String fileGcid;
    // cid
    public String fileCid;

    // file hash
    public String hash;

    // decoded task url
    public String decodeUrl;

    // Resource Format
    public String format;

    /** User Data **/
    public Object userData = null;

    /** Resource Type **/
    public int resourceType = RESOURCE_TYPE_UNKNOWN;

    /** Constants **/
    public static final int VODPLAY_AVAILABLE = 0;

    /**
     * Default for vodplay, so canVodPlay stays false until the field is set to VODPLAY_AVAILABLE.
     */
    public static final int VODPLAY_UNKNOWN = -1;

    /**
     * Default resourceType; the values below distinguish P2SP, eMule and BT resources.
     */
    public static final int RESOURCE_TYPE_UNKNOWN = 0;

    public static final int RESOURCE_TYPE_P2SP = 1;

    public static final int RESOURCE_TYPE_EMULE = 2;

    public static final int RESOURCE_TYPE_BT = 3;

    /**
     * Constructors
     */
    public SniffingResource()
    {

    }

    public boolean canVodPlay()
    {
        return vodplay == VODPLAY_AVAILABLE;
    }

    public long getFileSize()
    {
        return fileSize;
    }

    public String getFileGcid()
    {
        return fileGcid;
    }

    public String getFileInfoHash()
    {
        return fileGcid;
    }

    public String getFileCid()
    {
        return fileCid;
    }
}

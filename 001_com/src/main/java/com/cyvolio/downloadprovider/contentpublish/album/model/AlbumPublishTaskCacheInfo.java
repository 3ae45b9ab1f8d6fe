package com.cyvolio.downloadprovider.contentpublish.album.model;

/**
 * One album publish task kept in the greenDAO table ALBUM_PUBLISH_TASK: the row id, the task's
 * local and server ids, when it was made, whose it is, its status, the album text, the image
 * file paths and where it was started from.
 */
public class AlbumPublishTaskCacheInfo {
    public Long id;
    public long localId;
    public int serverId;
    public long createdTimestamp;
    public long userId;
    public int status;
    public String albumDesc;
    public String imageFilePaths;
    public String origin;

    public AlbumPublishTaskCacheInfo(Long id, long localId, int serverId, long createdTimestamp, long userId,
            int status, String albumDesc, String imageFilePaths, String origin) {
        this.id = id;
        this.localId = localId;
        this.serverId = serverId;
        this.createdTimestamp = createdTimestamp;
        this.userId = userId;
        this.status = status;
        this.albumDesc = albumDesc;
        this.imageFilePaths = imageFilePaths;
        this.origin = origin;
    }
}

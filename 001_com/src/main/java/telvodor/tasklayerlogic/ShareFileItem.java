/*
 * A ShareHistoryItem with an added old-item flag. It is built empty, as a field copy of a stored
 * item, or from an incoming receive request.
 */
package telvodor.tasklayerlogic;

import telvodor.sharehistorystorage.ShareHistoryItem;

public class ShareFileItem extends ShareHistoryItem {
    private boolean mIsOldItem = false;

    public ShareFileItem() {
    }

    /**
     * Copies all twelve stored fields; mIsOldItem stays false.
     */
    public ShareFileItem(ShareHistoryItem obj) {
        shareFileId = obj.shareFileId;
        remoteStationId = obj.remoteStationId;
        userName = obj.userName;
        fileUri = obj.fileUri;
        completedBytes = obj.completedBytes;
        totalBytes = obj.totalBytes;
        isRecvFile = obj.isRecvFile;
        shareFileTime = obj.shareFileTime;
        lastModifiedTime = obj.lastModifiedTime;
        fileType = obj.fileType;
        senderFileName = obj.senderFileName;
        fileDescription = obj.fileDescription;
    }

    /**
     * Starts a fresh receive: no file uri yet, zero bytes done and both times set to now. The
     * size, ids, type, name and description come from the request.
     */
    public ShareFileItem(RecvFileItem other) {
        shareFileId = other.shareFileId();
        remoteStationId = other.stationId();
        userName = other.userName();
        fileUri = null;
        completedBytes = 0;
        totalBytes = other.fileSize();
        isRecvFile = true;
        shareFileTime = System.currentTimeMillis();
        lastModifiedTime = shareFileTime;
        fileType = other.fileType();
        senderFileName = other.senderFileName();
        fileDescription = other.fileDescription();
    }

    /**
     * Tests exact equality, so an item with 0 of 0 bytes counts as finished.
     */
    public final boolean isShareFinished() {
        return this.completedBytes == this.totalBytes;
    }

    /**
     * Any progress marks the item old even without setOldItem: with 4096 completed bytes this
     * returns true while the flag is still false.
     */
    public boolean isOldItem() {
        return mIsOldItem || this.completedBytes != 0;
    }

    public void setOldItem(boolean isItOld) {
        mIsOldItem = isItOld;
    }

    @Override
    public String toString() {
        return super.toString() + "\n[" + "mIsOldItem]" + mIsOldItem;
    }
}

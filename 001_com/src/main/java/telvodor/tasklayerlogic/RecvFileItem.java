/*
 * Wraps one ShareFileItem that describes an incoming file, together with the handler used to
 * accept or refuse it. Read-only accessors expose the wrapped item's fields. The nested interfaces
 * define how the receiver accepts the file, tracks progress and learns the outcome.
 */
package telvodor.tasklayerlogic;

import telvodor.sharehistorystorage.ShareHistoryItem;

public class RecvFileItem {
    /**
     * Created by the constructor and replaced by either setItem overload.
     */
    private ShareFileItem innerItem = null;
    private IAcceptRecvFileHandler mHandler = null;

    /**
     * Starts as a received item with no bytes done, shareFileTime set to the current time in
     * milliseconds, and lastModifiedTime equal to it.
     */
    public RecvFileItem() {
        innerItem = new ShareFileItem();
        innerItem.isRecvFile = true;
        innerItem.completedBytes = 0;
        innerItem.shareFileTime = System.currentTimeMillis();
        innerItem.lastModifiedTime = innerItem.shareFileTime;
    }

    /**
     * Returns the wrapped object itself, so changes made through the returned item show in this
     * wrapper's accessors.
     */
    public ShareHistoryItem getItem() {
        return innerItem;
    }

    /**
     * Copies the fields into a new ShareFileItem, so later changes to item do not reach this
     * wrapper, and the copy's old flag starts false. The ShareFileItem overload below keeps the
     * reference instead; an argument whose declared type is ShareFileItem picks that overload.
     */
    public void setItem(ShareHistoryItem item) {
        innerItem = new ShareFileItem(item);
    }

    public void setItem(ShareFileItem item) {
        innerItem = item;
    }

    public IAcceptRecvFileHandler getHandler() {
        return mHandler;
    }

    public void setHandler(IAcceptRecvFileHandler h) {
        mHandler = h;
    }

    public final void reset() {
        innerItem.reset();
    }

    public final String shareFileId() {
        return innerItem.shareFileId;
    }

    public final String stationId() {
        return innerItem.remoteStationId;
    }

    public final String userName() {
        return innerItem.userName;
    }

    // returns the item's file uri
    public final String fileName() {
        return innerItem.fileUri;
    }

    /**
     * Returns the same value as totalBytes().
     */
    public final long fileSize() {
        return innerItem.totalBytes;
    }

    public final long completedBytes() {
        return innerItem.completedBytes;
    }

    public final long totalBytes() {
        return innerItem.totalBytes;
    }

    public final String senderFileName() {
        return innerItem.senderFileName;
    }

    public final String fileType() {
        return innerItem.fileType;
    }

    public final String fileDescription() {
        return innerItem.fileDescription;
    }

    @Override
    public String toString() {
        return super.toString() + "[" +
                ("shareFileId:" + shareFileId() + " ") +
                ("stationId:" + stationId() + " ") +
                ("userName:" + userName() + " ") +
                ("fileName:" + fileName() + " ") +
                ("fileSize:" + fileSize() + " ") +
                ("fileType:" + fileType() + " ") +
                ("senderFileName:" + senderFileName() + " ") +
                ("fileDescription:" + fileDescription()) +
                "]";
    }

    /**
     * Given to the receiver, which answers the request with acceptRecvFile and attaches the
     * listener that gets progress and the result.
     */
    public static interface IAcceptRecvFileHandler {

        void acceptRecvFile(boolean bAccept);

        void setRecvFileListener(IRecvFileListener l);

        IRecvFileListener getRecvFileListener();

        int getVerifyTimeout();
    }

    /**
     * These result codes mirror IShareFileListener's send codes, except that 9 means a write
     * failure.
     */
    public static interface IRecvFileListener {
        public final static int RECV_FILE_RESULT_UNDEFINE = -1;
        public final static int RECV_FILE_RESULT_SUCCESS = 0;
        public final static int RECV_FILE_RESULT_ERROR_PARAMETERS_INVALID = 1;
        public final static int RECV_FILE_RESULT_ERROR_NOT_IN_GROUP = 2;
        public final static int RECV_FILE_RESULT_ERROR_CANCELED = 3;
        public final static int RECV_FILE_RESULT_ERROR_NET_EXCEPTION = 4;
        public final static int RECV_FILE_RESULT_ERROR_TIMEOUT = 5;
        public final static int RECV_FILE_RESULT_REMOTE_FINISHED = 6;
        public final static int RECV_FILE_RESULT_REMOTE_PAUSED = 7;
        public final static int RECV_FILE_RESULT_ERROR_CHANNEL_DISCONNECTED = 8;
        public final static int RECV_FILE_RESULT_WRITE_FILE_ERROR = 9;
        public final static int RECV_FILE_RESULT_ERROR_INVALID_DATA = 10;
        public final static int RECV_FILE_RESULT_RECEIVING = 11;

        void onRecvFileProgress(long completeBytes, long totalBytes);

        void onRecvFileResult(int result);
    }
}

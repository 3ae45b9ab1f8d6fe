/*
 * Declares the task layer's public contract: set-up with a user identity and listener, sharing and
 * pausing files, editing and querying stored share history, and starting or stopping file transfer
 * over an adhoc network channel. The history and share calls report through the nested listener
 * interfaces, and each listener's int constants name the result codes of its callbacks.
 * IShareTaskListener also receives incoming send requests as RecvFileItem objects, which carry the
 * handler used to answer them.
 */
package telvodor.tasklayerlogic;

import android.content.Context;
import android.net.Uri;

import java.util.List;

import telvodor.sharehistorystorage.ShareHistoryItem;
import telvodor.wirelessadhocnetwork.IAdhocNetworkChannelInterface;

public interface IShareTaskLayerInterface {
    /**
     * Reports the outcome of update and remove calls as one int code, where 0 is success and -1 is
     * the undefined value.
     */
    public static interface IOperateShareHistoryListener {
        public static final int OPERATE_SHARE_HISTORY_RESULT_UNDEFINE = -1;
        public static final int OPERATE_SHARE_HISTORY_RESULT_SUCCESS = 0;
        public static final int OPERATE_SHARE_HISTORY_RESULT_SQL_ERROR = 1;
        public static final int OPERATE_SHARE_HISTORY_RESULT_EXEC_FAILED = 2;

        void onOperateResult(int result);
    }

    /**
     * A query delivers its matching rows to onQureyResult, or delivers one of these codes to
     * onQureyFailed.
     */
    public static interface IQueryShareHistoryListener {
        public static final int QUERY_SHARE_HISTORY_RESULT_UNDEFINE = -1;
        public static final int QUERY_SHARE_HISTORY_RESULT_SUCCESS = 0;
        public static final int QUERY_SHARE_HISTORY_RESULT_PARAMETERS_INVALID = 1;
        public static final int QUERY_SHARE_HISTORY_RESULT_SQL_ERROR = 2;
        public static final int QUERY_SHARE_HISTORY_RESULT_FAILED = 3;

        void onQureyResult(List<ShareHistoryItem> items);

        void onQureyFailed(int result);
    }

    /**
     * The answer to pauseShareFile. SHARE_NOT_EXIST separates an unknown shareFileId from other
     * failures.
     */
    public static interface IPauseShareFileListener {
        public static final int PAUSE_SEND_FILE_RESULT_UNDEFINE = -1;
        public static final int PAUSE_SEND_FILE_RESULT_SUCCESS = 0;
        public static final int PAUSE_SEND_FILE_RESULT_FAILED = 1;
        public static final int PAUSE_SEND_FILE_RESULT_SHARE_NOT_EXIST = 2;

        void onPauseSendFileResult(int result);
    }

    /**
     * Codes 0 to 11 line up with RecvFileItem.IRecvFileListener's receive codes except 9, which is
     * a read failure here and a write failure there. Progress arrives separately as completed and
     * total byte counts.
     */
    public static interface IShareFileListener {
        public static final int SEND_FILE_RESULT_UNDEFINE = -1;
        public static final int SEND_FILE_RESULT_SUCCESS = 0;
        public static final int SEND_FILE_RESULT_ERROR_PARAMETERS_INVALID = 1;
        public static final int SEND_FILE_RESULT_ERROR_NOT_IN_GROUP = 2;
        public static final int SEND_FILE_RESULT_ERROR_CANCELED = 3;
        public static final int SEND_FILE_RESULT_ERROR_NET_EXCEPTION = 4;
        public static final int SEND_FILE_RESULT_ERROR_TIMEOUT = 5;
        public static final int SEND_FILE_RESULT_REMOTE_FINISHED = 6;
        public static final int SEND_FILE_RESULT_REMOTE_PAUSED = 7;
        public static final int SEND_FILE_RESULT_ERROR_CHANNEL_DISCONNECTED = 8;
        public static final int SEND_FILE_RESULT_ERROR_READ_FILE_NULL = 9;
        public static final int SEND_FILE_RESULT_ERROR_INVALID_DATA = 10;
        public static final int SEND_FILE_RESULT_SENDING = 11;

        void onSendFileResult(int result);

        void onSendFileProgress(long completeBytes, long totalBytes);
    }

    /**
     * Status codes fall in bands: 0 to 5 for set-up, 10 for uninit, the 20s for general errors, 30
     * and the 40s for channel and protocol errors, and the 50s for starting and stopping file
     * transfer. Codes 21 and 54 are separate values for similarly named conditions, so listeners
     * must compare against the exact constant.
     */
    public static interface IShareTaskListener {
        public static final int TASK_LAYER_STATUS_UNDEFINE = -1;
        public static final int TASK_LAYER_STATUS_NONE = 0;
        public static final int TASK_LAYER_STATUS_INIT_SUCCESS = 1;
        public static final int TASK_LAYER_STATUS_INIT_PENDING = 2;
        public static final int TASK_LAYER_STATUS_INIT_FAILDED = 3;
        public static final int TASK_LAYER_STATUS_INIT_PARAMETER_ERROR = 4;
        public static final int TASK_LAYER_STATUS_REINITALIZE_ERROR = 5;
        public static final int TASK_LAYER_STATUS_UNINIT = 10;
        public static final int TASK_LAYER_STATUS_ERROR_UNDEFINE = 20;
        public static final int TASK_LAYER_STATUS_ERROR_NOT_FILE_TRANSFER_SERVICE = 21;

        // protocol error
        public static final int TASK_LAYER_STATUS_INVALID_PROTOCOL_BUFFER = 40;
        public static final int TASK_LAYER_STATUS_INVALID_COMMAND_ID = 41;
        /**
         * Listed under the protocol heading but uses 30, outside the 40s band.
         */
        public static final int TASK_LAYER_STATUS_CREATE_ACCEPT_CHANNEL_FAILED = 30;

        // startFileTransfer status
        public static final int TASK_LAYER_STATUS_START_FILE_TRANSFER_SUCCESS = 50;
        public static final int TASK_LAYER_STATUS_START_FILE_TRANSFER_FAILED = 51;
        public static final int TASK_LAYER_STATUS_STOP_FILE_TRANSFER_SUCCESS = 52;
        public static final int TASK_LAYER_STATUS_STOP_FILE_TRANSFER_FAILED = 53;
        public static final int TASK_LAYER_STATUS_NOT_FILE_TRANSFER_SERVICE = 54;

        void onRecvRequestSendFile(RecvFileItem recvInfo);

        void onTaskLayerStatus(int status);
    }

    /**
     * Takes the user's name and icon file, plus the listener that gets onTaskLayerStatus codes and
     * incoming send requests. It returns an int status.
     */
    public int init(Context context, String userName, String userIconFile,
            IShareTaskListener l);

    public void uninit();

    public String shareFile(Uri uri,
            String senderFileName,
            String fileType,
            String fileDescription,
            IShareFileListener l);

    public void pauseShareFile(String shareFileId, IPauseShareFileListener l);

    /**
     * The update, remove and query methods return nothing, so their outcome arrives through the
     * listener passed in.
     */
    public void update(ShareHistoryItem item, IOperateShareHistoryListener l);

    public void update(List<ShareHistoryItem> items, IOperateShareHistoryListener l);

    public void remove(ShareHistoryItem item, IOperateShareHistoryListener l);

    public void remove(List<ShareHistoryItem> items, IOperateShareHistoryListener l);

    public void queryWithShareFileTime(long shareFileTime, IQueryShareHistoryListener l);

    public void queryWithRemoteStationId(String remoteStationId, IQueryShareHistoryListener l);

    public void queryWithFileId(String shareFileId, IQueryShareHistoryListener l);

    public void queryWithIsRecvFile(boolean isRecvFile, IQueryShareHistoryListener l);

    public void queryAll(IQueryShareHistoryListener l);

    public int startFileTransfer(IAdhocNetworkChannelInterface channelIntf);

    public void stopFileTransfer();
}

package telvodor.tasklayerlogic;

import android.content.Context;
import android.net.Uri;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.util.List;

import telvodor.filetransferlogic.FileTransferLogic;
import telvodor.sharehistorystorage.ShareHistoryItem;
import telvodor.sharehistorystorage.ShareHistoryLogic;
import telvodor.tools.XL_Log;
import telvodor.wirelessadhocnetwork.IAdhocNetworkChannelInterface;

/**
 * The task layer: file sharing (FileTransferLogic, over the ad hoc network's channels) and the
 * share history (ShareHistoryLogic, a table named after the user) on one thread of its own.
 * Init, uninit and starting or stopping the transfer run there as ShareTaskLayerHandler's
 * messages and report through the task listener; a received file is saved in the default
 * receive folder (xl-adhoc on the external storage).
 */
public class ShareTaskLayerLogic implements IShareTaskLayerInterface {
    private XL_Log mLog = new XL_Log(ShareTaskLayerLogic.class);

    private HandlerThread mThread = null;
    private ShareTaskLayerHandler mHandler = null;
    private FileTransferLogic mFileTransferLogic = null;
    private ShareHistoryLogic mShareHistoryLogic = null;

    private Context mContext = null;
    private String mUserName = null;
    private IShareTaskListener mListener = null;

    @Override
    public int init(Context context, String userName, String userIconFile, IShareTaskListener l) {
        if (context == null || userName == null || l == null) {
            return IShareTaskListener.TASK_LAYER_STATUS_INIT_PARAMETER_ERROR;
        }
        if (mThread != null) {
            return IShareTaskListener.TASK_LAYER_STATUS_REINITALIZE_ERROR;
        }
        mThread = new HandlerThread("ShareTaskLayerLogic");
        mThread.start();
        Looper looper = mThread.getLooper();
        mHandler = new ShareTaskLayerHandler(looper, this);
        mFileTransferLogic = new FileTransferLogic(looper);
        mShareHistoryLogic = new ShareHistoryLogic(looper);

        mContext = context;
        mUserName = userName;
        mListener = l;
        mHandler.sendEmptyMessage(ShareTaskLayerHandler.HANDLE_MSG_ID_INIT);
        return IShareTaskListener.TASK_LAYER_STATUS_INIT_PENDING;
    }

    @Override
    public void uninit() {
        if (mHandler != null) {
            mHandler.sendEmptyMessage(ShareTaskLayerHandler.HANDLE_MSG_ID_UNINIT);
            mHandler.sendEmptyMessage(ShareTaskLayerHandler.HANDLE_MSG_ID_LOOPER_QUIT);
            mHandler = null;
            mThread = null;
        }
    }

    @Override
    public String shareFile(Uri uri, String senderFileName, String fileType, String fileDescription,
            IShareFileListener l) {
        // passed on in FileTransferLogic's order: the description, then the station and user to send to
        if (mFileTransferLogic == null || !mFileTransferLogic.isRunning()) {
            l.onSendFileResult(IShareFileListener.SEND_FILE_RESULT_ERROR_NOT_IN_GROUP);
            return null;
        }
        return mFileTransferLogic.shareFile(uri, senderFileName, fileType, fileDescription, l);
    }

    @Override
    public void pauseShareFile(String shareFileId, IPauseShareFileListener l) {
        if (mFileTransferLogic == null || !mFileTransferLogic.isRunning()) {
            l.onPauseSendFileResult(IPauseShareFileListener.PAUSE_SEND_FILE_RESULT_FAILED);
            return;
        }
        mFileTransferLogic.pauseShareFile(shareFileId, l);
    }

    @Override
    public void update(ShareHistoryItem item, IOperateShareHistoryListener l) {
        mShareHistoryLogic.update(item, l);
    }

    @Override
    public void update(List<ShareHistoryItem> items, IOperateShareHistoryListener l) {
        mShareHistoryLogic.update(items, l);
    }

    @Override
    public void remove(ShareHistoryItem item, IOperateShareHistoryListener l) {
        mShareHistoryLogic.remove(item, l);
    }

    @Override
    public void remove(List<ShareHistoryItem> items, IOperateShareHistoryListener l) {
        mShareHistoryLogic.remove(items, l);
    }

    @Override
    public void queryWithShareFileTime(long shareFileTime, IQueryShareHistoryListener l) {
        mShareHistoryLogic.queryWithShareFileTime(shareFileTime, l);
    }

    @Override
    public void queryWithRemoteStationId(String remoteStationId, IQueryShareHistoryListener l) {
        mShareHistoryLogic.queryWithRemoteStationId(remoteStationId, l);
    }

    @Override
    public void queryWithFileId(String shareFileId, IQueryShareHistoryListener l) {
        mShareHistoryLogic.queryWithFileId(shareFileId, l);
    }

    @Override
    public void queryWithIsRecvFile(boolean isRecvFile, IQueryShareHistoryListener l) {
        mShareHistoryLogic.queryWithIsRecvFile(isRecvFile, l);
    }

    @Override
    public void queryAll(IQueryShareHistoryListener l) {
        mShareHistoryLogic.queryAll(l);
    }

    @Override
    public int startFileTransfer(IAdhocNetworkChannelInterface channelIntf) {
        if (mHandler == null || channelIntf == null) {
            return IShareTaskListener.TASK_LAYER_STATUS_START_FILE_TRANSFER_FAILED;
        }
        Message.obtain(mHandler, ShareTaskLayerHandler.HANDLE_MSG_ID_START_FILE_TRANSFER, channelIntf).sendToTarget();
        return IShareTaskListener.TASK_LAYER_STATUS_START_FILE_TRANSFER_SUCCESS;
    }

    @Override
    public void stopFileTransfer() {
        if (mHandler != null) {
            mHandler.sendEmptyMessage(ShareTaskLayerHandler.HANDLE_MSG_ID_STOP_FILE_TRANSFER);
        }
    }

    void handleInit(Message msg) {
        mLog.debug("handleInit userName=" + mUserName);
        mShareHistoryLogic.init(mContext, mUserName);
        mListener.onTaskLayerStatus(IShareTaskListener.TASK_LAYER_STATUS_INIT_SUCCESS);
    }

    void handleUninit(Message msg) {
        mLog.debug("handleUninit");
        if (mFileTransferLogic.isRunning()) {
            mFileTransferLogic.uninit();
        }
        mShareHistoryLogic.uninit();
        mListener.onTaskLayerStatus(IShareTaskListener.TASK_LAYER_STATUS_UNINIT);
    }

    void handleStartFileTransfer(Message msg) {
        if (mFileTransferLogic.isRunning()) {
            mLog.warn("handleStartFileTransfer: already running");
            return;
        }
        mFileTransferLogic.init(mContext, mUserName, null, (IAdhocNetworkChannelInterface) msg.obj, mListener);
        mListener.onTaskLayerStatus(IShareTaskListener.TASK_LAYER_STATUS_START_FILE_TRANSFER_SUCCESS);
    }

    void handleStopFileTransfer(Message msg) {
        if (mFileTransferLogic.isRunning()) {
            mFileTransferLogic.uninit();
            mListener.onTaskLayerStatus(IShareTaskListener.TASK_LAYER_STATUS_STOP_FILE_TRANSFER_SUCCESS);
        }
    }

    void handleLooperQuit(Message msg) {
        ((Looper) msg.obj).quit();
    }
}

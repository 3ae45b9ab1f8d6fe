/*
 * Runs task layer requests on the thread of the looper it is built with. Each message id maps to
 * one ShareTaskLayerLogic handler, which receives the Message itself. Because a looper handles one
 * message at a time, init, uninit and the transfer start and stop run one after another, never
 * overlapping.
 */
package telvodor.tasklayerlogic;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import telvodor.tools.XL_Log;

public class ShareTaskLayerHandler extends Handler {
    public final static int HANDLE_MSG_ID_LOOPER_QUIT = 0;
    public final static int HANDLE_MSG_ID_INIT = 1;
    public final static int HANDLE_MSG_ID_UNINIT = 2;
    public final static int HANDLE_MSG_ID_START_FILE_TRANSFER = 3;
    public final static int HANDLE_MSG_ID_STOP_FILE_TRANSFER = 4;
    private XL_Log mLog = new XL_Log(ShareTaskLayerHandler.class);
    private ShareTaskLayerLogic mLogic = null;

    public ShareTaskLayerHandler(Looper loop, ShareTaskLayerLogic logic) {
        super(loop);
        this.mLogic = logic;
    }

    @Override
    public void handleMessage(Message msg) {
        mLog.debug("handleMessage msg - " + msg.what);

        // Unknown ids are logged as errors and otherwise dropped.
        switch (msg.what) {
            case HANDLE_MSG_ID_LOOPER_QUIT:
                // Puts this handler's looper into msg.obj, overwriting whatever the sender set, so
                // handleLooperQuit can reach that looper.
                msg.obj = this.getLooper();
                mLogic.handleLooperQuit(msg);
                break;
            case HANDLE_MSG_ID_INIT:
                mLogic.handleInit(msg);
                break;
            case HANDLE_MSG_ID_UNINIT:
                mLogic.handleUninit(msg);
                break;
            case HANDLE_MSG_ID_START_FILE_TRANSFER:
                mLogic.handleStartFileTransfer(msg);
                break;
            case HANDLE_MSG_ID_STOP_FILE_TRANSFER:
                mLogic.handleStopFileTransfer(msg);
                break;
            default:
                mLog.error("default msg error.");
                break;
        }

        // The base Handler.handleMessage does nothing, so this call adds no work after the
        // dispatch.
        super.handleMessage(msg);
    }

}

/*
 * A test screen that registers the native server's callbacks and shows what arrives. onCreate
 * builds the views and then registers a connection listener, a command listener for a fixed
 * channel name, and file transfer. The listeners do not touch views. They package each event into
 * a Message and post it to mHandler, and its handleMessage updates the TextViews on the main
 * thread. A successful connection also stores the session in mConnSession.
 */
package com.cyvolio.thundermp;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyvolio.thundermp.filetrans.FileTransferHelper;
import com.cyvolio.thundermp.util.Util;

public class MainActivity extends Activity implements View.OnClickListener {
    private static final String TAG = "MainActivity";
    /**
     * These are the Message.what codes: each listener method sets one and handleMessage switches
     * on it, so the values must stay distinct.
     */
    private static final int CONN_SUCCESS = 0;

    private static final int CONN_CLOSE = 1;

    private static final int CMD_REQ = 2;

    private static final int CMD_RESP = 3;

    private static final int SCRIPT_REQ = 4;

    private static final int SCRIPT_RESP = 5;
    private TextView mState;
    private TextView mCmdReqText;
    private TextView mCmdRespText;
    private TextView mScriptReqText;
    private TextView mScriptRespText;
    private Button mConnBtn;
    private Button mDisConnBtn;
    private Button mSendCommBtn;
    private Button mSendScriptBtn;
    /**
     * Set from a CONN_SUCCESS message. It stays null until a connection succeeds and is not
     * cleared on CONN_CLOSE.
     */
    private ConnectSession mConnSession;


    @Override
    public void onBackPressed() {
        killself();
    }

    private void killself() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initUI must run before initData. Callbacks registered in initData end in handleMessage,
        // which writes to the views that initUI looks up.
        initUI();
        initData();
    }

    private void initUI() {
        // 设置Activity的设定
        setContentView(R.layout.activity_main);
        // 初始话连接状态显示
        mState = (TextView) findViewById(R.id.tv_state);
        // 命令请求文本显示
        mCmdReqText = (TextView) findViewById(R.id.tv_cmd_req);
        // 脚本请求文本显示
        mScriptReqText = (TextView) findViewById(R.id.tv_script_req);
        // 命令相应文本显示
        mCmdRespText = (TextView) findViewById(R.id.tv_cmd_resp);
        // 脚本回应文本显示
        mScriptRespText = (TextView) findViewById(R.id.tv_script_resp);
        // 点击绑定到pc
        mConnBtn = (Button) findViewById(R.id.btn_connect);
        mConnBtn.setOnClickListener(this);
        // 点击断开连接
        mDisConnBtn = (Button) findViewById(R.id.btn_disconnect);
        mDisConnBtn.setOnClickListener(this);
        // 点击发送命令请求
        mSendCommBtn = (Button) findViewById(R.id.btn_sendcomm);
        mSendCommBtn.setOnClickListener(this);
        // 点击发送脚本请求
        mSendScriptBtn = (Button) findViewById(R.id.btn_sendscript);
        mSendScriptBtn.setOnClickListener(this);
    }

    /**
     * 初始化数据 作用：注册连接监听、命令通道和文件传输
     */
    public void initData() {
        // TMPSocketServer keeps a single static listener, so this replaces any listener registered
        // earlier.
        TMPSocketServer.attachConnectSessionChangeEvent(Connlistener);
        // CommandChannel also keeps a single static listener, so this one receives messages for
        // every channel registered later as well.
        CommandChannel.registerCommandChannel("shoujizushou", mRecvListener);
        FileTransferHelper.getInstance(this).registerFileTrans(new String(), new String(), new String(), new String());
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity (the
     * main thread), so handleMessage runs there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            switch (what) {
                case CONN_SUCCESS:
                    mState.setText("\u951f\u65a4\u62f7\u524d\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u72b6\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u65a4\u62f7");
                    // The instanceof check skips storing the session if obj is null or another
                    // type, but the state text is still set.
                    if (msg.obj instanceof ConnectSession) {
                        mConnSession = (ConnectSession) msg.obj;
                        Util.log(TAG, "version = "+ mConnSession.getRemoteDeviceInfo().mVersion);
                        Util.log(TAG, "peerid = "+mConnSession.getRemoteDeviceInfo().mPeerid);
                    }
                    break;

                case CONN_CLOSE:
                    // arg1 carries the close code given to connectClose.
                    int code = msg.arg1;
                    mState.setText("\u951f\u65a4\u62f7\u524d\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u72b6\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u7a96\u65ad\u5321\u62f7\u951f\u65a4\u62f7\u951f\u65a4\u62f7" + code);

                    break;
                case CMD_REQ:
                    // The cast relies on obj being the String buffer set by the matching listener
                    // method. The commandID in arg1 is not read here.
                    String cmdReq = (String) msg.obj;
                    mCmdReqText.setText("\u951f\u79f8\u7889\u62f7\u4e00\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u65a4\u62f7" + cmdReq);
                    break;
                case CMD_RESP:
                    String cmdResp = (String) msg.obj;
                    mCmdRespText.setText("\u951f\u79f8\u7889\u62f7\u951f\u65a4\u62f7\u951f\u895f\u8fd4\u56de\uff4f\u62f7" + cmdResp);
                    break;
                case SCRIPT_REQ:
                    String scriptReq = (String) msg.obj;
                    mScriptReqText.setText("\u951f\u79f8\u7889\u62f7\u4e00\u951f\u65a4\u62f7\u951f\u811a\u618b\u62f7\u951f\u65a4\u62f7" + scriptReq);
                    break;
                case SCRIPT_RESP:
                    String scriptResp = (String) msg.obj;
                    mScriptRespText.setText("\u951f\u79f8\u7889\u62f7\u951f\u811a\u618b\u62f7\u6267\u951f\u53eb\u65a4\u62f7\u951f\ufffd" + scriptResp);
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_main, menu);
        return true;
    }

    @Override
    public void onClick(View v) {
    }

    // 回传信息处理方法定义

    private CommandChannel.CommandAndScriptListener mRecvListener = new CommandChannel.CommandAndScriptListener() {

        @Override
        public void commandResp(int commandID, String commandBuffer) {
            Util.log("TAG", "commandID=" + commandID + "commandBuffer="
                    + commandBuffer);
            // obtainMessage returns a pooled Message already targeted at mHandler. The command ID
            // goes in arg1 and the buffer in obj.
            Message msg = mHandler.obtainMessage();
            msg.what = CMD_RESP;
            msg.obj = commandBuffer;
            msg.arg1 = commandID;
            mHandler.sendMessage(msg);
        }

        @Override
        public void scriptResp(int result, String commandBuffer) {
            Util.log("TAG", "result=" + result + "commandBuffer="
                    + commandBuffer);
            Message msg = mHandler.obtainMessage();
            msg.what = SCRIPT_RESP;
            msg.obj = commandBuffer;
            // The script result code travels in arg1, which handleMessage does not display.
            msg.arg1 = result;
            mHandler.sendMessage(msg);
        }

        @Override
        public void commandReq(int commandID, String commandBuffer) {
            Message msg = mHandler.obtainMessage();
            msg.what = CMD_REQ;
            msg.obj = commandBuffer;
            msg.arg1 = commandID;
            mHandler.sendMessage(msg);
        }

        @Override
        public void scriptReq(String commandBuffer) {
            // A script request has no ID, so arg1 keeps its default value.
            Message msg = mHandler.obtainMessage();
            msg.what = SCRIPT_REQ;
            msg.obj = commandBuffer;
            mHandler.sendMessage(msg);
        }

    };

    // 连接状态变化通知方法的定义
    private TMPSocketServer.ConnListener Connlistener = new TMPSocketServer.ConnListener() {
        @Override
        public void connectSuccess(ConnectSession connSession) {

            Message msg = mHandler.obtainMessage();
            msg.what = CONN_SUCCESS;
            // The session travels in obj. Only the handler stores it in mConnSession.
            msg.obj = connSession;
            mHandler.sendMessage(msg);
            Util.log(TAG, "MainActivity successs....");

        }

        @Override
        public void connectClose(int code) {
            Message msg = mHandler.obtainMessage();
            msg.what = CONN_CLOSE;
            // Only the code is sent. The stored session is left as it was.
            msg.arg1 = code;
            mHandler.sendMessage(msg);
        }
    };

}

/*
 * Submits user comments through DownloadProviderProtocol and resends failed submissions from its
 * own handler. submitComments saves its arguments in fields so the handler can resend the same
 * text. A success stores HAS_FEEDBACK=true in SettingStateController. The try counter and the
 * mNeedTryAgain flag live as long as the controller and are never reset.
 */
package com.cyvolio.downloadprovider.model.protocol.feedback;

import android.content.Context;
import android.os.Message;
import android.telephony.TelephonyManager;

import com.cyvolio.downloadprovider.androidutil.HandlerUtil.MessageListener;
import com.cyvolio.downloadprovider.androidutil.HandlerUtil.StaticHandler;
import com.cyvolio.downloadprovider.androidutil.NetHelper;
import com.cyvolio.downloadprovider.businessutil.SettingStateController;
import com.cyvolio.downloadprovider.model.protocol.DownloadProviderProtocol;
import com.cyvolio.downloadprovider.model.protocol.report.ReportUtil;

public class FeedBackController {
    
    public final String TAG = "fe-FeedBackController";
    
    public static final String HAS_FEEDBACK = "has_feedback";

    private Context mContext;
    private final int feedBackType = 1;

    /**
     * With three tries the limit works like this: the first send sets mTryTime to 1, then failures
     * resend at 1 and at 2 (making it 3), and a third failure stops because 3 < 3 is false. That
     * is at most three sends per controller.
     */
    static int MAX_TRY_TIME = 3;
    int mTryTime = 0;
    /**
     * Set to false when a submit finds no network and never set back to true here, so after that
     * no failure is retried.
     */
    boolean mNeedTryAgain = true;

    String mContactMail = null;
    String mContactQQ = null;
    String mComments = null;

    private StaticHandler mHandler;

    public FeedBackController(Context context) {
        mContext = context;
        // mMessageListener is a field initializer, so it has already run when the constructor body
        // builds the handler.
        mHandler = new StaticHandler(mMessageListener);
    }

    private MessageListener mMessageListener = new MessageListener() {

        public void handleMessage(Message msg) {
            if (msg.what == FeedBackBox.MSG_SEND_FEED_BACK_COMPLETE) {
                new StringBuilder().append("MSG_SEND_FEED_BACK_COMPLETE error=").append(msg.arg1).toString();
                if (msg.arg1 == 0) {
                    // 提交成功
                    SettingStateController.getInstance().setBoolean(FeedBackController.HAS_FEEDBACK, true);
                } else {
                    new StringBuilder().append("submit to server fail error =").append(msg.arg1).append(",mTryTime=")
                            .append(mTryTime).append(",mNeedTryAgain=").append(mNeedTryAgain).toString();
                    // A failure resends with the saved comments and contacts only while both
                    // conditions hold.
                    if (mTryTime < MAX_TRY_TIME && mNeedTryAgain) {
                        // 如果还有再试的必要，则再试一次
                        submitComments(mComments, mContactMail, mContactQQ);
                    }
                }
            }
        }
    };

    public void submitComments(String comments, String contactMail, String contactQQ) {
        new StringBuilder().append("submitComments comments=").append(comments).append(",mTryTime=").append(mTryTime)
                .toString();
        mContactMail = contactMail;
        mContactQQ = contactQQ;
        mComments = comments;

        // 检查网络：如果网络环境可用
        if (NetHelper.isNetworkAvailable(mContext)) {
            TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE); // 获取系统管理
            String deviceid = tm.getDeviceId(); // imei

            // Spaces become underscores, so model "Pixel 4" with id "123" gives "Pixel_4123".
            String device = android.os.Build.MODEL + deviceid;// 设备id
            device = device.replace(' ', '_');
            DownloadProviderProtocol
                    .getInstance()
                    .sendFeedBack(
                            mContext,
                            mContactQQ,
                            mContactMail,
                            mComments,
                            ReportUtil.getPeerid(),
                            ReportUtil.getProductId(),
                            "127.0.0.1", // 用户IP地址
                            ReportUtil.getVersion(),
                            feedBackType, // 1
                            device, mHandler, null);
            // Counted only when a send is actually issued; a call with no network does not use up
            // a try.
            mTryTime++;
        } else // 网络环境不可用，不再试
        {
            mNeedTryAgain = false;
        }
    }

}

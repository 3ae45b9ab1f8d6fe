/*
 * Process-wide singleton that fetches feedback replies with a GET, caches them and passes them to
 * registered listeners. getFeedBackReply either notifies from current state or builds the URL and
 * calls sendToServer. The loader parses the response with FeedBackReplyJsonParse, and its callback
 * posts the parsed list to mHandler. The handler appends the list to mFeedBackList, sets mStatus
 * to 2 and calls onCompleted on each listener. Static helpers count unread replies and check
 * whether any reply exists.
 */
package com.cyvolio.downloadprovider.model.protocol.feedback;

import android.os.Handler;
import android.os.Message;

import com.cyvolio.downloadprovider.androidutil.HandlerUtil;
import com.cyvolio.downloadprovider.androidutil.HandlerUtil.MessageListener;
import com.cyvolio.downloadprovider.bp.BpBox;
import com.cyvolio.downloadprovider.bp.url.BpDataLoader;
import com.cyvolio.downloadprovider.bp.url.BpDataLoader.IBpOnDataLoaderCompleteListener;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.model.protocol.report.ReportUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unused")
public class GetFeedbackReplyBox extends BpBox {

    /**
     * releaseInstance nulls this, so the next getInstance builds a new box with an empty cache and
     * no listeners.
     */
    private static GetFeedbackReplyBox mInstance = null;

    public static final int MSG_GET_FEED_BACK_REPLY_COMPLETE = 1000 * 4;
    private final String TAG = "fe-GetFeedbackReplyBox";

    /**
     * notifyState acts only on 1 (onRunning) and 2 (onCompleted); at 0 listeners hear nothing.
     */
    protected int mStatus = 0; // 0 --未运行 1--运行中 2--运行完成
    protected List<GetFeedBackListener> listeners;
    /**
     * Grows through addAll on each completion and is passed to listeners as this same list object.
     */
    List<FeedBackBean> mFeedBackList = new ArrayList<FeedBackBean>();

    private final static Object mLock = new Object();

    HandlerUtil.StaticHandler mHandler;

    public static final GetFeedbackReplyBox getInstance() {
        // 第一次调用时创建实例
        if (mInstance == null) {
            synchronized (mLock) {
                // 以下的判断很关键，可以避免创建第二实例
                if (mInstance == null) {
                    mInstance = new GetFeedbackReplyBox(null, null);
                }
            }
        }
        return mInstance;
    }

    private GetFeedbackReplyBox(Handler listener, Object userData) {
        super(listener, userData);

        listeners = new ArrayList<GetFeedBackListener>();
        mStatus = 0;
        mHandler = new HandlerUtil.StaticHandler(mMessageListener);
    }

    private MessageListener mMessageListener = new MessageListener() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_GET_FEED_BACK_REPLY_COMPLETE:
                    // A null obj leaves the cache unchanged, but listeners are still notified with
                    // the error code.
                    if (msg.obj != null) {
                        List<FeedBackBean> listTemp = (List<FeedBackBean>) msg.obj;
                        mFeedBackList.addAll(listTemp);
                    }
                    
                    mStatus = 2;
                    notifyState(msg.arg1);
                    break;
            }
        }
    };

    // 获取未读回复数目
    public static int getUnreadReplyCount(List<FeedBackBean> list) {
        // Counts replies whose status equals status_unread. Null lists add nothing. Statuses [0,1]
        // and [0] give 2.
        int unreadSum = 0;
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                List<FeedBackBean.Reply> tempList = list.get(i).getmReplyList();
                if (tempList != null) {
                    for (int j = 0; j < tempList.size(); j++) {
                        if (tempList.get(j).getmStatus() == FeedBackBean.Reply.status_unread) {
                            unreadSum++;
                        }
                    }
                }
            }
        }
        return unreadSum;
    }

    // 是否有回复
    public static boolean hasReply(List<FeedBackBean> list) {
        // Stops at the first bean with a non-empty reply list; null and empty lists count as no
        // reply.
        boolean isHasReply = false;
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                List<FeedBackBean.Reply> tempList = list.get(i).getmReplyList();
                if (tempList != null && tempList.size() > 0) {
                    isHasReply = true;
                    break;
                }
            }
        }
        return isHasReply;
    }

    /**
     * errorCode reaches listeners only through onCompleted, when mStatus is 2.
     */
    final void notifyState(int errorCode) {
        GetFeedBackListener listener;
        for (int i = 0; i < listeners.size(); i++) {
            listener = listeners.get(i);
            if (mStatus == 1) {
                listener.onRunning();
            } else if (mStatus == 2) {
                listener.onCompleted(mFeedBackList, errorCode);
            }
        }
    }

    public static final void releaseInstance() {
        mInstance = null;
    }

    private int sendToServer(String sendContent) {

        new StringBuilder().append("sendToServer content=").append(sendContent).toString();

        // Here the argument is the full URL, not a body: a GET with no payload, parsed by
        // FeedBackReplyJsonParse.
        BpDataLoader loader = new BpDataLoader(sendContent, "GET", null, new FeedBackReplyJsonParse());
        loader.setBpOnDataLoaderCompleteListener(new IBpOnDataLoaderCompleteListener() {

            @Override
            public void onComplete(int errCode, Object data, Map<String, List<String>> headers,
                    BpDataLoader dataloader) {
                if (errCode == 0) {
                    setStatus(3);
                } else {
                    setStatus(4);
                }

                // arg1 is the error code and obj is the parsed list, handled on mHandler's thread
                // instead of inside the loader callback.
                mHandler.obtainMessage(MSG_GET_FEED_BACK_REPLY_COMPLETE, errCode, -1, data).sendToTarget();

                new StringBuilder().append("sendToServer onComplete errCode=").append(errCode).toString();
            }
        });
        setBpFuture(loader);

        return runBox(this);
    }

    public int getFeedBackReply() {

        int result = 0;
        // Checked in order: status 1 notifies only; a non-empty cache notifies with 0 and skips
        // the network; otherwise a request is sent. An empty cache, for example after a failed
        // fetch, leads to a new request next time. The result is 0 unless a request is sent.
        if (mStatus == 1) {
            notifyState(0);
        } else if (mFeedBackList != null && mFeedBackList.size() > 0) {
            notifyState(0);
        } else {

            StringBuffer sbUrl = new StringBuffer();
            sbUrl.append("http://report.example/cgi-bin/report_reply");

            sbUrl.append("?peerid=").append(ReportUtil.getPeerid());
            sbUrl.append("&productid=").append(ReportUtil.getProductId());
            sbUrl.append("&version=").append(ReportUtil.getVersion());

            // 判断是否登录成功
            if (LoginHelper.getInstance().isLogged()) {
                sbUrl.append("&uid=").append(LoginHelper.getInstance().getUserId());
            }

            result = sendToServer(sbUrl.toString());
        }
        return result;
    }

    public void registerListener(GetFeedBackListener listener) {
        listeners.add(listener);
    }

    public void unregisterListener(GetFeedBackListener listener) {
        listeners.remove(listener);
    }

    public interface GetFeedBackListener {

        public void onRunning();

        public void onCompleted(List<FeedBackBean> list, int error);
    }

}

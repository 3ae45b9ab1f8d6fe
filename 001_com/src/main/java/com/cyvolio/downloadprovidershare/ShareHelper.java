package com.cyvolio.downloadprovidershare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.cyvolio.downloadprovidershare.data.ShareBean;

/** Shares a page through the phone's share sheet (its title and address as text). */
public final class ShareHelper {
    public static final int SHARE_REQUEST = 7101;

    /** Hears that the share sheet was left (resultCode as it came back). */
    public interface ShareListener {
        void onShareComplete(int resultCode, ShareBean bean);
    }

    private static ShareHelper instance;
    private ShareBean pending;
    private ShareListener pendingListener;

    public static synchronized ShareHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ShareHelper();
        }
        return instance;
    }

    public void share(Activity activity, ShareBean bean, ShareListener listener) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, bean.title);
        send.putExtra(Intent.EXTRA_TEXT, (bean.content == null || bean.content.isEmpty() ? bean.title : bean.content) + " " + bean.url);
        pending = bean;
        pendingListener = listener;
        activity.startActivityForResult(Intent.createChooser(send, bean.title), SHARE_REQUEST);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == SHARE_REQUEST && pendingListener != null) {
            pendingListener.onShareComplete(resultCode, pending);
            pending = null;
            pendingListener = null;
        }
    }
}

package com.cyvolio.downloadprovider.homepage.recommend.feed;

import android.content.Context;
import android.content.DialogInterface;

import com.cyvolio.downloadprovider.commonview.XLToast;
import com.cyvolio.downloadprovider.commonview.dialog.ConfirmDialog;
import com.cyvolio.xllib.android.NetworkUtil;

/**
 * Whether a feed video may play now: not without a network (a toast says so); on a mobile network
 * only once the user agreed to spend data on it, which he is asked in a dialog (a yes plays through
 * the callback) and which holds until the app ends.
 */
public final class FeedPlayChecker {
    /** Hears the user agree to play on the mobile network. */
    public interface Callback {
        void onPlayConfirmed();
    }

    private static boolean mobilePlayAllowed;

    private FeedPlayChecker() {
    }

    public static boolean checkPlayable(Context context, final Callback callback) {
        if (!NetworkUtil.isNetworkAvailable(context)) {
            XLToast.showNoNetworkToast(context);
            return false;
        }
        if (!NetworkUtil.isMobileNetwork(context) || mobilePlayAllowed) {
            return true;
        }
        ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.setMessage("当前为移动网络，继续播放将消耗流量");
        dialog.setConfirmText("继续播放");
        dialog.setConfirmListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                mobilePlayAllowed = true;
                d.dismiss();
                callback.onPlayConfirmed();
            }
        });
        dialog.show();
        return false;
    }

    /** A video started: on a mobile network the user has agreed, so the next ones play at once. */
    public static void onPlayStarted(Context context) {
        if (NetworkUtil.isMobileNetwork(context)) {
            mobilePlayAllowed = true;
        }
    }
}

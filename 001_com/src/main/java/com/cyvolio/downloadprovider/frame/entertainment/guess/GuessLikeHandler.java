package com.cyvolio.downloadprovider.frame.entertainment.guess;

import android.os.Handler;
import android.os.Message;

import com.cyvolio.downloadprovider.model.protocol.guesslike.GuessLikeFeedback;
import com.cyvolio.downloadprovider.model.protocol.guesslike.GuessLikeItem;
import com.cyvolio.downloadprovider.util.ImagePreloader;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * The guess screen's messages: 1 (first load), 2 (reload), 5 (refresh in place), 7 (a swipe found
 * the queue empty) and 8 (a shake) ask the guess server, the answer tagged with the asking
 * message; 3 shows the next queued page; a preloaded picture flips its cell.
 */
class GuessLikeHandler extends Handler {
    private final WeakReference<GuessLikeActivity> activityRef;

    GuessLikeHandler(GuessLikeActivity activity) {
        activityRef = new WeakReference<GuessLikeActivity>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        GuessLikeActivity activity = activityRef.get();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        switch (msg.what) {
        case 3:
            activity.refreshGrid();
            GuessLikeActivity.showGrid(activity);
            activity.dismissShakeDialog();
            GuessLikeActivity.preloadPendingImages(activity);
            break;
        case ImagePreloader.MSG_PRELOADED:
            GuessLikeActivity.flipItem(activity, (String) msg.obj);
            break;
        case GuessLikeFeedback.MSG_RECOM_SUCC: {
            List<GuessLikeItem> list = (List<GuessLikeItem>) msg.obj;
            activity.dismissShakeDialog();
            activity.dismissElideDialog();
            if (list == null || list.isEmpty()) {
                if (msg.arg1 == 1 || msg.arg1 == 2) {
                    GuessLikeActivity.showErrorState(activity);
                }
                break;
            }
            GuessLikeActivity.saveLastId(list.get(list.size() - 1).id);
            GuessLikeActivity.onItemsLoaded(activity, list, msg.arg1);
            if (msg.arg1 != 5 && msg.arg1 != 7) {
                GuessLikeActivity.showGrid(activity);
            }
            GuessLikeActivity.preloadPendingImages(activity);
            break;
        }
        case GuessLikeFeedback.MSG_RECOM_FAIL:
            activity.dismissShakeDialog();
            activity.dismissElideDialog();
            if (msg.arg1 == 1 || msg.arg1 == 2) {
                GuessLikeActivity.showErrorState(activity);
            }
            break;
        default:
            GuessLikeFeedback feedback = new GuessLikeFeedback(this);
            feedback.setIndex(msg.what);
            if (activity.adapter != null) {
                List<GuessLikeItem> shown = activity.adapter.getDataList();
                String[] ids = new String[shown.size()];
                for (int i = 0; i < ids.length; i++) {
                    ids[i] = shown.get(i).id;
                }
                feedback.setCurrentShowIds(ids);
            }
            feedback.send(GuessLikeActivity.getLastId(), activity.elidedIds.toArray(), msg.what == 1);
            break;
        }
    }
}

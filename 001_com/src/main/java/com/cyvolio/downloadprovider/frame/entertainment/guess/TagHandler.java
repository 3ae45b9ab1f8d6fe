package com.cyvolio.downloadprovider.frame.entertainment.guess;

import android.os.Handler;
import android.os.Message;

import com.cyvolio.downloadprovider.model.protocol.entertainment.TagSubmitTask;
import com.cyvolio.downloadprovider.util.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * The tag screen's messages: 2 loads the tags from the guess server; loaded tags show in the grid
 * (a failure shows the error view); a taken submit opens the guess screen.
 */
class TagHandler extends Handler {
    private final WeakReference<ChooseLikeTagActivity> activityRef;

    TagHandler(ChooseLikeTagActivity activity) {
        activityRef = new WeakReference<ChooseLikeTagActivity>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        ChooseLikeTagActivity activity = activityRef.get();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        switch (msg.what) {
        case 2:
            new TagSubmitTask(this).load();
            break;
        case TagSubmitTask.MSG_TAGS_LOADED:
            List tags = (List) msg.obj;
            if (tags == null || tags.isEmpty()) {
                ChooseLikeTagActivity.showError(activity);
            } else {
                ChooseLikeTagActivity.showTags(activity, tags);
                ChooseLikeTagActivity.showGrid(activity);
            }
            break;
        case TagSubmitTask.MSG_TAGS_FAIL:
            ChooseLikeTagActivity.showError(activity);
            break;
        case TagSubmitTask.MSG_SUBMIT_SUCC:
            activity.hideLoadingDialog();
            ChooseLikeTagActivity.openGuessLike(activity);
            break;
        case TagSubmitTask.MSG_SUBMIT_FAIL:
            activity.hideLoadingDialog();
            ToastUtil.showToast(activity, "提交失败，请重试");
            break;
        }
    }
}

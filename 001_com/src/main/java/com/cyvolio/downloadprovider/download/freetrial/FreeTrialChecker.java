package com.cyvolio.downloadprovider.download.freetrial;

import android.os.Handler;
import android.os.Looper;

import com.cyvolio.downloadprovider.androidutil.AndroidConfig;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.commonview.XLToast;
import com.cyvolio.downloadprovider.download.control.TaskControl;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.service.TaskInfo;
import com.cyvolio.downloadprovider.util.BtUrlLoader;
import com.cyvolio.downloadprovidercommon.concurrent.TaskExecutor;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

/**
 * Asks the trial server for a task's speed-up trial. Only the server's grant ("result" 0 with the
 * trial's length) starts a trial; any other answer, or none, leaves the task without one.
 */
public final class FreeTrialChecker {
    static final String TRIAL_URL = "http://trial.example/speedup/start_trial";

    private FreeTrialChecker() {
    }

    /** `auto`: the trial was started by the app rather than by a tap (no refusal toast then). */
    public static void startFreeTrial(final TaskInfo taskInfo, final TaskControl taskControl, final boolean auto) {
        if (taskInfo == null) {
            return;
        }
        final long taskId = taskInfo.getTaskId();
        String url = TRIAL_URL + "?userid=" + LoginHelper.getInstance().getUserId() + "&peerid=" + AndroidConfig.getPeerid()
                + "&taskid=" + taskId + "&url=" + encode(taskInfo.mUrl);
        final BtUrlLoader loader = new BtUrlLoader(url);
        loader.setOnUrlLoaderCompleteListener(new BtUrlLoader.IOnUrlLoaderCompleteListener() {
            @Override
            public void onComplete(int respCode, Map<String, List<String>> respHeaders, byte[] respBody, BtUrlLoader l) {
                long seconds = 0;
                try {
                    JSONObject answer = new JSONObject(new String(respBody, "UTF-8"));
                    if (respCode == 200 && answer.optInt("result", -1) == 0) {
                        seconds = answer.optLong("trial_seconds", 0);
                    }
                } catch (JSONException | UnsupportedEncodingException | RuntimeException e) {
                    seconds = 0;
                }
                onAnswer(taskId, seconds, auto);
            }
        });
        loader.setOnUrlLoaderErrorListener(new BtUrlLoader.IOnUrlLoaderErrorListener() {
            @Override
            public void onError(int errCode, BtUrlLoader l) {
                onAnswer(taskId, 0, auto);
            }
        });
        TaskExecutor.execute(loader);
    }

    static void onAnswer(final long taskId, final long seconds, final boolean auto) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (seconds > 0) {
                    FreeTrialStore.FreeTrialStoreInstance.getInstance().onTrialGranted(taskId,
                            System.currentTimeMillis() + seconds * 1000);
                } else if (!auto) {
                    XLToast.showToast(BrothersApplication.getApplicationInstance(), "\u6682\u65e0\u52a0\u901f\u8bd5\u7528\u673a\u4f1a");
                }
            }
        });
    }

    private static String encode(String value) {
        try {
            return value == null ? "" : URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    /** A task that failed after its trial ended: its button asks for feedback. */
    public static boolean isFeedbackTask(TaskInfo taskInfo) {
        return taskInfo != null && isTrialUsedUp(taskInfo.getTaskId()) && taskInfo.mTaskState == TaskInfo.STATE_FAILED;
    }

    /** A trial's acceleration runs now. */
    public static boolean hasTrialAccel() {
        return FreeTrialManager.isTrailOn();
    }

    public static boolean isTrialUsedUp(long taskId) {
        FreeTrialStore.FreeTrialStoreInstance store = FreeTrialStore.FreeTrialStoreInstance.getInstance();
        return store.isTrailAvailable(taskId) && !store.isTrailUsing(taskId);
    }
}

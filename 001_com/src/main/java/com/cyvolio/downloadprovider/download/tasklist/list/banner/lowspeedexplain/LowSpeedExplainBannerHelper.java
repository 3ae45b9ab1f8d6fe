/*
 * Decides whether the low speed explanation banner may appear, remembers which task it is shown
 * for, and records each hide in shared preferences so later checks can throttle it. A lazily built
 * singleton holds the shown task id, a map of resume times per task and one task observer.
 * registerTaskObserver, gated by canShowBanner, fills the resume map as tasks resume, and
 * getResumeTaskStartTime reads it back. hideLowSpeedExplainBanner writes user or automatic hide
 * counts and times, which canShowBanner later reads. clear hides the banner, empties the map and
 * unregisters the observer.
 */
package com.cyvolio.downloadprovider.download.tasklist.list.banner.lowspeedexplain;

import android.app.Application;

import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.service.TaskInfo;
import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;
import com.cyvolio.downloadprovider.download.engine.task.TaskObserver;
import com.cyvolio.downloadprovider.config.AppComponents;
import com.cyvolio.downloadprovider.storage.prefs.PrefsUtil;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

//低速标记解释的帮助类
public class LowSpeedExplainBannerHelper implements Serializable {
    private static final String TAG = "LowSpeedExplainBannerHelper";
    //标记单例是否已被创建，防止重复实例化
    private static boolean sInitialized = false;
    //当前显示提示task的id
    private long mCurrentShowTaskId = -1;
    /**
     * Maps task id to the wall clock time in milliseconds when that task was last seen resumed in
     * running or waiting state; a later resume overwrites the earlier time.
     */
    private Map<Long, Long> mResumeTaskStartTimeList;
    //Task观察者，将onResumeTask的任务纳入观察范围
    private TaskObserver mTaskObserver = null;
    //100k以下定义为低速
    public static final int LOW_SPEED_LIMIT = 100 * 1024;

    //静态内部类的实例化
    private static final class SingletonHolder {
        /**
         * Built on first access to the holder class, which happens from getInstance, and class
         * initialization runs it once.
         */
        private static final LowSpeedExplainBannerHelper instance = new LowSpeedExplainBannerHelper();
    }

    //私有化构造器,防止外部通过new进行实例化
    private LowSpeedExplainBannerHelper() {
        // Locking on the class makes the check and the set of sInitialized one step.
        synchronized (LowSpeedExplainBannerHelper.class) {
            if (sInitialized) {
                throw new RuntimeException("单例已被破坏");
            }
            sInitialized = true;
            mResumeTaskStartTimeList = new HashMap<>();
        }
    }
    //提供外部访问的公共接口
    public static LowSpeedExplainBannerHelper getInstance() {
        return SingletonHolder.instance;
    }

    //如果定义了readResolve方法，则反序列化后调用这个方法返回实例，就能防止反序列化时新建对象
    private Object readResolve() {
        return getInstance();
    }

    //根据操作方式隐藏低速标记banner
    public void hideLowSpeedExplainBanner(boolean handHide) {
        new StringBuilder("hideLowSpeedExplainBanner, handHide: ").append(handHide).append(", mCurrentShowTaskId: ").append(mCurrentShowTaskId);
        // With nothing shown, nothing is recorded, so clear does not count an automatic hide when
        // no banner was up.
        if (mCurrentShowTaskId == -1) {
            return;
        }
        // A user hide feeds the user limits in canShowBanner; any other hide feeds the automatic
        // ones.
        if (handHide) {
            hideBannerForUserAction();
        } else {
            hideBannerForAuto();
        }
        mCurrentShowTaskId = -1;
    }

    private void hideBannerForUserAction() {
        Application application = BrothersApplication.getInstance();
        // The count is read here with default 0, so the first user hide stores 1, while
        // canShowBanner reads it with default -1 to detect a user who never hid it.
        PrefsUtil.put(application, "key_low_speed_explain_banner_last_time", System.currentTimeMillis());
        PrefsUtil.put(application, "key_low_speed_explain_banner_show_count",
                PrefsUtil.get(application, "key_low_speed_explain_banner_show_count", 0) + 1);
        // Stores 88 in the automatic count, above the limit of 10 checked in canShowBanner.
        PrefsUtil.put(application, "key_low_speed_explain_banner_show_count_auto", 88);
    }

    private void hideBannerForAuto() {
        Application application = BrothersApplication.getInstance();
        // Automatic hides keep their own time and count, which canShowBanner reads only while no
        // user hide has been stored.
        PrefsUtil.put(application, "key_low_speed_explain_banner_last_time_auto", System.currentTimeMillis());
        PrefsUtil.put(application, "key_low_speed_explain_banner_show_count_auto",
                PrefsUtil.get(application, "key_low_speed_explain_banner_show_count_auto", 0) + 1);
    }

    public long getCurrentShowTaskId() {
        return mCurrentShowTaskId;
    }

    public void setCurrentShowTaskId(long currentShowTaskId) {
        mCurrentShowTaskId = currentShowTaskId;
    }

    public void setResumeTaskStartTime(long taskId) {
        if (mResumeTaskStartTimeList != null) {
            mResumeTaskStartTimeList.put(taskId, System.currentTimeMillis());
        }
    }

    /**
     * Returns -1 when no time was recorded, for example for a task that resumed before
     * registerTaskObserver ran or after clear emptied the map.
     */
    public long getResumeTaskStartTime(long taskId) {
        if (mResumeTaskStartTimeList == null) {
            return -1;
        }
        if (mResumeTaskStartTimeList.containsKey(taskId)) {
            return mResumeTaskStartTimeList.get(taskId);
        }
        return -1;
    }

    public void clear() {
        new StringBuilder("clear, hide low speed banner, mCurrentShowTaskId: ").append(mCurrentShowTaskId);
        // Passing false counts any showing banner as an automatic hide before the state is
        // dropped.
        hideLowSpeedExplainBanner(false);
        if (mResumeTaskStartTimeList != null) {
            mResumeTaskStartTimeList.clear();
        }
        unregisterTaskObserver();
    }

    public void registerTaskObserver() {
        // While the banner is throttled no observer is added, so no resume times are recorded.
        if (!canShowBanner()) {
            return;
        }
        // At most one observer is created and registered until unregisterTaskObserver nulls the
        // field.
        if (mTaskObserver == null) {
            mTaskObserver = new TaskObserver() {
                @Override
                public final void onTasksResumed(Collection<Long> taskIds) {
                    // Null or empty id collections are ignored.
                    if (taskIds != null && taskIds.size() > 0) {
                        for (Long id : taskIds) {
                            long taskId = id;

                            DownloadTaskManager.getInstance();
                            TaskInfo taskInfo = DownloadTaskManager.getTaskInfo(taskId);
                            // 只记录处于运行或等待状态的任务的恢复时间
                            if (taskInfo != null && (taskInfo.getTaskStatus() == 2 || taskInfo.getTaskStatus() == 1)) {
                                setResumeTaskStartTime(taskInfo.getTaskId());
                            }
                        }
                    }
                }

                @Override
                public final void onTaskFinished(long taskId) {

                }

                @Override
                public final void onTasksFinished(Collection<Long> taskIds) {

                }
            };
            DownloadTaskManager.getInstance().registerTaskObserver(mTaskObserver);
        }
    }

    /**
     * The field is nulled after unregistering, so a later registerTaskObserver registers again.
     */
    private void unregisterTaskObserver() {
        if (mTaskObserver != null) {
            DownloadTaskManager.getInstance().unregisterTaskObserver(mTaskObserver);
            mTaskObserver = null;
        }
    }

    /**
     * Checks run in order and the first match returns false: the settings switch is off; three or
     * more user hides; a user hide within the last 604800000 ms (seven days); then, only if the
     * user has never hidden it, ten or more automatic hides or an automatic hide within 259200000
     * ms (three days).
     */
    public boolean canShowBanner() {
        if (!AppComponents.getInstance().settings.isEnabled()) {
            return false;
        }

        Application application = BrothersApplication.getInstance();
        int action_show_count =
                PrefsUtil.get(application, "key_low_speed_explain_banner_show_count", -1);
        if (action_show_count >= 3) {
            return false;
        }

        long last_time =
                PrefsUtil.get(application, "key_low_speed_explain_banner_last_time", -1L);
        // Example: a user hide one day ago gives a difference of 86400000, not above 604800000, so
        // this returns false; with last_time at -1 the time test is skipped.
        if (last_time != -1 && System.currentTimeMillis() - last_time <= 604800000) {
            return false;
        }

        int auto_show_count =
                PrefsUtil.get(application, "key_low_speed_explain_banner_show_count_auto", -1);
        // Example: a user count of -1 with an automatic count of 10 returns false; a user count of
        // 1 with an automatic count of 88 passes this test.
        if (action_show_count == -1 && auto_show_count >= 10) {
            return false;
        }

        long auto_last_time =
                PrefsUtil.get(application, "key_low_speed_explain_banner_last_time_auto", -1L);
        if (action_show_count == -1 && auto_last_time != -1 && System.currentTimeMillis() - auto_last_time <= 259200000) {
            return false;
        }

        return true;
    }
}

/*
 * Relays the repository's guide task list and guide status into this view model's own live data,
 * so observers of the view model see every repository update. Whenever the task list changes,
 * selectedItems is recomputed from it. The finish, close and report events are separate channels
 * for other code to set. A click event is pushed through postClickEvent. The static
 * reportDownloadEvent method sends an event to the download reporter only when that event asks to
 * be reported.
 */
package com.cyvolio.downloadprovider.homepage.newuser.downloadguide.model;

import android.arch.core.util.Function;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.Transformations;
import android.arch.lifecycle.ViewModel;
import android.support.annotation.Nullable;

import com.cyvolio.downloadprovider.download.report.DownloadReporter;
import com.cyvolio.downloadprovider.livedata.EventLiveData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * "新手引导"弹窗ViewModel
 */
public class DownloadGuideViewModel extends ViewModel {

    public final EventLiveData<Void> finishEvent = new EventLiveData<>();
    /** 引导任务信息列表 */
    public final MediatorLiveData<List<GuideTaskInfo>> clickEvent = new MediatorLiveData<>();
    /** 引导结果状态 */
    public final MediatorLiveData<GuideStatus> guideStatus = new MediatorLiveData<>();
    public final EventLiveData<Void> closeEvent = new EventLiveData<>();
    /** 上报指定事件 */
    public final EventLiveData<GuideEvent> reportEvent = new EventLiveData<>();
    /** 选中的任务信息 */
    public final LiveData<List<GuideTaskInfo>> selectedItems;
    /** 已执行过一次查询动作 */
    public AtomicBoolean loaded;

    public DownloadGuideViewModel() {
        // 监听任务信息列表的变化
        clickEvent.addSource(DownloadGuideRepository.getInstance().taskInfoList, new Observer<List<GuideTaskInfo>>() {
            @Override
            public final void onChanged(@Nullable List<GuideTaskInfo> data) {
                clickEvent.setValue(data);
            }
        });
        // 选中结果源过滤
        selectedItems = Transformations.map(clickEvent, function -> {
            List<GuideTaskInfo> list = new ArrayList<>();
            if (function != null) {
                for (GuideTaskInfo item : function) {
                    if (item.selected) {
                        new StringBuilder("selected info: ").append(item.toString());
                        list.add(item);
                    }
                }
            }
            return list;
        });
        // 监听引导结果状态
        guideStatus.addSource(DownloadGuideRepository.getInstance().status, new Observer<GuideStatus>() {
            @Override
            public final void onChanged(@Nullable GuideStatus status) {
                guideStatus.setValue(status);
            }
        });
        loaded = new AtomicBoolean(false);
    }

    /**
     * Uses setValue, so like any LiveData setValue it must be called on the main thread.
     */
    public final void postClickEvent(GuideEvent event) {
        reportEvent.setValue(event);
    }

    /**
     * A null event, or one whose shouldReport is false, sends nothing; otherwise the event's
     * action is reported under "download" with a null first argument and 0.
     */
    public static void reportDownloadEvent(GuideEvent event) {
        if (event != null && event.shouldReport) {
            DownloadReporter.report(null, "download", event.action, 0);
        }
    }
}

/*
 * Manual test screen for the remote-control calls: it builds a scrolling vertical column of
 * labelled tap targets, one per operation, and each target hands the activity to its click
 * listener. The task-level operations share one RemoteControlConfig, and URL creation gets a
 * prepared list of RemoteTaskCreate entries, so every button acts on the same fixed inputs. These
 * inputs are rebuilt on each onCreate.
 */
package com.cyvolio.downloadprovider.frame.remotectrl.test;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.frame.remotectrl.model.RemoteControlConfig;
import com.cyvolio.downloadprovider.frame.remotectrl.task.RemoteTaskCreate;
import com.cyvolio.downloadprovider.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:远程控制接口测试
 */
public class RemoteTest extends Activity {
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, RemoteTest.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundResource(android.R.color.background_light);
        // One config object is passed to pause, start, high-speed, offline-boost and delete, so
        // all five act on the same task id and status set here.
        RemoteControlConfig config = new RemoteControlConfig();
        config.taskId = 292480270L;
        config.status = 0;
        // Three URL tasks: the last supplies a file name as its second argument, and the first two
        // pass null.
        List urlTask = new ArrayList<>();
        urlTask.add(new RemoteTaskCreate("http://wdl.cache.ijinshan.com/wps/download/WPS.4180.19.115.exe", null));
        urlTask.add(new RemoteTaskCreate("http://www.so.com", null));
        urlTask.add(new RemoteTaskCreate("http://down.dygod.net/sample-video.avi",
                "sample-video.avi"));
        List btTask = new ArrayList<>();
        // Buttons appear top to bottom in call order.
        addButton(layout, "设备列表", new DeviceListClickListener(this));
        addButton(layout, "任务列表", new TaskListClickListener(this));
        addButton(layout, "绑定设备", new BindDeviceClickListener(this));
        addButton(layout, "重命名", new RenameClickListener(this));
        addButton(layout, "创建url任务", new CreateUrlTaskClickListener(this, urlTask));
        addButton(layout, "暂停任务", new PauseTaskClickListener(this, config));
        addButton(layout, "开始任务", new StartTaskClickListener(this, config));
        addButton(layout, "高速通道", new HighSpeedChannelClickListener(this, config));
        addButton(layout, "离线加速", new OfflineBoostClickListener(this, config));
        addButton(layout, "bt任务", new BtTaskClickListener(this));
        addButton(layout, "删除任务", new DeleteTaskClickListener(this, config));
        addButton(layout, "解绑设备", new UnbindDeviceClickListener(this));
        addButton(layout, "查询空间", new QuerySpaceClickListener(this));
        // The thirteen targets need 13 × (50 + 5) = 715 dp of height, more than many screens have,
        // so the column is wrapped in a scroll view.
        ScrollView scrollView = new ScrollView(this);
        // ScrollView is a FrameLayout, so FrameLayout params fit its single child.
        scrollView.addView(layout, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        setContentView(scrollView);
    }

    private void addButton(ViewGroup root, String name, View.OnClickListener listener) {
        // A TextView with a background colour and a click listener serves as the button.
        TextView button = new TextView(this);
        button.setGravity(Gravity.CENTER);
        button.setBackgroundColor(0xffcce8cf);
        // LinearLayout params match the vertical LinearLayout that onCreate passes as root;
        // dipToPx converts the 80 by 50 dp size to pixels for the current screen density.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                DensityUtil.dipToPx(this, 80.0F), DensityUtil.dipToPx(this, 50.0F));
        // The 5 dp bottom margin spaces consecutive buttons apart.
        params.bottomMargin = DensityUtil.dipToPx(this, 5.0F);
        button.setLayoutParams(params);
        button.setText(name);
        button.setOnClickListener(listener);
        root.addView(button);
    }
}

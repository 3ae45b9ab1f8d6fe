package com.cyvolio.downloadprovider.app.ui.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.service.TaskInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The older task rows: a task's row shows it and hands its operate tap on; the panel shows the P2P gain and hands its detail row's tap on. */
@RunWith(RobolectricTestRunner.class)
public class TaskRowViewsTest {

    private static TaskInfo runningTask() {
        TaskInfo task = new TaskInfo();
        task.mTaskId = 7;
        task.mFileName = "film.mkv";
        task.mFilePath = "/sdcard/download/";
        task.mTaskState = TaskInfo.STATE_RUNNING;
        task.mFileSize = 2000;
        task.mDownloadedSize = 500;
        task.mDownloadSpeed = 500;
        return task;
    }

    @Test
    public void aTaskRowShowsTheTaskAndHandsItsOperateTapOn() {
        Context context = RuntimeEnvironment.getApplication();
        NormalTaskView row = new NormalTaskView(context, null);
        final TaskInfo[] tapped = new TaskInfo[1];
        row.setListener(new NormalTaskViewListener() {
            @Override
            public void onOperateClick(NormalTaskView view, TaskInfo task) {
                tapped[0] = task;
            }
        });
        TaskInfo task = runningTask();
        row.bindTask(task, false, false, false);
        assertEquals("film.mkv", ((TextView) row.findViewById(R.id.normal_task_file_name)).getText().toString());
        row.findViewById(R.id.normal_task_operate_btn).performClick();
        assertSame(task, tapped[0]);
    }

    @Test
    public void thePanelShowsTheP2pGainOfARunningTask() {
        Context context = RuntimeEnvironment.getApplication();
        AcceleratePanelView panel = new AcceleratePanelView(context, null);
        TaskInfo task = runningTask();
        task.mIsP2PMode = true;
        task.mHasP2PResource = true;
        task.mOriginalChannelSpeed = 200;
        task.mAcceleratedChannelSpeed = 300;
        panel.bindTask(task);
        TextView gain = panel.findViewById(R.id.item_p2p_accelerate_result_accelerate_proportion);
        assertEquals("(150%)", gain.getText().toString());
        assertEquals(View.VISIBLE, gain.getVisibility());

        // The detail row shows its word and hands a tap on it to the screen, with the task.
        final TaskInfo[] tapped = new TaskInfo[1];
        panel.setChannelChecker(new AccelerateListener() {
            @Override
            public boolean isHighSpeedEntered(int taskId) {
                return false;
            }

            @Override
            public void onChannelClick(View button, TaskInfo t) {
                tapped[0] = t;
            }
        });
        panel.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        panel.layout(0, 0, 720, panel.getMeasuredHeight());
        // Its buttons carry their own word on a plain background; the PC row's button goes with its row.
        assertFalse(panel.findViewById(R.id.item_start_p2p_btn).getBackground().getCurrent() instanceof BitmapDrawable);
        assertEquals(0, panel.findViewById(R.id.item_start_pc_btn).getHeight());
        View detail = panel.findViewById(R.id.item_accelerate_detail_layout);
        assertTrue(detail.getHeight() > 0);
        detail.performClick();
        assertSame(task, tapped[0]);
    }
}

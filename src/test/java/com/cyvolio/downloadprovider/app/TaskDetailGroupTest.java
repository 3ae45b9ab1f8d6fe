package com.cyvolio.downloadprovider.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ListView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.StartApp;
import com.cyvolio.downloadprovider.service.BtTaskItemFileInfo;
import com.cyvolio.downloadprovider.service.DownloadService;
import com.cyvolio.downloadprovider.service.TaskInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

/**
 * The task details group (started as Android would start it, with a task id): a BT task opens on
 * its file list, the details tab shows the task; a file deleted on the list leaves the task.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StartApp.NoSdkSandbox.class, StartApp.GroupPages.class})
public class TaskDetailGroupTest {

    @After
    public void stop() {
        DownloadService.shutdown();
    }

    private static TaskInfo btTask() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File torrent = new File(app.getFilesDir(), "two.torrent");
        try (FileOutputStream out = new FileOutputStream(torrent)) {
            out.write(("d4:infod5:filesl"
                    + "d6:lengthi700e4:pathl5:a.mkvee"
                    + "d6:lengthi300e4:pathl5:b.srtee"
                    + "e4:name3:Two12:piece lengthi16384e6:pieces0:ee").getBytes("UTF-8"));
        }
        DownloadService service = DownloadService.start(app);
        assertTrue(service.getEngine().createBtTaskByTorrent(torrent.getPath(), null, null, null, false));
        return service.getTaskList().get(0);
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private static TaskDetailGroup open(TaskInfo task) throws Exception {
        TaskDetailGroup group = Robolectric.buildActivity(TaskDetailGroup.class,
                new Intent().putExtra("task_id", task.mTaskId)).setup().get();
        idle();
        return group;
    }

    @Test
    public void aBtTaskOpensOnItsFilesAndTheDetailsTabShowsTheTask() throws Exception {
        TaskDetailGroup group = open(btTask());
        BTTaskDetailInfoActivity files = (BTTaskDetailInfoActivity) group.getCurrentActivity();
        ListView list = files.findViewById(R.id.listview);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("a.mkv", ((BtTaskItemFileInfo) list.getAdapter().getItem(0)).mFileName);
        // the page's own back and title stand in its title bar, which the group hides
        assertFalse(files.findViewById(R.id.titlebar_left).isShown());
        // the title bar's edit button reads 编辑
        assertTrue(((BitmapDrawable) group.titleBar.rightButton.getBackground().getCurrent()).getBitmap()
                .sameAs(BitmapFactory.decodeResource(group.getResources(), R.drawable.detail_edit_selector_word)));

        // The two tabs (files, details) stand in the bar over the page.
        assertTrue(group.findViewById(R.id.task_detail_group_bt_file_list).getHeight() > 0);
        assertTrue(group.findViewById(R.id.task_detail_group_common_info).getHeight() > 0);
        group.findViewById(R.id.task_detail_group_common_info).performClick();
        idle();
        TaskCommonInfoNew info = (TaskCommonInfoNew) group.getCurrentActivity();
        String shown = info.infoView.getText().toString();
        assertTrue(shown, shown.startsWith("名称：Two\n大小：1.00 kB"));
        // the share button's 分享 stands centred, unstretched
        assertEquals(Gravity.CENTER, ((BitmapDrawable) group.titleBar.rightButton.getBackground().getCurrent()).getGravity());
    }

    @Test
    public void aDeletedFileLeavesTheBtTask() throws Exception {
        TaskInfo task = btTask();
        List<BtTaskItemFileInfo> subFiles = DownloadService.getInstance().getEngine().getBtTaskFileList(task.mTaskId);
        File data = new File(task.mFilePath + subFiles.get(0).mFilePath + subFiles.get(0).mFileName);
        data.getParentFile().mkdirs();
        data.createNewFile();
        TaskDetailGroup group = open(task);
        BTTaskDetailInfoActivity files = (BTTaskDetailInfoActivity) group.getCurrentActivity();
        ListView list = files.findViewById(R.id.listview);

        group.titleBar.rightButton.performClick();
        list.getAdapter().getView(0, null, list).performClick();
        files.deleteButton.performClick();
        files.deleteConfirmDialog.performConfirm();
        idle();

        assertEquals(1, list.getAdapter().getCount());
        assertFalse(files.isEditMode());
        assertFalse(data.exists());
        List<BtTaskItemFileInfo> left = DownloadService.getInstance().getEngine().getBtTaskFileList(task.mTaskId);
        assertEquals(1, left.size());
        assertEquals("b.srt", left.get(0).mFileName);
    }

    @Test
    public void theEditBarsSelectAllReadsSoAndChoosesEveryFile() throws Exception {
        TaskDetailGroup group = open(btTask());
        BTTaskDetailInfoActivity files = (BTTaskDetailInfoActivity) group.getCurrentActivity();

        group.titleBar.rightButton.performClick();
        Button selectAll = group.findViewById(R.id.task_detail_group_editbar_editbtn);
        assertEquals("全选", selectAll.getText().toString());
        selectAll.performClick();

        assertEquals(2, files.selectedIndexes.size());
        assertEquals("删除(2)", files.deleteButton.getText().toString());
    }

    @Test
    public void anUnknownTaskGoesHome() throws Exception {
        DownloadService.start(RuntimeEnvironment.getApplication());
        TaskDetailGroup group = Robolectric.buildActivity(TaskDetailGroup.class,
                new Intent().putExtra("task_id", 999)).setup().get();
        Intent home = shadowOf(group).getNextStartedActivity();
        assertEquals(HomePageActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(null, group.getCurrentActivity());
    }
}

package com.cyvolio.downloadprovider.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.service.BtTaskItemFileInfo;
import com.cyvolio.downloadprovider.service.DownloadService;
import com.cyvolio.downloadprovider.service.TaskInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

/**
 * The older BT screens: the storage scan finds a torrent, whose seed dialog makes a task of all
 * its files; a torrent handed to BtCreateBtTask opens its file list, where the chosen files
 * become the task.
 */
@RunWith(RobolectricTestRunner.class)
public class BtTorrentScreensTest {

    @After
    public void stop() {
        DownloadService.shutdown();
        BtCreateBtTask.scanResults = null;
    }

    private static File torrent(File dir, String name) throws Exception {
        dir.mkdirs();
        File torrent = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(torrent)) {
            out.write(("d4:infod5:filesl"
                    + "d6:lengthi700e4:pathl5:a.mkvee"
                    + "d6:lengthi300e4:pathl5:b.srtee"
                    + "e4:name3:Two12:piece lengthi16384e6:pieces0:ee").getBytes("UTF-8"));
        }
        return torrent;
    }

    private static TaskInfo onlyTask() {
        List<TaskInfo> tasks = DownloadService.getInstance().getTaskList();
        assertEquals(1, tasks.size());
        return tasks.get(0);
    }

    @Test
    public void theScanFindsATorrentWhoseDialogMakesTheTask() throws Exception {
        torrent(new File(Environment.getExternalStorageDirectory(), "films"), "two.torrent");
        BtCreateBtTask create = Robolectric.buildActivity(BtCreateBtTask.class).setup().get();
        create.findViewById(R.id.bt_file_list_opertion).performClick();
        for (int i = 0; i < 100 && create.scanThread != null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        ListView found = create.findViewById(R.id.bt_file_list_autoscan);
        assertEquals(View.VISIBLE, found.getVisibility());
        assertEquals(1, found.getAdapter().getCount());
        found.performItemClick(found, 0, 0);

        Dialog seed = ShadowDialog.getLatestDialog();
        assertTrue(seed.isShowing());
        assertTrue(click(seed.getWindow().getDecorView(), "下载"));
        TaskInfo task = onlyTask();
        assertEquals("two", task.mFileName);
        assertEquals(2, DownloadService.getInstance().getEngine().getBtTaskFileList(task.mTaskId).size());
    }

    @Test
    public void aHandedFileWithoutAnExtensionClosesTheScreen() {
        BtCreateBtTask create = Robolectric.buildActivity(BtCreateBtTask.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("file:///sdcard/Download/seed"))).setup().get();
        assertTrue(create.isFinishing());
    }

    @Test
    public void aHandedTorrentOpensItsFilesAndTheChosenOnesBecomeTheTask() throws Exception {
        File torrent = torrent(new File(Environment.getExternalStorageDirectory(), "in"), "two.torrent");
        BtCreateBtTask create = Robolectric.buildActivity(BtCreateBtTask.class,
                new Intent(Intent.ACTION_VIEW, Uri.fromFile(torrent))).setup().get();
        Intent open = shadowOf(create).getNextStartedActivity();
        assertEquals(BtFileExplorerActivity.class.getName(), open.getComponent().getClassName());

        BtFileExplorerActivity files = Robolectric.buildActivity(BtFileExplorerActivity.class, open).setup().get();
        ListView list = files.findViewById(R.id.bt_file_explorer_list);
        for (int i = 0; i < 100 && list.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertEquals(2, list.getAdapter().getCount());
        // the title bar's check-all reads 全选 on a plain shape
        TextView all = files.findViewById(R.id.titlebar_right);
        assertEquals("全选", all.getText().toString());
        assertTrue(all.getBackground().getCurrent() instanceof GradientDrawable);
        assertEquals("下载(2)", ((TextView) files.findViewById(R.id.bt_file_explorer_download_txt)).getText().toString());
        list.performItemClick(list, 1, 1);
        assertEquals("下载(1)", ((TextView) files.findViewById(R.id.bt_file_explorer_download_txt)).getText().toString());
        files.findViewById(R.id.bt_file_explorer_download_bar).performClick();

        List<BtTaskItemFileInfo> chosen = DownloadService.getInstance().getEngine().getBtTaskFileList(onlyTask().mTaskId);
        assertEquals(1, chosen.size());
        assertEquals("a.mkv", chosen.get(0).mFileName);
        assertTrue(files.isFinishing());
    }

    @Test
    public void aScannedTorrentsTaskIsToldAdded() throws Exception {
        torrent(new File(Environment.getExternalStorageDirectory(), "films"), "two.torrent");
        BtCreateTaskActivity create = Robolectric.buildActivity(BtCreateTaskActivity.class).setup().get();
        com.cyvolio.downloadprovider.util.Util.isFirstDownload(create);
        create.findViewById(R.id.bt_createtask_scan_bt).performClick();
        BtFileListActivity list = Robolectric.buildActivity(BtFileListActivity.class, shadowOf(create).getNextStartedActivity()).setup().get();
        ListView files = list.findViewById(R.id.bt_file_list);
        for (int i = 0; i < 100 && files.getAdapter().getCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        files.performItemClick(files, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_dialog_seed_ok).performClick();
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertEquals("任务two.torrent添加成功!", ShadowToast.getTextOfLatestToast());
    }

    private static boolean click(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}

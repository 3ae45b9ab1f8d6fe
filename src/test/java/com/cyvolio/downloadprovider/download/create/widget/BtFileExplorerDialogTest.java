package com.cyvolio.downloadprovider.download.create.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.frame.MainTabActivity;
import com.cyvolio.downloadprovider.service.BtTaskItemFileInfo;
import com.cyvolio.downloadprovider.service.DownloadService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.List;

/** A torrent opened from outside shows its files; the chosen ones become one BT task. */
@RunWith(RobolectricTestRunner.class)
public class BtFileExplorerDialogTest {

    @After
    public void stop() {
        DownloadService.shutdown();
    }

    private static void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.call());
    }

    @Test
    public void openedTorrentListsItsFilesAndTheChosenOnesBecomeABtTask() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        String info = "d5:filesl"
                + "d6:lengthi200000e4:pathl5:disk112:S01E05 a.mkvee"
                + "d6:lengthi20e4:pathl8:info.txteee"
                + "4:name6:Series12:piece lengthi16384e6:pieces0:e";
        File torrent = new File(app.getFilesDir(), "series.torrent");
        try (FileOutputStream out = new FileOutputStream(torrent)) {
            out.write(("d8:announce12:http://t/ann4:info" + info + "e").getBytes("UTF-8"));
        }
        // Opened from outside, the dialog is the root of its own task.
        ComponentName self = new ComponentName(app, BtFileExplorerDialogActivity.class);
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.baseActivity = self;
        task.topActivity = self;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));

        Intent view = new Intent(Intent.ACTION_VIEW, Uri.fromFile(torrent)).setComponent(self);
        final BtFileExplorerDialogActivity activity = Robolectric.buildActivity(BtFileExplorerDialogActivity.class, view).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.bt_file_explorer_list);
        waitFor(() -> list.getAdapter() != null && list.getChildCount() == 2);

        TextView first = (TextView) list.getChildAt(0).findViewById(R.id.titleTextView);
        assertEquals("S01E05 a.mkv", first.getText().toString());
        assertEquals("第一季 第5集", ((TextView) list.getChildAt(0).findViewById(R.id.tagEpisode)).getText().toString());
        assertEquals("info.txt", ((TextView) list.getChildAt(1).findViewById(R.id.titleTextView)).getText().toString());
        // The film is chosen at first; the 20-byte text file is not.
        assertEquals("已选择1个项目", ((TextView) activity.findViewById(R.id.bt_explorer_title)).getText().toString());
        // 立即下载 stands on a plain shape, not on a word picture.
        assertTrue(activity.findViewById(R.id.download_btn).getBackground() instanceof GradientDrawable);

        activity.findViewById(R.id.download_btn).performClick();
        final DownloadService service = DownloadService.getInstance();
        waitFor(() -> service.getTaskId(torrent.getPath()) > 0 && activity.isFinishing());

        List<BtTaskItemFileInfo> files = service.getEngine().getBtTaskFileList(service.getTaskId(torrent.getPath()));
        assertEquals(1, files.size());
        assertEquals(0, files.get(0).mFileIndex);
        assertEquals("Series", service.getTaskInfo(service.getTaskId(torrent.getPath())).mFileName);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(MainTabActivity.TAB_DOWNLOAD, next.getStringExtra(MainTabActivity.EXTRA_TAB));
    }
}

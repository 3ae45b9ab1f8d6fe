package com.cyvolio.downloadprovider.task.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.service.DownloadService;
import com.cyvolio.downloadprovider.service.TaskInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** The torrent create screen: a torrent's chosen files become a BT task. */
@RunWith(RobolectricTestRunner.class)
public class CreateTaskScreensTest {
    @After
    public void stop() {
        DownloadService.shutdown();
    }

    @Test
    public void torrentFileListMakesBtTaskOfTheChosenFiles() throws Exception {
        File torrent = new File(RuntimeEnvironment.getApplication().getCacheDir(), "two.torrent");
        try (FileOutputStream out = new FileOutputStream(torrent)) {
            out.write(("d4:infod5:filesl"
                    + "d6:lengthi700e4:pathl5:a.mkvee"
                    + "d6:lengthi30e4:pathl5:b.srtee"
                    + "e4:name3:Two12:piece lengthi16384e6:pieces0:ee").getBytes("UTF-8"));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BtFileExplorerActivity.class)
                .putExtra(BtFileExplorerActivity.EXTRA_TORRENT_PATH, fileUri(torrent));
        BtFileExplorerActivity screen = Robolectric.buildActivity(BtFileExplorerActivity.class, intent).setup().get();
        ListView list = screen.findViewById(R.id.bt_torrent_files_list);
        assertEquals(2, list.getAdapter().getCount());
        assertTrue(((String) list.getAdapter().getItem(0)).startsWith("a.mkv"));

        list.setItemChecked(0, false);
        screen.findViewById(R.id.bt_torrent_files_ok).performClick();

        TaskInfo task = DownloadService.getInstance().getTaskList().get(0);
        assertEquals("Two", task.mFileName);
        assertEquals(30, task.mFileSize);
        assertEquals(1, task.sub_file_num);
    }

    private static String fileUri(File file) {
        return android.net.Uri.fromFile(file).toString();
    }
}

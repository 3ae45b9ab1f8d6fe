package com.cyvolio.downloadprovider.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.service.DownloadService;
import com.cyvolio.downloadprovider.task.DownloadListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The task list's download-folder button opens the folder screen on the download folder, which
 * lists the files and folders there; a tap on a folder lists what is inside it.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadFolderScreenTest {

    @After
    public void stop() {
        DownloadService.shutdown();
    }

    @Test
    public void taskListButtonOpensTheDownloadFolder() throws Exception {
        DownloadService.shutdown();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        DownloadListActivity list = Robolectric.buildActivity(DownloadListActivity.class).setup().get();
        // where the downloads land
        File dir = new File(DownloadService.getInstance().getDownloadPath());
        new File(dir, "films").mkdirs();
        write(new File(dir, "song.mp3"));
        write(new File(dir, "films/clip.mkv"));

        list.findViewById(R.id.layout_download_list_insufficient_storage).performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(FileManagerDirActivity.class.getName(), opened.getComponent().getClassName());
        FileManagerDirActivity screen = Robolectric.buildActivity(FileManagerDirActivity.class, opened).setup().get();
        ListView files = screen.findViewById(R.id.lv_file_list);
        assertTrue(rows(files).toString(), rows(files).contains("song.mp3") && rows(files).contains("films/"));

        files.performItemClick(null, rows(files).indexOf("films/"), 0);
        assertTrue(rows(files).toString(), rows(files).contains("clip.mkv"));
        assertEquals("films", ((TextView) screen.findViewById(R.id.title_tip)).getText().toString());
    }

    private static void write(File file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[16]);
        }
    }

    private static List<String> rows(ListView view) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            names.add(((TextView) view.getAdapter().getView(i, null, view)).getText().toString());
        }
        return names;
    }
}

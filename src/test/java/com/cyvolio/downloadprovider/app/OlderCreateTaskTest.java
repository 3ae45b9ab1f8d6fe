package com.cyvolio.downloadprovider.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.EditText;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.service.DownloadService;
import com.cyvolio.downloadprovider.service.TaskInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The older create-task screen: a typed link becomes a task of the download service, and the
 * screen hears it (the first download's dialog, later a toast).
 */
@RunWith(RobolectricTestRunner.class)
public class OlderCreateTaskTest {

    @After
    public void stop() {
        DownloadService.shutdown();
    }

    @Test
    public void aTypedLinkBecomesATask() {
        BtCreateTaskActivity create = Robolectric.buildActivity(BtCreateTaskActivity.class).setup().get();
        ((EditText) create.findViewById(R.id.bt_createtask_input)).setText("http://127.0.0.1:9/film.mkv");
        create.findViewById(R.id.bt_createtask_create).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        boolean made = false;
        for (TaskInfo task : DownloadService.getInstance().getEngine().getTasks()) {
            made |= "http://127.0.0.1:9/film.mkv".equals(task.mUrl);
        }
        assertTrue(made);
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("任务添加成功", shadowOf(first).getTitle().toString());

        ((EditText) create.findViewById(R.id.bt_createtask_input)).setText("http://127.0.0.1:9/song.mp3");
        create.findViewById(R.id.bt_createtask_create).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().endsWith("添加成功!"));
    }
}

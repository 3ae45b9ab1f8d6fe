package com.cyvolio.downloadprovider.download.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.WordColours;
import com.cyvolio.downloadprovider.download.DownloadLauncher;
import com.cyvolio.downloadprovider.frame.MainTabActivity;
import com.cyvolio.downloadprovider.service.DownloadService;
import com.cyvolio.video.common.view.RoundProgressBar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/** A task made while the download storage is short shows StorageTipActivity with the room left. */
@RunWith(RobolectricTestRunner.class)
public class StorageTipTest {

    @After
    public void stop() {
        DownloadService.shutdown();
    }

    @Test
    public void shortStorageShowsTheTipBeforeTheTaskList() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // 100 blocks of 4 KiB, 10 of them free: 40 KiB left.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100, 10, 10);
        TaskParams params = new TaskParams(new Bundle());
        params.setUrl("http://127.0.0.1:1/files/big.iso");
        Bundle bundle = new Bundle();
        ThunderTaskActivity.putTaskParams(bundle, params);

        DownloadLauncher.startTaskDirect(app, -1, "out_app", bundle);

        // The last started comes first: the task list, over the tip.
        assertEquals(MainTabActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        Intent tip = shadowOf(app).getNextStartedActivity();
        assertEquals(StorageTipActivity.class.getName(), tip.getComponent().getClassName());
        StorageTipActivity activity = Robolectric.buildActivity(StorageTipActivity.class, tip).setup().get();
        RoundProgressBar bar = (RoundProgressBar) activity.findViewById(R.id.dlg_storage_tip_size_rpbar);
        assertEquals(100L * 4096, bar.getMax());
        assertEquals(90L * 4096, bar.getProgress());
        assertTrue(bar.getText(), bar.getText().contains("40"));
        // the room left is written in the ring readably: a dark colour on the page, not 10 px
        assertTrue(WordColours.contrastBehind(bar, bar.getTextColor()) >= 4.5);
        assertTrue(bar.getTextSize() >= 11 * activity.getResources().getDisplayMetrics().scaledDensity);
        activity.findViewById(R.id.dlg_storage_tip_right_btn).performClick();
        assertTrue(activity.isFinishing());
    }
}

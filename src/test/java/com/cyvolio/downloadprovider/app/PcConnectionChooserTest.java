package com.cyvolio.downloadprovider.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.frame.remotectrl.ui.RemoteDownloadListActivity;
import com.cyvolio.downloadprovider.service.DownloadService;
import com.cyvolio.pc.PCConnectionTabActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The PC connection chooser offers the transfer channel (the PC link screen) and remote control. */
@RunWith(RobolectricTestRunner.class)
public class PcConnectionChooserTest {

    @After
    public void stop() {
        DownloadService.shutdown();
    }

    @Test
    public void itsRowsOpenThePcLinkAndTheRemoteDownloads() {
        PCConnectionChooserActivity chooser = Robolectric.buildActivity(PCConnectionChooserActivity.class).setup().get();
        assertEquals(chooser.getString(R.string.pc_connection_choose_title),
                ((TextView) chooser.findViewById(R.id.titlebar_title)).getText().toString());

        chooser.findViewById(R.id.pc_channel).performClick();
        Intent link = shadowOf(chooser).getNextStartedActivity();
        assertEquals(PCConnectionTabActivity.class.getName(), link.getComponent().getClassName());

        chooser.findViewById(R.id.remote_control).performClick();
        Intent remote = shadowOf(chooser).getNextStartedActivity();
        assertEquals(RemoteDownloadListActivity.class.getName(), remote.getComponent().getClassName());
    }
}

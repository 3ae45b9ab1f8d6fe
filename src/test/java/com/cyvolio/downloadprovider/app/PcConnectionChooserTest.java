package com.cyvolio.downloadprovider.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.WordColours;
import com.cyvolio.downloadprovider.frame.remotectrl.ui.RemoteDownloadListActivity;
import com.cyvolio.downloadprovider.service.DownloadService;
import com.cyvolio.pc.PCConnectionTabActivity;
import com.cyvolio.pc.PcConnectionManager;

import org.apache.ftpserver.FtpTransferManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The PC connection chooser offers the transfer channel (the PC link screen) and remote control;
 * the connect guide's USB and WiFi tabs show their guides, the WiFi one a scan button.
 */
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

    @Test
    public void aClosedChooserLeavesNoObserverBehind() {
        String before = PcConnectionManager.getInstance().countObservers() + " " + FtpTransferManager.sharedManager().countObservers();
        Robolectric.buildActivity(PCConnectionChooserActivity.class).setup().pause().stop().destroy();
        assertEquals(before, PcConnectionManager.getInstance().countObservers() + " " + FtpTransferManager.sharedManager().countObservers());
    }

    @Test
    public void theGuideTabsShowTheirGuidesAndTheWifiScanOpensTheCamera() {
        ConnectToPcGuideActivity guide = Robolectric.buildActivity(ConnectToPcGuideActivity.class).setup().get();
        View wifi = guide.findViewById(R.id.ll_wifi);
        assertTrue(guide.findViewById(R.id.ll_usb).getHeight() > 0 && wifi.getHeight() > 0);
        wifi.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // the chosen tab's label is white: its background is dark
        assertTrue(Color.luminance(((BitmapDrawable) wifi.getBackground()).getBitmap().getPixel(0, 0)) < 0.3f);
        // the other tab's label reads on its grey
        View usb = new View(guide);
        usb.setBackgroundColor(((BitmapDrawable) guide.findViewById(R.id.ll_usb).getBackground()).getBitmap().getPixel(0, 0));
        assertTrue(WordColours.contrastBehind(usb, ((TextView) guide.findViewById(R.id.tv_usb_text)).getCurrentTextColor()) >= 4.5);
        View scan = guide.findViewById(R.id.ll_scan_btn);
        assertTrue(scan.getHeight() > 0);
        scan.performClick();
        assertEquals(CameraActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }
}

package com.cyvolio.downloadprovider.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.cyvolio.downloadprovider.download.create.widget.BtFileExplorerDialogActivity;
import com.cyvolio.downloadprovider.service.DownloadService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/** A torrent opened from outside (HoldUpBtActivity) is read and shown; its OK leads to the BT file list. */
@RunWith(RobolectricTestRunner.class)
public class HoldUpTorrentTest {

    @After
    public void stop() {
        DownloadService.shutdown();
    }

    @Test
    public void anOpenedTorrentIsReadThenItsFilesAreChosen() throws Exception {
        File torrent = new File(RuntimeEnvironment.getApplication().getCacheDir(), "two.torrent");
        try (FileOutputStream out = new FileOutputStream(torrent)) {
            out.write(("d4:infod5:filesl"
                    + "d6:lengthi700e4:pathl5:a.mkvee"
                    + "d6:lengthi300e4:pathl5:b.srtee"
                    + "e4:name3:Two12:piece lengthi16384e6:pieces0:ee").getBytes("UTF-8"));
        }
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.fromFile(torrent));
        HoldUpBtActivity holdUp = Robolectric.buildActivity(HoldUpBtActivity.class, view).setup().get();
        assertTrue(holdUp.parsed);
        assertEquals(1000, holdUp.taskSize);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        Intent files = shadowOf(holdUp).getNextStartedActivity();
        assertEquals(BtFileExplorerDialogActivity.class.getName(), files.getComponent().getClassName());
        assertTrue(holdUp.isFinishing());
    }
}

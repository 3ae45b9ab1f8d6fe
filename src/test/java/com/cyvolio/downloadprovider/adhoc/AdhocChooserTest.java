package com.cyvolio.downloadprovider.adhoc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.ScanManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

/**
 * The nearby send button's chooser (AdhocActivity opens it) counts the storage's files by kind;
 * a kind picked opens the send list of its files, and a file chosen there turns the send button on.
 */
@RunWith(RobolectricTestRunner.class)
public class AdhocChooserTest {

    @Before
    public void setUp() throws Exception {
        // a fresh scan manager: an earlier test's screen may have scanned another storage once
        Field instance = ScanManager.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void kindsAreCountedAndAPickedKindListsItsFilesToChoose() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File clip = new File(Environment.getExternalStorageDirectory(), "Movies/clip.mp4");
        clip.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(clip)) {
            out.write(new byte[32]);
        }

        AdhocChooserActivity chooser = Robolectric.buildActivity(AdhocChooserActivity.class).setup().get();
        for (int i = 0; i < 300 && !chooser.sendMode; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("scan never ended", chooser.sendMode);
        assertEquals("（1）", chooser.videoText.getText().toString());

        chooser.findViewById(R.id.video).performClick();
        Intent opened = shadowOf(chooser).getNextStartedActivity();
        assertEquals(AdhocSendListActivity.class.getName(), opened.getComponent().getClassName());
        AdhocSendListActivity sendList = Robolectric.buildActivity(AdhocSendListActivity.class, opened).setup().get();
        ListView files = sendList.findViewById(R.id.adhoc_file_list);
        assertEquals(1, files.getAdapter().getCount());
        assertEquals("clip.mp4", ((TextView) files.getAdapter().getView(0, null, files)
                .findViewById(R.id.adhoc_item_name)).getText().toString());
        assertFalse(sendList.sendButton.isEnabled());

        files.performItemClick(files.getAdapter().getView(0, null, files), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sendList.sendButton.isEnabled());
    }

    @Test
    public void eachCountStandsInItsKindsRow() {
        AdhocChooserActivity chooser = Robolectric.buildActivity(AdhocChooserActivity.class).setup().get();
        int[] rows = {R.id.video, R.id.pics, R.id.apps, R.id.musics};
        TextView[] counts = {chooser.videoText, chooser.picText, chooser.appText, chooser.musicText};
        for (int i = 0; i < rows.length; i++) {
            assertSame(chooser.findViewById(rows[i]), counts[i].getParent());
            assertTrue(chooser.findViewById(rows[i]).getHeight() > 0);
        }
    }
}

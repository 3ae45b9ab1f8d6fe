package com.cyvolio.downloadprovider.adhoc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.WordColours;
import com.cyvolio.downloadprovider.filemanager.TypedFileExplorerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

/**
 * The send type screen counts the storage's files of each kind (the scan runs off the main thread)
 * and a kind picked opens the list of its files to send.
 */
@RunWith(RobolectricTestRunner.class)
public class AdhocSendTypeTest {

    @Test
    public void kindsAreCountedAndAPickedKindListsItsFiles() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File root = Environment.getExternalStorageDirectory();
        write(new File(root, "Movies/clip.mp4"));
        write(new File(root, "Music/song.mp3"));
        write(new File(root, "Music/tune.mp3"));

        final AdhocSendTypeActivity types = Robolectric.buildActivity(AdhocSendTypeActivity.class,
                new Intent().setClassName("com.cyvolio.downloadprovider", AdhocSendTypeActivity.class.getName())).setup().get();
        final ListView kinds = types.findViewById(2131361874);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return row(kinds, 0).endsWith("(1)");
            }
        });
        assertTrue(row(kinds, 2), row(kinds, 2).endsWith("(2)"));
        assertEquals(View.GONE, types.scanProgressBar.getVisibility());
        // the title bar (back) stands above the kinds
        View back = types.findViewById(2131361912);
        int[] backAt = new int[2], kindsAt = new int[2];
        back.getLocationInWindow(backAt);
        kinds.getLocationInWindow(kindsAt);
        assertTrue(back.getHeight() > 0 && backAt[1] + back.getHeight() <= kindsAt[1]);
        // the scan button's word reads on its colour
        TextView scan = types.findViewById(2131362112);
        View behind = new View(types);
        behind.setBackgroundColor(((BitmapDrawable) scan.getBackground()).getBitmap().getPixel(0, 0));
        assertTrue(WordColours.contrastBehind(behind, scan.getCurrentTextColor()) >= 4.5);

        kinds.performItemClick(null, 0, 0);
        Intent opened = shadowOf(types).getNextStartedActivity();
        assertEquals(TypedFileExplorerActivity.class.getName(), opened.getComponent().getClassName());
        final ListView files = Robolectric.buildActivity(TypedFileExplorerActivity.class, opened).setup().get()
                .findViewById(R.id.list);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return files.getAdapter().getCount() == 1;
            }
        });
        assertEquals("clip.mp4", ((TextView) files.getAdapter().getView(0, null, files)
                .findViewById(R.id.fileexplorer_list_item_name)).getText().toString());
    }

    private static String row(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.adhoc_item_name)).getText().toString();
    }

    private static void write(File file) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[32]);
        }
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200 && !condition.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.call());
    }
}

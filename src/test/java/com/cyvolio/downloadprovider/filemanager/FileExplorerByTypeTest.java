package com.cyvolio.downloadprovider.filemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.filemanager.ui.FileTyperGridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The file manager counts the phone's files by type; its video tile opens the list of the videos
 * found anywhere on the storage, and a selected file is deleted from the storage and the list.
 */
@RunWith(RobolectricTestRunner.class)
public class FileExplorerByTypeTest {

    @Test
    public void videoTileListsTheVideosAndDeletesOne() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File root = Environment.getExternalStorageDirectory();
        final File clip = write(new File(root, "Movies/clip.mp4"));
        write(new File(root, "Download/films/film.mkv"));
        write(new File(root, "Music/song.mp3"));

        final FileManagerIndexActivity index = Robolectric.buildActivity(FileManagerIndexActivity.class).setup().get();
        final FileTyperGridView grid = index.findViewById(R.id.filemanage_type_grid);
        // The title bar's word pictures (刷新 here, 删除 on the list) stand whole in their 48 dp boxes.
        FileManagerFragment page = (FileManagerFragment) index.getSupportFragmentManager().findFragmentByTag(FileManagerFragment.class.getName());
        assertTrue(page.titleBar.rightIcon.getDrawable().getIntrinsicWidth() <= page.titleBar.rightIcon.getLayoutParams().width);
        final String videoLabel = index.getString(R.string.fileexplorer_video);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return tileLabels(grid).contains(videoLabel + "(2)");
            }
        });
        assertTrue(tileLabels(grid).toString(), tileLabels(grid).contains(index.getString(R.string.fileexplorer_music) + "(1)"));

        tile(grid, videoLabel).performClick();
        Intent opened = shadowOf(index).getNextStartedActivity();
        assertEquals(TypedFileExplorerActivity.class.getName(), opened.getComponent().getClassName());
        final TypedFileExplorerActivity list = Robolectric.buildActivity(TypedFileExplorerActivity.class, opened).setup().get();
        assertTrue(list.titleBar.deleteView.getDrawable().getIntrinsicWidth() <= list.titleBar.deleteView.getLayoutParams().width);
        final ListView files = list.findViewById(R.id.list);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return files.getAdapter().getCount() == 2;
            }
        });
        List<String> names = rowNames(files);
        assertTrue(names.toString(), names.contains("clip.mp4") && names.contains("film.mkv"));

        // long press selects the file; the delete bar removes it from the storage and the list
        files.getOnItemLongClickListener().onItemLongClick(files, null, names.indexOf("clip.mp4"), 0);
        list.findViewById(R.id.layout_filemanager_delete_bottom).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return files.getAdapter().getCount() == 1;
            }
        });
        assertFalse(clip.exists());
        assertEquals("[film.mkv]", rowNames(files).toString());
    }

    private static File write(File file) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[32]);
        }
        return file;
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200 && !condition.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.call());
    }

    private static View tile(FileTyperGridView grid, String label) {
        for (View row : children(grid)) {
            for (View item : children((ViewGroup) row)) {
                if (((TextView) item.findViewById(R.id.filemanager_item_icon)).getText().toString().startsWith(label + "(")) {
                    return item;
                }
            }
        }
        throw new AssertionError(label);
    }

    private static List<String> tileLabels(FileTyperGridView grid) {
        List<String> labels = new ArrayList<>();
        for (View row : children(grid)) {
            for (View item : children((ViewGroup) row)) {
                labels.add(((TextView) item.findViewById(R.id.filemanager_item_icon)).getText().toString());
            }
        }
        return labels;
    }

    private static List<View> children(ViewGroup group) {
        List<View> views = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            views.add(group.getChildAt(i));
        }
        return views;
    }

    private static List<String> rowNames(ListView view) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            View row = view.getAdapter().getView(i, null, view);
            names.add(((TextView) row.findViewById(R.id.fileexplorer_list_item_name)).getText().toString());
        }
        return names;
    }
}

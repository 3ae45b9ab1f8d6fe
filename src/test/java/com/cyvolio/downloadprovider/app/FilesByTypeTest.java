package com.cyvolio.downloadprovider.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.StartApp;
import com.cyvolio.downloadprovider.WordColours;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;

/**
 * The file explorer (FileExplorerGroup) opens on its "by kind" tab (FileExplorerTypeActivity),
 * which finds the card's files by kind, a kind's list (FileTypeListActivity) shows its files, and
 * deleting a chosen one removes it. Its folders tab lists the card, which opens in the folder
 * screen, whose share and delete rows show in their modes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StartApp.NoSdkSandbox.class, StartApp.GroupPages.class})
public class FilesByTypeTest {

    @Before
    public void setUp() throws Exception {
        // a fresh scan manager: an earlier test's screen may have scanned another storage once
        Field instance = ScanManager.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void filesAreFoundByKindListedAndDeleted() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File card = Environment.getExternalStorageDirectory();
        new File(card, "Music").mkdirs();
        write(new File(card, "Music/song.mp3"));
        write(new File(card, "clip.mp4"));

        FileExplorerGroup group = Robolectric.buildActivity(FileExplorerGroup.class).setup().get();
        FileExplorerTypeActivity types = (FileExplorerTypeActivity) group.getCurrentActivity();
        for (int i = 0; i < 100 && !types.scanCompleted; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue(types.scanCompleted);
        TextView musicCount = types.findViewById(R.id.fileexplorer_music).findViewById(R.id.fileexplore_type_itemsize);
        assertEquals("(1)", musicCount.getText().toString());

        // The music tile opens the list as FileTypeListActivity.launch does (in the group).
        Intent opened = new Intent(types, FileTypeListActivity.class).putExtra("come_form", ClickHandler.typeOf(R.id.fileexplorer_music));
        FileTypeListActivity list = Robolectric.buildActivity(FileTypeListActivity.class, opened).setup().get();
        ListView files = list.findViewById(R.id.fileexplorer_type_listview);
        assertTrue(((TextView) files.getAdapter().getView(0, null, files)).getText().toString().startsWith("song.mp3"));

        list.findViewById(R.id.fileexplorer_titlebar_delete).performClick();
        files.performItemClick(null, 0, 0);
        list.findViewById(R.id.bottom).performClick();
        assertTrue(list.deleteDialog.isShowing());
        // The question's OK, as the dialog calls it.
        new ConfirmDeleteListener(list).onClick(list.deleteDialog, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new File(card, "Music/song.mp3").exists());
        assertEquals(0, files.getAdapter().getCount());
    }

    @Test
    public void theFoldersTabOpensTheCardWhoseShareAndDeleteRowsShow() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        write(new File(Environment.getExternalStorageDirectory(), "note.txt"));
        FileExplorerGroup group = Robolectric.buildActivity(FileExplorerGroup.class).setup().get();
        group.findViewById(R.id.fileexplorer_dir).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // both tabs (the chosen one and the other) show their word, readable on the tab bar
        for (int id : new int[] {R.id.fileexplorer_dir, R.id.fileexplorer_type}) {
            TextView tab = group.findViewById(id);
            assertTrue(tab.length() > 0 && WordColours.contrastBehind(tab, tab.getCurrentTextColor()) >= 4.5);
        }
        FileDirSdcardsActivity cards = (FileDirSdcardsActivity) group.getCurrentActivity();
        View phone = cards.findViewById(R.id.rl_primarysdcard);
        assertTrue(phone.getHeight() > 0);
        phone.performClick();
        Intent opened = shadowOf(cards).getNextStartedActivity();
        FileManagerDirActivity dir = Robolectric.buildActivity(FileManagerDirActivity.class, opened).setup().get();

        dir.findViewById(R.id.btn_file_explorer_fastpass).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(dir.findViewById(R.id.rl_share).getHeight() > 0);
        dir.findViewById(R.id.titlebar_left_img).performClick();
        dir.findViewById(R.id.btn_file_explorer_trash).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View delete = dir.findViewById(R.id.rl_delete);
        assertTrue(delete.getHeight() > 0);
        ListView files = dir.findViewById(R.id.lv_file_list);
        for (int i = 0; i < files.getAdapter().getCount(); i++) {
            if (((TextView) files.getAdapter().getView(i, null, files)).getText().toString().equals("note.txt")) {
                files.performItemClick(null, i, i);
            }
        }
        assertEquals("已选择了1项", ((TextView) dir.findViewById(R.id.title_tip)).getText().toString());
        delete.performClick();
        assertTrue(dir.deleteDialog.isShowing());
    }

    private static void write(File file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[2048]);
        }
    }
}

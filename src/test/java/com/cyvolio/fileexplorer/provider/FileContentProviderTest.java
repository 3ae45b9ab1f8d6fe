package com.cyvolio.fileexplorer.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.cyvolio.fileexplorer.provider.dao.FileItem;
import com.cyvolio.fileexplorer.provider.dao.scan.AppInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The file explorer's provider (in the manifest) keeps its rows in SQLite tables reached through a ContentResolver. */
@RunWith(RobolectricTestRunner.class)
public class FileContentProviderTest {

    private static final String BASE = "content://com.cyvolio.thunder.fileexplorer.dao.filecontent.provider/";

    @Test
    public void rowsAreStoredReturnedUpdatedAndDeleted() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri table = Uri.parse(BASE + "fileitem");
        FileItem item = new FileItem();
        item.setFileName("a.mp4");
        item.setFileAbsolutePath("/sdcard/Download/a.mp4");
        item.setFileSize(42L);
        Uri row = resolver.insert(table, item.convertToContents());
        assertTrue(row.toString().startsWith("fileitem/"));

        Cursor c = resolver.query(Uri.parse(BASE + row), null, null, null, null);
        assertTrue(c.moveToFirst());
        FileItem read = new FileItem();
        read.initFromCursor(c);
        c.close();
        assertEquals("/sdcard/Download/a.mp4", read.getPath());
        assertEquals(42L, (long) read.getFileSize());

        ContentValues values = new ContentValues();
        values.put("FILE_NAME", "b.mp4");
        assertEquals(1, resolver.update(Uri.parse(BASE + row), values, null, null));
        c = resolver.query(table, null, "FILE_NAME=?", new String[]{"b.mp4"}, null);
        assertEquals(1, c.getCount());
        c.close();

        assertEquals(1, resolver.delete(Uri.parse(BASE + row), null, null));
        c = resolver.query(table, null, null, null, null);
        assertFalse(c.moveToFirst());
        c.close();

        // the scan tables live in their own database
        AppInfo app = new AppInfo();
        app.setAppId(7L);
        app.setPackageName("com.example");
        resolver.insert(Uri.parse(BASE + "appinfo"), app.convertToContents());
        c = resolver.query(Uri.parse(BASE + "appinfo/7"), null, null, null, null);
        assertTrue(c.moveToFirst());
        assertEquals("com.example", c.getString(c.getColumnIndex("PACKAGE_NAME")));
        c.close();
        // a path no table has is refused
        try {
            resolver.query(Uri.parse(BASE + "nothing"), null, null, null, null);
            assertNull("no table answers an unknown path", "reached");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void rowDeleteWithAnOrSelectionKeepsTheOtherRows() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri table = Uri.parse(BASE + "fileitem");
        Uri row = null;
        for (String name : new String[]{"a.mp4", "b.mp4"}) {
            FileItem item = new FileItem();
            item.setFileName(name);
            item.setFileAbsolutePath("/sdcard/Download/" + name);
            Uri inserted = resolver.insert(table, item.convertToContents());
            row = row == null ? inserted : row;
        }

        assertEquals(1, resolver.delete(Uri.parse(BASE + row), "FILE_NAME=? or FILE_NAME=?", new String[]{"a.mp4", "b.mp4"}));
        Cursor c = resolver.query(table, null, "FILE_NAME=?", new String[]{"b.mp4"}, null);
        assertEquals(1, c.getCount());
        c.close();
    }
}

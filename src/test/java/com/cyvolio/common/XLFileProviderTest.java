package com.cyvolio.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.support.v4.content.FileProvider;

import com.cyvolio.common.androidutil.XLFileProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Map;

/** A downloaded file handed to another app goes out as a content URI of the app's provider, which answers for it. */
@RunWith(RobolectricTestRunner.class)
public class XLFileProviderTest {

    /**
     * FileProvider keeps the folders it read first for the whole run, but each test has a storage of its own:
     * the app's provider reads this test's anew.
     */
    public static void serveThisTestsFolders() throws Exception {
        Field folders = FileProvider.class.getDeclaredField("sCache");
        folders.setAccessible(true);
        ((Map<?, ?>) folders.get(null)).clear();
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildContentProvider(XLFileProvider.class).create(app.getPackageManager().resolveContentProvider("com.cyvolio.downloadprovider.fileprovider", 0));
    }

    @Test
    public void sharedFileIsServedByTheProvider() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File file = new File(Environment.getExternalStorageDirectory(), "Download/a.txt");
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        out.write("abc".getBytes("UTF-8"));
        out.close();

        Uri uri = XLFileProvider.getUriFromPath(app, file.getPath());
        assertEquals("content://com.cyvolio.downloadprovider.fileprovider/external/Download/a.txt", uri.toString());
        Cursor c = app.getContentResolver().query(uri, null, null, null, null);
        assertTrue(c.moveToFirst());
        assertEquals("a.txt", c.getString(c.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
        assertEquals(3, c.getLong(c.getColumnIndex(OpenableColumns.SIZE)));
        c.close();
    }
}

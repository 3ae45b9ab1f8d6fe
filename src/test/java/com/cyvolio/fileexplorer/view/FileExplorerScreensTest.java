package com.cyvolio.fileexplorer.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvolio.fileexplorer.AppContextHolder;
import com.cyvolio.fileexplorer.R;
import com.cyvolio.fileexplorer.privatefile.PrivateFolderPaths;
import com.cyvolio.fileexplorer.provider.dao.FileItem;
import com.cyvolio.fileexplorer.view.search.SearchDetailActivity;
import com.cyvolio.fileexplorer.view.search.SearchDetailEvent;
import com.cyvolio.fileexplorer.widget.toolbar.ToolSplitBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * The explorer's search (a group left with Back stays left after a turn), its app tags, its
 * picture viewer and its web page.
 */
@RunWith(RobolectricTestRunner.class)
public class FileExplorerScreensTest {
    static final Uri FILE_ITEMS = Uri.parse("content://com.cyvolio.thunder.fileexplorer.dao.filecontent.provider/fileitem");
    File root;

    @Before
    public void setUp() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        root = Environment.getExternalStorageDirectory();
    }

    /** A file of the storage, indexed as one an app left. */
    File indexed(String path, String app) throws Exception {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        FileItem item = new FileItem();
        item.setFileName(file.getName());
        item.setFileAbsolutePath(file.getPath());
        item.setAppName(app);
        item.setModifyTime(file.lastModified());
        item.setFileSize(file.length());
        resolver().insert(FILE_ITEMS, item.convertToContents());
        return file;
    }

    static ContentResolver resolver() {
        return RuntimeEnvironment.getApplication().getContentResolver();
    }

    @Test
    public void searchFindsIndexedFilesByNameOnFirstOpen() throws Exception {
        // the explorer's context comes from the app's start, not from an earlier screen
        assertSame(RuntimeEnvironment.getApplication(), AppContextHolder.getContext());
        indexed("DCIM/Camera/beach.png", "Camera");
        indexed("DCIM/Camera/city.png", "Camera");
        SearchDetailActivity search = Robolectric.buildActivity(SearchDetailActivity.class).setup().get();
        EditText input = search.findViewById(android.R.id.input);
        input.setText("beach");
        final ListView results = search.getFragmentManager().findFragmentByTag("SEARCH_RESULT").getView().findViewById(android.R.id.list);
        waitFor(() -> results.getAdapter().getCount() == 2);
        String head = ((TextView) results.getAdapter().getView(0, null, results)).getText().toString();
        String row = ((TextView) results.getAdapter().getView(1, null, results)).getText().toString();
        assertTrue(head, head.contains("beach"));
        assertEquals("beach.png - Camera", row);
    }

    @Test
    public void aGroupLeftWithBackStaysLeftAfterATurn() {
        ActivityController<SearchDetailActivity> controller = Robolectric.buildActivity(SearchDetailActivity.class).setup();
        Bundle group = new Bundle();
        group.putInt("total", 1);
        controller.get().onEventMainThread(new SearchDetailEvent(group));
        shadowOf(Looper.getMainLooper()).idle();
        // on a phone Back pops the detail (the host's Back only finishes), then the screen hears it
        controller.get().getFragmentManager().popBackStackImmediate();
        controller.get().onBackPressed();
        SearchDetailActivity turned = controller.recreate().get();
        assertTrue(turned.getFragmentManager().findFragmentByTag("SEARCH_RESULT").isAdded());
    }

    @Test
    public void appTagsListTheAppsAndOpenTheirSearch() throws Exception {
        indexed("DCIM/Camera/a.png", "Camera");
        indexed("DCIM/Camera/b.png", "Camera");
        indexed("Chat/c.png", "Chat");
        MoreAppTagActivity tags = Robolectric.buildActivity(MoreAppTagActivity.class).setup().get();
        final ListView list = tags.findViewById(R.id.list_view);
        waitFor(() -> list.getAdapter().getCount() == 2);
        TextView first = (TextView) list.getAdapter().getView(0, null, list);
        assertEquals("Camera", first.getText().toString());
        assertEquals("Chat", ((TextView) list.getAdapter().getView(1, null, list)).getText().toString());
        first.performClick();
        Intent opened = shadowOf(tags).getNextStartedActivity();
        assertEquals(SearchDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Camera", opened.getStringExtra("search_text"));

        // the search opens on the tag's files
        SearchDetailActivity search = Robolectric.buildActivity(SearchDetailActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        final ListView results = search.getFragmentManager().findFragmentByTag("SEARCH_RESULT").getView().findViewById(android.R.id.list);
        waitFor(() -> results.getAdapter().getCount() == 3);
        assertEquals("Camera", ((EditText) search.findViewById(android.R.id.input)).getText().toString());
        String rows = ((TextView) results.getAdapter().getView(1, null, results)).getText() + ", "
                + ((TextView) results.getAdapter().getView(2, null, results)).getText();
        assertTrue(rows, rows.contains("a.png - Camera") && rows.contains("b.png - Camera"));
    }

    @Test
    public void privatePictureOpensInTheViewerWhichDeletesIt() throws Exception {
        PrivateFolderActivity folder = Robolectric.buildActivity(PrivateFolderActivity.class).setup().get();
        File dir = new File(PrivateFolderPaths.getPath(folder));
        File one = picture(new File(dir, "one.png"));
        File two = picture(new File(dir, "two.png"));
        folder.refreshFiles();
        waitFor(() -> folder.fileList.size() == 2);
        ListView list = folder.findViewById(android.R.id.list);
        list.performItemClick(null, folder.fileList.get(0).fileName.equals("one.png") ? 0 : 1, 0);
        Intent opened = shadowOf(folder).getNextStartedActivity();
        assertEquals(ViewLargeActivity.class.getName(), opened.getComponent().getClassName());

        ViewLargeActivity viewer = Robolectric.buildActivity(ViewLargeActivity.class, opened).setup().get();
        TextView title = viewer.findViewById(R.id.title);
        assertTrue(title.getText().toString(), title.getText().toString().endsWith("(1/2)"));
        ToolSplitBar bar = viewer.findViewById(R.id.split_bar);
        bar.onMenuItemSelected(bar.getMenu().getItem(R.id.action_delete));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(one.exists());
        assertTrue(two.exists());
        assertTrue(title.getText().toString(), title.getText().toString().endsWith("(1/1)"));
    }

    @Test
    public void webPageLoadsWithNoNetworkMessageAndWithoutNetworkShowsIt() {
        Intent page = new Intent(RuntimeEnvironment.getApplication(), InnerWebActivity.class)
                .setData(Uri.parse("http://127.0.0.1:9/help.html")).putExtra("extra_title", "帮助");
        InnerWebActivity web = Robolectric.buildActivity(InnerWebActivity.class, page).setup().get();
        assertEquals("http://127.0.0.1:9/help.html", shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertFalse(web.findViewById(R.id.empty_view).isShown());

        shadowOf((ConnectivityManager) web.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        web = Robolectric.buildActivity(InnerWebActivity.class, page).setup().get();
        assertTrue(web.findViewById(R.id.empty_message).isShown());
    }

    static File picture(File file) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        PrivateFolderTest.waitFor(condition);
    }
}

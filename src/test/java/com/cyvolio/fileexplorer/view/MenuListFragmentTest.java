package com.cyvolio.fileexplorer.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.cyvolio.fileexplorer.AppContextHolder;
import com.cyvolio.fileexplorer.R;
import com.cyvolio.fileexplorer.provider.dao.AppTag;
import com.cyvolio.fileexplorer.provider.dao.scan.AppScanConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

/**
 * The explorer's home (menu list): the files that apps left (a scan config names the app's folder)
 * are indexed and listed under their app, its tags fill the tag grid, and a long pull down leads
 * through the private folder's lock pattern into the folder.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuListFragmentTest {
    static final String BASE = "content://com.cyvolio.thunder.fileexplorer.dao.filecontent.provider/";

    @Test
    public void homeListsTaggedFilesAndAPullOpensThePrivateFolderThroughItsLock() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AppContextHolder.getInstance().context = RuntimeEnvironment.getApplication();
        FileExplorerScreensTest.picture(new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/sea.png"));
        AppScanConfig config = new AppScanConfig(1L);
        config.setDirName("Camera");
        config.setAppDirTag("Camera");
        config.setAppDirPath("DCIM/Camera");
        config.setNotification(false);
        config.setUserModified(false);
        RuntimeEnvironment.getApplication().getContentResolver().insert(Uri.parse(BASE + "appscanconfig"), config.convertToContents());
        AppTag tag = new AppTag();
        tag.setPackageName("com.example.camera");
        tag.setAppName("zh_cn=Camera");
        RuntimeEnvironment.getApplication().getContentResolver().insert(Uri.parse(BASE + "apptag"), tag.convertToContents());

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().visible().get();
        MenuListFragment home = new MenuListFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();

        // the scan indexes the camera's picture: a group headed by its app, and the app's tag
        PrivateFolderTest.waitFor(() -> groupRows(home) == 2);
        ListAdapter rows = home.listView.getAdapter();
        int first = home.listView.getHeaderViewsCount();
        String head = ((TextView) rows.getView(first, null, home.listView)).getText().toString();
        assertTrue(head, head.startsWith("Camera"));
        GridView tags = home.rootView.findViewById(R.id.app_tag_grid);
        PrivateFolderTest.waitFor(() -> tags.getAdapter().getCount() == 1);
        assertEquals("Camera", ((TextView) tags.getAdapter().getView(0, null, tags)).getText().toString());

        // a long pull with no pattern yet asks for a new one (request 91)
        pull(home);
        ShadowActivity.IntentForResult lock = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(SimpleLockPatternActivity.class.getName(), lock.intent.getComponent().getClassName());
        assertEquals(91, lock.requestCode);

        // with a pattern, the pull asks for it (request 92), and the right one opens the folder
        haibison.android.lockpattern.utils.a_2.a_3.a(host, "stored".toCharArray());
        pull(home);
        lock = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(SimpleLockPatternActivity.class.getName(), lock.intent.getComponent().getClassName());
        shadowOf(host).receiveResult(lock.intent, Activity.RESULT_OK, null);
        assertEquals(PrivateFolderActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    static int groupRows(MenuListFragment home) {
        if (home.listView == null || home.listView.getAdapter() == null) {
            return -1;
        }
        ListAdapter rows = home.listView.getAdapter();
        return rows.getCount() - home.listView.getHeaderViewsCount() - home.listView.getFooterViewsCount();
    }

    static void pull(MenuListFragment home) {
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 10, 0);
        MotionEvent up = MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 20, 10 + 400, 0);
        home.listView.onTouchEvent(down);
        home.listView.onTouchEvent(up);
        down.recycle();
        up.recycle();
    }
}

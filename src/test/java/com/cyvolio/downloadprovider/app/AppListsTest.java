package com.cyvolio.downloadprovider.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;
import com.cyvolio.downloadprovider.service.DownloadService;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import server.StubServer;

/** The open-with app lists: the installed apps for a file, and the apps the server recommends for its format. */
@RunWith(RobolectricTestRunner.class)
public class AppListsTest {
    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = StubServer.start(0, null);
        System.setProperty(BpUrlLoader.SERVER_PROPERTY, server.getAddress());
        server.put("recommendApps", new JSONArray().put(new JSONObject().put("format", "mp4,mkv")
                .put("recommend", new JSONArray().put(recommended("Film Box")))
                .put("more", new JSONArray().put(recommended("Clip Player")).put(recommended("Cinema")))));
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(BpUrlLoader.SERVER_PROPERTY);
        DownloadService.shutdown();
    }

    private static JSONObject recommended(String title) throws Exception {
        return new JSONObject().put("title", title).put("url", "http://127.0.0.1:9/" + title.replace(' ', '_') + ".apk")
                .put("size", "3 MB").put("description", title + " plays films").put("icon", "");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The server's open-with list, fetched by the first use of the manager. */
    private RecommendAppManager loadedList() throws Exception {
        RecommendAppManager manager = RecommendAppManager.getInstance(app);
        for (int i = 0; i < 200 && !manager.isUpdated(); i++) {
            Thread.sleep(25);
        }
        assertTrue(manager.isUpdated());
        return manager;
    }

    private void install(String packageName, String label) throws Exception {
        ComponentName component = new ComponentName(packageName, packageName + ".Play");
        ActivityInfo activity = shadowOf(app.getPackageManager()).addActivityIfNotPresent(component);
        activity.nonLocalizedLabel = label;
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("video/mp4");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    private static String rowName(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.recommend_list_name)).getText().toString();
    }

    @Test
    public void localAppsListTheInstalledAppsAndAPickedOneOpensTheFile() throws Exception {
        loadedList();
        install("player.example", "Clip Player");
        install("viewer.example", "Home Viewer");
        String path = new File(app.getFilesDir(), "holiday.mp4").getPath();
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(new File(path)), "video/mp4");
        LocalAppActivity.start(app, app.getPackageManager().queryIntentActivities(view, PackageManager.MATCH_DEFAULT_ONLY), path);
        Intent started = shadowOf(app).getNextStartedActivity();
        LocalAppActivity screen = Robolectric.buildActivity(LocalAppActivity.class, started).setup().get();

        ListView list = (ListView) screen.findViewById(R.id.listview);
        // the installed "Clip Player" is recommended too, so the one recommendation not installed
        // ("Film Box") comes first, then the installed apps, recommended first
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Film Box", rowName(list, 0));
        assertEquals("Clip Player", rowName(list, 1));
        assertEquals("Home Viewer", rowName(list, 2));

        screen.findViewById(R.id.default_app_setting).performClick();
        shadowOf(list).performItemClick(2);
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(new ComponentName("viewer.example", "viewer.example.Play"), open.getComponent());
        assertEquals(Uri.fromFile(new File(path)), open.getData());
        assertEquals("viewer.example", screen.getSharedPreferences("default_app_setting", 0).getString(path, null));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void recommendedAppsListFromTheServerAndAPickBecomesADownloadTask() throws Exception {
        loadedList();
        Intent first = new Intent(app, RecommendAppFirstActivity.class).putExtra(RecommendAppActivity.EXTRA_FORMAT, "mkv");
        RecommendAppFirstActivity firstScreen = Robolectric.buildActivity(RecommendAppFirstActivity.class, first).setup().get();
        assertEquals("Film Box", ((TextView) firstScreen.findViewById(R.id.recommend_list_name)).getText().toString());

        firstScreen.findViewById(R.id.more_btn).performClick();
        Intent more = shadowOf(firstScreen).getNextStartedActivity();
        assertEquals(RecommendAppActivity.class.getName(), more.getComponent().getClassName());
        RecommendAppActivity screen = Robolectric.buildActivity(RecommendAppActivity.class, more).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.listview);
        // the first recommended app, the "more" heading, the two further apps
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("Cinema", rowName(list, 3));
        // the strip under the list that closes the screen says so
        assertEquals("关闭", ((TextView) screen.findViewById(R.id.frame)).getText().toString());

        View row = list.getAdapter().getView(3, null, list);
        row.findViewById(R.id.recommend_download_btn).performClick();
        idle();
        DownloadService service = DownloadService.getInstance();
        assertNotNull(service.getTaskInfo(service.getTaskId("http://127.0.0.1:9/Cinema.apk")));
        assertEquals(-1, service.getTaskId("http://127.0.0.1:9/Clip_Player.apk"));
    }
}

package com.cyvolio.downloadprovider.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.StartApp;
import com.cyvolio.downloadprovider.appstore.AppLogoCache;
import com.cyvolio.downloadprovider.appstore.AppStoreConfig;
import com.cyvolio.downloadprovider.appstore.AppStoreManager;
import com.cyvolio.downloadprovider.appstore.LogoLoader;
import com.cyvolio.downloadprovider.service.DownloadService;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;

import server.StubServer;

/**
 * The metro home (MetroHomeActivity): its tiles show, in landscape, in the main screen; with the app store offered by the app store
 * server the file tile carries the store and opens the store's page, whose back (返回) closes it; the download tile opens the
 * home page (in the main screen), which lists the tasks. A store logo download dropped half written leaves no logo.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StartApp.NoSdkSandbox.class, StartApp.GroupPages.class})
public class MetroHomeTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0, new File("stubs/server/data"));
        System.setProperty("dp.server", server.getAddress());
        // a fresh app store manager: an earlier test's home may have asked another server once
        Field instance = AppStoreManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @After
    public void tearDown() {
        DownloadService.shutdown();
        server.stop();
        System.clearProperty("dp.server");
    }

    private static void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theHomeShowsItsTilesAndTheTaskTileOpensTheTaskLists() throws Exception {
        server.put("appStore", new JSONObject().put("enabled", true).put("description", "Store")
                .put("download_url", "http://127.0.0.1:9/store.apk").put("package_name", "com.example.store"));
        DownloadService service = DownloadService.start(RuntimeEnvironment.getApplication());
        int taskId = service.createDownloadTask("http://127.0.0.1:9/film.mkv", "film.mkv");

        final MetroHomeActivity home = Robolectric.buildActivity(MetroHomeActivity.class).setup().get();
        waitFor(() -> home.fileExplorerLayout.isClickable());
        // the download tile counts the service's tasks once its clock runs
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertEquals("1", ((TextView) home.findViewById(R.id.metro_downtask_num_v)).getText().toString());
        assertEquals("\u5e94\u7528\u5546\u5e97", home.scanCodeTitle.getText().toString());
        home.fileExplorerLayout.performClick();
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(AppStoreActivationActivity.class.getName(), store.getComponent().getClassName());
        // the store's page: its back reads 返回 and a tap closes the page
        AppStoreActivationActivity storePage = Robolectric.buildActivity(AppStoreActivationActivity.class, store).setup().get();
        ImageView back = storePage.findViewById(R.id.titlebar_left_img);
        assertEquals(R.drawable.download_back_selector, shadowOf(back.getDrawable()).getCreatedFromResId());
        back.performClick();
        assertTrue(storePage.isFinishing());

        home.taskManagerLayout.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        // the home page shows in the main screen
        assertEquals(HomePageActivity.class.getName(), next.getStringExtra(MainActivity.EXTRA_PAGE));
        final HomePageActivity page = (HomePageActivity) Robolectric.buildActivity(MainActivity.class, next).setup().get().getCurrentActivity();
        // the task shows in the downloading list, or among the finished ones once it ended
        final ListView downloading = (ListView) page.findViewById(R.id.downloadingtasklistview);
        final ListView finished = (ListView) page.findViewById(R.id.completetasklistview);
        waitFor(() -> downloading.getAdapter().getCount() + finished.getAdapter().getCount() > 0);
        ListView shown = downloading.getAdapter().getCount() > 0 ? downloading : finished;
        assertTrue(page.findViewById(R.id.download_manager_rl).getHeight() > 0);
        assertEquals(1, shown.getAdapter().getCount());
        assertEquals(service.getTaskInfo(taskId), shown.getAdapter().getItem(0));
        assertTrue(((TextView) home.findViewById(R.id.main_page_metro_scan_code_tv_title)).isShown());
    }

    @Test
    public void aLogoDownloadCancelledWhileWritingLeavesNoLogo() throws Exception {
        CountDownLatch release = new CountDownLatch(1);
        HttpServer logo = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        logo.createContext("/logo.png", exchange -> {
            exchange.sendResponseHeaders(200, 100000);
            exchange.getResponseBody().write(new byte[1000]);
            exchange.getResponseBody().flush();
            try {
                release.await();
            } catch (InterruptedException e) {
            }
            exchange.close();
        });
        logo.start();
        // the store's page is left while its logo is half written
        File file = new File(AppStoreConfig.cachePath, AppLogoCache.BIG_LOGO);
        LogoLoader loader = AppStoreManager.getInstance().getLogoLoader();
        loader.download(Message.obtain(new Handler(Looper.getMainLooper())), "http://127.0.0.1:" + logo.getAddress().getPort() + "/logo.png", file.getPath());
        waitFor(() -> file.length() > 0);
        loader.cancel();
        release.countDown();
        waitFor(() -> !file.exists());
        logo.stop(0);
        assertNull(AppLogoCache.getBigLogoPath());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theHomeStandsInLandscapeWhereItsTilesHaveRoom() throws Exception {
        // the home and the main screen it shows in (its window) stand in landscape
        for (Class<?> screen : new Class<?>[] {MetroHomeActivity.class, MainActivity.class}) {
            ActivityInfo entry = RuntimeEnvironment.getApplication().getPackageManager()
                    .getActivityInfo(new ComponentName(RuntimeEnvironment.getApplication(), screen), 0);
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, entry.screenOrientation);
        }
        // the device turns as the entry asks; the app starts afresh (no screen size published yet)
        RuntimeEnvironment.setQualifiers("+land");
        MetroHomeActivity.screenWidth = MetroHomeActivity.screenHeight = -1;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MetroHomeActivity home = (MetroHomeActivity) main.getCurrentActivity();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.taskManagerLayout.getWidth() > 0);
        assertTrue(home.taskManagerLayout.isShown());
        // the left bar's buttons show their whole words
        for (int id : new int[] {R.id.main_page_top_scan_code_btn, R.id.main_page_top_adhoc_btn,
                R.id.main_page_top_pc_connection_btn, R.id.main_page_top_setting_btn}) {
            assertEquals(1, ((TextView) home.findViewById(id)).getLineCount());
        }
        // the rows stand within the screen's height; the last tile comes into view as the tiles scroll
        ((HorizontalScrollView) home.findViewById(R.id.main_page_switcher)).scrollTo(Integer.MAX_VALUE, 0);
        int[] at = new int[2];
        home.fileExplorerLayout.getLocationInWindow(at);
        View screen = main.getWindow().getDecorView();
        assertTrue(at[0] + home.fileExplorerLayout.getWidth() <= screen.getWidth());
        assertTrue(at[1] + home.fileExplorerLayout.getHeight() <= screen.getHeight());
    }
}

package com.cyvolio.downloadprovider.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;
import com.cyvolio.downloadprovider.member.login.LoginManager;
import com.cyvolio.downloadprovider.service.DownloadService;
import com.cyvolio.downloadprovider.url.DownData;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import server.StubServer;

/**
 * The older browser's tasks: a file link handed to it (the "url" its openers put) becomes a download
 * task and the home page opens; a resource that its page names by cid alone becomes a task in the
 * member's cloud (offline) space on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class NewBtBrowserTaskTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0, new File("stubs/server/data"));
        System.setProperty(BpUrlLoader.SERVER_PROPERTY, server.getAddress());
    }

    @After
    public void tearDown() {
        DownloadService.shutdown();
        LoginManager.getInstance().logout();
        server.stop();
        System.clearProperty(BpUrlLoader.SERVER_PROPERTY);
    }

    @Test
    public void aHandedFileLinkBecomesATaskAndTheHomePageOpens() {
        String link = "http://127.0.0.1:9/docs/notes.pdf";
        NewBtBrowserActivity browser = Robolectric.buildActivity(NewBtBrowserActivity.class,
                new Intent().putExtra("url", link)).setup().get();
        assertTrue(DownloadService.getInstance().getTaskId(link) >= 0);
        assertEquals(HomePageActivity.class.getName(), shadowOf(browser).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aHandedHttpsPageKeepsItsAddress() {
        String page = "https://m.portal.example/v2/detail/c101.html";
        NewBtBrowserActivity browser = Robolectric.buildActivity(NewBtBrowserActivity.class,
                new Intent().putExtra("url", page)).setup().get();
        assertEquals(page, browser.currentUrl);
    }

    @Test
    public void aResourceKnownByItsCidBecomesACloudTask() throws Exception {
        LoginManager.getInstance().onLoginSuccess(42L, "user42", "session");
        NewBtBrowserActivity browser = Robolectric.buildActivity(NewBtBrowserActivity.class).setup().get();
        browser.createTask(new DownData("River", "0F1E2D3C4B5A69788796A5B4C3D2E1F001122334", "G", 73400320, "mp4", "", 0, 0), false, null);

        JSONArray held = server.list("lixianTasks");
        JSONObject made = null;
        for (int i = 0; i < 200 && made == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            for (int t = 0; t < held.length(); t++) {
                made = "river.mp4".equals(held.getJSONObject(t).optString("taskname")) ? held.getJSONObject(t) : made;
            }
        }
        assertEquals(42, made.getLong("userid"));
        assertEquals(73400320, made.getLong("filesize"));
    }
}

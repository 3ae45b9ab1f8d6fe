package com.cyvolio.downloadprovider.download.assistant.clipboardmonitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.frame.MainTabActivity;
import com.cyvolio.downloadprovider.service.DownloadService;
import com.cyvolio.downloadprovider.service.TaskInfo;
import com.cyvolio.downloadprovider.task.create.CreateUrlTask;
import com.sun.net.httpserver.HttpServer;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;
import com.cyvolio.downloadprovider.download.collectionfolder.CollectionFolderInfo;
import com.cyvolio.downloadprovider.member.login.LoginManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import server.StubServer;
import java.net.InetSocketAddress;

/** A link copied to the clipboard shows ClipboardTipActivity; its "download" makes the task. */
@RunWith(RobolectricTestRunner.class)
public class ClipboardTipTest {
    private HttpServer server;
    private final byte[] body = new byte[50000];

    @Before
    public void serve() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/files/clip.zip", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // Ample room on the download storage: no storage tip.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 90000, 90000);
    }

    @After
    public void stop() {
        DownloadService.shutdown();
        server.stop(0);
    }

    private static void copy(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("", text));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void copiedLinkShowsTipAndItsDownloadMakesTheTask() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The app runs: its main screen is up while the link is copied.
        Robolectric.buildActivity(MainTabActivity.class).setup();
        shadowOf(app).clearNextStartedActivities();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/files/clip.zip";

        copy(app, url);
        Intent tip = shadowOf(app).getNextStartedActivity();
        assertEquals(ClipboardTipActivity.class.getName(), tip.getComponent().getClassName());
        ClipboardTipActivity activity = Robolectric.buildActivity(ClipboardTipActivity.class, tip).setup().get();
        assertEquals(url, ((TextView) activity.findViewById(R.id.clip_url_tip_view_text)).getText().toString());
        activity.findViewById(R.id.clip_url_tip_view_button).performClick();

        // The create-task screen opens on the link; its "download" makes the task.
        Intent create = shadowOf(activity).getNextStartedActivity();
        assertEquals(CreateUrlTask.class.getName(), create.getComponent().getClassName());
        CreateUrlTask createScreen = Robolectric.buildActivity(CreateUrlTask.class, create).setup().get();
        createScreen.findViewById(R.id.create_task_ok).performClick();
        ShadowLooper.idleMainLooper();
        DownloadService service = DownloadService.getInstance();
        int id = service.getTaskId(url);
        for (int i = 0; i < 200 && service.getTaskInfo(id).mTaskState != TaskInfo.STATE_FINISHED; i++) {
            Thread.sleep(50);
        }
        assertEquals(body.length, service.getTaskInfo(id).mFileSize);
        shadowOf(app).clearNextStartedActivities();

        // The same text copied again, or plain text, raises no tip.
        copy(app, url);
        copy(app, "just some words");
        assertNull(shadowOf(app).getNextStartedActivity());
        copy(app, "http://example.com/page.html");
        assertNotNull(shadowOf(app).getNextStartedActivity().getStringExtra("open_url"));
    }

    @Test
    public void copiedFolderLinkAddsTheFolderToTheUsersCollection() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StubServer stub = StubServer.start(0, new File("stubs/server/data"));
        System.setProperty(BpUrlLoader.SERVER_PROPERTY, stub.getAddress());
        final List<String> heard = new ArrayList<String>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                CollectionFolderInfo info = intent.getParcelableExtra("key_extra_collection_folder_info");
                heard.add(intent.getStringExtra("key_extra_action") + " " + info.name);
            }
        }, new IntentFilter("action_collection_folder_data_changed"));
        try {
            LoginManager.getInstance().onLoginSuccess(42L, "user42", "session");
            copy(app, "http://folder.example/share?share_id=f1001");
            Intent tip = shadowOf(app).getNextStartedActivity();
            assertEquals(2, tip.getIntExtra("dialog_type", -1));
            ClipboardTipActivity activity = Robolectric.buildActivity(ClipboardTipActivity.class, tip).setup().get();
            activity.findViewById(R.id.clip_url_tip_view_button).performClick();
            for (int i = 0; i < 100 && heard.isEmpty(); i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
            assertEquals("[add Weekend films]", heard.toString());
            assertEquals("[\"f1001\"]", ((JSONObject) stub.get("userCollections")).get("42").toString());
        } finally {
            LoginManager.getInstance().logout();
            System.clearProperty(BpUrlLoader.SERVER_PROPERTY);
            stub.stop();
        }
    }

    @Test
    public void theDownloadTipOffersTheDownloadAndTheBannerOpensItsLink() {
        Application app = RuntimeEnvironment.getApplication();
        ClipboardTipActivity.startWithDownloadUrl(app, "http://127.0.0.1:9/files/a.zip", false, "shoulei");
        ClipboardTipActivity download = Robolectric.buildActivity(ClipboardTipActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertTrue(download.findViewById(R.id.clip_url_tip_view_button).isShown());
        assertTrue(download.findViewById(R.id.clip_url_tip_view_close).isShown());
        assertNull(download.findViewById(R.id.clip_open_tip_view));

        ClipboardTipActivity.startOpenUrlTip(app, "http://example.com/page.html", "shoulei");
        ClipboardTipActivity open = Robolectric.buildActivity(ClipboardTipActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertNull(open.findViewById(R.id.clip_url_tip_view_button));
        assertNull(open.findViewById(R.id.clip_url_tip_view_close));
        // the banner, at the window's 80dp, holds its link
        WindowManager.LayoutParams window = open.getWindow().getAttributes();
        ViewGroup banner = open.findViewById(R.id.clip_open_tip_view);
        banner.measure(View.MeasureSpec.makeMeasureSpec(window.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(window.height, View.MeasureSpec.EXACTLY));
        banner.layout(0, 0, window.width, window.height);
        TextView url = open.findViewById(R.id.clip_open_tip_view_url);
        Rect shown = new Rect();
        url.getDrawingRect(shown);
        banner.offsetDescendantRectToMyCoords(url, shown);
        assertEquals("http://example.com/page.html", url.getText().toString());
        assertTrue(shown.bottom <= window.height);
    }
}

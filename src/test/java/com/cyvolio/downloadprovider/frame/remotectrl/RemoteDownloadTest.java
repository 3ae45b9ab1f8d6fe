package com.cyvolio.downloadprovider.frame.remotectrl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;
import com.cyvolio.downloadprovider.frame.remotectrl.protocol.RemoteCtrlInterface;
import com.cyvolio.downloadprovider.frame.remotectrl.test.RemoteTest;
import com.cyvolio.downloadprovider.frame.remotectrl.ui.RemoteDownloadListActivity;
import com.cyvolio.downloadprovider.member.login.LoginManager;
import com.cyvolio.downloadprovider.remote.ui.RemoteLoginActivity;
import com.cyvolio.downloadprovider.remote.ui.RemoteTaskActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.StubServer;

/**
 * Remote download against the stand-in server: the signed-in user's bound devices are listed, a
 * link sent to one (the test screen's "create url task") shows as that device's task.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RemoteDownloadTest.PageScriptWebView.class)
public class RemoteDownloadTest {
    private StubServer server;

    /**
     * Under Robolectric the WebView runs no script: this does what the remote-control page's
     * requestControl does, posting the request to the server and handing its answer to
     * share.respondControl; the page itself loads as a browser would load it. Every test's WebViews
     * have this shadow (robolectric.properties), as the remote control's process-wide one outlives
     * a test; WebViews without the remote-control bridge act as plain ShadowWebViews.
     */
    @Implements(WebView.class)
    public static class PageScriptWebView extends ShadowWebView {
        /** The thread the last request went to the page on. */
        static volatile Thread requestThread;

        @Override
        @Implementation
        protected void loadUrl(String url) {
            if (!(getJavascriptInterface(RemoteCtrlInterface.NAMESPACE) instanceof RemoteCtrlInterface)) {
                super.loadUrl(url);
                return;
            }
            performSuccessfulPageLoadClientCallbacks();
            super.loadUrl(url);
            String prefix = "javascript:requestControl('";
            if (url.startsWith(prefix)) {
                requestThread = Thread.currentThread();
                String answer = RemoteDownloadTest.post("http://" + BpUrlLoader.getServerAddress() + "/m.cyvolio.com/v2/search/control",
                        url.substring(prefix.length(), url.length() - 2));
                if (answer != null) {
                    ((RemoteCtrlInterface) getJavascriptInterface("share")).respondControl(answer);
                }
            }
        }
    }

    /** The server's answer, or null (no answer, as from the page) when no server answers. */
    private static String post(String address, String body) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                in.transferTo(bytes);
            }
            return bytes.toString("UTF-8");
        } catch (IOException e) {
            return null;
        }
    }

    @After
    public void stop() {
        LoginManager.getInstance().logout();
        if (server != null) {
            server.stop();
        }
    }

    private static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        do {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        } while (!done.getAsBoolean() && System.currentTimeMillis() < end);
    }

    /** The texts of the list's rows (each row's TextViews joined by " / "). */
    private static List<String> rows(RemoteDownloadListActivity activity) {
        return rows(activity, R.id.remote_download_list);
    }

    private static List<String> rows(Activity activity, int listId) {
        View screen = activity.getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 480, 1600);
        ListView list = activity.findViewById(listId);
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder row = new StringBuilder();
            texts(list.getChildAt(i), row);
            rows.add(row.toString());
        }
        return rows;
    }

    private static void texts(View view, StringBuilder out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE
                && ((TextView) view).getText().length() > 0) {
            out.append(out.length() == 0 ? "" : " / ").append(((TextView) view).getText());
        } else if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The remote screens: sign in, the devices (online first), a tapped device's tasks, the refresh row. */
    @Test
    public void signInListsTheDevicesAndATappedDeviceShowsItsTasks() throws Exception {
        server = StubServer.start(0, null);
        System.setProperty(BpUrlLoader.SERVER_PROPERTY, server.getAddress());
        server.put("remoteDevices", new JSONArray()
                .put(new JSONObject().put("pid", "BOX9").put("type", 10).put("name", "Box")
                        .put("path_list", "/mnt/disk").put("online", 0).put("status", 1).put("owner", "7"))
                .put(new JSONObject().put("pid", "PC01").put("type", 1).put("name", "Study PC")
                        .put("path_list", "C:/Downloads").put("online", 1).put("status", 1).put("owner", "7")));
        server.put("remoteTasks", new JSONArray().put(new JSONObject().put("pid", "PC01").put("id", 1)
                .put("type", 1).put("name", "film.mkv").put("url", "http://example.org/film.mkv")
                .put("size", 1000).put("progress", 5000).put("state", 0)));

        ActivityController<RemoteLoginActivity> loginScreen = Robolectric.buildActivity(RemoteLoginActivity.class).setup();
        RemoteLoginActivity login = loginScreen.get();
        assertEquals(View.VISIBLE, login.findViewById(R.id.a_login_type).getVisibility());
        login.findViewById(R.id.login_btn).performClick();
        assertEquals("com.cyvolio.downloadprovider.member.login.ui.LoginActivity", shadowOf((Application) RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
        LoginManager.getInstance().onLoginSuccess(7, "seven", "s7");
        await(() -> rows(login, R.id.remote_list).size() == 2);
        assertEquals("Study PC / " + login.getString(R.string.remote_device_online), rows(login, R.id.remote_list).get(0));
        assertEquals("Box / " + login.getString(R.string.remote_download_device_offline), rows(login, R.id.remote_list).get(1));
        // signed in, the device list stands where the sign-in button stood
        assertTrue(login.findViewById(R.id.remote_list).isShown());
        assertFalse(login.findViewById(R.id.login_btn).isShown());

        ListView devices = login.findViewById(R.id.remote_list);
        devices.performItemClick(devices.getChildAt(0), 0, 0);
        Intent started = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        RemoteTaskActivity tasks = Robolectric.buildActivity(RemoteTaskActivity.class, started).setup().get();
        await(() -> rows(tasks, R.id.n_7f0b0559).size() == 1);
        assertEquals("film.mkv", rows(tasks, R.id.n_7f0b0559).get(0).split(" / ")[0]);
        assertFalse(tasks.findViewById(R.id.n_7f0b0557).isShown());

        // An offline device has no tasks to fetch: a notice, whose button closes the screen.
        devices.performItemClick(devices.getChildAt(1), 1, 1);
        started = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        RemoteTaskActivity offline = Robolectric.buildActivity(RemoteTaskActivity.class, started).setup().get();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        ViewGroup noticeRoot = (ViewGroup) ((ViewGroup) notice.findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) noticeRoot.getChildAt(2)).getChildAt(1).performClick();
        assertTrue(offline.isFinishing());

        // the refresh row searches the devices again
        View refresh = login.findViewById(R.id.layout_refresh);
        assertTrue(refresh.getHeight() > 0);
        refresh.performClick();
        assertEquals(View.VISIBLE, login.findViewById(R.id.a_loading).getVisibility());
        // and the list comes back when the search ends
        await(() -> login.findViewById(R.id.remote_list).isShown());
        assertTrue(login.findViewById(R.id.remote_list).isShown());
        // with the title bar's refresh button, which shows the refresh picture
        View again = login.findViewById(R.id.title_right_textview);
        assertTrue(again.isShown());
        assertTrue(again.getBackground() != null && again.getBackground().getIntrinsicWidth() > 0);
        loginScreen.destroy();
    }

    @Test
    public void requestsGoToThePageOnTheWebViewsThread() throws Exception {
        server = StubServer.start(0, null);
        System.setProperty(BpUrlLoader.SERVER_PROPERTY, server.getAddress());
        LoginManager.getInstance().onLoginSuccess(7, "seven", "s7");
        PageScriptWebView.requestThread = null;
        Robolectric.buildActivity(RemoteDownloadListActivity.class).setup();
        await(() -> PageScriptWebView.requestThread != null);
        assertEquals(Looper.getMainLooper().getThread(), PageScriptWebView.requestThread);
    }

    @Test
    public void aDeviceWhoseTasksCannotBeReadLeavesTheOthersCounted() throws Exception {
        server = StubServer.start(0, null);
        System.setProperty(BpUrlLoader.SERVER_PROPERTY, server.getAddress());
        // PC01 is listed, but its tasks can't be read (rtn 101); PC02's can.
        server.register("m.cyvolio.com/v2/search/control", (request, s) -> {
            JSONObject body = request.jsonBody();
            JSONObject answer = new JSONObject().put("rtn", 0);
            if ("listPeer".equals(body.optString("commandType"))) {
                answer.put("peerList", new JSONArray()
                        .put(new JSONObject().put("pid", "PC01").put("type", 1).put("name", "Study").put("path_list", "C:/").put("online", 1).put("status", 1))
                        .put(new JSONObject().put("pid", "PC02").put("type", 1).put("name", "Den").put("path_list", "C:/").put("online", 1).put("status", 1)));
            } else if ("PC01".equals(body.getJSONObject("commandInfo").optString("pid"))) {
                answer.put("rtn", 101);
            } else {
                answer.put("completeNum", 1).put("dlNum", 0).put("tasks", new JSONArray());
            }
            return StubServer.Reply.json(new JSONObject().put("commandType", body.optString("commandType"))
                    .put("attachment", body.optString("attachment")).put("commandInfo", answer));
        });
        LoginManager.getInstance().onLoginSuccess(7, "seven", "s7");

        RemoteDownloadListActivity devices = Robolectric.buildActivity(RemoteDownloadListActivity.class).setup().get();
        await(() -> rows(devices).contains("Den / 0下载 | 1完成"));
        assertTrue(rows(devices).toString(), rows(devices).contains("Den / 0下载 | 1完成"));
        assertFalse(devices.findViewById(R.id.remote_download_list_empty).isShown());
    }

    @Test
    public void listsTheBoundDevicesAndASentLinkShowsAsTheDevicesTask() throws Exception {
        server = StubServer.start(0, null);
        System.setProperty(BpUrlLoader.SERVER_PROPERTY, server.getAddress());
        server.put("remoteDevices", new JSONArray()
                .put(new JSONObject().put("pid", "PC01").put("type", 1).put("name", "Study PC")
                        .put("path_list", "C:/Downloads").put("online", 1).put("status", 1).put("owner", "7"))
                .put(new JSONObject().put("pid", "BOX9").put("type", 10).put("name", "Box")
                        .put("path_list", "/mnt/disk").put("online", 0).put("status", 1).put("owner", "7"))
                .put(new JSONObject().put("pid", "NAS5").put("type", 30).put("name", "Other's NAS")
                        .put("path_list", "/data").put("online", 1).put("status", 1).put("owner", "8")));
        server.put("remoteTasks", new JSONArray().put(new JSONObject().put("pid", "PC01").put("id", 1)
                .put("type", 1).put("name", "film.mkv").put("url", "http://example.org/film.mkv")
                .put("size", 1000).put("progress", 10000).put("state", 11)));
        LoginManager.getInstance().onLoginSuccess(7, "seven", "s7");

        RemoteDownloadListActivity devices = Robolectric.buildActivity(RemoteDownloadListActivity.class).setup().get();
        await(() -> rows(devices).size() == 4 && rows(devices).get(0).contains("|"));
        List<String> deviceRows = rows(devices);
        assertEquals("Study PC / 0下载 | 1完成", deviceRows.get(0));
        assertEquals(devices.getString(R.string.remote_download_device_offline), deviceRows.get(1).split(" / ")[1]);

        RemoteTest test = Robolectric.buildActivity(RemoteTest.class).setup().get();
        ViewGroup buttons = (ViewGroup) ((ViewGroup) test.findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) buttons.getChildAt(0)).getChildAt(4).performClick();
        await(() -> "create url task: 0".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("create url task: 0", ShadowToast.getTextOfLatestToast());

        ListView list = devices.findViewById(R.id.remote_download_list);
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent started = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        RemoteDownloadListActivity tasks = Robolectric.buildActivity(RemoteDownloadListActivity.class, started).setup().get();
        await(() -> rows(tasks).size() == 4);
        List<String> taskRows = rows(tasks);
        assertEquals(4, taskRows.size());
        assertEquals("film.mkv", taskRows.get(0).split(" / ")[0]);
        assertEquals("WPS.4180.19.115.exe", taskRows.get(1).split(" / ")[0]);
        assertEquals("sample-video.avi", taskRows.get(3).split(" / ")[0]);
    }
}

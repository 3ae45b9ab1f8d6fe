package com.cyvolio.downloadprovider.remote.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;
import com.cyvolio.downloadprovider.frame.remotectrl.RemoteDownloadTest;
import com.cyvolio.downloadprovider.member.login.LoginManager;
import com.cyvolio.downloadprovider.task.create.CreateUrlTask;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.StubServer;

/**
 * A device's task screen: with no tasks its banner highlights the help, and a list the server
 * refuses gives the retry notice, which highlights the tap to retry; a link typed from its "new task"
 * becomes a task on the device.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RemoteDownloadTest.PageScriptWebView.class)
public class RemoteTaskNoticesTest {

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static String highlighted(TextView view) {
        Spanned text = (Spanned) view.getText();
        ForegroundColorSpan span = text.getSpans(0, text.length(), ForegroundColorSpan.class)[0];
        return text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString();
    }

    private ActivityController<RemoteLoginActivity> loginScreen;
    private StubServer server;

    /** Signs in the owner of one bound PC with no tasks and opens the PC's task screen. */
    private ActivityController<RemoteTaskActivity> openTasks() throws Exception {
        server = StubServer.start(0, null);
        System.setProperty(BpUrlLoader.SERVER_PROPERTY, server.getAddress());
        server.put("remoteDevices", new JSONArray().put(new JSONObject().put("pid", "PC01").put("type", 1)
                .put("name", "Study PC").put("path_list", "C:/Downloads").put("online", 1).put("status", 1).put("owner", "7")));
        server.put("remoteTasks", new JSONArray());
        LoginManager.getInstance().onLoginSuccess(7, "seven", "s7");
        loginScreen = Robolectric.buildActivity(RemoteLoginActivity.class).setup();
        RemoteLoginActivity login = loginScreen.get();
        final ListView devices = login.findViewById(R.id.remote_list);
        await(() -> devices.getAdapter() != null && devices.getAdapter().getCount() == 1);
        devices.performItemClick(null, 0, 0);
        return Robolectric.buildActivity(RemoteTaskActivity.class, shadowOf(login).getNextStartedActivity()).setup();
    }

    @After
    public void tearDown() {
        // the screen's sign-in listeners go with it, as they do when it closes
        if (loginScreen != null) loginScreen.pause().stop().destroy();
        LoginManager.getInstance().logout();
        System.clearProperty(BpUrlLoader.SERVER_PROPERTY);
        if (server != null) server.stop();
    }

    @Test
    public void noTasksPointToTheHelpAndARefusedListOffersARetry() throws Exception {
        final RemoteTaskActivity tasks = openTasks().get();
        await(() -> tasks.findViewById(R.id.n_7f0b055a) != null && tasks.findViewById(R.id.n_7f0b055a).getVisibility() == View.VISIBLE);
        assertEquals("查看帮助", highlighted((TextView) tasks.findViewById(R.id.n_7f0b055e)));
        // The title bar's refresh shows its word picture (刷新), not the platform's pale arrows.
        assertEquals(R.drawable.n_7f020063, shadowOf(tasks.titleViews.refreshButton.getDrawable()).getCreatedFromResId());

        server.put("remoteDevices", new JSONArray());
        tasks.titleViews.refreshButton.performClick();
        await(() -> tasks.findViewById(R.id.n_7f0b0555).getVisibility() == View.VISIBLE);
        assertEquals("点击重试", highlighted((TextView) tasks.findViewById(R.id.n_7f0b0557)));
    }

    @Test
    public void aTypedLinkBecomesTheDevicesTask() throws Exception {
        ActivityController<RemoteTaskActivity> taskScreen = openTasks();
        RemoteTaskActivity tasks = taskScreen.get();
        tasks.titleViews.actionButton.performClick();
        Dialog choice = ShadowDialog.getLatestDialog();
        ((ViewGroup) ((ViewGroup) choice.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0).performClick();
        Intent byLink = shadowOf(tasks).getNextStartedActivity();
        assertEquals(CreateUrlTask.class.getName(), byLink.getComponent().getClassName());
        CreateUrlTask create = Robolectric.buildActivity(CreateUrlTask.class, byLink).setup().get();
        ((EditText) create.findViewById(R.id.create_task_input)).setText("http://example.org/film.mkv");
        create.findViewById(R.id.create_task_ok).performClick();
        taskScreen.newIntent(shadowOf(create).getNextStartedActivity());

        await(() -> server.list("remoteTasks").length() == 1);
        JSONObject task = server.list("remoteTasks").getJSONObject(0);
        assertEquals("PC01", task.getString("pid"));
        assertEquals("http://example.org/film.mkv", task.getString("url"));
    }
}

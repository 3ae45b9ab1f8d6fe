package com.cyvolio.downloadprovider.remote.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;
import com.cyvolio.downloadprovider.frame.remotectrl.RemoteDownloadTest;
import com.cyvolio.downloadprovider.member.login.LoginManager;
import com.cyvolio.downloadprovider.task.create.CreateUrlTask;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.StubServer;

/** A link typed from a device's task screen ("new task", by link) becomes a task on that device. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RemoteDownloadTest.PageScriptWebView.class)
public class RemoteTaskCreateTest {

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void aTypedLinkBecomesTheDevicesTask() throws Exception {
        StubServer server = StubServer.start(0, null);
        System.setProperty(BpUrlLoader.SERVER_PROPERTY, server.getAddress());
        ActivityController<RemoteLoginActivity> loginScreen = null;
        try {
            server.put("remoteDevices", new JSONArray().put(new JSONObject().put("pid", "PC01").put("type", 1)
                    .put("name", "Study PC").put("path_list", "C:/Downloads").put("online", 1).put("status", 1).put("owner", "7")));
            server.put("remoteTasks", new JSONArray());
            LoginManager.getInstance().onLoginSuccess(7, "seven", "s7");
            loginScreen = Robolectric.buildActivity(RemoteLoginActivity.class).setup();
            RemoteLoginActivity login = loginScreen.get();
            final android.widget.ListView devices = login.findViewById(R.id.remote_list);
            await(() -> devices.getAdapter() != null && devices.getAdapter().getCount() == 1);
            devices.performItemClick(null, 0, 0);
            ActivityController<RemoteTaskActivity> taskScreen = Robolectric.buildActivity(RemoteTaskActivity.class,
                    shadowOf(login).getNextStartedActivity()).setup();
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
        } finally {
            if (loginScreen != null) loginScreen.pause().stop().destroy();
            LoginManager.getInstance().logout();
            System.clearProperty(BpUrlLoader.SERVER_PROPERTY);
            server.stop();
        }
    }
}

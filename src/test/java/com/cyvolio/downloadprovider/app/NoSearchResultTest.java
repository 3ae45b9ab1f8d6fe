package com.cyvolio.downloadprovider.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.model.protocol.recognition.AppInfo;
import com.cyvolio.downloadprovider.service.DownloadService;
import com.cyvolio.downloadprovider.service.TaskInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The recommended apps shown when nothing was found: a chosen app is downloaded and the screen closes. */
@RunWith(RobolectricTestRunner.class)
public class NoSearchResultTest {

    @After
    public void stop() {
        DownloadService.shutdown();
    }

    private static AppInfo app(String name) {
        AppInfo app = new AppInfo();
        app.name = name;
        app.downloadUrl = "http://127.0.0.1:9/" + name + ".apk";
        return app;
    }

    @Test
    public void aChosenAppIsDownloaded() {
        ArrayList<AppInfo> apps = new ArrayList<>();
        apps.add(app("reader"));
        apps.add(app("player"));
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        NewNoSearchResultActivity.startWithList(from, apps);
        Intent open = shadowOf(from).getNextStartedActivity();
        NewNoSearchResultActivity screen = Robolectric.buildActivity(NewNoSearchResultActivity.class, open).setup().get();
        assertEquals("reader", ((TextView) screen.findViewById(R.id.app_item_name_two)).getText().toString());
        assertEquals("player", ((TextView) screen.findViewById(R.id.app_item_name_one)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.app_item_two).getVisibility());

        screen.findViewById(R.id.app_item_layout_two).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TaskInfo task = DownloadService.getInstance().getTaskList().get(0);
        assertEquals("http://127.0.0.1:9/player.apk", task.mUrl);
        assertTrue(screen.isFinishing());
    }
}

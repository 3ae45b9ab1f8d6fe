package com.cyvolio.downloadprovider.remote.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;
import com.cyvolio.downloadprovider.frame.remotectrl.RemoteDownloadTest;
import com.cyvolio.downloadprovider.member.login.LoginManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import server.StubServer;

/** The devices screen lists the devices that the device manager holds, in its online list. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RemoteDownloadTest.PageScriptWebView.class)
public class RemoteDeviceListTest {

    private static JSONObject device(String pid, String name) throws Exception {
        return new JSONObject().put("pid", pid).put("type", 1).put("name", name).put("path_list", "C:/")
                .put("online", 1).put("status", 1).put("owner", "7");
    }

    @Test
    public void theOnlineDevicesShowInTheList() throws Exception {
        StubServer server = StubServer.start(0, null);
        System.setProperty(BpUrlLoader.SERVER_PROPERTY, server.getAddress());
        RemoteDeviceActivity screen = null;
        try {
            server.put("remoteDevices", new JSONArray().put(device("PC01", "Study PC")).put(device("PC02", "Office PC")));
            LoginManager.getInstance().onLoginSuccess(7, "seven", "s7");
            screen = Robolectric.buildActivity(RemoteDeviceActivity.class).setup().get();
            ListView list = screen.findViewById(R.id.remote_online_device_list);
            for (int i = 0; i < 500 && list.getCount() < 2; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            assertEquals(2, list.getCount());
            assertEquals(View.VISIBLE, screen.findViewById(R.id.devices).getVisibility());
            assertFalse(screen.findViewById(R.id.remote_dev_fetching_ly).isShown());
            View row = list.getAdapter().getView(1, null, list);
            assertEquals("Office PC", ((TextView) row.findViewById(R.id.remote_device_list_item_title)).getText().toString());
        } finally {
            // back leaves the screen and lets go of its device manager, as it does in the app
            if (screen != null) screen.onBackPressed();
            LoginManager.getInstance().logout();
            System.clearProperty(BpUrlLoader.SERVER_PROPERTY);
            server.stop();
        }
    }
}

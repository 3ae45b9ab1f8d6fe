package com.cyvolio.xiazaibao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;
import com.cyvolio.xiazaibao.sdk.XZBDevice;
import com.cyvolio.xiazaibao.sdk.XZBDownloadTaskSet;
import com.cyvolio.xiazaibao.shoulei.DownloadPathType;
import com.cyvolio.xiazaibao.shoulei.XZBShouleiCallback;
import com.cyvolio.xiazaibao.shoulei.XZBShouleiUtil;
import com.cyvolio.xiazaibao.shoulei.setting.DownloadDevieSettingActivity;
import com.cyvolio.xiazaibao.shoulei.setting.SelectXZBDeviceActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.StubServer;

/**
 * The download box: the setting screen finds the user's box among the devices the stand-in server
 * holds, choosing it makes it the download target (its row then offers the device picker), and a
 * link created on it stands in its tasks. With two boxes the picker marks the chosen one; the backs
 * of both screens read 返回 and close them.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadBoxTest {
    private StubServer server;

    @After
    public void stop() {
        XZBShouleiUtil.getInstance().clearUser();
        server.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void settingFindsTheBoxAndALinkCreatedOnItStandsInItsTasks() throws Exception {
        DownloadDevieSettingActivity screen = openSetting(new JSONArray()
                .put(new JSONObject().put("pid", "PC01").put("type", 1).put("name", "Study PC").put("owner", "7"))
                .put(new JSONObject().put("pid", "BOX9").put("type", 10).put("name", "Living room box")
                        .put("path_list", "/mnt/disk").put("online", 1).put("owner", "7")));
        Application app = RuntimeEnvironment.getApplication();
        XZBShouleiUtil util = XZBShouleiUtil.getInstance();
        assertEquals(View.GONE, screen.findViewById(R.id.tv_downloaddevice_xzb_status_one).getVisibility());
        for (int row : new int[] {R.id.layout_downloaddevice_mobile, R.id.layout_downloaddevice_xzb, R.id.layout_downloaddevice_mobileandxzb}) {
            assertTrue(screen.findViewById(row).getHeight() > 0);
        }
        screen.findViewById(R.id.layout_downloaddevice_xzb).performClick();
        assertEquals(DownloadPathType.XZB, util.getDownloadPathTypeMsg().getDownloadPathType());
        assertTrue(screen.findViewById(R.id.img_downloaddevice_xzb_select).isSelected());
        XZBDevice box = util.getDownloadPathTypeMsg().getDownloadPathDetailMsg();
        assertEquals("Living room box", box.getDeviceName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View pick = screen.findViewById(R.id.layout_downloaddevice_select_xzb);
        assertTrue(pick.getHeight() > 0);
        pick.performClick();
        assertEquals(SelectXZBDeviceActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        final int[] created = {1};
        util.createTask(app, box, new XZBDevice.UrlData[] {new XZBDevice.UrlData("http://example.org/a/film.mkv", null)},
                null, new XZBShouleiCallback() {
                    @Override
                    public void cb_CreateTask(int errorCode, int gcid, XZBDevice.UrlData[] urlList, String errorMsg, Object userData) {
                        created[0] = errorCode;
                    }
                });
        await(() -> created[0] == 0);
        final List<String> names = new ArrayList<String>();
        util.queryTaskList(box, 0, 10, 0, null, new XZBShouleiCallback() {
            @Override
            public void cb_QueryTaskList(int errorCode, int gcid, XZBDevice device, XZBDownloadTaskSet taskSet,
                    String errorMsg, Object userData) {
                names.add(taskSet.getTasks().get(0).name);
            }
        });
        await(() -> !names.isEmpty());
        assertEquals("[film.mkv]", names.toString());
    }

    /** The setting screen as the app opens it, for user 7 with these devices on the stand-in server, once it has found them. */
    private DownloadDevieSettingActivity openSetting(JSONArray devices) throws Exception {
        server = StubServer.start(0, null);
        System.setProperty(BpUrlLoader.SERVER_PROPERTY, server.getAddress());
        server.put("remoteDevices", devices);
        XZBShouleiUtil util = XZBShouleiUtil.getInstance();
        util.init(RuntimeEnvironment.getApplication(), "peer", "1.0");
        util.bindUser(7, "seven", "s7", "", 0);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        util.startDownloadSettingActivity(host);
        DownloadDevieSettingActivity screen = Robolectric.buildActivity(DownloadDevieSettingActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        View statusText = screen.findViewById(R.id.tv_downloaddevice_xzb_status_one);
        await(() -> statusText.getVisibility() == View.GONE);
        return screen;
    }

    /** The setting screen for a user with two boxes, with the box chosen as the download target. */
    private DownloadDevieSettingActivity openSettingWithTwoBoxes() throws Exception {
        DownloadDevieSettingActivity screen = openSetting(new JSONArray()
                .put(new JSONObject().put("pid", "BOX1").put("type", 10).put("name", "Attic box")
                        .put("path_list", "/mnt/disk").put("online", 1).put("owner", "7"))
                .put(new JSONObject().put("pid", "BOX2").put("type", 10).put("name", "Garage box")
                        .put("path_list", "/mnt/disk").put("online", 1).put("owner", "7")));
        screen.findViewById(R.id.layout_downloaddevice_xzb).performClick();
        return screen;
    }

    private static SelectXZBDeviceActivity openPicker(Activity screen) {
        screen.findViewById(R.id.layout_downloaddevice_select_xzb).performClick();
        return Robolectric.buildActivity(SelectXZBDeviceActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
    }

    @Test
    public void theBacksOfTheSettingAndThePickerReadReturnAndCloseThem() throws Exception {
        DownloadDevieSettingActivity screen = openSettingWithTwoBoxes();
        for (Activity page : new Activity[] {openPicker(screen), screen}) {
            ImageView back = page.findViewById(R.id.titlebar_left);
            assertEquals(R.drawable.download_back_selector, shadowOf(back.getDrawable()).getCreatedFromResId());
            back.performClick();
            assertTrue(page.isFinishing());
        }
    }

    @Test
    public void thePickerMarksTheChosenBoxAndATapMovesTheMark() throws Exception {
        SelectXZBDeviceActivity picker = openPicker(openSettingWithTwoBoxes());
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = picker.findViewById(R.id.ls_downloaddevice_setting_xzbdevice);
        assertMarks(list, "Attic box");
        list.performItemClick(list.getChildAt(1), 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertMarks(list, "Garage box");
        assertEquals("Garage box", XZBShouleiUtil.getInstance().getDownloadPathTypeMsg().getDownloadPathDetailMsg().getDeviceName());
    }

    /** Each row's mark shows the selector and is selected only on the chosen box's row. */
    private static void assertMarks(ListView list, String chosen) {
        assertEquals(2, list.getChildCount());
        for (int i = 0; i < 2; i++) {
            View row = list.getChildAt(i);
            ImageView mark = row.findViewById(R.id.img_select_device_icon);
            String name = ((TextView) row.findViewById(R.id.tv_select_device_name)).getText().toString();
            assertEquals(R.drawable.circle_selector, shadowOf(mark.getDrawable()).getCreatedFromResId());
            assertTrue(mark.getWidth() > 0 && mark.getHeight() > 0);
            assertEquals(name, name.equals(chosen), mark.isSelected());
        }
    }
}

package com.cyvolio.downloadprovider.personal.settings.speedcheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;
import com.cyvolio.downloadprovider.service.DownloadService;
import com.cyvolio.downloadprovider.task.DownloadListActivity;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.time.Duration;

import server.StubServer;

/**
 * The task list's "check the network" tip opens the speed check screen; its start button runs the
 * check against the stand-in speed server and the screen shows the result. A test whose download
 * has not answered by the time limit ends with the network error.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeedDetectionScreenTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        DownloadService.shutdown();
        server = StubServer.start(0, null);
        System.setProperty(BpUrlLoader.SERVER_PROPERTY, server.getAddress());
        server.put("speedTestUrls", new JSONArray().put("http://speed.assistant.example/speed_test/file?size=300000"));
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(BpUrlLoader.SERVER_PROPERTY);
        DownloadService.shutdown();
    }

    @Test
    public void taskListOpensTheSpeedCheckAndItShowsTheResult() throws Exception {
        DownloadListActivity list = Robolectric.buildActivity(DownloadListActivity.class).setup().get();
        list.findViewById(R.id.layout_download_list_check_network).performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(SpeedDetectionActivity.class.getName(), opened.getComponent().getClassName());

        SpeedDetectionActivity screen = Robolectric.buildActivity(SpeedDetectionActivity.class, opened).setup().get();
        // 返回 and the title 网络测速 stand apart, not run together as one word.
        TextView back = screen.findViewById(R.id.titlebar_left), title = screen.findViewById(R.id.titlebar_title);
        assertTrue(title.getLeft() + title.getPaddingLeft() - back.getRight() + back.getPaddingRight() >= 8 * screen.getResources().getDisplayMetrics().density);
        Button start = (Button) screen.findViewById(R.id.speed_detection_btn_start);
        assertEquals("开始测速", start.getText().toString());
        start.performClick();
        assertEquals(screen.getString(R.string.speed_detection_btn_end), start.getText().toString());
        String restart = screen.getString(R.string.speed_detection_btn_restart);
        for (int i = 0; i < 500 && !restart.equals(start.getText().toString()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(restart, start.getText().toString());
        String info = ((TextView) screen.findViewById(R.id.speed_detection_textview_info)).getText().toString();
        assertNotEquals(screen.getString(R.string.speed_detection_info_network_error), info);
        assertNotEquals(screen.getString(R.string.speed_detection_info_prepare), info);
        // The speed reads in one row: hundreds, tens, units, tenths, then the unit.
        ViewGroup row = (ViewGroup) screen.findViewById(R.id.speed_detection_dashboard_unit).getParent();
        int at = -1;
        for (int id : new int[] {R.id.speed_detection_dashboard_num_d, R.id.speed_detection_dashboard_num_n,
                R.id.speed_detection_dashboard_num_h, R.id.speed_detection_dashboard_num_t, R.id.speed_detection_dashboard_unit}) {
            assertTrue(row.indexOfChild(screen.findViewById(id)) > at);
            at = row.indexOfChild(screen.findViewById(id));
        }
    }

    @Test
    public void theTimeLimitBeforeTheDownloadAnswersEndsTheTest() throws Exception {
        try (ServerSocket silent = new ServerSocket(0)) {
            server.put("speedTestUrls", new JSONArray().put("http://127.0.0.1:" + silent.getLocalPort() + "/file"));
            SpeedDetectionActivity screen = Robolectric.buildActivity(SpeedDetectionActivity.class).setup().get();
            Button start = (Button) screen.findViewById(R.id.speed_detection_btn_start);
            start.performClick();
            for (int i = 0; i < 500 && !screen.detectTask.handler.hasMessages(SpeedTestTask.MSG_TIME_UP); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
            assertEquals(screen.getString(R.string.speed_detection_btn_restart), start.getText().toString());
            assertEquals(screen.getString(R.string.speed_detection_info_network_error),
                    ((TextView) screen.findViewById(R.id.speed_detection_textview_info)).getText().toString());
        }
    }
}

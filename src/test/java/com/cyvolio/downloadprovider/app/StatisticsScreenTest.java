package com.cyvolio.downloadprovider.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.commonview.dialog.ConfirmDialog;
import com.cyvolio.downloadprovider.model.StatisticManager;
import com.cyvolio.downloadprovider.service.DownloadService;
import com.cyvolio.downloadprovider.service.TaskInfo;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.InetSocketAddress;

import server.StubServer;

/**
 * The settings' statistics: a finished download is counted, the best speed is ranked by the
 * ranking server, and the task list can be cleared (its clear button's picture says so).
 */
@RunWith(RobolectricTestRunner.class)
public class StatisticsScreenTest {
    private HttpServer files;
    private StubServer server;

    @After
    public void stop() {
        DownloadService.shutdown();
        files.stop(0);
        server.stop();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aFinishedDownloadIsCountedRankedAndCleared() throws Exception {
        server = StubServer.start(0, null);
        server.put("speedRanks", new JSONObject().put("other-phone", 1));
        System.setProperty("dp.server", server.getAddress());
        files = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        files.createContext("/song.mp3", exchange -> {
            exchange.sendResponseHeaders(200, 8192);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(new byte[8192]);
            }
        });
        files.start();
        DownloadService.shutdown();
        DownloadService service = DownloadService.start(RuntimeEnvironment.getApplication());
        service.createDownloadTaskByUrl("http://127.0.0.1:" + files.getAddress().getPort() + "/song.mp3", "song.mp3", null, false);
        TaskInfo task = service.getTaskList().get(0);
        for (int i = 0; i < 200 && task.mTaskState != TaskInfo.STATE_FINISHED; i++) {
            Thread.sleep(50);
        }

        NewSettingActivity settings = Robolectric.buildActivity(NewSettingActivity.class).setup().get();
        settings.findViewById(R.id.sett_stats).performClick();
        Intent open = shadowOf(settings).getNextStartedActivity();
        assertEquals(StatisticActivity.class.getName(), open.getComponent().getClassName());
        StatisticActivity stats = Robolectric.buildActivity(StatisticActivity.class, open).setup().get();
        assertEquals("1个", ((TextView) stats.findViewById(R.id.downcount_filecount)).getText().toString());
        assertTrue(stats.findViewById(R.id.lastTask_RL).getHeight() > 0);
        for (int i = 0; i < 100 && StatisticManager.getStatisticInfo(stats).resultText.isEmpty(); i++) {
            Thread.sleep(50);
        }
        assertEquals("任务最快速度超过99%的2手雷用户", StatisticManager.getStatisticInfo(stats).resultText);

        stats.findViewById(R.id.lastTask_RL).performClick();
        StatisticDetailActivity detail = Robolectric.buildActivity(StatisticDetailActivity.class,
                shadowOf(stats).getNextStartedActivity()).setup().get();
        ListView list = detail.findViewById(R.id.listview);
        assertEquals(1, list.getAdapter().getCount());
        TextView clear = detail.findViewById(R.id.titlebar_right);
        assertShowsWord(R.drawable.delete_btn_selector_word, clear);
        clear.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof ConfirmDialog);
        assertTrue(click(confirm.getWindow().getDecorView(), "清空"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getAdapter().getCount());
        assertTrue(StatisticManager.getTaskList(detail).isEmpty());
        assertShowsWord(R.drawable.setting_clear_disable, clear);
    }

    /** The clear button's word (清空) is its picture's: it reads no other word over it. */
    private static void assertShowsWord(int wordPicture, TextView button) {
        assertEquals("", button.getText().toString());
        assertTrue(((BitmapDrawable) button.getBackground().getCurrent()).getBitmap()
                .sameAs(BitmapFactory.decodeResource(button.getResources(), wordPicture)));
    }

    private static boolean click(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}

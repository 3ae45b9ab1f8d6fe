package com.cyvolio.pc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Build;
import android.os.Looper;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.service.DownloadService;
import com.cyvolio.pc.appserver.Protocolinterface$QueryPhoneFileInfoResp;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import pcclient.PcClient;

/**
 * The PC client stand-in links with the phone's server and the phone answers its requests: who it
 * is, the link, its storage, the files of its download folder, its download tasks, and a link to
 * download, which then stands among its tasks.
 */
@RunWith(RobolectricTestRunner.class)
public class PcLinkTest {
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void pcClientLinksAndThePhoneAnswersItsRequests() throws Exception {
        PcConnectionManager manager = PcConnectionManager.getInstance();
        String downloads = DownloadService.getInstance().getDownloadPath();
        new File(downloads).mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(downloads, "notes.txt"))) {
            out.write("hello".getBytes("UTF-8"));
        }

        try (PcClient pc = new PcClient("127.0.0.1", manager.getPort())) {
            PCProtos$QueryPhoneDeviceInfoResp phone = pc.queryPhoneDeviceInfo();
            assertTrue(phone.getResult());
            assertEquals(Build.MODEL, phone.getModel());

            assertEquals(PCProtos$PhoneConnectState.PHONE_CONNECTED, pc.requestConnect().getState());
            await(() -> manager.getConnectedDevice() != null);
            assertEquals(PcClient.NAME, manager.getConnectedDevice().getName());
            PCConnectionTabActivity screen = Robolectric.buildActivity(PCConnectionTabActivity.class).setup().get();
            assertEquals(screen.getString(R.string.pc_link_connected, PcClient.NAME),
                    ((TextView) screen.findViewById(R.id.pc_link_state)).getText().toString());

            PCProtos$QueryPhoneConnectInfoResp info = pc.queryConnectInfo();
            assertEquals(downloads, info.getDefaultFtpPath());
            Protocolinterface$QueryPhoneFileInfoResp files = pc.listFiles(info.getDefaultFtpPath());
            assertTrue(files.getEnd());
            assertEquals("notes.txt", files.getFiles(0).getName());
            assertEquals(5, files.getFiles(0).getSize());

            JSONObject created = pc.command(new JSONObject().put("cmd", "download")
                    .put("url", "http://127.0.0.1:9/films/movie.mp4").put("name", "movie.mp4"));
            assertEquals(0, created.getInt("result"));
            JSONArray tasks = pc.command(new JSONObject().put("cmd", "tasks")).getJSONArray("tasks");
            assertEquals("movie.mp4", tasks.getJSONObject(tasks.length() - 1).getString("name"));
            assertEquals(-1, pc.command(new JSONObject().put("cmd", "reboot")).getInt("result"));
        }
        await(() -> manager.getConnectedDevice() == null);
        assertNull(manager.getConnectedDevice());
    }
}

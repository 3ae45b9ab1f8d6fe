package com.cyvolio.downloadprovider.download.taskdetails.speedbillboard;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import server.StubServer;

/** The speed billboard of a resource shows the users the billboard server lists for it. */
@RunWith(RobolectricTestRunner.class)
public class SpeedBillboardTest {

    @Test
    public void billboardShowsTheServersUsersAndTheirCount() throws Exception {
        StubServer server = StubServer.start(0, new File("stubs/server/data"));
        System.setProperty(BpUrlLoader.SERVER_PROPERTY, server.getAddress());
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpeedBillboardActivity.class)
                    .putExtra("gcid", "9F1C3A").putExtra("title", "Film one");
            SpeedBillboardActivity activity = Robolectric.buildActivity(SpeedBillboardActivity.class, intent).setup().get();
            for (int i = 0; i < 100 && activity.adapter.getItemCount() == 0; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            assertEquals(3, activity.adapter.getItemCount());
            assertEquals("3", activity.titleNumberTextView.getText().toString());
            assertEquals("Film one", ((TextView) activity.findViewById(R.id.speed_billboard_title_textview)).getText().toString());
        } finally {
            System.clearProperty(BpUrlLoader.SERVER_PROPERTY);
            server.stop();
        }
    }
}

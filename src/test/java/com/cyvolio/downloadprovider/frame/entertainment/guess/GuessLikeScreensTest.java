package com.cyvolio.downloadprovider.frame.entertainment.guess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;
import com.cyvolio.downloadprovider.model.protocol.guesslike.GuessLikeItem;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.util.concurrent.Callable;

import server.StubServer;

/** Chosen tags go to the guess server and open the guess screen; it shows the server's guesses, and a shake brings new ones. */
@RunWith(RobolectricTestRunner.class)
public class GuessLikeScreensTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0, null);
        server.put("guessTags", new JSONArray().put(new JSONObject().put("id", "1").put("name", "Action"))
                .put(new JSONObject().put("id", "2").put("name", "Comedy")));
        JSONArray items = new JSONArray();
        for (int i = 1; i <= 14; i++) {
            items.put(item("g" + i, "Guess " + i, i % 2 == 0 ? "2" : "1"));
        }
        server.put("guessItems", items);
        System.setProperty(BpUrlLoader.SERVER_PROPERTY, server.getAddress());
    }

    @After
    public void tearDown() {
        System.clearProperty(BpUrlLoader.SERVER_PROPERTY);
        server.stop();
    }

    private static JSONObject item(String id, String title, String tag) throws Exception {
        return new JSONObject().put("id", id).put("title", title).put("image_url", "").put("detail", "")
                .put("url", "http://guess.example/" + id).put("package_name", "").put("tags", new JSONArray().put(tag));
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(done.call());
    }

    @Test
    public void chosenTagsAreSubmittedAndOpenTheGuessScreen() throws Exception {
        final ChooseLikeTagActivity activity = Robolectric.buildActivity(ChooseLikeTagActivity.class).setup().get();
        final GridView grid = (GridView) activity.findViewById(R.id.grid);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
        assertEquals(View.GONE, activity.findViewById(R.id.submit).getVisibility());

        grid.performItemClick(null, 1, 1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.submit).getVisibility());
        activity.findViewById(R.id.submit).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(GuessLikeActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("2,", ((JSONObject) server.get("guessUserTags")).getString("0"));
    }

    @Test
    public void showsTheServersGuessesAndAShakeAsksForNewOnes() throws Exception {
        server.put("guessUserTags", new JSONObject().put("0", "1,2,"));
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        final GuessLikeActivity activity = Robolectric.buildActivity(GuessLikeActivity.class).setup().get();
        final GridView grid = (GridView) activity.findViewById(R.id.gridview_guesslike);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 9);
        assertEquals("Guess 1", ((GuessLikeItem) grid.getAdapter().getItem(0)).mTitle);
        assertEquals("Guess 9", ((GuessLikeItem) grid.getAdapter().getItem(8)).mTitle);

        // The first shake ends the guide; the next one asks the server, which now holds one more.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setValues(new float[] {30f, 0f, 0f}).setTimestamp(1).build());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_guide_draw_name).getVisibility());
        server.list("guessItems").put(item("g15", "Guess 15", "1"));
        Thread.sleep(ShakeDetector.SHAKE_INTERVAL + 100);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setValues(new float[] {30f, 0f, 0f}).setTimestamp(2).build());
        waitFor(() -> "Guess 10".equals(((GuessLikeItem) grid.getAdapter().getItem(0)).mTitle));
        assertEquals("Guess 15", ((GuessLikeItem) grid.getAdapter().getItem(5)).mTitle);
    }
}

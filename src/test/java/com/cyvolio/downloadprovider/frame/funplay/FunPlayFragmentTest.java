package com.cyvolio.downloadprovider.frame.funplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;
import com.cyvolio.downloadprovider.service.DownloadService;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.StubServer;

/**
 * The fun-play page, hosted as a main screen hosts it: its web page loads, and the games button
 * signs the user in for points at the points server and opens the games page.
 */
@RunWith(RobolectricTestRunner.class)
public class FunPlayFragmentTest {
    private StubServer server;

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(BpUrlLoader.SERVER_PROPERTY);
        DownloadService.shutdown();
    }

    @Test
    public void pageLoadsAndGamesButtonSignsInForPointsAndOpensTheGames() throws Exception {
        server = StubServer.start(0, null);
        System.setProperty(BpUrlLoader.SERVER_PROPERTY, server.getAddress());
        DownloadService.start(RuntimeEnvironment.getApplication());
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).create();
        FragmentActivity host = controller.get();
        FunPlayFragment page = new FunPlayFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        controller.start();
        assertEquals("http://m.assistant.example/v2/client/funplay.html", shadowOf(FunPlayFragment.webView.webView).getLastLoadedUrl());
        controller.resume();
        shadowOf(Looper.getMainLooper()).idle();

        // the scratch-card button shows its word: a picture of more than one colour
        Bitmap cards = ((BitmapDrawable) ((ImageView) page.getView().findViewById(R.id.titlebar_right_iv)).getDrawable().getCurrent()).getBitmap();
        boolean word = false;
        for (int x = 0; x < cards.getWidth(); x++) {
            word |= cards.getPixel(x, cards.getHeight() / 2) != cards.getPixel(0, 0);
        }
        assertTrue(word);

        page.getView().findViewById(R.id.titlebar_left).performClick();
        JSONArray signs = server.list("integralSigns");
        long end = System.currentTimeMillis() + 10000;
        while (signs.length() == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertEquals(1, signs.length());
        assertEquals("7", signs.getJSONObject(0).getString("type"));
        Intent games = shadowOf(host).getNextStartedActivity();
        assertTrue(String.valueOf(games), games.toUri(0).contains("gamejump.html"));
    }
}

package com.cyvolio.downloadprovider.homepage.recommend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.function.BooleanSupplier;

import server.StubServer;

/** The movie summary lists the portal's movies; a movie opens its page in the browser. With the server down it shows the reload page. */
@RunWith(RobolectricTestRunner.class)
public class SummaryMoviesTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0, new File("stubs/server/data"));
        System.setProperty(BpUrlLoader.SERVER_PROPERTY, server.getAddress());
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(BpUrlLoader.SERVER_PROPERTY);
    }

    @Test
    public void listsTheMoviesAndOpensOne() {
        ActivityController<SummaryMoviesListActivity> controller = Robolectric.buildActivity(SummaryMoviesListActivity.class).setup();
        final SummaryMoviesListActivity activity = controller.get();
        await(() -> activity.adapter.getCount() == 3);
        assertEquals(View.VISIBLE, activity.listView.getVisibility());
        assertEquals(View.GONE, activity.progressView.getVisibility());
        View row = activity.adapter.getView(1, null, activity.listView.getRefreshableView());
        assertEquals("星际穿越", ((TextView) row.findViewById(R.id.summary_movie_title)).getText().toString());
        row.performClick();
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals("http://res.example/movie/interstellar.html", browser.getStringExtra("url"));
        controller.destroy();
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void aPosterNotYetLoadedIsOnePlainColour() {
        android.graphics.Bitmap poster = android.graphics.BitmapFactory.decodeResource(
                org.robolectric.RuntimeEnvironment.getApplication().getResources(), R.drawable.choiceness_icon_default);
        for (int x = 0; x < poster.getWidth(); x++)
            for (int y = 0; y < poster.getHeight(); y++) assertEquals(poster.getPixel(0, 0), poster.getPixel(x, y));
    }

    @Test
    public void serverDownShowsTheReloadPage() {
        server.stop();
        final SummaryMoviesListActivity activity = Robolectric.buildActivity(SummaryMoviesListActivity.class).setup().get();
        await(() -> activity.invalidNetworkView.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.invalidNetworkView.getVisibility());
        assertEquals(0, activity.adapter.getCount());
    }

    private static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        do {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        } while (!done.getAsBoolean() && System.currentTimeMillis() < end);
    }
}

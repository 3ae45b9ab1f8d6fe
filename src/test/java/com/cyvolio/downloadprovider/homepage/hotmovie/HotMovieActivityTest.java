package com.cyvolio.downloadprovider.homepage.hotmovie;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.function.BooleanSupplier;

import server.StubServer;

/** The hot movie screen lists the channels that answered three items or more, in a fixed order; a movie opens its page. */
@RunWith(RobolectricTestRunner.class)
public class HotMovieActivityTest {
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
    public void listsTheChannelsMoviesAndOpensOne() {
        HotMovieActivity activity = Robolectric.buildActivity(HotMovieActivity.class).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.hotmovie_lv);
        // movies, TV and anime answer three items; variety has one and is left out
        await(() -> list.getAdapter().getCount() - list.getFooterViewsCount() == 3);
        ListAdapter adapter = list.getAdapter();
        assertEquals(3, adapter.getCount() - list.getFooterViewsCount());
        FrameLayout parent = new FrameLayout(activity);
        assertEquals("电影", title(adapter.getView(0, null, parent)));
        assertEquals("电视剧", title(adapter.getView(1, null, parent)));
        View anime = adapter.getView(2, null, parent);
        assertEquals("动漫", title(anime));
        ViewGroup animeItems = (ViewGroup) anime.findViewById(R.id.hotmovie_group_items);
        assertEquals(3, animeItems.getChildCount());
        assertEquals("名侦探柯南", ((TextView) animeItems.getChildAt(1).findViewById(R.id.hotmovie_group_movie_name)).getText().toString());

        animeItems.getChildAt(1).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals("http://m.portal.example/v2/detail/c402.html", detail.getStringExtra("key_url"));
    }

    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.hotmovie_group_title)).getText().toString();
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

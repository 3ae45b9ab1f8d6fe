package com.cyvolio.downloadprovider.frame.thunder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;
import com.cyvolio.downloadprovider.member.login.ui.UserCenterActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import server.StubServer;

/**
 * The movie screen shows the movie server's first category and its new movies; a movie is booked
 * at the server; the avatar opens the user center.
 */
@RunWith(RobolectricTestRunner.class)
public class MovieScreenTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0, null);
        server.put("movieCategories", new JSONArray().put(new JSONObject().put("id", "action").put("name", "Action"))
                .put(new JSONObject().put("id", "drama").put("name", "Drama")));
        server.put("movies", new JSONArray()
                .put(new JSONObject().put("id", "m1").put("title", "Fast Road").put("category", "action").put("type", "new"))
                .put(new JSONObject().put("id", "m2").put("title", "Slow River").put("category", "drama").put("type", "new")));
        System.setProperty(BpUrlLoader.SERVER_PROPERTY, server.getAddress());
    }

    @After
    public void tearDown() {
        System.clearProperty(BpUrlLoader.SERVER_PROPERTY);
        server.stop();
    }

    private static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    @Test
    public void theFirstCategorysNewMoviesShowAndOneIsBooked() throws Exception {
        MovieActivity activity = Robolectric.buildActivity(MovieActivity.class).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.list_new);
        await(() -> list.getAdapter() != null && ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == 1);
        assertEquals("Action", ((TextView) activity.findViewById(R.id.section_header_title)).getText().toString());
        assertEquals(activity.getString(R.string.category_button), ((TextView) activity.findViewById(R.id.section_header_click)).getText().toString());
        final MovieListAdapter adapter = (MovieListAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        assertEquals("Fast Road", adapter.getItem(0).title);

        ((Button) adapter.getView(0, null, list).findViewById(R.id.frame_channels_movie_book)).performClick();
        await(() -> adapter.getItem(0).state == 2);
        assertEquals("m1", ((JSONObject) server.get("movieBookings")).getJSONArray("0").getString(0));
        assertEquals(activity.getString(R.string.frame_channels_movie_unbook),
                ((Button) adapter.getView(0, null, list).findViewById(R.id.frame_channels_movie_book)).getText().toString());

        activity.findViewById(R.id.thundermovie_avatar).performClick();
        assertEquals(UserCenterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}

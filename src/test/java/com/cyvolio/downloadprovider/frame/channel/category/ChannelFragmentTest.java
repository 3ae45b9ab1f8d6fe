package com.cyvolio.downloadprovider.frame.channel.category;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;
import com.cyvolio.downloadprovider.frame.template.TemplateThreePic;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import server.StubServer;

/**
 * A channel's category page, hosted as a main screen would host it: the channel filter's
 * sub-categories, four rows a page, each with the first three of its videos; a picture opens its
 * video's page, and a pull from the end shows the next page. A channel the server gives no
 * sub-categories for shows the error view, whose retry asks again.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelFragmentTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0, null);
        String[] codes = {"action", "comedy", "war", "drama", "horror"};
        JSONArray list = new JSONArray();
        JSONArray videos = new JSONArray();
        for (String code : codes) {
            list.put(new JSONObject().put("title", code + " films").put("code", code));
            for (int i = 1; i <= 4; i++) {
                videos.put(new JSONObject().put("id", code + i).put("title", code + " " + i).put("pic", "")
                        .put("detailUrl", "http://movie.example/" + code + i).put("codes", new JSONArray().put(code)));
            }
        }
        server.put("channelMovies", new JSONObject().put("movie", videos));
        server.put("channelSelections", new JSONObject().put("movie",
                new JSONArray().put(new JSONObject().put("key", "type").put("title", "Type").put("list", list))));
        System.setProperty(BpUrlLoader.SERVER_PROPERTY, server.getAddress());
    }

    @After
    public void tearDown() {
        System.clearProperty(BpUrlLoader.SERVER_PROPERTY);
        server.stop();
    }

    private static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static ChannelFragment open(BaseActivity host, String type) {
        ChannelFragment fragment = new ChannelFragment();
        Bundle args = new Bundle();
        args.putString(ChannelFragment.typeStrKey, type);
        args.putInt(ChannelFragment.typeIntKey, 1);
        fragment.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void listsTheSubCategoriesWithTheirVideosAndAPictureOpensItsPage() {
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        final ChannelFragment fragment = open(host, "movie");

        await(() -> fragment.detailCache.size() == 4);
        ListAdapter adapter = fragment.listView.getRefreshableView().getAdapter();
        assertEquals(4, fragment.listView.getRefreshableView().getCount());
        View row = adapter.getView(1, null, fragment.listView.getRefreshableView());
        TemplateThreePic template = (TemplateThreePic) row.findViewById(R.id.channel_item);
        assertEquals("comedy films", template.titleView.getText().toString());
        assertEquals(3, template.itemContainer.getChildCount());
        View picture = template.itemContainer.getChildAt(2);
        assertEquals("comedy 3", ((TextView) picture.findViewById(R.id.template_res_item_name)).getText().toString());

        picture.findViewById(R.id.template_res_item_click).performClick();
        Intent page = shadowOf(host).getNextStartedActivity();
        assertEquals("http://movie.example/comedy3", page.getStringExtra("key_url"));

        fragment.loadMore();
        await(() -> fragment.detailCache.size() == 5);
        assertEquals(5, fragment.listView.getRefreshableView().getCount());
        View last = fragment.listView.getRefreshableView().getAdapter().getView(4, null, (ViewGroup) fragment.listView.getRefreshableView());
        assertEquals("horror films", ((TemplateThreePic) last.findViewById(R.id.channel_item)).titleView.getText().toString());
    }

    @Test
    public void aChannelWithoutSubCategoriesShowsTheErrorViewAndRetryLoadsIt() throws Exception {
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        final ChannelFragment fragment = open(host, "anime");
        final View error = fragment.getView().findViewById(R.id.errorView);
        await(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.GONE, fragment.listView.getVisibility());

        server.put("channelSelections", ((JSONObject) server.get("channelSelections"))
                .put("anime", ((JSONObject) server.get("channelSelections")).getJSONArray("movie")));
        error.findViewById(R.id.refreshBtn).performClick();
        await(() -> fragment.listView.getRefreshableView().getCount() == 4);
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(4, fragment.listView.getRefreshableView().getCount());
    }

    @Test
    public void aChannelWithThreeSubCategoriesListsTheirVideos() throws Exception {
        JSONArray three = new JSONArray();
        for (String code : new String[] {"action", "comedy", "war"}) {
            three.put(new JSONObject().put("title", code + " films").put("code", code));
        }
        server.put("channelSelections", new JSONObject().put("movie",
                new JSONArray().put(new JSONObject().put("key", "type").put("title", "Type").put("list", three))));
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        final ChannelFragment fragment = open(host, "movie");

        await(() -> fragment.detailCache.size() == 3);
        assertEquals(3, fragment.detailCache.size());
        View row = fragment.listView.getRefreshableView().getAdapter().getView(2, null, fragment.listView.getRefreshableView());
        assertEquals(3, ((TemplateThreePic) row.findViewById(R.id.channel_item)).itemContainer.getChildCount());
    }
}

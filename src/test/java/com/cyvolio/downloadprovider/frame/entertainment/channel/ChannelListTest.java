package com.cyvolio.downloadprovider.frame.entertainment.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;
import com.cyvolio.downloadprovider.frame.SquareChannelFragmentActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

/**
 * The square's channel screen shows a category's channel list from the channel server, a page at
 * a time; a row opens its video's page, a filter tag reloads the list with what matches it, and a
 * failed load shows the error view, whose retry asks again. In subject mode it shows the subject page.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelListTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0, null);
        JSONArray videos = new JSONArray();
        for (int i = 1; i <= 12; i++) {
            videos.put(new JSONObject().put("title", "Film " + i).put("info", "info " + i).put("pic", "")
                    .put("url", "http://movie.example/" + i).put("group", "hot").put("area", i == 3 ? "us" : "cn"));
        }
        JSONArray areas = new JSONArray().put(new JSONObject().put("id", "").put("name", "All"))
                .put(new JSONObject().put("id", "us").put("name", "US"));
        server.put("channelLists", new JSONObject().put("all_movie", new JSONObject().put("default_group", "hot")
                .put("groups", new JSONArray().put(new JSONObject().put("id", "hot").put("name", "Hot")))
                .put("selections", new JSONArray().put(new JSONObject().put("id", "area").put("title", "Area").put("items", areas)))
                .put("items", videos)));
        System.setProperty(BpUrlLoader.SERVER_PROPERTY, server.getAddress());
    }

    @After
    public void tearDown() {
        System.clearProperty(BpUrlLoader.SERVER_PROPERTY);
        server.stop();
    }

    private static ChannelAdapter awaitRows(ListView list, int rows) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (list.getAdapter() != null) {
                ChannelAdapter adapter = (ChannelAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
                if (adapter.getCount() == rows) {
                    return adapter;
                }
            }
            Thread.sleep(20);
        }
        throw new AssertionError("the list did not show " + rows + " rows");
    }

    private static SquareChannelFragmentActivity openMovies() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SquareChannelFragmentActivity.startChannelCategory(host, 1);
        Intent started = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(SquareChannelFragmentActivity.class, started).setup().get();
    }

    @Test
    public void listLoadsPageByPageAndARowOpensItsVideo() throws Exception {
        SquareChannelFragmentActivity activity = openMovies();
        ListView list = (ListView) activity.findViewById(R.id.list_view);
        ChannelAdapter adapter = awaitRows(list, 10);

        assertEquals("Film 1", ((TextView) adapter.getView(0, null, list).findViewById(R.id.frame_a_channel_item_title)).getText().toString());
        assertEquals("Hot", ((TextView) activity.findViewById(R.id.filter_text)).getText().toString());

        ChannelListFragment fragment = (ChannelListFragment) activity.getSupportFragmentManager().getFragments().get(0);
        fragment.onScroll(list, 0, 11, 11);
        fragment.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        awaitRows(list, 12);

        adapter.getView(1, null, list).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals("http://movie.example/2", page.getStringExtra("key_url"));
    }

    @Test
    public void aFilterTagReloadsTheListWithWhatMatches() throws Exception {
        SquareChannelFragmentActivity activity = openMovies();
        ListView list = (ListView) activity.findViewById(R.id.list_view);
        awaitRows(list, 10);

        activity.findViewById(R.id.filter_divider).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // 筛选, opened, stands on a plain shape, not on a word picture
        assertTrue(activity.findViewById(R.id.selection_button).getBackground() instanceof GradientDrawable);
        findText(popup.getContentView(), "US").performClick();

        ChannelAdapter adapter = awaitRows(list, 1);
        assertEquals("Film 3", adapter.getItem(0).title);
        assertEquals("US", ((TextView) activity.findViewById(R.id.selected_text1)).getText().toString());
    }

    @Test
    public void aFailedLoadShowsTheErrorViewAndRetryLoads() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SquareChannelFragmentActivity.startChannelCategory(host, 4);
        SquareChannelFragmentActivity activity = Robolectric.buildActivity(SquareChannelFragmentActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        View error = activity.findViewById(R.id.tips_fail);
        long end = System.currentTimeMillis() + 10000;
        while (error.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, error.getVisibility());

        JSONObject lists = (JSONObject) server.get("channelLists");
        server.put("channelLists", lists.put("all_book", lists.getJSONObject("all_movie")));
        activity.findViewById(R.id.retry_button).performClick();
        awaitRows((ListView) activity.findViewById(R.id.list_view), 10);
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void subjectModeShowsTheSubjectPage() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SquareChannelFragmentActivity.startSubjectChannel(host);
        SquareChannelFragmentActivity activity = Robolectric.buildActivity(SquareChannelFragmentActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        ViewGroup subjectPage = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.n_7f0b0622)).getChildAt(0);
        WebView web = (WebView) subjectPage.getChildAt(0);
        assertEquals("http://" + server.getAddress() + "/m.channel.example/subject/index.html",
                shadowOf(web).getLastLoadedUrl());
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}

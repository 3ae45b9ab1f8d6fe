package com.cyvolio.downloadprovider.frame.choice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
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
 * The choice page, hosted as a main screen would host it: one template a channel category (movie,
 * TV, variety, anime, in that order) with the channel server's first three hot videos; a picture
 * opens its video's page.
 */
@RunWith(RobolectricTestRunner.class)
public class ChoiceFragmentTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0, null);
        JSONObject channels = new JSONObject();
        for (String type : new String[] {"movie", "teleplay", "variety", "anime"}) {
            JSONArray videos = new JSONArray();
            for (int i = 1; i <= 4; i++) {
                videos.put(new JSONObject().put("id", type + i).put("title", type + " " + i).put("pic", "")
                        .put("detailUrl", "http://video.example/" + type + i));
            }
            channels.put(type, videos);
        }
        server.put("channelMovies", channels);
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

    private static String pictureName(TemplateThreePic template, int index) {
        return ((TextView) template.itemContainer.getChildAt(index).findViewById(R.id.template_res_item_name)).getText().toString();
    }

    @Test
    public void showsTheChannelServersTemplatesAndAPictureOpensItsPage() {
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        ChoiceFragment fragment = new ChoiceFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        final ListView list = fragment.listView.getRefreshableView();

        await(() -> list.getCount() == 4);
        assertEquals(4, list.getCount());
        TemplateThreePic tv = (TemplateThreePic) list.getAdapter().getView(1, null, list);
        assertEquals("电视剧", tv.titleView.getText().toString());
        assertEquals(3, tv.itemContainer.getChildCount());
        assertEquals("teleplay 2", pictureName(tv, 1));
        TemplateThreePic anime = (TemplateThreePic) list.getAdapter().getView(3, null, list);
        assertEquals("动漫", anime.titleView.getText().toString());
        assertEquals("anime 3", pictureName(anime, 2));

        View picture = anime.itemContainer.getChildAt(2);
        assertSame(picture.findViewById(R.id.template_res_item_click), picture.findViewById(R.id.template_res_item_img).getParent());
        picture.findViewById(R.id.template_res_item_click).performClick();
        Intent page = shadowOf(host).getNextStartedActivity();
        assertEquals("http://video.example/anime3", page.getStringExtra("key_url"));
        assertEquals(View.GONE, anime.moreLayout.getVisibility());
    }
}

package com.cyvolio.downloadprovider.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;
import com.cyvolio.downloadprovider.search.util.HotDownloadUrlManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/** The home page's hot sites card shows the first three sites the stand-in server holds; its title opens the hot sites screen. */
@RunWith(RobolectricTestRunner.class)
public class HotDownloadUrlCardTest {
    private StubServer server;

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(BpUrlLoader.SERVER_PROPERTY);
    }

    @Test
    public void theCardShowsTheServersSites() throws Exception {
        server = StubServer.start(0, null);
        JSONArray sites = new JSONArray();
        for (String name : new String[] {"alpha", "beta", "gamma", "delta"}) {
            sites.put(new JSONObject().put("name", name).put("url", "http://" + name + ".example/"));
        }
        server.put("hotDownloadSites", sites);
        System.setProperty(BpUrlLoader.SERVER_PROPERTY, server.getAddress());

        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        HotDownloadUrlManager manager = new HotDownloadUrlManager(activity);
        manager.initView(root);
        manager.queryData(true);

        ListView list = (ListView) root.findViewById(R.id.hot_download_url_list);
        for (int i = 0; i < 200 && (list == null || list.getAdapter() == null); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
            list = (ListView) root.findViewById(R.id.hot_download_url_list);
        }
        assertTrue(list != null && list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getCount());
        TextView first = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.hot_url_item_name);
        assertEquals("alpha", first.getText().toString());
        root.findViewById(R.id.hot_url_title_layout).performClick();
        assertEquals(HotDownloadUrlsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}

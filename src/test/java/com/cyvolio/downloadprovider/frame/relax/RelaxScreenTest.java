package com.cyvolio.downloadprovider.frame.relax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;
import com.cyvolio.downloadprovider.model.protocol.relax.FunInfo;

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

/** The relax screen lists the feed's first block from the relax server; a favorite is kept in the relax db. */
@RunWith(RobolectricTestRunner.class)
public class RelaxScreenTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0, null);
        JSONArray items = new JSONArray();
        for (int id = 12; id >= 11; id--) {
            items.put(new JSONObject().put("category", "pic").put("block", 1).put("resourceId", id)
                    .put("resourceTitle", "t" + id).put("resourceCategory", 0).put("content", "picture " + id)
                    .put("resourceThumbnailUrl", "").put("resourceUrl", ""));
        }
        server.put("funResources", items);
        System.setProperty(BpUrlLoader.SERVER_PROPERTY, server.getAddress());
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(BpUrlLoader.SERVER_PROPERTY);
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

    @Test
    public void listsTheFeedAndKeepsAFavorite() {
        RelaxActivity activity = Robolectric.buildActivity(RelaxActivity.class).setup().get();
        RelaxFragment relax = (RelaxFragment) activity.getSupportFragmentManager().findFragmentById(R.id.activity_content_flay);
        await(() -> !relax.getChildFragmentManager().getFragments().isEmpty());
        Fragment page = relax.getChildFragmentManager().getFragments().get(0);
        final ListView list = (ListView) page.getView();
        await(() -> list.getAdapter().getCount() == 2);
        FunInfo first = (FunInfo) list.getAdapter().getItem(0);
        assertEquals(12, first.mId);
        assertEquals("picture 12", first.mContent);

        ((RelaxListFragment) page).onFavBtnClick(first);
        assertTrue(RelaxDataManager.getInstance().hasFavor(first.mCategory, first.mId));
    }
}

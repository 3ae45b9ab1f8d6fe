package com.cyvolio.downloadprovider.frame.novel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.WordColours;
import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;
import com.cyvolio.downloadprovider.reader.BookInfo;
import com.cyvolio.downloadprovider.reader.BookshelfManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import server.StubServer;

/** The novel list loads from the novel server, keeps the list for reading offline, and opens the bookshelf. */
@RunWith(RobolectricTestRunner.class)
public class NovelScreenTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0, null);
        server.put("novels", new JSONArray()
                .put(new JSONObject().put("id", "a").put("name", "River").put("author", "Lin").put("pic", "").put("desc", "d").put("hot", "9").put("detail_url", "u"))
                .put(new JSONObject().put("id", "b").put("name", "Swords").put("author", "Zhao").put("pic", "").put("desc", "d").put("hot", "8").put("detail_url", "u")));
        System.setProperty(BpUrlLoader.SERVER_PROPERTY, server.getAddress());
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(BpUrlLoader.SERVER_PROPERTY);
    }

    static void await(BooleanSupplier done) {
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

    private static NovelActivity open() {
        return Robolectric.buildActivity(NovelActivity.class).setup().get();
    }

    @Test
    public void listsTheServersNovelsAndKeepsThemForOffline() {
        NovelActivity activity = open();
        final ListView list = (ListView) activity.findViewById(R.id.lv_novel_list_main);
        await(() -> list.getAdapter().getCount() == 2);
        assertEquals("River", ((NovelItem) list.getAdapter().getItem(0)).bookInfo.name);

        server.put("novels", new JSONArray());
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        final ListView offline = (ListView) open().findViewById(R.id.lv_novel_list_main);
        await(() -> offline.getAdapter().getCount() == 2);
        assertEquals("Swords", ((NovelItem) offline.getAdapter().getItem(1)).bookInfo.name);
    }

    @Test
    public void bookshelfButtonOpensTheShelfWithItsBooks() {
        BookInfo book = new BookInfo("", "b", "Swords", null, null, null);
        BookshelfManager.getManager().saveBook(book);
        NovelActivity activity = open();
        NovelFragment fragment = (NovelFragment) activity.getSupportFragmentManager().findFragmentById(R.id.activity_content_flay);
        fragment.bookRackButton.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NovelDisplayBookRackActivity.class.getName(), next.getComponent().getClassName());
        NovelDisplayBookRackActivity rack = Robolectric.buildActivity(NovelDisplayBookRackActivity.class, next).setup().get();
        ListView shelf = (ListView) rack.findViewById(R.id.lv_novel_list_bookrack);
        assertEquals(1, shelf.getAdapter().getCount() - shelf.getHeaderViewsCount());
        assertTrue(BookshelfManager.getManager().isOnShelf("b"));
    }

    @Test
    public void theShelfWordReadsOnTheBlueTitleBarOfBothNovelScreens() {
        View[] bars = {open().findViewById(R.id.main_tab_resource_titlebar),
                Robolectric.buildActivity(NovelDisplayStackActivity.class).setup().get().getWindow().getDecorView()};
        for (View bar : bars) {
            ArrayList<View> found = new ArrayList<>();
            bar.findViewsWithText(found, bar.getContext().getString(R.string.tv_show_bookrack), View.FIND_VIEWS_WITH_TEXT);
            TextView shelf = (TextView) found.get(0);
            assertTrue(WordColours.contrastBehind(shelf, shelf.getCurrentTextColor()) >= 4.5);
        }
    }
}

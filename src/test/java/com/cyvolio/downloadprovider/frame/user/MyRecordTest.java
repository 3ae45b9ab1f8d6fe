package com.cyvolio.downloadprovider.frame.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;
import com.cyvolio.downloadprovider.commonview.XLToast;
import com.cyvolio.downloadprovider.frame.cloud.CloudActivity;
import com.cyvolio.downloadprovider.frame.novel.NovelDisplayBookRackActivity;
import com.cyvolio.downloadprovider.reader.BookInfo;
import com.cyvolio.downloadprovider.reader.BookshelfManager;
import com.cyvolio.downloadprovider.reader.ui.XLReaderActivity;
import com.cyvolio.downloadprovider.search.ui.HotDownloadUrlViewFitMyRecord;
import com.cyvolio.downloadprovider.vod.VodPlayerActivity;
import com.cyvolio.downloadprovider.vod.playrecord.PlayRecordDatabase;
import com.cyvolio.downloadprovider.vod.playrecord.PlayRecordHelper;
import com.cyvolio.downloadprovider.vod.playrecord.PlayRecordHelper$PlayRecord;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.function.BooleanSupplier;

import server.StubServer;

/**
 * The record screen lists a video played and a book kept on the shelf, and opens each; its video
 * and shelf rows open all the records and the shelf; its hot sites card shows the first three sites
 * of the stand-in server, and the row shows once it holds them.
 * A video whose file is gone tells so; one cut from a page opens its page.
 */
@RunWith(RobolectricTestRunner.class)
public class MyRecordTest {
    private StubServer server;

    @Before
    public void clearRecords() {
        PlayRecordHelper.getInstance().delAllRecord();
        for (BookInfo kept : BookshelfManager.getBooks()) {
            BookshelfManager.getInstance().deleteBook(kept.id);
        }
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(BpUrlLoader.SERVER_PROPERTY);
        BookshelfManager.getInstance().deleteBook("b1");
    }

    @Test
    public void recordsOpenAndTheServersSitesShow() throws Exception {
        server = StubServer.start(0, null);
        JSONArray sites = new JSONArray();
        for (String name : new String[] {"alpha", "beta", "gamma", "delta"}) {
            sites.put(new JSONObject().put("name", name).put("url", "http://" + name + ".example/"));
        }
        server.put("hotDownloadSites", sites);
        System.setProperty(BpUrlLoader.SERVER_PROPERTY, server.getAddress());

        File video = new File(RuntimeEnvironment.getApplication().getFilesDir(), "walk.mp4");
        video.createNewFile();
        PlayRecordHelper$PlayRecord played = new PlayRecordHelper$PlayRecord();
        played.name = "walk.mp4";
        played.play_url = video.getPath();
        played.last_play_time = System.currentTimeMillis();
        PlayRecordDatabase.getInstance().addRecord(played);
        BookInfo book = new BookInfo("http://book.example/cover.png", "b1", "Three Body", "Chapter 1", "2026-01-01", "novel");
        BookshelfManager.getInstance().saveBook(book);

        ActivityController<ActivityMyRecord> controller = Robolectric.buildActivity(ActivityMyRecord.class).setup();
        final ActivityMyRecord screen = controller.get();
        int[] rows = {R.id.myrecord_video_rl, R.id.my_record_book_rl};
        Class<?>[] opens = {CloudActivity.class, NovelDisplayBookRackActivity.class};
        for (int i = 0; i < rows.length; i++) {
            assertTrue(screen.findViewById(rows[i]).getHeight() > 0);
            screen.findViewById(rows[i]).performClick();
            assertEquals(opens[i].getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        }
        final GridView videos = (GridView) screen.findViewById(R.id.myrecord_video_gv);
        await(() -> videos.getAdapter() != null);
        assertEquals(1, videos.getAdapter().getCount());
        videos.getAdapter().getView(0, null, videos).performClick();
        Intent player = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VodPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(video.getPath(), player.getStringExtra(VodPlayerActivity.EXTRA_URL));

        GridView books = (GridView) screen.findViewById(R.id.myrecord_book_gv);
        assertEquals(1, books.getAdapter().getCount());
        books.getAdapter().getView(0, null, books).performClick();
        Intent reader = shadowOf(screen).getNextStartedActivity();
        assertEquals(XLReaderActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals("b1", reader.getExtras().getString("bookid"));

        final HotDownloadUrlViewFitMyRecord card = (HotDownloadUrlViewFitMyRecord) screen.findViewById(R.id.myrecord_site_view);
        await(() -> card.adapter != null);
        ListAdapter shown = card.listView.getAdapter();
        assertEquals(3, shown.getCount());
        assertEquals("alpha", ((com.cyvolio.downloadprovider.model.HotUrl) shown.getItem(0)).sitename);
        controller.pause().resume();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.myrecord_site_rl).getVisibility());
    }

    @Test
    public void aGoneFileTellsSoAndAPageCutVideoOpensItsPage() throws Exception {
        server = StubServer.start(0, null);
        PlayRecordHelper$PlayRecord gone = new PlayRecordHelper$PlayRecord();
        gone.name = "gone.mp4";
        gone.play_url = "/sdcard/none/gone.mp4";
        gone.last_play_time = 2;
        PlayRecordDatabase.getInstance().addRecord(gone);
        PlayRecordHelper$PlayRecord cut = new PlayRecordHelper$PlayRecord();
        cut.name = "episode 3";
        cut.type = PlayRecordHelper.TYPE_VOD;
        cut.file_type = PlayRecordHelper.FILE_TYPE_REF;
        cut.ref_url = "http://video.example/show/3.html";
        cut.last_play_time = 1;
        PlayRecordDatabase.getInstance().addRecord(cut);

        final ActivityMyRecord screen = Robolectric.buildActivity(ActivityMyRecord.class).setup().get();
        final GridView videos = (GridView) screen.findViewById(R.id.myrecord_video_gv);
        await(() -> videos.getAdapter() != null);
        videos.getAdapter().getView(0, null, videos).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(screen.getString(R.string.task_detail_file_noexist), XLToast.getLastText());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        videos.getAdapter().getView(1, null, videos).performClick();
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(cut.ref_url, page.getStringExtra("url"));
        assertNull(ActivityMyRecord.loadingDialog);
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(condition.getAsBoolean());
    }
}

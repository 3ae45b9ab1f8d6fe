package com.cyvolio.downloadprovider.reader.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.function.BooleanSupplier;

import server.StubServer;

/** The reader, opened as startReader opens it, shows the book server's chapter; the catalog screen switches chapters. */
@RunWith(RobolectricTestRunner.class)
public class XLReaderTest {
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
    public void showsTheChapterAndSwitchesFromTheCatalog() {
        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        XLReaderActivity.startReader(opener, "", "b1", "山中来信", "第二章 回信", "", "online", "林一");
        Intent intent = shadowOf(opener).getNextStartedActivity();
        XLReaderActivity reader = Robolectric.buildActivity(XLReaderActivity.class, intent).setup().get();
        final XLReaderFragment fragment = (XLReaderFragment) reader.getSupportFragmentManager().findFragmentById(R.id.bookreader_content_flay);
        await(() -> fragment.isReady);
        assertEquals("第一章 初雪", fragment.scanView.getLines().get(0));
        assertTrue(fragment.scanView.getLines().contains("那年冬天的第一场雪来得很早。"));
        assertEquals("第一章 初雪", fragment.titleView.getText().toString());
        // The page's text starts below the menu's top bar.
        View bar = fragment.titleLayout.getChildAt(0);
        int[] page = new int[2], barAt = new int[2];
        fragment.scanView.getLocationInWindow(page);
        bar.getLocationInWindow(barAt);
        assertTrue(page[1] >= barAt[1] + bar.getHeight());
        // The menu over the page holds the title bar and the tools; a tap on it closes them, the
        // page's middle opens them again.
        assertTrue(fragment.titleLayout.getHeight() > 0);
        fragment.titleLayout.performClick();
        await(() -> !fragment.titleLayout.isShown());
        assertFalse(fragment.findViewById(R.id.bookshelf_btn).isShown());
        fragment.toggleMenu();
        await(() -> fragment.titleLayout.isShown());

        fragment.findViewById(R.id.bookshelf_btn).performClick();
        ShadowActivity.IntentForResult catalogIntent = shadowOf(reader).getNextStartedActivityForResult();
        XLReaderCatalogActivity catalog = Robolectric.buildActivity(XLReaderCatalogActivity.class, catalogIntent.intent).setup().get();
        await(() -> catalog.adapter.getCount() == 2);
        ListView list = catalog.findViewById(R.id.bookreader_chapters_listview);
        list.performItemClick(null, 1, 102);
        shadowOf(reader).receiveResult(catalogIntent.intent, 3002, shadowOf(catalog).getResultIntent());
        await(() -> fragment.scanView.getLines().contains("信是在第四天早上到的。"));
        assertEquals(102, fragment.chapterId);
        assertEquals("第二章 回信", fragment.scanView.getLines().get(0));
    }

    /** Runs the main thread until done (10 s at most). */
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

package com.cyvolio.downloadprovider.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import server.StubServer;

/** Caching a whole book fetches the server's chapters into one text that getWholeBook gives back. */
@RunWith(RobolectricTestRunner.class)
public class XLReaderDataManagerTest {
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
    public void cachesTheWholeBookAndReadsItBack() throws Exception {
        XLReaderDataManager manager = XLReaderDataManager.getInstance();
        final AtomicReference<Book> cached = new AtomicReference<Book>();
        manager.startDownloadWhole(0, "b1", new XLReaderDataManager$IDownloadListener() {
            @Override
            public void onComplete(Book book) {
                cached.set(book);
            }

            @Override
            public void onProgress(long progress, long total) {
            }
        });
        await(() -> cached.get() != null);
        assertTrue(manager.hasDownloadWhole("b1"));

        final AtomicReference<Book> loaded = new AtomicReference<Book>();
        manager.getWholeBook("b1", loaded::set);
        await(() -> loaded.get() != null);
        Chapter second = loaded.get().mCatalog.mChapters.get(1);
        RandomAccessFile text = new RandomAccessFile(loaded.get().mWholeBookPath, "r");
        byte[] start = new byte["第二章 回信".getBytes("UTF-8").length];
        text.seek(second.mOffset);
        text.readFully(start);
        text.close();
        assertEquals("第二章 回信", new String(start, "UTF-8"));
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

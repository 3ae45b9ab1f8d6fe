package com.cyvolio.downloadprovider.homepage.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;
import com.cyvolio.downloadprovider.homepage.info.HomePageInfo;
import com.cyvolio.downloadprovider.homepage.info.HotMovieInfo;
import com.cyvolio.downloadprovider.homepage.util.HomePageUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import server.StubServer;

/** The home page box loads the card server's sections, parses them into the cards' data and keeps them for the next start. */
@RunWith(RobolectricTestRunner.class)
public class HomePageBoxTest {
    private StubServer server;
    private Message answer;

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
    public void loadsAndParsesTheCardsAndKeepsThem() {
        Context context = RuntimeEnvironment.getApplication();
        query(context);
        assertEquals(0, answer.arg1);
        HomePageInfo info = (HomePageInfo) answer.obj;
        assertEquals(5, info.movie.hotMovie.size());
        HotMovieInfo fourth = info.movie.hotMovie.get(3);
        assertEquals("霸王别姬", fourth.title);
        assertEquals(HotMovieInfo.OPEN_CRACK, fourth.openWith);
        assertEquals("vod", fourth.playTag);
        assertEquals("jp", info.movie.hotMovieKeyword.get(1).filterTwo.value);
        assertNull(info.movie.hotMovieKeyword.get(0).filterTwo);
        assertEquals(3, info.novel.hotNovel.size());
        assertEquals("武侠", info.novel.hotNovelKeyword.get(0).getTagText());
        assertEquals(2, info.hotFunTime.size());
        assertEquals("新片抢先看", info.ad.get(0).title);
        assertEquals("热门资源", info.recommend.get(0).title);

        HomePageInfo kept = HomePageUtil.getHomePageDate(context);
        assertEquals("流浪地球", kept.movie.hotMovie.get(0).title);
    }

    @Test
    public void aFailedAnswerGivesNoCardsAndKeepsNothing() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        server.put("homeCards", new org.json.JSONObject());
        server.register("m.appassist.example/cgi-bin/homepage",
                (req, s) -> StubServer.Reply.json(new org.json.JSONObject().put("rtn", 1)));
        query(context);
        assertNull(answer.obj);
        assertNull(HomePageUtil.getHomePageDate(context));
        server.stop();
        query(context);
        assertNotEquals(0, answer.arg1);
        assertNull(answer.obj);
    }

    private void query(Context context) {
        answer = null;
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == HomePageBox.MSG_GET_HOMEPAGE_ALL) {
                    answer = Message.obtain(msg);
                }
            }
        };
        new HomePageBox(handler, null).queryAll(context);
        long end = System.currentTimeMillis() + 20000;
        while (answer == null && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}

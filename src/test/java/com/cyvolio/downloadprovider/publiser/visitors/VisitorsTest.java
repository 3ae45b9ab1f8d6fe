package com.cyvolio.downloadprovider.publiser.visitors;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;
import com.cyvolio.downloadprovider.member.login.LoginManager;
import com.cyvolio.downloadprovider.personal.user.account.AccountUtil;
import com.cyvolio.downloadprovider.publiser.common.PublisherActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.function.BooleanSupplier;

import server.StubServer;

/** A visit to a publisher page is recorded; the page's visitor count opens the visitor list, which names the visitor. */
@RunWith(RobolectricTestRunner.class)
public class VisitorsTest {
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
        LoginManager.getInstance().logout();
    }

    @Test
    public void visitorCountOpensTheVisitors() {
        LoginManager.getInstance().onLoginSuccess(1001, "影迷小周", "s1");
        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        AccountUtil.openUserSpace(opener, 1002, "yl_daren", "书虫阿林", "", PublisherActivity.From.VIDEO_DETAIL);
        final PublisherActivity page = Robolectric.buildActivity(PublisherActivity.class,
                shadowOf(opener).getNextStartedActivity()).setup().get();
        await(() -> server.list("visits").length() == 1);

        page.findViewById(R.id.tv_visitor_count).performClick();
        Intent opened = shadowOf(page).getNextStartedActivity();
        final VisitorsActivity visitors = Robolectric.buildActivity(VisitorsActivity.class, opened).setup().get();
        await(() -> visitors.fragment.adapter != null && visitors.fragment.adapter.getCount() == 1);
        assertEquals(1, visitors.fragment.adapter.getCount());
        VisitorItemView row = (VisitorItemView) visitors.fragment.adapter.getView(0, null, null);
        assertEquals("影迷小周", row.nameView.getText().toString());
        assertEquals("最近访问", ((TextView) visitors.findViewById(R.id.titlebar_title)).getText().toString());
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

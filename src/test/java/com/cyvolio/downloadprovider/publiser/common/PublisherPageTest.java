package com.cyvolio.downloadprovider.publiser.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;
import com.cyvolio.downloadprovider.contentpublish.graphics.net.PhotoPublisher;
import com.cyvolio.downloadprovider.homepage.recommend.fans.FansActivity;
import com.cyvolio.downloadprovider.member.login.LoginManager;
import com.cyvolio.downloadprovider.personal.user.account.AccountUtil;
import com.cyvolio.downloadprovider.publiser.per.HistoryPublishItemFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.function.BooleanSupplier;

import server.StubServer;

/** A publisher's page, opened as a comment's writer is: the server's profile and counts, and the posts the user published. */
@RunWith(RobolectricTestRunner.class)
public class PublisherPageTest {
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
    public void showsTheProfileAndThePostsThatWerePublished() {
        LoginManager.getInstance().onLoginSuccess(1002, "书虫阿林", "s2");
        final String[] sent = new String[1];
        new PhotoPublisher().publish("今日书单", false, "1", "生活", null, null, new PhotoPublisher.PublishListener() {
            @Override
            public void onPublishSuccess(String id) {
                sent[0] = id;
            }

            @Override
            public void onPublishFail(String reason) {
                sent[0] = "fail";
            }
        });
        await(() -> sent[0] != null);
        LoginManager.getInstance().logout();
        LoginManager.getInstance().onLoginSuccess(1001, "影迷小周", "s1");

        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        AccountUtil.openUserSpace(opener, 1002, "yl_daren", "书虫阿林", "", PublisherActivity.From.VIDEO_DETAIL);
        Intent intent = shadowOf(opener).getNextStartedActivity();
        final PublisherActivity page = Robolectric.buildActivity(PublisherActivity.class, intent).setup().get();
        await(() -> page.loaded && "1\n粉丝".contentEquals(((TextView) page.findViewById(R.id.tv_fans_count)).getText()));
        assertEquals("书虫阿林", ((TextView) page.findViewById(R.id.tv_nickname)).getText().toString());
        // the back button over the cover reads 返回
        assertTrue(((BitmapDrawable) page.findViewById(R.id.iv_back).getBackground().getCurrent()).getBitmap()
                .sameAs(BitmapFactory.decodeResource(page.getResources(), R.drawable.download_back_selector_word)));
        // The follow button before a follow shows its word picture (关注), not shapes with no size.
        assertTrue(page.getResources().getDrawable(R.drawable.follow_btn_personal_big_animation_drawable).getIntrinsicWidth() > 0);
        assertTrue(((TextView) page.findViewById(R.id.tv_fans_count)).getText().toString().startsWith("1\n粉丝"));

        // The page's publish list, hosted as the page's pager hosts it, reads the post back.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final HistoryPublishItemFragment list = HistoryPublishItemFragment.newInstance(1002, "书虫阿林", "", "yl_daren", "videodetail");
        list.publishListener = page;
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        await(() -> list.getRows().size() == 1);
        assertEquals("今日书单", list.getRows().get(0));
        assertEquals("发布(1)", page.publishTab.getText().toString());

        // The fans count opens her fans: the follow server's list, titled with her pronoun.
        page.findViewById(R.id.tv_fans_count).performClick();
        final FansActivity fans = Robolectric.buildActivity(FansActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        final ListView names = (ListView) ((ViewGroup) fans.findViewById(android.R.id.content)).getChildAt(0);
        await(() -> names.getCount() == 1);
        assertEquals("她的粉丝", fans.getTitle().toString());
        assertEquals("影迷小周", names.getItemAtPosition(0));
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

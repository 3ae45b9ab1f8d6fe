package com.cyvolio.downloadprovider.frame.entertainment.rank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.ui.ScrollLayout;
import com.cyvolio.downloadprovider.model.protocol.entertainment.Rank;
import com.cyvolio.downloadprovider.model.protocol.entertainment.RankCategory;
import com.cyvolio.downloadprovider.model.protocol.entertainment.RankGroup;
import com.cyvolio.downloadprovider.web.core.ThunderWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/** The rank screen shows the chosen ranking's category pages, loads a page when shown, and switches rankings. */
@RunWith(RobolectricTestRunner.class)
public class RankScreenTest {

    private static Rank rank(String title, String... categoryNames) {
        Rank rank = new Rank();
        rank.title = title;
        rank.categories = new ArrayList<>();
        for (String name : categoryNames) {
            RankCategory category = new RankCategory();
            category.id = name;
            category.name = name;
            category.url = "http://rank.example/" + title + "/" + name;
            rank.categories.add(category);
        }
        return rank;
    }

    private static String pageUrl(ScrollLayout pager, int page) {
        ThunderWebView web = (ThunderWebView) ((ViewGroup) pager.getChildAt(page)).getChildAt(0);
        return shadowOf(web.webView).getLastLoadedUrl();
    }

    @Test
    public void showsTheChosenRankingPageByPageAndSwitchesRankings() {
        RankGroup group = new RankGroup();
        group.ranks = Arrays.asList(rank("Movies", "week", "month"), rank("Books", "new", "hot", "all"));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RankActivity.start(host, group, 0);
        Intent started = shadowOf(host).getNextStartedActivity();
        RankActivity activity = Robolectric.buildActivity(RankActivity.class, started).setup().get();

        assertEquals("Movies", ((TextView) activity.findViewById(R.id.header_title)).getText().toString());
        ScrollLayout pager = (ScrollLayout) activity.findViewById(R.id.pager);
        assertEquals(2, pager.getChildCount());
        assertEquals("http://rank.example/Movies/week", pageUrl(pager, 0));
        assertNull(pageUrl(pager, 1));

        pager.setToScreen(1);
        assertEquals("http://rank.example/Movies/month", pageUrl(pager, 1));
        assertEquals("month", ((TextView) activity.findViewById(R.id.indicator)).getText().toString());

        activity.findViewById(R.id.header_title).performClick();
        assertTrue(activity.rankPopup.isShowing());
        RadioGroup choices = (RadioGroup) ((LinearLayout) activity.rankPopup.getContentView()).getChildAt(0);
        choices.getChildAt(2).performClick();

        assertTrue(!activity.rankPopup.isShowing());
        assertEquals("Books", ((TextView) activity.findViewById(R.id.header_title)).getText().toString());
        assertEquals(3, pager.getChildCount());
        assertEquals(0, pager.getCurrentPage());
        assertEquals("http://rank.example/Books/new", pageUrl(pager, 0));
    }
}

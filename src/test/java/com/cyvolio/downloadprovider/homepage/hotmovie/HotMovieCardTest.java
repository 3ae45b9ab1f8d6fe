package com.cyvolio.downloadprovider.homepage.hotmovie;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.homepage.info.HomeMovieInfo;
import com.cyvolio.downloadprovider.homepage.info.HomePageInfo;
import com.cyvolio.downloadprovider.homepage.protocol.HomePageParser;
import com.cyvolio.downloadprovider.homepage.view.TagGroup;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;

/** The hot movie card's pager shows the movies four a page, its tags the keywords; a movie and the title open their pages. */
@RunWith(RobolectricTestRunner.class)
public class HotMovieCardTest {

    @Test
    public void thePagerShowsTheMoviesAndOpensThem() throws Exception {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        JSONObject cards = new JSONObject().put("rtn", 0);
        JSONObject held = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/server/data/homeCards.json")), "UTF-8"));
        cards.put("hotmovie", held.get("hotmovie")).put("hotmoviekeyword", held.get("hotmoviekeyword"));
        HomeMovieInfo movies = ((HomePageInfo) new HomePageParser(activity, false).parseJson(cards)).movie;

        HotMovieManager manager = new HotMovieManager(activity);
        manager.initView(root);
        manager.reflushData(movies);

        ViewPager pager = (ViewPager) root.findViewById(R.id.xl_troll_pager);
        assertEquals(1, pager.getAdapter().getCount());
        View page = (View) pager.getAdapter().instantiateItem(pager, 0);
        GridView grid = (GridView) page.findViewById(R.id.hot_movie_troll_item_gv);
        assertEquals(4, grid.getAdapter().getCount());
        View second = grid.getAdapter().getView(1, null, grid);
        assertEquals("星际穿越", ((TextView) second.findViewById(R.id.hot_movie_grid_item_title)).getText().toString());
        assertEquals(2, ((TagGroup) root.findViewById(R.id.home_card_movie_taggroup_1)).getChildCount());
        assertEquals(View.VISIBLE, root.findViewById(R.id.home_card_movie_taggroup_lly).getVisibility());

        second.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals("http://m.portal.example/v2/detail/m2.html", detail.getStringExtra("key_url"));
        root.findViewById(R.id.common_arrow_layout).performClick();
        assertEquals(HotMovieActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}

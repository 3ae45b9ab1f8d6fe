package com.cyvolio.downloadprovider.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.url.DownData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The browser's found links open the resource list: its page cursors mark the page shown, and
 * each row's icon tells the link's kind.
 */
@RunWith(RobolectricTestRunner.class)
public class BtResourceDialogTest {

    @Test
    public void theCursorsFollowThePageAndRowsShowTheirKind() {
        List<DownData> found = new ArrayList<DownData>();
        found.add(new DownData("film.mp4", "http://example.org/film.mp4", null));
        found.add(new DownData("game.apk", "http://example.org/game.apk", null));
        Activity browser = Robolectric.buildActivity(Activity.class).setup().get();
        BtResourceDialogActivity.startResourceDialog(browser, found);
        BtResourceDialogActivity list = Robolectric.buildActivity(BtResourceDialogActivity.class,
                shadowOf(browser).getNextStartedActivity()).setup().get();

        int[] cursors = {R.id.resourcelist_cursor1, R.id.resourcelist_cursor2};
        // the page tabs stand side by side
        assertTrue(list.findViewById(cursors[1]).getLeft() >= list.findViewById(cursors[0]).getRight());
        assertEquals(1, ((ImageView) list.findViewById(cursors[0])).getDrawable().getLevel());
        assertEquals(0, ((ImageView) list.findViewById(cursors[1])).getDrawable().getLevel());
        list.findViewById(cursors[1]).performClick();
        assertEquals(0, ((ImageView) list.findViewById(cursors[0])).getDrawable().getLevel());
        assertEquals(1, ((ImageView) list.findViewById(cursors[1])).getDrawable().getLevel());

        ViewGroup pager = (ViewGroup) list.findViewById(R.id.resourcelist_pager);
        ListView all = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            ListView page = (ListView) pager.getChildAt(i);
            all = page.getAdapter().getCount() == 2 ? page : all;
        }
        ImageView videoIcon = (ImageView) all.getAdapter().getView(0, null, all).findViewById(R.id.resourceitem_icon);
        ImageView apkIcon = (ImageView) all.getAdapter().getView(1, null, all).findViewById(R.id.resourceitem_icon);
        assertEquals(0, videoIcon.getDrawable().getLevel());
        assertEquals(2, apkIcon.getDrawable().getLevel());
    }
}

package com.cyvolio.downloadprovider.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.cyvolio.downloadprovider.util.CopyrightUtil;
import com.cyvolio.downloadprovider.vod.VodPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A page's request to play a video that comes from another site first shows that site's page
 * (CopyrightUtil's intermediate page); going on from it opens the app's player on the video.
 */
@RunWith(RobolectricTestRunner.class)
public class CopyrightPageTest {

    @Test
    public void playRequestShowsTheSourcePageThenOpensThePlayer() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        CopyrightUtil.multiPlay(page, "{\"playOn\":\"app\",\"sourceUrl\":\"http://films.example/river\","
                + "\"url\":\"http://media.example/films/river.mp4\",\"name\":\"River\"}");
        Intent shown = shadowOf(page).getNextStartedActivity();
        assertEquals(CopyrightIntermediatePageActivity.class.getName(), shown.getComponent().getClassName());

        CopyrightIntermediatePageActivity middle = Robolectric.buildActivity(CopyrightIntermediatePageActivity.class,
                shown).setup().get();
        assertEquals("http://films.example/river", shadowOf(middle.webView.webView).getLastLoadedUrl());
        middle.titleBar.rightButton.performClick();
        Intent player = shadowOf(middle).getNextStartedActivity();
        assertEquals(VodPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("http://media.example/films/river.mp4", player.getStringExtra(VodPlayerActivity.EXTRA_URL));
    }
}

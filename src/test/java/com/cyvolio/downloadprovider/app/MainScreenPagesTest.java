package com.cyvolio.downloadprovider.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.GridView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.StartApp;
import com.cyvolio.downloadprovider.model.SiteItem;
import com.cyvolio.downloadprovider.model.SiteManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** The older pages shown in the main screen (MainActivity), their parent: a site tap or a typed address opens the browser. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StartApp.NoSdkSandbox.class, StartApp.GroupPages.class})
public class MainScreenPagesTest {
    /** The page as MainActivity.showPage opens it from a screen outside the main screen. */
    private static Activity show(Class<? extends Activity> page) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MainActivity.showPage(from, page);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        assertEquals(page, main.getCurrentActivity().getClass());
        return main.getCurrentActivity();
    }

    private static void assertBrowserOpens(Activity page, String url) {
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(NewBtBrowserActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(url, next.getStringExtra("url"));
    }

    @Test
    public void aSiteTappedOnThePageIndexOpensInTheBrowser() throws Exception {
        SiteManager.getInstance(RuntimeEnvironment.getApplication()).addSite(new SiteItem("Films", "", "http://films.example/", 1, 0, 0).getRecord());
        PageIndexActivity index = (PageIndexActivity) show(PageIndexActivity.class);
        GridView grid = (GridView) index.navigateGrid.findViewById(R.id.navigate_gridView);
        for (int i = 0; i < 100 && grid.getAdapter().getCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        grid.getAdapter().getView(0, null, grid).performClick();
        assertBrowserOpens(index, "http://films.example/");
    }

    @Test
    public void anAddressTypedInTheResourceBoxOpensInTheBrowser() {
        ResourceBoxActivity box = (ResourceBoxActivity) show(ResourceBoxActivity.class);
        box.searchEditText.setText("films.example");
        box.searchEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertBrowserOpens(box, "films.example");
    }
}

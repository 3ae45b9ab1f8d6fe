package com.cyvolio.downloadprovider.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.WordColours;
import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;
import com.cyvolio.downloadprovider.model.SiteItem;
import com.cyvolio.downloadprovider.model.SiteManager;
import com.cyvolio.downloadprovider.service.DownloadService;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import server.StubServer;

/**
 * The site screens: the add-site lists load from the site server, and a chosen site is stored; the
 * add-address screen's tabs and add dialog can be read.
 */
@RunWith(RobolectricTestRunner.class)
public class SiteScreensTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0, null);
        System.setProperty(BpUrlLoader.SERVER_PROPERTY, server.getAddress());
        server.put("recommendSites", new JSONArray()
                .put(site("Films", "http://films.example/", 30))
                .put(site("Games", "http://games.example/", 70)));
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(BpUrlLoader.SERVER_PROPERTY);
        DownloadService.shutdown();
    }

    private static JSONObject site(String name, String url, int downloads) throws Exception {
        return new JSONObject().put("n", name).put("s", url).put("d", name + " site").put("l", "")
                .put("c", downloads).put("st", 0).put("t", 0);
    }

    private static JSONObject category(String name, int type, int count) throws Exception {
        return new JSONObject().put("l", "").put("n", name).put("c", count).put("i", type).put("ts", 100);
    }

    private static void waitFor(ListView list, int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        do {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        } while (list.getAdapter().getCount() != count && System.currentTimeMillis() < end);
    }

    @Test
    public void addSitesScreenListsTheServersSitesAndStoresAChosenOne() throws Exception {
        AddWebSitesActivity page = Robolectric.buildActivity(AddWebSitesActivity.class,
                new Intent().putExtra("peerid", "pc-1").putExtra("phonePeerId", "phone-1")).setup().get();
        ListView imports = (ListView) page.findViewById(R.id.import_listview);
        waitFor(imports, 2);
        // merged and sorted by downloads: the busier site first
        CheckedTextView first = (CheckedTextView) imports.getAdapter().getView(0, null, imports);
        assertEquals("Games", first.getText().toString());
        assertTrue(!first.isChecked());

        imports.performItemClick(first, 0, 0);
        for (int i = 0; i < 50 && SiteManager.getInstance(page).getSites().isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List stored = SiteManager.getInstance(page).getSites();
        assertEquals(1, stored.size());
        assertEquals("http://games.example/", ((SiteItem) stored.get(0)).getUrl());
        assertTrue(((CheckedTextView) imports.getAdapter().getView(0, null, imports)).isChecked());
    }

    @Test
    public void siteHomePageListsCategoriesAndACategoryPageStoresAChosenSite() throws Exception {
        server.put("siteCategories", new JSONArray().put(category("Films", 0, 1)).put(category("Apps", 1, 1)));
        server.put("historySites", new JSONObject().put("pc-1", new JSONArray().put(site("PC films", "http://pc.example/", 5))));
        AddWebSiteHomePageActivity home = Robolectric.buildActivity(AddWebSiteHomePageActivity.class,
                new Intent().putExtra("peerid", "pc-1").putExtra("phonePeerId", "phone-1")).setup().get();
        ListView categories = (ListView) home.findViewById(R.id.addwebsite_homepage_listview);
        waitFor(categories, 3);
        // the PC's sites come first, then the server's categories
        assertEquals("添加电脑资源 (1)", ((android.widget.TextView) categories.getAdapter().getView(0, null, categories)).getText().toString());
        assertEquals("Films (1)", ((android.widget.TextView) categories.getAdapter().getView(1, null, categories)).getText().toString());
        assertFalse(home.findViewById(R.id.browser_error_refresh_btn).isShown());

        categories.performItemClick(null, 1, 1);
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(AddWebSiteAddPageActivity.class.getName(), open.getComponent().getClassName());
        AddWebSiteAddPageActivity page = Robolectric.buildActivity(AddWebSiteAddPageActivity.class, open).setup().get();
        ListView sites = (ListView) page.findViewById(R.id.addwebsite_homepage_listview);
        waitFor(sites, 2);
        assertEquals("Films站点", ((android.widget.TextView) page.findViewById(R.id.titlebar_title)).getText().toString());
        assertFalse(page.findViewById(R.id.emptyView).isShown());

        sites.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        List stored = SiteManager.getInstance(page).getSites();
        assertEquals(1, stored.size());
        assertEquals("http://games.example/", ((SiteItem) stored.get(0)).getUrl());
        assertTrue(((CheckedTextView) sites.getAdapter().getView(1, null, sites)).isChecked());
    }

    @Test
    public void downloadHistoryListsThePagesTheTasksCameFrom() throws Exception {
        DownloadService service = DownloadService.start(org.robolectric.RuntimeEnvironment.getApplication());
        service.getEngine().createTask("http://" + server.getAddress() + "/none/a.bin", "a.bin", null, null, "http://films.example/page1");
        service.getEngine().createTask("http://" + server.getAddress() + "/none/b.bin", "b.bin", null, null, "http://films.example/page1");
        service.getEngine().createTask("http://" + server.getAddress() + "/none/c.bin", "c.bin", null, null, "http://games.example/list");
        AddWebSiteDownloadHistoryActivity page = Robolectric.buildActivity(AddWebSiteDownloadHistoryActivity.class).setup().get();
        ListView pages = (ListView) page.findViewById(R.id.addwebsite_homepage_listview);
        waitFor(pages, 2);
        assertEquals("http://films.example/page1", pages.getAdapter().getItem(0));
        assertEquals("http://games.example/list", pages.getAdapter().getItem(1));
    }

    @Test
    public void siteBrowsingScreenTakesTheServersSitesOnTheFirstVisitAndOpensOneInTheBrowser() throws Exception {
        RuntimeEnvironment.setQualifiers("+land");
        ResourceBoxMySiteViewActivity box = Robolectric.buildActivity(ResourceBoxMySiteViewActivity.class).setup().get();
        android.widget.GridView grid = (android.widget.GridView) box.findViewById(R.id.collect_gridview);
        for (int i = 0; i < 200 && (grid.getAdapter() == null || grid.getAdapter().getCount() != 3); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // "add sites" first, then the two sites the server recommended, now stored
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals(2, SiteManager.getInstance(box).getSites().size());
        // on the landscape screen: the title bar's back, title and clear-history, and each site's cell
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, grid.getChildCount());
        for (android.view.View shown : new android.view.View[] {box.findViewById(R.id.titlebar_left), box.findViewById(R.id.titlebar_title),
                box.clearAllButton, grid.getChildAt(2)}) {
            assertTrue(shown.getGlobalVisibleRect(new android.graphics.Rect()));
        }
        android.widget.TextView films = (android.widget.TextView) grid.getAdapter().getView(1, null, grid);
        assertEquals("Films", films.getText().toString());

        films.performClick();
        Intent open = shadowOf(box).getNextStartedActivity();
        assertEquals(NewBtBrowserActivity.class.getName(), open.getComponent().getClassName());
        NewBtBrowserActivity browser = Robolectric.buildActivity(NewBtBrowserActivity.class,
                open.putExtra("download", true)).setup().get();
        android.webkit.WebView page = (android.webkit.WebView) browser.findViewById(R.id.browser_web_webView);
        assertEquals("http://films.example/", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void addAddressTabsSayTheirKindsAndTheAddDialogsHintsAreReadable() {
        AddAddressActivity page = Robolectric.buildActivity(AddAddressActivity.class).setup().get();
        ImageView read = (ImageView) page.findViewById(R.id.bt_addaddress_tab_read);
        assertTrue(read.getHeight() > 0);
        read.performClick();
        assertEquals(R.drawable.bt_addaddress_tab_read_hover, shadowOf(read.getDrawable()).getCreatedFromResId());

        page.findViewById(R.id.bt_addaddress_btn_add).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        for (int id : new int[] {R.id.bt_dialog_addsite_name_editor, R.id.bt_dialog_addsite_url_editor}) {
            EditText editor = (EditText) add.findViewById(id);
            assertTrue(WordColours.contrastBehind((View) editor.getParent(), editor.getCurrentHintTextColor()) >= 4.5);
        }
    }

    @Test
    public void navigationGridShowsTheStoredSitesAndOpensOne() throws Exception {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        SiteManager.getInstance(app).addSite(new SiteItem("Films", "", "http://films.example/", 1, 0, 0).getRecord());
        NavigateActivity grid = Robolectric.buildActivity(NavigateActivity.class).setup().get();
        android.widget.GridView cells = (android.widget.GridView) grid.findViewById(R.id.navigate_gridView);
        for (int i = 0; i < 100 && cells.getAdapter().getCount() != 1; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(1, cells.getAdapter().getCount());
        cells.getAdapter().getView(0, null, cells).performClick();
        Intent open = shadowOf(grid).getNextStartedActivity();
        assertEquals(NewBtBrowserActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("http://films.example/", open.getStringExtra("url"));
    }
}

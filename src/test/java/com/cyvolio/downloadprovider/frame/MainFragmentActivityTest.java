package com.cyvolio.downloadprovider.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;
import com.cyvolio.downloadprovider.frame.entertainment.channel.GameChannelListFragment;
import com.cyvolio.downloadprovider.frame.resourcegroup.ui.ResourceGroupIndexFragment;
import com.cyvolio.downloadprovider.frame.square.SquareDataProxy;
import com.cyvolio.downloadprovider.frame.square.ui.SquareView;
import com.cyvolio.downloadprovider.member.login.LoginManager;
import com.cyvolio.downloadprovider.model.protocol.networkcheck.IPAddressErrorActivity;
import com.cyvolio.downloadprovider.model.protocol.notification.ProtocolNotifier;
import com.cyvolio.downloadprovider.movie.ui.MovieFragment;
import com.cyvolio.downloadprovider.promotion.PromotionProtocolManager;
import com.cyvolio.downloadprovider.resourcegroup.ResourceGroupFragment;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetAddress;
import java.util.Collection;

import server.StubServer;

/**
 * The other version's main screen: it opens on the resource group index (the groups and the
 * square), its side menu switches the page (the movie list comes from the channel server), the
 * game channel lists the server's games a page at a time and downloads one, and Back opens the
 * menu, then asks for a second press before the app exits.
 */
@RunWith(RobolectricTestRunner.class)
public class MainFragmentActivityTest {
    private StubServer server;
    private boolean promotionsRequested;

    @Before
    public void setUp() throws Exception {
        // The promotion requests each resume makes are not what these tests look at; the
        // manager's counting lives on between tests of one run, so it is held still here.
        promotionsRequested = PromotionProtocolManager.IS_PROMOTION_REQUESTED;
        PromotionProtocolManager.IS_PROMOTION_REQUESTED = true;
        server = StubServer.start(0, null);
        JSONArray games = new JSONArray();
        for (int i = 1; i <= 12; i++) {
            games.put(new JSONObject().put("name", "Game " + i).put("icon", "").put("url", "http://dl.game.example/" + i + ".apk")
                    .put("ref_url", "http://game.example/" + i));
        }
        server.put("gameChannel", games);
        JSONArray films = new JSONArray();
        for (int i = 1; i <= 3; i++) {
            films.put(new JSONObject().put("title", "Film " + i).put("info", "").put("pic", "").put("url", "http://movie.example/" + i));
        }
        server.put("channelLists", new JSONObject().put("all_movie", new JSONObject().put("items", films)));
        server.put("squareChannels", new JSONArray().put(new JSONObject().put("channelID", 1).put("channelName", "Movies").put("channelURL", "")));
        server.put("squareSites", new JSONArray().put(new JSONObject().put("siteType", "video").put("siteTitle", "Video")
                .put("siteInfoList", new JSONArray().put(new JSONObject().put("siteName", "Site A").put("siteURL", "http://site.example/a")))));
        server.put("groups", new JSONArray().put(new JSONObject().put("groupID", 7).put("groupName", "Film club").put("iconURL", "")
                .put("resourceNum", 3).put("hot", true)));
        System.setProperty(BpUrlLoader.SERVER_PROPERTY, server.getAddress());
    }

    @After
    public void tearDown() {
        PromotionProtocolManager.IS_PROMOTION_REQUESTED = promotionsRequested;
        System.clearProperty(BpUrlLoader.SERVER_PROPERTY);
        server.stop();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ListAdapter awaitRows(ListView list, int rows) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            idle();
            ListAdapter adapter = list.getAdapter();
            if (adapter instanceof HeaderViewListAdapter) {
                adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
            }
            if (adapter != null && adapter.getCount() == rows) {
                return adapter;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("the list did not show " + rows + " rows");
    }

    private static BaseFragment shown(MainFragmentActivity activity) {
        idle();
        return (BaseFragment) activity.getSupportFragmentManager().findFragmentById(2131427809);
    }

    @Test
    public void opensOnTheGroupIndexWithItsSquare() throws Exception {
        MainFragmentActivity activity = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
        assertTrue(shown(activity) instanceof ResourceGroupIndexFragment);

        // The square's server answers (the data is asked again: the square's store lives on
        // between tests of one run); the page shows it when it is resumed (refreshIfChanged).
        SquareDataProxy.getInstance().getData();
        long end = System.currentTimeMillis() + 10000;
        while (SquareDataProxy.getInstance().getHotGroupList() == null || SquareDataProxy.getInstance().getHotGroupList().size() != 1
                || !"Film club".equals(SquareDataProxy.getInstance().getHotGroupList().get(0).mGroupName)) {
            assertTrue(System.currentTimeMillis() < end);
            Thread.sleep(20);
            idle();
        }
        ((SquareView) activity.findViewById(R.id.square_view_main)).refreshIfChanged();
        GridView channels = (GridView) activity.findViewById(R.id.grid_channels);
        assertEquals(1, channels.getAdapter().getCount());
        channels.getAdapter().getView(0, null, channels).performClick();
        Intent channel = shadowOf(activity).getNextStartedActivity();
        assertEquals(SquareChannelFragmentActivity.class.getName(), channel.getComponent().getClassName());
        ListView hotGroups = (ListView) activity.findViewById(R.id.list_resources);
        assertEquals("Film club", ((TextView) ((ViewGroup) hotGroups.getAdapter().getView(0, null, hotGroups)).getChildAt(1)).getText().toString());
        // A category's row: its name, then its sites.
        ViewGroup categories = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.category_container)).getChildAt(0);
        TextView site = (TextView) ((ViewGroup) categories.getChildAt(1)).getChildAt(1);
        assertEquals("Site A", site.getText().toString());
        site.performClick();
        assertEquals("http://site.example/a", shadowOf(activity).getNextStartedActivity().getStringExtra("key_url"));

        ListView menu = (ListView) activity.findViewById(2131427810);
        assertEquals(4, menu.getAdapter().getCount());

        // On a first install the group page offers the resource groups, and its button opens them.
        assertEquals(activity.getString(R.string.resource_group_first_install_title),
                ((TextView) activity.findViewById(R.id.common_empty_title)).getText().toString());
        activity.findViewById(R.id.empty_button).performClick();
        assertTrue(shown(activity) instanceof ResourceGroupFragment);
        assertTrue(activity.isShowingResourceGroup());
    }

    @Test
    public void aClosedScreensGroupIndexIsHeardByNoOne() {
        ActivityController<MainFragmentActivity> main = Robolectric.buildActivity(MainFragmentActivity.class).setup();
        BaseFragment index = shown(main.get());
        main.pause().stop().destroy();
        Collection<?> handlers = ReflectionHelpers.getField(LoginManager.getInstance(), "loginListeners");
        Collection<?> states = ReflectionHelpers.getField(LoginManager.getInstance(), "stateListeners");
        Collection<?> protocol = ReflectionHelpers.getField(ProtocolNotifier.getInstance(), "listeners");
        assertFalse(handlers.contains(ReflectionHelpers.getField(index, "loginHandler")));
        assertFalse(states.contains(ReflectionHelpers.getField(index, "loginStateListener")));
        assertFalse(protocol.contains(index));
    }

    @Test
    public void aSiteCategoryWithoutSitesLeavesTheSquareShowing() throws Exception {
        server.put("squareSites", new JSONArray().put(new JSONObject().put("siteType", "video").put("siteTitle", "Video")
                .put("siteInfoList", new JSONArray())));
        // another hot group, so the square kept from this test is not taken for another test's
        server.put("groups", new JSONArray().put(new JSONObject().put("groupID", 9).put("groupName", "Quiet club").put("hot", true)));
        MainFragmentActivity activity = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
        SquareDataProxy.getInstance().getData();
        long end = System.currentTimeMillis() + 10000;
        while (SquareDataProxy.getInstance().getSiteCategoryList() == null || SquareDataProxy.getInstance().getSiteCategoryList().size() != 1
                || !SquareDataProxy.getInstance().getSiteCategoryList().get(0).mSiteList.isEmpty()) {
            assertTrue(System.currentTimeMillis() < end);
            Thread.sleep(20);
            idle();
        }
        ((SquareView) activity.findViewById(R.id.square_view_main)).refreshIfChanged();
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.category_container)).getChildCount());
    }

    @Test
    public void theMenuShowsTheMoviePageFromTheServer() throws Exception {
        MainFragmentActivity activity = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
        ListView menu = (ListView) activity.findViewById(2131427810);
        View movieRow = menu.getAdapter().getView(1, null, menu);
        assertEquals(activity.getString(2131230951), ((TextView) movieRow).getText().toString());
        movieRow.performClick();

        MovieFragment movies = (MovieFragment) shown(activity);
        ListView list = (ListView) movies.getView().findViewById(R.id.list_view);
        awaitRows(list, 3);
        assertEquals(4, movies.getCategory());
        // The page covers the menu that lies under it.
        assertEquals(Color.WHITE, ((ColorDrawable) movies.getView().getBackground()).getColor());
    }

    @Test
    public void theGameChannelLoadsPageByPageAndDownloadsAGame() throws Exception {
        ActivityController<MainFragmentActivity> controller = Robolectric.buildActivity(MainFragmentActivity.class).setup();
        MainFragmentActivity activity = controller.get();
        MainFragmentActivity.startWithFragmentType(activity, FragmentType.App);
        controller.newIntent(shadowOf(activity).getNextStartedActivity());
        GameChannelListFragment games = (GameChannelListFragment) shown(activity);

        ListView list = (ListView) games.getView().findViewById(R.id.game_channel_list);
        ListAdapter rows = awaitRows(list, 10);
        TextView footer = (TextView) games.getView().findViewById(R.id.footer_text);
        assertEquals(activity.getString(2131231005), footer.getText().toString());
        games.onScroll(list, 0, 11, 11);
        games.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        awaitRows(list, 12);
        assertEquals(activity.getString(2131231003), footer.getText().toString());

        View row = rows.getView(2, null, list);
        assertEquals("Game 3", ((TextView) row.findViewById(R.id.frame_main_game_name)).getText().toString());
        row.findViewById(R.id.frame_main_game_download).performClick();
        idle();
        assertNotEquals(-1, DownloadService.getInstance().getTaskId("http://dl.game.example/3.apk"));
    }

    @Test
    public void aDownloadUrlSentToTheOpenScreenStartsItsDownload() {
        ActivityController<MainFragmentActivity> controller = Robolectric.buildActivity(MainFragmentActivity.class).setup();
        MainFragmentActivity activity = controller.get();
        MainFragmentActivity.startWithDownloadUrl(activity, "http://dl.game.example/sent.apk");
        controller.pause().newIntent(shadowOf(activity).getNextStartedActivity()).resume();
        idle();
        assertNotEquals(-1, DownloadService.getInstance().getTaskId("http://dl.game.example/sent.apk"));
    }

    @Test
    public void backOpensTheMenuThenASecondPressWithinTwoSecondsExits() {
        MainFragmentActivity activity = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
        idle();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertTrue(!activity.isSlideMenuOpen());

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(activity.getString(2131230912), ShadowToast.getTextOfLatestToast());
        assertTrue(!ShadowProcess.wasKilled(android.os.Process.myPid()));

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aWifiWithoutAnAddressShowsTheAddressErrorScreen() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setInetAddress(InetAddress.getByName("169.254.3.7"));
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);

        Robolectric.buildActivity(MainFragmentActivity.class).setup();
        Intent shown = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(IPAddressErrorActivity.class.getName(), shown.getComponent().getClassName());
    }
}

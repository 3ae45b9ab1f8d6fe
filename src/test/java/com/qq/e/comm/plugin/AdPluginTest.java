package com.qq.e.comm.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.qq.e.comm.adevent.ADEvent;
import com.qq.e.comm.adevent.ADListener;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.plugin.ad.AdUtil;
import com.qq.e.comm.plugin.interstitial.InterstitialAD;
import com.qq.e.comm.plugin.splash.SplashAdView;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import server.StubServer;

/** The ad plug-in as the ad SDK uses it, with the ads of the stand-in server (stubs/server/data/ads.json). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AdPluginTest {
    private StubServer server;
    private Activity activity;
    private FrameLayout container;
    private final List<Integer> events = new ArrayList<Integer>();
    private final List<Object[]> values = new ArrayList<Object[]>();
    private final ADListener listener = new ADListener() {
        @Override
        public void onADEvent(ADEvent event) {
            events.add(event.getType());
            values.add(event.getValues());
        }
    };

    @Before
    @SuppressWarnings("deprecation")
    public void setUp() throws Exception {
        server = StubServer.start(0, new File("stubs/server/data"));
        System.setProperty("dp.server", server.getAddress());
        activity = Robolectric.buildActivity(Activity.class).setup().windowFocusChanged(true).get();
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        GDTADManager.getInstance().start(activity, "app-1");
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("dp.server");
    }

    private SplashAdView showSplash(String posId) {
        SplashAdView splash = new SplashAdView(activity, "app-1", posId);
        splash.setAdListener(listener);
        splash.fetchAndShowIn(container);
        await(() -> !events.isEmpty());
        return splash;
    }

    private InterstitialAD showInterstitial() {
        final InterstitialAD ad = new InterstitialAD(activity, "app-1", "interstitial-1");
        ad.setAdListener(new ADListener() {
            @Override
            public void onADEvent(ADEvent event) {
                listener.onADEvent(event);
                if (event.getType() == 2) {
                    ad.show();
                }
            }
        });
        ad.loadAd();
        await(() -> events.contains(3));
        return ad;
    }

    /** The picture of an ad's page, as a user taps it. */
    private static ImageView picture(ViewGroup page) {
        return (ImageView) page.getChildAt(0);
    }

    private boolean reported(String path) {
        JSONArray reports = server.list("adReports");
        for (int i = 0; i < reports.length(); i++) {
            if (reports.optJSONObject(i).optString("path").equals(path)) {
                return true;
            }
        }
        return false;
    }

    /** Runs the main thread until done (the server answers in real time; 10 s at most). */
    private static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    @Test
    public void splashShowsTheServersAdReportsItsExposureAndClosesWhenItsTimeIsOver() {
        SplashAdView splash = showSplash("splash-1");
        assertEquals(java.util.Arrays.deepToString(values.toArray()), Integer.valueOf(3), events.get(0)); // presented
        assertEquals(splash, container.getChildAt(0));
        await(() -> picture((ViewGroup) splash.getChildAt(0)).getDrawable() != null && reported("/view"));
        assertTrue(reported("/view"));
        await(() -> events.size() > 1);
        assertEquals(Integer.valueOf(1), events.get(1)); // closed after its 5 s
        assertTrue(reported("/msg")); // the splash's status report
    }

    @Test
    public void splashOfAPlacementWithoutAdsReportsNoAd() {
        showSplash("no-such-placement");
        assertEquals(Integer.valueOf(2), events.get(0));
        assertEquals(501, values.get(0)[0]);
    }

    @Test
    public void interstitialShowsTheServersAdAndClosesFromItsCloseButton() {
        showInterstitial();
        assertEquals(Integer.valueOf(2), events.get(0)); // received
        assertTrue(events.contains(4)); // opened
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ViewGroup window = (ViewGroup) dialog.findViewById(android.R.id.content);
        ViewGroup frame = (ViewGroup) window.getChildAt(0);
        frame.getChildAt(1).performClick(); // the close button
        await(() -> events.contains(7));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void tapOnAnAppAdDownloadsTheAppFromTheServer() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        InterstitialAD ad = showInterstitial();
        ViewGroup frame = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        picture((ViewGroup) frame.getChildAt(0)).performClick();
        File apk = new File(AdUtil.getApkDownloadDir(), "com.example.sampleapp.apk");
        Application app = RuntimeEnvironment.getApplication();
        Intent[] installer = new Intent[1];
        await(() -> (installer[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertTrue(events.contains(5)); // clicked
        assertTrue(apk.length() > 0);
        assertEquals("application/vnd.android.package-archive", installer[0].getType());
        // the installer reads the APK through the app's provider, as Android 7 and later ask
        assertEquals("content", installer[0].getData().getScheme());
        assertTrue((installer[0].getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertEquals(apk.length(), app.getContentResolver().openFileDescriptor(installer[0].getData(), "r").getStatSize());
        ad.closePopupWindow(); // one interstitial shows at a time in the process
        await(() -> events.contains(7));
    }

    @Test
    public void tapOnAnAdWithADeepLinkOpensTheInstalledApp() {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName sampleApp = new ComponentName("com.example.sampleapp", "com.example.sampleapp.MainActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(sampleApp);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("sampleapp");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(sampleApp, filter);
        SplashAdView splash = showSplash("splash-2");
        picture((ViewGroup) splash.getChildAt(0)).performClick();
        Intent[] opened = new Intent[1];
        await(() -> (opened[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(Integer.valueOf(1), events.get(1)); // the tap closed the splash
        assertNotNull(opened[0]);
        assertEquals("sampleapp", opened[0].getData().getScheme());
        assertEquals("1003", opened[0].getData().getQueryParameter("adid"));
        assertTrue(opened[0].getData().getQueryParameter("clickid").startsWith("click-1003-"));
    }
}

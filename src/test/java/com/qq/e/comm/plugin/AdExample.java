package com.qq.e.comm.plugin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.comm.adevent.ADListener;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.pi.IADI;
import com.qq.e.comm.pi.SPVI;
import com.qq.e.comm.plugin.interstitial.InterstitialAD;
import com.qq.e.comm.plugin.splash.SplashAdView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import server.StubServer;

/**
 * The README's example of the ad plug-in: does what the ad SDK does with it, and no more. It
 * starts the SDK's manager, makes the plug-in's splash view and interstitial on an activity and
 * shows them, with the ads of the stand-in server (stubs/server/data/ads.json), printing their
 * events and saving target/ad-splash.png and target/ad-interstitial.png.
 *
 *     mvn -q -B test -Dtest=AdExample
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AdExample {

    @Test
    public void showAds() throws Exception {
        StubServer server = StubServer.start(0, new File("stubs/server/data"));
        System.setProperty("dp.server", server.getAddress());
        // The device: an activity in front, with the window focus, on Wi-Fi (a splash loads on Wi-Fi only).
        Activity activity = Robolectric.buildActivity(Activity.class).setup().windowFocusChanged(true).get();
        onWifi(activity);

        // The SDK's part: its manager, then the plug-in's ad views, as the SDK makes and calls them.
        GDTADManager.getInstance().start(activity, "example-app");
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        SPVI splash = new SplashAdView(activity, "example-app", "splash-1");
        splash.setAdListener(print("splash"));
        splash.fetchAndShowIn(container);
        run(3);
        save(activity.getWindow().getDecorView(), "target/ad-splash.png");
        run(4); // its 5 seconds are over: it closes

        final IADI interstitial = new InterstitialAD(activity, "example-app", "interstitial-1");
        final ADListener printer = print("interstitial");
        interstitial.setAdListener(event -> {
            printer.onADEvent(event);
            if (event.getType() == 2) { // the ad is here
                interstitial.show();
            }
        });
        interstitial.loadAd();
        run(3);
        Dialog dialog = ShadowDialog.getLatestDialog();
        save(dialog.getWindow().getDecorView(), "target/ad-interstitial.png");
        interstitial.closePopupWindow();
        run(1);
        server.stop();
    }

    private static ADListener print(String ad) {
        return event -> System.out.println(ad + " event " + event.getType() + " " + Arrays.toString(event.getValues()));
    }

    @SuppressWarnings("deprecation")
    private static void onWifi(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Lets the main thread run for that many seconds (the server answers in real time). */
    private static void run(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static void save(View root, String png) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("png: " + png);
    }
}

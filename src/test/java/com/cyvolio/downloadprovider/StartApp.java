package com.cyvolio.downloadprovider;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.Application;
import android.app.LocalActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TabHost;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivityGroup;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.reflector.Accessor;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import server.StubServer;

/**
 * The start command (see README): starts the manifest's launcher activity, or the activity or
 * intent given by system properties, under Robolectric through the app's real Application, follows
 * the activities it opens, prints the visible texts of the screen it ends on (and of its dialog, and
 * the last toast) and saves a PNG of it.
 *
 * start.activity=CLASS  start.action=ACTION  start.data=URI  start.extra.KEY=VALUE
 * start.png=FILE (default target/start.png)
 * The screen stands as each started activity's manifest entry asks (landscape, else portrait).
 * The stand-in server (stubs/server) runs for the while, with the data of stubs/server/data, and
 * the app's "dp.server" setting points at it. It gives the app the host's pieces that Robolectric
 * lacks (NoSdkSandbox, GroupPages, TabWidgetTabs, a mounted storage); tests of screens that need
 * the first three name them in their @Config.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = {StartApp.NoSdkSandbox.class, StartApp.GroupPages.class,
        StartApp.TabWidgetTabs.class, StartApp.TabWidgetTabs.Spec.class})
public class StartApp {

    /**
     * The host: Robolectric's ActivityThread has no system context for the SDK sandbox check that
     * SDK 35 makes when a LocalActivityManager starts a page; no page here is a sandbox one.
     */
    @Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
    public static class NoSdkSandbox {
        @Implementation
        protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
            return false;
        }
    }

    /**
     * The host: Robolectric's activities answer no parent and its ActivityGroup no current page; a
     * page that a LocalActivityManager starts has the manager's activity (the group) as its
     * parent, and is the group's current page.
     */
    @Implements(LocalActivityManager.class)
    public static class GroupPages {
        @RealObject
        private LocalActivityManager manager;

        @Implementation
        protected Window startActivity(String id, Intent intent) {
            Manager real = reflector(Manager.class, manager);
            Window window = real.startActivity(id, intent);
            Activity page = manager.getActivity(id);
            if (page != null) {
                shadowOf(page).setParent(real.getParent());
                if (real.getParent() instanceof ActivityGroup) {
                    ((ShadowActivityGroup) Shadow.extract(real.getParent())).setCurrentActivity(page);
                }
            }
            return window;
        }

        @ForType(LocalActivityManager.class)
        interface Manager {
            @Direct
            Window startActivity(String id, Intent intent);

            @Accessor("mParent")
            Activity getParent();
        }
    }

    /**
     * The host: Robolectric's TabHost adds each tab's indicator to the TabHost itself, over its
     * content, and keeps its tabs apart from Android's code. Here TabHost (with its TabSpec, whose
     * indicator and content the real addTab reads) runs Android's own code: addTab puts the
     * indicator in the TabWidget.
     */
    @Implements(TabHost.class)
    public static class TabWidgetTabs extends ShadowViewGroup {
        @RealObject
        private TabHost host;

        @Implementation
        protected void addTab(TabHost.TabSpec spec) {
            reflector(Host.class, host).addTab(spec);
        }

        @ForType(TabHost.class)
        interface Host {
            @Direct
            void addTab(TabHost.TabSpec spec);
        }

        /** A tab's spec keeps its indicator and content as Android's does. */
        @Implements(TabHost.TabSpec.class)
        public static class Spec {
        }
    }

    @Test
    public void start() throws Exception {
        // The host: the phone's storage is mounted (Robolectric's starts "removed").
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        StubServer server = StubServer.start(0, new File("stubs/server/data"));
        System.setProperty("dp.server", server.getAddress());
        try {
            run();
        } finally {
            server.stop();
        }
    }

    private void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent();
        String activity = System.getProperty("start.activity", "");
        String action = System.getProperty("start.action", "");
        String data = System.getProperty("start.data", "");
        if (!action.isEmpty()) intent.setAction(action);
        if (!data.isEmpty()) intent.setData(Uri.parse(data));
        for (Map.Entry<Object, Object> e : System.getProperties().entrySet()) {
            String key = String.valueOf(e.getKey());
            if (key.startsWith("start.extra.")) {
                intent.putExtra(key.substring("start.extra.".length()), String.valueOf(e.getValue()));
            }
        }
        intent.setPackage(app.getPackageName());
        if (!activity.isEmpty()) {
            intent.setClassName(app, activity);
        } else if (action.isEmpty()) {
            intent.setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        }
        Activity shown = launch(app, intent);
        for (int hop = 0; hop < 5; hop++) {
            settle();
            // The screens opened meanwhile, in the order they were opened (Robolectric hands the
            // newest first): the last one ends on top. One outside the app (a permission request)
            // is only named.
            java.util.LinkedList<Intent> opened = new java.util.LinkedList<>();
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                opened.addFirst(next);
            }
            if (opened.isEmpty()) break;
            for (Intent next : opened) {
                System.out.println("opens: " + next);
                if (next.getComponent() == null
                        && app.getPackageManager().queryIntentActivities(new Intent(next).setPackage(app.getPackageName()), 0).isEmpty()) {
                    System.out.println("outside the app: " + next.getAction());
                    continue;
                }
                shown = launch(app, next);
            }
        }
        settle();
        System.out.println("screen: " + shown.getClass().getName());
        if (shown.getTitle() != null) System.out.println("title: " + shown.getTitle());
        View root = shown.getWindow().getDecorView();
        if (root.getWidth() == 0) {
            // Without a window's layout pass, pages that a layout creates (a pager's) come now.
            layout(root);
            settle();
            layout(root);
        }
        printTexts(root);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog:");
            printTexts(dialog.getWindow().getDecorView());
        }
        if (ShadowToast.getTextOfLatestToast() != null) System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        save(root, new File(System.getProperty("start.png", "target/start.png")));
    }

    /** Lets the app's timers run and its background requests answer (in real time). */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
            Thread.sleep(100);
        }
    }

    private static Activity launch(Application app, Intent intent) {
        ComponentName cn = intent.getComponent();
        if (cn == null) {
            List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(intent, 0);
            if (found.isEmpty()) throw new IllegalStateException("no activity for " + intent);
            cn = new ComponentName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
            intent = new Intent(intent).setComponent(cn);
        }
        try {
            Class<? extends Activity> cls = Class.forName(cn.getClassName()).asSubclass(Activity.class);
            System.out.println("starts: " + cls.getName());
            // The screen turns as the activity's manifest entry asks (landscape, else portrait).
            ActivityInfo entry = intent.resolveActivityInfo(app.getPackageManager(), 0);
            RuntimeEnvironment.setQualifiers(entry != null && entry.screenOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ? "+land" : "+port");
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("not in the build: " + cn.getClassName(), e);
        }
    }

    private static void layout(View root) {
        DisplayMetrics screen = root.getResources().getDisplayMetrics();
        root.measure(View.MeasureSpec.makeMeasureSpec(screen.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(screen.heightPixels, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, screen.widthPixels, screen.heightPixels);
    }

    private static void printTexts(View v) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) System.out.println("text: " + t);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) printTexts(g.getChildAt(i));
        }
    }

    private static void save(View root, File png) throws Exception {
        if (root.getWidth() == 0 || root.getHeight() == 0) layout(root);
        int w = root.getWidth(), h = root.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        png.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("png: " + png.getPath());
    }
}

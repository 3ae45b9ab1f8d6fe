package com.cyvolio.downloadprovider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.frame.MainTabActivity;
import com.cyvolio.downloadprovider.launch.LaunchActivity;
import com.cyvolio.downloadprovider.login.LoginStatus;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.login.LoginManager;
import com.cyvolio.downloadprovider.member.login.LoginStateListener;
import com.cyvolio.downloadprovider.service.DownloadService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The start (launcher to main tab screen), the tab switching and the signed-in state. */
@RunWith(RobolectricTestRunner.class)
public class ShellStartTest {

    /** The Application starts the download service; statics outlive this test's Application. */
    @After
    public void stopService() {
        DownloadService.shutdown();
        LoginManager.getInstance().logout();
    }

    private Intent launch(Intent intent) {
        Robolectric.buildActivity(LaunchActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Application app = RuntimeEnvironment.getApplication();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void launcherStartsThroughTheApplicationAndLandsOnTheMainTabs() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof BrothersApplication);
        assertSame(app, BrothersApplication.getInstance());
        assertSame(app, BrothersApplication.sApplication);
        assertSame(app, BrothersApplication.instance);
        assertSame(app, BrothersApplication.getApplicationInstance());
        assertNotNull(DownloadService.getInstance());

        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        Intent next = launch(main.setClass(app, LaunchActivity.class));
        assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());

        MainTabActivity tabs = Robolectric.buildActivity(MainTabActivity.class, next).setup().get();
        assertTrue(MainTabActivity.isActive());
        assertEquals("thunder", tabs.getCurrentTab());
        assertNotNull(tabs.getCurrentPage());
    }

    @Test
    public void tabsSwitchByNameAndByClick() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<MainTabActivity> c = Robolectric.buildActivity(MainTabActivity.class,
                new Intent(app, MainTabActivity.class)).setup();
        MainTabActivity tabs = c.get();

        Bundle extras = new Bundle();
        extras.putString("url", "http://example.com/a.apk");
        MainTabActivity.startToTab(tabs, "download", extras);
        Intent sent = shadowOf(app).getNextStartedActivity();
        c.newIntent(sent);
        assertTrue(tabs.isDownloadTabShowing());
        assertFalse(tabs.getCurrentPage().isHidden());

        tabs.findViewById(android.R.id.content).findViewWithTag("user").performClick();
        assertEquals("user", tabs.getCurrentTab());
        assertFalse(tabs.isDownloadTabShowing());
        assertTrue(tabs.getSupportFragmentManager().findFragmentByTag("download").isHidden());

        // An unknown name shows the first tab.
        tabs.switchTab("nope", null);
        assertEquals("thunder", tabs.getCurrentTab());
    }

    @Test
    public void outsideLinkToDownloadOpensTheDownloadTabWithTheLink() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, LaunchActivity.class);
        intent.putExtra("dispatch_from_key", 1117);
        String url = "http://127.0.0.1:9/file.apk";
        intent.putExtra("url", url);
        intent.putExtra("type", 1);
        Intent next = launch(intent);
        assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("download", next.getStringExtra(MainTabActivity.EXTRA_TAB));
        Bundle extras = next.getBundleExtra(MainTabActivity.EXTRA_TAB_EXTRAS);
        assertEquals(url, extras.getString("url"));
        // The link became a download task, and the download tab is pointed at it.
        int taskId = extras.getInt("TaskId");
        assertEquals(url, DownloadService.getInstance().getTaskInfo(taskId).mUrl);
    }

    @Test
    public void signedOutUntilASignInSucceeds() {
        LoginManager lm = LoginManager.getInstance();
        LoginHelper lh = LoginHelper.getInstance();
        final List<Integer> states = new ArrayList<Integer>();
        lm.addLoginStateListener(new LoginStateListener() {
            @Override
            public void onStateChanged(int state) {
                states.add(state);
            }
        });
        assertFalse(lm.isLogged());
        assertFalse(lh.isLogged());
        assertEquals(0L, lh.getUserId());

        lm.onLoginFailed(5);
        assertFalse(lm.isLogged());
        assertTrue(states.isEmpty());
        assertTrue(LoginStatus.getInstance().loginFailed);

        lm.onLoginSuccess(42L, "name", "session");
        assertTrue(lm.isLogged());
        assertFalse(LoginStatus.getInstance().loginFailed);
        assertEquals(42L, lh.getUserId());
        assertEquals(42L, lh.loginInfo.getUserId());
        assertEquals(42L, lh.userId);
        assertEquals("session", lh.getSessionId());
        assertFalse(lm.isVip());

        String future = new SimpleDateFormat("yyyy-MM-dd", Locale.US)
                .format(new Date(System.currentTimeMillis() + 3L * 86400000L));
        lm.setVipInfo(true, LoginManager.VIP_TYPE_PLATINUM, 3, future, false);
        assertTrue(lh.isPlatinumMember());
        assertEquals(3, lm.getVipLeftDays());
        assertFalse(lm.isVipExpired());
        lm.setVipInfo(true, LoginManager.VIP_TYPE_NORMAL, 1, "2001-01-01", false);
        assertTrue(lm.isVipExpired());
        assertFalse(lm.isVipValid());

        lm.setLoginState(false);
        assertFalse(lm.isLogged());
        assertEquals(0L, lh.userId);
        assertEquals("", lm.getSessionId());
        assertFalse(lm.isVip());
        assertEquals(Integer.valueOf(0), states.get(states.size() - 1));
        assertTrue(states.contains(1));
    }
}

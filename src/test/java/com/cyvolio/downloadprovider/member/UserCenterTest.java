package com.cyvolio.downloadprovider.member;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.frame.MainTabActivity;
import com.cyvolio.downloadprovider.member.login.LoginManager;
import com.cyvolio.downloadprovider.member.login.ui.UserCenterDetailActivity;
import com.cyvolio.downloadprovider.member.login.ui.UserCenterNewActivity;
import com.cyvolio.downloadprovider.service.DownloadService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The user center opens from the home tab's "me" button, signed out (sign-in panel, no membership
 * row); a sign-in turns it to the user's panel and the membership row; its coupon row opens the
 * detail page.
 */
@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {
    // the user center's views (their numbers, as the page finds them)
    private static final int LOGIN_PANEL = 2131429285;
    private static final int LOGGED_IN_PANEL = 2131429280;
    private static final int NICKNAME = 2131429282;
    private static final int VIP_PANEL = 2131429292;
    private static final int REGISTER_BUTTON = 2131429290;
    private static final int COUPON_ITEM = 2131429301;
    private static final int ACCOUNT_AREA = 2131429287;
    private ActivityController<UserCenterNewActivity> centerScreen;

    @After
    public void signOut() {
        // the user center's sign-in and membership listeners go with it, as they do when it closes
        if (centerScreen != null) centerScreen.pause().stop().destroy();
        LoginManager.getInstance().logout();
        DownloadService.shutdown();
    }

    @Test
    public void userCenterOpensFromTheHomeTab() {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class,
                new Intent().putExtra(MainTabActivity.EXTRA_TAB, MainTabActivity.TAB_THUNDER)).setup().get();
        main.findViewById(R.id.thunder_menu).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(UserCenterNewActivity.class.getName(), opened.getComponent().getClassName());

        centerScreen = Robolectric.buildActivity(UserCenterNewActivity.class, opened).setup();
        UserCenterNewActivity center = centerScreen.get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, center.findViewById(LOGIN_PANEL).getVisibility());
        assertEquals(View.GONE, center.findViewById(LOGGED_IN_PANEL).getVisibility());
        assertEquals(View.GONE, center.findViewById(VIP_PANEL).getVisibility());
        assertEquals("注册", ((TextView) center.findViewById(REGISTER_BUTTON)).getText().toString());

        LoginManager.getInstance().onLoginSuccess(42L, "alice", "session-1");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, center.findViewById(LOGIN_PANEL).getVisibility());
        assertEquals(View.VISIBLE, center.findViewById(LOGGED_IN_PANEL).getVisibility());
        assertEquals(View.VISIBLE, center.findViewById(VIP_PANEL).getVisibility());
        assertEquals("alice", ((TextView) center.findViewById(NICKNAME)).getText().toString());

        center.findViewById(COUPON_ITEM).performClick();
        Intent detail = shadowOf(center).getNextStartedActivity();
        assertEquals(UserCenterDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("detail_type", -1));
    }

    @Test
    public void aFailedSignInLeavesTheRegisterButtonShown() {
        centerScreen = Robolectric.buildActivity(UserCenterNewActivity.class).setup();
        UserCenterNewActivity center = centerScreen.get();
        center.findViewById(ACCOUNT_AREA).performClick();
        // back on the page while the sign-in is under way: no register button
        centerScreen.pause().resume();
        assertEquals(View.GONE, center.findViewById(REGISTER_BUTTON).getVisibility());

        LoginManager.getInstance().onLoginFailed(-1);
        centerScreen.pause().resume();
        assertEquals(View.VISIBLE, center.findViewById(LOGIN_PANEL).getVisibility());
        assertEquals(View.VISIBLE, center.findViewById(REGISTER_BUTTON).getVisibility());
    }
}

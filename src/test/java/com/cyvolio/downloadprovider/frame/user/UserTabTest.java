package com.cyvolio.downloadprovider.frame.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.frame.MainTabActivity;
import com.cyvolio.downloadprovider.member.login.LoginManager;
import com.cyvolio.downloadprovider.service.DownloadService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The main screen's user tab is UserFragment: it opens signed out, its sign-in entry opens the
 * login screen, and the end of that sign-in (LoginManager.onLoginSuccess) turns it to the
 * signed-in view with the user's name.
 */
@RunWith(RobolectricTestRunner.class)
public class UserTabTest {

    @After
    public void signOut() {
        LoginManager.getInstance().logout();
        DownloadService.shutdown();
    }

    @Test
    public void userTabTurnsSignedInAfterASignIn() {
        MainTabActivity activity = Robolectric.buildActivity(MainTabActivity.class,
                new Intent().putExtra(MainTabActivity.EXTRA_TAB, MainTabActivity.TAB_USER)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getCurrentPage() instanceof UserFragment);
        View signedOut = activity.findViewById(R.id.login_logout_view);
        View signedIn = activity.findViewById(R.id.login_panels);
        assertEquals(View.VISIBLE, signedOut.getVisibility());
        assertEquals(View.GONE, signedIn.getVisibility());

        activity.findViewById(R.id.login_entry).performClick();
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.cyvolio.downloadprovider.member.login.ui.LoginActivity", login.getComponent().getClassName());

        LoginManager.getInstance().onLoginSuccess(42L, "alice", "session-1");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, signedOut.getVisibility());
        assertEquals(View.VISIBLE, signedIn.getVisibility());
        assertEquals("alice", ((TextView) activity.findViewById(R.id.login_nick_name)).getText().toString());
    }
}

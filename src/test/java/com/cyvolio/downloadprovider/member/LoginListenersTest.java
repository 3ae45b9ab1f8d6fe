package com.cyvolio.downloadprovider.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.EditText;

import com.cyvolio.downloadprovider.member.login.AccountListener;
import com.cyvolio.downloadprovider.member.login.LoginHandler;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.login.LoginManager;
import com.cyvolio.downloadprovider.member.login.base.LogoutListener;
import com.cyvolio.downloadprovider.member.login.callback.LoginResultCallback;
import com.cyvolio.downloadprovider.member.login.ui.LoginActivity;
import com.cyvolio.downloadprovider.member.login.ui.LoginFrom;
import com.cyvolio.downloadprovider.service.DownloadService;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * A sign-in requested through LoginHelper reaches the requester and the screens' listeners
 * (LoginHandler, AccountListener, LogoutListener, member level); a failed one leaves them signed out.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginListenersTest {
    private final List<String> heard = new ArrayList<String>();

    @After
    public void signOut() {
        DownloadService.shutdown();
        LoginManager.getInstance().logout();
    }

    private void listen(LoginManager lm) {
        lm.addObserver(new LoginHandler() {
            @Override
            public void onLoginCompleted(boolean success, int errorCode) {
                heard.add("handler " + success + " " + errorCode);
            }
        });
        lm.addAccountListener(new AccountListener() {
            @Override
            public void onAccountChanged(boolean logged) {
                heard.add("account " + logged);
            }
        });
        LoginHelper.getInstance().addLogoutListener(new LogoutListener() {
            @Override
            public void onLogout() {
                heard.add("logout");
            }
        });
    }

    private void requestLogin(Context context, final Object data) {
        LoginHelper.getInstance().startLogin(context, new LoginResultCallback() {
            @Override
            public void onLoginCompleted(boolean isSuccess, int errorCode, Object back) {
                heard.add("result " + isSuccess + " " + errorCode + " " + back);
            }
        }, LoginFrom.BASE_PAY, data);
    }

    @Test
    public void signInReachesTheRequesterAndTheListenersAndSignOutTellsThem() {
        LoginManager lm = LoginManager.getInstance();
        listen(lm);
        final List<Integer> levels = new ArrayList<Integer>();
        lm.addLevelListener(new com.cyvolio.downloadprovider.member.login.LevelListener() {
            @Override
            public void onLevelChanged(int level) {
                levels.add(level);
            }
        });
        requestLogin(RuntimeEnvironment.getApplication(), "task-7");
        assertTrue(lm.isLoggingIn());
        assertFalse(lm.isLogged());

        lm.onLoginSuccess(42L, "user42", "session");
        assertTrue(lm.isLogged());
        assertTrue(heard.contains("result true 0 task-7"));
        assertTrue(heard.contains("handler true 0"));
        assertTrue(heard.contains("account true"));

        lm.setVipInfo(true, LoginManager.VIP_TYPE_SUPER, 5, "2099-01-01", false);
        lm.setVipInfo(true, LoginManager.VIP_TYPE_SUPER, 5, "2099-01-01", false);
        assertEquals(1, levels.size());
        assertEquals(5, (int) levels.get(0));

        heard.clear();
        lm.logout();
        assertFalse(lm.isLogged());
        assertTrue(heard.contains("logout"));
        assertTrue(heard.contains("account false"));
    }

    @Test
    public void failedSignInAnswersTheErrorAndLeavesTheUserSignedOut() {
        LoginManager lm = LoginManager.getInstance();
        listen(lm);
        requestLogin(RuntimeEnvironment.getApplication(), null);
        lm.onLoginFailed(5);
        assertFalse(lm.isLogged());
        assertFalse(lm.isLoggingIn());
        assertTrue(heard.contains("result false 5 null"));
        assertTrue(heard.contains("handler false 5"));
        assertFalse(heard.contains("account true"));
    }

    @Test
    public void theSignInScreenHandsNameAndPasswordToTheServiceSignIn() {
        listen(LoginManager.getInstance());
        requestLogin(RuntimeEnvironment.getApplication(), null);
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
        ViewGroup form = (ViewGroup) ((ViewGroup) screen.get().findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText("user42");
        ((EditText) form.getChildAt(1)).setText("secret");
        form.getChildAt(2).performClick();
        assertTrue(heard.contains("result false -103 null"));
        screen.pause().stop().destroy();
    }

    @Test
    public void turningTheSignInScreenEndsNoSignIn() {
        listen(LoginManager.getInstance());
        requestLogin(RuntimeEnvironment.getApplication(), null);
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
        screen.recreate();
        assertTrue(heard.isEmpty());
        screen.pause().stop().destroy();
        assertTrue(heard.contains("result false -1 null"));
    }
}

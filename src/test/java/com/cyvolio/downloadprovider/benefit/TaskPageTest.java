package com.cyvolio.downloadprovider.benefit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.member.login.LoginManager;
import com.cyvolio.downloadprovider.service.DownloadService;
import com.cyvolio.downloadprovider.web.core.ThunderWebView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Method;
import java.util.Collection;

/**
 * The task page asks for a sign-in through its bridge: the login screen opens, and once the user
 * is signed in the page's callback gets the user and the task list is loaded again on return;
 * once closed, the page no longer listens for the sign-in.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskPageTest {

    @After
    public void tearDown() {
        LoginManager.getInstance().logout();
        DownloadService.shutdown();
    }

    @Test
    public void signInAskedByThePageReachesItsCallback() throws Exception {
        DownloadService.start(RuntimeEnvironment.getApplication());
        Collection<?> listeners = ReflectionHelpers.getField(LoginManager.getInstance(), "loginListeners");
        Collection<?> callbacks = ReflectionHelpers.getField(LoginManager.getInstance(), "loginCallbacks");
        String before = listeners.size() + " " + callbacks.size();
        ActivityController<TaskActivity> controller = Robolectric.buildActivity(TaskActivity.class).setup();
        TaskActivity activity = controller.get();
        WebView webView = ((ThunderWebView) activity.findViewById(R.id.user_center_webview)).webView;

        Object bridge = shadowOf(webView).getJavascriptInterface(ThunderWebView.JS_BRIDGE_NAME);
        Method callback = bridge.getClass().getMethod("callback", int.class, String.class);
        callback.setAccessible(true);
        callback.invoke(bridge, TaskMessageCallback.MSG_LOGIN, "{\"callback\":\"onLogin\"}");
        shadowOf(Looper.getMainLooper()).idle();
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.cyvolio.downloadprovider.member.login.ui.LoginActivity", login.getComponent().getClassName());

        controller.pause();
        LoginManager.getInstance().onLoginSuccess(42L, "alice", "session-1");
        String js = shadowOf(webView).getLastLoadedUrl();
        assertTrue(js, js.startsWith("javascript:onLogin('") && js.contains("\"userid\":\"42\"")
                && js.contains("\"username\":\"alice\""));

        controller.resume();
        assertEquals("http://m.portal.example/v2/store/task_list.html", shadowOf(webView).getLastLoadedUrl());

        // a closed page no longer hears the sign-in
        controller.pause().stop().destroy();
        assertEquals(before, listeners.size() + " " + callbacks.size());
    }
}

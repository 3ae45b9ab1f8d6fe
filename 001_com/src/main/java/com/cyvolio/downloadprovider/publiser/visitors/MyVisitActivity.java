/*
 * Opens the visitors screen for the logged-in user's id, passing -1 and "from_push". If no one is
 * logged in, it first starts login and waits. The login result arrives through
 * MessageLoginObserver: onCreate registers for it and onDestroy unregisters.
 */
package com.cyvolio.downloadprovider.publiser.visitors;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;

import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.frame.MainTabActivity;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.login.state.LoginState;
import com.cyvolio.downloadprovider.member.login.ui.LoginFrom;
import com.cyvolio.downloadprovider.personal.message.MessageLoginObserver;

import java.util.List;

public class MyVisitActivity extends BaseActivity implements MessageLoginObserver.LoginListener {
    @Override
    public final void onLoginFinished() {
        boolean isLogin;
        LoginHelper.getInstance();
        isLogin = LoginState.isLoggedIn();
        if (isLogin) {
            // The -1 and "from_push" arguments are passed to VisitorsActivity as they stand.
            VisitorsActivity.start(this, LoginHelper.getInstance().userInfo.getUserId(), -1, "from_push");
            finish();
            return;
        }
        onBackPressed();
    }

    @Override
    public final void onLoginFailed() {
    }

    public void onBackPressed() {
        finish();
        // getRunningTasks(1) returns at most the front task, and its first entry is read.
        List runningTaskInfoList = ((ActivityManager) BrothersApplication.getApplicationInstance().getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(1);
        ActivityManager.RunningTaskInfo runningTaskInfo = (ActivityManager.RunningTaskInfo) runningTaskInfoList.get(0);
        // When that task's root and top activity are the same component, MainTabActivity.b is
        // called with "user".
        if (runningTaskInfo.baseActivity.equals(runningTaskInfo.topActivity)) {
            MainTabActivity.b(this, "user", null);
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MessageLoginObserver.getInstance().register(this);
        LoginHelper.getInstance();
        if (LoginState.isLoggedIn()) {
            VisitorsActivity.start(this, LoginHelper.getInstance().userInfo.getUserId(), -1, "from_push");
            finish();
        } else {
            // The activity stays open until onLoginFinished runs.
            LoginHelper.getInstance().startLogin(this, null, LoginFrom.MESSAGE_CENTER, null);
        }
    }

    protected void onDestroy() {
        super.onDestroy();
        MessageLoginObserver.getInstance().unregister(this);
    }
}

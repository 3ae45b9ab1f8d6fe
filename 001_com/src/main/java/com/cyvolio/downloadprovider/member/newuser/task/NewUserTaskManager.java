package com.cyvolio.downloadprovider.member.newuser.task;

import android.text.TextUtils;

import com.cyvolio.downloadprovider.member.login.LoginHelper;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The new-user task (a gift a new user receives after binding a phone): whether the user may
 * receive it and whether a phone must be bound first. Whether the gift is open is told by the
 * task server through onTaskState; no task server is part of this app, so nothing is receivable
 * until one says so.
 */
public class NewUserTaskManager {
    public interface NewUserTaskStateListener {
        void onStateChanged(boolean isNewUser, boolean isOld);
    }

    public static final class NewUserTaskManagerHolder {
        private static final NewUserTaskManager INSTANCE = new NewUserTaskManager();

        private NewUserTaskManagerHolder() {
        }

        public static NewUserTaskManager getInstance() {
            return INSTANCE;
        }
    }

    public final NewUserTaskPrefs prefs = new NewUserTaskPrefs();
    private final CopyOnWriteArrayList<NewUserTaskStateListener> listeners = new CopyOnWriteArrayList<>();
    private boolean receivable;

    NewUserTaskManager() {
    }

    public boolean canReceive() {
        return receivable && LoginHelper.getInstance().isLoggedIn();
    }

    public boolean needBindPhone() {
        return LoginHelper.getInstance().isLoggedIn() && TextUtils.isEmpty(LoginHelper.getInstance().getPhoneNumber());
    }

    public void addListener(NewUserTaskStateListener listener) {
        listeners.addIfAbsent(listener);
    }

    public void removeListener(NewUserTaskStateListener listener) {
        listeners.remove(listener);
    }

    /** The task server's answer: a new user's gift is open to receive, or an old user's. */
    public void onTaskState(boolean isNewUser, boolean isOld) {
        receivable = isNewUser || isOld;
        for (NewUserTaskStateListener l : listeners) {
            l.onStateChanged(isNewUser, isOld);
        }
    }
}

/*
 * Singleton that drives the free high-speed promotion flow: it decides when to request the offer,
 * launches PromotionDialogActivity in different modes and records progress. Persistent done,
 * first-run and success flags live in a private shared-preferences file, while fetching,
 * login-jump and popup state live in memory. Requests go through a PromotionBox built on this
 * instance's PromotionCtrlHandler; flow, result and validDate are package-visible so code in the
 * package can fill them.
 */
package com.cyvolio.downloadprovider.promotion;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;

import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.model.protocol.report.StatReporter;

public class PromotionCtrl {
    public static final int MSG_FREE_HS = 6428090;
    public static final int MSG_FREE_HS_QUERY = 6428095;
    public static final int MSG_SHOW_LOADING = 6428100;
    private static PromotionCtrl instance = null;
    private boolean fetching;
    private Handler handler;
    private String displayContent;
    int flow;
    boolean freeHsRequested = false;
    private boolean jumpLogin;
    int result;
    String validDate;
    boolean popupShown = false;

    private PromotionCtrl() {
        setFetching(false);
        this.jumpLogin = false;
        this.handler = new PromotionCtrlHandler(this);
    }

    /**
     * The dialog is started from the application context rather than an activity, which Android
     * only allows with FLAG_ACTIVITY_NEW_TASK.
     */
    static Intent createDialogIntent() {
        BrothersApplication application = BrothersApplication.getInstance();
        Intent intent = new Intent(application, PromotionDialogActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    static void reportFreeHs(boolean success) {
        StatReporter.reportFreeHs(LoginHelper.getInstance().isVip() ? "member" : "non_member",
                success ? "success" : "failure");
    }

    /**
     * Any open promotion dialog is finished first so that only one is on screen; the type 3 and
     * type 4 dialogs differ only in the dlg_type extra.
     */
    static void showTypeThreeDialog(PromotionCtrl ctrl) {
        ctrl.dismissPopup();
        Context context = BrothersApplication.getInstance();
        Intent intent = createDialogIntent();
        intent.putExtra("dlg_type", 3);
        context.startActivity(intent);
    }

    static void showTypeFourDialog(PromotionCtrl ctrl) {
        ctrl.dismissPopup();
        Context context = BrothersApplication.getInstance();
        Intent intent = createDialogIntent();
        intent.putExtra("dlg_type", 4);
        context.startActivity(intent);
    }

    // Shown at most once until the next fetch by login resets popupShown.
    static void showTypeOneDialogOnce(PromotionCtrl ctrl) {
        if (!ctrl.popupShown) {
            ctrl.dismissPopup();
            Context context = BrothersApplication.getInstance();
            Intent intent = createDialogIntent();
            intent.putExtra("dlg_type", 1);
            context.startActivity(intent);
            ctrl.popupShown = true;
        }
    }

    /**
     * Created lazily under the class lock, so concurrent first calls share one instance.
     */
    public static synchronized PromotionCtrl getInstance() {
        if (instance == null) {
            instance = new PromotionCtrl();
        }
        return instance;
    }

    /**
     * The box replies under MSG_FREE_HS, since the literal equals it, and a loading message
     * follows on the same handler after 80 ms.
     */
    final void requestFreeHighspeed() {
        new PromotionBox(this.handler, null).getFreeHighspeed(6428090);
        this.handler.sendEmptyMessageDelayed(MSG_SHOW_LOADING, 80);
    }

    /**
     * Finishes the dialog instance that PromotionDialogActivity publishes in mThis and clears the
     * reference, so a repeat call does nothing.
     */
    public void dismissPopup() {
        if (PromotionDialogActivity.mThis != null) {
            PromotionDialogActivity.mThis.finishIt();
            PromotionDialogActivity.mThis = null;
        }
    }

    /**
     * A logged-in user gets an immediate request, and popupShown is cleared so the type 1 dialog
     * can appear again. Otherwise immediateLogin starts login with code 2 and sets the jump flag,
     * and without it fetching is just cleared. The done flag is not checked here.
     */
    public void doFetchByLogin(boolean immediateLogin, Activity currentActivity) {
        if (LoginHelper.getInstance().isLogged()) {
            requestFreeHighspeed();
            setFetching(true);
            this.popupShown = false;
        } else if (immediateLogin) {
            LoginHelper.getInstance().login(currentActivity, null, 2);
            setJump(true);
        } else {
            setFetching(false);
        }
    }

    public void fetchFreeHs() {
        // Does nothing when the offer is already done or a fetch is in progress; otherwise
        // fetching is set before going on, so later calls return early until it is cleared.
        if (!isDone()) {
            if (!this.fetching) {
                setFetching(true);
            } else {
                return;
            }
        } else {
            return;
        }
        // On the first run only the introductory type 0 dialog is shown and the first flag is
        // cleared; fetching stays true and no request is sent, so the request waits for a call
        // after fetching is reset.
        if (isFirst()) {
            dismissPopup();
            dismissPopup();
            Context context = BrothersApplication.getInstance();
            Intent intent = createDialogIntent();
            intent.putExtra("dlg_type", 0);
            context.startActivity(intent);
            setFirst(false);
            return;
        }
        dismissPopup();
        requestFreeHighspeed();
        this.freeHsRequested = true;
    }

    public String getDisplayContent() {
        return this.displayContent;
    }

    public boolean getFetching() {
        return this.fetching;
    }

    public int getResult() {
        return this.result;
    }

    public int getmFlow() {
        return this.flow;
    }

    public String getmValidDate() {
        return this.validDate;
    }

    /**
     * The persistent flags default to false, except first, which reads true until setFirst(false)
     * has been stored.
     */
    public boolean isDone() {
        return BrothersApplication.getInstance().getSharedPreferences("thunder_hs", Context.MODE_PRIVATE).getBoolean("td_hs_done", false);
    }

    public boolean isFirst() {
        return BrothersApplication.getInstance().getSharedPreferences("thunder_hs", Context.MODE_PRIVATE).getBoolean("td_hs_first", true);
    }

    public boolean isJumpLogin() {
        return this.jumpLogin;
    }

    public boolean isSucc() {
        return BrothersApplication.getInstance().getSharedPreferences("thunder_hs", Context.MODE_PRIVATE).getBoolean("td_hs_succ", false);
    }

    public void setDone(boolean b) {
        SharedPreferences.Editor editor = BrothersApplication.getInstance().getSharedPreferences("thunder_hs", Context.MODE_PRIVATE).edit();
        editor.putBoolean("td_hs_done", b);
        editor.commit();
    }

    public void setFetching(boolean b) {
        this.fetching = b;
        StringBuilder sb = new StringBuilder("value:");
        sb.append(this.fetching);
    }

    public void setFirst(boolean b) {
        SharedPreferences.Editor editor = BrothersApplication.getInstance().getSharedPreferences("thunder_hs", Context.MODE_PRIVATE).edit();
        editor.putBoolean("td_hs_first", b);
        editor.commit();
    }

    public void setJump(boolean jump) {
        this.jumpLogin = jump;
    }

    public void setSucc(boolean b) {
        SharedPreferences.Editor editor = BrothersApplication.getInstance().getSharedPreferences("thunder_hs", Context.MODE_PRIVATE).edit();
        editor.putBoolean("td_hs_succ", b);
        editor.commit();
    }

    public void setmFlow(int flow) {
        this.flow = flow;
    }

    public void setmValidDate(String md) {
        this.validDate = md;
    }
}

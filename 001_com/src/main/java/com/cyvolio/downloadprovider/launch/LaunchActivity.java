package com.cyvolio.downloadprovider.launch;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.frame.MainTabActivity;
import com.cyvolio.downloadprovider.service.DownloadService;
import com.cyvolio.downloadprovider.thirdpart.IntentHandler;
import com.cyvolio.downloadprovider.web.BrowserFrom;
import com.cyvolio.downloadprovider.web.WebLauncher;

import java.lang.reflect.Constructor;

/**
 * The launcher. It hands on what its intent carries, then opens the main tab screen and closes:
 * <ul>
 * <li>dispatch key 1117 (a link from outside the app, e.g. the clipboard tip): type 1 creates the
 * download task of the link and opens the download tab on it (extras url, origins,
 * isAutoComplemented, TaskId), type 2 opens the link in the browser;</li>
 * <li>a shortcut or float-window intent (IntentHandler.EXTRA_BUSINESS) goes to its handler;</li>
 * <li>a VIEW intent's link opens in the browser;</li>
 * <li>otherwise the main screen opens on its first tab.</li>
 * </ul>
 */
public class LaunchActivity extends BaseActivity {

    public static final String EXTRA_DISPATCH_FROM = "dispatch_from_key";
    public static final int DISPATCH_FROM_OUTSIDE_LINK = 1117;
    public static final int TYPE_DOWNLOAD = 1;
    public static final int TYPE_OPEN = 2;

    private static final String TAG = "LaunchActivity";

    /** The handlers of the business extras, by the business value. */
    static final String[][] BUSINESS_HANDLERS = {
            {"floatwindow", "com.cyvolio.downloadprovider.frame.floatview.RelaxFloatIntentHandler"},
            {"shortcut_search", "com.cyvolio.downloadprovider.search.shortcut.SearchShortcutIntentHandler"},
            {"shortcut_integralwall", "com.cyvolio.downloadprovider.integralwall.IntegralWallShortcutIntentHandler"},
            {"shortcut_download", "com.cyvolio.downloadprovider.task.thirdpart.DownloadListIntentHandler"}};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dispatch(getIntent());
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        dispatch(intent);
        finish();
    }

    void dispatch(Intent intent) {
        if (intent == null) {
            MainTabActivity.start(this, MainTabActivity.TAB_THUNDER, null);
            return;
        }
        if (intent.getIntExtra(EXTRA_DISPATCH_FROM, 0) == DISPATCH_FROM_OUTSIDE_LINK) {
            String url = intent.getStringExtra("url");
            int type = intent.getIntExtra("type", 0);
            if (type == TYPE_OPEN && !TextUtils.isEmpty(url)) {
                MainTabActivity.start(this, MainTabActivity.TAB_THUNDER, null);
                WebLauncher.openUrl(this, url, BrowserFrom.THIRDAPP_URL_INPUT);
                return;
            }
            if (type == TYPE_DOWNLOAD && !TextUtils.isEmpty(url)) {
                int taskId = DownloadService.start(this).createDownloadTask(url, null);
                Bundle extras = new Bundle();
                extras.putInt("TaskId", taskId); // DownloadListFragment.EXTRA_KEY_TASKID
                extras.putString("url", url);
                extras.putString("origins", intent.getStringExtra("origins"));
                extras.putBoolean("isAutoComplemented", intent.getBooleanExtra("isAutoComplemented", false));
                MainTabActivity.startToTab(this, MainTabActivity.TAB_DOWNLOAD, extras);
                return;
            }
        }
        String business = intent.getStringExtra(IntentHandler.EXTRA_BUSINESS);
        if (!TextUtils.isEmpty(business)) {
            MainTabActivity.start(this, MainTabActivity.TAB_THUNDER, null);
            handleBusiness(this, business, intent);
            return;
        }
        Uri data = intent.getData();
        if (Intent.ACTION_VIEW.equals(intent.getAction()) && data != null) {
            MainTabActivity.start(this, MainTabActivity.TAB_THUNDER, null);
            WebLauncher.openUrl(this, data.toString(), BrowserFrom.THIRDAPP_URL_INPUT);
            return;
        }
        MainTabActivity.start(this, MainTabActivity.TAB_THUNDER, null);
    }

    /** Hands the intent to the handler of its business; false when there is none. */
    static boolean handleBusiness(Context context, String business, Intent intent) {
        for (String[] entry : BUSINESS_HANDLERS) {
            if (entry[0].equals(business)) {
                try {
                    Class<?> cls = Class.forName(entry[1]);
                    Constructor<?> c = cls.getConstructor(Context.class, Intent.class);
                    ((IntentHandler) c.newInstance(context, intent)).handle();
                    return true;
                } catch (ReflectiveOperationException e) {
                    Log.w(TAG, "no handler for " + business + ": " + e);
                    return false;
                }
            }
        }
        return false;
    }
}

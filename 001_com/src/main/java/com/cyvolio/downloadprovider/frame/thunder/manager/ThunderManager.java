package com.cyvolio.downloadprovider.frame.thunder.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.androidutil.AndroidConfig;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.bp.BpBox;
import com.cyvolio.downloadprovider.bp.url.BpDataLoader;
import com.cyvolio.downloadprovider.bp.url.BpJSONParser;
import com.cyvolio.downloadprovider.frame.thunder.RefreshMode;
import com.cyvolio.downloadprovider.frame.thunder.ThunderListItem;
import com.cyvolio.downloadprovider.member.login.LoginManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The home (thunder) tab's list: loads the home server's items (IndexMsg, newer ones on a TOP
 * refresh, older ones on a BOTTOM refresh), keeps them newest first and tells the page through
 * uiHandler (MSG_REFRESH, arg1 = how many items came in, obj = the mode). Times and flags are kept
 * in the "thunder_tab_pre" settings under keys that carry the app's version.
 */
public class ThunderManager {
    public static final String URL_INDEX = "http://m.phonehelper.example/cgi-bin/IndexMsg";
    public static final String KEY_LAST_REPORT = "ch_lastreport";
    private static final String KEY_LAST_REFRESH = "td_lastrefresh";
    private static final String PREFS = "thunder_tab_pre";

    /** What the page's handler takes: a refresh ended, or only the list is to be shown again. */
    public static final int MSG_ID_REFRESH = 642980;
    public static final int MSG_REFRESH = 642984;
    public static final int MSG_REFRESH_UI_ONLY = 642985;

    private static ThunderManager sInstance;

    public final List<ThunderListItem> tasks = new ArrayList<ThunderListItem>();
    public long lastRefreshTime;
    public long lastReportTime;
    public boolean needShowTip = false;
    public volatile Handler uiHandler;
    /** Handed to the download service: a change of the downloads shows the list again. */
    public final Handler downloadListener;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private boolean mRefreshing = false;
    private boolean mNeedAutoRefresh = true;

    public static synchronized ThunderManager getInstance() {
        if (sInstance == null) {
            sInstance = new ThunderManager();
        }
        return sInstance;
    }

    private ThunderManager() {
        lastReportTime = prefs().getLong(getPrefKey(KEY_LAST_REPORT), 0);
        lastRefreshTime = prefs().getLong(getPrefKey(KEY_LAST_REFRESH), 0);
        downloadListener = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                notifyUi(MSG_REFRESH_UI_ONLY, 0, null);
            }
        };
    }

    private static SharedPreferences prefs() {
        return BrothersApplication.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** A settings key of this version: after an update, times read as 0 and flags as unset. */
    public String getPrefKey(String key) {
        return key + BrothersApplication.getInstance().getString(R.string.version);
    }

    public void putValue(String key, long value) {
        if (KEY_LAST_REPORT.equals(key)) {
            lastReportTime = value;
        }
        prefs().edit().putLong(getPrefKey(key), value).commit();
    }

    /**
     * The first count items, newest first. The first list asked for while a page is shown
     * (uiHandler set) has the page start a refresh from the server (MSG_ID_REFRESH).
     */
    public List<ThunderListItem> getTasks(int count) {
        Handler h = uiHandler;
        if (mNeedAutoRefresh && h != null) {
            mNeedAutoRefresh = false;
            h.sendEmptyMessage(MSG_ID_REFRESH);
        }
        synchronized (tasks) {
            return new ArrayList<ThunderListItem>(tasks.subList(0, Math.min(count, tasks.size())));
        }
    }

    /**
     * Asks the home server for items newer than the newest held (TOP) or older than the oldest
     * (BOTTOM). One refresh runs at a time; a refresh asked for while one runs is dropped.
     */
    public void refresh(final RefreshMode mode) {
        long recomTime = 0;
        synchronized (tasks) {
            if (mRefreshing) {
                return;
            }
            mRefreshing = true;
            if (!tasks.isEmpty()) {
                recomTime = (mode.isMode(RefreshMode.TOP) ? tasks.get(0) : tasks.get(tasks.size() - 1)).recomTime;
            }
        }
        long userId = LoginManager.getInstance().getUserId();
        String url = URL_INDEX + "?userid=" + (userId == 0 ? "" : String.valueOf(userId))
                + "&peer_id=" + AndroidConfig.getPeerid()
                + "&recom_time=" + recomTime
                + "&mode=" + (mode.isMode(RefreshMode.BOTTOM) ? "bottom" : "top")
                + "&ver=3";
        BpDataLoader loader = new BpDataLoader(url, "GET", null, new IndexParser());
        loader.setBpOnDataLoaderCompleteListener(new BpDataLoader.IBpOnDataLoaderCompleteListener() {
            @Override
            public void onComplete(final int errCode, final Object result, Map<String, List<String>> headers,
                    BpDataLoader l) {
                mMainHandler.post(new Runnable() {
                    @Override
                    @SuppressWarnings("unchecked")
                    public void run() {
                        synchronized (tasks) {
                            mRefreshing = false;
                        }
                        // A failed request brings nothing new: the page shows its empty or
                        // offline tip.
                        int count = errCode == 0 && result != null ? merge(mode, (List<ThunderListItem>) result) : 0;
                        notifyUi(MSG_REFRESH, count, mode);
                    }
                });
            }
        });
        BpBox box = new BpBox(null, null);
        box.setBpFuture(loader);
        BpBox.runBox(box);
    }

    /** Adds the items not yet held, newer ones first on TOP and older ones last on BOTTOM. */
    private int merge(RefreshMode mode, List<ThunderListItem> loaded) {
        int added = 0;
        synchronized (tasks) {
            Set<String> held = new HashSet<String>();
            for (ThunderListItem t : tasks) {
                held.add(t.id);
            }
            List<ThunderListItem> fresh = new ArrayList<ThunderListItem>();
            for (ThunderListItem t : loaded) {
                if (held.add(t.id)) {
                    fresh.add(t);
                }
            }
            if (mode.isMode(RefreshMode.TOP)) {
                tasks.addAll(0, fresh);
            } else {
                tasks.addAll(fresh);
            }
            added = fresh.size();
        }
        if (mode.isMode(RefreshMode.TOP)) {
            lastRefreshTime = System.currentTimeMillis();
            putValue(KEY_LAST_REFRESH, lastRefreshTime);
        }
        return added;
    }

    private void notifyUi(int what, int count, Object mode) {
        Handler h = uiHandler;
        if (h != null) {
            h.obtainMessage(what, count, -1, mode).sendToTarget();
        }
    }

    /**
     * Reads IndexMsg's answer: "templist" of templates (type girl/newres/tv, templet, id,
     * recomtime, sublist of items with bigtitle, img, url, descri). A template of another type
     * is skipped.
     */
    static class IndexParser extends BpJSONParser {
        @Override
        public Object parseJson(JSONObject json) throws JSONException {
            List<ThunderListItem> list = new ArrayList<ThunderListItem>();
            JSONArray temps = json.getJSONArray("templist");
            for (int i = 0; i < temps.length(); i++) {
                JSONObject tmp = temps.getJSONObject(i);
                String type = tmp.optString("type");
                ThunderListItem task = new ThunderListItem();
                if ("girl".equals(type)) {
                    task.status = 2;
                } else if ("newres".equals(type)) {
                    task.status = 15;
                } else if ("tv".equals(type)) {
                    task.status = 14;
                } else {
                    continue;
                }
                task.id = tmp.getString("id");
                task.templet = tmp.optString("templet");
                task.recomTime = tmp.optLong("recomtime");
                JSONArray sub = tmp.optJSONArray("sublist");
                JSONObject first = sub != null && sub.length() > 0 ? sub.getJSONObject(0) : new JSONObject();
                task.title = first.optString("bigtitle");
                task.img = first.optString("img");
                task.url = first.optString("url");
                JSONArray descri = first.optJSONArray("descri");
                task.descri = descri != null && descri.length() > 0 ? descri.optString(0) : "";
                list.add(task);
            }
            return list;
        }
    }
}

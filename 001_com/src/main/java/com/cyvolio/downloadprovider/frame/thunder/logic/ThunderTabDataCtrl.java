/*
 * Singleton controller for the home tab's plugin feed. It merges plugin records stored through
 * RelativeRecSqlHelper into one list ordered by pin, time and priority, with time-stamp header
 * items between groups. It also starts network fetches (ThunderTabBox) whose replies arrive on a
 * private "thunder" HandlerThread. refresh() cancels and forgets earlier fetches, then registers
 * each started fetch under a flag through addBox. onBoxFinished sets that flag; once no flag is
 * pending it stores the collected RefreshResult and posts MSG_ONCHANGE_NOTIFY to the registered
 * handler. topPlugins and bottomPlugins are locked on themselves, boxes and refreshFlags on
 * boxLock, refreshResult on refreshResultLock, and fetch cursors persist in SharedPreferences
 * under version-suffixed keys.
 */
package com.cyvolio.downloadprovider.frame.thunder.logic;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.androidutil.AndroidConfig;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.bp.BpBox;
import com.cyvolio.downloadprovider.businessutil.SettingStateController;
import com.cyvolio.downloadprovider.commonutil.DateUtil;
import com.cyvolio.downloadprovider.commonutil.FileUtil;
import com.cyvolio.downloadprovider.frame.settings.PluginCentreActivity;
import com.cyvolio.downloadprovider.frame.thunder.DataCommon;
import com.cyvolio.downloadprovider.frame.thunder.DataDel;
import com.cyvolio.downloadprovider.frame.thunder.DataMovieDown;
import com.cyvolio.downloadprovider.frame.thunder.DataMovieOngoing;
import com.cyvolio.downloadprovider.frame.thunder.DataOperationRes;
import com.cyvolio.downloadprovider.frame.thunder.DataRelative;
import com.cyvolio.downloadprovider.frame.thunder.PluginData;
import com.cyvolio.downloadprovider.frame.thunder.RefreshMode;
import com.cyvolio.downloadprovider.frame.thunder.RefreshResult;
import com.cyvolio.downloadprovider.frame.thunder.RelativeItem;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.model.RelativeRecSqlHelper;
import com.cyvolio.downloadprovider.model.protocol.report.StatReporter;
import com.cyvolio.downloadprovider.service.DownloadService;
import com.cyvolio.downloadprovider.service.TaskInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

public class ThunderTabDataCtrl {
    /**
     * Sorted top-section list. getData replaces it wholesale, savePlugin updates single entries in
     * it, and the fetch and report methods read it; every access locks on the list itself.
     */
    private List<PluginData> topPlugins;
    public static final String KEY_FIRST_BOOT = "td_firstboot";
    public static final String KEY_RECOMTIME = "operation_recomtime";
    public static final String KEY_TV_SERVER_TIME = "tv_servertime";
    private Handler workHandler;
    /**
     * Minimum sizes a resource group needs to survive queryTrimmedRelative: 4 when its first item
     * has type 2, otherwise 3.
     */
    public static final int MIN_RES_ITEMS = 3;
    public static final int MIN_RES_GAME_ITEMS = 4;

    /**
     * Set lazily by getInstance; the constructor is private.
     */
    public static ThunderTabDataCtrl mInstance;
    /**
     * Started in the constructor; its looper runs workHandler, so every fetch reply is handled off
     * the caller's thread.
     */
    private HandlerThread workThread = new HandlerThread("thunder");

    private Handler onChangeHandler;

    /**
     * Posted to onChangeHandler with arg1 = number of plugins loaded and obj = the RefreshMode
     * that finished.
     */
    public static final int MSG_ONCHANGE_NOTIFY = 942903;

    public static final String KEY_RECOMTIME_B_FIRST = "operation_recomtime_b_first";

    /**
     * Milliseconds, taken from the last valid top refresh result's time in seconds times 1000;
     * also stamped onto the saved top plugins.
     */
    long lastRefreshTime;
    /**
     * Paging cursor sent as lastTime for the next bottom fetch. It advances with each valid bottom
     * result and resets to 0 when bottom items are cleared.
     */
    long lastBottomTime;

    /**
     * Older items loaded by bottom refreshes. They are kept only in memory and appended after the
     * top list in getData.
     */
    List<PluginData> bottomPlugins;

    RefreshMode refreshMode;

    private long lastReportTime = 0;

    /**
     * Guards both boxes and refreshFlags, so isRefreshing sees the flags and the box list change
     * together.
     */
    Object boxLock = new Object();
    private ArrayList<BpBox> boxes = new ArrayList<BpBox>();

    /**
     * Fetch flag to finished state. A false value means that fetch is still pending; an empty map
     * counts as not refreshing.
     */
    HashMap<String, Boolean> refreshFlags = new HashMap<String, Boolean>();

    /**
     * Plugins stored since the last resetBoxes, summed across finished refreshes and reported as
     * arg1 of the change notice.
     */
    int loadedCount;

    Object refreshResultLock = new Object();
    RefreshResult refreshResult;

    /**
     * Time of the last details request from fetchRelativeForIds, used to keep such requests at
     * least 10 s apart.
     */
    private long lastRelativeTime = 0;

    /**
     * Referrer sent with each fetchRelative request; null until setRefurl is called.
     */
    private String refUrl;

    /**
     * start() must come before getLooper(), because a HandlerThread only gets a looper once its
     * thread is running. lastReportTime is reloaded from preferences so the daily count report
     * survives restarts.
     */
    private ThunderTabDataCtrl() {
        this.workThread.start();
        topPlugins = new ArrayList<PluginData>();
        bottomPlugins = new ArrayList<PluginData>();
        workHandler = new ThunderTabWorkHandler(this, workThread.getLooper());;
        this.lastReportTime = getLastTime("ch_lastreport");
    }

    /**
     * Returns the first type-4 top plugin whose DataCommon id equals cid, or null when none
     * matches or the list is empty.
     */
    private PluginData findCommonPlugin(String cid) {
        PluginData p = null;
        synchronized (topPlugins) {
            if(topPlugins!=null && topPlugins.size()>0) {
                for(PluginData it:topPlugins) {
                    if(it.mData instanceof DataCommon) {
                        DataCommon data = (DataCommon) it.mData;
                        if(it.mPlgType == 4) {
                            if(data != null) {
                                if(data.mId !=null && data.mId.equals(cid)) {
                                    p = it;
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
        return p;
    }

    /**
     * Folds one item into the running winner for a pin mode. Among the items with mOnTopMode ==
     * mode, the one with the highest priority wins. Each loser has its mode reset to 0 and is
     * written back to the database. On equal priority the earlier winner stays: if top has
     * priority 5 and it also has 5, it is the one demoted.
     */
    private static PluginData selectByMode(PluginData it, PluginData top, int mode) {
        if(it.mOnTopMode == mode) {
            if(top == null) {
                top = it;
            } else {
                if(it.mPriority > top.mPriority) {
                    top.mOnTopMode = 0;
                    RelativeRecSqlHelper.getInstance().insertOrUpdateNetPluginData(top);
                    top = it;
                } else {
                    it.mOnTopMode = 0;
                    RelativeRecSqlHelper.getInstance().insertOrUpdateNetPluginData(it);
                }
            }
        }
        return top;
    }

    /**
     * Builds a header item (type 16, template "timestamp") that carries the label and the
     * refresh-time key of the group it heads.
     */
    private static PluginData createTimestampPlugin(String content,
            long refreshTime) {
        PluginData timestampPlg = new PluginData();
        timestampPlg.mPlgType = 16;
        timestampPlg.mTemplet = "timestamp";
        timestampPlg.mDateStr = content;
        timestampPlg.mRefreshTime  = refreshTime;

        return timestampPlg;
    }

    /**
     * Reads stored operation plugins of the given type with no extra filter argument.
     */
    private static List<PluginData> queryOperationPlugins(int penType) {
        return RelativeRecSqlHelper.getInstance().queryOperationPlugin(
                penType, null);
    }

    /**
     * Runners are cancelled only while some flag is still false; otherwise every box already
     * finished. The flags themselves are kept, so refresh clears them afterwards.
     */
    final void resetBoxes() {
        if(isRefreshing()) {
            synchronized (boxLock) {
                for(BpBox box:boxes) {
                    if(!box.isFinish()) {
                        BpBox.cancel(box.getRunnerId());
                    }
                }
            }
        }
        synchronized (boxLock) {
            boxes.clear();
        }
        loadedCount = 0;
    }

    /**
     * Does nothing when no listener is set. arg2 is fixed at -1.
     */
    void sendChangeNotify(RefreshMode rType, int result) {
        if(onChangeHandler !=null) {
            this.onChangeHandler.obtainMessage(MSG_ONCHANGE_NOTIFY, result, -1, rType).sendToTarget();
        }
    }

    /**
     * Keeps one top plugin per type: the first entry with the same mPlgType is removed and p is
     * appended. p always ends up last, even when nothing matched.
     */
    private void replaceByType(PluginData p) {
        if(p!=null) {
            synchronized (topPlugins) {
                PluginData oldP = null;
                // find exist plg
                for(PluginData it:topPlugins) {
                    if(it.mPlgType == p.mPlgType) {
                        oldP = it;
                        break;
                    }
                }
                // remove for replace
                topPlugins.remove(oldP);
                topPlugins.add(p);
            }
        }
    }

    /**
     * Puts p before the first item with a strictly lower priority, so equal priorities keep
     * arrival order. For priorities [9,5,5,2] and p = 5, the index is 3, giving [9,5,5,5,2]; a
     * null p or list is ignored.
     */
    private static void insertByPriority(PluginData p,
            List<PluginData> items) {
        if(p==null || items==null) {
            return;
        }
        // inset with priority big->small
        boolean isInsert = false;
        int insertIndex;
        for(insertIndex = 0; insertIndex < items.size(); insertIndex ++) {
            PluginData item = items.get(insertIndex);
            if(item.mPriority < p.mPriority) {
                isInsert = true;
                break;
            }
        }
        int index = (isInsert) ? insertIndex : items.size();
        items.add(index, p);
    }

    /**
     * A null box, which the fetch methods return when a setting turns that feed off, is not
     * registered, so no flag waits for it. Each new flag starts as false, meaning pending.
     */
    private void addBox(String flag, BpBox box) {
        if(box == null || flag==null) {
            return;
        }
        synchronized (boxLock) {
            boxes.add(box);

            refreshFlags.put(flag, false);
        }
    }

    /**
     * Asks for details of stored web-recommend items whose DataCommon has no big title. The
     * absolute difference lets a clock that moved backwards still count toward the interval. The
     * timer advances only when a request is actually sent.
     */
    private void fetchRelativeForIds(List<PluginData> webRecPdList) {
        long currentTime = System.currentTimeMillis();
        // Requests closer together than this (10 000 ms) are skipped entirely, not queued.
        int timeMinInterval = 10 * 1000;  // 10s

        if (webRecPdList != null && webRecPdList.size() > 0 && Math.abs(lastRelativeTime - currentTime) >= timeMinInterval) {
            List<String> relativeIds = new ArrayList<String>();
            for (PluginData pdata : webRecPdList) {
                if (pdata.mData instanceof DataCommon) {
                    DataCommon dataCommon = (DataCommon) pdata.mData;
                    if (dataCommon.mBigTitle == null || dataCommon.mBigTitle.equals("")) {
                        relativeIds.add(dataCommon.mId);
                    }
                }
            }
            if (relativeIds.size() > 0) {
                ThunderTabBox tunderBox = new ThunderTabBox(workHandler, null);
                tunderBox.getRelativeInfo(null, null, null, relativeIds, 942891, 12);
                lastRelativeTime = currentTime;
            }
        }
    }

    /**
     * Appends the app's version string to every preference key, so a build with a different
     * version string reads the defaults (0, or true for first boot) instead of older values.
     */
    private static String versionedKey(String key) {
        return key + BrothersApplication.getInstance().getString(R.string.version);
    }

    /**
     * Loads stored type-3 records and trims only the first record's groups. Each group below its
     * minimum is removed: 3 game items (first type 2) are dropped because 4 are needed, while 3
     * other items are kept. Removal runs after the loop through removeAll, because removing from
     * mResList while iterating it would throw.
     */
    private static List<PluginData> queryTrimmedRelative() {
        List<PluginData> relativeList = RelativeRecSqlHelper.getInstance().queryNetPluginData(3);
        List<List<RelativeItem>> removeResList = new ArrayList<List<RelativeItem>> ();
        if(relativeList.size()>0) {
            DataRelative data = (DataRelative) (relativeList.get(0).mData);
            for(List<RelativeItem> items:data.mResList) {
                int minNum = (items.get(0).mType == 2) ? ThunderTabDataCtrl.MIN_RES_GAME_ITEMS:ThunderTabDataCtrl.MIN_RES_ITEMS;
                if(items.size()<minNum) {
                    removeResList.add(items);
                }
            }
            data.mResList.removeAll(removeResList);
        }
        return relativeList;
    }

    /**
     * Replaces the top plugin with the same type and the same DataCommon id, then appends p. When
     * none matches, p is simply added.
     */
    private void replaceCommonPlugin(PluginData p) {
        if(p!=null) {
            synchronized (topPlugins) {
                PluginData oldP = null;
                // find exist plg
                for(PluginData it:topPlugins) {
                    if(it.mData instanceof DataCommon) {
                        DataCommon data = (DataCommon) it.mData;
                        if(it.mPlgType == p.mPlgType && p.mData instanceof DataCommon
                                && data.mId.equals(((DataCommon) p.mData).mId)) {
                            oldP = it;
                            break;
                        }
                    }
                }
                topPlugins.remove(oldP);

                topPlugins.add(p);
            }
        }
    }

    // marks one fetch as done; once none is pending, stores the results and notifies the listener
    void onBoxFinished(String flag) {
        // Marks this fetch as done under the same lock that isRefreshing reads.
        synchronized (boxLock) {
            refreshFlags.put(flag, true);
        }
        // Only a call that finds no pending flag goes on to store results and notify.
        if (!isRefreshing()) {
            // A completed top refresh also switches off the auto-refresh request.
            if (refreshMode.equal(RefreshMode.TOP) && needAutoRefresh()) {
                setAutoRefresh(false);
            }
            synchronized (refreshResultLock) {
                // Results that fail the time check are discarded, but clearForNext below still
                // runs, so they never leak into the next refresh.
                if (refreshResult.isTimeValid(refreshMode)) {
                    if (refreshMode.equal(RefreshMode.TOP)) {
                        // The stored top time becomes the lastTime for the next top fetch. The
                        // first-bottom cursor is written only once, while it is still unset (<=
                        // 0), so later top refreshes do not move where bottom paging starts.
                        lastRefreshTime = refreshResult.getRefreshTime() * 1000L;
                        setLastTime(KEY_RECOMTIME, refreshResult.getTopTime());
                        if (getLastTime(KEY_RECOMTIME_B_FIRST) <= 0L) {
                            setLastTime(KEY_RECOMTIME_B_FIRST, refreshResult.getBottomTime());
                        }
                    } else {
                        lastBottomTime = refreshResult.getBottomTime();
                    }
                    ArrayList<PluginData> plugins = refreshResult.allPlgs();
                    // Top plugins go through savePlugin, into both topPlugins and the database.
                    // Bottom plugins are only kept in memory.
                    if (refreshMode.equal(RefreshMode.TOP)) {
                        for (PluginData it : plugins) {
                            it.mRefreshTime = lastRefreshTime;
                            savePlugin(it);
                        }
                    } else {
                        for (PluginData it : plugins) {
                            // A negative time keeps bottom items apart from top groups. In
                            // rebuildPlgWithStamp the today and yesterday labels need a key >= 0,
                            // so these items fall under the single fallback header.
                            it.mRefreshTime = -refreshResult.getRefreshTime() * 1000L;
                        }
                        synchronized (bottomPlugins) {
                            bottomPlugins.addAll(plugins);
                        }
                    }
                    loadedCount += plugins.size();
                }
                refreshResult.clearForNext();
            }
            // Sent even when the result was discarded; loadedCount then holds only what earlier
            // refreshes loaded since the last reset.
            sendChangeNotify(refreshMode, loadedCount);
        }
    }

    /**
     * Orders all in place: a pinned item first, then the rest by mRefreshTime from newest to
     * oldest, capped at 500 items in total. A mode-2 winner takes the pinned slot over a mode-1
     * winner; the mode-1 item then stays in the time order with its mode still set. Example:
     * A(t=300), B(t=100, mode 1), C(t=200) becomes [B, A, C].
     */
    private static void sortAndLimit(List<PluginData> all) {
        if (all != null && all.size() > 0) {
            List<PluginData> tmps = new ArrayList<PluginData>();
            PluginData top = null;
            PluginData topTask = null;

            for (PluginData it : all) {
                // top
                top = selectByMode(it, top, 1);
                topTask = selectByMode(it, topTask, 2);

                int index = 0;
                boolean isInsert = false;
                for (; index < tmps.size(); index++) {
                    PluginData tmp = tmps.get(index);
                    // Inserting before the first strictly older item sorts the list newest first
                    // while keeping arrival order for equal times.
                    if (tmp.mRefreshTime < it.mRefreshTime) {
                        isInsert = true;
                        break;
                    }
                }
                index = (isInsert) ? index : tmps.size();

                tmps.add(index, it);
            }
            all.clear();
            if (topTask != null) {
                top = topTask;
            }
            // put top item
            int listSize = 0;
            if (top != null) {
                // The pinned item is pulled out of the time order so it appears only once, at the
                // front.
                tmps.remove(top);
                all.add(top);
                listSize = 1;
            }
            // limit num
            for (int index = 0; listSize < 500 && index < tmps.size(); index++) {
                all.add(tmps.get(index));
                listSize += 1;
            }
            tmps.clear();
        }
    }

    /**
     * Removes the top plugin with the same type whose data has the same id, checking
     * DataMovieOngoing, DataMovieDown or DataOperationRes in turn, then appends p. p.mData is cast
     * to the class of the matching-type entry, so p must carry the same data class as that entry.
     */
    private void replaceMovieOperation(PluginData p) {
        if(p!=null) {
            synchronized (topPlugins) {
                PluginData oldP = null;
                // find exist plg
                for(PluginData it:topPlugins) {
                    if(it.mPlgType == p.mPlgType) {
                        if (it.mData instanceof DataMovieOngoing) {
                            if (((DataMovieOngoing)it.mData).mId.equals(((DataMovieOngoing)p.mData).mId)) {
                                oldP = it;
                                break;
                            }
                        } else if (it.mData instanceof DataMovieDown) {
                            if (((DataMovieDown)it.mData).mId.equals(((DataMovieDown)p.mData).mId)) {
                                oldP = it;
                                break;
                            }
                        } else if (it.mData instanceof DataOperationRes) {
                            if (((DataOperationRes)it.mData).mIdStr.equals(((DataOperationRes)p.mData).mIdStr)) {
                                oldP = it;
                                break;
                            }
                        }
                    }
                }
                // remove for replace
                topPlugins.remove(oldP);
                topPlugins.add(p);
            }
        }
    }

    /**
     * Updates memory and the database together, choosing how to find the old entry by type. Types
     * 2 and 3 keep one entry per type; 4 and 5 match on DataCommon id; 11, 12, 14 and 15 match on
     * their movie or operation id. Any other type, including the type-16 headers, is ignored.
     */
    final void savePlugin(PluginData p) {
        if(p!=null) {
            switch (p.mPlgType) {
            case 2:
                replaceByType(p);
                RelativeRecSqlHelper.getInstance().insertOrUpdateNetPluginData(p);
                break;
            case 3:
                RelativeRecSqlHelper.getInstance().insertOrUpdateNetPluginData(p);
                replaceByType(p);
                break;
            case 4:
                replaceCommonPlugin(p);
                RelativeRecSqlHelper.getInstance().insertOrUpdateNetPluginData(p);
                break;
            case 5:
                replaceCommonPlugin(p);
                RelativeRecSqlHelper.getInstance().insertOrUpdateNetPluginData(p);
                break;
            case 11:
                replaceMovieOperation(p);
                RelativeRecSqlHelper.getInstance().insertOrUpdateNetPluginData(p);
                break;
            case 12:
                replaceMovieOperation(p);
                RelativeRecSqlHelper.getInstance().insertOrUpdateNetPluginData(p);
                // A fresh type-12 item also removes the stored push deletion record for its id.
                RelativeRecSqlHelper.getInstance().delPushChDelData(((DataMovieDown)p.mData).mId, 12);
                break;
            case 14:
            case 15:
                replaceMovieOperation(p);
                RelativeRecSqlHelper.getInstance().insertOrUpdateNetPluginData(p);
                // Types 14 and 15 share this branch; only 15 reports a new-resource show.
                if (p.mPlgType != 14) {
                    StatReporter.reportNewResShow(((DataOperationRes)p.mData).mIdStr);
                }
                break;
            default:
                break;
            }
        }
    }

    /**
     * Synchronized on the class, so concurrent first calls still create a single instance.
     */
    public static synchronized ThunderTabDataCtrl getInstance() {
        if (mInstance == null) {
            mInstance = new ThunderTabDataCtrl();
        }
        return mInstance;
    }

    /**
     * With the list empty and the cursor at 0, the next bottom refresh starts again from the
     * KEY_RECOMTIME_B_FIRST value.
     */
    public void clearBottomPlg() {
        synchronized (bottomPlugins) {
            bottomPlugins.clear();
        }
        lastBottomTime = 0;
    }

    /**
     * Zeroes the unread count and persists it for the listed types. Other types, and a type 5
     * whose data is not DataCommon, change only in memory.
     */
    public void clearNewNum(PluginData p) {
        p.mNewContent = 0;

        switch (p.mPlgType) {
        case 2:
        case 3:
        case 4:
        case 10:
        case 11:
        case 12:
        case 14:
            RelativeRecSqlHelper.getInstance().insertOrUpdateNetPluginData(p);
            break;
        case 5:
            if (p.mData instanceof DataCommon) {
                DataCommon data = (DataCommon) p.mData;
                data.mNewNum = 0;

                long currentTime = System.currentTimeMillis() / 1000;
                // The clear time is the later of now (in seconds) and the recommendation time.
                // With now = 1000 and mRecomTime = 1200, 1200 is stored.
                data.mNewNumClearTime = (currentTime >= data.mRecomTime) ? currentTime : data.mRecomTime;

                RelativeRecSqlHelper.getInstance().insertOrUpdateNetPluginData(p);
            }
            break;
        default:
            break;
        }
    }

    /**
     * Returns null when the resource-update setting is off (default on), which addBox then
     * ignores. Otherwise it returns the started request, whose reply carries message id 942898.
     */
    public BpBox fetchMovieDown() {
        BpBox box = null;
        SettingStateController settingController = SettingStateController.getInstance();
        boolean isSettingUpdate = settingController.getBoolean(PluginCentreActivity.PLUGIN_CENTRE_RESOURCE_UPDATE_NOTIFY, true);
        if (isSettingUpdate) {
            ThunderTabBox tunderBox = new ThunderTabBox(workHandler, null);
            tunderBox.getMovieDown(942898);
            box = tunderBox;
        }
        return box;
    }

    /**
     * Same pattern as fetchMovieDown, gated by its own setting; the reply id is 942897.
     */
    public BpBox fetchMovieOngoing() {
        BpBox box = null;
        SettingStateController settingController = SettingStateController.getInstance();
        boolean isSettingyuanxian = settingController.getBoolean(PluginCentreActivity.PLUGIN_CENTRE_YUAN_XIAN, true);
        if (isSettingyuanxian) {
            ThunderTabBox tunderBox = new ThunderTabBox(workHandler, null);
            tunderBox.getMovieOngoing(942897);
            box = tunderBox;
        }
        return box;
    }

    /**
     * Always starts a request. Top uses the stored KEY_RECOMTIME. Bottom uses
     * KEY_RECOMTIME_B_FIRST for the first page, while bottomPlugins is empty, and lastBottomTime
     * after that.
     */
    public BpBox fetchOperationRes(RefreshMode rType) {
        long lastTime;
        BpBox box = null;
        ThunderTabBox tunderBox = new ThunderTabBox(workHandler, null);
        if(rType.equal(RefreshMode.TOP)) {
            lastTime = getLastTime(KEY_RECOMTIME);
        } else {
            synchronized (bottomPlugins) {
                if(bottomPlugins.size()<=0) {
                    lastTime = getLastTime(KEY_RECOMTIME_B_FIRST);
                } else {
                    lastTime = lastBottomTime;
                }
            }
        }
        tunderBox.getOperationRes(rType, 942899, lastTime);
        box = tunderBox;
        return box;
    }

    /**
     * Sends one download task with the current type-4 plugins and stored type-4 deletion records.
     * The request is not registered with addBox, so it never affects isRefreshing; a null task
     * sends nothing.
     */
    public void fetchRelative(TaskInfo task) {
        if(task!=null) {
            List<ThunderTabBox$TaskInfoReq> taskInfoList = new ArrayList<ThunderTabBox$TaskInfoReq>();
            // Task states 0 and 1 are sent as state 0; every other state is sent as 1.
            int state = (task.mTaskState == 1 ||
                    task.mTaskState == 0 )? 0:1;
            ThunderTabBox$TaskInfoReq req = new ThunderTabBox$TaskInfoReq(
                    task.mUrl, this.refUrl, task.cid, task.gcid, String.valueOf(
                            task.mFileSize), task.mFileName,
                            FileUtil.getFileTypeByName(task.mFileName,""), state);
            taskInfoList.add(req);
            ArrayList<PluginData> commonPlgs = new ArrayList<PluginData>();
            synchronized (topPlugins) {
                for(PluginData it:topPlugins) {
                    if(it.mPlgType == 4) {
                        commonPlgs.add(it);
                    }
                }
            }
            List<DataDel> dels = RelativeRecSqlHelper.getInstance().queryDelData(4);
            // Files whose type is "apk" (any case) use request type 15; all others use 11.
            int bpType = req.format.toLowerCase().equals("apk") ? 15:11;
            ThunderTabBox tunderBox = new ThunderTabBox(workHandler, null);
            tunderBox.getRelativeInfo(taskInfoList, commonPlgs, dels, null,
                    942891, bpType);
        }
    }

    /**
     * A user id of 0 is sent as an empty string. The last stored TV server time is sent as a
     * decimal string, 0 when never set. Returns null when the setting is off.
     */
    public BpBox fetchTv() {
        BpBox box = null;
        SettingStateController settingController = SettingStateController.getInstance();
        boolean isZhuiju = settingController.getBoolean(PluginCentreActivity.PLUGIN_CENTRE_ZHUI_JU, true);
        if (isZhuiju) {
            long userId = LoginHelper.getInstance().getUserId();
            String pid = AndroidConfig.getPeerid();
            String dcc = AndroidConfig.getIMEI();

            ThunderTabBox tunderBox = new ThunderTabBox(workHandler, null);
            tunderBox.getTv(942902, userId == 0 ? "" : String.valueOf(userId), pid, dcc, "push", String
                    .valueOf(getLastTime(ThunderTabDataCtrl.KEY_TV_SERVER_TIME)));
            box = tunderBox;
        }
        return box;
    }

    /**
     * Builds the feed from the database each time. It gathers the enabled sources, sorts and caps
     * them, then stores that list as topPlugins before the bottom items are appended. It returns
     * at most num content items plus headers and any pinned item. It may also start a throttled
     * details request through fetchRelativeForIds.
     */
    public synchronized List<PluginData> getData(int num) {
        List<PluginData> data = new ArrayList<PluginData>();
        SettingStateController settingController = SettingStateController.getInstance();
        // relative
        data.addAll(queryTrimmedRelative());
        // relative
        if(settingController.getBoolean(PluginCentreActivity.PLUGIN_CENTRE_WEBSITE_RECOMMAND_KEY, true)) {
            List<PluginData> webRecPdList = RelativeRecSqlHelper.getInstance().queryNetPluginData(4);
            data.addAll(webRecPdList);
            this.fetchRelativeForIds(webRecPdList);
        }
        if(settingController.getBoolean(PluginCentreActivity.PLUGIN_CENTRE_YUAN_XIAN, true)) {
            data.addAll(RelativeRecSqlHelper.getInstance().queryNetPluginData(11));
        }
        if(settingController.getBoolean(PluginCentreActivity.PLUGIN_CENTRE_RESOURCE_UPDATE_NOTIFY, true)) {
            data.addAll(RelativeRecSqlHelper.getInstance().queryNetPluginData(12));
        }
        // operation
        data.addAll(queryOperationPlugins(2));
        // operation
        data.addAll(queryOperationPlugins(15));
        // operation
        if(settingController.getBoolean(PluginCentreActivity.PLUGIN_CENTRE_ZHUI_JU, true)) {
            data.addAll(queryOperationPlugins(14));
        }

        // sort and limit items
        sortAndLimit(data);
        // topPlugins gets only the sorted database items; bottom items stay in their own list so a
        // refresh can replace either part independently.
        synchronized (topPlugins) {
            topPlugins.clear();
            this.topPlugins.addAll(data);
        }
        synchronized (bottomPlugins) {
            data.addAll(bottomPlugins);
        }
        List<PluginData> result = new ArrayList<PluginData>();
        rebuildPlgWithStamp(data, result, num);
        data.clear();
        return result;
    }

    public long getLastRefreshTime() {
        return lastRefreshTime;
    }

    /**
     * Returns 0 for a key that was never written under the current version.
     */
    public long getLastTime(String key) {
        return BrothersApplication.getInstance().getSharedPreferences("thunder_tab_pre", Context.MODE_PRIVATE).getLong(versionedKey(key), 0);
    }

    /**
     * Id of the first stored type-11 record, or null when there is none.
     */
    public String getMovieidTop() {
        List<PluginData> top = RelativeRecSqlHelper.getInstance().queryNetPluginData(11);
        return top.size() > 0 ? ((DataMovieOngoing)top.get(0).mData).mId : null;
    }

    /**
     * Defaults to true until setFirstBoot writes a value for this version.
     */
    public boolean installFirstBoot() {
        return BrothersApplication.getInstance().getSharedPreferences("thunder_tab_pre", Context.MODE_PRIVATE).getBoolean(versionedKey(KEY_FIRST_BOOT), true);
    }

    /**
     * True while any registered fetch has not reported back; with no flags at all it is false.
     */
    public boolean isRefreshing() {
        boolean isRef = false;
        synchronized (boxLock) {
            for(String key:refreshFlags.keySet()) {
                if(false == refreshFlags.get(key)) {
                    isRef = true;
                    break;
                }
            }
        }
        return isRef;
    }

    public boolean needAutoRefresh() {
        return autoRefresh;
    }

    /**
     * Keeps a pinned first item at the front, then groups the rest by mRefreshTime in a TreeMap
     * ordered by RefreshTimeComparator, each group ordered by priority. A header precedes each
     * group. num limits only content items, not headers or the pinned item, and an empty input
     * leaves outRebuild untouched. Example: num = 2 and one group [a, b, c] gives header, a, b.
     */
    public void rebuildPlgWithStamp(List<PluginData> items,
            List<PluginData> outRebuild, int num) {
        if(items!=null && items.size() > 0) {
            List<PluginData> tmps = new ArrayList<PluginData>(items);
            outRebuild.clear();
            // keep a pinned first item on top
            PluginData top = tmps.get(0);
            // Only index 0 is checked, so this relies on sortAndLimit having moved any pinned item
            // there.
            if(top.mOnTopMode != 0) {
                tmps.remove(top);
                outRebuild.add(top);
            }
            TreeMap<Long, ArrayList<PluginData>> timemap = new TreeMap<Long, ArrayList<PluginData>>(new RefreshTimeComparator(this));
            for (PluginData it : tmps) { // sort by priority.big-small
                ArrayList<PluginData> arrs = null;
                Set<Long> keys = timemap.keySet();
                for (Long key : keys) {
                    // The Long key is unboxed, so groups match on numeric value; the keys are
                    // scanned one by one rather than looked up.
                    if (key == it.mRefreshTime) {
                        arrs = timemap.get(key);
                        break;
                    }
                }
                if (arrs == null) {
                    arrs= new ArrayList<PluginData>();
                    insertByPriority(it, arrs);
                    timemap.put(it.mRefreshTime, arrs);
                } else {
                    insertByPriority(it, arrs);
                }
            }
            // attach time stamp
            boolean backupStamp = false;
            long now = System.currentTimeMillis();
            int count = 0;
            Set<Long> keys = timemap.keySet();
            for (Long key : keys) {
                // Checked before each header, so no header is emitted once num items are out.
                if(count>=num) {
                    break;
                }
                SimpleDateFormat spf = new SimpleDateFormat("HH:mm");
                // Non-negative keys from today or yesterday get a label with HH:mm. All other
                // keys, including the negative bottom times, share a single fallback header shown
                // before the first such group.
                if(key>=0 && DateUtil.isToday(now, key)) {
                    PluginData timestampPlg = createTimestampPlugin("今天"+spf.format(new Date(key)), key);
                    outRebuild.add(timestampPlg);
                } else if(key>=0 && DateUtil.isYestoday(now, key)) {
                    PluginData timestampPlg = createTimestampPlugin("昨天"+spf.format(new Date(key)), key);
                    outRebuild.add(timestampPlg);
                } else if(!backupStamp) {
                    PluginData timestampPlg = createTimestampPlugin("更早", key);
                    outRebuild.add(timestampPlg);
                    backupStamp = true;
                }
                ArrayList<PluginData> subs = timemap.get(key);
                for(int index =0; index<subs.size(); index++) {
                    if(count < num) {
                        outRebuild.add(subs.get(index));
                        count += 1;
                    } else {
                        break;
                    }
                }
            }
            // clear and quit
            tmps.clear();
        }
    }

    /**
     * Order matters. resetBoxes reads the old flags to decide what to cancel, so the flags are
     * cleared only after it runs; results are then reset before any new fetch can report.
     */
    public void refresh(RefreshMode refreshType) {
        resetBoxes();
        synchronized (boxLock) {
            refreshFlags.clear();
        }
        this.refreshMode = refreshType;
        synchronized (refreshResultLock) {
            if(refreshResult==null) {
                refreshResult = new RefreshResult();
            } else {
                refreshResult.clearForNext();
            }
        }
        if(refreshType.equal(RefreshMode.TOP)) {
            // start top tasks
            addBox("movieongoing", fetchMovieOngoing());
            addBox("moviedown", fetchMovieDown());
            addBox("tv", fetchTv());
            addBox("operationres", fetchOperationRes(RefreshMode.TOP));
        } else {
            // 1,start bottom task
            // 2,backup last bottom time
            synchronized (bottomPlugins) {
                // When no bottom items are held yet, the first page starts from the first-bottom
                // time saved by a top refresh.
                if(bottomPlugins.size()<=0) {
                    lastBottomTime = getLastTime(KEY_RECOMTIME_B_FIRST);
                }
            }
            addBox("operationres", fetchOperationRes(RefreshMode.BOTTOM));
        }
        // Any pending message 942901 is removed first, so only one is queued, 15 s after the
        // latest refresh.
        workHandler.removeMessages(942901);
        workHandler.sendEmptyMessageDelayed(942901, 15*1000);
        StatReporter.reportHomeRefresh(refreshType);
    }

    public void removeOnchangeLis() {
        this.onChangeHandler = null;
    }

    public void removeTaskLis() {
        DownloadService service = DownloadService.getInstance();
        if(service != null) {
            service.removeTaskStateChangedListener(this.workHandler);
        }
    }

    /**
     * Compares only the day of month of now and the last report time. It reports the number of
     * type-5 (common) and type-4 (relative) top plugins when those days differ, then saves now
     * through setLastTime, which also updates lastReportTime.
     */
    public void reportChNum() {
        long now = System.currentTimeMillis();
        Date nowDate = new Date(now);
        Date timed = new Date(this.lastReportTime);
        if (nowDate.getDate() != timed.getDate()) {
            int commonNum = 0;
            int relativeNum = 0;
            synchronized (topPlugins) {
                for (PluginData it : topPlugins) {
                    if (it.mPlgType == 5) {
                        commonNum += 1;
                    } else if (it.mPlgType == 4) {
                        relativeNum += 1;
                    }
                }
            }
            StatReporter.reportPlgNum(commonNum, relativeNum);
            setLastTime("ch_lastreport", now);
        }
    }

    /**
     * Types 1, 6, 7 and 8 report isFromMovie 0; every other type reports 1. cid is the DataCommon
     * id for types 4 and 5 and "0" otherwise. Types 12 and 14 also report a detail jump from the
     * home tab.
     */
    public void reportPlgClick(PluginData p) {
        int isFromMovie = 1;
        switch (p.mPlgType) {
        case 1:
        case 6:
        case 7:
        case 8:
            isFromMovie = 0;
            break;
        default:
            break;
        }

        String cid = "0";
        if ((p.mPlgType == 5
                || p.mPlgType == 4) &&
                p.mData instanceof DataCommon) {
            DataCommon data = (DataCommon) p.mData;
            cid = data.mId;
        }

        StatReporter.reportPlgClick(p, cid, isFromMovie);

        if (p.mPlgType == 12) {
            StatReporter.reportMovieJumpDetail(((DataMovieDown)p.mData).mId, "home");
        } else if (p.mPlgType == 14) {
            StatReporter.reportTvJumpDetail(((DataOperationRes)p.mData).mIdStr, "home");
        }
    }

    public void reportTaskClick() {
        StatReporter.reportTaskClick();
    }

    /**
     * Cleared in onBoxFinished once a top refresh has completed.
     */
    private boolean autoRefresh = false;
    public void setAutoRefresh(boolean auto) {
        this.autoRefresh = auto;
    }

    /**
     * commit() writes synchronously, so the value is stored when the call returns.
     */
    public void setFirstBoot(boolean b) {
        SharedPreferences.Editor editor = BrothersApplication.getInstance().getSharedPreferences("thunder_tab_pre", Context.MODE_PRIVATE).edit();
        editor.putBoolean(versionedKey(KEY_FIRST_BOOT), b);
        editor.commit();
    }

    public void setLastTime(String key, long val) {
        // Only the channel-count report key also updates lastReportTime in memory.
        if ("ch_lastreport".equals(key)) {
            this.lastReportTime = val;
        }
        // Written synchronously with commit, under the version-suffixed key that getLastTime
        // reads.
        SharedPreferences.Editor editor = BrothersApplication.getInstance().getSharedPreferences("thunder_tab_pre", Context.MODE_PRIVATE).edit();
        editor.putLong(versionedKey(key), val);
        editor.commit();
    }

    public void setOnchangeLis(Handler onchangeHandler) {
        this.onChangeHandler = onchangeHandler;
    }

    public void setRefurl(String ref) {
        this.refUrl = ref;
    }

    /**
     * Registers workHandler for download task state changes; nothing happens when the service does
     * not exist yet.
     */
    public void setTaskLis() {
        DownloadService service = DownloadService.getInstance();
        if(service != null) {
            service.addTaskStateChangedListener(this.workHandler);
        }
    }
}

/*
 * Lets the user pick an app for the file at path by combining the installed apps that handle it
 * with server-recommended apps looked up by the file's extension. start hands the installed list
 * over through the static pendingApps. onCreate then reports each installed app, trims the
 * recommendations to at most two and builds adapterItems before binding the list. An installed app
 * matches a recommendation when its trimmed label equals the trimmed recommendation name. Picking
 * a recommendation with a download URL creates a download task, and saveDefaultApp keeps one
 * chosen app per path in private preferences.
 */
package com.cyvolio.downloadprovider.app;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.model.ShareParams;
import com.cyvolio.downloadprovider.model.protocol.report.OpenWithReporter;
import com.cyvolio.downloadprovider.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class LocalAppActivity extends BaseActivity
{
    /**
     * Display order: uninstalled recommendations first, then installed recommended apps, then
     * other installed apps; buildAppItems fills it before initViews binds the adapter.
     */
    List adapterItems = new ArrayList();
    /**
     * State of the default-app toggle; toggleChecked flips it and swaps the matching check icon on
     * defaultSettingView.
     */
    boolean checked = false;
    AppListAdapter adapter = new AppListAdapter(this, this);
    AppClickListener clickListener = new AppClickListener(this);
    private ListView listView;
    private ViewGroup rootView;
    private TextView defaultSettingView;

    private List installedResolves;
    public List recommendApps;//推荐APP
    String path;

    /**
     * Static handoff that start sets and onCreate reads and then clears, so the list isn't held
     * after the activity has taken it.
     */
    public static List pendingApps = null;

    final void toggleChecked()
    {
        if (checked)
        {
            checked = false;
            Drawable leftDrawable = getResources().getDrawable(R.drawable.local_app_nonchoosed);
            defaultSettingView.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, null, null);
        } else
        {
            checked = true;
            Drawable leftDrawable = getResources().getDrawable(R.drawable.local_app_choosed);
            defaultSettingView.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, null, null);
        }
    }

    public static void start(Context ctx, List installedResolve, String path)
    {
        Intent i = new Intent();
        i.setClass(ctx, LocalAppActivity.class);
        i.putExtra("path", path);
        // Needed because ctx may not be an Activity, and starting an activity from another context
        // requires a new task.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        pendingApps = installedResolve;
        // A copy also travels in the intent, so onCreate can still recover the list when
        // pendingApps is already null.
        if (installedResolve != null)
            i.putParcelableArrayListExtra("installed", new ArrayList(installedResolve));
        ctx.startActivity(i);
    }

    /**
     * These static helpers give other classes in this package access to the private chooseApp and
     * saveDefaultApp.
     */
    static void chooseRecommendedApp(LocalAppActivity activity, RecommendApp item)
    {
        activity.chooseApp(item);
    }

    static void saveDefaultAppOf(LocalAppActivity activity, String path, String app)
    {
        activity.saveDefaultApp(path, app);
    }

    private void chooseApp(RecommendApp item)
    {
        // Only a non-empty download URL creates a task and a report; the activity finishes either
        // way.
        if (item.downloadUrl != null && item.downloadUrl.length() > 0)
        {
            ShareParams shareParams = new ShareParams(3, item.downloadUrl, null);
            createTask(item.downloadUrl, item.name, 0, null, shareParams, BrothersApplication.instance.getIntentCaller());
            // 统计
            new OpenWithReporter().reportAppChosen(item.name, null);
        }
        finish();
    }

    private void saveDefaultApp(String path, String app)
    {
        SharedPreferences preferences = getSharedPreferences("default_app_setting", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // The file path itself is the key, so each path keeps one default app; commit writes
        // synchronously.
        editor.putString(path, app);
        editor.commit();
    }

    private void initViews()
    {
        rootView = (ViewGroup) findViewById(R.id.local_app_acitivity);
        listView = (ListView) findViewById(R.id.listview);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AppItemClickListener(
                LocalAppActivity.this));

        defaultSettingView = (TextView) findViewById(R.id.default_app_setting);
        defaultSettingView.setOnClickListener(new DefaultSettingClickListener(this));

    }

    //取已经安装的、服务器指定推荐的应用
    private List getMatchedApps()
    {
        // For each installed app in turn, adds the first recommendation whose name matches its
        // label. The result therefore follows installed order and can hold the same recommendation
        // twice when two installed apps share a label.
        List matchedApps = new ArrayList();
        for (int i = 0; installedResolves != null && i < installedResolves.size(); i++)
        {
            ResolveInfo resolveInfo = (ResolveInfo) installedResolves.get(i);
            String name1 = resolveInfo.loadLabel(getPackageManager()).toString();
            name1 = name1.trim();
            for (int j = 0; j < recommendApps.size(); j++)
            {
                RecommendApp appItem = (RecommendApp) recommendApps.get(j); 

                // String concatenation turns a null name into the text null instead of throwing.
                String name2 = "" + appItem.name;
                name2 = name2.trim();

                LogUtil.log("sortAppList","install:" + resolveInfo.loadLabel(getPackageManager())
                        + " recommand:" + appItem.name);
                if (name2.equals(name1))
                {
                    matchedApps.add(appItem);
                    break;
                }
            }
        }
        return matchedApps;
    }

    private RecommendApp findUnmatchedRecommend(List matchedApps)
    {
        // Returns the first recommendation, in list order, whose name appears nowhere in
        // matchedApps, or null when every one appears.
        for (int k = 0; k < recommendApps.size(); k++)
        {
            RecommendApp appItem = (RecommendApp) recommendApps.get(k);
            boolean matched = false;
            String name = "" + appItem.name;
            name = name.trim();

            for (int s = 0; s < matchedApps.size(); s++)
            {
                RecommendApp matchedItem = (RecommendApp) matchedApps.get(s);
                String name2 = "" + matchedItem.name;
                name2 = name2.trim();

                if (name.equals(name2))
                {
                    matched = true;
                }
            }

            if (!matched)
            {
                return appItem;
            }
        }
        return null;
    }
    
    //生成已经安装的应用列表， 包含指定推荐应用
    private void buildAppItems()
    {
        boolean suitavle = false;
        // First pass: each recommendation without an installed app of the same label is inserted
        // at index 0, which reverses their order; recommendations [C, D] that are both uninstalled
        // end up as [D, C].
        for (int p = 0; p < recommendApps.size(); p++)
        {
            RecommendApp appItem = (RecommendApp) recommendApps.get(p);
            String name = "" + appItem.name;
            name = name.trim();

            suitavle = false;
            for (int i = 0; installedResolves != null && i < installedResolves.size(); i++)
            {
                ResolveInfo resolveInfo = (ResolveInfo) installedResolves.get(i);

                String name1 = resolveInfo.loadLabel(getPackageManager()).toString();
                name1 = name1.trim();
                LogUtil.log("sortAppList","install:" + resolveInfo.loadLabel(getPackageManager())
                        + " recommand:" + appItem.name);

                if (name.equals(name1))
                {
                    suitavle = true;
                    break;
                }
            }
            AppItem item2 = new AppItem(this);
            if (!suitavle)
            {
                item2.recommendApp = appItem;
                adapterItems.add(0, item2);
            }
        }

        LogUtil.log("sortAppList","----------------------------");
        // Boundary after the uninstalled recommendations. Installed recommended apps are inserted
        // here, so they also end up in reverse installed order, while other installed apps are
        // appended at the end.
        int reloadIndex = adapterItems.size();
        for (int i = 0; installedResolves != null && i < installedResolves.size(); i++)
        {
            suitavle = false;
            RecommendApp thisAppItem = null;

            ResolveInfo resolveInfo = (ResolveInfo) installedResolves.get(i);
            String name1 = resolveInfo.loadLabel(getPackageManager()).toString();
            name1 = name1.trim();

            for (int j = 0; j < recommendApps.size(); j++)
            {
                RecommendApp appItem = (RecommendApp) recommendApps.get(j); 
                String name2 = "" + appItem.name;
                name2 = name2.trim();
                LogUtil.log("sortAppList","install:" + resolveInfo.loadLabel(getPackageManager())
                        + " recommand:" + appItem.name);
                if (name2.equals(name1))
                {
                    suitavle = true;
                    thisAppItem = appItem;
                    break;
                }
            }
            if (suitavle)
            {
                //这个应用安装了,且在推荐应用指定范围中
                AppItem item = new AppItem(this);
                item.resolveInfo = resolveInfo;
                item.recommendApp = thisAppItem;
                // Example: recommendations [A, B] and installed [X, A]; the first pass gives [B],
                // appending X gives [B, X], and A is inserted at index 1, giving [B, A, X].
                adapterItems.add(reloadIndex, item);
            } else
            {
                //这个应用安装了，但不在推荐应用指定范围中
                AppItem item = new AppItem(this);
                item.resolveInfo = resolveInfo;
                adapterItems.add(item);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.local_app_activity);

        // getExtras is null when the intent carries no extras, so a launch through start, which
        // always sets path, is expected.
        path = getIntent().getExtras().getString("path");
        installedResolves = pendingApps;
        // Cleared at once so that only this launch uses the static list.
        pendingApps = null;
        // Falls back to the parcelable copy when the static handoff was empty.
        if (installedResolves == null)
            installedResolves = getIntent().getParcelableArrayListExtra("installed");
        for (int i = 0; installedResolves != null && i < installedResolves.size(); i++)
        {
            ResolveInfo resolveInfo = (ResolveInfo) installedResolves.get(i);
            String appName = resolveInfo.loadLabel(getPackageManager()).toString();
            new OpenWithReporter().reportInstalledApp(LogUtil.getFileExtension(path, path), appName);
        }

        // 推荐应用
        recommendApps = DefaultAppManager.getInstance(LocalAppActivity.this).getRecommendApps(LogUtil.getFileExtension(path, ""));
        // An empty list keeps the matching code below from hitting null.
        if (recommendApps == null)
        {
            recommendApps = new ArrayList();
        }
        // 取已安装应用 和 服务器推荐的交集 
        List matchedApps = getMatchedApps();
        // Examples: three matches keep the first two; one match is topped up with the first
        // unmatched recommendation; no matches with three recommendations keep the first two; no
        // matches with one or zero recommendations leave the list unchanged.
        if (matchedApps.size() >= 2)
        {
            // subList returns a view backed by matchedApps, not a copy.
            recommendApps = matchedApps.subList(0, 2);
        } else if (matchedApps.size() == 1) 
        {
            //已安装应用符合指定推荐应用的推荐范围中，只有1个。不够再从推荐应用取1个
            RecommendApp thisItemApp = findUnmatchedRecommend(matchedApps);
            if (thisItemApp != null) 
                matchedApps.add( thisItemApp);
            recommendApps = matchedApps;
        } else if (recommendApps.size() >= 2)
        {
            //都未安装
            recommendApps = recommendApps.subList(0, 2);
        } 
 
        // Must follow the trimming above, because buildAppItems walks the final recommendApps.
        buildAppItems();

        initViews();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        boolean ret = true;
        switch (ev.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                LogUtil.log("onTouchEvent","ACTION_UP");
                // A release outside the content area closes the activity and consumes the event;
                // down, move and releases inside the content go to the default handling.
                if (!isTouchInContent(ev))
                {
                    LocalAppActivity.this.finish();
                    return true;
                }
                break;
        }
        ret = super.onTouchEvent(ev);
        return ret;
    }
}

/*
 * Lists candidate sites and lets the user add them to, or remove them from, the local
 * SiteDatabase. The intent's type picks the source: type 0 and above loads a category list through
 * SiteListRequest, ten items per page, while type -1 asks ProtocolClient for a PC peer's sites.
 * Both hand their results to AddPageHandler. The adapter, the listeners, the handler and the
 * worker runnable all get this activity and share its lists. checkedStates runs parallel to
 * itemList, and selectedSites gathers pending picks until saveSelectedSites applies them to the
 * database and toggleSelection clears them.
 */
package com.cyvolio.downloadprovider.app;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.model.SiteDatabase;
import com.cyvolio.downloadprovider.model.SiteEntry;
import com.cyvolio.downloadprovider.model.protocol.ProtocolClient;
import com.cyvolio.downloadprovider.model.protocol.report.OpenWithReporter;
import com.cyvolio.downloadprovider.model.protocol.website.ResourceInfo;
import com.cyvolio.downloadprovider.util.BitmapLoader;
import com.cyvolio.downloadprovider.commonview.dialog.LoadingDialog;
import com.cyvolio.downloadprovider.util.LogUtil;
import com.cyvolio.downloadprovider.util.ToastType;
import com.cyvolio.downloadprovider.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class AddWebSiteAddPageActivity extends BaseActivity {
    
    ImageView flushIcon;
    
    private TextView titleLeftView;
    
    private TextView titleTitleView;
    
    private TextView titleRightView;
    
    private ListView homepageListView;
    
    private String pcPeerId;
    
    private String phonePeerId;
    
    /**
     * -99 until readIntentData runs. After that, -1 means a PC peer, 0 and above means a category
     * index, and anything else is logged as bad input.
     */
    int type = -99;
    
    AddPageHandler handler = new AddPageHandler(this);
    
    List checkedStates = new ArrayList();
    
    List selectedSites = new ArrayList();
    
    List siteList;
    
    boolean isFirstLoad = true;
    
    int pageIndex = 1;
    
    private View errorView;
    
    com.cyvolio.downloadprovider.model.protocol.website.SiteDataSource dataSource;
    
    boolean toastShown = false;
    
    boolean loadingVisible = true;
    
    boolean isLoading;
    
    private String pageTitle;
    
    private int timeFilter;
    
    AddPageListAdapter listAdapter;
    
    BitmapLoader shareManager;
    
    private int itemCount;
    
    List itemList = new ArrayList();
    
    LoadingDialog loadingDialog;
    
    /**
     * Clears the reference even when the dialog was not showing, so each later call finds null and
     * does nothing.
     */
    final void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }
    
    /**
     * Expects non-null extras, because bundle is dereferenced directly. A missing type reads as
     * -999, which falls into the logging branch and leaves every other field unset.
     */
    private void readIntentData(Bundle bundle) {
        this.type = bundle.getInt("type", -999);
        if (this.type >= 0) {
            this.itemCount = bundle.getInt("count");
            this.pageTitle = bundle.getString("title");
            this.timeFilter = bundle.getInt("time");
        } 
        else if (this.type == -1) {
            this.pcPeerId = bundle.getString("peerid");
            this.phonePeerId = bundle.getString("phonePeerId");
        } 
        else {
            LogUtil.log("AddWebSiteAddPageActivity", "Get wrong data from init intent");
        }
        
        LogUtil.log("AddWebSiteAddPageActivity", " pcPeerId=" + this.pcPeerId + " phonePeerId=" + this.phonePeerId);
        this.shareManager = BitmapLoader.getInstance();
    }
    
    /**
     * checkedStates must be index-aligned with itemList. With selectAll, every state becomes true
     * and true is returned. Otherwise each selected site flips the state of the first matching
     * item, and the return value is that item's state before the flip for the last site matched,
     * or false if none matched. For example, one pick that was checked flips to false and returns
     * true. selectedSites is emptied in both cases.
     */
    private boolean toggleSelection(boolean selectAll) {
        int index = 0;
        Boolean selected = Boolean.valueOf(false);
        if (!selectAll) {
            int siteIndex = 0;
            while (siteIndex < this.selectedSites.size()) {
                ResourceInfo site = (ResourceInfo)this.selectedSites.get(siteIndex);
                if (this.itemList != null) {
                    int itemIndex;
                    for (itemIndex = 0; itemIndex < this.itemList.size(); ++itemIndex) {
                        if (((ResourceInfo)this.itemList.get(itemIndex)).isSameSite(site)) {
                            selected = ((Boolean)this.checkedStates.get(itemIndex));
                            this.checkedStates.set(itemIndex, Boolean.valueOf(!selected.booleanValue()));
                            break;
                        }
                    }
                }
                
                ++siteIndex;
            }
        } 
        else {
            selected = Boolean.valueOf(true);
            int size = this.checkedStates.size();
            while (index < size) {
                this.checkedStates.set(index, Boolean.valueOf(true));
                ++index;
            }
        }
        this.listAdapter.notifyDataSetChanged();
        this.updateRightButton();
        this.selectedSites.clear();
        return selected.booleanValue();
    }
    
    final void returnToMain() {
        MainActivity.backToMain(this);
    }
    
    private void initViews() {
        this.titleLeftView = ((TextView)this.findViewById(R.id.titlebar_left));
        this.titleLeftView.setOnClickListener(new AddPageBackClickListener(this));
        this.titleRightView = ((TextView)this.findViewById(R.id.titlebar_right));
        this.titleRightView.setVisibility(View.INVISIBLE);
        this.titleRightView.setOnClickListener(new AddPageConfirmClickListener(this));
        this.titleTitleView = ((TextView)this.findViewById(R.id.titlebar_title));
        // Without an explicit title: a negative type gives the PC resources title, types 0 to 6
        // index the category names, and 7 and above give the title 其他. The 站点 suffix is then added
        // unless already present, so type 2 is shown as 游戏资源站点.
        if (this.pageTitle == null || this.pageTitle.equals("")) {
            String[] titles = new String[]{"影视资源", "安卓应用", "游戏资源", "电子书资源", "音乐资源", "图片资源", "热门推荐"};
            if (this.type < 0) {
                this.pageTitle = "添加电脑资源";
            } 
            else if (this.type < titles.length) {
                this.pageTitle = titles[this.type];
            } 
            else {
                this.pageTitle = "其他";
            }
        }
        
        if (!this.pageTitle.endsWith("站点")) {
            this.titleTitleView.setText(String.valueOf(this.pageTitle) + "站点");
        }
        else {
            this.titleTitleView.setText(this.pageTitle);
        }
        
        this.homepageListView = ((ListView)this.findViewById(R.id.addwebsite_homepage_listview));
        this.listAdapter = new AddPageListAdapter(this, this, this.handler);
        this.homepageListView.setAdapter(this.listAdapter);
        this.homepageListView.setOnItemClickListener(new AddPageItemClickListener(this));
        this.flushIcon = ((ImageView)this.findViewById(R.id.website_firstin_flush_icon));
        // The right button starts invisible, and here it is enabled only while itemList has
        // entries.
        this.updateRightButton();
    }
    
    final void showErrorView() {
        this.errorView = findViewById(R.id.browser_web_errorView);
        this.errorView.setVisibility(View.VISIBLE);
        ((Button)this.findViewById(R.id.browser_error_refresh_btn)).setOnClickListener(new AddPageRefreshClickListener(this));
    }
    
    /**
     * loadingVisible lets the first back press hide the loading view instead of leaving the page.
     */
    final void showLoading() {
        this.loadingVisible = true;
        handler.sendEmptyMessageDelayed(205, 100);
        findViewById(R.id.website_firstin_loading).setVisibility(View.VISIBLE);
    }
    
    final void hideErrorView() {
        this.errorView = findViewById(R.id.browser_web_errorView);
        this.errorView.setVisibility(View.GONE);
    }
    
    final void loadData() {
        if(this.type == -1) {
            ProtocolClient.getInstance().requestPcSites(this.pcPeerId, this.phonePeerId, this.handler, null);
            return;
        }
        
        // Categories request page pageIndex of 10 items only while pageIndex does not exceed
        // itemCount. With itemCount 3, pageIndex 4 only logs.
        if(this.pageIndex <= this.itemCount) {
            com.cyvolio.downloadprovider.model.SiteListRequest.create(this, this.type, this.timeFilter, this.handler, this.itemCount).load(this.pageIndex, 10);
            return;
        }
        
        LogUtil.log("AddWebSiteAddPageActivity", "getDataFromWeb wrong");
    }
    
    /**
     * Posts message 200 to the handler, then runs AddPageLoadRunnable with this activity.
     */
    private void loadSitesInBackground() {
        handler.sendEmptyMessage(200);
        new Thread(new AddPageLoadRunnable(this)).run();
    }
    
    final void loadLocalSites() {
        this.siteList = SiteDatabase.getInstance(this).getAllSites();
    }
    
    /**
     * siteList must already be loaded, through loadLocalSites. urlList mirrors siteList by index,
     * which is why a removal deletes the same index from both.
     */
    final void saveSelectedSites() {
        List urlList = new ArrayList();

        for (int index = 0; index < this.siteList.size(); index++) {
            SiteEntry enrty = (SiteEntry) this.siteList.get(index);
            urlList.add(enrty.getUrl());
        }
        
        for (ResourceInfo resource : (List<ResourceInfo>) this.selectedSites) {
            // A pick whose URL is already stored is deleted, so selecting a stored site again
            // works as a toggle.
            if(urlList.contains(resource.url)) {
                int index = urlList.indexOf(resource.url);
                SiteDatabase.getInstance(this).deleteSite(((SiteEntry)this.siteList.get(index)).getId());
                this.siteList.remove(index);
                urlList.remove(index);
            } 
            else {
                SiteEntry enrty = new SiteEntry(resource.name, resource.iconUrl, resource.url, resource.description, 1, resource.recommended ? 1 : 0);
                SiteDatabase.getInstance(this).addSite(enrty.toRecord());
                // After an add, both lists are rebuilt from the database to pick up the new row,
                // which keeps the indices aligned.
                this.siteList = SiteDatabase.getInstance(this).getAllSites();
                urlList.clear();
                for (Object stored : this.siteList) {
                    urlList.add(((SiteEntry) stored).getUrl());
                }
            }
        }
        
        String toastText;
        // A true result means the last flipped item was checked before, so the cancel message is
        // used. Otherwise a report path is sent, chosen by PC or category mode, and the success
        // message is shown.
        if (this.toggleSelection(false)) {
            toastText = new String("已取消添加");
        } else {
            if (type == -1) {
                new OpenWithReporter().report("FL/PC/TJZD");
            } else {
                new OpenWithReporter().report("FL/TJZD");
            }
            toastText = "站点添加成功";
        }

        // While toastShown is true, further toasts are suppressed. Message 255 is posted 2000 ms
        // after a toast is shown.
        if (!toastShown) {
            toastShown = true;
            handler.sendEmptyMessageDelayed(255, 2000);
            ToastUtil.show(getApplicationContext(), ToastType.XLTOAST_TYPE_SUC, toastText);
        }
        
        this.handler.obtainMessage(100).sendToTarget();
    }
    
    final void refreshSiteList() {
        handler.sendEmptyMessage(206);
        new AddPageRefreshThread(this).start();
    }
    
    final void updateRightButton() {
        if(this.itemList == null || this.itemList.size() <= 0) {
            this.titleRightView.setEnabled(false);
        } 
        else {
            this.titleRightView.setEnabled(true);
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.add_website_homepage);
        this.readIntentData(this.getIntent().getExtras());
        initViews();
        // A category that reports zero items shows the empty view and never starts loading.
        if (this.type >= 0 && this.itemCount == 0) {
            this.findViewById(R.id.emptyView).setVisibility(View.VISIBLE);
            this.findViewById(R.id.website_firstin_loading).setVisibility(View.GONE);
            return;
        }

        this.loadSitesInBackground();
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LogUtil.log("KeyDown", "AddWebSiteAddPageActivity");
        boolean handled = true;
        switch (keyCode) {
            // Keycodes 24 and 25 are the volume up and down keys, which get default handling.
            case 24:
            case 25: {
                return super.onKeyDown(keyCode, event);
            }
            case KeyEvent.KEYCODE_BACK: {
                if (this.loadingVisible) {
                    this.loadingVisible = false;
                    this.findViewById(R.id.website_firstin_loading).setVisibility(View.GONE);
                    return handled;
                }
                
                this.returnToMain();
                return handled;
            }
            default: {
                return super.onKeyDown(keyCode, event);
            }
        }
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // The adapter is refreshed because states and the stored sites may have changed while the
        // page was away.
        this.listAdapter.notifyDataSetChanged();
    }
}

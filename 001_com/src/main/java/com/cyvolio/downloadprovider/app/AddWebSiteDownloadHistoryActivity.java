/*
 * Shows the download history in a list on the same layout as the add-site page. onCreate posts
 * message 300 to HistoryHandler and starts HistoryLoadThread with this activity, which fills the
 * shared historyList and page state that the adapter reads. Back, by key or title view, goes to
 * MainActivity. An intent with start_a_new_activity set clears the list and loads it again.
 */
package com.cyvolio.downloadprovider.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.util.LogUtil;

import java.util.List;

public class AddWebSiteDownloadHistoryActivity extends BaseActivity {
    
    private TextView titleLeftView;
    
    private TextView titleTitleView;
    
    private ListView homepageListView;
    
    List historyList;
    
    /**
     * pageIndex starts at 1, and hasMore is read and written through the activity reference the
     * handler and thread receive.
     */
    boolean hasMore;
    
    int pageIndex = 1;
    
    HistoryHandler handler = new HistoryHandler(this);
    
    ImageView flushIcon;
    
    HistoryListAdapter listAdapter;
    
    final void returnToMain() {
        MainActivity.backToMain(this);
    }
    
    private void initViews() {
        this.titleLeftView = ((TextView)this.findViewById(R.id.titlebar_left));
        this.titleLeftView.setOnClickListener(new HistoryBackClickListener(this));
        this.titleTitleView = ((TextView)this.findViewById(R.id.titlebar_title));
        this.titleTitleView.setText("下载历史页面");
        this.homepageListView = ((ListView)this.findViewById(R.id.addwebsite_homepage_listview));
        this.listAdapter = new HistoryListAdapter(this);
        this.homepageListView.setAdapter(this.listAdapter);
        this.homepageListView.setOnItemClickListener(new HistoryItemClickListener(this));
        this.flushIcon = (ImageView) this.findViewById(R.id.website_firstin_flush_icon);
    }
    
    private void loadHistory() {
        this.handler.sendEmptyMessage(300);
        new HistoryLoadThread(this).start();
    }

    @Override
    public void onBackPressed() {
        LogUtil.log("AddWebSiteDownloadHistoryActivity", "AddWebSiteDownloadHistoryActivitybackPressed");
        this.returnToMain();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.add_website_homepage);
        this.initViews();
        this.loadHistory();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and returns to the main screen. Every other key returns false without
        // reaching super.
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.returnToMain();
            handled = true;
        }
        
        return handled;
    }
    
    @Override
    public void onNewIntent(Intent intent) {
        // Without the start_a_new_activity flag the current list is kept. With it, the list is
        // emptied and the adapter refreshed before the new load starts.
        if (intent.getBooleanExtra("start_a_new_activity", false)) {
            this.historyList.clear();
            this.listAdapter.notifyDataSetChanged();
            this.loadHistory();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        this.listAdapter.notifyDataSetChanged();
    }
}

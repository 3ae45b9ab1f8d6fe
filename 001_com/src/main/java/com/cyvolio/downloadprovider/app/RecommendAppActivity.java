/*
 * Lists recommended apps for the file format passed in the file_format extra. onCreate fetches two
 * lists from RecommendAppManager, replaces a null result with an empty list, binds the adapter and
 * refreshes it. An item from either list is downloaded through startDownload with ShareParams type
 * 3 and reported through OpenWithReporter. An ACTION_UP outside the window finishes the activity.
 */
package com.cyvolio.downloadprovider.app;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.ListView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.model.ShareParams;
import com.cyvolio.downloadprovider.model.protocol.report.OpenWithReporter;
import com.cyvolio.downloadprovider.util.LogUtil;

import java.util.ArrayList;

public class RecommendAppActivity extends BaseActivity {
    public static String TAG = "RecommendAppActivity";
    public static String EXTRA_FORMAT = "file_format";
    public static String LIST_FILE_NAME = "recommend_app_list.xml";
    
    private RecommendAppAdapter adapter = new RecommendAppAdapter(this, this);
    private ListView listView;
    
    ArrayList firstList;
    ArrayList secondList;
    
    private String format;
    
    private void downloadFirstItem(int position){
        String title = ((AppInfo)firstList.get(position)).title;
        String url = ((AppInfo)firstList.get(position)).url;
        startDownload(url, title, 0L, url, new ShareParams(3, url, null), null);
        new OpenWithReporter().reportDownload(title, null);
    }

    /**
     * Package-level entry that lets listener classes reach the private downloadFirstItem.
     */
    static void startFirstItemDownload(RecommendAppActivity activity, int position) {
        activity.downloadFirstItem(position);
    }

    RecommendAppItemListener itemListener = new RecommendAppItemListener(this);

    private void initViews(){
        listView = (ListView)findViewById(R.id.listview);
        listView.setAdapter(adapter);
        findViewById(R.id.frame).setOnClickListener(new RecommendAppFrameListener(this));
    }

    final void downloadItem(int position) {
        // The list position becomes a secondList index by subtracting one, so position 1 downloads
        // secondList.get(0).
        position--;
        String title = ((AppInfo)secondList.get(position)).title;
        String url = ((AppInfo)secondList.get(position)).url;
        startDownload(url, title, 0L, url, new ShareParams(3, url, null), null);
        new OpenWithReporter().reportDownload(title, null);
    }

    private void refreshList(){
        adapter.notifyDataSetChanged();
    }
    
    final void closeActivity() {
        finish();
    }

    public void refresh() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        closeActivity();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, which Android otherwise rejects.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.recommend_app_activity);
        
        Bundle bundle = this.getIntent().getExtras();
        // The launching intent must carry extras; format can still be null when file_format is
        // absent.
        format = bundle.getString(EXTRA_FORMAT);
        
        firstList = RecommendAppManager.getInstance(this).getRecommendList(format);
        if(firstList == null)
            firstList = new ArrayList();
        secondList = RecommendAppManager.getInstance(this).getMoreList(format);
        if(secondList == null)
            secondList = new ArrayList();
        initViews();
        refreshList();
    }
    
    @Override
    public void onResume(){
        super.onResume();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP){
            LogUtil.log("onTouchEvent", "ACTION_UP");
            if(!isTouchInside(event)){
                finish();
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}

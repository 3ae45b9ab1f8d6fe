/*
 * Hosts a ResourceBoxMySitesView under a title bar titled 站点浏览 and forwards pause, resume, stop
 * and destroy to it. The back key first lets the sites view step back. When it cannot, the
 * activity switches to MetroHomeActivity with switch_and_killSelf set. While MainActivity is not
 * running, every key is consumed.
 */
package com.cyvolio.downloadprovider.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;

public class ResourceBoxMySiteViewActivity extends BaseActivity {
    private FrameLayout contentLayout;
    TextView backButton;
    Button clearAllButton;
    ResourceBoxMySitesView sitesView;

    private void initViews() {
        setContentView(R.layout.resourcebox_mysiteview_activity);
        contentLayout = (FrameLayout) findViewById(R.id.resourcebox_mysiteview_activity_content_layout);
        backButton = (TextView) findViewById(R.id.titlebar_left);
        TextView titleText = (TextView) findViewById(R.id.titlebar_title);
        titleText.setText("站点浏览");
        backButton.setOnClickListener(new ResourceBoxBackClickListener(this));
        clearAllButton = (Button) findViewById(R.id.titlebar_clear_all_history);
        clearAllButton.setOnClickListener(new ResourceBoxClearAllClickListener(this));
        
        addSitesView();
    }

    final void clearHistory() {
        sitesView.goBack();
    }

    private void addSitesView() {
        // The null check keeps a single sites view in the layout; onCreate creates it, so the
        // lifecycle methods use it without checks.
        if (sitesView == null) {
            sitesView = new ResourceBoxMySitesView(this);
            sitesView.setListener(new ResourceBoxSitesListener(this));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            sitesView.setLayoutParams(layoutParams);
            contentLayout.addView(sitesView);
        }
    }
    
    final void backToHome() {
        Intent i = new Intent();
        i.putExtra("switch_and_killSelf", true);
        MainActivity.switchToActivity(this, MetroHomeActivity.class, i);
    }
    
    @Override
    protected void onNetworkChanged(boolean isMobileNetwork, int previousNetworkType) {}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sitesView.onDestroy();
        sitesView = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When MainActivity is not running, every key, including back, returns true and nothing
        // else happens.
        if(MainActivity.isRunning()){
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if(sitesView.goBack())
                    return true;
                backToHome();
                return true;
            } 
            // Non-back keys return false without reaching the superclass.
            return false;
        }
        
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        sitesView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        sitesView.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        sitesView.onStop();
    }
}

/*
 * Hosts resource market pages in a frame container under a title bar whose back button finishes
 * the activity. onCreate inflates the layout, creates a PageFactory and a PageManager over the
 * container, then selects the home tab. selectTab sends the home index to PageFactory.showHome and
 * every other valid index to PageManager.showPage, and it records the index in currentIndex.
 */
package com.cyvolio.downloadprovider.app;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.util.LogUtil;

public class ResourceMarketActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = ResourceMarketActivity.class.getSimpleName();

    /**
     * 无效的tab标签<br/>
     * 初始化未进入任何界面时的使用
     */
    private static final int INVALID_TAB = -1;

    /**
     * 首页的tab标签
     */
    private static final int TAB_HOME = 0;

    /**
     * Starts at INVALID_TAB, so the first selectTab(TAB_HOME) call is never taken as a repeat.
     */
    int currentIndex = INVALID_TAB;

    FrameLayout contentContainer;

    View titleBackView;

    TextView titleText;

    View refreshView;

    View addView;

    PageFactory pageFactory;

    PageManager pageManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews() {
        setContentView(R.layout.activity_resource_market);
        contentContainer = (FrameLayout) findViewById(R.id.container);

        titleBackView = findViewById(R.id.titlebar_back);
        titleText = (TextView) findViewById(R.id.titlebar_title);
        refreshView = findViewById(R.id.titlebar_refresh);
        addView = findViewById(R.id.titlebar_add);
        refreshView.setOnClickListener(this);
        addView.setOnClickListener(this);
        titleBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        pageFactory = new PageFactory(this);
        pageManager = new PageManager(this, contentContainer);

        selectTab(TAB_HOME);
    }

    private void switchPage(int index) {
        pageManager.showPage(index);
    }

    private void showHomePage() {
        pageFactory.showHome();
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * A repeated index is only logged, and the page is shown again. INVALID_TAB returns before
     * currentIndex changes, so the previous selection stays recorded.
     */
    private void selectTab(int index) {
        if (index == currentIndex) {
            LogUtil.log(TAG, "not need to switch, index = " + index);
        }
        switch (index) {
        case INVALID_TAB:
            LogUtil.log(TAG, "invalid index : " + index);
            return;
        case TAB_HOME:
            showHomePage();
            break;
        default:
            switchPage(index);
            break;
        }
        currentIndex = index;
    }
}

/*
 * Hosts a two-page topic screen made of a ViewPager and a tab strip with two text tabs created in
 * code. The pager's adapter builds a TopicsFragment of type 0 for the first page and type 1 for
 * the second, both with uid -1. onCreate binds the views, wires the back button to finish and sets
 * the adapter. It then attaches a page listener that keeps one tab selected to match the current
 * page. launch starts the screen through an XLIntent and returns without doing anything when the
 * context is null.
 */
package com.cyvolio.downloadprovider.publiser.campaign;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.xllib.android.XLIntent;
import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.xlui.widget.PagerSlidingTabStrip;

public class MoreTopicActivity extends BaseActivity{
    private final String tag = "MoreTopicActivity";
    private ImageView backButton ;
    private TextView titleView ;
    private long uid ;
    private ViewPager viewPager;
    private PagerSlidingTabStrip tabStrip;

    private MoreTopicPagerAdapter adapter ;
    TextView popularTab ;
    TextView myTab ;

    private TextView editMenu;

    /**
     * Reads the signed-in user's id from the LoginHelper singleton when the activity object is
     * constructed, before onCreate runs, so userAccount must already be set at that point.
     */
    public MoreTopicActivity(){
        LoginHelper loginHelper = LoginHelper.getInstance();
        uid = loginHelper.userAccount.getUserId();
    }

    public static void launch(Context context){
        if (context == null){
            return;
        }
        context.startActivity(new XLIntent(context,MoreTopicActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_topic);

        backButton = (ImageView) findViewById(R.id.iv_back);
        titleView = (TextView) findViewById(R.id.tv_title);
        viewPager = (ViewPager) findViewById(R.id.vp_fragment);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tb_fragment);
        editMenu = (TextView) findViewById(R.id.tv_menu_edit);
        // The edit menu in this layout is hidden on this screen.
        editMenu.setVisibility(View.GONE);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleView.setText("话题");

        adapter = new MoreTopicPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);

        viewPager.setCurrentItem(0);

        // The listener reads myTab and popularTab, which are only created further down in
        // onCreate, so it relies on no page change being dispatched before those assignments.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 selects the popular tab; any other page, which with two pages means page
                // 1, selects the my-topics tab.
                if (position == 0){
                    myTab.setSelected(false);
                    popularTab.setSelected(true);
                }else{
                    myTab.setSelected(true);
                    popularTab.setSelected(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        popularTab = new TextView(this);
        popularTab.setText("精选话题");
        popularTab.setGravity(Gravity.CENTER);

        myTab = new TextView(this);
        myTab.setText("我的话题");
        myTab.setGravity(Gravity.CENTER);

        // This starting state matches setCurrentItem(0) above, with the popular tab selected.
        myTab.setSelected(false);
        popularTab.setSelected(true);

        // setTextAppearance(int) exists only from API 23 (M); older versions need the overload
        // that takes a Context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            popularTab.setTextAppearance(R.style.TabTextStyle);
            myTab.setTextAppearance(R.style.TabTextStyle);
        }else{
            popularTab.setTextAppearance(this,R.style.TabTextStyle);
            myTab.setTextAppearance(this,R.style.TabTextStyle);
        }

        myTab.setGravity(Gravity.CENTER);

        // Tabs are added in page order, popular first, so tab index matches adapter position.
        tabStrip.addTab(popularTab);
        tabStrip.addTab(myTab);

        tabStrip.setViewPager(viewPager);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * FragmentPagerAdapter keeps created fragments in the FragmentManager and calls getItem only
     * when a page's fragment does not exist yet; getCount fixes the pager at two pages.
     */
    private final class MoreTopicPagerAdapter extends FragmentPagerAdapter {

        public MoreTopicPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions other than 0 and 1 return null, and getCount keeps the pager from asking
            // for them. The -1 passed here becomes the fragment's "mUid" argument.
            Fragment fragment = null;
            switch (position) {
                case 0:
                    fragment = TopicsFragment.newInstance(0,-1);
                    break;
                case 1:
                    fragment = TopicsFragment.newInstance(1,-1);
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return 2;
        }
    }
}

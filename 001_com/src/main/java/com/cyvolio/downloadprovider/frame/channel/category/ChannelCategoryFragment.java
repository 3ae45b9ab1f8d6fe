/*
 * Builds a channel screen: a horizontal strip of tab views, one per entry of channelTitles, above
 * a ViewPager with one child fragment per entry in the same order, so a tab index is also a page
 * index. Tab clicks, page changes, title-bar buttons and the guide popup are wired to listener
 * objects that receive this fragment. selectTab recolours the tabs, scrolls the strip, derives
 * channelType and records the new position in currentIndex. A full-screen guide popup is built
 * with the view and is shown until one successful showing writes a flag to the "pre_channel"
 * preferences. The view tree is built once and reused on later onCreateView calls.
 */
package com.cyvolio.downloadprovider.frame.channel.category;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.frame.BaseFragment;
import com.cyvolio.downloadprovider.frame.choice.ChoiceFragment;
import com.cyvolio.downloadprovider.frame.entertainment.channel.ChannelPagerAdapter;
import com.cyvolio.downloadprovider.frame.novel.NovelFragment;
import com.cyvolio.downloadprovider.frame.resourcegroup.ui.CommonSearchStyleTitleBar;
import com.cyvolio.downloadprovider.util.DisplayHelper;

import java.util.ArrayList;
import java.util.List;

public class ChannelCategoryFragment extends BaseFragment {
    /**
     * Turns a category code from the arguments into a page index: 1→1, 2→2, 6→3, 7→4, and anything
     * else to 0, including the -1 used when the key is absent.
     */
    private static int mapChannelCode(int code) {
        switch (code) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 6:
                return 3;
            case 7:
                return 4;
            default:
                return 0;
        }
    }

    /**
     * The order here fixes tab order, page order and, through getCategoryType, each tab's
     * category.
     */
    private final int[] channelTitles = new int[]{R.string.channel_category_choice, R.string.channel_category_novel};
    /**
     * Position last passed to selectTab; it is compared with the new position to choose the scroll
     * rule.
     */
    private int currentIndex = 0;
    private List<BaseFragment> fragments = new ArrayList(8);
    private String channelType = "";
    PopupWindow guidePopup = null;
    private LinearLayout tabContainer;
    View.OnClickListener tabClickListener = new TabClickListener(this);
    private View.OnClickListener titleClickListener;
    ViewPager viewPager;
    CommonSearchStyleTitleBar titleBar;
    ViewPager.OnPageChangeListener pageChangeListener = new PageChangeListener(this);

    /**
     * Creates one fragment per title in channelTitles order, so page i matches tab i; category 9
     * gets a ChoiceFragment, and 4 and every other category get a NovelFragment.
     */
    private List<BaseFragment> createFragments() {
        List<BaseFragment> fragmentList = new ArrayList(8);
        for (int i = 0; i < channelTitles.length; i++) {
            BaseFragment fragment;
            switch (getCategoryType(i)) {
                case 4:
                    fragment = new NovelFragment();
                    break;
                case 9:
                    fragment = new ChoiceFragment();
                    break;
                default:
                    fragment = new NovelFragment();
                    break;
            }
            fragmentList.add(fragment);
        }
        return fragmentList;
    }

    /**
     * Closes the guide popup first so it does not stay over the screen while back handling
     * proceeds.
     */
    public boolean onBackPressed() {
        dismissGuide();
        return super.onBackPressed();
    }

    @SuppressLint({"NewApi"})
    final void selectTab(int position) {
        int channelId = 0;
        // Measures the container and pins its width, centred vertically, so child
        // widths read below are current.
        this.tabContainer.measure(this.tabContainer.getMeasuredWidth(), -1);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(this.tabContainer.getMeasuredWidth(), FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        this.tabContainer.setLayoutParams(layoutParams);
        // leftWidth sums the tabs before position and totalWidth sums all tabs; both feed the
        // scroll decision below.
        int totalWidth = 0;
        int leftWidth = 0;
        for (int i = 0; i < this.tabContainer.getChildCount(); i++) {
            ChannelCategoryTabView channelCategoryTabView = (ChannelCategoryTabView) this.tabContainer.getChildAt(i);
            int measuredWidth = channelCategoryTabView.getMeasuredWidth();
            if (i < position) {
                leftWidth += measuredWidth;
            }
            totalWidth += measuredWidth;
            // Only the selected tab gets the highlight colour and its underline, and every other
            // tab is reset, which clears a previously selected one.
            if (position != i) {
                channelCategoryTabView.setTitleColor(getResources().getColor(R.color.channel_category_title_color));
                channelCategoryTabView.setLineVisible(false);
            } else {
                channelCategoryTabView.setTitleColor(getResources().getColor(R.color.channel_category_title_choose_color));
                channelCategoryTabView.setLineVisible(true);
            }
        }
        int selectedWidth = this.tabContainer.getChildAt(position).getMeasuredWidth();
        // Width of the tab before the selected one, taken as 0 for the first and for the last tab.
        int previousWidth = position <= 0 ? 0 : position == this.tabContainer.getChildCount() - 1 ? 0 : this.tabContainer.getChildAt(position - 1).getMeasuredWidth();
        int screenWidth = DisplayHelper.getScreenWidth();
        // Scroll the tab strip so that the selected tab ends up centred on screen
        int scrollX = leftWidth - ((screenWidth - selectedWidth) / 2);
        // When moving right, it scrolls once the tabs up to the selected one reach half the
        // screen; otherwise it scrolls once the tabs from the selected one onward reach half.
        // Example with a 1080 px screen and two 540 px tabs, going from 0 to 1: previousWidth is 0
        // because this is the last tab, leftWidth is 540, and 0 + 540 + 540 ≥ 540, so it scrolls
        // to 540 − (1080 − 540) / 2 = 270.
        if (this.currentIndex < position) {
            if ((previousWidth + selectedWidth) + leftWidth >= screenWidth / 2) {
                ((HorizontalScrollView) this.tabContainer.getParent()).scrollTo(scrollX, 0);
            }
        } else if (totalWidth - leftWidth >= screenWidth / 2) {
            ((HorizontalScrollView) this.tabContainer.getParent()).scrollTo(scrollX, 0);
        }
        this.currentIndex = position;
        // Two lookups turn the tab's category into a channel id, then that id into a channel
        // string; for example the novel tab is category 4, which gives id 7 and then "all_book".
        switch (getCategoryType(position)) {
            case 1:
                channelId = 4;
                break;
            case 2:
                channelId = 5;
                break;
            case 3:
                channelId = 9;
                break;
            case 4:
                channelId = 7;
                break;
            case 5:
                channelId = 2;
                break;
            case 6:
                channelId = 30;
                break;
            case 7:
                channelId = 20;
                break;
            case 9:
                channelId = 21;
                break;
            default:
                channelId = 0;
                break;
        }
        // Ids with no case here, such as 21 for the choice tab, leave channel null, so channelType
        // becomes null.
        String channel = null;
        switch (channelId) {
            case 2:
                channel = "all_mv";
                break;
            case 4:
                channel = "all_movie";
                break;
            case 5:
                channel = "all_teleplay";
                break;
            case 7:
                channel = "all_book";
                break;
            case 9:
                channel = "all_short_video";
                break;
            case 20:
                channel = "all_anime";
                break;
            case 30:
                channel = "all_variety";
                break;
        }
        this.channelType = channel;
        new StringBuilder("mChannel == ").append(this.channelType);
    }

    /**
     * Returns true only when the popup was shown by this call; it returns false if the flag was
     * already set or the window rejected the popup.
     */
    final boolean showGuideOnce() {
        if (BrothersApplication.getInstance().getSharedPreferences("pre_channel", Context.MODE_PRIVATE).getBoolean("channel_guide", false)) {
            return false;
        }
        try {
            // BadTokenException occurs when the root's window is not attached yet.
            this.guidePopup.showAtLocation(this.mPageRoot, Gravity.TOP | Gravity.LEFT, 0, 0);
            // The flag is written only after showAtLocation succeeded, so a failed attempt leaves
            // it unset and a later call tries again; commit writes synchronously.
            SharedPreferences.Editor edit = BrothersApplication.getInstance().getSharedPreferences("pre_channel", Context.MODE_PRIVATE).edit();
            edit.putBoolean("channel_guide", true);
            edit.commit();
        } catch (WindowManager.BadTokenException e) {
            return false;
        }
        return true;
    }

    /**
     * Maps the title resource at the given tab index to a category code, with 1 for any unlisted
     * title; the index must lie within channelTitles.
     */
    private int getCategoryType(int tab) {
        switch (this.channelTitles[tab]) {
            case R.string.channel_category_choice:
                return 9;
            case R.string.channel_category_topic:
                return 8;
            case R.string.channel_category_tv:
                return 2;
            case R.string.channel_category_variety:
                return 6;
            case R.string.channel_category_shortMovie:
                return 3;
            case R.string.channel_category_mv:
                return 5;
            case R.string.channel_category_cartoon:
                return 7;
            case R.string.channel_category_novel:
                return 4;
            default:
                return 1;
        }
    }

    /**
     * Does nothing when the popup is null or not showing; any exception thrown by dismiss is
     * swallowed.
     */
    final void dismissGuide() {
        if (this.guidePopup != null && this.guidePopup.isShowing()) {
            try {
                this.guidePopup.dismiss();
            } catch (Exception e) {
            }
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Builds the view tree only on the first call; later calls return the same root.
        if (this.mPageRoot == null) {
            this.mPageRoot = (ViewGroup) inflater.inflate(R.layout.channel_category_activity, null);
            this.titleClickListener = new TitleBarClickListener(this);
            this.titleBar = (CommonSearchStyleTitleBar) findViewById(R.id.main_tab_resource_titlebar);
            this.titleBar.leftButton.setImageResource(R.drawable.common_website_icon_selector);
            this.titleBar.leftButton.setOnClickListener(this.titleClickListener);
            this.titleBar.editButton.setOnClickListener(this.titleClickListener);
            this.titleBar.qrCodeButton.setOnClickListener(this.titleClickListener);
            this.titleBar.rightButton.setVisibility(View.VISIBLE);
            this.titleBar.rightButton.setOnClickListener(this.titleClickListener);
            this.tabContainer = (LinearLayout) findViewById(R.id.channel_category_tabs);
            // Each tab gets an equal share of the screen width, for example 540 px each for two
            // titles on a 1080 px screen.
            int tabWidth = DisplayHelper.getScreenWidth() / this.channelTitles.length;
            for (int i = 0; i < this.channelTitles.length; i++) {
                ChannelCategoryTabView channelCategoryTabView = new ChannelCategoryTabView(this.mActivity, getString(this.channelTitles[i]));
                // The tag holds the tab's index for the shared click listener.
                channelCategoryTabView.setTag(Integer.valueOf(i));
                channelCategoryTabView.setOnClickListener(this.tabClickListener);
                this.tabContainer.addView(channelCategoryTabView, new LinearLayout.LayoutParams(tabWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
            this.viewPager = (ViewPager) findViewById(R.id.channel_category_content);
            this.viewPager.setOnPageChangeListener(this.pageChangeListener);
            this.fragments = createFragments();
            this.viewPager.setAdapter(new ChannelPagerAdapter(getChildFragmentManager(), this.fragments));
            // Highlights the first tab before a page is chosen from the arguments below.
            selectTab(0);
            View inflate = LayoutInflater.from(BrothersApplication.getInstance()).inflate(R.layout.channel_main_guide_ly, null);
            // A focusable full-screen popup whose content view gets its own touch and key
            // listeners.
            this.guidePopup = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            this.guidePopup.setBackgroundDrawable(new BitmapDrawable());
            this.guidePopup.setTouchable(true);
            inflate.setOnTouchListener(new GuideTouchListener(this));
            inflate.setFocusable(true);
            inflate.setFocusableInTouchMode(true);
            inflate.setOnKeyListener(new GuideKeyListener(this));
            // Without arguments the category is 9, which maps to page 0; with arguments but no
            // "channel_category" key it is -1, which also maps to page 0.
            int category = 9;
            Bundle arguments = getArguments();
            if (arguments != null) {
                category = arguments.getInt("channel_category", -1);
            }
            this.viewPager.setCurrentItem(mapChannelCode(category));
            new StringBuilder("setCurrentItem =").append(mapChannelCode(category));
        }
        // Detaches the reused root from any earlier parent, because a view that still has a parent
        // cannot be added to another one.
        ViewParent parent = this.mPageRoot.getParent();
        if (parent != null && (parent instanceof ViewGroup)) {
            ((ViewGroup) parent).removeView(this.mPageRoot);
        }
        return this.mPageRoot;
    }

    public void onPause() {
        super.onPause();
        // Stops the search and download animation that onResume starts, so the two calls stay
        // paired.
        this.titleBar.stopSearch();
        this.titleBar.stopDownloadAnimation();
    }

    public void onResume() {
        super.onResume();
        // Posted to the root's message queue, so the runnable runs after the current resume work
        // rather than inside it.
        this.mPageRoot.post(new ResumeRunnable(this));
        this.titleBar.startSearch();
        this.titleBar.startDownloadAnimation();
    }
}

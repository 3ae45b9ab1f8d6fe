/*
 * Shows a row of eight category tabs above a ViewPager with one fragment per tab, and keeps the
 * two in step: a tab click moves the pager, and every page change goes through selectTab.
 * selectTab recolours the tabs, scrolls the tab strip, records the current channel name and shows
 * or hides the filter button. Each tab index maps to a category and then to a channel number. The
 * list fragments get the channel number as an argument, and the subject category gets its own
 * fragment. The filter button opens a popup built from channelInfo's filter groups, with a
 * listener wrapper built when the activity is created.
 */
package com.cyvolio.downloadprovider.frame.entertainment.channel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.frame.BaseFragment;
import com.cyvolio.downloadprovider.model.protocol.channel.ChannelInfo;
import com.cyvolio.downloadprovider.model.protocol.channel.FilterGroup;
import com.cyvolio.downloadprovider.model.protocol.report.ChannelReporter;
import com.cyvolio.downloadprovider.util.DataListener;
import com.cyvolio.downloadprovider.util.DataListenerWrapper;
import com.cyvolio.downloadprovider.common.DeviceUtil;
import com.cyvolio.downloadprovider.web.SubjectFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChannelCategoryActivity extends BaseActivity {
	private static final String TAG = ChannelCategoryActivity.class
			.getSimpleName();
	/**
	 * The order of this array sets the tab order, the fragment order and the tag given to each tab
	 * view, so a tab index is also a fragment index.
	 */
	int[] tabTitleIds = { R.string.tab_channel_today, R.string.tab_channel_movie,
			R.string.tab_channel_teleplay, R.string.tab_channel_entertainment,
			R.string.tab_channel_comics, R.string.tab_channel_animation,
			R.string.tab_channel_music,R.string.tab_channel_subject };
	private LinearLayout tabContainer;
	int currentTabIndex = 0;

	List<BaseFragment> fragments = new ArrayList<BaseFragment>(8);
	ViewPager viewPager;
	String currentChannel = "";

	private TextView titleView;
	SelectionView selectionView;
	PopupWindow popupWindow;
	HashMap<String, FilterGroup> itemMap;

	/**
	 * Volatile, so a value written from another thread is seen by the filter click handler.
	 */
	volatile ChannelInfo channelInfo;

	/**
	 * For example, tab 1 (movie) gives category 2, which becomes channel 5 in the fragment's
	 * "extra_key_category" argument; category 8 gets a SubjectFragment with no arguments.
	 */
	private List<BaseFragment> createFragments() {
		List<BaseFragment> fragments = new ArrayList<BaseFragment>(8);
		for (int i = 0; i < tabTitleIds.length; i++) {
			BaseFragment fragment;
			int category = getCategoryForTab(i);
			switch (category) {
			case 8:
				fragment =  new SubjectFragment();
				break;
			default:
				fragment = new ChannelListFragment();
				Bundle bundle = new Bundle();
				bundle.putInt("extra_key_category", mapCategoryToChannel(category));
				((ChannelListFragment)fragment).setArguments(bundle);
			}
			fragments.add(fragment);
		}
		return fragments;
	}

	@SuppressLint("NewApi")
	private void selectTab(int position) {
		// Re-measures the strip and pins its layout width to the measured width, so each child's
		// measured width can be read below.
		tabContainer.measure(tabContainer.getMeasuredWidth(),
				LayoutParams.MATCH_PARENT);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				tabContainer.getMeasuredWidth(),
				LayoutParams.MATCH_PARENT);
		params.gravity = Gravity.CENTER_VERTICAL;
		tabContainer.setLayoutParams(params);

		// Despite the name, this sums only the tabs before position, not the selected one.
		int tabWidthBeforeIncludingCurentItem = 0;
		int totalWidth = 0;
		for(int i=0 ; i<tabContainer.getChildCount(); i++){
			ChannelCategoryTabView tab = (ChannelCategoryTabView)tabContainer.getChildAt(i);
			int width = tab.getMeasuredWidth();
			if(i < position) {
				tabWidthBeforeIncludingCurentItem += width;
			}
			totalWidth +=width;
			
			if(position != i){
				tab.setTitleColor(getResources().getColor(R.color.channel_category_tab_title_normal));
				tab.setIndicatorVisible(false);
			}else {
				tab.setTitleColor(getResources().getColor(R.color.channel_category_tab_title_current));
				tab.setIndicatorVisible(true);
			}
		}
		int positionWidth = tabContainer.getChildAt(position).getMeasuredWidth();
		int nextItemWidth = 0;
		if (position > 0) {
			if(position == tabContainer.getChildCount() - 1){
				nextItemWidth = 0;
			}else {
				
				// For any middle tab this reads the width of the tab before the selected one.
				nextItemWidth = tabContainer.getChildAt(position-1).getMeasuredWidth();
			}
		}
		// Scroll the tab strip so that the selected tab sits near the middle of the screen
		int screenWidth =DeviceUtil.getScreenWidth();
		// Example: screen 720, selected tab 120 wide, 600 px of tabs before it: offset 300,
		// scrollX 300.
		int offset = (screenWidth - positionWidth) / 2;
		int scrollX = tabWidthBeforeIncludingCurentItem -offset;
		// When moving right, it scrolls only once the tabs up to the selected one reach half the
		// screen. Otherwise it scrolls only if at least half a screen of tabs remains from the
		// selected one onward.
		if(currentTabIndex < position){
			if (tabWidthBeforeIncludingCurentItem + nextItemWidth
					+ positionWidth >= screenWidth / 2) {
				((HorizontalScrollView) tabContainer.getParent()).scrollTo(scrollX, 0);
			}
		}else {
			if (totalWidth - tabWidthBeforeIncludingCurentItem >= screenWidth/2) {
				((HorizontalScrollView) tabContainer.getParent()).scrollTo(scrollX, 0);
			}
		}

		// Must be set after the scroll test above, because that test compares the old index with
		// the new one.
		currentTabIndex = position;
		int category = getCategoryForTab(position);
		// Category 8 has no case in mapCategoryToChannel, so the subject tab records the name of
		// the default channel 4.
		currentChannel = ChannelInfo.getChannelName(mapCategoryToChannel(category));
		Log.d(TAG,"mChannel == "+currentChannel);
		if(category == 8){
			filterButton.setVisibility(View.GONE);
		} else {
			filterButton.setVisibility(View.VISIBLE);
		}
		// Clearing this makes the next filter click build a new popup for the new tab.
		selectionView = null;

	}
	
	OnClickListener tabClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// The tag is the tab index set in onCreate. Moving the pager also fires
			// onPageSelected, which calls selectTab again with the same index.
			selectTab((Integer) v.getTag());
			viewPager.setCurrentItem((Integer) v.getTag());

		}
	};

	OnPageChangeListener pageChangeListener = new OnPageChangeListener() {

		@Override
		public void onPageSelected(int position) {
			selectTab(position);
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}

	};
	private LinearLayout filterContainer;
	private ImageView backButton;
	View filterButton;

	public static void start(Context context) {
		Intent intent = new Intent(context, ChannelCategoryActivity.class);
		// Value 2 makes onCreate open the pager on index 1, the movie tab.
		intent.putExtra("channel_category", 2);
		context.startActivity(intent);
	}


	/**
	 * Any category without a case, including 8, returns 4.
	 */
	private static int mapCategoryToChannel(int category) {
		int channel = 4;
		switch (category) {
		case 1:
			channel = 4;
			break;
		case 2:
			channel = 5;
			break;
		case 3:
			channel = 9;
			break;
		case 4:
			channel = 7;
			break;
		case 5:
			channel = 2;
			break;
		case 6:
			channel = 30;
			break;
		case 7:
			channel = 20;
			break;
		}

		return channel;
	}

	/**
	 * Switching on the string resource id rather than the index keeps the mapping right if
	 * tabTitleIds is reordered. An unknown id falls back to category 1.
	 */
	private int getCategoryForTab(int tab) {
		int category;
		switch (tabTitleIds[tab]) {
		case R.string.tab_channel_today:
			category = 1;
			break;
		case R.string.tab_channel_movie:
			category = 2;
			break;
		case R.string.tab_channel_teleplay:
			category = 6;
			break;
		case R.string.tab_channel_entertainment:
			category = 5;
			break;
		case R.string.tab_channel_comics:
			category = 7;
			break;
		case R.string.tab_channel_animation:
			category = 4;
			break;
		case R.string.tab_channel_music:
			category = 3;
			break;
        case R.string.tab_channel_subject:  
            category = 8;
            break;
		default:
			category = 1;
			break;
		}
		return category;
	}

	// Returns the fragment of the selected tab, or null if it is not a channel list
	ChannelListFragment getCurrentFragment() {
		BaseFragment fragment = fragments.get(currentTabIndex);
		return fragment instanceof ChannelListFragment ? (ChannelListFragment) fragment : null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_channel_category);

		titleView = (TextView) findViewById(R.id.channel_title_text);
		titleView.setText(R.string.category_button);
		backButton = (ImageView) findViewById(R.id.back_button);
		backButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		filterButton = findViewById(R.id.channel_category_all_button);
		filterButton.setOnClickListener(filterClickListener);
		filterContainer = (LinearLayout)findViewById(R.id.channel_category_all_layout);
		filterContainer.setOnClickListener(filterClickListener);

		tabContainer = (LinearLayout) findViewById(R.id.channel_category_tab);
		for (int i = 0; i < tabTitleIds.length; i++) {
			ChannelCategoryTabView tab = new ChannelCategoryTabView(ChannelCategoryActivity.this, getString(tabTitleIds[i]));
			tab.setTag(i);
			tab.setOnClickListener(tabClickListener);

			LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			tabContainer.addView(tab, lp);
		}

		viewPager = (ViewPager) findViewById(R.id.viewpager_container);
		viewPager.setOnPageChangeListener(pageChangeListener);

		fragments = createFragments();
		ChannelPagerAdapter adapter = new ChannelPagerAdapter(
				getSupportFragmentManager(), fragments);

		viewPager.setAdapter(adapter);

		// Runs after the adapter is set, so tab 0 is styled and the filter button set before any
		// extra from the intent applies.
		selectTab(0);

		Intent intent = getIntent();
		int defaultTag = intent.getIntExtra("channel_category", -1);

		// Only extra value 2 is handled. A missing extra (-1) or any other value leaves tab 0
		// selected.
		switch (defaultTag) {
		case 2:
			viewPager.setCurrentItem(1);
			break;

		default:
			break;
		}

	}

	OnClickListener filterClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// The click is reported even when no popup can be shown.
			if (currentChannel != null) {
				ChannelReporter.reportFilterClick(currentChannel);
			}
			// Without loaded filter groups, the click does nothing more.
			if (channelInfo != null && channelInfo.filterGroups != null
					&& channelInfo.filterGroups.size() != 0) {
				// The popup is built once per tab and then toggled below the filter button
				if (selectionView == null) {
					selectionView = new SelectionView(getApplicationContext());
					selectionView.setData(channelInfo.filterGroups, dataListenerWrapper, itemMap);
					selectionView.setBackgroundResource(2130837774);
					popupWindow = new PopupWindow(selectionView,
							LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
					popupWindow.setFocusable(true);
					popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources()));
					popupWindow.setOutsideTouchable(true);
				}
				// The same button shows or hides the popup. Focusable plus outside-touchable also
				// lets a touch elsewhere close it.
				if (popupWindow.isShowing()) {
					popupWindow.dismiss();
				} else {
					popupWindow.showAsDropDown(filterButton, 0, 20);
				}
			}
		}
	};

	/**
	 * These are field initialisers, so they run when the activity object is made, before onCreate.
	 */
	DataListener dataListener = new ChannelDataListener(this);

	DataListenerWrapper dataListenerWrapper = new DataListenerWrapper(
			dataListener);

}

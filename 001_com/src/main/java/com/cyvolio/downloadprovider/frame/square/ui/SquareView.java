/*
 * Builds the square page as a vertically scrolling column with three sections filled from the
 * shared SquareDataProxy: a channel grid, a hot resource-group list with a more button, and a
 * recommended-site block built in code from category lists. The constructor loads the three lists,
 * inflates the layout and renders once. After that the proxy's refresh callback only sets a flag,
 * and nothing is redrawn until refreshIfChanged is called, which reloads the lists and rebuilds.
 * Clicks on the more button and on the site cells built here come to onClick, which tells views
 * apart by id and tag type, opens the matching screen or URL and reports the click.
 */
package com.cyvolio.downloadprovider.frame.square.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.frame.FragmentType;
import com.cyvolio.downloadprovider.frame.MainFragmentActivity;
import com.cyvolio.downloadprovider.frame.SquareChannelFragmentActivity;
import com.cyvolio.downloadprovider.frame.square.SquareDataProxy;
import com.cyvolio.downloadprovider.frame.square.SquareDataProxy$SquareDataRefreshCallBack;
import com.cyvolio.downloadprovider.model.protocol.report.StatReporter;
import com.cyvolio.downloadprovider.model.protocol.resourcegroup.GroupInfo;
import com.cyvolio.downloadprovider.model.protocol.square.SquareResourceChannelInfo;
import com.cyvolio.downloadprovider.model.protocol.square.SquareSiteCategoryInfo;
import com.cyvolio.downloadprovider.model.protocol.square.SquareSiteCategoryInfo.SquareSiteInfo;
import com.cyvolio.downloadprovider.resourcegroup.ResourceGroupActivity;
import com.cyvolio.downloadprovider.util.DensityUtil;
import com.cyvolio.downloadprovider.web.BrowserUtil;

import java.util.List;

public class SquareView extends ScrollView implements View.OnClickListener, SquareDataProxy$SquareDataRefreshCallBack {
	
	private LinearLayout rootLayout;
	
	private SquareDataProxy squareManager;
	
	private SquareGridView gridView;
	
	private SquareGridAdapter gridAdapter;
	
	private View resourceContainer;
	
	private TextView resourceTitle;
	
	private View moreView;

	private SquareListView listView;
	
	private SquareListAdapter listAdapter;
	
	private TextView categoryTitle;
	
	private FrameLayout categoryContainer;
	
	ImageLoader imageLoader;
	
	DisplayImageOptions displayOptions;
	
	List<SquareResourceChannelInfo> channels;
	
	List<GroupInfo> resourceGroups;
	
	private List<SquareSiteCategoryInfo> categories;
	
	
	/**
	 * Pixel sizes computed once at class load from the application instance, which must already be
	 * set by then; they give the divider insets, the category cell height and the cell padding.
	 */
	private static final int marginSmall = DensityUtil
			.dipToPx(BrothersApplication.instance, 10);
	private static final int marginLarge = DensityUtil
			.dipToPx(BrothersApplication.instance, 16);
	private static final int itemHeight = DensityUtil
			.dipToPx(BrothersApplication.instance, 48);

	private static final int paddingSmall = DensityUtil
			.dipToPx(BrothersApplication.instance, 8);
	public SquareView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Data is loaded before any view exists; refreshViews at the end reads both the lists and
		// every view looked up here, so it must stay last.
		loadData();
		setFadingEdgeLength(0);
		rootLayout = (LinearLayout) inflate(getContext(), R.layout.square_layout, null);
		addView(rootLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
		
		gridView = (SquareGridView) rootLayout.findViewById(R.id.grid_channels);
		gridAdapter = new SquareGridAdapter(this);
		gridView.setAdapter(gridAdapter);
		
		resourceContainer = rootLayout.findViewById(R.id.resource_group);
		listView = (SquareListView) rootLayout.findViewById(R.id.list_resources);
		
		resourceTitle = (TextView) rootLayout.findViewById(R.id.resource_group_title);
		moreView = rootLayout.findViewById(R.id.btn_resources_more);
		moreView.setOnClickListener(this);
		listAdapter = new SquareListAdapter(this);
		listView.setAdapter(listAdapter);
		
		categoryTitle = (TextView) rootLayout.findViewById(R.id.category_title);
	
		categoryContainer = (FrameLayout) rootLayout.findViewById(R.id.category_container);
		refreshViews();
	}

	// Maps a channel type to its icon drawable; 0 for unknown types.
	static int getChannelIcon(int type) {
		int iconRes = 0;
		switch (type) {
		case 1:
			iconRes = 2130838591;
			break;
		case 2:
			iconRes = 2130838594;
			break;
		case 3:
			iconRes = 2130838596;
			break;
		case 4:
			iconRes = 2130838576;
			break;
		case 5:
			iconRes = 2130838592;
			break;
		case 6:
			iconRes = 2130838595;
			break;
		case 7:
			iconRes = 2130838577;
			break;
		case 8:
			iconRes = 2130838593;
			break;
		default:
			break;
		}
		return iconRes;
	}
	
	/**
	 * Registers this view as the proxy's refresh listener on every call and replaces all three
	 * lists with whatever the proxy holds now; any of them may be null.
	 */
	private void loadData() {
		squareManager = SquareDataProxy.getInstance();
		squareManager.setDataRefreshCallBack(this);
		channels = squareManager.getChannelList();
		resourceGroups = squareManager.getHotGroupList();
		categories = squareManager.getSiteCategoryList();
	}
	
	@Override
	public final void onDataRefresh(int changeCode) {
		// Only marks the data stale, so several refreshes before the next refreshIfChanged call
		// cause a single rebuild.
		dataChanged = true;
	}
	
    public final void setDisplayImageOptions(DisplayImageOptions options) {
    	displayOptions = options;
	}

	public final void setImageLoader(ImageLoader imageLoader) {
		this.imageLoader = imageLoader;
	}

	private boolean dataChanged = false;

	/**
	 * The flag is cleared only after the reload and rebuild have run.
	 */
	public final void refreshIfChanged() {
		if (dataChanged) {
			loadData();
			refreshViews();
			dataChanged = false;
		}
	}
	
	/**
	 * Each section is hidden when its list is null or empty and shown otherwise, with its adapter
	 * notified so it redraws.
	 */
	private void refreshViews() {
		if (channels == null || channels.size() == 0) {
			gridView.setVisibility(View.GONE);
		} else {
			gridView.setVisibility(View.VISIBLE);
			gridAdapter.notifyDataSetChanged();
		}
		
		if (resourceGroups == null || resourceGroups.size() == 0) {
			resourceContainer.setVisibility(View.GONE);
			listView.setVisibility(View.GONE);
			moreView.setVisibility(View.GONE);
		} else {
			resourceContainer.setVisibility(View.VISIBLE);
			resourceTitle.setText(squareManager.getHotGroupTitle());
			listView.setVisibility(View.VISIBLE);
			listAdapter.notifyDataSetChanged();
			moreView.setVisibility(View.VISIBLE);
		}
		if (categories == null || categories.size() == 0) {
			categoryTitle.setVisibility(View.GONE);
			categoryContainer.setVisibility(View.GONE);
		} else {
			categoryTitle.setVisibility(View.VISIBLE);
			categoryTitle.setText(squareManager.getRecommendSiteTitle());
			categoryContainer.setVisibility(View.VISIBLE);
			// The category block is rebuilt from scratch on every refresh; without clearing first,
			// each refresh would stack another copy.
			categoryContainer.removeAllViews();
			LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(0, 0, 0, 0);
			View categoryView = buildCategoryView(categories);
			// buildCategoryView returns null when any category is invalid, leaving the container
			// visible but empty under its title.
			if (categoryView != null) {
				categoryContainer.addView(categoryView, params);
			}
		}
		
	}
	
	/**
	 * Lays out every category as rows of four equal-width cells on one background, with a divider
	 * above each row; the first cell of a category holds its bracketed title and the rest are site
	 * links tagged with their SquareSiteInfo.
	 */
	@SuppressLint("NewApi")
	private View buildCategoryView(List<SquareSiteCategoryInfo> categories) {
		if (categories == null || categories.size() == 0)
			return null;

		LinearLayout rootLinearLayout = new LinearLayout(getContext());
		rootLinearLayout.setOrientation(LinearLayout.VERTICAL);
		rootLinearLayout.setPadding(0, 0, 0, 0);
		rootLinearLayout.setBackgroundResource(R.drawable.square_category_bg);
		for (int index = 0; index < categories.size(); index++) {
			SquareSiteCategoryInfo category = categories.get(index);
			// One invalid category discards the whole view, not just that category; the caller
			// then adds nothing to the container.
			if (category == null || category.mSiteTitle == null 
					|| category.mSiteList == null || category.mSiteList.size() == 0)  {
				return null;
			}
			int childCount = category.mSiteList.size();
			// the first cell of the first row holds the category name
			int itemRowCount = (childCount + 1) / 4 + ((childCount + 1) % 4 == 0 ? 0 : 1);
			for (int row = 0;row < itemRowCount; row ++) {
				View lineIndicator = new View(getContext());
				LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, 1);
				// The first row of each category gets a solid divider with the small inset; later
				// rows within the category get a dashed one with the larger inset.
				if (row == 0) {
					lineIndicator.setBackgroundColor(getResources().getColor(R.color.login_item_divider));
					lineParams.setMargins(marginSmall, 0, marginSmall, 0);
				} else {
					if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
						// Dashed drawables draw as solid lines under hardware acceleration, so
						// this divider is drawn in software.
						lineIndicator.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
					}
					lineIndicator.setBackgroundResource(R.drawable.slide_dash_line);
					lineParams.setMargins(marginLarge, 0, marginLarge, 0);
				}
				rootLinearLayout.addView(lineIndicator, lineParams);
				
				LinearLayout layout = new LinearLayout(getContext());
				layout.setOrientation(LinearLayout.HORIZONTAL);
				// A weight sum of 4 keeps each cell a quarter of the width even when the last row
				// has fewer than four cells.
				layout.setWeightSum(4);
				layout.setPadding(0, 0, 0, 0);
				LayoutParams linearParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
				linearParams.setMargins(0, 0, 0, 0);
				layout.setLayoutParams(linearParams);
				for (int rowIndex= 0;rowIndex < 4; rowIndex++) {
					// Cell index shifted by one for the title: row 0 covers -1..2 and row 1 covers
					// 3..6; with 6 sites, index 6 fails the check below, so row 1 holds three
					// cells.
					int i = row * 4 - 1 + rowIndex;
					if (i < childCount) {
						TextView button = new TextView(getContext());
						LinearLayout.LayoutParams buttonLayout = new LinearLayout.LayoutParams(0, itemHeight, 1);
						buttonLayout.gravity = Gravity.CENTER_VERTICAL;
						button.setLayoutParams(buttonLayout);
						button.setGravity(Gravity.CENTER);
						button.setBackgroundResource(R.drawable.bg_square_category_v2);
						button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
						button.setTextColor(getResources().getColor(R.color.square_text_gray_deep));
						button.setPadding(0, paddingSmall, 0, paddingSmall);
						// Only index -1, the first cell of a category, is the title; it gets a
						// lighter color and no tag or listener, so tapping it does nothing.
						if (i < 0) {
							button.setTextColor(getResources().getColor(R.color.square_text_gray_light));
							button.setText("[" + category.mSiteTitle + "]");
						} else {
							button.setText(category.mSiteList.get(i).mSiteName);
							button.setTag(category.mSiteList.get(i));
							// These TextViews have no id, so their clicks reach the default branch
							// of onClick, which opens the tagged site.
							button.setOnClickListener(this);
						}
						layout.addView(button);
					}
				}
				rootLinearLayout.addView(layout);
			}
		}
		return rootLinearLayout;
	}	
	
	@Override
	protected void finalize() throws Throwable {
		// Stops the shared proxy from calling back into this view.
		squareManager.setDataRefreshCallBack(null);
		super.finalize();
	}

	@Override
	public void onClick(View view) {
		// Group rows, channel cells and the more button are told apart by id; anything else falls
		// to the default branch, which acts only on TextViews tagged with a SquareSiteInfo.
		switch (view.getId()) {
		case R.id.item_group_resource:
			Object tag1 = view.getTag();
			if (tag1 != null) {
				// Any other tag, or none, ignores the click without reporting it.
				if (tag1 instanceof GroupInfo) {
					GroupInfo group = (GroupInfo) tag1;
					ResourceGroupActivity.start(getContext(), group.mGroupID, group.mGroupName);
					StatReporter.reportResourceGroupClick(String.valueOf(group.mGroupID), group.mGroupName);
				}
			}
			break;
		case R.id.item_group_channel:
			Object tag3 = view.getTag();
			if (tag3 != null) {
				if (tag3 instanceof SquareChannelTag) {
					SquareChannelTag sameCategoryChannel = (SquareChannelTag) tag3;
					// channel type 8 has its own entry point
					if (sameCategoryChannel.channel.mChannelID == 8) {
						SquareChannelFragmentActivity.startSubjectChannel(getContext());
					} else {
						SquareChannelFragmentActivity.startChannelCategory(getContext(), sameCategoryChannel.channel.mChannelID);
					}
					StatReporter.reportChannelClick(sameCategoryChannel.channel.mChannelName);
				}
			}
			break;
		case R.id.btn_resources_more:
			Context parent = getContext();
			// Switching to the group fragment needs the hosting MainFragmentActivity; in any other
			// context only the click is reported.
			if (parent != null && parent instanceof MainFragmentActivity) {
				MainFragmentActivity fragmentActivity = (MainFragmentActivity) parent;
				fragmentActivity.showFragment(FragmentType.Group, true);
			}
			StatReporter.reportMoreGroupsClick();
			break;
		default:
			Object tag = view.getTag();
			if (tag != null 
					&& tag instanceof SquareSiteInfo 
					&& view instanceof TextView) {
				SquareSiteInfo square = (SquareSiteInfo) tag;
				// Opens the site's URL with its name as title, then reports the click by that
				// name.
				BrowserUtil.openUrl(getContext(), square.mSiteURL, square.mSiteName);
				StatReporter.reportCategoryItemClick(square.mSiteName);
			}
			
			break;
		}
		
	}
}

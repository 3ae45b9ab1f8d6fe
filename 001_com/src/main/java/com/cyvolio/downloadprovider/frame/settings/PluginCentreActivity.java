/*
 * Shows the plugin centre, where four SettingsItem switches keep their on/off choices in
 * PluginConfig under the key constants below. On create, the container's SettingsItem rows are
 * regrouped so switched-on rows come before switched-off ones. Each row gets a top, middle or
 * bottom background by its new position. Each switch is then set from its stored choice and given
 * its own change listener.
 */
package com.cyvolio.downloadprovider.frame.settings;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.businessutil.PluginConfig;
import com.cyvolio.downloadprovider.commonview.TitleBar;
import com.cyvolio.downloadprovider.frame.settings.ui.SettingsItem;

import java.util.ArrayList;
import java.util.List;

public class PluginCentreActivity extends BaseActivity {

	/**
	 * The keys are the numbers of the switch rows' view ids (0x7f0b0f32 to 0x7f0b0f35) under which
	 * their choices are stored, written out so that a regenerated id still reads the stored choice.
	 */
	public static final String websitePushKey = "2131431218";
	public static final String yuanxinKey = "2131431219";
	public static final String resourceUpdateKey = "2131431220";
	public static final String zhuiJuKey = "2131431221";
	/** The same switches under the names the home tab's data (ThunderTabDataCtrl) reads them by. */
	public static final String PLUGIN_CENTRE_WEBSITE_RECOMMAND_KEY = websitePushKey;
	public static final String PLUGIN_CENTRE_YUAN_XIAN = yuanxinKey;
	public static final String PLUGIN_CENTRE_RESOURCE_UPDATE_NOTIFY = resourceUpdateKey;
	public static final String PLUGIN_CENTRE_ZHUI_JU = zhuiJuKey;

	private TitleBar titleBar;

	private ViewGroup container;

	// 网站推送
	private SettingsItem websitePushItem;

	// 原心
	private SettingsItem yuanxinItem;

	// 资源更新提醒
	private SettingsItem resourceUpdateItem;

	// 追剧
	private SettingsItem zhuiJuItem;

	PluginConfig pluginConfig;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.plugin_centre_activity);
		initViews();
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	private void initViews() {
		pluginConfig = PluginConfig.getInstance();
		titleBar = new TitleBar(this);
		titleBar.titleText.setText(R.string.sett_plugin_centre);

		container = (ViewGroup) findViewById(R.id.plugin_container);
		websitePushItem = (SettingsItem) findViewById(R.id.website_push);
		yuanxinItem = (SettingsItem) findViewById(R.id.yuanxin);
		resourceUpdateItem = (SettingsItem) findViewById(R.id.resource_update_notify);
		zhuiJuItem = (SettingsItem) findViewById(R.id.zhui_ju);

		final List<SettingsItem> onItems = new ArrayList<SettingsItem>();
		final List<SettingsItem> offitems = new ArrayList<SettingsItem>();
		// Rows are collected into lists first and moved only afterwards, because moving children
		// while indexing the container would shift the indices; children that are not a
		// SettingsItem are left where they are.
		for (int i = 0, count = container.getChildCount(); i < count; i++) {
			final View child = container.getChildAt(i);
			if (child instanceof SettingsItem) {
				final SettingsItem item = (SettingsItem) child;
				if (item.getCheckboxState()) {
					onItems.add(item);
				} else {
					offitems.add(item);
				}
			}
		}

		int index = 0;
		// total is the index of the last row: with four rows it is 3, so row 0 gets the top
		// background, rows 1 and 2 the middle one and row 3 the bottom one.
		final int total = onItems.size() + offitems.size() - 1;
		// index carries on across both loops, so the switched-off rows take the positions after
		// every switched-on row.
		for (int i = 0, count = onItems.size(); i < count; i++, index++) {
			applyItemBackground(onItems.get(i), index, total);
		}
		for (int i = 0, count = offitems.size(); i < count; i++, index++) {
			applyItemBackground(offitems.get(i), index, total);
		}

		// A key with nothing stored under it reads as true, so each such switch starts on.
		websitePushItem.setCheckboxState(pluginConfig.getBoolean(websitePushKey,true));
		yuanxinItem.setCheckboxState(pluginConfig.getBoolean(yuanxinKey,true));
		resourceUpdateItem.setCheckboxState(pluginConfig.getBoolean(resourceUpdateKey,true));
		zhuiJuItem.setCheckboxState(pluginConfig.getBoolean(zhuiJuKey,true));

		websitePushItem.setOnCheckboxStateChangeListener(new WebsitePushListener(this));
		yuanxinItem.setOnCheckboxStateChangeListener(new YuanxinListener(this));
		resourceUpdateItem.setOnCheckboxStateChangeListener(new ResourceUpdateListener(this));
		zhuiJuItem.setOnCheckboxStateChangeListener(new ZhuiJuListener(this));
	}

	private void applyItemBackground(SettingsItem item, int index, int total) {
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) item.getLayoutParams();
		// With a single row, index 0 also equals total 0; this branch is tested first, so that row
		// gets the top background and no bottom margin.
		if (index == 0) {
			// 第一个
			params.topMargin = (int) getResources().getDimension(R.dimen.EntryBorderWidth);
			item.setItemBackground(R.drawable.settings_item_top_radius_bg_selector);
		} else if (index == total) {
			// 最后一个
			params.topMargin = (int) getResources().getDimension(R.dimen.EntryBorderWidth);
			params.bottomMargin = (int) getResources().getDimension(R.dimen.EntryBorderWidth);
			item.setItemBackground(R.drawable.settings_item_bottom_radius_bg_selector);
		} else {
			params.topMargin = (int) getResources().getDimension(R.dimen.EntryBorderWidth);
			item.setItemBackground(R.drawable.settings_item_angle_bg_selector);
		}
		item.setLayoutParams(params);
		// Removing and re-adding a row moves it to the end of the container; done in order for
		// every row, this leaves the switched-on rows first, then the switched-off ones, after any
		// other children.
		container.removeView(item);
		container.addView(item);
	}
	
	

}

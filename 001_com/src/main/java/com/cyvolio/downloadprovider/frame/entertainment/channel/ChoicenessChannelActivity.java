/*
 * Lists the channels from ChannelManager and marks each one that is booked. loadChannels converts
 * each ChannelItem to a ChannelInfo, then updateBookedState sets each bookState from the set of
 * booked channel ids. onResume installs a BookStateListener on DownloadBookManager and reloads the
 * list, and onPause clears that listener. showBookResult shows a toast for a booking result, or a
 * one-time guide view.
 */
package com.cyvolio.downloadprovider.frame.entertainment.channel;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.cyvolio.downloadprovider.commonview.UserHeaderView;
import com.cyvolio.downloadprovider.frame.thunder.DownloadBookManager;
import com.cyvolio.downloadprovider.model.ChannelItem;
import com.cyvolio.downloadprovider.model.ChannelManager;
import com.cyvolio.downloadprovider.model.protocol.channel.ChannelInfo;
import com.cyvolio.downloadprovider.model.protocol.report.StatisticsReporter;
import com.cyvolio.downloadprovider.util.SettingsManager;
import com.cyvolio.downloadprovider.util.ToastType;
import com.cyvolio.downloadprovider.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class ChoicenessChannelActivity extends Activity implements View.OnClickListener {

	
	private final String tag = "ChannelActivity";
	
	ChannelAdapter channelAdapter;
	private List channelList;
	private UserHeaderView titleBar;
	private ChannelItemHelper channelAdapterHelper;
	private ListView channelListView;
	/**
	 * Ids of booked channels, cleared and rebuilt on every updateBookedState call.
	 */
	private HashSet<String> bookedIds = new HashSet<String>();
	
	/**
	 * A null channel set gives an empty list. The adapter is created only once, but it receives
	 * the data and is set on the list view on every call.
	 */
	private void loadChannels() {
		DownloadBookManager.getInstance();
		
		List<ChannelInfo> srclist = new ArrayList<ChannelInfo>();
		List channelSet = ChannelManager.getInstance().getChannels();
		if (channelSet != null) {
			int size = channelSet.size();
			ChannelItem mItem;
			for (int i = 0; i < size; i++) {
				mItem = (ChannelItem) (channelSet.get(i));
				srclist.add(mItem.toChannelInfo());
			}
		}
		// After the first load the same list object is kept and refilled, so the adapter always
		// holds one reference.
		if (channelList == null) {
			channelList = srclist;
		} else {
			channelList.clear();
			channelList.addAll(srclist);
		}
		// Runs after channelList is refilled so the new ChannelInfo objects get their booked
		// state.
		updateBookedState();
		if (channelAdapter == null) {
			channelAdapter = new ChannelAdapter(this, channelAdapterHelper);
		}
		channelAdapter.setData(channelList);
		channelListView.setAdapter(channelAdapter);
	}
	
	/**
	 * Called from onResume, so channels and booked states are reloaded each time the screen
	 * returns.
	 */
	final void refreshData() {
		loadChannels();
		channelAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Example: booked ids {a} and channels a, b give a.bookState 1 and b.bookState 0. A null
	 * booked list leaves every channel at 0.
	 */
	private void updateBookedState() {
		long tStart = System.currentTimeMillis();
		List booklist = ChannelManager.getInstance().getBookedChannels();
		bookedIds.clear();
		if (booklist != null) {
			int size = booklist.size();
			ChannelItem mItem;
			for (int i = 0; i < size; i++) {
				mItem = (ChannelItem) (booklist.get(i));
				bookedIds.add(mItem.channelId);
			}
		}
		if (channelList != null) {
			int size = channelList.size();
			ChannelInfo mitem;
			for (int i = 0; i < size; i++) {
				mitem = (ChannelInfo) channelList.get(i);
				if (bookedIds.contains(mitem.channelId))
					mitem.bookState = 1;
				else {
					mitem.bookState = 0;
				}
			}
		}
		TextUtils.isEmpty("updateBookedState: time " + (System.currentTimeMillis() - tStart));
	}
	
	public final void showBookResult(int code) {
		// Code 0 shows one message. Any other code shows a different message, or the guide view
		// the first time.
		if (code == 0) {
			String content = getString(2131230861);
			ToastType toast = ToastType.XLTOAST_TYPE_NORMAL;
			ToastUtil.show(ChoicenessChannelActivity.this, content);
		} else {
			String content = getString(2131230859);
			boolean alreadyShow = SettingsManager.getInstance().getBoolean("has_show_book_suc_guide");
			if (alreadyShow) {
				ToastType toast = ToastType.XLTOAST_TYPE_NORMAL;
				ToastUtil.show(ChoicenessChannelActivity.this, content);
			} else {
				// The flag is stored before the guide is shown, so the guide appears only once and
				// later results show the toast.
				SettingsManager.getInstance().putValue("has_show_book_suc_guide", true);
				View windowGuide = findViewById(2131362285);
				windowGuide.setVisibility(View.VISIBLE);
				windowGuide.setOnClickListener(new GuideHideListener(this));
				windowGuide.findViewById(2131362271).setOnClickListener(new GuideButtonListener(this, windowGuide));
			}
		}
	}
	
	
	@Override
    public void onClick(View v) {
        int viewId = v.getId();
        switch (viewId) {
            case 2131361912:
                finish();
                break;
            default:
                break;
        }
    }


	@Override
    protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
        setContentView(2130903123);
        
        // The helper must exist before loadChannels, because the adapter is built with it.
        channelAdapterHelper = new ChannelItemHelper(ChoicenessChannelActivity.this);
        channelListView = (ListView) findViewById(2131362345);
        titleBar = new UserHeaderView(this);
        titleBar.titleText.setText(2131230856);
        titleBar.titleText.setGravity(17);
        titleBar.backButton.setVisibility(View.VISIBLE);
        titleBar.backButton.setOnClickListener(this);
        getIntent();
        loadChannels();
	    
    }

	@Override
    protected void onPause() {
		// The listener is set to null while paused, and onResume installs a new one.
		DownloadBookManager.getInstance().listener = null;
		super.onPause();
		StatisticsReporter.getInstance().onActivityPause(this);
	}

	@Override
    protected void onResume() {
		DownloadBookManager.getInstance().listener = new BookStateListener(this);
		refreshData();
		super.onResume();
		StatisticsReporter.getInstance().onActivityResume(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}

/*
 * Shows a paged list of game channel entries, with separate loading, error and empty states and a
 * footer that tells whether more pages remain. onCreateView builds the views and the
 * GameChannelHandler, then posts message 0 to it. Scrolling to the footer posts message 1, and the
 * error page's refresh button posts message 6. The static helpers take the fragment as an
 * argument, issue ChannelRequest page requests built with that same handler, and apply results or
 * failures to the views by switching on message.arg1. channelData holds everything shown so far,
 * and further pages are appended to it in place.
 */
package com.cyvolio.downloadprovider.frame.entertainment.channel;

import android.os.Bundle;
import android.os.Message;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.frame.BaseFragment;
import com.cyvolio.downloadprovider.frame.MainFragmentActivity;
import com.cyvolio.downloadprovider.frame.entertainment.EntertainmentManager;
import com.cyvolio.downloadprovider.model.DownloadTaskParams;
import com.cyvolio.downloadprovider.model.protocol.channel.ChannelData;
import com.cyvolio.downloadprovider.model.protocol.channel.ChannelApp;
import com.cyvolio.downloadprovider.model.protocol.channel.ChannelRequest;
import com.cyvolio.downloadprovider.model.protocol.reporter.ProtocolConfig;
import com.cyvolio.downloadprovider.url.DownData;
import com.cyvolio.downloadprovider.util.DensityUtil;
import com.cyvolio.downloadprovider.util.NetworkHelper;

public class GameChannelListFragment extends BaseFragment implements View.OnClickListener, AbsListView.OnScrollListener {
	MainFragmentActivity activity;
	/**
	 * Data now on screen: showChannelData replaces it, and onDataLoaded appends later pages to
	 * this same object.
	 */
	ChannelData channelData;
	GameChannelHandler handler;
	private View footerView;
	View listContainer;
	private ListView listView;
	GameChannelAdapter adapter;
	
	TextView footerText;
	View footerProgress;
	/**
	 * Adapter position of the last row on screen, counting the footer, as set by onScroll.
	 */
	private int lastVisibleItem;
	private View emptyView;
	View errorView;
	View loadingView;

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Nothing happens until the first data has created an adapter.
		if(this.adapter != null){	
			// The footer sits just after the adapter's rows, so its position equals getCount().
			// With 20 items the footer is position 20, and a screen with first row 14 and 7 rows
			// visible gives lastVisibleItem 20, which matches once scrolling stops.
			int lastItem = adapter.getCount() -1 + 1;
			if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE 
					&& this.lastVisibleItem == lastItem){
				this.handler.obtainMessage(1).sendToTarget();
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Kept for onScrollStateChanged, which receives only the scroll state.
		this.lastVisibleItem = firstVisibleItem + visibleItemCount - 1;
	}

	/**
	 * Turns a channel entry into a download through the host activity, passing this fragment's
	 * handler along with the task; a null entry does nothing and the file size is left as 0.
	 */
	public final void createDownloadTask(ChannelApp channelItem) {
		if (channelItem == null) {
			return;
		}
		DownData downData = new DownData();
		downData.fileName = channelItem.name;
		downData.url = channelItem.downloadUrl;
		downData.fileSize = 0;
		downData.refUrl = channelItem.refUrl;
		downData.iconUrl = channelItem.iconUrl;
		DownloadTaskParams taskParams = new DownloadTaskParams(24,
				downData.reportId, downData.refUrl);
		activity.createTask(downData, this.handler, taskParams);
	}
	/**
	 * Binds data to the list and updates the empty view and footer. With isRefresh the adapter is
	 * dropped, so a new one is built and set on the ListView; otherwise the existing adapter just
	 * gets the new data. A null argument changes nothing, including the held channelData.
	 */
	final void showChannelData(ChannelData channelData, boolean isRefresh) {
		if (channelData == null) {
			return;
		}
		this.channelData = channelData;
		if (isRefresh) {
			this.adapter = null;
		}
		if (adapter == null) {
			this.adapter = new GameChannelAdapter(this.activity, this);
			channelData.listType = 6;
			this.adapter.setChannelData(channelData);
			this.listView.setAdapter(adapter);
		} else {
			channelData.listType = 6;
			this.adapter.setChannelData(channelData);
		}

		// The empty view follows the adapter's count, so a successful page with zero items still
		// shows it.
		if (this.adapter.getCount()  > 0) {
			this.emptyView.setVisibility(View.GONE);
		} else {
			this.emptyView.setVisibility(View.VISIBLE);
		}

		// The footer shows the no-more-pages state once the last page is in, e.g. currentPage 3 of
		// totalPages 3; at 2 of 3 the spinner stays visible.
		if (channelData.currentPage >= channelData.totalPages) {
			this.footerProgress.setVisibility(View.GONE);
			this.footerText.setText(2131231003);
		} else {
			this.footerProgress.setVisibility(View.VISIBLE);
			this.footerText.setText(2131231005);
		}
	}
	final void showListView() {
		this.listContainer.setVisibility(View.VISIBLE);
		this.loadingView.setVisibility(View.GONE);
		this.errorView.setVisibility(View.GONE);
	}
	
	/**
	 * Unlike showListView, this leaves the list container visible under the loading view.
	 */
	final void showLoading() {
		this.loadingView.setVisibility(View.VISIBLE);
		this.listContainer.setVisibility(View.VISIBLE);
		this.errorView.setVisibility(View.GONE);
	}

	/**
	 * Applies a page delivered in message.obj. arg1 0 replaces the list and notifies
	 * EntertainmentManager, arg1 1 appends, and any other value replaces without notifying. In the
	 * replacing cases showListView runs even when obj is null, and showChannelData then keeps the
	 * old data.
	 */
	static void onDataLoaded(GameChannelListFragment fragment, Message message) {
		ChannelData loadedData = (ChannelData) message.obj;
		if (message.arg1 == 0) {
			fragment.showListView();
			fragment.showChannelData(loadedData, true);
			EntertainmentManager.getInstance().notifyChannelLoaded();
		} else if (message.arg1 == 1) {
			// a further page is appended to the data already shown
			if (loadedData != null) {
				// Appending mutates the held ChannelData, then redraws it without a refresh, so
				// the same adapter is kept.
				if (fragment.channelData != null) {
					fragment.channelData.append(loadedData);
					fragment.showChannelData(fragment.channelData, false);
				} else {
					fragment.showChannelData(loadedData, false);
				}
			}
		} else {
			fragment.showListView();
			fragment.showChannelData(loadedData, true);
		}
	}

	static void loadFirstPage(GameChannelListFragment fragment) {
		ChannelRequest request = new ChannelRequest(fragment.handler, 0);
		fragment.showLoading();
		request.requestPage(1);
	}

	/**
	 * Shows the error view for every arg1 except 1, hiding both the loading view and the list
	 * container.
	 */
	static void onLoadFailed(GameChannelListFragment fragment, Message message) {
		// a failed further page leaves the list as it is
		if (message.arg1 == 0 || message.arg1 != 1) {
			fragment.errorView.setVisibility(View.VISIBLE);
			// The error text and image depend on whether the device reports a network connection,
			// so an offline device gets its own message.
			if (NetworkHelper.isNetworkAvailable(BrothersApplication.getInstance().getApplicationContext())) {
				((TextView) fragment.errorView.findViewById(2131427696)).setText(2131231779);
				((ImageView) fragment.errorView.findViewById(2131427695)).setImageResource(2130837823);
			} else {
				((TextView) fragment.errorView.findViewById(2131427696)).setText(2131231778);
				((ImageView) fragment.errorView.findViewById(2131427695)).setImageResource(2130837824);
			}
			fragment.loadingView.setVisibility(View.GONE);
			fragment.listContainer.setVisibility(View.GONE);
		}
	}

	/**
	 * Requests currentPage + 1 only while pages remain, e.g. page 3 when 2 of 5 are loaded; with
	 * no data yet it does nothing. The footer is set the same way as in showChannelData.
	 */
	static void loadNextPage(GameChannelListFragment fragment) {
		if (fragment.channelData != null) {
			ChannelRequest request = new ChannelRequest(fragment.handler, 1);
			if (fragment.channelData.currentPage >= fragment.channelData.totalPages) {
				fragment.footerProgress.setVisibility(View.GONE);
				fragment.footerText.setText(2131231003);
			} else {
				fragment.footerProgress.setVisibility(View.VISIBLE);
				fragment.footerText.setText(2131231005);
				request.requestPage(fragment.channelData.currentPage + 1);
			}
		}
	}

	/**
	 * Same as loadFirstPage except for request code 6, the value the refresh button's message also
	 * carries.
	 */
	static void reload(GameChannelListFragment fragment) {
		ChannelRequest request = new ChannelRequest(fragment.handler, 6);
		fragment.showLoading();
		request.requestPage(1);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The cast requires the fragment to be hosted by MainFragmentActivity.
		this.activity = (MainFragmentActivity) getActivity();
		this.mPageRoot = (ViewGroup) LayoutInflater.from(this.activity).inflate(R.layout.game_channel_content, null);
		// Created before the listeners and the message below, since they all use this handler.
		this.handler = new GameChannelHandler(this);

		ProtocolConfig config = ProtocolConfig.app;
		if (this.activity != null) {
			// One ChannelClickListener serves all three buttons.
			ChannelClickListener listener = new ChannelClickListener(this, config);
			findViewById(R.id.gc_top).setOnClickListener(listener);
			findViewById(R.id.gc_free).setOnClickListener(listener);
			findViewById(R.id.gc_new).setOnClickListener(listener);
		}

		((TextView)findViewById(R.id.base_title_text)).setText(R.string.title_select_game);

		this.listView = (ListView) findViewById(R.id.game_channel_list);
		this.footerView = LayoutInflater.from(this.activity).inflate(R.layout.game_listview_item_footer, null);
		// Added before any adapter is set: older Android versions need ListView footers added
		// before setAdapter, which here first happens in showChannelData.
		this.listView.addFooterView(this.footerView);
		this.footerText = ((TextView) this.footerView.findViewById(R.id.footer_text));
		this.footerProgress = (this.footerView.findViewById(R.id.footer_progress));

		// The spinner stays hidden until showChannelData or loadNextPage finds that pages remain.
		this.footerProgress.setVisibility(View.GONE);
		this.listContainer = findViewById(R.id.game_list_container);
		this.errorView = findViewById(R.id.offline_error_layout);
		findViewById(R.id.offline_error_refresh_btn).setOnClickListener(this);

		// 加载动画
		this.loadingView = findViewById(R.id.loading_page_layout);
		// One dp-to-pixel value caps both the width and the height of the empty image.
		int imageMaxHeight = DensityUtil.dip2px(this.activity, 160.0F);
		int tipTextColor = getResources().getColor(R.color.common_loading_tip_color_bg2);

		// 空页面
		this.emptyView = findViewById(R.id.offline_empty_view);
		this.emptyView.setBackgroundResource(R.drawable.common_empty_view_bg2);
		ImageView emptyImageView = (ImageView) this.emptyView.findViewById(R.id.common_empty_image);
		emptyImageView.setMaxHeight(imageMaxHeight);
		emptyImageView.setMaxWidth(imageMaxHeight);
		emptyImageView.setImageResource(R.drawable.empty_channel_view);
		TextView emptyTipText = (TextView) this.emptyView.findViewById(R.id.common_empty_tip);
		emptyTipText.setTextColor(tipTextColor);
		emptyTipText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		emptyTipText.setText(2131231004);

		ViewGroup.MarginLayoutParams viewParams = (ViewGroup.MarginLayoutParams) emptyTipText.getLayoutParams();
		viewParams.topMargin =DensityUtil.dip2px(this.activity, 3.0F);

		emptyTipText.setLayoutParams(viewParams);
		TextView commonEmptyTip = (TextView) this.emptyView.findViewById(2131428701);
		commonEmptyTip.setVisibility(View.GONE);

		this.listView.setOnScrollListener(this);
		// Posted last: sendToTarget only queues the message, so it is handled after onCreateView
		// returns and every field above is set.
		this.handler.obtainMessage(0).sendToTarget();
		
		return mPageRoot;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.offline_error_refresh_btn:
			// A retry from the error page goes through the handler as message 6.
			handler.obtainMessage(6).sendToTarget();
			break;
		}
	}
}

/*
 * Shows a pull-to-refresh list of PK entries and channels, and routes each tap to a live room, a
 * replay, a URL, a download or a channel page. Data loads on resume, on pull-down, on a banner tap
 * and on a repeating timer that runs only between onResume and onPause. The adapter reports back
 * through onDataLoaded, which ends the refresh animation. A scroll listener passes the scroll
 * state and the first visible adapter position to the adapter.
 */
package com.cyvolio.tdlive.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.cyvolio.tdlive.adapter.JsonRecyclerAdapter;
import com.cyvolio.tdlive.adapter.PKListAdapter;
import com.cyvolio.tdlive.adapter.base.OnItemClickListener;
import com.cyvolio.tdlive.base.BaseActivity;
import com.cyvolio.tdlive.control.PullToRefreshRecyclerView;
import com.cyvolio.tdlive.modal.ChatStrings;
import com.cyvolio.tdlive.modal.JsonWrapper;
import com.cyvolio.tdlive.sdk.EventTracker;
import com.cyvolio.tdlive.sdk.R;
import com.cyvolio.tdlive.sdk.XLLiveSDK;
import com.cyvolio.tdlive.util.ContextChecker;
import com.cyvolio.tdlive.util.ViewUtils;

public class PKListActivity extends BaseActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2<RecyclerView>, JsonRecyclerAdapter.PageCallback {
	
	public static void start(Context context) {
		Intent intent = new Intent(context, PKListActivity.class);
		context.startActivity(intent);
	}

	private PKListAdapter adapter;
	PullToRefreshRecyclerView refreshList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xllive_activity_pk_list);
		setTitleText("PK战");
		setLeftVisible(true);
		setLeftClickListener(this);
		setLeftIcon(ViewUtils.getDrawable(getResources(), R.drawable.xllive_ic_back));
		refreshList = (PullToRefreshRecyclerView) findViewById(R.id.pull_list);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		refreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		refreshList.setOnRefreshListener(this);
		refreshList.getRefreshableView().setOnScrollListener(new ScrollListener());
		refreshList.getRefreshableView().setLayoutManager(layoutManager);
		refreshList.getRefreshableView().setAdapter(adapter = new PKListAdapter(this));
		adapter.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(View view, int position) {
				// A tap on the banner starts the pull-down refresh instead of navigating.
				if (view.getId() == R.id.banner_layout) {
					refreshList.setRefreshing();
				} else {
					// Row data comes from the view tag; a null tag is ignored in handleItemClick.
					handleItemClick((JsonWrapper) view.getTag());
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		if (v == leftButton) {
			finish();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		adapter.loadData(true, "");
		// Timer id 1000 must match the check in onTimer and the stop in onPause.
		startTimer(1000, 10000, 10000);
	}

	@Override
	protected void onPause() {
		super.onPause();
		stopTimer(1000);
	}

	@Override
	protected void onTimer(int msg) {
		super.onTimer(msg);
		if (msg == 1000) {
			boolean netConnected = ContextChecker.isNetworkAvailable(this);
			// Ticks update when the network is up, or when the list is empty even while offline.
			// For example, offline with 5 items, the tick is skipped.
			if (adapter != null && (adapter.getItemCount() <= 0 || netConnected)) {
				adapter.update("timer");
			}
		}
	}

	@Override
	public void onPullDownToRefresh(final PullToRefreshBase<RecyclerView> refreshView) {
		refreshView.getRefreshableView().scrollToPosition(0);
		// If rows are already shown, the spinner closes after 500 ms whatever the refresh does;
		// with an empty list it stays until onDataLoaded.
		if (adapter.getItemCount() > 0) {
			postDelayed(new Runnable() {
				@Override
				public void run() {
					refreshView.onRefreshComplete();
				}
			}, 500);
		}
		adapter.refresh("");
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
		// Mode is PULL_FROM_START, so nothing loads here; any pull-up just ends the refresh state.
		refreshView.onRefreshComplete();
	}

	@Override
	public <T> void onDataLoaded(T param, boolean reload, boolean first) {
		// Only reloads close the spinner, after a 200 ms delay.
		if (reload) {
			postDelayed(new Runnable() {
				@Override
				public void run() {
					refreshList.onRefreshComplete();
				}
			}, 200);
		}
	}
	
	private void handleItemClick(JsonWrapper wrapper) {
		if (wrapper != null) {
			int itemType = wrapper.getInt("item_type", 0);
			// Item types 0 and 2 are handled the same way, type 1 opens a channel, and any other
			// type does nothing.
			if (itemType == 0 || itemType == 2) {
				int type = wrapper.getInt("type", 0);
				if (type == 1) {
					// Defaults to download, so any action other than "openurl" downloads.
					String action = wrapper.getString("action", "download");
					String actionurl = wrapper.getString("action_url", "");
					if (action.equals("openurl")) {
						Uri uri = Uri.parse(actionurl);
						DispatcherActivity.dispatch(this, uri, 0);
					} else {
						// Falls back to the shared download URL, then to a fixed link if that is
						// also empty.
						if (TextUtils.isEmpty(actionurl)) {
							actionurl = ChatStrings.DOWNLOAD_URL;
						}
						if (TextUtils.isEmpty(actionurl)) {
							actionurl = "http://download.example/live/live_android.apk";
						}
						XLLiveSDK.getInstance(this).download(this, actionurl);
					}
				} else {
					int status = wrapper.getInt("status", 0);
					String roomid = wrapper.getString("roomid", "");
					String userid = wrapper.getString("userid", "");
					String userIcon = wrapper.getObject("userinfo", "{}").getString("avatar", "");
					// The large image falls back to the user's avatar when image is missing.
					String largeIcon = wrapper.getString("image", userIcon);
					String onlineNum = wrapper.getString("onlinenum", "0");
					String streamPull = wrapper.getString("stream_pull", "");
					int hotLevel = wrapper.getObject("seq2", "{}").getInt("hot_level", 0);
					int isFollow = wrapper.getObject("seq2", "{}").getInt("is_follow", 0);
					// Status 1 or 3 opens the live room and 2 opens the replay; any other status
					// opens nothing but is still reported below.
					if (status == 1 || status == 3) {
						// 进入直播间
						LivePlayActivity.start(this, roomid, userid, streamPull, userIcon, largeIcon, onlineNum, hotLevel, isFollow,"zb_home_pkall_icom");
					} else if (status == 2) {
						// 进去回放
						String replayUrl = wrapper.getString("play_hls_url", "");
						LiveReplayActivity.openReplay(this, roomid, userid, replayUrl, userIcon, largeIcon, onlineNum, hotLevel, isFollow,"zb_home_pkall_icom");
					}
				}
				// Reported for every item of type 0 or 2, download and URL entries included.
				EventTracker.event("micro_connection_click").put("clicarea", "pk_allhost")
				.put("hostid", wrapper.getString("userid", "")).report();
			} else if (itemType == 1) { // 频道
				int channel_id = wrapper.getInt("channel_id", 0);
				ChannelActivity.start(this, channel_id);
			}
		}
	}
	
	class ScrollListener extends RecyclerView.OnScrollListener {

		@Override
		public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
			if (adapter != null) {
				adapter.onScrollStateChanged(newState);
			}
		}

		@Override
		public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
			// Any exception thrown during position lookup is swallowed, so a scroll never crashes
			// the screen.
			try {
				// first valid adapter position among the children, reported with the child count
				int childCount = recyclerView.getChildCount();
				int sP = -1;
				for (int index = 0; index < childCount; index++) {
					View view = recyclerView.getChildAt(index);
					int p = recyclerView.getChildAdapterPosition(view);
					if (sP == -1) {
						sP = p;
					}
				}
				// With no attached children sP stays -1 and nothing is reported. For example, when
				// children show positions 4 to 9, the adapter gets (4, 6).
				if (sP != -1) {
					if (adapter != null) {
						adapter.onVisibleRangeChanged(sP, childCount);
					}
				}
			} catch (Throwable e) {
			}
		}
	}

}

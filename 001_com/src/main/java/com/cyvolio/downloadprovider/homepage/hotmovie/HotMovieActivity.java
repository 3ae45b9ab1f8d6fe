/*
 * Shows a list of up to four channel groups fetched over the network. On create, and on each
 * resume while no group is held, it sends four ChannelClient queries for types 1 to 4 that report
 * back through MovieHandler. Each reply holding at least MIN_ITEM_COUNT items becomes the group
 * for its type, and the adapter is rebuilt from the non-null groups in a fixed order. The error
 * view is shown when connectivity is missing, either at refresh time or when a reply comes back
 * without a list.
 */
package com.cyvolio.downloadprovider.homepage.hotmovie;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.util.DensityUtil;
import com.cyvolio.downloadprovider.util.NetworkUtil;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.util.CollectionUtil;
import com.cyvolio.downloadprovider.commonview.DownloadEntranceView;
import com.cyvolio.downloadprovider.commonview.TitleBar;
import com.cyvolio.downloadprovider.frame.choice.channel.protocol.ChannelClient;
import com.cyvolio.downloadprovider.frame.choice.channel.protocol.ChannelRes;
import com.cyvolio.downloadprovider.frame.entrance.PageStateHelper;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

public class HotMovieActivity extends BaseActivity {
	/**
	 * Passed as the count to every query and also the smallest list size the handler accepts; a
	 * reply with 2 items is dropped and leaves that type's group null.
	 */
	private static final int MIN_ITEM_COUNT = 3;

	private MovieHandler handler = null;
	private ListView listView = null;
	private MovieGridAdapter adapter = null;

	/**
	 * One group per channel type; each stays null until an accepted reply for that type arrives,
	 * and collectGroups skips the null ones.
	 */
	private MovieGroup movieGroup = null;
	private MovieGroup tvGroup = null;
	private MovieGroup varietyGroup = null;
	private MovieGroup animeGroup = null;

	private PageStateHelper stateHelper;
	private View errorView;
	private View emptyHint;
	DownloadEntranceView downloadEntrance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hotmovie_ly);
		setupViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		stateHelper.onPageResume();
		refresh();
	}

	/**
	 * Acts only while no group has been filled: the error view then follows current connectivity
	 * and all four queries are sent again. Once any group exists, resuming requests nothing.
	 */
	final void refresh() {
		if(CollectionUtil.isEmpty(collectGroups())) {
			if(!NetworkUtil.isNetworkAvailable(BrothersApplication.getInstance())){
				showErrorView();
			}
			else{
				hideErrorView();
			}
			requestData();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		stateHelper.onPagePause();
	}

	private void showErrorView(){
		errorView.setVisibility(View.VISIBLE);
	}

	private void hideErrorView(){
		errorView.setVisibility(View.GONE);
	}

	private void setupViews() {
		initHandler();
		initViews();
		requestData();
	}

	private void initHandler() {
		handler = new MovieHandler(this);
	}

	private void initViews() {
		TitleBar bar = new TitleBar(this);
		bar.leftView.setOnClickListener(new HotMovieClickListener(this));
		bar.titleView.setText("影视");
		downloadEntrance = bar.downloadEntrance;
		downloadEntrance.setVisibility(View.VISIBLE);
		downloadEntrance.setOnClickListener(new DownloadEntranceClickListener(this));
		stateHelper = new PageStateHelper(downloadEntrance);

		errorView = findViewById(R.id.hotmovie_error);
		errorView.setVisibility(View.GONE);
		((ImageView) findViewById(R.id.common_icon)).setImageResource(R.drawable.bg_invalid_network);
		((TextView) findViewById(R.id.thunder_browser_error_page_title)).setText(R.string.invalid_network);
		((TextView) findViewById(R.id.common_error_text_detail)).setText(R.string.click_refresh);
		findViewById(R.id.common_error_text_detail).setVisibility(View.VISIBLE);
		findViewById(R.id.refreshBtn).setOnClickListener(new RefreshClickListener(this));

		adapter = new MovieGridAdapter(this);

		listView = ((ListView) findViewById(R.id.hotmovie_lv));
		View footerV = new View(this);
		// A blank 10dp footer leaves space below the last row and matches the list width.
		footerV.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 10.0F)));
		listView.addFooterView(footerV);
		View emptyView = findViewById(R.id.hotmovie_empty);
		emptyHint = emptyView.findViewById(R.id.movie_empty_hint_ly);
		// The hint stays hidden until the first MSG_GOT_CHANNEL reply, so before any reply the
		// empty view shows without it.
		emptyHint.setVisibility(View.GONE);
		// ListView switches to emptyView by itself whenever the adapter reports no items, so no
		// explicit show/hide is needed for the empty state.
		listView.setEmptyView(emptyView);
		listView.setAdapter(adapter);
	}

	private void assignGroup(List<ChannelRes> items) {
		// The type is read from the first item only, so the list must be non-empty (the handler
		// lets through only lists of at least MIN_ITEM_COUNT) and is taken as all one type. A type
		// other than 1 to 4 builds a group that no field keeps, so it is dropped.
		int type = items.get(0).mType;
		MovieGroup group = new MovieGroup(null, items);
		if (1 == type) {
			movieGroup = group;
			group.title = "电影";

		} else if (2 == type) {
			tvGroup = group;
			group.title = "电视剧";

		} else if (3 == type) {
			varietyGroup = group;
			group.title = "综艺";

		} else if (4 == type) {
			animeGroup = group;
			group.title = "动漫";
		}

	}

	private void updateAdapter() {
		// The adapter always gets a fresh list in the order movie, TV, variety, anime; e.g. if
		// only types 2 and 4 have arrived it receives [tvGroup, animeGroup].
		adapter.setGroups(collectGroups());
		adapter.notifyDataSetChanged();
	}

	private List<MovieGroup> collectGroups() {
		List<MovieGroup> groups = new ArrayList<MovieGroup>();
		if (null != movieGroup) {
			groups.add(movieGroup);

		}
		if (null != tvGroup) {
			groups.add(tvGroup);

		}
		if (null != varietyGroup) {
			groups.add(varietyGroup);

		}
		if (null != animeGroup) {
			groups.add(animeGroup);

		}
		return groups;
	}

	private void requestData() {
		// Each query reports separately to the same handler, so groups fill in one at a time and
		// updateAdapter runs once per accepted reply.
		new ChannelClient().queryChannel(handler, 1, MIN_ITEM_COUNT);
		new ChannelClient().queryChannel(handler, 2, MIN_ITEM_COUNT);
		new ChannelClient().queryChannel(handler, 3, MIN_ITEM_COUNT);
		new ChannelClient().queryChannel(handler, 4, MIN_ITEM_COUNT);

	}

	final void closePage() {
		finish();
	}

	static class MovieHandler extends Handler {
		/**
		 * The handler holds the activity only softly; once it is gone get returns null and the
		 * message is ignored.
		 */
		private SoftReference<HotMovieActivity> activityRef = null;

		public MovieHandler(HotMovieActivity activity) {
			activityRef = new SoftReference<HotMovieActivity>(activity);

		}

		@Override
		public void handleMessage(Message msg) {
			HotMovieActivity activity = activityRef.get();
			if (null != activity) {
				switch (msg.what) {
				case ChannelClient.MSG_GOT_CHANNEL:
					// The hint is made visible on every reply, whether or not it carries data.
					activity.emptyHint.setVisibility(View.VISIBLE);
					// A non-list obj is treated as no data: the error view appears only if the
					// network is also down, otherwise the views stay as they are.
					if (msg.obj instanceof List<?>) {
						activity.hideErrorView();
						List<?> itemList = (List<?>) msg.obj;
						// A list that is too short still hides the error view but changes no
						// group.
						if (itemList.size() >= MIN_ITEM_COUNT) {
							activity.assignGroup((List<ChannelRes>) itemList);
							activity.updateAdapter();
						}
					} else if(!NetworkUtil.isNetworkAvailable(BrothersApplication.getInstance())){
						activity.showErrorView();
					}
				}
			}
		}
	}
}

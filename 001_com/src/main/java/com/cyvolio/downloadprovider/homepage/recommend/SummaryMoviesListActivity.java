/*
 * Hosts a pull-to-refresh movie list that starts in a loading state. onCreate wires refresh and
 * reload listeners that get this activity and registers a data listener with the shared
 * MoviesDataManager. onDestroy removes that same listener and clears SummaryMoviesManager, so the
 * add and the remove must stay paired. Leaving by the back key or the back icon finishes the
 * activity and opens MainTabActivity with "thunder".
 */
package com.cyvolio.downloadprovider.homepage.recommend;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.common.NetworkUtil;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.frame.MainTabActivity;
import com.cyvolio.downloadprovider.homepage.recommend.adapter.MoviesAdapter;
import com.cyvolio.downloadprovider.homepage.recommend.data.MoviesDataManager;
import com.cyvolio.downloadprovider.homepage.recommend.manager.SummaryMoviesManager;

public class SummaryMoviesListActivity extends BaseActivity {

	public static final String TAG = "SummaryMoviesListActivity";

	PullToRefreshListView listView;
	MoviesAdapter adapter;

	View progressView;
	View invalidNetworkView;

	/**
	 * Kept in a field so that the instance added in onCreate is the one removed in onDestroy; a
	 * new instance there would leave the first one registered.
	 */
	MoviesDataManager.MoviesDataListener dataListener = new SummaryDataListener(
			this);

	/**
	 * The toast appears only when the network is down and the adapter already holds rows; with a
	 * null or empty adapter nothing is shown.
	 */
	final void showNoNetworkToast() {
		if (!NetworkUtil.isNetworkAvailable(this) && adapter != null && !adapter.isEmpty()) {

			Toast toast = new Toast(this);
			View view = LayoutInflater.from(this).inflate(
					R.layout.movies_invalid_network_toast, null);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.setView(view);
			toast.setDuration(Toast.LENGTH_SHORT);
			toast.show();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hot_movies_layout);
		progressView = findViewById(R.id.progress_load_root);
		invalidNetworkView = findViewById(R.id.short_movie_invalid_network);
		listView = (PullToRefreshListView) findViewById(R.id.summary_list);
		listView.setOnRefreshListener(new SummaryRefreshListener(this));
		adapter = new MoviesAdapter(this, 1);
		listView.setAdapter(adapter);
		// Loading state: the list and the error view are hidden and only the progress view is
		// visible.
		listView.setVisibility(View.GONE);
		progressView.setVisibility(View.VISIBLE);
		invalidNetworkView.setVisibility(View.GONE);

		View view = invalidNetworkView.findViewById(R.id.btn_reload);
		// The reload button is looked up inside the error view and may be absent, so the listener
		// is set only when it is found.
		if (view != null) {
			view.setOnClickListener(new SummaryReloadListener(this));
		}
		// The listener is added here and removed from MoviesDataManager in onDestroy.
		MoviesDataManager.getInstance(this).addListener(dataListener);
	}

	/**
	 * Only the back icon is handled; clicks on any other id do nothing.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back: {
			finish();
			MainTabActivity.start(this, "thunder", null);
			break;
		}
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		MainTabActivity.start(this, "thunder", null);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		MoviesDataManager.getInstance(this).removeListener(dataListener);
		SummaryMoviesManager.getInstance(this).clear();
	}
}

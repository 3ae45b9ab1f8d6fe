/*
 * A card that lists popular download sites, capped at maxItemCount rows. Each constructor sets the
 * display flags from the hosting context and then calls initViews, which inflates the layout and
 * wires the header and row listeners. Only the two-argument constructor also fetches data. With a
 * network, it sends a request keyed by user id, or by peer id when no user is logged in, and the
 * reply goes to handler. Without a network, it calls loadUrls. Data ends up in showUrlList, which
 * either hides the card or binds a new HotUrlAdapter, and records the outcome in the shared static
 * hasHotUrls.
 */
package com.cyvolio.downloadprovider.search.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.common.CollectionUtils;
import com.cyvolio.downloadprovider.frame.user.ActivityMyRecord;
import com.cyvolio.downloadprovider.member.login.LoginManager;
import com.cyvolio.downloadprovider.model.HotUrl;
import com.cyvolio.downloadprovider.search.HotDownloadUrlsActivity;
import com.cyvolio.downloadprovider.search.util.AutoListView;
import com.cyvolio.downloadprovider.search.util.HotUrlRepository;
import com.cyvolio.downloadprovider.search.util.HotUrlRequest;
import com.cyvolio.downloadprovider.search.util.ResultCallback;
import com.cyvolio.downloadprovider.util.InputMethodUtil;
import com.cyvolio.downloadprovider.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONObject;

public class HotDownloadUrlView extends LinearLayout {
	/**
	 * This static field is shared by all instances; showUrlList sets it on each result to whether
	 * the list had entries.
	 */
	public static boolean hasHotUrls = false;

	/** Whether the card is shown: the last shown list held sites. */
	public boolean isThisShowed = hasHotUrls;

	public LayoutInflater inflater;
	public LinearLayout container;
	public HotUrlHeaderHolder views;
	public AutoListView listView;
	public HotUrlAdapter adapter;
	/**
	 * These defaults apply to ordinary hosts. Inside HotDownloadUrlsActivity the constructors
	 * change them to false and 5 before initViews reads them.
	 */
	public boolean showExtraItems = true;
	public int maxItemCount = 3;

	/**
	 * This handler receives replies from HotUrlRequest as well as postResult messages with what 1.
	 */
	public Handler handler = new HotUrlHandler(this);

	public ResultCallback loadCallback = new HotUrlResultCallback(this);

	public Context context;

	public HotDownloadUrlView(Context context) {
		super(context);
		this.context = context;
		if (this.context != null) {
			// This constructor sets the flags before initViews runs, so the layout skips
			// the "more" branch for that activity.
			if (this.context instanceof HotDownloadUrlsActivity) {
				this.showExtraItems = false;
				this.maxItemCount = 5;
			}
			initViews();
		}
	}

	public HotDownloadUrlView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		if (this.context != null) {
			if (this.context instanceof HotDownloadUrlsActivity) {
				this.showExtraItems = false;
				this.maxItemCount = 5;
			}

			initViews();
			if (NetworkUtil.isNetworkAvailable(this.context)) {
				StringBuilder sb = new StringBuilder(
						"http://hot.example/cgi-bin/popularsite?");
				String userId = String.valueOf(LoginManager.getInstance()
						.getUserId());
				// A user id that is empty or equals 0 counts as not logged in, and the peer id is
				// sent instead.
				if (TextUtils.isEmpty(userId) || userId.equals("0")) {
					sb.append("peerid=" + InputMethodUtil.getPeerId());
				} else {
					sb.append("userid=" + userId);
				}

				HotUrlRequest httpRequest = new HotUrlRequest(
						handler);
				httpRequest.request(sb.toString());
			} else {
				// Without a network, it asks the repository for three entries with no domain,
				// which hides the card until the callback delivers a result.
				loadUrls(null,3,loadCallback);
			}
		}
	}

	/**
	 * This constructor sets context and flags, then calls initViews.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public HotDownloadUrlView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		if (this.context != null) {
			if (this.context instanceof HotDownloadUrlsActivity) {
				this.showExtraItems = false;
				this.maxItemCount = 5;
			}
			initViews();
		}
	}

	/**
	 * Inflating with this view as root and attaching it returns this view, so container is the
	 * card itself, and hideContainer hides the whole card.
	 */
	public void initViews() {
		this.inflater = LayoutInflater.from(this.context);
		this.container = (LinearLayout) this.inflater.inflate(
				R.layout.hot_download_resource_url_list, this);
		this.views = new HotUrlHeaderHolder(this.container);
		views.titleView.setText(context.getResources().getString(
				R.string.search_most_download_resource));
		views.iconView
				.setImageResource(R.drawable.homepage_site);
		this.views.titleView.setText(context.getResources().getString(
				R.string.search_most_download_resource));
		// When extras are off, the more link and the divider are hidden. When they are on, the
		// whole title row opens more, and the divider is also hidden inside ActivityMyRecord.
		if (!showExtraItems) {
			views.moreView.setVisibility(View.GONE);
			views.dividerView.setVisibility(View.GONE);
		} else {
			if (context instanceof ActivityMyRecord) {
				views.dividerView.setVisibility(View.GONE);
			}
			this.views.moreView.setVisibility(View.VISIBLE);
			this.views.titleLayout.setOnClickListener(new MoreClickListener(this));
		}
		this.listView = (AutoListView) this.container
				.findViewById(R.id.hot_download_url_list);
		this.listView.setOnItemClickListener(new HotUrlItemClickListener(this));
	}

	/**
	 * A null domain hides the card first. The repository then delivers size entries of kind
	 * downloadUrl to callback.
	 */
	public final void loadUrls(String domain,int size,ResultCallback callback) {
		if (domain == null) {
			hideContainer();
		}
		HotUrlRepository.getInstance();
		HotUrlRepository.load(domain,size, "downloadUrl", callback);
	}

	/**
	 * An empty or null list hides the card. Otherwise entries are cut to maxItemCount (3 normally,
	 * 5 in HotDownloadUrlsActivity), and a new adapter replaces the old one on every call. The
	 * cast needs limit to return an ArrayList.
	 */
	public void showUrlList(List<HotUrl> osList) {
		if (CollectionUtils.isEmpty(osList)) {
			hasHotUrls = false;
			hideContainer();
		} else {
			showContainer();
			hasHotUrls = true;
			views.titleLayout.setVisibility(View.VISIBLE);
			Context c = HotDownloadUrlView.this.context;
			HotUrlRepository.getInstance();
			ArrayList<HotUrl> list = (ArrayList<HotUrl>) HotUrlRepository.limit(osList, maxItemCount);
			adapter = new HotUrlAdapter(c,
					R.layout.hot_download_resource_url_list_item, list);
			adapter.setListener(new HotUrlAdapterListener(this));
			listView.setAdapter(adapter);
		}

	}

	/**
	 * Posts the JSON as what 1, so it is handled on the handler's thread rather than the caller's.
	 */
	public final void postResult(JSONObject object) {
		handler.obtainMessage(1, object).sendToTarget();
	}

	/** The home card's data: the server's answer (none yet: null). */
	public void update(JSONObject json, ImageLoader imageLoader, DisplayImageOptions options) {
		showUrlList(HotUrlRepository.parse(json));
	}

	/**
	 * The visibility checks make showContainer and hideContainer do nothing when the card is
	 * already in the requested state.
	 */
	public final void showContainer() {
		if (container.getVisibility() == View.GONE) {
			container.setVisibility(View.VISIBLE);
		}
	}

	public final void hideContainer() {
		if (container.getVisibility() == View.VISIBLE) {
			container.setVisibility(View.GONE);
		}
	}
}

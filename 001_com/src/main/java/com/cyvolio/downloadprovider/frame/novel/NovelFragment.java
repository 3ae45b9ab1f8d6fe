/*
 * Shows a hot-novel list, optionally filtered by category, fetched over HTTP inside a root view
 * that is built once and reused across onCreateView calls. Each onResume calls refreshNovels,
 * which requests the list when a network is available and otherwise calls NovelHttpClient.load
 * with loadCallback. Both callbacks decode the body as UTF-8 JSON, parse it with parseNovels, and
 * then show either the content page or the error page. A connectivity receiver is registered on
 * each view creation and unregistered on detach, and loadNovelsAsync can also read novels from an
 * assets JSON file on a separate thread.
 */
package com.cyvolio.downloadprovider.frame.novel;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.commonview.CommonTitleView;
import com.cyvolio.downloadprovider.frame.BaseFragment;
import com.cyvolio.downloadprovider.frame.novel.net.NovelHttpClient;
import com.cyvolio.downloadprovider.frame.novel.net.NovelResponseCallback;
import com.cyvolio.downloadprovider.util.NetworkUtil;
import com.cyvolio.downloadprovider.model.protocol.report.StatReporter;
import com.cyvolio.downloadprovider.reader.BookInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * novel
 *
 */
public class NovelFragment extends BaseFragment implements View.OnClickListener {
	/**
	 * Tag:NovelFragment
	 */
	private static final String TAG = NovelFragment.class.getSimpleName();

	/**
	 * 标题栏 标题
	 */
	private TextView titleView;
	/**
	 * 内容页
	 */
	private View contentView;
	/**
	 * 错误页
	 */
	private View errorView;
	/**
	 * 适配器
	 */
	NovelListAdapter novelAdapter;
	/**
	 * 分类名字
	 */
	private String category = "";
	/**
	 * 小说列表数据。
	 */
	List<NovelItem> novels;
	/**
	 * 网络状态变化监听。
	 */
	private NetworkChangeReceiver networkReceiver;
	/**
	 * 小说风向标 TextView
	 */
	public TextView vaneTextView;
	/*
	 * 书籍列表
	 */
	private ListView listView;
	public View headerView;
	public Button bookRackButton;

	private NetworkStateListener networkListener = new NetworkStateListener() {
		@Override
		public void onNetworkChanged() {
		}
	};

	/**
	 * 更新 小说列表 数据的Handler。
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		// Message 0 ends the adapter's refreshing state and shows the content page; other what
		// values only reach the superclass.
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// 更新UI
				if (novelAdapter != null) {
					novelAdapter.setRefreshing(false);
					// 显示 小说列表内容
					showContent();
				}
				break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The page is inflated and wired only on the first call. Later calls reuse mPageRoot until
		// onDetach clears it.
		if (mPageRoot == null) {
			mPageRoot = (ViewGroup) LayoutInflater.from(mActivity).inflate(R.layout.novel_main_tab_fragment_layout, null);

			titleView = (TextView) findViewById(R.id.titlebar_title);
			titleView.setText(R.string.homepage_novel);

			// 标题栏
			CommonTitleView commonTitle = new CommonTitleView(findViewById(R.id.main_tab_resource_titlebar));
			commonTitle.titleText.setText(R.string.browser_favor_history_title);
			commonTitle.rightText.setVisibility(View.VISIBLE);
			commonTitle.rightText.setOnClickListener(this);
			commonTitle.rightText.setText(R.string.tv_show_bookrack);
			commonTitle.rightText.setTextColor(getResources().getColorStateList(R.drawable.text_appearance_entry_primary_title_selector));
			commonTitle.backButton.setOnClickListener(this);

			// titleView is rebound to the common title's text view, so the category title set
			// below lands there.
			titleView = commonTitle.titleText;
			titleView.setText(R.string.homepage_novel);

			listView = (ListView) findViewById(R.id.lv_novel_list_main);
			novelAdapter = new NovelListAdapter(getActivity());
			contentView = findViewById(R.id.novel_main_tab_content_main);
			errorView = findViewById(R.id.novel_main_tab_error_view_main);
			errorView.findViewById(R.id.refreshBtn).setOnClickListener(this);
			headerView = View.inflate(mActivity, R.layout.novel_main_tab_fragmetn_top_layout_view, null);
			vaneTextView = (TextView) headerView.findViewById(R.id.tv_show_novel_vane_main);
			bookRackButton = (Button) headerView.findViewById(R.id.btn_show_novel_go_to_bookrack_main);
			bookRackButton.setOnClickListener(this);

			listView.setAdapter(novelAdapter);

			// Extras may supply a category under the key "&category=" and a title under
			// "titleName". Without extras, category stays empty and every request is unfiltered.
			if (getExtras() != null) {
				category = getExtras().getString("&category=");
				String titleName = getExtras().getString("titleName");
				// 设置 标题。
				titleView.setText(titleName);
			}

		}

		// Both pages start hidden until a request ends in showContent or showError.
		hideContent();

		// 初始化 网络状态变化监听。
		if (networkReceiver != null) {
			mActivity.unregisterReceiver(networkReceiver);
		}
		networkReceiver = new NetworkChangeReceiver();
		networkReceiver.setStateListener(networkListener);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		// A receiver is registered on every onCreateView after any earlier one is unregistered;
		// onDetach unregisters the current one.
		mActivity.registerReceiver(networkReceiver, intentFilter);

		// The reused root may still belong to an earlier container, and Android refuses to add a
		// view that already has a parent, so it is detached first.
		ViewParent parent = mPageRoot.getParent();
		if (parent != null && parent instanceof ViewGroup) {
			((ViewGroup) parent).removeView(mPageRoot);
		}
		return mPageRoot;
	}

	/**
	 * 隐藏所有的页面。
	 */
	private void hideContent() {
		contentView.setVisibility(View.GONE);
		errorView.setVisibility(View.GONE);
	}

	/**
	 * 用新的小说列表刷新适配器。
	 */
	private void showNovels(List list) {
		// Clears before adding, so each load replaces the list rather than appending to it.
		novelAdapter.clearNovels();
		novelAdapter.addNovels((ArrayList) list);
	}

	@Override
	public void onDetach() {
		// Clearing the root makes the next onCreateView build a fresh page.
		if (mPageRoot != null) {
			mPageRoot = null;
		}
		// Unregisters the receiver from the latest onCreateView and nulls it, so it is not
		// unregistered twice.
		if (networkReceiver != null) {
			mActivity.unregisterReceiver(networkReceiver);
			networkReceiver = null;
		}
		super.onDetach();
	}

	/**
	 * 请求/加载 小说列表。
	 */
	final void refreshNovels() {
		// Offline, a null URL is handed to NovelHttpClient.load, and its result arrives in
		// loadCallback, which handles it like a network response.
		if (NetworkUtil.isNetworkAvailable(mActivity)) {
			novelAdapter.setRefreshing(false);
			requestNovels("hot", "android", category);
		} else {
			NovelHttpClient.getClient();
			NovelHttpClient.load(null, 2, loadCallback);
		}
	}

	/**
	 * 显示 内容，隐藏error页。
	 */
	public final void showContent() {
		contentView.setVisibility(View.VISIBLE);
		errorView.setVisibility(View.GONE);
	}

	/**
	 * 显示错误页，如果没有网络，更新错误提示。
	 */
	public final void showError() {
		contentView.setVisibility(View.GONE);
		errorView.setVisibility(View.VISIBLE);

		// The error text and icon depend on connectivity at this moment: with a network, the page
		// reports a failed fetch; without one, it reports a lost network.
		if (NetworkUtil.isNetworkAvailable(BrothersApplication.getApplication().getApplicationContext())) {
			((TextView) errorView.findViewById(R.id.thunder_browser_error_page_title)).setText(R.string.thunder_browser_error_page_title_get_info_failed);
			((ImageView) errorView.findViewById(R.id.common_icon)).setImageResource(R.drawable.common_icon_error);
		} else {
			((TextView) errorView.findViewById(R.id.thunder_browser_error_page_title)).setText(R.string.thunder_browser_error_page_title_lost_network);
			((ImageView) errorView.findViewById(R.id.common_icon)).setImageResource(R.drawable.common_icon_net_error);
		}

		((TextView) errorView.findViewById(R.id.refreshBtn)).setOnClickListener(this);

	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		refreshNovels();
	}

	/****
	 * 请求小说列表
	 * 
	 * @param type
	 *            请求的类型
	 * @param pm
	 *            请求的 platform
	 * @param category
	 *            分类名称
	 */
	private void requestNovels(String type, String pm, String category) {
		try {
			StringBuilder url;
			// Both branches share the base query with type, pm and count=20. A non-empty category
			// is appended URL-encoded as UTF-8, so "sci fi" becomes "sci+fi"; if encoding throws,
			// no request is sent.
			if (TextUtils.isEmpty(category)) {
				url = new StringBuilder("http://m.novels.example/cgi-bin/novels?").append("type=" + type).append("&pm=" + pm)
						.append("&count=20");
			} else {
				url = new StringBuilder("http://m.novels.example/cgi-bin/novels?").append("type=" + type).append("&pm=" + pm)
						.append("&count=20");
				url.append("&category=" + URLEncoder.encode(category, "UTF-8"));
			}
			NovelHttpClient.getClient();
			NovelHttpClient.request(url.toString(), new NovelResponseCallback() {
				/**
				 * 开始请求。
				 */
				@Override
				public void onStart() {
				}

				@Override
				public void onSuccess(int statusCode, String header, byte[] body, String errMsg) {
					try {
						// An empty body shows the error page. Text that cannot be decoded, or JSON
						// that parseNovels rejects, also ends on the error page after the stack
						// trace is printed.
						String responseContent = new String(body, "UTF-8");
						if (!TextUtils.isEmpty(responseContent)) {
							JSONObject responseContentJsonObject = new JSONObject(responseContent);
							novels = parseNovels(responseContentJsonObject);
							// 刷新界面列表。
							showContent();
							showNovels(novels);
						} else {
							showError();
						}
					} catch (UnsupportedEncodingException uee) {
						showError();
						uee.printStackTrace();
					} catch (JSONException jse) {
						showError();
						jse.printStackTrace();
					}
				}

				/**
				 * 请求返回错误。
				 */
				@Override
				public void onFailure(int statusCode, String header, byte[] body, Throwable e) {
					// Any transport failure shows the error page, whatever the status code.
					showError();
				}

				@Override
				public void onFinish() {
				}
			});
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 解析小说列表数据。
	 * 
	 * @param responseJsonDataObject
	 *            json
	 * 
	 * @throws JSONException
	 * @return List<NovelItem>
	 */
	final synchronized List<NovelItem> parseNovels(JSONObject responseJsonDataObject) throws JSONException {
		// Reads the "novels" array. Each element must carry pic, name, author, detail_url, desc
		// and hot, because getString throws JSONException on a missing key, which aborts the whole
		// parse. An empty array gives an empty list and a null object gives null. The method is
		// synchronized on the fragment, so parses from the callbacks and from the asset loader's
		// thread run one at a time.
		if (responseJsonDataObject != null) {
			List<NovelItem> novelModelItems = new ArrayList<NovelItem>();
			JSONArray novelDataArray = responseJsonDataObject.getJSONArray("novels");
			int novelsCount = novelDataArray.length();
			for (int i = 0; i < novelsCount; i++) {
				// Each array element must be a JSON object; anything else fails the cast.
				JSONObject dataObject = (JSONObject) novelDataArray.get(i);
				NovelItem novelModelItem = new NovelItem();
				BookInfo bookInfo = new BookInfo();
				bookInfo.picture = dataObject.getString("pic");
				bookInfo.name = dataObject.getString("name");
				bookInfo.author = dataObject.getString("author");

				novelModelItem.bookInfo = bookInfo;

				novelModelItem.detailUrl = dataObject.getString("detail_url");
				novelModelItem.description = dataObject.getString("desc");
				novelModelItem.hot = dataObject.getString("hot");
				novelModelItems.add(novelModelItem);
			}
			return novelModelItems;
		} else {
			return null;
		}
	}

	/**
	 * 无网络时加载小说列表的回调接口。
	 */
	NovelResponseCallback loadCallback = new NovelResponseCallback() {
		/**
		 * 开始请求。
		 */
		@Override
		public void onStart() {
		}

		// Handles the offline load result the same way as the success callback in requestNovels:
		// UTF-8 decode, parse, then the content page or the error page.
		@Override
		public void onSuccess(int statusCode, String header, byte[] body, String errMsg) {
			try {
				String responseContent = new String(body, "UTF-8");
				if (!TextUtils.isEmpty(responseContent)) {
					JSONObject responseContentJsonObject = new JSONObject(responseContent);
					novels = parseNovels(responseContentJsonObject);
					// 刷新界面列表。
					showContent();
					showNovels(novels);
				} else {
					showError();
				}
			} catch (UnsupportedEncodingException uee) {
				showError();
				uee.printStackTrace();
			} catch (JSONException jse) {
				showError();
				jse.printStackTrace();
			}
		}

		/**
		 * 请求返回错误。
		 */

		@Override
		public void onFailure(int statusCode, String header, byte[] body, Throwable e) {
			showError();
		}

		@Override
		public void onFinish() {
		}

	};

	/**
	 * 在新线程中从assets加载小说列表数据。
	 * 
	 * @param fileNameWithSuffix
	 *            assets 下的文件名，以json为后缀。
	 * @param resultListener
	 *            结果回调接口
	 */
	public final void loadNovelsAsync(final String fileNameWithSuffix, final NovelLoadCallback resultListener) {
		// Runs LoadNovelsTask on a new thread with this fragment and the listener; the call
		// returns at once.
		new Thread(new LoadNovelsTask(this, fileNameWithSuffix, resultListener)).start();

	}

	/**
	 * 从assets中加载小说列表数据，并通过回调返回。
	 * 
	 * @param fileNameWithSuffix
	 *            assets 下的文件名
	 * @param resultListener
	 *            结果回调接口
	 */
	public final void loadNovelsFromAssets(String fileNameWithSuffix, final NovelLoadCallback resultListener) {
		try {
			// A blank file name or a null listener makes this a no-op. The file is read line by
			// line and joined without separators; JSON stays valid because line breaks outside
			// string values are only whitespace.
			if (!TextUtils.isEmpty(fileNameWithSuffix) && resultListener != null) {
				InputStreamReader isr = new InputStreamReader(getResources().getAssets().open(fileNameWithSuffix));
				BufferedReader br = new BufferedReader(isr);

				String line = "";
				String result = "";
				while ((line = br.readLine()) != null) {
					result += line;
				}

				if (!TextUtils.isEmpty(result)) {

					List<NovelItem> novelModelItems = new ArrayList<NovelItem>();
					novelModelItems = parseNovels(new JSONObject(result));
					// onLoaded fires only for a non-empty list. An empty file, an empty array, bad
					// JSON or an unreadable asset all end without any callback.
					if (novelModelItems != null && !novelModelItems.isEmpty() && novelModelItems.size() > 0) {
						if (resultListener != null) {
							resultListener.onLoaded(novelModelItems);
						}
					}
				}
			}
		} catch (JSONException jsone) {
			jsone.printStackTrace();
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		// The title-bar back button closes the whole host activity, not just this fragment.
		case R.id.titlebar_left:
			mActivity.finish();
			break;
		case R.id.btn_show_novel_go_to_bookrack_main:
		case R.id.titlebar_right:
			Intent intentDisplayBookRack = new Intent(mActivity, NovelDisplayBookRackActivity.class);
			mActivity.startActivity(intentDisplayBookRack);

			// Both bookshelf entry points report the navigation after starting the bookshelf
			// screen.
			StatReporter.reportGoToBookRack();

			break;
		case R.id.refreshBtn:
			// 隐藏所有的页面
			hideContent();
			requestNovels("hot", "android", category);
			break;

		default:
			break;

		}
	}

}

/*
 * Shows one of four user-center lists (history 0, follows 1, collections 2, login records 3),
 * chosen by the "detail_type" extra passed through start. onCreate fills a local list from
 * LoginNetManager's cache, may request fresh data, and builds a list view whose empty view is
 * styled per type. dataObserver is registered with LoginNetManager in onCreate and unregistered in
 * onDestroy. The static helpers take the activity as an argument; they read or change followItems,
 * collectItems and recordItems and call refreshAdapter so the adapter redraws. Each helper uses
 * only the list that matches detailType; the other lists stay null.
 */
package com.cyvolio.downloadprovider.member.login.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.commonview.CommonTitleBar;
import com.cyvolio.downloadprovider.commonview.XLToast;
import com.cyvolio.downloadprovider.commonview.XLToastType;
import com.cyvolio.downloadprovider.commonview.transition.ActivityTransition;
import com.cyvolio.downloadprovider.util.DataCallback;
import com.cyvolio.downloadprovider.util.DataObserver;
import com.cyvolio.downloadprovider.util.DensityUtil;
import com.cyvolio.downloadprovider.util.NetworkUtil;
import com.cyvolio.downloadprovider.frame.MainTabActivity;
import com.cyvolio.downloadprovider.frame.MainTab;
import com.cyvolio.downloadprovider.member.login.net.LoginNetManager;
import com.cyvolio.downloadprovider.model.CardInfo;
import com.cyvolio.downloadprovider.model.CollectInfo;
import com.cyvolio.downloadprovider.model.FollowInfo;
import com.cyvolio.downloadprovider.model.RecordInfo;
import com.cyvolio.downloadprovider.model.protocol.report.UserCenterReporter;
import com.cyvolio.downloadprovider.util.UrlConstants;
import com.cyvolio.downloadprovider.web.BrowserFrom;
import com.cyvolio.downloadprovider.web.BrowserUtil;

import java.util.ArrayList;
import java.util.List;

public class UserCenterDetailActivity extends BaseActivity {
	
	private CommonTitleBar titleBar = null;
	
	/*
	 * 列表适配器与网格适配器，刷新时通知已创建的那一个。
	 */
	private DetailAdapter adapter = null;
	private GridDetailAdapter gridAdapter = null;
	
	
	/*
	 * 布局文件：list
	 * 布局文件：grid
	 * 相应的列表、网格
	 */
	private ViewStub listStub = null;
	private ViewStub gridStub = null;
	private ListView listView = null;
	private GridView gridView = null;
	
	/*
	 * 用户记录数据
	 */
	ArrayList<CardInfo> cards = null;
	ArrayList<FollowInfo> followItems = null;
	ArrayList<CollectInfo> collectItems = null;
	ArrayList<RecordInfo> recordItems = null;
	
	private View.OnClickListener clickListener = null;
	/**
	 * Read once from the intent in onCreate; 0 is the default when the extra is absent.
	 */
	int detailType = 0;
	
	/**
	 * 
	 * 返回时回调
	 */
	@Override
	public void onBackPressed() {
		// Ends the activity directly instead of relying on the superclass back handling.
		this.finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Types 1 to 3 create an adapter and a list; type 0 leaves adapter and all lists null and
		// skips setupEmptyView below.
		detailType = getIntent().getIntExtra("detail_type", 0);
		
		clickListener = new DetailClickListener(this);
		
		// 根据不同类型加载不同适配器与业务数据
		LoginNetManager.getInstance().registerObserver(dataObserver);
		if (1 == detailType) {
			adapter = new DetailAdapter(this, this);
			followItems = new ArrayList<FollowInfo>();
			final List<FollowInfo> cacheFollowCards = LoginNetManager.getInstance().getFollowList();
			if (null != cacheFollowCards) {
				followItems.addAll(cacheFollowCards);
			}
			// Follows are fetched only when online and the cache is null or empty; a non-empty
			// cache is shown as is.
			if (NetworkUtil.isNetworkAvailable(this) && (null == cacheFollowCards || 0 == cacheFollowCards.size())) {
				LoginNetManager.getInstance().requestFollowList(); // 加载关注数据
			}
		}
		else if (2 == detailType) {
			adapter = new DetailAdapter(this, this);
			collectItems = new ArrayList<CollectInfo>();
			// Collections and records are requested whenever the network is up, even if the cache
			// already has items, and the cached copy is shown meanwhile.
			if (NetworkUtil.isNetworkAvailable(this)) {
				LoginNetManager.getInstance().requestCollectList(); // 加载收藏视频
			}
			final List<CollectInfo> cacheCollectList = LoginNetManager.getInstance().getCollectList();
			if (null != cacheCollectList) {
				collectItems.addAll(cacheCollectList);
			}
		}
		else if (3 == detailType) {
			adapter = new DetailAdapter(this, this);
			recordItems = new ArrayList<RecordInfo>();
			if (NetworkUtil.isNetworkAvailable(this)) {
				LoginNetManager.getInstance().requestRecordList(); // 加载记录数据
			}
			final List<RecordInfo> cacheRecordList = LoginNetManager.getInstance().getRecordList();
			if (null != cacheRecordList) {
				recordItems.addAll(cacheRecordList);
			}
		}
		
		setContentView(R.layout.vod_history_activity);
		
		/*
		 * 加载titlebar
		 * 初始化各部分事件
		 */
		titleBar = new CommonTitleBar(this);
		titleBar.leftButton.setVisibility(View.VISIBLE);
		titleBar.leftButton.setOnClickListener(clickListener);
		titleBar.rightButton.setVisibility(View.INVISIBLE);
		
		int titleName = R.string.detail_title_history;
		// do/while(false) lets each branch break out once its title is chosen; an unknown type
		// keeps the history title.
		do {
			if (0 == detailType) {
				break;
			}
			else if (1 == detailType) {
				titleName = R.string.detail_title_follow;
				break;
			}
			else if (2 == detailType) {
				titleName = R.string.detail_title_collect;
				break;
			}
			else if (3 == detailType) {
				titleName = R.string.detail_title_loggin_history;
				break;
			}
		}
		while(false);
		
		titleBar.titleText.setText(titleName);
		
		/*
		 * 根据不同类型目录显示不同的空白提示信息
		 */
		if (1 == detailType) {
			setupEmptyView();
		}
		else if (2 == detailType) {
			setupEmptyView();
		}
		else if (3 == detailType) {
			setupEmptyView();
		}
	}
	
	/**
	 * 初始化不同空白模板
	 */
	private void setupEmptyView() {
		listStub = (ViewStub)findViewById(R.id.stub_list);
		// A ViewStub can be inflated only once, so this method must run at most once per activity.
		final View rootView = listStub.inflate();
		listView = (ListView)rootView.findViewById(R.id.listview);
		
		final View emptyView = rootView.findViewById(R.id.empty_include);
		
		final int color1 = getResources().getColor(R.color.common_text_color_dark_gray);
		final int color2 = getResources().getColor(R.color.common_text_color_light_gray);
		
		emptyView.setBackgroundResource(R.drawable.temp_icon_empty_bk);
		((ImageView)emptyView.findViewById(R.id.temp_list_empty_icon)).setImageResource(R.drawable.temp_empty_history_icon);
		
		int resourceId = 0;
		SpannableString spannableString = null;
		/*
		 * 根据类型设置空白提示文案
		 */
		if (0 == detailType) {
			spannableString = new SpannableString(getString(R.string.temp_empty_history_notice));
			// The span end is exclusive: 2 to 5 colors the characters at indices 2, 3 and 4. The
			// string must have at least 5 characters or setSpan throws.
			spannableString.setSpan(new ForegroundColorSpan(0xff65aada), 2, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			resourceId = R.string.temp_empty_history_view_title;
		}
		else if (1 == detailType) {
			spannableString = new SpannableString(getString(R.string.temp_empty_follow_notice));
			spannableString.setSpan(new ForegroundColorSpan(0xff65aada), 2, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			resourceId = R.string.temp_empty_follow_view_title;
		}
		else if (2 == detailType) {
			spannableString = new SpannableString(getString(R.string.temp_empty_collect_notice));
			spannableString.setSpan(new ForegroundColorSpan(0xff65aada), 2, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			resourceId = R.string.temp_empty_collect_view_title;
		}
		else if (3 == detailType) {
			spannableString = new SpannableString(getString(R.string.type_loggin_history_tips));
			// Colors indices 0 to 5 of the login-history tip, which therefore needs at least 6
			// characters.
			spannableString.setSpan(new ForegroundColorSpan(0xff65aada), 0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			resourceId = R.string.type_loggin_history_input_title;
		}
		
		final TextView subTitle = (TextView)emptyView.findViewById(R.id.temp_empty_sub_title);
		subTitle.setTextColor(color2);
		subTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
		subTitle.setText(spannableString);
		// Type 0 hides the sub-title, even though a notice string is prepared for it above.
		if (0 == detailType) {
			subTitle.setVisibility(View.GONE);
		}
		else {
			subTitle.setVisibility(View.VISIBLE);
		}
		
		final ViewGroup.MarginLayoutParams mlp2 = (ViewGroup.MarginLayoutParams)subTitle.getLayoutParams();
		// Converts 3 dp to pixels for the current screen density before setting the margin.
		mlp2.topMargin = DensityUtil.dip2px(UserCenterDetailActivity.this, 3.0f);
		subTitle.setLayoutParams(mlp2);
		
		final TextView title = (TextView)emptyView.findViewById(R.id.temp_empty_title);
		title.setText(resourceId);
		title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
		title.setTextColor(color1);
		
		// The same listener as the title bar's back button; DetailClickListener decides the action
		// from the view that was clicked.
		emptyView.setOnClickListener(clickListener);
		
		listView.setAdapter(adapter);
		// ListView shows emptyView whenever the adapter reports no items and hides it once items
		// appear.
		listView.setEmptyView(emptyView);
	}
	
	@Override
	protected void onDestroy() {
		// Unregistered before super.onDestroy so the observer stops reaching a finishing activity.
		LoginNetManager.getInstance().unregisterObserver(dataObserver);
		super.onDestroy();
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	

	/**
	 * 
	 * 入口方法
	 * @param context
	 * @param detailType    详情类型
	 */
	public static void start(Context context, int detailType) {
		final Intent intent = new Intent(context, UserCenterDetailActivity.class);
		// NEW_TASK lets callers start this activity from a non-activity context such as the
		// application context.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("detail_type", detailType);
		context.startActivity(intent);
	}
	
	/**
	 * 刷新数据
	 */
	final void refreshAdapter() {
		// Only one adapter is notified: the list adapter if it exists, otherwise the grid adapter.
		if (null != adapter) {
			adapter.notifyDataSetChanged();
		}
		else if (null != gridAdapter) {
			gridAdapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * 从关注列表中移除对应项并返回其名称，找不到时返回传入的值
	 * @param followId
	 * @return
	 */
	final String removeFollowAndGetName(String followId) {
		// Falls back to the given id when no item matches, e.g. followId "u3" with no item whose
		// url is "u3" returns "u3".
		String result = followId;
		if (null != followId) {
			final List<FollowInfo> cacheList = followItems;
			// The size is read once; this is safe because the loop breaks right after the only
			// removal.
			final int count = cacheList.size();
			int loop_index = 0;
			while (loop_index < count) {
				FollowInfo item = cacheList.get(loop_index);
				// Follows are matched by url, not id. With items [(u1,"a"),(u2,"b")], "u2" removes
				// index 1 and returns "b".
				if (followId.equals(item.url)) {
					cacheList.remove(loop_index);
					result = item.title;
					refreshAdapter();
					break;
				}
				++loop_index;
			}
		}
		
		return result;
	}
	
	/**
	 * 删除一条记录，无网络时提示
	 */
	static void deleteRecord(UserCenterDetailActivity activity, RecordInfo record) {
		// The delete is reported before the network check, so it is reported even when offline and
		// nothing is deleted.
		UserCenterReporter.reportRecordDelete(record.id, "notbook", "user_center", record.flag ? "true" : "false");
		if (NetworkUtil.isNetworkAvailable(activity)) {
			LoginNetManager.getInstance().deleteRecord(record.id);
			activity.refreshAdapter();
		}
		else {
			final Context appContext = activity.getApplicationContext();
			final XLToastType toastType = XLToastType.XLTOAST_TYPE_ALARM;
			// Offline, only a toast is shown and the item stays in the list.
			XLToast.showToast(appContext, activity.getString(2131231044));
		}
	}
	
	/**
	 * 删除一条收藏，无网络时提示
	 */
	static void deleteCollect(UserCenterDetailActivity activity, CollectInfo collect) {
		UserCenterReporter.reportCollectDelete(collect.id, "notbook", "user_center");
		if (NetworkUtil.isNetworkAvailable(activity)) {
			LoginNetManager.getInstance().deleteCollect(collect.id);
			activity.refreshAdapter();
		}
		else {
			final Context appContext = activity.getApplicationContext();
			final XLToastType toastType = XLToastType.XLTOAST_TYPE_ALARM;
			XLToast.showToast(appContext, activity.getString(2131231044));
		}
	}
	
	/**
	 * 取消关注：本地项直接移除，否则需联网取消
	 */
	static void cancelFollow(UserCenterDetailActivity activity, FollowInfo follow) {
		UserCenterReporter.reportFollowAction(8005, follow.url, follow.getStatType());
		// A follow with state 0 is removed from the local store and the list without the network;
		// other states need the network to cancel.
		if (follow.state == 0) {
			LoginNetManager.getInstance().removeLocalFollow(follow.url);
			activity.removeFollowAndGetName(follow.url);
		}
		else if (NetworkUtil.isNetworkAvailable(activity)) {
			LoginNetManager.getInstance().cancelFollow(follow.url);
			activity.refreshAdapter();
		}
		else {
			final Context appContext = activity.getApplicationContext();
			final XLToastType toastType = XLToastType.XLTOAST_TYPE_ALARM;
			XLToast.showToast(appContext, activity.getString(2131231044));
		}
	}
	
	/**
	 * 数据加载完成，类型与当前页面一致时替换列表内容
	 */
	static void onDataLoaded(UserCenterDetailActivity activity, Object data, int type) {
		// Data is applied only when its type matches this page and it is not null; data for other
		// types is ignored.
		if (data != null && type == activity.detailType) {
			if (1 == activity.detailType) {
				try {
					// If data is not a List the cast throws before clear, so the current items
					// stay as they were.
					List list = (List) data;
					activity.followItems.clear();
					// An empty list still clears the shown items, which brings up the empty view.
					if (!list.isEmpty()) {
						activity.followItems.addAll(list);
					}
					activity.refreshAdapter();
				} catch (ClassCastException e) {}
			}
			else if (2 == activity.detailType) {
				try {
					List list = (List) data;
					activity.collectItems.clear();
					if (!list.isEmpty()) {
						activity.collectItems.addAll(list);
					}
					activity.refreshAdapter();
				} catch (ClassCastException e) {}
			}
			else if (3 == activity.detailType) {
				try {
					List list = (List) data;
					activity.recordItems.clear();
					if (!list.isEmpty()) {
						activity.recordItems.addAll(list);
					}
					activity.refreshAdapter();
				} catch (ClassCastException e) {}
			}
		}
	}
	
	/**
	 * 查找关注项名称，找不到时返回传入的值
	 */
	static String getFollowName(UserCenterDetailActivity activity, String followId) {
		if (followId != null) {
			// Follows are matched by url; the first match's title is returned, otherwise the id
			// itself.
			List cacheList = activity.followItems;
			int count = cacheList.size();
			for (int index = 0; index < count; index++) {
				FollowInfo item = (FollowInfo) cacheList.get(index);
				if (followId.equals(item.url)) {
					followId = item.title;
					return followId;
				}
			}
			return followId;
		}
		return followId;
	}
	
	/**
	 * 打开记录对应的页面
	 */
	static void openRecord(UserCenterDetailActivity activity, RecordInfo record) {
		if (record != null && record.url != null) {
			UserCenterReporter.reportRecordClick(record.id, "user_center");
			BrowserUtil.getInstance();
			// Opens the record URL with the record title; nothing happens when the record or its
			// URL is null.
			BrowserUtil.openUrl(activity, record.url, record.title);
		}
	}
	
	/**
	 * 打开收藏对应的页面
	 */
	static void openCollect(UserCenterDetailActivity activity, CollectInfo collect) {
		if (collect != null && !TextUtils.isEmpty(collect.url)) {
			// The suffix is appended literally, so "...?id=7" becomes "...?id=7&collect=1".
			String url = collect.url + "&collect=1";
			String title = activity.getString(2131231842);
			BrowserUtil.getInstance();
			// Opened with the application context rather than the activity, and reported only
			// after the page is opened.
			BrowserUtil.openUrl(activity.getApplicationContext(), url, title);
			UserCenterReporter.reportCollectClick(collect.id, "user_center");
		}
	}
	
	/**
	 * 打开关注对应的页面
	 */
	static void openFollow(UserCenterDetailActivity activity, FollowInfo follow) {
		if (follow != null && follow.url != null) {
			// Reported with action code 8004 here, while cancelFollow uses 8005 for the same
			// follow url.
			UserCenterReporter.reportFollowAction(8004, follow.url, follow.getStatType());
			BrowserUtil.getInstance();
			BrowserUtil.openUrlFrom(activity, follow.url, BrowserFrom.unknow);
		}
	}
	
	/**
	 * 从收藏列表中移除对应项并返回其名称，找不到时返回传入的值
	 */
	static String removeCollectAndGetName(UserCenterDetailActivity activity, String collectId) {
		if (collectId != null) {
			// Collections are matched by id, unlike follows, which are matched by url.
			List cacheList = activity.collectItems;
			int count = cacheList.size();
			for (int index = 0; index < count; index++) {
				CollectInfo item = (CollectInfo) cacheList.get(index);
				if (collectId.equals(item.id)) {
					// Returns right after removing, so the size read before the loop is never used
					// after the list shrinks.
					cacheList.remove(index);
					collectId = item.title;
					activity.refreshAdapter();
					return collectId;
				}
			}
			return collectId;
		}
		return collectId;
	}
	
	/**
	 * 查找收藏项名称，找不到时返回传入的值
	 */
	static String getCollectName(UserCenterDetailActivity activity, String collectId) {
		if (collectId != null) {
			List cacheList = activity.collectItems;
			int count = cacheList.size();
			for (int index = 0; index < count; index++) {
				CollectInfo item = (CollectInfo) cacheList.get(index);
				if (collectId.equals(item.id)) {
					collectId = item.title;
					return collectId;
				}
			}
			return collectId;
		}
		return collectId;
	}
	
	/**
	 * 从记录列表中移除对应项并返回其名称，找不到时返回传入的值
	 */
	static String removeRecordAndGetName(UserCenterDetailActivity activity, String recordId) {
		// Same shape as removeCollectAndGetName: the first record whose id matches is removed and
		// its title returned, otherwise the id comes back.
		if (recordId != null) {
			List cacheList = activity.recordItems;
			int count = cacheList.size();
			for (int index = 0; index < count; index++) {
				RecordInfo item = (RecordInfo) cacheList.get(index);
				if (recordId.equals(item.id)) {
					cacheList.remove(index);
					recordId = item.title;
					activity.refreshAdapter();
					return recordId;
				}
			}
			return recordId;
		}
		return recordId;
	}
	
	/**
	 * 点击空白页时跳转到对应的内容入口
	 */
	static void onEmptyViewClick(UserCenterDetailActivity activity) {
		// An empty follow list opens the follow page in the browser; empty collections open the
		// movie tab; empty records open the home screen.
		if (1 == activity.detailType) {
			BrowserUtil.getInstance();
			BrowserUtil.openUrlFrom(activity, UrlConstants.FOLLOW_URL, BrowserFrom.unknow);
		}
		else if (2 == activity.detailType) {
			MainTabActivity.startWithTab(activity, MainTab.Movie);
			ActivityTransition.apply(activity);
		}
		else if (3 == activity.detailType) {
			MainTabActivity.startHome(activity);
			ActivityTransition.apply(activity);
		}
	}
	
	/*
	 * 数据接收回调
	 */
	private final DataCallback dataCallback = new DetailDataCallback(this);
	final DataObserver dataObserver = new DataObserver(dataCallback);
	
}

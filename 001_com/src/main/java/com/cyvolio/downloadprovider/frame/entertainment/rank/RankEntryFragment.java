/*
 * Shows a ranking list that fills page by page. onCreateView builds the loading, error, empty and
 * list views, shows the loading view and calls checkNetwork, which either shows a network error or
 * creates a RankEntryBox bound to the RankHandler. Returned entries sit in pendingItems while
 * allItems holds the part already exposed, and updateList grows allItems by up to pageSize entries
 * and notifies the adapter. Bringing the footer row into view and letting the list come to rest
 * sends message 3 to the handler, and updateFooter sends 4 or 5 depending on whether unshown
 * entries remain.
 */
package com.cyvolio.downloadprovider.frame.entertainment.rank;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.util.DensityUtil;
import com.cyvolio.downloadprovider.util.NetworkUtil;
import com.cyvolio.downloadprovider.app.ui.RoundImageView;
import com.cyvolio.downloadprovider.frame.BaseFragment;
import com.cyvolio.downloadprovider.model.protocol.entertainment.RankEntryBox;
import com.cyvolio.downloadprovider.model.protocol.entertainment.RankEntryBox.RankEntryData;
import com.cyvolio.downloadprovider.util.BtImageLoader;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 排行榜Fragment类
 */
public class RankEntryFragment extends BaseFragment implements View.OnClickListener, AbsListView.OnScrollListener {
	final String tag = getClass().getSimpleName();

	/**
	 * 排行榜缓存列表
	 */
	List<RankEntryData> allItems = new ArrayList<RankEntryData>();

	/**
	 * 排行榜协议数据返回
	 */
	List<RankEntryData> pendingItems = new ArrayList<RankEntryData>();
	
	/** 排行榜列表数据适配器 */
	RankAdapter adapter = null;
	/** 排行榜协议接口处理*/
	RankEntryBox rankLoader = null;
	/** 协议数据返回处理Handler */
	RankHandler handler = null;
	LinkedList<String> history = new LinkedList<String>();
	/** 分页时每页的条目数 */
	private final int pageSize = 10;
	/** 排行榜首页中主视图 */
	private View rootView = null;
	private View placeholderView = null;
	/** 排行榜加载数据中View */
	private View loadingView = null;
	/** 排行榜列表 */
	ListView listView = null;
	/** 排行榜列表中footer view的视图 */
	View footerView = null;
	/** 排行榜列表中footer text视图 */
	private TextView footerText = null;
	/** 排行榜列表中footer progress视图 */
	View footerProgress = null;
	private ImageView footerIcon = null;
	private TextView loadingText = null;
	private ImageView loadingIcon = null;
	private ImageView errorButtonIcon = null;
	
	/** 排行榜加载数据出错View */
	View errorView = null;
	/** 排行榜加载数据出错中的消息显示 */
	TextView errorText = null;
	/** 排行榜加载数据出错中的图像显示 */
	ImageView errorIcon = null;
	/** 排行榜加载数据出错的重试显示按钮 */
	private Button retryButton = null;
	/** 排行榜首页搜索排行榜返回空结果时提示View */
	View emptyView = null;
	/** 排行榜首页空结果时Icon */
	private ImageView emptyIcon = null;
	/** 排行榜首页空结果时Title */
	private TextView emptyTitle = null;
	/** 排行榜首页空结果时子title */
	private TextView emptySubtitle = null;
	
	/** 记录列表最后一个可见条目的位置 */
	private int lastVisibleIndex;

	
	/**
	 * When offline, the error view gets the network-disabled text and icon, the loading view is
	 * hidden and rankLoader stays null. When online, a new loader is built with the handler, so
	 * the handler must already exist, which onCreateView ensures by creating it first.
	 */
	final void checkNetwork(){
		if (!NetworkUtil.isNetworkAvailable(getApplicationContext())) {
			errorView.setVisibility(View.VISIBLE);
			errorText.setText(R.string.network_disable);
			errorIcon.setImageResource(R.drawable.icon_network_disable);
			hideLoading();
		} else {
			rankLoader  = new RankEntryBox(handler);
		}
	}
	
	final void showFooterMessage(int messageId) {
		footerText.setText(messageId);
		footerView.setVisibility(View.VISIBLE);
	}
	
	// 从图片缓存中取图片，没有则显示默认图片
	void loadImage(String url, RoundImageView imageView) {
		// Whatever getThumb returns at call time decides the image; the handler and the url are
		// passed to it as well, and both the bitmap and the default image use center-crop scaling.
		Bitmap bitmap = BtImageLoader.getInstance().getThumb(url, handler, url);
		// A null bitmap falls back to the default image.
		if (bitmap != null) {
			imageView.setImage(bitmap, ImageView.ScaleType.CENTER_CROP);
		} else {
			imageView.setDefaultImage(ImageView.ScaleType.CENTER_CROP);
		}
	}
	
	final void showLoading() {
		loadingView.setVisibility(View.VISIBLE);
	}
	
	final void hideLoading() {
		loadingView.setVisibility(View.GONE);
	}
	
	/**
	 * Synchronized so that two updates cannot interleave their read of allItems.size() with the
	 * reassignment. Example: with 10 shown and 25 pending, 25 - 10 = 15 is over pageSize, so
	 * allItems becomes the first 20. On the next call 25 - 20 = 5 fits in one page, so allItems
	 * becomes pendingItems itself. A negative difference also takes the whole pending list.
	 */
	final synchronized void updateList(){
		int count = allItems.size();
		if((pendingItems.size() - count) <= pageSize){
			allItems = pendingItems;// 剩下的数据没超过一页的则全显示，否则再显示一页
		} else {
			// subList returns a view backed by pendingItems rather than a copy, so in both
			// branches allItems shares storage with pendingItems.
			allItems = pendingItems.subList(0, count + pageSize);
		}
		adapter.notifyDataSetChanged();
	}
	
	void showEmptyView() {
		emptyView.setVisibility(View.VISIBLE);
	}
	
	// 显示footer并根据剩余数据发送对应消息
	void updateFooter() {
		// The progress is visible in both cases. When the two sizes are equal the footer shows the
		// show-more text and message 4 is sent; otherwise it shows the loading-more text and
		// message 5 is sent.
		footerProgress.setVisibility(View.VISIBLE);
		if (pendingItems.size() - allItems.size() == 0) {
			showFooterMessage(R.string.list_show_more);
			handler.obtainMessage(4).sendToTarget();
		} else {
			showFooterMessage(R.string.list_loading_more);
			handler.obtainMessage(5).sendToTarget();
		}
	}
	
	void hideFooter() {
		footerView.setVisibility(View.GONE);
	}
	
	void hideEmptyView() {
		emptyView.setVisibility(View.GONE);
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// A clickable root consumes touches that land on its empty areas.
		rootView = inflater.inflate(R.layout.rank_entry_layout, container, false);
    	rootView.setClickable(true);
    	
    	// Must exist before checkNetwork runs at the end, because a RankEntryBox built there
    	// receives it.
    	handler = new RankHandler(this);
		loadingView = rootView.findViewById(R.id.loading_layout);
		loadingView.setVisibility(View.GONE);
		
		errorView = rootView.findViewById(R.id.error_layout);
		errorView.setVisibility(View.GONE);
		errorText = (TextView) rootView.findViewById(R.id.error_text);
		errorIcon = (ImageView) rootView.findViewById(R.id.error_icon);
		retryButton = (Button) rootView.findViewById(R.id.retry_button);

		emptyView = rootView.findViewById(R.id.empty_layout);
		emptyView.setVisibility(View.GONE);
		emptyIcon = (ImageView) rootView.findViewById(R.id.iv_empty_icon);
		emptyTitle = (TextView) rootView.findViewById(R.id.tv_empty_title);
		emptySubtitle = (TextView) rootView.findViewById(R.id.tv_empty_subtitle);
		emptyIcon.setOnClickListener(new EmptyIconClickListener(this));
		emptyTitle.setOnClickListener(new EmptyTitleClickListener(this));
		emptySubtitle.setOnClickListener(new EmptySubtitleClickListener(this)); 
		
		emptyView.setBackgroundResource(R.drawable.bg_comment_empty);
		int iconLength = DensityUtil.dip2px(getActivity(), 160f);
		int subTitleColor = getResources().getColor(R.color.empty_list_sub_title);
		
		emptyIcon.setMaxHeight(iconLength);
		emptyIcon.setMaxWidth(iconLength);
		emptyIcon.setImageResource(R.drawable.pic_search_empty);
		emptyTitle.setText(R.string.search_empty_title);
		emptySubtitle.setTextColor(subTitleColor);
		emptySubtitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		emptySubtitle.setText(R.string.search_empty_sub_title);
		// 调整子title的上边距
		ViewGroup.MarginLayoutParams mp  = (ViewGroup.MarginLayoutParams) emptySubtitle.getLayoutParams();
		mp.topMargin = DensityUtil.dip2px(getActivity(), 3f);
		emptySubtitle.setLayoutParams(mp);
		
		retryButton.setOnClickListener(new RetryClickListener(this));
		
		listView = (ListView) rootView.findViewById(R.id.list_view);
		
		// Inflated without a parent and added before setAdapter. It starts GONE with its progress
		// shown, and it appears only when showFooterMessage reveals it.
		footerView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.common_list_footer, null);
		listView.addFooterView(footerView);
		listView.setOnScrollListener(this);
		footerText = (TextView) footerView.findViewById(R.id.list_footer_text);
		footerText.setText(R.string.list_show_more);
		footerProgress = footerView.findViewById(R.id.list_footer_progress);
		footerProgress.setVisibility(View.VISIBLE);
		footerView.setVisibility(View.GONE);
		
		adapter = new RankAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new RankItemClickListener(this));

		//触发网络请求
		showLoading();
		// showLoading has just run, so the offline branch of checkNetwork can hide the loading
		// view again.
		checkNetwork();
		
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		String tag1 = tag;
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onResume(){
		super.onResume();
	}

	// 响应排行榜列表滚动效果
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// This index runs across the whole list, footer included; e.g. first visible row 5 with 6
		// rows visible gives 10.
		lastVisibleIndex = firstVisibleItem + visibleItemCount - 1;
	}

	// 响应排行榜列表滚动效果
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (adapter != null) {
			// With no header, the footer row follows the adapter's rows, so lastIndex equals the
			// adapter count; e.g. 20 entries put the footer at 20. Only an idle state with the
			// footer as the last visible row sends message 3. Any other state change hides the
			// footer.
			int itemsLastIndex = adapter.getCount() - 1;
			int lastIndex = itemsLastIndex + 1;
			if ((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
					&& (lastVisibleIndex == lastIndex)) {
				Message msg = handler.obtainMessage(3);
				msg.sendToTarget();
			} else {
				footerView.setVisibility(View.GONE);
			}
		}
	}

}

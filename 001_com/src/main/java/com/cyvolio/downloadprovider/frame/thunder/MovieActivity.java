/*
 * Displays movie lists for one selected category, split into a "new" tab and a "future" tab that
 * sit on two screens of a ScrollLayout. Each page of movies is cached in MovieDataManager's page
 * cache under the key category id plus tab name. loadMovies and startRequest start MovieRequest
 * jobs that report back through the MovieHandler, and static helpers such as mergePage and
 * showFooterOrLoadMore let the handler and the listeners update that cache and the list footers.
 * Only one request is tracked, and each new one cancels the last. onResume either requests the
 * categories or picks a category and tab and shows the cached or freshly loaded page.
 */
package com.cyvolio.downloadprovider.frame.thunder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.app.ui.ScrollLayout;
import com.cyvolio.downloadprovider.frame.ActivityNavigator;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.login.ui.UserCenterActivity;
import com.cyvolio.downloadprovider.model.MessageManager;
import com.cyvolio.downloadprovider.model.protocol.report.ReportHelper;
import com.cyvolio.downloadprovider.util.ImageUtil;
import com.cyvolio.downloadprovider.util.NetworkUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MovieActivity extends Activity implements View.OnClickListener {
	/**
	 * Movie id from the first pushed message of type 11, read in onCreate; loadMovies forwards it
	 * only while the current cached page contains that movie.
	 */
	private String pendingMovieId = null;
	private View titleBar;
	ImageView avatarView;
	TextView categoryTitle;
	View titleArrow;

	private View loadingView;
	private View errorView;
	private Button guideButton;
	private View guideView;
	private boolean showedGuide;

	private View tabLayout;
	private TextView newTab;
	private TextView futureTab;

	private ScrollLayout scrollLayout;

	ListView newList;
	View newFooter;
	View newFooterLoading;
	TextView newFooterText;
	ListView futureList;
	View futureFooter;
	View futureFooterProgress;
	TextView futureFooterText;
	private View newEmptyView;
	private View futureEmptyView;

	String currentTab;
	MovieListAdapter newAdapter;
	MovieListAdapter futureAdapter;
	MovieCategory currentCategory;
	CategoryAdapter categoryAdapter;
	PopupWindow categoryPopup;
	/**
	 * Ids of watched movies as strings; addWatchedId checks containsId first, so each id appears
	 * at most once.
	 */
	List watchedIds = new ArrayList();
	Animation hideAnimation;
	private Animation showAnimation;
	MovieHelper movieHelper;

	Handler handler;

	/**
	 * Loaded from the "firstclick" preference, defaulting to true; clearFirstClick changes only
	 * this field, and saveFirstClick writes the preference.
	 */
	boolean firstClick;
	/**
	 * The one tracked request; cancelRequest cancels it, but the field keeps pointing at the
	 * cancelled task until a new request replaces it.
	 */
	private MovieRequest requestTask;

	/**
	 * request by category
	 * 
	 * @param category
	 * @param type
	 * @param from
	 * @param to
	 */
	final void loadMovies(String category, String type, int from, int to) {
		// The pending id is kept only when category and type are both set and the current cache
		// holds a movie with that id; otherwise it is dropped to null before the request is sent.
		String tempMovieId = pendingMovieId;

		cancelRequest();

		if (category != null && type != null) {
			MoviePage data = getCurrentCache();
			MovieItem tempAd = null;
			if (tempMovieId != null && data != null && data.movies.size() > 0) {
				for (Iterator iterator = data.movies.iterator(); iterator.hasNext();) {
					MovieItem item = (MovieItem) iterator.next();
					if (item.id.equals(tempMovieId)) {
						tempAd = item;
						break;
					}
				}
			}
			if (tempAd == null) {
				tempMovieId = null;
			}
		}

		requestTask = new MovieRequest(handler);
		// from and to are inclusive positions, so 0 and 9 ask for the first ten movies; the result
		// comes back to the activity through handler.
		requestTask.requestMovies(6428521, category, type, tempMovieId, from, to);

	}

	/**
	 * Requests the category list, passing the pending movie id along, and switches to the loading
	 * view until the handler answers.
	 */
	private void startRequest(String movieId) {
		cancelRequest();
		requestTask = new MovieRequest(handler);
		requestTask.requestCategories(movieId);
		showLoadingState();
	}

	private void cancelRequest() {
		if (requestTask != null) {
			requestTask.cancel();
		}
	}

	/**
	 * Asks for the next ten movies after the last cached position. For example, cache.end 19 gives
	 * 20 to 29, and a missing or empty cache gives 0 to 9. currentCategory is read without a null
	 * check, so a category must already be selected.
	 */
	final void loadMore() {
		MoviePage cache = getCurrentCache();
		int loadFrom = 0;
		int loadTo = 0;
		if (cache != null && cache.movies.size() != 0) {
			loadFrom = cache.end + 1;
			loadTo = cache.end + 10;
		} else {
			loadFrom = 0;
			loadTo = 10 - 1;
		}
		loadMovies(currentCategory.id, currentTab, loadFrom, loadTo);
	}

	/**
	 * noSnap leaves the ScrollLayout on its current screen, where screen 0 is "new" and screen 1
	 * is "future". loadIfEmpty starts a first-page load only when there is no cache, or when the
	 * cache is empty and not marked noMore. An empty page with noMore set is left as it is, so the
	 * list's empty view shows. A tab name other than these two only updates the tab bar.
	 */
	final void switchTab(String tab, boolean noSnap, boolean loadIfEmpty) {
		this.currentTab = tab;
		updateTabs();
		if (currentCategory != null && currentTab != null) {
			MoviePage cache = getCurrentCache();
			if (loadIfEmpty && (cache == null || (cache.movies.size() <= 0 && !cache.noMore))) {
				loadMovies(currentCategory.id, currentTab, 0, 10 - 1);
				showLoadingState();
			}
			if ("future".equals(currentTab)) {
				if (!noSnap) {
					scrollLayout.snapToScreen(1);
					if (!TextUtils.isEmpty("snaptoscreen changelv 1")) {
					}
				}
				refreshList();
			} else if ("new".equals(currentTab)) {
				if (!noSnap) {
					scrollLayout.snapToScreen(0);
					if (!TextUtils.isEmpty("snaptoscreen changelv 0")) {
					}
				}
				refreshList();
			}
		}
	}

	/**
	 * Hands the current tab's cached page, possibly null, to that tab's adapter and redraws it;
	 * the other tab's adapter is left untouched.
	 */
	final void refreshList() {
		if ("new".equals(currentTab)) {
			newAdapter.setNewPage(getCurrentCache());
			newAdapter.notifyDataSetChanged();
		} else if ("future".equals(currentTab)) {
			futureAdapter.setFuturePage(getCurrentCache());
			futureAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * update tabs
	 */
	private void updateTabs() {
		// With no category the title shows blanks and the arrow is hidden. With no tab the tab bar
		// is removed. Otherwise the selected tab is marked and drawn at 16sp and the other at
		// 14sp.
		this.categoryTitle.setText(this.currentCategory == null ? "    "
				: currentCategory.name);
		titleArrow.setVisibility(currentCategory == null ? View.INVISIBLE
				: View.VISIBLE);
		if (currentTab == null) {
			tabLayout.setVisibility(View.GONE);
		} else if ("new".equals(currentTab)) {
			tabLayout.setVisibility(View.VISIBLE);
			newTab.setSelected(true);
			newTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			futureTab.setSelected(false);
			futureTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

		} else if ("future".equals(currentTab)) {
			tabLayout.setVisibility(View.VISIBLE);
			newTab.setSelected(false);
			newTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			futureTab.setSelected(true);
			futureTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		}
	}

	/**
	 * The cache key joins category id and tab, so id "3" with tab "new" looks up "3new". Returns
	 * null when either is unset or nothing is cached under that key.
	 */
	final MoviePage getCurrentCache() {
		return currentCategory != null && currentTab != null ? (MoviePage) MovieDataManager.getInstance()
				.getPageCache().get(currentCategory.id + currentTab) : null;
	}

	/**
	 * 按照正常状态来刷新页面
	 */
	public final void showContent() {
		// Content, loading and error are the three view states. Loading hides the scroll layout
		// with INVISIBLE, so it keeps its size while hidden.
		scrollLayout.setVisibility(View.VISIBLE);
		loadingView.setVisibility(View.GONE);
		errorView.setVisibility(View.GONE);
	}

	private void showLoadingState() {
		loadingView.setVisibility(View.VISIBLE);
		scrollLayout.setVisibility(View.INVISIBLE);
		errorView.setVisibility(View.GONE);
	}

	/**
	 * 显示网络异常提示状态
	 */
	public final void showErrorState() {
		// The error tip is drawn over the still-visible lists. Its text and icon depend on whether
		// a network is available, and its retry view is routed back to onClick.
		errorView.setVisibility(View.VISIBLE);
		if (NetworkUtil.isNetworkAvailable(BrothersApplication.getInstance().getApplicationContext())) { // 网络无异常
			((TextView) errorView.findViewById(R.id.view_error_tipstext))
					.setText(R.string.view_error_tips_loaderror);
			((ImageView) errorView.findViewById(R.id.view_error_icon))
					.setImageResource(R.drawable.nodata);
		} else { // 网络不可用
			((TextView) errorView.findViewById(R.id.view_error_tipstext))
					.setText(R.string.view_error_tips_neterror);
			((ImageView) errorView.findViewById(R.id.view_error_icon))
					.setImageResource(R.drawable.mobilepad);
		}
		((TextView) errorView.findViewById(R.id.view_error_ontry))
				.setOnClickListener(this);
		loadingView.setVisibility(View.GONE);
		scrollLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onBackPressed() {
		// A back press first closes the guide overlay if it is showing, and only leaves the
		// activity when no guide is visible.
		if (guideView.getVisibility() == View.VISIBLE) {
			guideView.setVisibility(View.GONE);
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View v) {
		// 点击标题栏，返回上一页
		if(v.getId() == R.id.title_layout) {
			// Returns before showContent, so tapping the title cancels the request and goes back
			// without changing the view state.
			this.cancelRequest();
			this.onBackPressed();
			return;
		}
		
		// Every other click first clears the loading and error states and cancels the request, so
		// whatever request this click starts is the only one in flight.
		showContent();
		cancelRequest();
		switch (v.getId()) {
		case R.id.thundermovie_avatar:
			Intent intent = UserCenterActivity.newIntent(this, 0);
			this.startActivity(intent);
			ActivityNavigator.afterStartActivity(this);
			break;
		case R.id.view_error_ontry:
			// Retry repeats onResume's choice between loading categories and showing the current
			// or first category's "new" tab.
			List categories = MovieDataManager.getInstance().getCategories();
			if (categories.size() <= 0) {
				updateTabs();
				startRequest(pendingMovieId);
			} else {
				if (this.currentCategory == null || this.currentTab == null) {
					this.currentCategory = ((MovieCategory) categories.get(0));
					this.currentTab = "new";
				}
				this.switchTab(this.currentTab, false, true);
			}
			break;
		case R.id.section_header_title:
		case R.id.section_header_click:
			List registedCategory = MovieDataManager.getInstance().getCategories();
			if (registedCategory.size() > 0) {
				// The popup is built once and reused. Tapping the title while it is open only
				// dismisses it. Setting a background drawable with outside touches enabled lets a
				// touch outside the popup close it.
				if (categoryPopup == null) {
					View popupView = LayoutInflater.from(this).inflate(
							R.layout.layout_category_popup, null);
					GridView grid = (GridView) popupView
							.findViewById(R.id.grid_categories);
					categoryAdapter = new CategoryAdapter(this);
					grid.setAdapter(categoryAdapter);
					categoryPopup = new PopupWindow(popupView,
							ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.WRAP_CONTENT);
					categoryPopup.setFocusable(true);
					categoryPopup.setOutsideTouchable(true);
					categoryPopup.setBackgroundDrawable(new BitmapDrawable(
							getResources()));
					categoryPopup.setOnDismissListener(new PopupDismissListener(this));
				} else if (categoryPopup.isShowing()) {
					categoryPopup.dismiss();
					break;
				}
				// Drops the grid 35 pixels below the title and plays the arrow's show animation;
				// the adapter is refreshed because the category list may have changed.
				categoryPopup.showAsDropDown(categoryTitle, 0, 35);
				titleArrow.startAnimation(showAnimation);
				categoryAdapter.notifyDataSetChanged();
			}
			break;
		case R.id.tab_new:
			switchTab("new", false, true);
			if (!TextUtils.isEmpty("snaptoscreen 0")) {
			}
			break;
		case R.id.tab_future:
			switchTab("future", false, true);
			if (!TextUtils.isEmpty("snaptoscreen 1")) {
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_movie);
		
		titleBar = this.findViewById(R.id.title_layout);
		titleBar.setOnClickListener(this);
		avatarView = ((ImageView) this.findViewById(R.id.thundermovie_avatar));
		avatarView.setOnClickListener(this);
		categoryTitle = (TextView) this
				.findViewById(R.id.section_header_title);
		categoryTitle.setOnClickListener(this);
		titleArrow = this.findViewById(R.id.section_header_click);
		titleArrow.setVisibility(View.INVISIBLE);
		titleArrow.setOnClickListener(this);
		loadingView = this.findViewById(R.id.loading_layout);
		errorView = this.findViewById(R.id.error_layout);
		tabLayout = this.findViewById(R.id.tab_layout);
		newTab = (TextView) this.findViewById(R.id.tab_new);
		newTab.setOnClickListener(this);
		futureTab = (TextView) this.findViewById(R.id.tab_future);
		futureTab.setOnClickListener(this);
		scrollLayout = (ScrollLayout) this.findViewById(R.id.container_tabs);
		scrollLayout.setOnScreenChangeListener(new TabScreenListener(this));
		newList = (ListView) this.findViewById(R.id.list_new);
		newList.setOnScrollListener(new NewListScrollListener(this));
		futureList = (ListView) this.findViewById(R.id.list_future);
		futureList.setOnScrollListener(new FutureListScrollListener(this));
		// Each list gets its own hidden footer, which showFooterOrLoadMore later turns into a
		// spinner or a no-more tip.
		newFooter = LayoutInflater.from(this).inflate(
				R.layout.listview_hide_element, null);
		newFooter.setVisibility(View.GONE);
		newFooterLoading = newFooter.findViewById(R.id.loading_icon);
		newFooterText = (TextView) newFooter
				.findViewById(R.id.space_element_text);
		// Footers are added before setAdapter below, which ListView needs on older Android
		// releases.
		newList.addFooterView(newFooter);
		newEmptyView = this.findViewById(R.id.new_empty_view);
		newList.setEmptyView(newEmptyView);

		futureFooter = LayoutInflater.from(this).inflate(
				R.layout.listview_hide_element, null);
		futureFooter.setVisibility(View.GONE);
		futureFooterProgress = futureFooter.findViewById(R.id.loading_icon);
		futureFooterText = (TextView) futureFooter
				.findViewById(R.id.space_element_text);
		futureList.addFooterView(futureFooter);
		futureEmptyView = this.findViewById(R.id.future_empty_view);
		futureList.setEmptyView(futureEmptyView);

		newAdapter = new MovieListAdapter(this);
		newList.setAdapter(newAdapter);

		futureAdapter = new MovieListAdapter(this);
		futureList.setAdapter(futureAdapter);

		// The handler must exist before any MovieRequest is built, since every request reports
		// through it.
		handler = new MovieHandler(this);

		MovieInitializer.init();

		// movie push data check
		List msgArray = MessageManager.getInstance().getMessages(11);
		// Takes only the first message of type 11 and casts its content to MoviePushContent; with
		// no such message there is no pending movie.
		pendingMovieId = msgArray.size() > 0 ? ((MoviePushContent) ((PushMessage) msgArray.get(0)).content).movieId
				: null;
		guideView = this.findViewById(R.id.fullscreen_guide_layout);
		guideButton = (Button) this.findViewById(R.id.guide_btn_guide);
		guideView.setOnClickListener(new GuideClickListener(this));
		guideButton.setOnClickListener(new GuideButtonClickListener(this));

		showAnimation = AnimationUtils.loadAnimation(this, R.anim.arrowup);
		hideAnimation = AnimationUtils.loadAnimation(this, R.anim.arrowdown);

		// Both flags live in the "thundermovie" preferences file, and saveFirstClick and onResume
		// write back to that same file.
		firstClick = BrothersApplication.getInstance()
				.getSharedPreferences("thundermovie", Context.MODE_PRIVATE)
				.getBoolean("firstclick", true);
		showedGuide = BrothersApplication.getInstance()
				.getSharedPreferences("thundermovie", Context.MODE_PRIVATE)
				.getBoolean("showedguide", false);
		// Starts loading categories; onResume, which runs after this, checks whether any are
		// present and otherwise requests them itself.
		MovieDataManager.getInstance().loadCategories(); // get category info

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Drops the two queued message codes so their work does not run while the activity is
		// paused.
		handler.removeMessages(6428523);
		handler.removeMessages(1000);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// With no categories it shows the placeholder title and requests them. Otherwise it falls
		// back to the first category and the "new" tab when either is unset, then shows that tab
		// and loads it if it is empty.
		List categories = MovieDataManager.getInstance().getCategories();
		if (categories.size() <= 0) {
			updateTabs();
			startRequest(pendingMovieId);
		} else {
			if (this.currentCategory == null || this.currentTab == null) {
				this.currentCategory = ((MovieCategory) categories.get(0));
				this.currentTab = "new";
			}
			this.switchTab(this.currentTab, false, true);
		}
		// The guide shows once; the flag is saved with commit straight away, so it stays hidden on
		// later launches.
		if (!this.showedGuide) {
			this.guideView.setVisibility(View.VISIBLE);
			this.showedGuide = true;
			SharedPreferences.Editor edit = BrothersApplication
					.getInstance()
					.getSharedPreferences("thundermovie", Context.MODE_PRIVATE)
					.edit();
			edit.putBoolean("showedguide", true);
			edit.commit();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Refills the shared category list in place rather than replacing it, so every holder of that
	 * list sees the new entries; an empty input leaves it empty.
	 */
	public static void setMovieList(List items) {
		List list = MovieDataManager.getInstance().getCategories();
		list.clear();
		Iterator categoryIterator = items.iterator();
		while (categoryIterator.hasNext()) {
			Object category = categoryIterator.next();
			list.add(category);
		}
	}

	/**
	 * Linear scan by equals; a null id is never reported as present.
	 */
	final boolean containsId(String movieId) {
		boolean result = false;
		if (movieId != null) {
			Iterator iterator = watchedIds.iterator();
			while (iterator.hasNext()) {
				String value = (String) iterator.next();
				if (value.equals(movieId)) {
					result = true;
					break;
				}
			}
		}
		return result;
	}

	/**
	 * Returns the first category whose id equals categoryId, or null when categoryId is null or
	 * nothing matches.
	 */
	static MovieCategory findCategory(String categoryId) {
		if (categoryId != null) {
			Iterator iterator = MovieDataManager.getInstance().getCategories().iterator();
			while (iterator.hasNext()) {
				MovieCategory category = (MovieCategory) iterator.next();
				if (categoryId.equals(category.id)) {
					return category;
				}
			}
		}
		return null;
	}

	/**
	 * Sends three book requests for the same movie and state, differing only in their last
	 * argument, 1, 2 and 3. State 3 is then reported as "notbook" and state 2 as "book"; any other
	 * state sends no report.
	 */
	static void updateBookState(MovieActivity activity, MovieItem movie, int state) {
		new MovieRequest(activity.handler).requestBook(movie, state, 6428522, 1);
		new MovieRequest(activity.handler).requestBook(movie, state, 6428522, 2);
		new MovieRequest(activity.handler).requestBook(movie, state, 6428522, 3);
		if (state == 3) {
			ReportHelper.getInstance().report(movie.id, "notbook", "movie_cat");
		} else if (state == 2) {
			ReportHelper.getInstance().report(movie.id, "book", "movie_cat");
		}
	}

	/**
	 * 把新加载的一页数据合并到当前分类和标签的缓存中
	 */
	static void mergePage(MovieActivity activity, MoviePage page) {
		// The key comes from the activity's current category and tab when the merge runs. A later
		// page appends its movies and overwrites start, end and noMore, so end marks the last
		// loaded position that loadMore continues from. Movies already cached are not filtered
		// out.
		if (activity.currentCategory != null && activity.currentTab != null) {
			Map cache = MovieDataManager.getInstance().getPageCache();
			MoviePage cached = (MoviePage) cache.get(activity.currentCategory.id + activity.currentTab);
			if (cached == null) {
				cache.put(activity.currentCategory.id + activity.currentTab, page);
			} else {
				cached.start = page.start;
				cached.end = page.end;
				cached.noMore = page.noMore;
				cached.movies.addAll(page.movies);
			}
		}
	}

	static void loadFirstPage(MovieActivity activity, String category, String type) {
		// Positions 0 to 9, the same first page of ten that loadMore and switchTab use.
		activity.loadMovies(category, type, 0, 9);
	}

	static void updateMovieState(String movieId, int state) {
		MovieDataManager.getInstance().setMovieState(movieId, state);
	}

	static void saveFirstClick(boolean firstClick) {
		SharedPreferences.Editor edit = BrothersApplication.getInstance()
				.getSharedPreferences("thundermovie", Context.MODE_PRIVATE).edit();
		edit.putBoolean("firstclick", firstClick);
		edit.commit();
	}

	/**
	 * Keeps the current tab, so choosing a category shows that tab's cache or loads its first
	 * page.
	 */
	static void selectCategory(MovieActivity activity, MovieCategory category) {
		activity.currentCategory = category;
		activity.switchTab(activity.currentTab, false, true);
	}

	static void removeWatchedId(MovieActivity activity, String movieId) {
		if (movieId != null) {
			// Removes one equal entry if present; a null id is ignored.
			activity.watchedIds.remove(movieId);
		}
	}

	static void clearData() {
		MovieDataManager.getInstance().clearData();
	}

	static List getCategories() {
		return MovieDataManager.getInstance().getCategories();
	}

	/**
	 * 列表滑到底部时显示底部提示，还有数据时继续加载
	 */
	static void showFooterOrLoadMore(MovieActivity activity) {
		// The list and adapter follow currentTab, and nothing happens without a cached page for
		// it. With noMore set, the footer shows its tip without the spinner. Otherwise it shows
		// the spinner and its loading text and calls loadMore for the next ten.
		ListView listView = null;
		MoviePage page = activity.getCurrentCache();
		MovieListAdapter adapter = "new".equals(activity.currentTab) ? activity.newAdapter
				: "future".equals(activity.currentTab) ? activity.futureAdapter : null;
		if ("new".equals(activity.currentTab)) {
			listView = activity.newList;
		} else if ("future".equals(activity.currentTab)) {
			listView = activity.futureList;
		}
		if (page != null && adapter != null && listView != null) {
			if ("new".equals(activity.currentTab)) {
				if (page.noMore) {
					activity.newFooter.setVisibility(View.VISIBLE);
					activity.newFooterLoading.setVisibility(View.GONE);
					activity.newFooterText.setText("\u6682\u65e0\u66f4\u591a");
				} else {
					activity.newFooter.setVisibility(View.VISIBLE);
					activity.newFooterLoading.setVisibility(View.VISIBLE);
					activity.newFooterText.setText("\u52a0\u8f7d\u4e2d");
					activity.loadMore();
				}
			} else if ("future".equals(activity.currentTab)) {
				if (page.noMore) {
					activity.futureFooter.setVisibility(View.VISIBLE);
					activity.futureFooterProgress.setVisibility(View.GONE);
					activity.futureFooterText.setText("\u6682\u65e0\u66f4\u591a");
				} else {
					activity.futureFooter.setVisibility(View.VISIBLE);
					activity.futureFooterProgress.setVisibility(View.VISIBLE);
					activity.futureFooterText.setText("\u52a0\u8f7d\u4e2d");
					activity.loadMore();
				}
			}
		}
	}

	static void addWatchedId(MovieActivity activity, String movieId) {
		if (movieId != null && !activity.containsId(movieId)) {
			// The containsId check keeps each id in the list only once.
			activity.watchedIds.add(movieId);
		}
	}

	static void updateAvatar(MovieActivity activity) {
		// A logged-in user gets the avatar loaded from its URL. If there is no URL, or loading
		// returns null or throws IllegalArgumentException, one fixed resource is used; logged-out
		// users get a different one.
		if (LoginHelper.getInstance().isLogged()) {
			String avatarUrl = LoginHelper.getInstance().getAvatarUrl();
			Drawable drawable = null;
			if (avatarUrl != null) {
				try {
					drawable = ImageUtil.loadDrawable(activity, avatarUrl);
				} catch (IllegalArgumentException e) {
					// 头像加载失败时使用默认头像
				}
			}
			if (drawable != null) {
				activity.avatarView.setImageDrawable(drawable);
			} else {
				activity.avatarView.setImageResource(2130837830);
			}
		} else {
			activity.avatarView.setImageResource(2130837717);
		}
	}

	static boolean clearFirstClick(MovieActivity activity) {
		// Always returns false and changes only the in-memory flag; saveFirstClick is what
		// persists it.
		activity.firstClick = false;
		return false;
	}
}

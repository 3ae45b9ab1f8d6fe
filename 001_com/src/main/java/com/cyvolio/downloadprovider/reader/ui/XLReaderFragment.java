/*
 * Runs the book reader screen: onCreateView builds the views, the ReaderCore engine and the
 * PageLoader once, then initBookData reads the book from the fragment's extras and asks
 * BookshelfManager to load either a local book or a remote catalog. Chapter loads, menu toggles
 * and cache starts are not done inline but posted as message codes to a MessageHandler whose
 * EventListenerImpl holds this fragment. The static helpers that take the fragment are the entry
 * points the callback and listener classes use to reach its state. bookInfo, chapterId,
 * isPreloadNext and isDestroyed are shared between these paths. onDestroy cancels work, saves
 * progress and releases the engine.
 */
package com.cyvolio.downloadprovider.reader.ui;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.commonview.XLToast;
import com.cyvolio.downloadprovider.commonview.dialog.ConfirmDialog;
import com.cyvolio.downloadprovider.download.book.task.DownloadTask;
import com.cyvolio.downloadprovider.frame.BaseFragment;
import com.cyvolio.downloadprovider.model.protocol.report.StatReporter;
import com.cyvolio.downloadprovider.net.RequestCanceller;
import com.cyvolio.downloadprovider.reader.BookInfo;
import com.cyvolio.downloadprovider.reader.BookshelfManager;
import com.cyvolio.downloadprovider.reader.ChapterCallback;
import com.cyvolio.downloadprovider.reader.ChapterHelper;
import com.cyvolio.downloadprovider.reader.ChapterInfo;
import com.cyvolio.downloadprovider.reader.ChapterListener;
import com.cyvolio.downloadprovider.reader.ReadProgress;
import com.cyvolio.downloadprovider.reader.core.PageLoadRunnable;
import com.cyvolio.downloadprovider.reader.core.PageLoader;
import com.cyvolio.downloadprovider.reader.core.ReaderCore;
import com.cyvolio.downloadprovider.reader.core.TextSizeSettings;
import com.cyvolio.downloadprovider.reader.core.XLReaderScanView;
import com.cyvolio.downloadprovider.reader.source.ChapterRecord;
import com.cyvolio.downloadprovider.reader.task.ChapterCacheTask;
import com.cyvolio.downloadprovider.util.EventListener;
import com.cyvolio.downloadprovider.util.InputMethodUtil;
import com.cyvolio.downloadprovider.common.MessageHandler;
import com.cyvolio.downloadprovider.util.NetworkUtil;

import java.io.File;
import java.io.IOException;

/**
 * 阅读器界面
 */
public class XLReaderFragment extends BaseFragment implements
		View.OnClickListener {

	/** 打印日志的TAG */
	private final String TAG = "XLReaderFragment";

	String bookId = ""; // 书籍ID
	private String tempString = "";
	String charset = "UTF-8";
	/**
	 * Set when the font panel opens; changeTextSize relays out from this page, so every size step
	 * while the panel stays open starts from the page recorded at opening.
	 */
	private int savedIndex;	// 点击字体大小时，缓存原来的页数。

	BookInfo bookInfo; // 书籍信息

	ChapterMenu chapterMenu; // 阅读器目录界面
	private SourceSelectDialog sourceDialog;// 目录切换源对话框

	private FrameLayout mainLayout;
	XLReaderScanView scanView;
	ReaderCore readerCore;
	PageLoader pageLoader;
	RelativeLayout titleLayout; // 标题栏
	private View titleLeft;
	TextView titleView;

	private TextView typefaceBtn;
	private View typefaceLayout;
	private TextView decreaseBtn, increaseBtn;
	private View cacheBtn, cacheLayout;
	ImageView cacheNewIcon;
	View loadingView = null;
	private View cacheLoadingLayout = null; // 添加下载的 loading连节点
	TextView cacheProgress; // loading旁边进度显示对象
	ConfirmDialog downloadDialog;
	private ConfirmDialog addShelfDialog;
	ConfirmDialog tipDialog;

	MenuState menuState; // 阅读器上下菜单状态

	boolean isEnabled = false;

	/**
	 * Set first thing in onDestroy and reset in onCreateView; loadChapterInfo, loadBookChapter and
	 * startCache refuse to post messages while it is true.
	 */
	boolean isDestroyed = false; // 阅读器界面是否销毁
	private XLReaderNetChangeReceiver netChangeReceiver;
	/**
	 * Set by the two load methods and read by openChapterFile to choose a background page load
	 * over a callback open; openChapterFile resets it after a successful open.
	 */
	boolean isPreloadNext = false;
	boolean isReady = false;
	String chapterName = "";
	String extraText = "";
	/**
	 * -1 until a chapter is chosen; the load methods keep it equal to the "chapterid" extra.
	 */
	long chapterId = -1;
	long reservedLong = 0;
	double progress = 0.0;
	boolean isPaused = false;
	/**
	 * Holds getNetworkType's result: -1 offline, 0 mobile, 1 any other connection.
	 */
	int networkType = -1;

	DownloadTask downloadTask; // 下载任务

	/**
	 * Message codes for handler; the ones posted from this class are MSG_TOGGLE_MENU,
	 * MSG_LOAD_BOOK, MSG_LOAD_CHAPTER and MSG_CACHE_START.
	 */
	private final int MSG_TOGGLE_MENU = 5001; // 切换菜单
	private final int MSG_CODE_5002 = 5002;
	private final int MSG_LOAD_BOOK = 5003; // 加载本地书籍
	private final int MSG_LOAD_CHAPTER = 5004; // 加载章节
	private final int MSG_CODE_5005 = 5005;
	private final int MSG_CODE_5006 = 5006;
	private final int MSG_CODE_5007 = 5007;
	private final int MSG_CODE_5008 = 5008;
	private final int MSG_CODE_5009 = 5009;
	private final int MSG_CODE_5010 = 5010;
	private final int MSG_CACHE_START = 5011; // 开始缓存
	private final int MSG_CODE_5012 = 5012;
	private final int MSG_CODE_5013 = 5013;

	/**
	 * Built at field initialisation, so they exist before onCreateView; chapterCallback is handed
	 * to BookshelfManager.loadBook for remote books.
	 */
	ChapterCallback chapterCallback = new BookChapterCallback(this);
	ChapterListener chapterListener = new BookChapterListener(this);

	private ChapterCacheTask cacheTask;

	private NetworkChangeListener netListener = new NetworkChangeHandler(this);

	private final EventListener eventListener = new EventListenerImpl(this);
	/**
	 * Every message this class posts goes through this handler to eventListener; it is also shared
	 * with ChapterMenu and ChapterCacheTask.
	 */
	MessageHandler handler = new MessageHandler(eventListener);

	/**
	 * 本地书籍及其目录是否已就绪
	 */
	static boolean canLoadLocalBook(XLReaderFragment fragment) {
		// True only when the id is a local book and its info, catalog and local file have all been
		// filled in.
		return BookshelfManager.getInstance().isLocalBook(fragment.bookId)
				&& fragment.bookInfo != null
				&& fragment.bookInfo.catalog != null
				&& fragment.bookInfo.localFile != null;
	}

	static void stopCacheLoading(XLReaderFragment fragment) {
		fragment.setCacheLoading(false);
	}

	static ChapterInfo getChapterInfo(XLReaderFragment fragment, long chapterId) {
		return fragment.findChapterInfo(chapterId);
	}

	/**
	 * 更新字号设置按钮状态
	 *
	 * @param index 字号级别
	 */
	private void updateTextSizeButtons(int index) {
		// Greys out the button that cannot step further and gives the other the selector colour;
		// with a SIZES length of 5, index 4 greys increase, index 0 greys decrease, and 1 to 3
		// give both the selector.
		if (index == TextSizeSettings.SIZES.length - 1) {
			increaseBtn.setTextColor(getResources().getColor(
					R.color.global_text_color_3));
			applyTextColorSelector(decreaseBtn);
		} else if (index == 0) {
			decreaseBtn.setTextColor(getResources().getColor(
					R.color.global_text_color_3));
			applyTextColorSelector(increaseBtn);
		} else {
			applyTextColorSelector(increaseBtn);
			applyTextColorSelector(decreaseBtn);
		}
	}

	/**
	 * 加载指定章节
	 *
	 * @param chapterId 章节ID
	 * @param isPreloadNext
	 */
	final void loadChapterInfo(long chapterId, boolean isPreloadNext) {
		// The flag is stored even when nothing is posted. Requires onCreateView to have run
		// (loadingView) and bookInfo to be set; the handler receives the catalog as the message
		// object and reads the target chapter from the "chapterid" extra.
		this.isPreloadNext = isPreloadNext;
		Bundle bundle = this.getExtras();
		if (bundle != null && handler != null && !isDestroyed) {
			bundle.putLong("chapterid", chapterId);
			this.setExtras(bundle);
			this.chapterId = chapterId;
			this.loadingView.setVisibility(View.VISIBLE);
			handler.obtainMessage(MSG_LOAD_CHAPTER, bookInfo.catalog)
					.sendToTarget();
		}
	}

	/**
	 * 加载本地书籍的指定章节
	 *
	 * @param chapterId 章节ID
	 * @param isPreloadNext
	 */
	final void loadBookChapter(long chapterId, boolean isPreloadNext) {
		// Same steps as loadChapterInfo, but posts MSG_LOAD_BOOK with the whole bookInfo for a
		// local book.
		this.isPreloadNext = isPreloadNext;
		Bundle bundle = this.getExtras();
		if (bundle != null && handler != null && !isDestroyed) {
			bundle.putLong("chapterid", chapterId);
			this.setExtras(bundle);
			this.chapterId = chapterId;
			this.loadingView.setVisibility(View.VISIBLE);
			handler.obtainMessage(MSG_LOAD_BOOK, bookInfo).sendToTarget();
		}
	}

	/**
	 * 没有网络且章节文件不存在时提示，否则加载该章节
	 */
	static void switchChapter(XLReaderFragment fragment,
			ChapterInfo chapterInfo, boolean isPreloadNext) {
		// Blocks only when offline and the chapter has no file on disk, so a chapter already saved
		// opens offline; the toast text is picked by isPreloadNext.
		if (!NetworkUtil.isNetworkAvailable(fragment.mActivity)
				&& (chapterInfo.filePath == null || !new File(
						chapterInfo.filePath).exists())) {
			if (isPreloadNext) {
				XLToast.show(fragment.mActivity, fragment
						.getResouceString(R.string.xl_reader_down_bookcontent_preerror));
			} else {
				XLToast.show(fragment.mActivity, fragment
						.getResouceString(R.string.xl_reader_down_bookcontent_nexterror));
			}
		} else {
			fragment.loadChapterInfo(chapterInfo.id, isPreloadNext);
		}
	}

	/**
	 * 打开章节文件，文件不存在或为空时提示并退出
	 */
	static void openChapterFile(XLReaderFragment fragment, String path,
			int pageIndex, int start, int end) {
		// Three failures toast and finish the activity: no file, a zero-length file, or an
		// IOException from open.
		if (path != null && new File(path).exists()) {
			if (new File(path).length() > 0L) {
				try {
					// A preload opens with no callback and then lays out pages on a new thread,
					// reporting through PreloadCallback; a normal open reports through
					// ChapterOpenCallback.
					if (fragment.isPreloadNext) {
						fragment.readerCore.open(path, pageIndex,
								fragment.charset, start, end, null);
						new Thread(new PageLoadRunnable(fragment.readerCore,
								new PreloadCallback(fragment))).start();
					} else {
						fragment.readerCore.open(path, pageIndex,
								fragment.charset, start, end,
								new ChapterOpenCallback(fragment));
					}
					// Reached only after open succeeds, so an IOException leaves the flag set.
					fragment.isPreloadNext = false;
				} catch (IOException e) {
					e.printStackTrace();
					XLToast.show(fragment.mActivity, fragment
							.getResouceString(R.string.xl_reader_book_read_fail));
					fragment.mActivity.finish();
				}
			} else {
				XLToast.show(fragment.mActivity, fragment
						.getResouceString(R.string.xl_reader_book_content_empty));
				fragment.mActivity.finish();
			}
		} else {
			XLToast.show(fragment.mActivity, fragment
					.getResouceString(R.string.xl_reader_book_not_exist));
			fragment.mActivity.finish();
		}
	}

	static void updateChapterSource(XLReaderFragment fragment, String name,
			boolean isLoaded) {
		// chapterName prefers the name the menu holds for the chapter and falls back to the given
		// one, while the title task always gets the given name; posting through titleView runs it
		// on the view's thread.
		fragment.chapterMenu.updateChapter(fragment.chapterId, name, isLoaded);
		String savedName = fragment.chapterMenu
				.getChapterName(fragment.chapterId);
		if (savedName != null) {
			fragment.chapterName = savedName;
		} else {
			fragment.chapterName = name;
		}
		fragment.titleView.post(new TitleUpdateTask(fragment, name));
	}

	/**
	 * The argument is whether the panel is visible now: true hides it, false shows it, so passing
	 * isShown() toggles it. Showing it records the current page into savedIndex for later
	 * relayouts.
	 */
	private void setTypefaceVisible(boolean isVisible) {
		if (isVisible) {
			this.typefaceLayout.setVisibility(View.GONE);
			applyTextColorSelector(typefaceBtn);
		} else {
			savedIndex = readerCore.currentPage;
			this.typefaceLayout.setVisibility(View.VISIBLE);
			typefaceBtn.setTextColor(getResources().getColor(
					R.color.global_text_color_2));
		}
	}

	final int getNetworkType() {
		return NetworkUtil.isNetworkAvailable(mActivity) ? (NetworkUtil
				.isMobile(mActivity) ? 0 : 1) : -1;
	}

	/**
	 * 根据章节ID获取章节信息
	 *
	 * @param chapterId
	 *            章节ID
	 * @return 章节信息
	 */
	private ChapterInfo findChapterInfo(long chapterId) {
		// Null when the book or its catalog is not loaded yet, or when the chapter is not found.
		return bookInfo != null && bookInfo.catalog != null ? ChapterHelper
				.findChapter(chapterId, bookInfo.catalog.chapters) : null;
	}

	/**
	 * 更新缓存进度显示
	 */
	static void updateCacheProgress(XLReaderFragment fragment, int percent) {
		// 0 or below shows "0%", 100 or above hides the loader and toasts, and anything between
		// shows the number, e.g. 37 shows "37%".
		if (percent <= 0) {
			fragment.setCacheLoading(true);
			fragment.cacheProgress.setText("0%");
		} else if (percent >= 100) {
			fragment.setCacheLoading(false);
			XLToast.show(fragment.mActivity, fragment
					.getResouceString(R.string.xl_reader_end_cache_book));
		} else {
			fragment.setCacheLoading(true);
			fragment.cacheProgress.setText(percent + "%");
		}
	}

	static void showCacheTipDialog(XLReaderFragment fragment, String message) {
		// Only one confirm dialog is shown at a time, so any download dialog is dismissed first.
		if (fragment.downloadDialog != null) {
			fragment.downloadDialog.dismiss();
			fragment.downloadDialog = null;
		}
		// The tip dialog is built once, so its message comes from the first call; later calls show
		// it again unchanged.
		if (fragment.tipDialog == null) {
			fragment.tipDialog = new ConfirmDialog(fragment.mActivity);
			fragment.tipDialog.setMessage(message);
			fragment.tipDialog.setOnConfirmListener(new TipConfirmListener(
					fragment));
			fragment.tipDialog.setOnCancelListener(new TipCancelListener(
					fragment));
		}
		fragment.tipDialog.show();
	}

	/**
	 * 缩放字体时更新阅读器内容
	 *
	 * @param textSizeIncrease 视图尺寸是否增加
	 */
	private void changeTextSize(boolean textSizeIncrease) {
		// Reads the stored level, steps it by one, persists it, and relayouts from savedIndex;
		// e.g. level 2 plus one becomes 3. At either end the bound is rewritten and no relayout
		// happens, and the buttons are refreshed with the resulting index.
		int index = TextSizeSettings.getLevel(mActivity);
		if (textSizeIncrease) {
			if (index < TextSizeSettings.SIZES.length - 1) {
				TextSizeSettings.setLevel(mActivity,
						++index);
				this.readerCore.setTextSizeLevel(index);
				readerCore.relayout(savedIndex, new IncreaseCallback(XLReaderFragment.this));
			} else {
				TextSizeSettings.setLevel(mActivity,
						TextSizeSettings.SIZES.length - 1);
			}
		} else {
			if (index > 0) {
				TextSizeSettings.setLevel(mActivity,
						--index);
				this.readerCore.setTextSizeLevel(index);
				readerCore.relayout(savedIndex, new DecreaseCallback(XLReaderFragment.this));
			} else {
				TextSizeSettings.setLevel(mActivity, 0);
			}
		}
		updateTextSizeButtons(index);
	}

	/**
	 * 读取传递进来的书籍信息，并根据是否为本地书籍加载章节
	 */
	private void initBookData() {
		// Needs chapterMenu and loadingView, so it runs only after onCreateView has built them,
		// either from there or through jumpToChapter.
		Bundle bundle = this.getExtras();
		if (bundle != null) {
			String bookId = this.getExtras().getString("bookid");
			if (!bookId.equals(this.bookId)) {
				this.bookId = bookId;
			}
			this.chapterId = bundle.getLong("chapterid");

			charset = bundle.getString("charset");
			// 切换书籍时重置目录界面
			if (chapterMenu.bookId == null
					|| !chapterMenu.bookId.equals(this.bookId)) {
				chapterMenu.bookId = this.bookId;
				chapterMenu.records.clear();
				chapterMenu.showChapter(this.chapterId, null, null);
			}

			String cover = bundle.getString("cover");

			// 标题
			String title = bundle.getString("title");

			// 章数
			String latestChapter = bundle.getString("latestChapter");
			String updateTime = bundle.getString("updateTime");
			String bookType = bundle.getString("bookType");
			// A fresh BookInfo from the extras each time; catalog and localFile are not set here,
			// which is why the code below tests them before use.
			this.bookInfo = new BookInfo(cover, this.bookId, title,
					latestChapter, updateTime, bookType);
			this.bookInfo.author = bundle.getString("author");
			BookshelfManager.getInstance();
			this.loadingView.setVisibility(View.VISIBLE);
			if (BookshelfManager.isLocalBook(this.bookId)) {
				BookshelfManager.getInstance().loadLocalBook(this.bookId,
						new BookLoadCallback(this));
			} else {
				// A remote book already on the shelf has its refreshed info saved before the load
				// starts.
				if (BookshelfManager.getInstance().isOnShelf(this.bookId)) {
					BookshelfManager.getInstance().saveBook(bookInfo);
				}
				BookshelfManager.getInstance().loadBook(this.bookId,
						this.chapterCallback);
			}
		}
	}

	/**
	 * 设置缓存界面是否正在处理缓存数据
	 *
	 * @param isCaching 是否正在处理缓存数据
	 */
	final void setCacheLoading(boolean isCaching) {
		// The cache button layout and the loading layout always show opposite to each other.
		if (isCaching) {
			cacheLayout.setVisibility(View.GONE);
			cacheLoadingLayout.setVisibility(View.VISIBLE);
		} else {
			cacheLayout.setVisibility(View.VISIBLE);
			cacheLoadingLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 书籍不在书架上且有章节时，提示添加到书架
	 *
	 * @return 是否弹出了提示
	 */
	private boolean tryAddToShelf() {
		// Prompts only for a book not on the shelf whose catalog has at least one chapter; it is
		// marked temporary before the dialog shows. A true result tells callers to neither exit
		// nor finish.
		if (bookInfo != null && !BookshelfManager.getInstance().isOnShelf(bookId)
				&& bookInfo.catalog != null && bookInfo.catalog.chapters != null
				&& bookInfo.catalog.chapters.size() > 0) {
			BookshelfManager.getInstance().addTemporary(bookId);
			addShelfDialog.show();
			return true;
		}
		return false;
	}

	/**
	 * 保存当前的阅读进度
	 */
	final void saveReadProgress() {
		if (this.bookInfo != null && this.bookInfo.catalog != null
				&& this.bookInfo.catalog.chapters != null) {
			ReadProgress readProgress = new ReadProgress();
			readProgress.bookId = this.bookId;
			// Page is stored as an offset from the book start: page 3 of a chapter starting at
			// page 120 saves 123.
			readProgress.chapterId = this.chapterId;

			ChapterInfo chapterInfo = findChapterInfo(readProgress.chapterId);
			if (chapterInfo != null) {
				try {
					// 保存的结果中包括当前页在章节中的页数
					readProgress.pageIndex = this.readerCore.currentPage
							+ chapterInfo.startPage;
				} catch (Exception e) {
					// Any failure reading the current page, including a missing engine, falls back
					// to the chapter's first page.
					readProgress.pageIndex = chapterInfo.startPage;
				}
				readProgress.chapterIndex = chapterInfo.index;
				BookshelfManager.getInstance().saveReadProgress(readProgress);
			}
		}
	}

	/**
	 * 开始缓存章节
	 */
	final void startCache() {
		// Offline shows a toast, mobile data asks for confirmation first, and any other connection
		// posts MSG_CACHE_START at once if the fragment is still alive.
		if (!NetworkUtil.isNetworkAvailable(this.mActivity)) {
			XLToast.show(
					this.mActivity,
					getResouceString(R.string.xl_reader_cache_stop));
		} else if (NetworkUtil.isMobile(this.mActivity)) {
			// The old dialog is dismissed so two download dialogs never stack.
			if (downloadDialog != null) {
				downloadDialog.dismiss();
				downloadDialog = null;
			}
			downloadDialog = new ConfirmDialog(this.mActivity);
			downloadDialog
					.setConfirmText(getResouceString(R.string.xl_reader_go_on));
			downloadDialog
					.setMessage(getResouceString(R.string.xl_reader_curnet_is_sim));
			downloadDialog.setOnConfirmListener(new MobileCacheConfirmListener(this));
			downloadDialog.setOnCancelListener(new MobileCacheCancelListener(this));
			downloadDialog.show();
		} else if (handler != null && !isDestroyed) {
			handler.obtainMessage(MSG_CACHE_START).sendToTarget();
		}
	}

	static void loadCurrentPages(XLReaderFragment fragment) {
		ChapterInfo chapterInfo = fragment.findChapterInfo(fragment.chapterId);
		// Loads pages from the chapter's start page, or from page 0 when the chapter is not in the
		// catalog; bookInfo.catalog must be non-null.
		if (chapterInfo != null) {
			fragment.pageLoader.load(chapterInfo.startPage,
					fragment.bookInfo.catalog.content);
		} else {
			fragment.pageLoader.load(0L, fragment.bookInfo.catalog.content);
		}
	}

	static void hideTypefacePanel(XLReaderFragment fragment) {
		fragment.setTypefaceVisible(true);
	}

	public final void jumpToChapter(long chapterId) {
		// With a catalog loaded it picks the local or remote load path; otherwise it stores the
		// chapter in the extras and reruns initBookData, which reloads the whole book.
		if (this.bookInfo != null && this.bookInfo.catalog != null) {
			if (BookshelfManager.getInstance().isLocalBook(this.bookId)
					&& this.bookInfo.localFile != null) {
				loadBookChapter(chapterId, false);
			} else {
				loadChapterInfo(chapterId, false);
			}
		} else {
			Bundle bundle = this.getExtras();
			if (bundle != null) {
				bundle.putLong("chapterid", chapterId);
				this.setExtras(bundle);
				initBookData();
			}
		}
	}

	/** The menu key shows or hides the reader's menus. */
	public final boolean prepareOptionsMenu() {
		return toggleMenu();
	}

	/**
	 * Always returns true, reporting the key as handled.
	 */
	public final boolean toggleMenu() {
		handler.obtainMessage(MSG_TOGGLE_MENU).sendToTarget();
		return true;
	}

	@Override
	public boolean onBackPressed() {
		// 按下back按键时，如果目录界面显示了，则隐藏目录
		if (this.chapterMenu.panel.isShown()) {
			this.chapterMenu.setVisibility(View.GONE);
		} else {
			if (!this.menuState.isBusy && this.titleLayout.isShown()) {
				handler.obtainMessage(MSG_TOGGLE_MENU).sendToTarget();
			} else {
				// 阅读菜单都是隐藏的情况下，尝试提示添加到书架
				boolean added = this.tryAddToShelf();
				// With no prompt the manager is released and false is returned, leaving the back
				// press to the caller.
				if (!added) {
					BookshelfManager.getInstance().release();
				}
				return added;
			}
		}
		return true;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.titlebar_left:
			// Finishes only when no add-to-shelf prompt was shown.
			if (this.mActivity != null && !tryAddToShelf()) {
				this.mActivity.finish();
			}
			break;
		case R.id.titlebar_title: // 章节名称
			// The dialog is created once, but its source and listener are refreshed with the
			// current chapter name on every click.
			if (sourceDialog == null) {
				sourceDialog = new SourceSelectDialog(mActivity);
				sourceDialog
						.setTitle(getResouceString(R.string.xl_reader_curcapter_source));
			}
			sourceDialog.setSource(chapterName);
			sourceDialog.setListener(new SourceSelectListener(this.mActivity,
					this.chapterName));
			sourceDialog.show();
			break;
		case R.id.titlebar_right: // 章节
			StatReporter.reportReaderClick("source");
			if (this.chapterMenu.panel.isShown()) {
				this.chapterMenu.setVisibility(View.GONE);
			} else {
				// A cached record is shown straight away; without one the menu needs the network
				// and starts a cache task.
				ChapterRecord chapter = chapterMenu.findRecord(chapterId);
				if (chapter != null) {
					chapterMenu.showChapter(chapterId, null, chapter);
					chapterMenu.setVisibility(View.VISIBLE);
				} else {
					if (NetworkUtil.isNetworkAvailable(mActivity)) {
						chapterMenu.showChapter(chapterId, null, null);

						// A new task starts only when none exists, the last one finished, or it
						// was for a different chapter, so repeated taps do not start duplicates.
						if (cacheTask == null || cacheTask.isFinished()
								|| cacheTask.getChapterId() != chapterId) {
							cacheTask = new ChapterCacheTask(handler,
									chapterId);
							cacheTask.start(bookId, chapterId);
						}
						chapterMenu.setVisibility(View.VISIBLE);
					} else {
						XLToast.show(
								mActivity,
								getResouceString(R.string.net_disable));
					}
				}
			}
			break;
		case R.id.bookreader_title_rlay: // 目录标题
			handler.obtainMessage(MSG_TOGGLE_MENU).sendToTarget();
			break;

		case R.id.book_asub_btn: // 缩小字体
			changeTextSize(false);
			break;

		case R.id.book_aplus_btn: // 放大字体
			changeTextSize(true);
			break;

		case R.id.bookshelf_btn: // 目录
			StatReporter.reportReaderClick("catalog");
			// The catalog goes to the activity through BookshelfManager rather than the bundle,
			// and the result comes back under request code 3001.
			long chapterId = this.chapterId;
			Intent intent = new Intent(mActivity,
					XLReaderCatalogActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("bookid", bookId);
			bundle.putLong("chapterid", chapterId);
			bundle.putString("charset", charset);
			if (bookInfo != null && bookInfo.catalog != null) {
				BookshelfManager.getInstance()
						.setCatalog(bookInfo.catalog);
			}
			intent.putExtras(bundle);
			mActivity.startActivityForResult(intent, 3001);
			break;

		case R.id.booktypeface_btn: // 显示字体和缓存
			StatReporter.reportReaderClick("font");
			setTypefaceVisible(this.typefaceLayout.isShown());
			break;

		case R.id.bookcache_btn: // 显示缓存
			StatReporter.reportReaderClick("cache");

			// 不在书架上的书籍先保存再缓存
			if (bookInfo != null && bookInfo.catalog != null) {
				if (!BookshelfManager.getInstance().isOnShelf(bookId)) {
					BookshelfManager.getInstance().saveBook(bookInfo);
					BookshelfManager.getInstance().addTemporary(this.bookId);
				}
				startCache();
			}
			break;

		case R.id.book_cache_loading_rly:// 暂停缓存
			if (downloadDialog != null) {
				downloadDialog.dismiss();
				downloadDialog = null;
			}
			// Confirms pausing the running cache; the listeners decide what happens after.
			downloadDialog = new ConfirmDialog(this.mActivity);
			downloadDialog
					.setMessage(getResouceString(R.string.xl_reader_is_pause_download));
			downloadDialog.setOnConfirmListener(new PauseCacheConfirmListener(this));
			downloadDialog.setOnCancelListener(new PauseCacheCancelListener(this));
			downloadDialog.show();
			break;
		default:
			break;
		}
	}

	/**
	 * Parses the selector XML on every call; any parse failure is swallowed and leaves the colour
	 * unchanged.
	 */
	private void applyTextColorSelector(TextView textView) {
		XmlResourceParser parser = getResources().getXml(
				R.drawable.login_reg_forget_btn_selector);
		try {
			ColorStateList csl = ColorStateList.createFromXml(getResources(),
					parser);
			textView.setTextColor(csl);
		} catch (Exception e) {
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Reset because onDestroy sets it, and the loaders refuse to post while it is true.
		isDestroyed = false;
		// Views, engine and dialogs are built only on the first call; later calls reuse the same
		// root.
		if (mPageRoot == null) {
			mPageRoot = (ViewGroup) inflater.inflate(
					R.layout.xlreader_main_fragment, container, false);
			// 下拉菜单显示隐藏
			titleLayout = (RelativeLayout) findViewById(R.id.bookreader_title_rlay);
			titleLayout.setOnClickListener(this);
			titleLeft = findViewById(R.id.titlebar_left);
			titleLeft.setOnClickListener(this);
			titleView = (TextView) findViewById(R.id.titlebar_title);
			titleView.setOnClickListener(this);
			findViewById(R.id.titlebar_right).setOnClickListener(this);
			findViewById(R.id.bookshelf_btn).setOnClickListener(this);

			typefaceBtn = (TextView) findViewById(R.id.booktypeface_btn);
			typefaceBtn.setOnClickListener(this);
			typefaceLayout = findViewById(R.id.bookreader_typeface);
			decreaseBtn = (TextView) findViewById(R.id.book_asub_btn);
			decreaseBtn.setOnClickListener(this);
			increaseBtn = (TextView) findViewById(R.id.book_aplus_btn);
			increaseBtn.setOnClickListener(this);

			// Needs mPageRoot and handler, so it is created after inflation.
			chapterMenu = new ChapterMenu(mActivity, mPageRoot, handler);

			cacheBtn = findViewById(R.id.bookcache_btn);
			cacheBtn.setOnClickListener(this);
			cacheLayout = findViewById(R.id.bookcache_rly);
			cacheNewIcon = (ImageView) findViewById(R.id.bookcache_new);
			cacheLoadingLayout = findViewById(R.id.book_cache_loading_rly);
			cacheLoadingLayout.setOnClickListener(this);
			cacheProgress = (TextView) findViewById(R.id.book_progress);

			mainLayout = (FrameLayout) findViewById(R.id.bookreader_main_flay);
			scanView = new XLReaderScanView(mActivity);
			mainLayout.addView(scanView, new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.MATCH_PARENT));

			// 创建阅读器引擎
			readerCore = new ReaderCore(mActivity);

			pageLoader = new PageLoader(mActivity, readerCore);

			menuState = new MenuState();
			menuState.isBusy = false;

			isReady = false; // 初始时阅读器准备未就绪标志

			scanView.setScanListener(new ScanListener(this));

			loadingView = findViewById(R.id.cloud_list_loading);

			addShelfDialog = new ConfirmDialog(this.mActivity);
			addShelfDialog
					.setMessage(getResouceString(R.string.xl_reader_add_bookshelf));
			addShelfDialog.setOnConfirmListener(new AddShelfConfirmListener(XLReaderFragment.this));
			addShelfDialog.setOnCancelListener(new AddShelfCancelListener(XLReaderFragment.this));
			int width = InputMethodUtil.getScreenWidth();
			// For example, a 1920-pixel screen with 100 and 120 pixels of padding gives a page
			// height of 1700.
			int height = InputMethodUtil.getScreenHeight() - mainLayout.getPaddingTop() - mainLayout.getPaddingBottom();
			// Both the engine and the page loader lay out pages against the screen size, less the
			// room the menu's bars take above and below the page, not the measured view size.
			readerCore.viewWidth = width;
			readerCore.viewHeight = height;
			// 设置阅读器属性，包括文字颜色、背景色、字号等
			readerCore.textColor = this.readerCore.context.getResources().getColor(
					R.color.global_text_color_2);
			readerCore.bgColor = this.readerCore.context.getResources().getColor(
					R.color.reader_page_bg_color);

			int textSizeLevel = TextSizeSettings.getLevel(mActivity);
			// A stored level outside SIZES is replaced by 2 and written back, so later reads stay
			// in range.
			if (textSizeLevel < 0
					|| textSizeLevel > TextSizeSettings.SIZES.length - 1) {
				textSizeLevel = 2;
				TextSizeSettings.setLevel(mActivity, textSizeLevel);
			}
			updateTextSizeButtons(textSizeLevel);
			this.readerCore.setTextSizeLevel(textSizeLevel);

			pageLoader.viewWidth = width;
			pageLoader.viewHeight = height;

			// Runs last because it uses loadingView, chapterMenu and the configured engine.
			initBookData();
		}

		// A reused root may still be attached to an old container and must be detached before it
		// is returned.
		ViewParent parent = mPageRoot.getParent();
		if (parent != null && parent instanceof ViewGroup) {
			((ViewGroup) parent).removeView(mPageRoot);
		}

		// The network type is refreshed on every create, but the receiver is registered only while
		// the field is null.
		networkType = getNetworkType();
		if (netChangeReceiver == null) {
			netChangeReceiver = new XLReaderNetChangeReceiver();
			netChangeReceiver.setListener(netListener);
			IntentFilter filter = new IntentFilter();
			filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
			mActivity.registerReceiver(netChangeReceiver, filter);
		}

		return mPageRoot;
	}

	@Override
	public void onDestroy() {
		// Set before anything else so loads requested during teardown are not posted.
		isDestroyed = true;

		if (downloadTask != null) {
			downloadTask.cancelled = true;
		}

		// A running catalog request is cancelled through its request id.
		if (cacheTask != null && !cacheTask.isFinished()) {
			int requestId = cacheTask.request.id;
			RequestCanceller.getInstance().cancel(requestId);
		}

		// 保存阅读进度
		this.saveReadProgress();

		// The receiver is registered once from onCreateView, so it is dropped here and the field
		// cleared to avoid a second unregister.
		if (netChangeReceiver != null) {
			mActivity.unregisterReceiver(netChangeReceiver);
			netChangeReceiver = null;
		}

		super.onDestroy();

		// Views and engine are released after the base class teardown; each field is nulled so
		// this runs only once.
		if (scanView != null) {
			scanView.release();
			scanView = null;
		}

		if (this.readerCore != null) {
			ReaderCore core = this.readerCore;
			// The engine is stopped before its content and page list are dropped.
			core.stop();
			core.content = null;
			if (core.pageList != null && core.pageList.size() > 0) {
				core.pageList.clear();
			}
			core.pageList = null;
			this.readerCore = null;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public void onStop() {
		super.onStop();

		// Leaving the screen hides the top bar and the font panel (true means hide).
		this.titleLayout.setVisibility(View.GONE);
		this.setTypefaceVisible(true);
	}
}

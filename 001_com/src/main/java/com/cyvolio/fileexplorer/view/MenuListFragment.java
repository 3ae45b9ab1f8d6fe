/*
 * Runs the home screen: a list of recently found tagged files, topped by a header that holds
 * storage cards, a category grid and an app-tag grid. onCreate starts the background tag index
 * task if none exists, builds the category helper and posts two messages 600 ms later.
 * onCreateView inflates the list and the header, and the first onResume attaches the header 50 ms
 * later before refreshing. reloadTagList runs one AsyncTask that reloads tags, redraws the tag
 * grid through a progress update, queries the recent items and fills the list and the load-more
 * footer. Media broadcasts, TagManager callbacks and EventBus events, which are registered only
 * between onResume and onPause, all lead back to reloadTagList or to the storage and USB views.
 */
package com.cyvolio.fileexplorer.view;

import android.app.ActionBar;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvolio.common.androidutil.StorageUtil;
import com.cyvolio.fileexplorer.AppContextHolder;
import com.cyvolio.fileexplorer.TagIndexTask;
import com.cyvolio.fileexplorer.R;
import com.cyvolio.fileexplorer.util.ActivityTracker;
import com.cyvolio.fileexplorer.stat.StatTracker;
import com.cyvolio.fileexplorer.stat.event.StatEvent3;
import com.cyvolio.fileexplorer.apptag.AppPrefs;
import com.cyvolio.fileexplorer.apptag.TagIndexer;
import com.cyvolio.fileexplorer.apptag.TagItem;
import com.cyvolio.fileexplorer.apptag.TagManager;
import com.cyvolio.fileexplorer.apptag.TagQueryEngine;
import com.cyvolio.fileexplorer.apptag.TagRepository;
import com.cyvolio.fileexplorer.apptag.WeixinStickerChecker;
import com.cyvolio.fileexplorer.apptag.format.TimeFormatter;
import com.cyvolio.fileexplorer.cloud.SignInEvent;
import com.cyvolio.fileexplorer.cloud.SignInHelper;
import com.cyvolio.fileexplorer.controller.CategoryListAdapter;
import com.cyvolio.fileexplorer.controller.EditModeHandler;
import com.cyvolio.fileexplorer.controller.FileGroupAdapter;
import com.cyvolio.fileexplorer.controller.FileViewInteractionHub;
import com.cyvolio.fileexplorer.controller.PageNavigator;
import com.cyvolio.fileexplorer.controller.TagGridAdapter;
import com.cyvolio.fileexplorer.util.SizeFormatter;
import com.cyvolio.fileexplorer.util.StorageVolumes;
import com.cyvolio.fileexplorer.model.ClipboardManager;
import com.cyvolio.fileexplorer.model.FileBrowserHost;
import com.cyvolio.fileexplorer.model.FileCategoryHelper;
import com.cyvolio.fileexplorer.model.FileCategoryListener;
import com.cyvolio.fileexplorer.model.FileDataManager;
import com.cyvolio.fileexplorer.model.FileInfo;
import com.cyvolio.fileexplorer.model.FileSortHelper;
import com.cyvolio.fileexplorer.model.SafeBoxHelper;
import com.cyvolio.fileexplorer.monitor.notification.NotifyUtils;
import com.cyvolio.fileexplorer.provider.dao.AppTag;
import com.cyvolio.fileexplorer.video.WeixinVideoRescanTask;
import com.cyvolio.fileexplorer.video.WeixinVideoScanTask;
import com.cyvolio.fileexplorer.video.WeixinScanEvent;
import com.cyvolio.fileexplorer.video.WeixinVideoEvent;
import com.cyvolio.fileexplorer.video.WeixinVideoHelper;
import com.cyvolio.fileexplorer.view.search.SearchExecutor;
import com.cyvolio.fileexplorer.widget.showtips.ShowTipsBuilder;
import com.cyvolio.fileexplorer.widget.showtips.ShowTipsPrefs;
import com.cyvolio.fileexplorer.widget.showtips.ShowTipsView;
import com.cyvolio.fileexplorer.widget.showtips.ShowTipsAttacher;
import com.cyvolio.fileexplorer.widget.toolbar.ToolActionBar;
import com.cyvolio.fileexplorer.widget.toolbar.ToolSplitBar;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * 分类列表界面（首页）
 */
public class MenuListFragment extends Fragment 
								implements TagManager.TagWatcher,
											FileCategoryListener,
											FileBrowserHost {
	private static final String TAG = "MenuListFragment";
	/**
	 * The large and small variants of the phone, USB and cleaner entries in the header;
	 * setMenuForList gives each one menuClickListener and skips any id the header lacks.
	 */
	private static int[] MENU_IDS = new int[] {
		R.id.menu_list_phone, R.id.menu_list_usb, R.id.menu_file_clean,
		R.id.menu_file_clean_small, R.id.menu_list_phone_small, R.id.menu_list_usb_small
	};
	/**
	 * Static and public, so one value is shared by every instance; refreshAll clears it and then
	 * runs one category refresh.
	 */
	public static boolean needsRescan = false;

	/**
	 * Message codes for handler; onCreate posts both with a 600 ms delay, and onDetach removes any
	 * that are still queued.
	 */
	private static final class MSG {
		public static final int LOAD_FILES = 2;
		public static final int SET_MANAGED = 1;
	}

	/**
	 * Set first in onCreate and returned by getContext, so any code that runs before onCreate sees
	 * null here.
	 */
	Activity activity;
	View rootView;
	public AppTagListView listView;
	FileCategoryHelper categoryHelper;
	CategoryListAdapter categoryAdapter;
	private FileDataManager fileDataManager;
	private FileViewInteractionHub interactionHub;
	//刷新文件
	private AsyncTask<Void, Void, Void> scanTask;
	//扫描标签
	private AsyncTask<Void, Void, LoadResult> loadTask;

	private View headerView;
	private View footerView;
	private View tagContainer;
	private GridView tagGrid;
	private TagGridAdapter tagAdapter;
	private View recentHeader;
	private FileGroupAdapter fileGroupAdapter;

	private View tagEmptyView;
	private View recentEmptyView;
	private View scanningView;
	public ToolActionBar toolActionBar;
	public ToolSplitBar splitBar;

	/**
	 * Written by findUsbVolume with the first mounted removable volume; a later call that finds
	 * none leaves the old value in place.
	 */
	private StorageVolumes.StorageVolume selectedUsbVolume;
	private EditModeHandler editModeHandler;
	/**
	 * SET_MANAGED turns off TagManager refreshing and LOAD_FILES starts refreshCategories; both
	 * arrive on the thread that created this Handler.
	 */
	private Handler handler = new Handler() {
		@Override
		public final void dispatchMessage(Message message) {
			switch (message.what) {
			case MSG.SET_MANAGED:
				TagManager.getInstance(activity).setRefreshEnabled(false);
				return;
			case MSG.LOAD_FILES:
				refreshCategories();
				break;
			}
		}
	};
	/**
	 * Shared by the header menu entries and the title bar title; all clicks go to
	 * OnClick$OnClickListener, which switches on the view id.
	 */
	public View.OnClickListener menuClickListener = new View.OnClickListener() {
		@Override
		public final void onClick(View view) {
			OnClick$OnClickListener(view);
		}
	};
	
	private Activity $Activity(){
		return activity;
	}
	
	private Activity $Activity$(){
		return $Activity();
	}
	
	/**
	 * App-wide holder whose initTask field keeps this fragment from starting a second TagIndexTask
	 * while one is stored there.
	 */
	private AppContextHolder holder(){
		return AppContextHolder.getInstance();
	}
	
	/**
	 * The index task starts only when holder.initTask is null, so a recreated fragment reuses the
	 * stored task. The SafeBox root set here is the path that findUsbVolume later passes to
	 * StorageVolumes.getVolumes. getContext returns the activity field, so onCreate must assign it
	 * before calling this method.
	 */
	private void initOnCreate(){
		AppContextHolder holder = holder();
		// 加载后台数据
		if (holder.initTask == null) {
			holder.initTask = new TagIndexTask(holder);
			holder.initTask.execute(new Void[0]);
		}
		
		//全部获取粘贴
		ClipboardManager.getInstance().loadClipboardData();
		SafeBoxHelper.getInstance(getContext()).setRootPath(Environment.getExternalStorageDirectory().getPath());
	}
	
	/**
	 * Looks ids up in headerView through the private findViewById, so it must run after
	 * initHeader.
	 */
	private void setMenuForList(int[] ids){
		for(int id : ids){
			View view = findViewById(id);
			if(view != null)
				view.setOnClickListener(this.menuClickListener);
		}
	}
	
	/**
	 * Activity.getPreferences with mode 0 (MODE_PRIVATE) returns preferences tied to the hosting
	 * activity; ANALYSIS and dialogClickListener read and write the comment-prompt keys there, so
	 * this must run before them.
	 */
	private void initPref(){
		this.prefs = $Activity$().getPreferences(0);
	}
	
	/**
	 * Media broadcasts carry a file: data URI, and a filter with no data scheme would not match
	 * them, so the scheme is added. The receiver is unregistered in onDetach.
	 */
	private void registerReceiver(){
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.intent.action.MEDIA_MOUNTED");
		filter.addAction("android.intent.action.MEDIA_BAD_REMOVAL");
		filter.addAction("android.intent.action.MEDIA_UNMOUNTED");
		filter.addAction("android.intent.action.MEDIA_REMOVED");
		filter.addDataScheme("file");
		activity.registerReceiver(mediaReceiver, filter);
	}
	
	/**
	 * Order matters: activity is assigned before initOnCreate because getContext returns it, and
	 * interactionHub must exist before onCreateView builds the edit-mode handler from it.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = getActivity();
		initOnCreate();
		
		setHasOptionsMenu(true);

		weixinVideoHelper = WeixinVideoHelper.getInstance(activity);

		//获取SharedPreferences
		initPref();

		categoryHelper = new FileCategoryHelper(activity);
		categoryAdapter = new CategoryListAdapter(activity, categoryHelper);
		fileDataManager = FileDataManager.getInstance(activity);
		interactionHub = new FileViewInteractionHub(this, 5);
		interactionHub.host = this;
		registerReceiver();
		TagManager.getInstance(activity).addWatcher(this);
		// Both messages fire about 600 ms after creation, after the first layout has begun;
		// removeMsg drops them if the fragment detaches first.
		handler.sendEmptyMessageDelayed(MSG.LOAD_FILES, 600L);
		handler.sendEmptyMessageDelayed(MSG.SET_MANAGED, 600L);
	}
	
	/**
	 * Inflated with no parent, so it takes no layout params from a container; showLastData adds it
	 * to the list later. All later header lookups depend on this field.
	 */
	private void initHeader(){
		Activity activity = $Activity$();
		this.headerView = LayoutInflater.from(activity).inflate(R.layout.navigation_list_header, null);
	}
	
	/**
	 * Unchecked generic cast: the caller's target type decides the cast, and a mismatch fails with
	 * ClassCastException at the assignment.
	 */
	private <V> V getView(int id){
		return (V) headerView.findViewById(id);
	}
	
	/**
	 * On the first resume headerAttached is false, so showLastData, refreshAll and the
	 * private-folder toast run 50 ms later. The check inside the Runnable prevents a second header
	 * attach and skips a detached fragment. Later resumes refresh at once. The EventBus register
	 * here pairs with the unregister in onPause.
	 */
	@Override
	public void onResume() {
		super.onResume();
		EventBus.getDefault().register(this);
		if(headerAttached){
			refreshAll();
		} else {
			new Handler().postDelayed(new Runnable() {
				@Override
				public final void run() {
					if ((!headerAttached) && (!isDetached())) {
						showLastData();
						
						refreshAll();
						showPrivateToast();
					}
				}
			}, 50L);
		}
		
		updateStorageInfo();
	}
	
	/**
	 * Runs once per install: the preference flag is written as soon as the notification is posted,
	 * so later calls skip the whole block.
	 */
	private void showPrivateToast() {
		if (holder().privateFolderEnabled
				&& !AppPrefs.getPrefs().getBoolean("private_folder_switch_new", false)) {
			NotifyUtils.postNotification(activity, "private_folder");
			AppPrefs.getPrefs().edit().putBoolean("private_folder_switch_new", true).commit();
			ToastTextView toast = (ToastTextView) rootView.findViewById(R.id.top_toast);
			toast.setAnimations(R.anim.pull_down, R.anim.push_up);
			toast.showText(getString(R.string.private_toast_hint3), false);
		}
	}
	
	/**
	 * Set to true by ANALYSIS, the last step of showLastData; it keeps the header and footer from
	 * being added twice.
	 */
	private boolean headerAttached = false;
	/**
	 * True from the start of reloadTagList until its onPostExecute; calls made in between return
	 * without starting a load.
	 */
	private boolean loadingScheduled = false;
	private SharedPreferences prefs = null;
	/**
	 * Set by refreshTagGrid when it inserted the WeChat video tag; showTip reads and clears it.
	 * The sticker flag below works the same way for the sticker tag.
	 */
	private boolean weixinVideoTagPending = false;
	private boolean weixinStickerPending = false;
	/**
	 * Makes the WeixinVideoScanTask start only after this instance's first completed tag load.
	 */
	private boolean firstLoad = true;
	private WeixinVideoHelper weixinVideoHelper;
	private TextView titleBarTitle;
	/**
	 * These two flags gate the extra video and sticker tags in refreshTagGrid and are passed to
	 * showTip.
	 */
	private boolean weixinVideoFlag = false;
	private boolean weixinStickerFlag = false;
	private CheckBox neverShowCheckBox;
	
	//评论
	private void ANALYSIS(){
		headerAttached = true;
		boolean neverShow = prefs.getBoolean("key_never_show", false);
		boolean tipShown = ShowTipsPrefs.hasShown($Activity$(), 0);
		if ((!neverShow) && tipShown) {
			int enterCount = prefs.getInt("key_enter_count", 1);
			long enterTime = prefs.getLong("key_enter_time", 0L);
			long dayFormat = TimeUnit.DAYS.convert(
					System.currentTimeMillis() - enterTime,
					TimeUnit.MILLISECONDS);
			if ((enterCount > 0) && (enterCount < 2)) {
				prefs.edit().putInt("key_enter_count", (1 + enterCount))
						.commit();
			} else if ((enterCount == 2) || (dayFormat >= 3L)) {
				prefs.edit().putInt("key_enter_count", 0).commit();
				DialogHelper.CommentDialogBuilder builder = new DialogHelper.CommentDialogBuilder(
						$Activity$());
				View v = LayoutInflater.from($Activity$()).inflate(
						R.layout.layout_comment_dialog, null, true);
				neverShowCheckBox = ((CheckBox) v
						.findViewById(R.id.checkBox));
				DialogHelper.CommentDialogBuilder b = builder.setView(v);
				// The dialog cannot be dismissed with Back or an outside tap, so it closes only
				// through a button, and each button records a choice.
				b.params.cancelable = false;
				b.setNegativeButton(R.string.go_next_time,dialogClickListener)
						.setPositiveButton(R.string.go_now,dialogClickListener)
						.create().show();
			}
		}
	}
	/**
	 * Positive saves never-show before it opens the store, so the prompt stays off even if no
	 * store app is found and the toast appears. Negative saves the current time, which starts the
	 * three-day wait, and also opts out when the check box is ticked.
	 */
	private DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			switch (which) {
			case DialogInterface.BUTTON_POSITIVE:
				prefs.edit()
						.putBoolean("key_never_show", true)
						.commit();
				try {
					Uri u = Uri.parse("market://details?id="+ $Activity$().getPackageName());
					Intent intent = new Intent(Intent.ACTION_VIEW, u);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
				} catch (ActivityNotFoundException e) {
					Toast.makeText($Activity$(),R.string.no_market_support,Toast.LENGTH_SHORT).show();
				}
				break;
				
			case DialogInterface.BUTTON_NEGATIVE:
				if (neverShowCheckBox.isChecked()) {
					prefs.edit().putBoolean("key_never_show", true).commit();
				}
				prefs.edit()
						.putLong("key_enter_time",System.currentTimeMillis()).commit();
				break;
			}

		}
	};
	//等初始化完毕后再显示数据
	private void showLastData() {
		listView.addHeaderView(headerView);
		View footer = LayoutInflater.from($Activity$()).inflate(R.layout.navigation_list_footer, null);
		footerView = footer.findViewById(R.id.footer);
		// The footer stays hidden until a load reports more than 40 items.
		footerView.setVisibility(View.GONE);
		footer.findViewById(R.id.load_more).setOnClickListener(new LoadMoreClickListener(this));
		listView.addFooterView(footer);
		listView.setAdapter(fileGroupAdapter);
		updateMenuVisibility();
		updateUsbInfo();
		setMenuForList(MENU_IDS);
		ANALYSIS();
	}

	/**
	 * Unregistering here means EventBus events only reach this fragment while it is resumed.
	 */
	@Override
	public void onPause() {
		super.onPause();
		pauseListView();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * StatTracker state is static, so releasing it and clearing trackingEnabled affects the whole
	 * process, not just this fragment.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		StatTracker.release();
		StatTracker.trackingEnabled = false;
	}
	
	private void removeBroadcast(){
		this.activity.unregisterReceiver(this.mediaReceiver);
	}
	
	private void removeWatchers(){
		TagManager.getInstance(activity).removeWatcher(this);
	}
	
	private void removeTask(){
		if(this.scanTask != null)
			this.scanTask.cancel(true);
	}
	
	private void removeLoadTask(){
		if(this.loadTask != null)
			this.loadTask.cancel(false);
	}
	
	/**
	 * Undoes what onCreate set up. scanTask is cancelled with interruption. loadTask is cancelled
	 * without it, so a running doInBackground finishes, but AsyncTask then calls onCancelled
	 * instead of onPostExecute.
	 */
	@Override
	public void onDetach() {
		super.onDetach();
		removeBroadcast();
		removeWatchers();
		removeMsg();
		removeTask();
		removeLoadTask();
	}
	
	
	private void removeMsg(){
		handler.removeMessages(MSG.SET_MANAGED);
		handler.removeMessages(MSG.LOAD_FILES);		
	}

	/**
	 * categoryHelper.refresh runs on the thread pool and the adapter is notified on the main
	 * thread. Each call replaces scanTask, so onDetach can cancel only the newest one; earlier
	 * tasks run on in parallel.
	 */
	public final void refreshCategories() {
		scanTask = new AsyncTask<Void, Void, Void>() {
			@Override
			protected void onPostExecute(Void result) {
				categoryAdapter.notifyDataSetChanged();
			}

			@Override
			protected Void doInBackground(Void... params) {
				categoryHelper.refresh();
				return null;
			}
		};
		scanTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * Request code 92 is the one used when SimpleLockPatternActivity is started from the sign-in
	 * event. On RESULT_OK, 91 and 92 both open PrivateFolderActivity and 93 refreshes the
	 * edit-mode handler; other codes and results are ignored.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch(requestCode){
		case 91 :
			if (resultCode == Activity.RESULT_OK) {
			    Intent i = new Intent($Activity$(),PrivateFolderActivity.class);
			    $Activity$().startActivity(i);
			}
			break;
		case 92: 
			if (resultCode == Activity.RESULT_OK) {
				//跳转到私有文件夹
			    Intent i = new Intent($Activity$(),PrivateFolderActivity.class);
			    $Activity$().startActivity(i);
			}
			break;
		case 93:
			if (resultCode == Activity.RESULT_OK) {
				if (editModeHandler != null) {
					editModeHandler.refresh();
				}
			}
			break;
		}
	}

	/**
	 * Ignored unless resumed; in that case the list groups are cleared, the footer is hidden, and
	 * updateScanTime puts the header back into its scanning state if no refresh time is saved.
	 */
	@Override
	public final void onDataInvalidated() {
		if (isResumed()) {
			if (fileGroupAdapter != null) {
				fileGroupAdapter.setGroups(null);
				fileGroupAdapter.notifyDataSetChanged();
			}
			if (footerView != null) {
				footerView.setVisibility(View.GONE);
			}
			updateScanTime();
		}
	}

	/**
	 * The toast and reloads happen only while resumed, and only a positive count shows the toast
	 * (plural text chosen by count). The list's own needsRefresh check runs whether or not the
	 * fragment is resumed.
	 */
	@Override
	public final void onFilesFound(int count) {
		if (isResumed()) {
			if (count > 0) {
				String str = $Activity$().getResources()
						.getQuantityString(R.plurals.found_new_files, count,Integer.valueOf(count));
				((ToastTextView) rootView.findViewById(R.id.bottom_toast))
						.showText(str, true);
			}
			reloadTagList();
			updateStorageInfo();
		}
		if ((listView != null) && (listView.needsRefresh)) {
			listView.refresh();
		}
	}

	/**
	 * initHeader must come before every getView call, and the title bar title is also looked up in
	 * the header. toolActionBar is a public field this class never assigns, so it must be set
	 * before this method for the list and the split bar to receive it. The split bar is linked
	 * only when both exist.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.navigation_list_fragment,
				container, false);
		listView = ((AppTagListView) rootView.findViewById(R.id.list_view));
		listView.setPullLoadEnable(false);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			listView.setNestedScrollingEnabled(true);
		}
		listView.setOnRefreshListener(new CategoryRefreshListener(this));
		listView.setOnScrollListener(new IconLoadScrollListener(this));

		listView.setPullPrivateEnable(holder().privateFolderEnabled);
		// 文件编辑Handler控制器
		this.editModeHandler = new MenuEditModeCallback(this, $Activity$(), this,
				interactionHub, listView, "fe_homepage",
				"fm_home");

		listView.setToolActionBar(toolActionBar);
		listView.setEditModeListener(editModeHandler);
		
		initHeader();

		GridView categoryGrid = getView(R.id.category_grid);
		categoryGrid.setAdapter(categoryAdapter);
		categoryGrid.setOnItemClickListener(new CategoryItemClickListener(this));

		tagContainer = getView(R.id.app_tag_container);
		tagGrid = ((GridView) tagContainer.findViewById(R.id.app_tag_grid));
		tagAdapter = new TagGridAdapter($Activity$());
		tagAdapter.maxCount = 8;
		tagGrid.setAdapter(tagAdapter);

		recentHeader = getView(R.id.recent_header);
		tagEmptyView = tagContainer.findViewById(R.id.tag_empty_view);
		recentEmptyView = getView(R.id.recent_empty_view);
		scanningView = getView(R.id.scanning_view);

		fileGroupAdapter = new FileGroupAdapter(activity,
				FileGroupAdapter.Page.Main, listView, fileDataManager,
				interactionHub);
		listView.setDividerHeight(-1);

		titleBarTitle = $titleBarTitle();
		titleBarTitle.setOnClickListener(this.menuClickListener);

		splitBar = (ToolSplitBar) rootView.findViewById(R.id.split_bar);
		if ((toolActionBar != null) && (splitBar != null)) {
			toolActionBar.setSplitBar(splitBar);
		}
		return rootView;
	}
	
	private View $findViewById(int id){
		return findViewById(id);
	}
	
	private TextView $titleBarTitle(){
		return (TextView) $findViewById(R.id.search_title_bar_title);
	}

	private boolean pullRefreshEnabled = false;

	/**
	 * Stores the value and applies it only when it changes; before onCreateView the value is
	 * stored but not passed to the list.
	 */
	public final void setPullRefreshEnable(boolean enable) {
		if (pullRefreshEnabled != enable) {
			pullRefreshEnabled = enable;
			if (listView != null) {
				listView.setPullRefreshEnable(enable);
			}
		}
	}

	/**
	 * With code 298 and a non-empty pattern, the pattern's chars are passed to
	 * haibison.android.lockpattern.utils.a_2.a_3.a and the lock screen is started for result 92.
	 * With 298 and no pattern, sign-in starts again. Any other code shows an error toast.
	 */
	public void onEventMainThread(SignInEvent event) {
		if (event.code == 298) {
			if (!TextUtils.isEmpty(event.pattern)) {
				haibison.android.lockpattern.utils.a_2.a_3.a(activity, event.pattern.toCharArray());
				Intent i = new Intent(activity, SimpleLockPatternActivity.class);
				startActivityForResult(i, 92);
			} else {
				SignInHelper.signIn(activity);
			}
			return;
		} else {
			Toast.makeText(activity, R.string.signin_error, Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Only a video that was found and is not hidden turns on the show_wechat_video_tag preference,
	 * and then the tag grid is redrawn.
	 */
	public void onEventMainThread(WeixinVideoEvent event) {
		if(event.found && !event.hidden){
			//显示微信视频
			AppPrefs.getPrefs().edit().putBoolean("show_wechat_video_tag",true).commit();
			tagAdapter.notifyDataSetChanged();
		}
	}

	
	/**
	 * Each branch acts only when refreshTagGrid left a tag pending. Video false clears the pending
	 * mark and sets adapter mode 0. Video true reruns the rescan with the saved update key.
	 * Sticker false clears the mark, sets mode 1 if the grid has more than one tag and 0
	 * otherwise, and returns. Sticker true points a one-time tip at grid child 1 or 0 under the
	 * same count rule.
	 */
	private void showTip(boolean video,boolean sticker){
		if(!video){
			if(weixinVideoTagPending){
				weixinVideoTagPending = false;
				tagAdapter.setMode(0);
				tagAdapter.notifyDataSetChanged();
			}
		}else{
			if(weixinVideoTagPending){
				String key = AppPrefs.getPrefs().getString("update_wechat_video_key",null);
				SearchExecutor.execute(new WeixinVideoRescanTask(this.weixinVideoHelper, key));
			}
		}
		
		if(!sticker){
			if((weixinStickerPending)){
				weixinStickerPending = false;
				if(tagAdapter.getCount() > 1){
					tagAdapter.setMode(1);
				}else{
					tagAdapter.setMode(0);
				}
				tagAdapter.notifyDataSetChanged();
				return;
			}
		}else{
			if((weixinStickerPending)){
				View view;
				if(tagAdapter.getCount() > 1){
					view = this.tagGrid.getChildAt(1);
				}else{
					view = this.tagGrid.getChildAt(0);
				}
				// getChildAt counts only views already laid out, so before the grid has drawn the
				// view is null and no tip is shown.
				if(view != null){
					ShowTipsBuilder b = new ShowTipsBuilder(this.activity);
					b.tipsView.setTarget(view);
					b.tipsView.setDisplayOneTime(true);
					b.tipsView.setDisplayOneTimeID(1);
					int color = getResources().getColor(R.color.fileexplorer_status_bar_color);
					b.tipsView.setCircleColor(color);
					ShowTipsView tipsView = b.tipsView;
					Activity activity = this.activity;
					// Tip id 1 is recorded in the showtips preferences as "id1". If it is already
					// set, the tips view is hidden and removed from the decor view. Otherwise the
					// id is marked shown before the view is attached, so the tip appears at most
					// once.
					if (tipsView.displayOneTime
							&& ShowTipsPrefs.hasShown(tipsView.getContext(), tipsView.getDisplayOneTimeID())) {
						tipsView.setVisibility(View.GONE);
						((ViewGroup) ((Activity) tipsView.getContext()).getWindow().getDecorView()).removeView(tipsView);
						return;
					}
					if (tipsView.displayOneTime) {
						Context context = tipsView.getContext();
						int displayOneTimeID = tipsView.getDisplayOneTimeID();
						context.getSharedPreferences("showtips", Context.MODE_PRIVATE).edit()
								.putBoolean("id" + displayOneTimeID, true).apply();
					}
					activity.runOnUiThread(new ShowTipsAttacher(tipsView, activity));
				}
			}
		}
	}
	
	/**
	 * Both flags are cleared before showTip, so it takes its false branches and clears any pending
	 * video or sticker mark.
	 */
	public void onEventMainThread(WeixinScanEvent event) {
		weixinVideoFlag = false;
		weixinStickerFlag = false;
		showTip(weixinVideoFlag,weixinStickerFlag);
	}

	/**
	 * TagWatcher callback: the tag is written off the main thread, and reloadTagList runs in
	 * onPostExecute so the grid sees the new tag.
	 */
	@Override
	public final void addAppTag(final String packageName, final String appName) {
		new AsyncTask<Object, Object, Object>() {
			@Override
			protected final Object doInBackground(Object... objects) {
				TagQueryEngine.getInstance(activity).addTag(packageName, appName);
				return null;
			}

			@Override
			protected final void onPostExecute(Object result) {
				reloadTagList();
			}
		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * The removed files are not used; the whole tag list and recent list reload.
	 */
	@Override
	public final void onFilesRemoved(ArrayList<FileInfo> files) {
		reloadTagList();
	}

	// 点击事件
	protected void OnClick$OnClickListener(View view) {
		switch (view.getId()) {
		case R.id.menu_list_phone:
		case R.id.menu_list_phone_small:
			ActivityTracker.track(new StatEvent3("mobile"));
			PageNavigator.navigate(this, 2);
			StatTracker.trackMobile();
			break;
		case R.id.menu_list_usb:
		case R.id.menu_list_usb_small:
			ActivityTracker.track(new StatEvent3("usb"));
			PageNavigator.navigate(this, 4);
			break;
		case R.id.menu_file_clean:
		case R.id.menu_file_clean_small:
			ActivityTracker.track(new StatEvent3("cleaner"));
			PageNavigator.navigate(this, 7);
			StatTracker.trackCleaner();
			break;
		case R.id.search:
		case R.id.more:
			break;
		case R.id.search_title_bar_title:
			ActivityTracker.track(new StatEvent3("search"));
			PageNavigator.navigate(this, 6);
			StatTracker.trackEvent("input");
			break;
		default:
			PageNavigator.navigate(this, 2);
			break;
		}
	}
	

	/**
	 * Tags reload only after a refresh time has been saved; before the first scan completes,
	 * updateScanTime keeps the header in its scanning state instead.
	 */
	private void refreshAll() {
		updateScanTime();
		boolean hasScanned = AppPrefs.getLastRefreshTime() > 0;
		if (hasScanned) {
			reloadTagList();
		}
		if (needsRescan) {
			needsRescan = false;
			refreshCategories();
		}
	}

	/**
	 * The filter already limits delivery to these four actions; for each one the USB card, the
	 * menu layout and the tag list are refreshed.
	 */
	private final BroadcastReceiver mediaReceiver = new BroadcastReceiver() {
		@Override
		public final void onReceive(Context context,
				Intent intent) {
			String action = intent.getAction();
			boolean flag = "android.intent.action.MEDIA_MOUNTED".equals(action);
			if((flag) || ("android.intent.action.MEDIA_BAD_REMOVAL".equals(action)) || ("android.intent.action.MEDIA_UNMOUNTED".equals(action)) ||
					("android.intent.action.MEDIA_REMOVED".equals(action))){
				updateUsbInfo();
				updateMenuVisibility();
				MenuListFragment.this.reloadTagList();
			}
		}
	};
	
	

	/**
	 * With a mounted removable volume the compact layout is shown and the large one hidden.
	 * Without one the large layout is shown, and the compact layout, the divider and the second
	 * row are hidden.
	 */
	private void updateMenuVisibility() {
		int scroll = 2;
		if (findUsbVolume()) {
			scroll = 3;
		}
		boolean isHorizontal = scroll == 3;
		boolean isVis = isHorizontal;
		if (isVis) {
			findViewById(R.id.menu_item_layout).setVisibility(View.GONE);
			findViewById(R.id.menu_item_layout_small).setVisibility(View.VISIBLE);
			return;
		}
		findViewById(R.id.menu_item_layout).setVisibility(View.VISIBLE);
		findViewById(R.id.menu_item_layout_small).setVisibility(
				View.GONE);
		findViewById(R.id.menu_item_layout_divider).setVisibility(
				View.GONE);
		findViewById(R.id.menu_item_layout_2).setVisibility(View.GONE);
	}

	/**
	 * The USB entries and the small divider follow findUsbVolume. The size text changes only when
	 * SafeBoxHelper has an entry for selectedUsbVolume, and shows that entry's size through the
	 * storage_info string.
	 */
	private void updateUsbInfo() {
		boolean usb = findUsbVolume();
		View menuUsb = findViewById(R.id.menu_list_usb);
		View menuUsbSmall = findViewById(R.id.menu_list_usb_small);
		TextView usbInfo = (TextView) findViewById(R.id.usb_info);
		TextView usbInfoSmall = (TextView) findViewById(R.id.usb_info_small);
		View usbDividerSmall = findViewById(R.id.usb_divider_small);
		if (menuUsb != null)
			menuUsb.setVisibility(usb ? View.VISIBLE : View.GONE);
		if (menuUsbSmall != null)
			menuUsbSmall.setVisibility(usb ? View.VISIBLE : View.GONE);
		if (usbDividerSmall != null)
			usbDividerSmall.setVisibility(usb ? View.VISIBLE : View.GONE);
		if (usb) {
			SafeBoxHelper.getInstance(activity);
			SafeBoxHelper.StorageEntry info = SafeBoxHelper.findEntry(
					selectedUsbVolume);
			if (info != null) {
				String text = activity.getString(R.string.storage_info,
						SizeFormatter.format(activity, info.size));
				if (usbInfo != null)
					usbInfo.setText(text);
				if (usbInfoSmall != null)
					usbInfoSmall.setText(text);
			}
		}
	}

	/**
	 * The first volume that is both mounted and removable wins, and it is stored in
	 * selectedUsbVolume as a side effect; a null array returns false.
	 */
	private boolean findUsbVolume() {
		StorageVolumes.StorageVolume[] volumes = StorageVolumes.getVolumes(SafeBoxHelper.getInstance(activity).rootPath);
		if (volumes != null)
			for (StorageVolumes.StorageVolume v : volumes) {
				if (v.isMounted() && v.isRemovable()) {
					selectedUsbVolume = v;
					return true;
				}
			}
		return false;
	}

	/**
	 * A saved time above zero switches the header to its scanned state and writes the same text to
	 * the header label and the pull-to-refresh header. A time of zero shows the scanning view and
	 * hides the tag container, the recent header and the recent empty view.
	 */
	private void updateScanTime() {
		long time = AppPrefs.getLastRefreshTime();
		TextView lastScanningTime = (TextView) findViewById(R.id.last_scanning_time);

		if (time > 0) {
			lastScanningTime.setVisibility(View.VISIBLE);
			lastScanningTime.setText(activity.getString(
					R.string.rlv_last_refreshing_time,
					TimeFormatter.format(activity, time)));
			listView.setRefreshTime(activity.getString(
					R.string.rlv_last_refreshing_time,
					TimeFormatter.format(activity, time)));
			scanningView.setVisibility(View.GONE);
			tagContainer.setVisibility(View.VISIBLE);
			recentHeader.setVisibility(View.VISIBLE);
		} else {
			lastScanningTime.setVisibility(View.GONE);
			listView.setRefreshTime("");
			scanningView.setVisibility(View.VISIBLE);
			tagContainer.setVisibility(View.GONE);
			recentHeader.setVisibility(View.GONE);
			recentEmptyView.setVisibility(View.GONE);
		}
	}

	// 刷新标签网格，按需加入微信视频和微信表情标签
	private void refreshTagGrid() {
		// The list is a copy, so the inserts below never change the repository's list. A null tag
		// list leaves it empty, which shows the tag empty view.
		if (tagContainer != null) {
			final List<AppTag> items = new ArrayList<AppTag>();
			List<AppTag> tags = TagRepository.getInstance().getTags();
			if (tags != null) {
				items.addAll(tags);
				if (weixinVideoFlag) {
					boolean flag;
					// Locale.toString lowercased, such as "zh_cn" from zh_CN, must start with "zh"
					// for the video tag to be prepended.
					if (!Locale.getDefault().toString().toLowerCase()
							.startsWith("zh")) {
						flag = false;
					} else {
						AppTag elem = new AppTag();
						elem.setAppName("zh_cn="
								+ activity.getResources().getString(
										R.string.tag_weixin_video));
						items.add(0, elem);
						flag = true;
					}
					weixinVideoTagPending = flag;
				}
				if (weixinStickerFlag) {
					boolean flag = true;
					if (!WeixinStickerChecker.isInstalled(activity)) {
						flag = false;
					} else {
						AppTag elem = new AppTag();
						elem.setAppName("zh_cn="
								+ activity.getResources().getString(
										R.string.weixin_sticker_tag_str));
						// The video tag's name is rebuilt here so that item 0 can be recognised as
						// the video tag. Traces: tags [A,B] with the video tag become [V,A,B], and
						// the sticker goes in at index 1 to give [V,S,A,B]. An empty list with the
						// video tag gives [V], then [V,S]. [A] without it gives [S,A].
						String videoTagValue = "zh_cn="
								+ activity.getResources().getString(
										R.string.tag_weixin_video);
						AppTag appTag = items.isEmpty() ? null : items.get(0);
						if (items.size() < 2) {
							if (appTag != null && videoTagValue.equals(appTag.getAppName())) {
								items.add(elem);
							} else {
								items.add(0, elem);
							}
						} else if (appTag != null && videoTagValue.equals(appTag.getAppName())) {
							items.add(1, elem);
						} else {
							items.add(0, elem);
						}
					}
					weixinStickerPending = flag;
				}
			}

			boolean v = items.isEmpty();
			tagEmptyView.setVisibility(v ? View.VISIBLE : View.GONE);
			tagGrid.setVisibility(v ? View.GONE : View.VISIBLE);
			tagAdapter.items = items;
			tagAdapter.notifyDataSetChanged();
		}
	}

	private void reloadTagList() {
		// Calls made while a load is still running are dropped rather than queued.
		if (loadingScheduled) {
			return;
		}
		loadingScheduled = true;

		if (loadTask != null) {
			loadTask.cancel(true);
		}

		loadTask = new AsyncTask<Void, Void, LoadResult>() {
			@Override
			protected void onProgressUpdate(Void... values) {
				refreshTagGrid();
			}

			@Override
			protected LoadResult doInBackground(Void... params) {
				Context context = activity.getApplicationContext();
				TagRepository.getInstance().reload();
				// Redraws the tag grid from the reloaded repository before the slower index
				// rebuild and query.
				publishProgress();
				TagIndexer.getInstance().rebuild();
				TagQueryEngine tagQueryEngine = TagQueryEngine
						.getInstance(context);
				int pageSize = 40;
				List<TagItem> items;
				long totalCount;
				// 结果不足 40 条而总数更多时，加倍查询数量重试
				do {
					items = tagQueryEngine.query(null, 0L, pageSize).items;
					pageSize *= 2;
					totalCount = tagQueryEngine.getTotalCount();
				} while (items.size() < 40 && totalCount > 40L);
				return new LoadResult(items, totalCount);
			}

			@Override
			protected void onPostExecute(LoadResult result) {
				updateScanTime();
				refreshTagGrid();
				if (firstLoad) {
					firstLoad = false;
					SearchExecutor.execute(new WeixinVideoScanTask(weixinVideoHelper));
				}
				// The query may return more than 40 items after retries, so only the first 40 are
				// shown, and the load-more footer appears when the total exceeds 40.
				List<TagItem> items = result.pages;
				if (items.size() > 40) {
					items = items.subList(0, 40);
				}
				final boolean canLoadMore = result.totalCount > 40L;
				fileGroupAdapter.setGroups(items);
				fileGroupAdapter.notifyDataSetChanged();
				if (footerView != null) {
					footerView.setVisibility(canLoadMore ? View.VISIBLE
							: View.GONE);
				}
				boolean v = items == null || items.size() == 0;
				recentEmptyView.setVisibility(v ? View.VISIBLE : View.GONE);
				loadingScheduled = false;
			}
		};
		loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * A null primary card path leaves all sizes at zero. Used space is total minus available; for
	 * 64 GB total and 16 GB free the sectors get 48/64 = 0.75.
	 */
	private void updateStorageInfo() {
		String rootPath = StorageUtil.SDCard.getPrimarySDCard();
		long totalSize = 0L;
		long availSize = 0L;
		long usedSize = 0L;
		if (rootPath != null) {
			availSize = StorageUtil
					.getAvailableSizeOfPath(rootPath);
			totalSize = StorageUtil.getTotalSizeOfPath(rootPath);
			usedSize = totalSize-availSize;
		}
		TextView phoneInfo = (TextView) findViewById(R.id.phone_info);
		TextView phoneInfoSmall = (TextView) findViewById(R.id.phone_info_small);
		TextView phoneTotalInfo = (TextView) findViewById(R.id.phone_total_info);
		TextView phoneTotalInfoSmall = (TextView) findViewById(R.id.phone_total_info_small);
		SectorBar phoneSector = (SectorBar) findViewById(R.id.phone_sector);
		SectorBar phoneSectorSmall = (SectorBar) findViewById(R.id.phone_sector_small);
		String text = activity.getString(R.string.storage_info,
				SizeFormatter.format(activity, availSize));
		if (phoneInfo != null)
			phoneInfo.setText(text);
		if (phoneInfoSmall != null)
			phoneInfoSmall.setText(text);
		
		text = activity.getString(R.string.storage_total_info,
				SizeFormatter.format(activity, totalSize));
		if (phoneTotalInfo != null)
			phoneTotalInfo.setText(text);
		if (phoneTotalInfoSmall != null) {
			phoneTotalInfoSmall.setText(text);
		}
		if (phoneSector != null) {
			float p = (float) usedSize / (float) totalSize;
			phoneSector.setPercent(p);
		}
		if (phoneSectorSmall != null) {
			float p = (float) usedSize / (float) totalSize;
			phoneSectorSmall.setPercent(p);
		}
	}

	/**
	 * Every lookup through this method searches headerView only, so it works only after
	 * initHeader; rootView views such as the toasts and the split bar are found through rootView.
	 */
	private View findViewById(int resId) {
		return headerView.findViewById(resId);
	}

	/**
	 * Carries the query items, which may number more than 40, and the engine's total count from
	 * the background thread to onPostExecute.
	 */
	private final class LoadResult {
		private LoadResult(List<TagItem> pages, long totalCount) {
			this.pages = pages;
			this.totalCount = totalCount;
		}

		List<TagItem> pages;
		long totalCount;
	}

	/** A pull to refresh: the storage is scanned again for tagged files (unless a scan runs). */
	static void rescanTaggedFiles(MenuListFragment fragment, boolean rescan) {
		// Uses the same guard as initOnCreate: a new TagIndexTask starts only when a rescan is
		// asked for and holder.initTask is null.
		AppContextHolder holder = fragment.holder();
		if (rescan && holder.initTask == null) {
			holder.initTask = new TagIndexTask(holder);
			holder.initTask.execute(new Void[0]);
		}
	}

	/**
	 * The null check covers calls made before onCreateView has created the list.
	 */
	public final void pauseListView() {
		if (listView != null) {
			listView.pause();
		}
	}

	/**
	 * These three use the same page codes as the phone, USB and search clicks in
	 * OnClick$OnClickListener.
	 */
	@Override
	public final void navigateToCategory() {
		PageNavigator.navigate(this, 2);
	}

	@Override
	public final void navigateToUsb() {
		PageNavigator.navigate(this, 4);
	}

	@Override
	public final void navigateToSearch() {
		PageNavigator.navigate(this, 6);
	}

	@Override
	public final ActionBar getHostActionBar() {
		return null;
	}

	/**
	 * Resolves ids in the header view, the same as the private findViewById.
	 */
	@Override
	public final View getViewById(int id) {
		return findViewById(id);
	}

	/**
	 * Returns the cached activity, so it is null before onCreate; initOnCreate depends on it being
	 * assigned first.
	 */
	@Override
	public Context getContext() {
		return activity;
	}

	/**
	 * This host has no folder view, so the interaction hub gets fixed answers: no file info,
	 * navigateUp returns false, loadFolder reports true, and the remaining callbacks do nothing or
	 * return null.
	 */
	@Override
	public final FileInfo getFileInfo(int index) {
		return null;
	}

	@Override
	public final boolean navigateUp() {
		return false;
	}

	@Override
	public final boolean loadFolder(String path, FileSortHelper sortHelper) {
		return true;
	}

	@Override
	public final void updateEmptyView() {

	}

	@Override
	public final void refreshMenuAndBar() {

	}

	@Override
	public final void addFileInfo(FileInfo info) {

	}

	@Override
	public final void sortFiles(FileSortHelper sortHelper) {

	}

	@Override
	public final List<FileInfo> getSelectedFiles() {
		return null;
	}

	@Override
	public final String getFileSource(String path) {
		return null;
	}

	@Override
	public final FileCategoryHelper.FileCategory getCategory() {
		return null;
	}

	@Override
	public final void onFileSelected(FileInfo info) {

	}

	@Override
	public final String getFileTag(String path) {
		return null;
	}
}

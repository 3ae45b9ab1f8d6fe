package com.cyvolio.downloadprovider.service;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;
import com.cyvolio.downloadprovider.businessutil.DownloadConfig;
import com.cyvolio.downloadprovider.member.login.LoginManager;
import com.cyvolio.downloadprovider.url.DownData;
import com.cyvolio.downloadprovider.url.UrlChecker;
import com.cyvolio.downloadprovider.url.UrlUtil;
import com.michael.corelib.io.IoUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The download engine: it downloads http(s) links into the download folder, one worker thread a
 * task, with pause, resume (by a Range request), delete and restart. Tasks live in the table
 * DownloadConstants.TABLE_NAME of the app's database "downloads.db", so they outlive the screens
 * and the process. Torrent files are read for their files (TorrentFile); a BT task keeps its
 * sub-file list, but there is no peer-to-peer transfer in this app, so it fails with
 * FailureCode.FAILURE_CODE_DATA_NOT_FOUND when started.
 *
 * All DownloadEngine objects of the process share one task table (KankanService and
 * DownloadService each hold one). Listeners get DownloadService.MSG_TASK_STATE_CHANGED on each
 * state change and DownloadService.MSG_TASK_PROGRESS once a second while tasks run.
 */
public class DownloadEngine {
	public static final String PREFS = "download_settings";
	public static final String KEY_DOWNLOAD_PATH = "download_path";
	static final String DB_NAME = "downloads.db";
	/** Column of the task table: 1 once the finished task was seen in the list. */
	public static final String COLUMN_SEEN = "SEEN";

	private static Core sCore;

	private final Context mContext;
	private final Core mCore;
	private Handler mLoginHandler;
	private Handler mUrlHandler;
	private String mKankanPath;
	private final List<DownData> mUrlList = new ArrayList<DownData>();
	private final ArrayList<DownData> mUrlListTemp = new ArrayList<DownData>();
	/** Ids of the link finder's look-ups and the cloud task requests; the look-ups still to tell. */
	private final AtomicInteger mActions = new AtomicInteger();
	private final Set<Integer> mLookUps = Collections.synchronizedSet(new HashSet<Integer>());
	private static final Pattern LINK = Pattern.compile("(?:href|src)\\s*=\\s*[\"']([^\"'#]+)[\"']", Pattern.CASE_INSENSITIVE);
	private static final String LX_COMMIT_URL = "http://lixian.cloudspace.example/task_commit";

	public DownloadEngine(Context context) {
		mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		synchronized (DownloadEngine.class) {
			if (sCore == null || sCore.context != mContext) {
				sCore = new Core(mContext);
			}
			mCore = sCore;
		}
	}

	// ---- engine life

	public void startEngine(Handler listener, int what) {
		mCore.startTimer();
		if (listener != null) {
			listener.sendEmptyMessage(what);
		}
	}

	public void stopEngine(Handler listener, int what) {
		pauseAllDownloadTasks();
		mCore.stopTimer();
		if (listener != null) {
			listener.sendEmptyMessage(what);
		}
	}

	public void startSpeedTimer() {
		mCore.startTimer();
	}

	public void stopSpeedTimer() {
		mCore.stopTimer();
	}

	public void startUpdateTaskTimer() {
		mCore.startTimer();
	}

	public void stopUpdateTaskTimer() {
		mCore.stopTimer();
	}

	/** The storage went away: running tasks stop; when it is back they wait for a resume. */
	public void sdCardOperated(boolean isSDcardValid) {
		if (!isSDcardValid) {
			pauseAllDownloadTasks();
		}
	}

	// ---- settings

	/** The download folder: the setting KEY_DOWNLOAD_PATH, else DownloadConfig's (the task list's folder button opens it). */
	public String getDownloadPath() {
		SharedPreferences prefs = mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		String path = prefs.getString(KEY_DOWNLOAD_PATH, null);
		if (TextUtils.isEmpty(path)) {
			path = DownloadConfig.getDownloadPath(mContext);
		}
		return path.endsWith("/") ? path : path + "/";
	}

	public void setDownloadPath(String path) {
		mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_DOWNLOAD_PATH, path).apply();
	}

	public void setKankanPath(String path) {
		mKankanPath = path;
	}

	public String getKankanPath() {
		return mKankanPath != null ? mKankanPath : getDownloadPath();
	}

	public String getPeerId() {
		SharedPreferences prefs = mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		String id = prefs.getString("peer_id", null);
		if (id == null) {
			id = UUID.randomUUID().toString().replace("-", "").substring(0, 16).toUpperCase();
			prefs.edit().putString("peer_id", id).apply();
		}
		return id;
	}

	/** How many tasks download at once (the rest wait their turn). */
	public void setMaxRunningTasks(int count) {
		java.util.concurrent.ThreadPoolExecutor pool = (java.util.concurrent.ThreadPoolExecutor) mCore.pool;
		if (count > pool.getMaximumPoolSize()) {
			pool.setMaximumPoolSize(count);
			pool.setCorePoolSize(count);
		} else if (count > 0) {
			pool.setCorePoolSize(count);
			pool.setMaximumPoolSize(count);
		}
	}

	/** Each task's speed limit in KB/s; -1: none. */
	public void setSpeedLimit(int kbPerSecond) {
		mCore.speedLimitKb = kbPerSecond;
	}

	// ---- listeners

	public void setListener(Handler listener) {
		mCore.setMainListener(listener);
	}

	public void addListener(Handler listener) {
		mCore.addListener(listener);
	}

	public void removeListener(Handler listener) {
		mCore.removeListener(listener);
	}

	public void setOnTaskCompletedHandler(Handler listener) {
		mCore.completedHandler = listener;
	}

	public void setLoginHandler(Handler listener) {
		mLoginHandler = listener;
	}

	public void setUrlHandler(Handler handler) {
		mUrlHandler = handler;
	}

	// ---- creating tasks

	/**
	 * name: a file name, or a full path (with '/'); null takes the name from the server or the link.
	 * cookieOrFolder: a folder when it starts with '/', else the request's Cookie (a value or a whole header line).
	 */
	public boolean createDownloadTaskByUrl(String url, String name, String cookieOrFolder, boolean isFromLX) {
		String folder = null;
		String cookie = null;
		if (cookieOrFolder != null && cookieOrFolder.startsWith("/")) {
			folder = cookieOrFolder;
		} else {
			cookie = cookieOrFolder;
		}
		if (name != null && name.indexOf('/') >= 0) {
			File file = new File(name);
			folder = file.getParent();
			name = file.getName();
		}
		int id = createTask(url, name, folder, cookie, null);
		TaskInfo task = mCore.get(id);
		if (task != null) {
			task.isFromLX = isFromLX;
		}
		return id >= 0;
	}

	/** Makes and starts a task of an http(s) link; returns its id, or -1 for a link it can't fetch. */
	public int createTask(String url, String name, String folder, String cookie, String refUrl) {
		if (url == null) {
			return -1;
		}
		url = url.trim();
		String lower = url.toLowerCase();
		if (!lower.startsWith("http://") && !lower.startsWith("https://")) {
			return -1;
		}
		TaskInfo task = new TaskInfo();
		task.mTaskType = DownloadConstants.DownloadType.ETT_URL;
		task.mUrl = url;
		task.mRefUrl = refUrl;
		task.cookie = cookie;
		task.mFileName = TextUtils.isEmpty(name) ? null : name;
		task.mFilePath = withSlash(folder != null ? folder : getDownloadPath());
		task.mStartTime = System.currentTimeMillis() / 1000;
		task.mTaskState = TaskInfo.STATE_WAITING;
		mCore.insert(task);
		mCore.start(task);
		return task.mTaskId;
	}

	/**
	 * A BT task of a torrent file: the chosen files (all when fileIndexes is null) become its
	 * sub-files. The task is kept with its file list; see the class comment for why it fails.
	 */
	public boolean createBtTaskByTorrent(String torrentPath, String name, String folder, int[] fileIndexes, boolean start) {
		TorrentFile torrent;
		try {
			torrent = TorrentFile.read(torrentPath);
		} catch (IOException e) {
			return false;
		}
		TaskInfo task = new TaskInfo();
		task.mTaskType = DownloadConstants.DownloadType.ETT_BT;
		task.mUrl = torrentPath;
		task.mBtInfoHash = torrent.infoHash;
		task.mBtTaskTitle = torrent.name;
		task.mFileName = TextUtils.isEmpty(name) || name.indexOf('/') >= 0 ? torrent.name : name;
		task.mFilePath = withSlash(folder != null ? folder : getDownloadPath());
		task.mStartTime = System.currentTimeMillis() / 1000;
		List<BtTaskItemFileInfo> subFiles = new ArrayList<BtTaskItemFileInfo>();
		for (TorrentSeedInfo seed : torrent.files) {
			if (fileIndexes != null && !contains(fileIndexes, seed.mFileIndex)) {
				continue;
			}
			BtTaskItemFileInfo sub = new BtTaskItemFileInfo();
			sub.mFileIndex = seed.mFileIndex;
			sub.mFileName = seed.mFileName;
			sub.mFilePath = seed.mFilePath;
			sub.mFileSize = seed.mFileSize;
			sub.mTaskType = task.mTaskType;
			subFiles.add(sub);
			task.mFileSize += seed.mFileSize;
		}
		if (subFiles.isEmpty()) {
			return false;
		}
		task.sub_file_num = subFiles.size();
		task.mTaskState = TaskInfo.STATE_WAITING;
		mCore.insert(task);
		for (BtTaskItemFileInfo sub : subFiles) {
			sub.mTaskId = task.mTaskId;
		}
		mCore.btFiles.put(task.mTaskId, subFiles);
		mCore.start(task);
		return true;
	}

	/** The files of a torrent, or null if it can't be read. codePage is not used: names are UTF-8. */
	public TorrentSeedInfo[] getTorrentSeedInfo(String torrentPath, int codePage) {
		try {
			List<TorrentSeedInfo> files = TorrentFile.read(torrentPath).files;
			return files.toArray(new TorrentSeedInfo[files.size()]);
		} catch (IOException e) {
			return null;
		}
	}

	/** Chooses the files of an existing BT task anew (indexes of its torrent's files). */
	public boolean selectBtSubTasks(int taskId, int[] fileIndexes) {
		TaskInfo task = mCore.get(taskId);
		if (task == null || task.mTaskType != DownloadConstants.DownloadType.ETT_BT) {
			return false;
		}
		TorrentSeedInfo[] seeds = getTorrentSeedInfo(task.mUrl, 5);
		if (seeds == null) {
			return false;
		}
		List<BtTaskItemFileInfo> subFiles = new ArrayList<BtTaskItemFileInfo>();
		long size = 0;
		for (TorrentSeedInfo seed : seeds) {
			if (fileIndexes == null || contains(fileIndexes, seed.mFileIndex)) {
				BtTaskItemFileInfo sub = new BtTaskItemFileInfo();
				sub.mTaskId = taskId;
				sub.mTaskType = task.mTaskType;
				sub.mFileIndex = seed.mFileIndex;
				sub.mFileName = seed.mFileName;
				sub.mFilePath = seed.mFilePath;
				sub.mFileSize = seed.mFileSize;
				subFiles.add(sub);
				size += seed.mFileSize;
			}
		}
		if (subFiles.isEmpty()) {
			return false;
		}
		mCore.btFiles.put(taskId, subFiles);
		task.mFileSize = size;
		task.sub_file_num = subFiles.size();
		mCore.save(task);
		return true;
	}

	/** The id of the task of this link (or torrent path), or -1. */
	public int findTaskIdByUrl(String url) {
		for (TaskInfo task : getTasks()) {
			if (url != null && url.equals(task.mUrl)) {
				return task.mTaskId;
			}
		}
		return -1;
	}

	public List<BtTaskItemFileInfo> getBtTaskFileList(int taskId) {
		List<BtTaskItemFileInfo> files = mCore.btFiles.get(taskId);
		return files != null ? new ArrayList<BtTaskItemFileInfo>(files) : new ArrayList<BtTaskItemFileInfo>();
	}

	// A "kankan" task is a link fetched with the cookie of the site it was found on.
	public boolean createKankanTask(String url, String cookie, Handler listener) {
		int id = createTask(url, null, getKankanPath(), cookie, null);
		TaskInfo task = mCore.get(id);
		if (task == null) {
			return false;
		}
		task.mTaskType = DownloadConstants.DownloadType.ETT_KANKAN;
		mCore.save(task);
		if (listener != null) {
			listener.sendMessage(DownloadService.message(DownloadService.MSG_TASK_STATE_CHANGED, task));
		}
		return true;
	}

	public boolean createKankanTask(int taskId, Handler listener) {
		boolean ok = resumeDownloadTask(taskId);
		if (listener != null) {
			listener.sendMessage(DownloadService.message(DownloadService.MSG_TASK_STATE_CHANGED, mCore.get(taskId)));
		}
		return ok;
	}

	public boolean deleteKankanTask(int taskId, Handler listener) {
		boolean ok = deleteDownloadTask(taskId, 1, 0);
		if (listener != null) {
			listener.sendEmptyMessage(DownloadService.MSG_TASK_STATE_CHANGED);
		}
		return ok;
	}

	// The account server is not the app's: a sign-in answers with an error.
	public int userLogin(String userName, String password) {
		if (mLoginHandler != null) {
			mLoginHandler.obtainMessage(DownloadConstants.MemberLogin.MSG_MEMBER_LOGIN,
					DownloadConstants.MemberLogin.ETM_LOGIN_FAILED_EVENT, 0).sendToTarget();
		}
		return -1;
	}

	public int userLogout() {
		return 0;
	}

	/**
	 * The browser's link finder: reads the page at pageUrl off the caller's thread for its download
	 * links (videos, music and the files UrlChecker knows), each a DownData (file name, link, the
	 * page). Then the url handler (setUrlHandler) gets what 2, arg1 the look-up's id, obj an
	 * ArrayList of the links, which getUrlList and getUrlListTemp hold too; or what 1 when the page
	 * can't be read. A cancelled look-up tells nothing. Returns the look-up's id, or -1.
	 */
	public int nativeGetUrl(final String pageUrl) {
		final Handler handler = mUrlHandler;
		if (pageUrl == null || handler == null) {
			return -1;
		}
		final int id = mActions.incrementAndGet();
		mLookUps.add(id);
		new Thread("link-finder") {
			@Override
			public void run() {
				final List<DownData> found = findLinks(pageUrl);
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (!mLookUps.remove(id)) {
							return;
						}
						if (found != null) {
							mUrlListTemp.addAll(found);
							mUrlList.addAll(found);
						}
						handler.obtainMessage(found != null ? 2 : 1, id, 0, found != null ? new ArrayList<DownData>(found) : null).sendToTarget();
					}
				});
			}
		}.start();
		return id;
	}

	/** Stops telling a look-up of nativeGetUrl; 0, or -1 when it is not running. */
	public int cancelNativeGetUrl(int actionId) {
		return mLookUps.remove(actionId) ? 0 : -1;
	}

	/** The download links of a page, each once, made absolute against the page; null when it can't be read. */
	static List<DownData> findLinks(String pageUrl) {
		String html;
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(pageUrl).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			try {
				if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
					return null;
				}
				html = new String(IoUtils.readAllBytesAndClose(conn.getInputStream()), "UTF-8");
			} finally {
				conn.disconnect();
			}
		} catch (IOException | IllegalArgumentException e) {
			return null;
		}
		List<DownData> links = new ArrayList<DownData>();
		Set<String> seen = new HashSet<String>();
		Matcher m = LINK.matcher(html);
		while (m.find()) {
			try {
				URI link = URI.create(pageUrl).resolve(m.group(1).trim());
				String path = link.getPath();
				if (link.getScheme().startsWith("http") && (UrlUtil.isVideoUrl(path) || UrlUtil.isMp3Url(path)
						|| UrlChecker.isFileUrl(path)) && seen.add(link.toString())) {
					links.add(new DownData(path.substring(path.lastIndexOf('/') + 1), link.toString(), pageUrl));
				}
			} catch (IllegalArgumentException e) {
				// not a link
			}
		}
		return links;
	}

	/**
	 * Makes a task of a resource (its cid, or its link as the found links hold it) in the signed-in
	 * member's cloud (lixian) space on the offline server. The listener of setListener then gets
	 * DownloadService.MSG_LX_TASK_CREATED: arg1 the server's answer (0 made, 10 no room left in the
	 * space, else not made; -1 no answer), arg2 the request's id, obj the resource as given. dirPath
	 * and isServiceResp are not used: the task is the cloud's. Returns the request's id, or -1.
	 */
	public int createLxTask(final String cid, String dirPath, boolean isServiceResp) {
		if (TextUtils.isEmpty(cid)) {
			return -1;
		}
		final int id = mActions.incrementAndGet();
		final String url = LX_COMMIT_URL + "?userid=" + LoginManager.getInstance().getUserId()
				+ (cid.contains("://") ? "&url=" : "&cid=") + Uri.encode(cid);
		new Thread("lixian-commit") {
			@Override
			public void run() {
				int answer = -1;
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(BpUrlLoader.toServerUrl(url)).openConnection();
					try {
						answer = new JSONObject(new String(IoUtils.readAllBytesAndClose(conn.getInputStream()), "UTF-8")).optInt("rtn", -1);
					} finally {
						conn.disconnect();
					}
				} catch (IOException | JSONException e) {
					// no answer
				}
				Handler listener = mCore.mainListener;
				if (listener != null) {
					listener.obtainMessage(DownloadService.MSG_LX_TASK_CREATED, answer, id, cid).sendToTarget();
				}
			}
		}.start();
		return id;
	}

	public List<DownData> getUrlList() {
		return mUrlList;
	}

	public ArrayList<DownData> getUrlListTemp() {
		return mUrlListTemp;
	}

	// ---- controlling tasks

	public boolean pauseDownloadTask(int taskId) {
		TaskInfo task = mCore.get(taskId);
		if (task == null || (task.mTaskState != TaskInfo.STATE_RUNNING && task.mTaskState != TaskInfo.STATE_WAITING)) {
			return false;
		}
		mCore.setState(task, TaskInfo.STATE_PAUSED, 0);
		return true;
	}

	public boolean resumeDownloadTask(int taskId) {
		TaskInfo task = mCore.get(taskId);
		if (task == null || task.mTaskState == TaskInfo.STATE_RUNNING || task.mTaskState == TaskInfo.STATE_FINISHED) {
			return false;
		}
		mCore.setState(task, TaskInfo.STATE_WAITING, 0);
		mCore.start(task);
		return true;
	}

	/** Starts the task again from the first byte. */
	public boolean restartTask(int taskId) {
		TaskInfo task = mCore.get(taskId);
		if (task == null) {
			return false;
		}
		mCore.setState(task, TaskInfo.STATE_PAUSED, 0);
		String path = task.getLocalFileName();
		if (path != null) {
			new File(path).delete();
		}
		task.mDownloadedSize = 0;
		task.mTaskState = TaskInfo.STATE_FAILED;
		return resumeDownloadTask(taskId);
	}

	/** deleteFile: 1 deletes the downloaded file too. The third argument is not used. */
	public boolean deleteDownloadTask(int taskId, int deleteFile, int reason) {
		TaskInfo task = mCore.get(taskId);
		if (task == null) {
			return false;
		}
		mCore.delete(task, deleteFile == 1);
		return true;
	}

	public boolean pauseAllDownloadTasks() {
		for (TaskInfo task : getTasks()) {
			pauseDownloadTask(task.mTaskId);
		}
		return true;
	}

	public void markSeen(int taskId) {
		TaskInfo task = mCore.get(taskId);
		if (task != null && !task.mIsSeen) {
			task.mIsSeen = true;
			mCore.save(task);
		}
	}

	// ---- reading tasks

	public TaskInfo getDownloadTaskInfo(int taskId) {
		return mCore.get(taskId);
	}

	public TaskInfo getTask(int taskId) {
		return mCore.get(taskId);
	}

	public int getTaskState(int taskId) {
		TaskInfo task = mCore.get(taskId);
		return task != null ? task.mTaskState : -1;
	}

	public boolean isTaskFileExist(int taskId) {
		TaskInfo task = mCore.get(taskId);
		String path = task != null ? task.getLocalFileName() : null;
		return path != null && new File(path).exists();
	}

	public List<TaskInfo> getTasks() {
		return mCore.list();
	}

	public Map<Integer, TaskInfo> getTaskMap() {
		return mCore.map();
	}

	private static boolean contains(int[] values, int value) {
		for (int v : values) {
			if (v == value) {
				return true;
			}
		}
		return false;
	}

	private static String withSlash(String folder) {
		return folder.endsWith("/") ? folder : folder + "/";
	}

	/** The shared state: the tasks, their table, the workers and the listeners. */
	static final class Core {
		final Context context;
		private final Store store;
		private final Map<Integer, TaskInfo> tasks = Collections.synchronizedMap(new LinkedHashMap<Integer, TaskInfo>());
		final Map<Integer, List<BtTaskItemFileInfo>> btFiles = Collections.synchronizedMap(new LinkedHashMap<Integer, List<BtTaskItemFileInfo>>());
		private final Map<Integer, Worker> workers = Collections.synchronizedMap(new LinkedHashMap<Integer, Worker>());
		private final List<Handler> listeners = new ArrayList<Handler>();
		private Handler mainListener;
		Handler completedHandler;
		private final ExecutorService pool = Executors.newFixedThreadPool(3);
		/** Each task's speed limit in KB/s; 0 or less: none. */
		volatile int speedLimitKb;
		private ScheduledExecutorService timer;

		Core(Context context) {
			this.context = context;
			this.store = Store.get(context);
			for (TaskInfo task : store.load()) {
				// A task that was running when the process ended waits for a resume.
				if (task.mTaskState == TaskInfo.STATE_RUNNING || task.mTaskState == TaskInfo.STATE_WAITING) {
					task.mTaskState = TaskInfo.STATE_PAUSED;
				}
				task.syncAliases();
				tasks.put(task.mTaskId, task);
			}
		}

		TaskInfo get(int id) {
			return tasks.get(id);
		}

		List<TaskInfo> list() {
			synchronized (tasks) {
				return new ArrayList<TaskInfo>(tasks.values());
			}
		}

		Map<Integer, TaskInfo> map() {
			synchronized (tasks) {
				return new LinkedHashMap<Integer, TaskInfo>(tasks);
			}
		}

		void insert(TaskInfo task) {
			task.syncAliases();
			task.mTaskId = (int) store.insert(task);
			tasks.put(task.mTaskId, task);
			changed();
			notifyListeners(DownloadService.MSG_TASK_STATE_CHANGED, task);
		}

		void save(TaskInfo task) {
			task.syncAliases();
			store.update(task);
			changed();
		}

		/** Tells the readers of the task table (the task list's loader) that it changed. */
		private void changed() {
			context.getContentResolver().notifyChange(DownloadConstants.CONTENT_URI, null);
		}

		void delete(TaskInfo task, boolean deleteFile) {
			Worker worker = workers.remove(task.mTaskId);
			if (worker != null) {
				worker.cancelled = true;
			}
			tasks.remove(task.mTaskId);
			btFiles.remove(task.mTaskId);
			store.delete(task.mTaskId);
			changed();
			String path = task.getLocalFileName();
			if (deleteFile && path != null) {
				new File(path).delete();
			}
			task.mTaskState = TaskInfo.STATE_DELETED;
			notifyListeners(DownloadService.MSG_TASK_STATE_CHANGED, task);
		}

		void setState(TaskInfo task, int state, long errorCode) {
			synchronized (task) {
				if (state != TaskInfo.STATE_RUNNING && state != TaskInfo.STATE_WAITING) {
					Worker worker = workers.remove(task.mTaskId);
					if (worker != null) {
						worker.cancelled = true;
					}
					task.mDownloadSpeed = 0;
				}
				task.mTaskState = state;
				task.mTaskFailedCode = errorCode;
				if (state == TaskInfo.STATE_FINISHED) {
					task.mFinishTime = System.currentTimeMillis() / 1000;
					task.mIsSeen = false;
				}
			}
			if (tasks.containsKey(task.mTaskId)) {
				save(task);
			}
			notifyListeners(DownloadService.MSG_TASK_STATE_CHANGED, task);
			if (state == TaskInfo.STATE_FINISHED && completedHandler != null) {
				completedHandler.sendMessage(DownloadService.message(DownloadService.MSG_TASK_STATE_CHANGED, task));
			}
		}

		void start(TaskInfo task) {
			Worker worker = new Worker(this, task);
			Worker old = workers.put(task.mTaskId, worker);
			if (old != null) {
				old.cancelled = true;
			}
			pool.execute(worker);
			startTimer();
		}

		synchronized void startTimer() {
			if (timer == null) {
				timer = Executors.newSingleThreadScheduledExecutor();
				timer.scheduleAtFixedRate(new Runnable() {
					@Override
					public void run() {
						tick();
					}
				}, 1, 1, TimeUnit.SECONDS);
			}
		}

		synchronized void stopTimer() {
			if (timer != null) {
				timer.shutdownNow();
				timer = null;
			}
		}

		/** Once a second: the speed of each running task from the bytes of the last second. */
		private void tick() {
			for (TaskInfo task : list()) {
				Worker worker = workers.get(task.mTaskId);
				if (worker != null && task.mTaskState == TaskInfo.STATE_RUNNING) {
					long done = task.mDownloadedSize;
					task.mDownloadSpeed = Math.max(0, done - worker.lastSize);
					worker.lastSize = done;
					save(task);
					notifyListeners(DownloadService.MSG_TASK_PROGRESS, task);
				}
			}
		}

		synchronized void setMainListener(Handler handler) {
			mainListener = handler;
		}

		synchronized void addListener(Handler handler) {
			if (handler != null && !listeners.contains(handler)) {
				listeners.add(handler);
			}
		}

		synchronized void removeListener(Handler handler) {
			listeners.remove(handler);
		}

		void notifyListeners(int what, TaskInfo task) {
			List<Handler> targets;
			synchronized (this) {
				targets = new ArrayList<Handler>(listeners);
				if (mainListener != null && !targets.contains(mainListener)) {
					targets.add(mainListener);
				}
			}
			for (Handler handler : targets) {
				handler.sendMessage(DownloadService.message(what, task));
			}
		}
	}

	/** Fetches one task's link into its file, going on from the bytes already there. */
	static final class Worker implements Runnable {
		private final Core core;
		private final TaskInfo task;
		volatile boolean cancelled;
		long lastSize;

		Worker(Core core, TaskInfo task) {
			this.core = core;
			this.task = task;
			this.lastSize = task.mDownloadedSize;
		}

		@Override
		public void run() {
			if (cancelled) {
				return;
			}
			if (task.mTaskType == DownloadConstants.DownloadType.ETT_BT) {
				// No peer-to-peer transfer: the sub-files can't be fetched.
				core.setState(task, TaskInfo.STATE_FAILED, DownloadConstants.FailureCode.FAILURE_CODE_DATA_NOT_FOUND);
				return;
			}
			core.setState(task, TaskInfo.STATE_RUNNING, 0);
			HttpURLConnection conn = null;
			try {
				File folder = new File(task.mFilePath);
				if (!folder.isDirectory() && !folder.mkdirs()) {
					core.setState(task, TaskInfo.STATE_FAILED, DownloadConstants.FailureCode.FAILURE_CODE_FAIL_TO_CREATE_FILE);
					return;
				}
				long from = 0;
				File file = task.mFileName != null ? new File(folder, task.mFileName) : null;
				if (file != null && file.isFile() && task.mDownloadedSize > 0) {
					from = Math.min(file.length(), task.mDownloadedSize);
				}
				conn = (HttpURLConnection) new URL(task.mUrl).openConnection();
				conn.setConnectTimeout(15000);
				conn.setReadTimeout(30000);
				conn.setInstanceFollowRedirects(true);
				if (task.cookie != null) {
					// util.Constant.cookie is a whole header line ("Cookie: userid=501\r\n"): its value is sent.
					conn.setRequestProperty("Cookie", task.cookie.replaceFirst("(?i)^\\s*Cookie:", "").trim());
				}
				if (task.mRefUrl != null) {
					conn.setRequestProperty("Referer", task.mRefUrl);
				}
				if (from > 0) {
					conn.setRequestProperty("Range", "bytes=" + from + "-");
				}
				int code = conn.getResponseCode();
				if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
					core.setState(task, TaskInfo.STATE_FAILED, code);
					return;
				}
				if (code == HttpURLConnection.HTTP_OK) {
					from = 0;
				}
				long length = conn.getContentLengthLong();
				task.mFileSize = length >= 0 ? from + length : -1;
				if (task.mFileName == null) {
					task.mFileName = uniqueName(folder, fileName(conn, task.mUrl));
					file = new File(folder, task.mFileName);
				}
				task.mDownloadedSize = from;
				lastSize = from;
				core.save(task);
				InputStream in = conn.getInputStream();
				RandomAccessFile out = new RandomAccessFile(file, "rw");
				try {
					out.setLength(from);
					out.seek(from);
					byte[] buffer = new byte[16384];
					int n;
					long begin = System.currentTimeMillis();
					while (!cancelled && (n = in.read(buffer)) > 0) {
						out.write(buffer, 0, n);
						task.mDownloadedSize += n;
						int limit = core.speedLimitKb;
						if (limit > 0) {
							long due = (task.mDownloadedSize - from) * 1000 / (limit * 1024L) - (System.currentTimeMillis() - begin);
							if (due > 0) {
								try {
									Thread.sleep(due);
								} catch (InterruptedException e) {
									return;
								}
							}
						}
					}
				} finally {
					out.close();
					in.close();
				}
				if (cancelled) {
					core.save(task);
					return;
				}
				if (task.mFileSize < 0) {
					task.mFileSize = task.mDownloadedSize;
				}
				if (task.mDownloadedSize != task.mFileSize) {
					core.setState(task, TaskInfo.STATE_FAILED, DownloadConstants.FailureCode.FAILURE_CODE_CANNOT_CORRECT_ERROR);
					return;
				}
				core.workers.remove(task.mTaskId);
				core.setState(task, TaskInfo.STATE_FINISHED, 0);
			} catch (IOException e) {
				if (!cancelled) {
					core.setState(task, TaskInfo.STATE_FAILED, DownloadConstants.FailureCode.FAILURE_CODE_FAIL_TO_WRITE_FILE);
				}
			} finally {
				if (conn != null) {
					conn.disconnect();
				}
			}
		}

		/** The name from Content-Disposition, else the last part of the link's path. */
		static String fileName(HttpURLConnection conn, String url) {
			String disposition = conn.getHeaderField("Content-Disposition");
			if (disposition != null) {
				int i = disposition.toLowerCase().indexOf("filename=");
				if (i >= 0) {
					String name = disposition.substring(i + 9).trim();
					int end = name.indexOf(';');
					if (end >= 0) {
						name = name.substring(0, end);
					}
					name = name.replace("\"", "").trim();
					name = new File(name).getName();
					if (name.length() > 0) {
						return name;
					}
				}
			}
			String path = conn.getURL().getPath();
			String name = path.substring(path.lastIndexOf('/') + 1);
			try {
				name = new File(URLDecoder.decode(name, "UTF-8")).getName();
			} catch (Exception ignored) {
			}
			return name.length() > 0 && !name.equals(".") && !name.equals("..") ? name : "index.html";
		}

		/** "a.txt", then "a(1).txt", ... so that no task writes over another's file. */
		static String uniqueName(File folder, String name) {
			if (!new File(folder, name).exists()) {
				return name;
			}
			int dot = name.lastIndexOf('.');
			String base = dot > 0 ? name.substring(0, dot) : name;
			String ext = dot > 0 ? name.substring(dot) : "";
			for (int i = 1; ; i++) {
				String candidate = base + "(" + i + ")" + ext;
				if (!new File(folder, candidate).exists()) {
					return candidate;
				}
			}
		}
	}

	/** The task table, with the columns of DownloadConstants. */
	public static final class Store extends SQLiteOpenHelper {
		private static Store sStore;

		/** The one helper of the table in this process (the engine's and DownloadProvider's). */
		public static synchronized Store get(Context context) {
			if (sStore == null || sStore.context != context.getApplicationContext()) {
				sStore = new Store(context.getApplicationContext());
			}
			return sStore;
		}

		private final Context context;

		private Store(Context context) {
			super(context, DB_NAME, null, 1);
			this.context = context;
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL("CREATE TABLE " + DownloadConstants.TABLE_NAME + " ("
					+ DownloadConstants._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
					+ DownloadConstants.DOWNLOAD_TYPE + " INTEGER, "
					+ DownloadConstants.URL + " TEXT, "
					+ DownloadConstants.COOKIES + " TEXT, "
					+ DownloadConstants.FILE_NAME + " TEXT, "
					+ DownloadConstants.DESTINATION + " TEXT, "
					+ DownloadConstants.CURRENT_BYTES + " INTEGER, "
					+ DownloadConstants.TOTAL_BYTES + " INTEGER, "
					+ DownloadConstants.SPEED + " INTEGER, "
					+ DownloadConstants.TASK_STATE + " INTEGER, "
					+ DownloadConstants.ERROR_CODE + " INTEGER, "
					+ DownloadConstants.CREATE_TIME + " INTEGER, "
					+ DownloadConstants.COMPLETE_TIME + " INTEGER, "
					+ DownloadConstants.SHOW_NOTIFY + " INTEGER, "
					+ COLUMN_SEEN + " INTEGER, "
					+ DownloadConstants.CID + " TEXT)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}

		synchronized long insert(TaskInfo task) {
			return getWritableDatabase().insert(DownloadConstants.TABLE_NAME, null, values(task));
		}

		synchronized void update(TaskInfo task) {
			getWritableDatabase().update(DownloadConstants.TABLE_NAME, values(task),
					DownloadConstants._ID + "=?", new String[] {String.valueOf(task.mTaskId)});
		}

		synchronized void delete(int taskId) {
			getWritableDatabase().delete(DownloadConstants.TABLE_NAME, DownloadConstants._ID + "=?",
					new String[] {String.valueOf(taskId)});
		}

		/** A query of the task table, for DownloadProvider. */
		synchronized Cursor query(String[] projection, String selection, String[] args, String sort) {
			return getReadableDatabase().query(DownloadConstants.TABLE_NAME, projection, selection, args, null, null,
					sort != null ? sort : DownloadConstants.DEFAULT_SORT_ORDER);
		}

		synchronized List<TaskInfo> load() {
			List<TaskInfo> list = new ArrayList<TaskInfo>();
			Cursor c = getReadableDatabase().query(DownloadConstants.TABLE_NAME, null, null, null, null, null,
					DownloadConstants._ID);
			try {
				while (c.moveToNext()) {
					TaskInfo task = new TaskInfo();
					task.mTaskId = c.getInt(c.getColumnIndexOrThrow(DownloadConstants._ID));
					task.mTaskType = c.getInt(c.getColumnIndexOrThrow(DownloadConstants.DOWNLOAD_TYPE));
					task.mUrl = c.getString(c.getColumnIndexOrThrow(DownloadConstants.URL));
					task.cookie = c.getString(c.getColumnIndexOrThrow(DownloadConstants.COOKIES));
					task.mFileName = c.getString(c.getColumnIndexOrThrow(DownloadConstants.FILE_NAME));
					task.mFilePath = c.getString(c.getColumnIndexOrThrow(DownloadConstants.DESTINATION));
					task.mDownloadedSize = c.getLong(c.getColumnIndexOrThrow(DownloadConstants.CURRENT_BYTES));
					task.mFileSize = c.getLong(c.getColumnIndexOrThrow(DownloadConstants.TOTAL_BYTES));
					task.mTaskState = c.getInt(c.getColumnIndexOrThrow(DownloadConstants.TASK_STATE));
					task.mTaskFailedCode = c.getLong(c.getColumnIndexOrThrow(DownloadConstants.ERROR_CODE));
					task.mStartTime = c.getLong(c.getColumnIndexOrThrow(DownloadConstants.CREATE_TIME));
					task.mFinishTime = c.getLong(c.getColumnIndexOrThrow(DownloadConstants.COMPLETE_TIME));
					task.mIsSeen = c.getInt(c.getColumnIndexOrThrow(COLUMN_SEEN)) != 0;
					task.cid = c.getString(c.getColumnIndexOrThrow(DownloadConstants.CID));
					list.add(task);
				}
			} finally {
				c.close();
			}
			return list;
		}

		private static ContentValues values(TaskInfo task) {
			ContentValues v = new ContentValues();
			v.put(DownloadConstants.DOWNLOAD_TYPE, task.mTaskType);
			v.put(DownloadConstants.URL, task.mUrl);
			v.put(DownloadConstants.COOKIES, task.cookie);
			v.put(DownloadConstants.FILE_NAME, task.mFileName);
			v.put(DownloadConstants.DESTINATION, task.mFilePath);
			v.put(DownloadConstants.CURRENT_BYTES, task.mDownloadedSize);
			v.put(DownloadConstants.TOTAL_BYTES, task.mFileSize);
			v.put(DownloadConstants.TASK_STATE, task.mTaskState);
			v.put(DownloadConstants.ERROR_CODE, task.mTaskFailedCode);
			v.put(DownloadConstants.CREATE_TIME, task.mStartTime);
			v.put(DownloadConstants.COMPLETE_TIME, task.mFinishTime);
			v.put(DownloadConstants.SPEED, task.mDownloadSpeed);
			v.put(DownloadConstants.SHOW_NOTIFY, DownloadConstants.SHOW_NOTIFY_DEFAULT);
			v.put(COLUMN_SEEN, task.mIsSeen ? 1 : 0);
			v.put(DownloadConstants.CID, task.cid);
			return v;
		}
	}
}

/*
 * Wraps the device-manager SDK in a lazily created singleton that keeps the app context, peer id,
 * client version, a main-looper handler, a user-bound flag and the current default download
 * device. Task calls (create, BT create, query, start, pause, delete) first check the user flag
 * and the device, and answer through the caller's callback with negative codes (-2 no user, -3 no
 * device, -4 offline for queries). Otherwise they hand off to the device and forward its callback
 * result. A device-list update picks the default device, preferring the device id saved in a
 * per-user SharedPreferences file that also holds the path-type int. Call init before anything
 * else so the context and handler exist, and call bindUser before any task call.
 */
package com.cyvolio.xiazaibao.shoulei;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.cyvolio.xiazaibao.sdk.XZBDevice;
import com.cyvolio.xiazaibao.sdk.XZBDeviceManager;
import com.cyvolio.xiazaibao.sdk.XZBDownloadTaskSet;
import com.cyvolio.xiazaibao.sdk.entities.DownloadTaskInfo;
import com.cyvolio.xiazaibao.sdk.entities.DownloadTaskResult;
import com.cyvolio.xiazaibao.sdk.tools.XZBLog;
import com.cyvolio.xiazaibao.shoulei.setting.DownloadDevieSettingActivity;

import java.util.List;

public class XZBShouleiUtil {

	private static final String TAG = XZBShouleiUtil.class.getSimpleName();

	private XZBShouleiUtil() {
	}

	/**
	 * The holder class is initialized on the first call, so the single instance is built lazily;
	 * JVM class initialization makes that creation happen once even across threads.
	 */
	public static XZBShouleiUtil getInstance() {
		return SingletonHolder.instance;
	}

	private static class SingletonHolder {
		private static final XZBShouleiUtil instance = new XZBShouleiUtil();
	}

	private Context mContext;

	private String mPeerId;

	private String mClientVersion;

	private boolean mHasInit;

	/**
	 * Gate read by updateDeviceList and every task method. bindUser and updateUser set it and
	 * clearUser resets it, whatever the manager did with the data.
	 */
	private boolean mHasUserData;

	/**
	 * Until this runs, mContext is null, so the prefs helpers fall back to MOBILE or null.
	 * mHandler is also null, so createTask skips its delayed list refresh. The handler uses the
	 * main looper, so those delayed queries run on the UI thread.
	 */
	public void init(final Context context, String peerId, String clientVersion) {
		mContext = context;
		mPeerId = peerId;
		mClientVersion = clientVersion;
		XZBDeviceManager.getInstance().init();
		XZBLog.init(mContext);
		mHasInit = true;
		mHandler = new Handler(Looper.getMainLooper());
	}

	public void bindUser(long userId, String userName, String sessionId, String jumpKey, int businessType) {
		XZBDeviceManager.USERINFO userinfo = new XZBDeviceManager.USERINFO();
		userinfo.userId = userId;
		userinfo.userName = userName;
		userinfo.sessionId = sessionId;
		userinfo.jumpkey = jumpKey;
		userinfo.businessType = businessType;
		XZBDeviceManager.getInstance().initUserData(userinfo);
		mHasUserData = true;
	}

	/**
	 * The default device is cleared first with null, which fires no setting or query call, and
	 * only then is the manager's user data dropped.
	 */
	public void clearUser() {
		setDefaultDevice(null);
		XZBDeviceManager.getInstance().clearUserData();
		mHasUserData = false;
	}

	/**
	 * Builds the same user record as bindUser but passes it to the manager's updateData instead of
	 * initUserData.
	 */
	public void updateUser(long userId, String userName, String sessionId, String jumpKey, int businessType) {
		XZBDeviceManager.USERINFO userinfo = new XZBDeviceManager.USERINFO();
		userinfo.userId = userId;
		userinfo.userName = userName;
		userinfo.sessionId = sessionId;
		userinfo.jumpkey = jumpKey;
		userinfo.businessType = businessType;
		XZBDeviceManager.getInstance().updateData(userinfo);
		mHasUserData = true;
	}

	public String getPeerId() {
		return mPeerId;
	}

	public void setPeerId(String peerId) {
		mPeerId = peerId;
	}

	public String getClientVersion() {
		return mClientVersion;
	}

	public void setClientVersion(String clientVersion) {
		mClientVersion = clientVersion;
	}

	private XZBDevice mDefaultDevice;

	Handler mHandler;

	/**
	 * Delay in milliseconds (3000 = 3 s) before re-querying the task list after a successful
	 * create.
	 */
	private static final int QUERY_TASK_LIST_DELAY = 3000;

	public XZBDevice getDefaultDevice() {
		return mDefaultDevice;
	}

	/**
	 * Fires the download-setting call and a one-task list query only when the default actually
	 * changes. That happens when going from none to a device, or when the device id differs. For
	 * example, with current id "A", passing a device with id "A" just swaps the reference, while
	 * id "B" triggers both calls. Passing null clears the default with no calls.
	 */
	final void setDefaultDevice(XZBDevice defaultDevice) {
		if (defaultDevice != null) {
			if (mDefaultDevice == null) {
				fireDownloadSetting(defaultDevice, "set_defaultDevice");
				fireQueryTaskList(defaultDevice, "set_defaultDevice");// 查询一下任务列表
			} else {
				if (!TextUtils.equals(mDefaultDevice.getDeviceId(), defaultDevice.getDeviceId())) {// 设备切换
					fireDownloadSetting(defaultDevice, "set_defaultDevice");
					fireQueryTaskList(defaultDevice, "set_defaultDevice");// 查询一下任务列表
				}
			}
		}
		mDefaultDevice = defaultDevice;
	}


	
	/**
	 * Asks for one task starting at index 0 and copies its create time into the device's
	 * last-create-time. A null device is ignored. A failed result, a null set or an empty list
	 * leaves the device untouched, and in that case the super callback is not invoked either.
	 */
	final void fireQueryTaskList(final XZBDevice deviceInfo, Object userData) {
		if (deviceInfo != null) {
			deviceInfo.queryDownloadTaskList(0, 1, 4, userData, new XZBDevice.XZBDeviceCallback() {
				@Override
				public void cb_QueryDownloadTaskList(int result, int gcid, XZBDownloadTaskSet taskSet, String errMsg, Object userData) {
					if (result == 0 && taskSet != null) {
						List<DownloadTaskInfo> list = taskSet.getTasks();
						if (list != null && !list.isEmpty()) {
							DownloadTaskInfo taskInfo = list.get(0);
							if (taskInfo != null) {
								deviceInfo.setLastCreateTime(taskInfo.getCreateTime());
							}
							super.cb_QueryDownloadTaskList(result, gcid, taskSet, errMsg, userData);
						}
					}
				}
			});
		}
	}
	
	/**
	 * The callback is null, so the outcome of the setting call is not observed here.
	 */
	private void fireDownloadSetting(XZBDevice defaultDevice, Object userData) {
		defaultDevice.downloadSettingTask(userData, null);
	}

	public static final String QUERYDEVICE_USERDATA_XZB_DOWNLOAD_CENTER = "xzb_download_center";

	public XZBDevice getDeviceById(String deviceId) {
		return XZBDeviceManager.getInstance().getDeviceById(deviceId);
	}

	/**
	 * Without user data this reports -2 synchronously and returns 0 without querying; otherwise it
	 * returns the manager's return value. callback must be non-null on both paths.
	 */
	public int updateDeviceList(final Object userData, final XZBShouleiCallback callback) {
		int ret = 0;
		if (!mHasUserData) {
			XZBLog.d(TAG, "mHasUerData false");
			callback.cb_UpdateDeviceList(-2, 0, null, XZBDeviceManager.queryDeviceErrorMsg(-2), userData);
		} else {
			ret = XZBDeviceManager.getInstance().queryDeviceList(userData, new XZBDeviceManager.XZBDeviceMgrCallback() {
				@Override
				public void cb_QueryDeviceList(int result, int gcid, XZBDevice[] deviceList, String errMsg, Object userData) {
					// For a non-empty list, the device found through the saved id wins over the
					// first list entry. That saved device is resolved through the manager, not
					// searched for in deviceList.
					if (deviceList != null && deviceList.length > 0) {
						XZBDevice deviceInSharedPrefs = getXZBDeviceFromSharedPrefs();
						if (deviceInSharedPrefs != null) {
							setDefaultDevice(deviceInSharedPrefs);
						} else {
							setDefaultDevice(deviceList[0]);
						}
					} else if (result == 0) {
						setDefaultDevice(null);
					}
					// Runs after the default is chosen, so a saved id the manager no longer
					// resolves is reset to MOBILE for later reads. The callback's message comes
					// from the result code, not from errMsg.
					updateDevicePrefs();
					callback.cb_UpdateDeviceList(result, gcid, deviceList, XZBDeviceManager.queryDeviceErrorMsg(result), userData);
				}
			});
		}
		return ret;
	}

	/**
	 * Returns MOBILE with no device unless a user is set, the context exists and the saved device
	 * id resolves. Only then is the saved path type paired with that device.
	 */
	public DownloadPathMsg getDownloadPathTypeMsg() {
		DownloadPathMsg downloadPath;
		if (XZBDeviceManager.getInstance().getUserInfo() == null) {
			downloadPath = new DownloadPathMsg(DownloadPathType.MOBILE, null);
		} else {
			XZBDevice deviceInSharedPrefs = getXZBDeviceFromSharedPrefs();
			if (mContext == null || deviceInSharedPrefs == null) {
				downloadPath = new DownloadPathMsg(DownloadPathType.MOBILE, null);
			} else {
				DownloadPathType type = getDonwloadPathTypeFromPrefs();
				switch (type) {
					case MOBILE:
						downloadPath = new DownloadPathMsg(DownloadPathType.MOBILE, null);
						break;
					case XZB:
						downloadPath = new DownloadPathMsg(DownloadPathType.XZB, deviceInSharedPrefs);
						break;
					case MOBILE_XZB:
						downloadPath = new DownloadPathMsg(DownloadPathType.MOBILE_XZB, deviceInSharedPrefs);
						break;
					default:
						downloadPath = new DownloadPathMsg(DownloadPathType.MOBILE, null);
						break;
				}
			}
		}
		return downloadPath;
	}



	public String getMainTitleBarStr() {
		return XZBDeviceManager.getInstance().getMainTitle();
	}

	public String getSubTitleBarStr() {
		return XZBDeviceManager.getInstance().getSubTitle();
	}

	public void createTask(Context context, XZBDevice deviceInfo, XZBDevice.UrlData[] urlList, Object userData, final XZBShouleiCallback callback) {
		if (!mHasUserData) {
			callback.cb_CreateTask(-2, 0, urlList, XZBDevice.getCreateTaskErrorMsg(-2), userData);
		} else if (deviceInfo == null) {
			callback.cb_CreateTask(-3, 0, urlList, XZBDevice.getCreateTaskErrorMsg(-3), userData);
		} else {
			final XZBDevice device = deviceInfo;
			// Kept final so the delayed Runnable below can query the same device.
			deviceInfo.createTask(urlList, userData, new XZBDevice.XZBDeviceCallback() {

				@Override
				public void cb_CreateTask(int result, int gcid, XZBDevice.UrlData[] urlDataList, String errMsg, Object userData) {
					// An empty or null echo of the URLs is reported as -10 whatever result was,
					// and the super callback is skipped in that case.
					if (urlDataList == null || urlDataList.length == 0) {
						callback.cb_CreateTask(-10, gcid, urlDataList, XZBDevice.getCreateTaskErrorMsg(-10), userData);
					} else {
						// Only on success is a list query scheduled 3 s later, which refreshes the
						// device's last create time. It is skipped if init never created the
						// handler.
						if (result == 0) {
							if (mHandler != null) {
								mHandler.postDelayed(new Runnable() {
									@Override
									public void run() {
										fireQueryTaskList(device, "createtask");
									}
								}, QUERY_TASK_LIST_DELAY);// 延迟3s去查询一下任务列表
							}
						}
						callback.cb_CreateTask(result, gcid, urlDataList, XZBDevice.getCreateTaskErrorMsg(result), userData);
						super.cb_CreateTask(result, gcid, urlDataList, errMsg, userData);
					}
				}
			});
		}
	}
	
	/**
	 * Unlike the other task methods, this one tolerates a null callback on the pre-check paths.
	 * The device's response goes to BtTaskCreateCallback, which receives this util, the caller's
	 * callback and the device.
	 */
	public void createBtTask(XZBDevice deviceInfo, String seedUrl, String taskName, long[] fileIndexArray, Object userData,final XZBShouleiCallback callback){
		 if(!mHasUserData){
			 if (callback != null) {
				callback.cb_createBtTask(-2, 0, deviceInfo, XZBDevice.getCreateTaskErrorMsg(-2), userData);
			 }		 
		 }else if(deviceInfo == null){
			 if (callback != null) {
				callback.cb_createBtTask(-3, 0, deviceInfo, XZBDevice.getCreateTaskErrorMsg(-3), userData);
			 }
		 }else{
			 deviceInfo.createBtDownloadTask(seedUrl, taskName, fileIndexArray, userData, new BtTaskCreateCallback(this, callback, deviceInfo));
		 }
	}

	/**
	 * Besides the user and device checks, this rejects an offline device with -4 before any
	 * request. The device's callback is passed through with a message derived from its result
	 * code.
	 */
	public void queryTaskList(final XZBDevice deviceInfo, int startIndex, int count, int type, Object userData,
			final XZBShouleiCallback callback) {
		if (!mHasUserData) {
			callback.cb_QueryTaskList(-2, 0, deviceInfo, null, XZBDevice.getQueryTaskErrorMsg(-2), userData);
		} else if (deviceInfo == null) {
			callback.cb_QueryTaskList(-3, 0, deviceInfo, null, XZBDevice.getQueryTaskErrorMsg(-3), userData);
		} else if (!deviceInfo.isOnline()) {
			callback.cb_QueryTaskList(-4, 0, deviceInfo, null, XZBDevice.getQueryTaskErrorMsg(-4), userData);
		} else {
			deviceInfo.queryDownloadTaskList(startIndex, count, type, userData, new XZBDevice.XZBDeviceCallback() {
				@Override
				public void cb_QueryDownloadTaskList(int result, int gcid, XZBDownloadTaskSet taskSet, String errMsg, Object userData) {
					callback.cb_QueryTaskList(result, gcid, deviceInfo, taskSet, XZBDevice.getQueryTaskErrorMsg(result), userData);
					super.cb_QueryDownloadTaskList(result, gcid, taskSet, errMsg, userData);
				}
			});
		}
	}

	/**
	 * Pre-check failures use the query-task error texts. The device's own errMsg is forwarded
	 * unchanged on the normal path; pause and delete below follow the same shape.
	 */
	public void startTask(final XZBDevice deviceInfo, List<DownloadTaskInfo> taskList, Object userData,
			final XZBShouleiCallback callback) {
		if (!mHasUserData) {
			callback.cb_StartTask(-2, 0, deviceInfo, null, XZBDevice.getQueryTaskErrorMsg(-2), userData);
		} else if (deviceInfo == null) {
			callback.cb_StartTask(-3, 0, deviceInfo, null, XZBDevice.getQueryTaskErrorMsg(-3), userData);
		} else {
			deviceInfo.startTask(taskList, userData, new XZBDevice.XZBDeviceCallback() {
				@Override
				public void cb_StartDownloadTask(int result, int gcid, List<DownloadTaskResult> resultList, String errMsg, Object userData) {
					callback.cb_StartTask(result, gcid, deviceInfo, resultList, errMsg, userData);
					super.cb_StartDownloadTask(result, gcid, resultList, errMsg, userData);
				}
			});
		}
	}

	public void pauseTask(final XZBDevice deviceInfo, List<DownloadTaskInfo> taskList, Object userData,
			final XZBShouleiCallback callback) {
		if (!mHasUserData) {
			callback.cb_PauseTask(-2, 0, deviceInfo, null, XZBDevice.getQueryTaskErrorMsg(-2), userData);
		} else if (deviceInfo == null) {
			callback.cb_PauseTask(-3, 0, deviceInfo, null, XZBDevice.getQueryTaskErrorMsg(-3), userData);
		} else {
			deviceInfo.pauseTask(taskList, userData, new XZBDevice.XZBDeviceCallback() {
				@Override
				public void cb_PauseDownloadTask(int result, int gcid, List<DownloadTaskResult> resultList, String errMsg, Object userData) {
					callback.cb_PauseTask(result, gcid, deviceInfo, resultList, errMsg, userData);
					super.cb_PauseDownloadTask(result, gcid, resultList, errMsg, userData);
				}
			});
		}
	}

	public void deleteTask(final XZBDevice deviceInfo, List<DownloadTaskInfo> taskList, boolean deleteFile, Object userData,
			final XZBShouleiCallback callback) {
		if (!mHasUserData) {
			callback.cb_DeleteTask(-2, 0, deviceInfo, null, XZBDevice.getQueryTaskErrorMsg(-2), userData);
		} else if (deviceInfo == null) {
			callback.cb_DeleteTask(-3, 0, deviceInfo, null, XZBDevice.getQueryTaskErrorMsg(-3), userData);
		} else {
			deviceInfo.deleteTask(taskList, deleteFile, userData, new XZBDevice.XZBDeviceCallback() {
				@Override
				public void cb_DeleteDownloadTask(int result, int gcid, List<DownloadTaskResult> resultList, String errMsg, Object userData) {
					callback.cb_DeleteTask(result, gcid, deviceInfo, resultList, errMsg, userData);
					super.cb_DeleteDownloadTask(result, gcid, resultList, errMsg, userData);
				}
			});
		}
	}

	/**
	 * Returns false only for a null context; otherwise it launches the setting screen with the
	 * given context and returns true.
	 */
	public boolean startDownloadSettingActivity(Context context) {
		if (context == null) {
			return false;
		}
		Intent intent = new Intent(context, DownloadDevieSettingActivity.class);
		context.startActivity(intent);
		return true;
	}

	/**
	 * Per-user prefs file names are built as prefix + "u_" + userId, e.g. user 42 gives
	 * "DownloadPathSetting_u_42".
	 */
	private static final String DOWNLOADPATH_SETTING = "DownloadPathSetting_";

	/**
	 * The user id is also stored inside the file, and readers compare it with the current user
	 * before trusting the other keys.
	 */
	private static final String USERID_KEY = "UserId_Key";

	private static final String DOWNLOADPATH_TYPE_KEY = "DownloadPathType_Key";// 存储的是int值，0：存储手机，1：存储云盘，2：存储手机和云盘

	private static final String DEVICE_ID_KEY = "DeviceId_Key";// 存储的是云盘的 deviceId；该值只在downloadPathType为1、2时有值，为0时为空串

	private static final String CLICK_SETTING_FROM_XZBDOWNLOADTASK = "ClickSettingFromXZBDownloadTask";

	private static final String CLICK_SETTING_FROMXZB_KEY = "ClickSettingFromXZB_Key";
	
	/**
	 * Reads a flag from its own prefs file, separate from the per-user files. It is false when the
	 * context is null or the flag was never written.
	 */
	public boolean isClickSettingDownloadDeviceFromXZBTaskList(Context context){
		if(context == null){
			return false;
		}
		SharedPreferences sp = context.getSharedPreferences(CLICK_SETTING_FROM_XZBDOWNLOADTASK, Context.MODE_PRIVATE);
		return sp.getBoolean(CLICK_SETTING_FROMXZB_KEY, false);
	}
	
	/**
	 * Only ever writes true, and commit writes to disk synchronously.
	 */
	public void putClickSettingFromXZBDownloadListIntoPrefs(Context context){
		if(context == null){
			return ;
		}
		SharedPreferences sp = context.getSharedPreferences(CLICK_SETTING_FROM_XZBDOWNLOADTASK, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean(CLICK_SETTING_FROMXZB_KEY, true);
		editor.commit();
		return;
	}

	/**
	 * Does nothing without a bound user. With a null device and an existing context, it saves
	 * MOBILE and an empty id regardless of the requested type and leaves the default device alone.
	 * With both a context and a device, it saves the type with the device id (empty for MOBILE).
	 * It then makes the device the default even when MOBILE was chosen.
	 */
	public void storeDownloadPathTypeMsg(DownloadPathType downloadPathType, XZBDevice deviceInfo) {
		if (XZBDeviceManager.getInstance().getUserInfo() != null) {
			long uid = XZBDeviceManager.getInstance().getUserInfo().userId;
			if (mContext == null || deviceInfo == null) {
				if (deviceInfo == null && mContext != null) {
					// 没有设备时只能存储为0:手机
					String sharedPrefsName = DOWNLOADPATH_SETTING + "u_" + uid;
					SharedPreferences sp = mContext.getSharedPreferences(sharedPrefsName, Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = sp.edit();
					editor.putLong(USERID_KEY, XZBDeviceManager.getInstance().getUserInfo().userId);
					editor.putInt(DOWNLOADPATH_TYPE_KEY, DownloadPathType.MOBILE.ordinal());
					editor.putString(DEVICE_ID_KEY, "");
					editor.commit();
				}
			} else {
				String sharedPrefsName = DOWNLOADPATH_SETTING + "u_" + uid;
				SharedPreferences sp = mContext.getSharedPreferences(sharedPrefsName, Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = sp.edit();
				editor.putLong(USERID_KEY, XZBDeviceManager.getInstance().getUserInfo().userId);
				switch (downloadPathType) {
					case MOBILE:
						editor.putInt(DOWNLOADPATH_TYPE_KEY, DownloadPathType.MOBILE.ordinal());
						editor.putString(DEVICE_ID_KEY, "");
						editor.commit();
						break;
					case XZB:
						editor.putInt(DOWNLOADPATH_TYPE_KEY, DownloadPathType.XZB.ordinal());
						editor.putString(DEVICE_ID_KEY, deviceInfo.getDeviceId());
						editor.commit();
						break;
					case MOBILE_XZB:
						editor.putInt(DOWNLOADPATH_TYPE_KEY, DownloadPathType.MOBILE_XZB.ordinal());
						editor.putString(DEVICE_ID_KEY, deviceInfo.getDeviceId());
						editor.commit();
						break;
					default:
						break;
				}
				setDefaultDevice(deviceInfo);
			}
		}
	}

	/**
	 * Returns null unless a user is bound, the context is set and the file's stored user id
	 * matches. Otherwise the saved device id, which may be empty, is resolved through the manager
	 * and that result is returned.
	 */
	final XZBDevice getXZBDeviceFromSharedPrefs() {
		// 从本地取
		XZBDevice deviceInfo = null;
		if (XZBDeviceManager.getInstance().getUserInfo() == null) {
			deviceInfo = null;
		} else {
			long uid = XZBDeviceManager.getInstance().getUserInfo().userId;
			if (mContext == null) {
				deviceInfo = null;
			} else {
				String sharedPrefsName = DOWNLOADPATH_SETTING + "u_" + uid;
				SharedPreferences sp = mContext.getSharedPreferences(sharedPrefsName, Context.MODE_PRIVATE);
				// A missing key reads as -1, so a file never written for this user counts as a
				// mismatch unless the user id itself is -1.
				long userIdInPrefs = sp.getLong(USERID_KEY, -1);
				if (userIdInPrefs != XZBDeviceManager.getInstance().getUserInfo().userId) {
					deviceInfo = null;
				} else {
					String deviceId = sp.getString(DEVICE_ID_KEY, "");
					deviceInfo = getDeviceById(deviceId);
				}
			}
		}
		return deviceInfo;
	}

	/**
	 * Acts only when the file belongs to the current user. If the saved id no longer resolves to a
	 * device, the file is rewritten to MOBILE with an empty id, so getDownloadPathTypeMsg stops
	 * reporting a vanished device.
	 */
	final void updateDevicePrefs() {
		if (mContext != null && XZBDeviceManager.getInstance().getUserInfo() != null) {
			long uid = XZBDeviceManager.getInstance().getUserInfo().userId;
			String sharedPrefsName = DOWNLOADPATH_SETTING + "u_" + uid;
			SharedPreferences sp = mContext.getSharedPreferences(sharedPrefsName, Context.MODE_PRIVATE);
			long userIdInPrefs = sp.getLong(USERID_KEY, -1);
			if (uid == userIdInPrefs) {
				String deviceId = sp.getString(DEVICE_ID_KEY, "");
				XZBDevice deviceInfo = getDeviceById(deviceId);
				if (deviceInfo == null) {
					// 本地存储的设备不存在，将设备信息设置为手机
					SharedPreferences.Editor edit = sp.edit();
					edit.putLong(USERID_KEY, uid);
					edit.putInt(DOWNLOADPATH_TYPE_KEY, DownloadPathType.MOBILE.ordinal());
					edit.putString(DEVICE_ID_KEY, "");
					edit.commit();
				}
			}
		}
	}

	/**
	 * Maps the stored int back (0, 1, 2 to MOBILE, XZB, MOBILE_XZB). A missing user, missing
	 * context, mismatched user id, missing key or any other int all give MOBILE.
	 */
	private DownloadPathType getDonwloadPathTypeFromPrefs() {
		DownloadPathType downloadPathType;
		if (XZBDeviceManager.getInstance().getUserInfo() == null) {
			downloadPathType = DownloadPathType.MOBILE;
		} else {
			if (mContext == null) {
				downloadPathType = DownloadPathType.MOBILE;
			} else {
				long uid = XZBDeviceManager.getInstance().getUserInfo().userId;
				// 获取本地保存的下载路径设置项
				String sharedPrefsName = DOWNLOADPATH_SETTING + "u_" + uid;
				SharedPreferences sp = mContext.getSharedPreferences(sharedPrefsName, Context.MODE_PRIVATE);
				long userIdInPrefs = sp.getLong(USERID_KEY, -1);
				if (userIdInPrefs == XZBDeviceManager.getInstance().getUserInfo().userId) {
					int downloadPathTypeInt = sp.getInt(DOWNLOADPATH_TYPE_KEY, DownloadPathType.MOBILE.ordinal());
					switch (downloadPathTypeInt) {
						case 0:
							downloadPathType = DownloadPathType.MOBILE;
							break;
						case 1:
							downloadPathType = DownloadPathType.XZB;
							break;
						case 2:
							downloadPathType = DownloadPathType.MOBILE_XZB;
							break;
						default:
							downloadPathType = DownloadPathType.MOBILE;
							break;
					}
				} else {
					downloadPathType = DownloadPathType.MOBILE;
				}
			}
		}
		return downloadPathType;
	}

	/**
	 * Hands back the manager's list as it returns it, without filtering.
	 */
	public List<XZBDevice> getXZBDeviceList() {
		return XZBDeviceManager.getInstance().getDeviceList();
	}

}

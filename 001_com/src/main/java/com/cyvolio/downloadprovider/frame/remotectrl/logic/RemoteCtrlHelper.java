/*
 * Singleton front end for remote device control. Each request method takes a fresh request id,
 * passes it with its arguments to RemoteCtrlClient, and hands the returned code to handleResult.
 * When the code is not OK, the listener is answered at once with null data. When it is OK, the
 * listener is stored under the request id so it can be found with getListener and dropped with
 * removeListener. The same handler, built around this helper, is shared by the client and the
 * recommend protocol. onLogin and onLogout set or clear the client info, and onLogin also
 * refreshes the devices and the recommendation.
 */
package com.cyvolio.downloadprovider.frame.remotectrl.logic;

import android.os.Handler;

import com.cyvolio.downloadprovider.commonutil.UrlUtil;
import com.cyvolio.downloadprovider.frame.remotectrl.constant.ErrorCode;
import com.cyvolio.downloadprovider.frame.remotectrl.device.RemoteDevice;
import com.cyvolio.downloadprovider.frame.remotectrl.logic.result.IRemoteCtrlListener;
import com.cyvolio.downloadprovider.frame.remotectrl.protocol.RemoteCtrlClient;
import com.cyvolio.downloadprovider.frame.remotectrl.recommend.RecommendProtocol;
import com.cyvolio.downloadprovider.frame.remotectrl.recommend.TaskRecommend;
import com.cyvolio.downloadprovider.frame.remotectrl.task.RemoteTask;
import com.cyvolio.downloadprovider.frame.remotectrl.task.RemoteTaskCreate;
import com.cyvolio.downloadprovider.frame.remotectrl.user.ClientInfo;
import com.cyvolio.downloadprovider.member.login.LoginHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 远程服务帮助类
 * 
 */
public class RemoteCtrlHelper {
	final static String TAG = RemoteCtrlHelper.class.getSimpleName();

	/**
	 * Created lazily by getInstance. The private constructor keeps it the only instance.
	 */
	private static RemoteCtrlHelper instance = null;
	/* package */DeviceCache deviceCache = new DeviceCache();
	/**
	 * Declared before client and recommendProtocol because field initializers run top to bottom;
	 * moved below them, it would be passed to them as null.
	 */
	private Handler handler = new RemoteCtrlHandler(this);
	/* package */RemoteCtrlClient client = new RemoteCtrlClient(handler);
	/**
	 * Maps each request id to the listener waiting on it. Entries are added only by handleResult
	 * on success and stay until removeListener removes that id.
	 */
	Map<String, IRemoteCtrlListener> listeners = new HashMap<String, IRemoteCtrlListener>();

	private RecommendProtocol recommendProtocol = new RecommendProtocol(
			handler, null);
	/**
	 * Not assigned in this class. While it is null, every loadRecommend call sends a new recommend
	 * query.
	 */
	TaskRecommend recommendTask;

	private RemoteCtrlHelper() {
	}

	/**
	 * 根据请求ID获取对应的监听器
	 */
	IRemoteCtrlListener getListener(String reqId) {
		// Gives null when no listener was stored: the send failed, the caller passed null, or the
		// entry was already removed.
		return listeners.get(reqId);
	}

	/**
	 * Last id handed out. It is read and written only inside the synchronized nextReqId.
	 */
	private long lastReqId = 0;

	/**
	 * If the clock reads 1000 and lastReqId is 1000, the id becomes 1001. A clock that steps
	 * backward also gives lastReqId + 1, so ids strictly increase for this instance.
	 */
	private synchronized String nextReqId() {
		long id = System.currentTimeMillis();
		if (id <= lastReqId) {
			id = lastReqId + 1;
		}
		lastReqId = id;
		return String.valueOf(id);
	}

	/**
	 * 加载推荐任务
	 */
	final void loadRecommend() {
		// Only sends a query while nothing is held, so a loaded recommendation is never refreshed
		// through here.
		if (recommendTask == null) {
			recommendProtocol.queryRecommend();
		}
	}

	/**
	 * The int from the client decides the path: a non-OK code completes the listener now, and OK
	 * defers the answer to whoever later looks up reqId.
	 */
	private void handleResult(int result, String reqId,
			IRemoteCtrlListener listener) {
		if (result != ErrorCode.RESULT_OK) {
			// 请求失败直接返回失败结果给监听器
			if (listener != null) {
				listener.complete(result, null);
			}
		} else {
			// A null listener on success is simply not tracked, as with the queryDevices(null)
			// refresh calls.
			if (reqId != null && listener != null) {
				listeners.put(reqId, listener);
			}
		}
	}

	/**
	 * 注销时清除客户端信息和设备缓存
	 */
	void onLogout() {
		// Drops the session's client info and every cached device.
		client.setClientInfo(null);
		deviceCache.clear();
	}

	/**
	 * 登录后设置客户端信息，并刷新设备列表和推荐任务
	 */
	void onLogin(ClientInfo info) {
		new StringBuilder("xl_remotectrl--->onlogin ").append(info.toString());
		// Client info is set before queryDevices and loadRecommend so both requests go out under
		// the new login. A null info throws at the toString call above.
		client.setClientInfo(info);
		queryDevices(null);
		loadRecommend();
	}

	/**
	 * 移除请求ID对应的监听器
	 */
	void removeListener(String reqId) {
		listeners.remove(reqId);
	}

	/**
	 * 返回RemoteCtrlHelper静态实例
	 */
	public static synchronized RemoteCtrlHelper getInstance() {
		// Synchronized, so concurrent first calls still create a single helper.
		if (instance == null) {
			instance = new RemoteCtrlHelper();
		}

		return instance;
	}

	/**
	 * 绑定远程设备
	 * 
	 * @param sn
	 *            设备的sn号
	 * @param listener
	 *            用于监听绑定结果的监听器
	 */
	public void bind(String sn, IRemoteCtrlListener listener) {
		// Request ids are millisecond timestamps, raised past the last one issued so that two
		// requests in the same millisecond still get distinct ids.
		String reqid = nextReqId();
		// The returned int only decides whether the listener is answered now or stored under reqid
		// for later.
		int result = client.bind(sn, reqid);
		handleResult(result, reqid, listener);
	}

	/**
	 * 创建远程BT任务
	 * 
	 * @param sn
	 *            设备sn
	 * @param file
	 *            种子文件路径
	 * @param filename
	 *            任务名
	 * @param path
	 *            保存路径
	 * @param listener
	 *            用于监听创建结果的监听器
	 */
	public void createBtTask(String sn, String file, String filename,
			String path, int[] selectedFiles, IRemoteCtrlListener listener) {
		String reqid = nextReqId();
		// Only the torrent file path is URL-encoded. path and selectedFiles pass through
		// unchanged.
		int result = client.createBtTask(sn, UrlUtil.encode(file), path,
				selectedFiles, reqid);
		handleResult(result, reqid, listener);
	}

	/**
	 * 创建普通远程任务
	 * 
	 * @param sn
	 *            设备sn
	 * @param path
	 *            文件路径
	 * @param tasksToCreate
	 *            要创建的任务列表
	 * @param listener
	 *            用于监听创建结果的监听器
	 */
	public void createUrlTask(String sn, String path,
			List<RemoteTaskCreate> tasksToCreate, IRemoteCtrlListener listener) {
		String reqid = nextReqId();
		int result = client.createTask(sn, path, tasksToCreate, reqid);
		handleResult(result, reqid, listener);
	}

	/**
	 * 删除远程任务
	 * 
	 * @param sn
	 *            设备的sn
	 * @param mergedTasks
	 *            要删除的任务类表
	 * @param bDeleteFile
	 *            是否删除文件,true:删除文件，false不删除文件
	 * @param listener
	 *            用于监听删除结果的监听器
	 */
	public void deleteTask(String sn, List<RemoteTask> mergedTasks,
			boolean bDeleteFile, IRemoteCtrlListener listener) {
		String reqId = nextReqId();
		int result = client.deleteTask(sn, mergedTasks, bDeleteFile, reqId);
		handleResult(result, reqId, listener);
	}

	/**
	 * 返回本地缓存的用户设备列表
	 */
	public List<RemoteDevice> getCacheDevices() {

		List<RemoteDevice> devices = null;
		// Without valid client info this returns null rather than an empty list. With it, the
		// cached list is returned as it stood before the refresh request, which has no listener.
		if (client.checkClientInfo()) {
			devices = deviceCache.getDevices();
			// 同时更新远程设备列表
			queryDevices(null);
		}

		return devices;
	}

	/**
	 * 从缓存中读取设备信息
	 * 
	 * @param pid
	 *            设备的PID
	 */
	public RemoteDevice getDeviceByPid(String pid) {
		// Reads only the local cache and sends no request.
		return this.deviceCache.getDeviceByPid(pid);
	}

	/**
	 * 获取推荐任务
	 * 
	 * @return 推荐任务
	 */
	public TaskRecommend getRecommendTask() {
		// Starts a load when none is held, then returns whatever recommendTask holds, which may
		// still be null.
		if (recommendTask == null) {
			loadRecommend();
		}
		return recommendTask;
	}

	public void initLoadUrl(){
		client.initLoadUrl();
	}
	
	/**
	 * 打开设备上的某个任务的离线下载通道
	 * 
	 * @param sn
	 *            设备的SN
	 */
	public void openLixianChannel(String sn, RemoteTask task,
			IRemoteCtrlListener listener) {
		String reqid = nextReqId();
		int result = client.openLixianChannel(sn, task, reqid);
		handleResult(result, reqid, listener);
	}

	/**
	 * 打开vip通道
	 * 
	 * @param sn
	 *            指定设备
	 * @param task
	 *            任务
	 * @param listener
	 *            监听
	 */
	public void openVipChannel(String sn, RemoteTask task,
			IRemoteCtrlListener listener) {
		String reqid = nextReqId();
		int result = client.openVipChannel(sn, task, reqid);
		handleResult(result, reqid, listener);
	}

	/**
	 * 暂停任务
	 * 
	 * @param sn
	 *            设备
	 * @param task
	 *            任务
	 */
	public void pauseTask(String sn, RemoteTask task,
			IRemoteCtrlListener listener) {
		String reqid = nextReqId();
		int result = client.pauseTask(sn, task, reqid);
		handleResult(result, reqid, listener);
	}

	/**
	 * 查询设备空间使用量
	 * 
	 * @param sn
	 *            设备的SN
	 * @param listener
	 *            用于监听查询结果的监听器
	 */
	public void queryBoxSpace(String sn, IRemoteCtrlListener listener) {
		String reqid = nextReqId();
		int result = client.queryBoxSpace(sn, reqid);
		handleResult(result, reqid, listener);
	}

	/**
	 * 查询设备列表,用户可拥有多个与之关联的设备,对所关联的设备进行查询
	 * 
	 * @param listener
	 *            用于监听查询结果的监听器
	 */
	public void queryDevices(IRemoteCtrlListener listener) {
		// The request carries no sn because it covers all devices linked to the current client
		// info.
		String reqid = nextReqId();
		int result = client.queryDevices(reqid);
		handleResult(result, reqid, listener);
	}

	/**
	 * 查询远程任务
	 * 
	 * @param sn
	 *            设备的sn
	 * @param listener
	 *            用于监听查询结果的监听器
	 */
	public void queryTasks(String sn, IRemoteCtrlListener listener) {
		String reqid = nextReqId();
		int result = client.queryTasks(sn, reqid);
		handleResult(result, reqid, listener);
	}

	/**
	 * 注册登录监听，更新设备列表
	 */
	public void registerLoginLis() {
		// Each call creates and adds a new login observer and a new logout observer, both holding
		// this helper.
		LoginHelper.getInstance().addLoginCompletedObserver(
				new LoginCompletedObserver(this));
		LoginHelper.getInstance().addLogoutObserver(new LogoutObserver(this));
	}

	/**
	 * 更改设备名字
	 * 
	 * @param sn
	 *            设备sn
	 * @param newName
	 *            新名字
	 * @param listener
	 *            用于监听结果的监听器
	 */
	public void rename(String sn, String newName, IRemoteCtrlListener listener) {
		String reqid = nextReqId();
		// The new name goes to the client as given, with no encoding here, unlike the torrent path
		// in createBtTask.
		int result = client.rename(sn, newName, reqid);
		handleResult(result, reqid, listener);
	}

	/**
	 * 开始任务下载
	 * 
	 * @param sn
	 *            设备的sn
	 * @param task
	 *            任务
	 * @param listener
	 *            结果监听器
	 */
	public void startTask(String sn, RemoteTask task,
			IRemoteCtrlListener listener) {
		String reqid = nextReqId();
		int result = client.startTask(sn, task, reqid);
		handleResult(result, reqid, listener);
	}

	/**
	 * 为设备解除关联
	 */
	public void unBind(String sn, IRemoteCtrlListener listener) {
		String reqId = nextReqId();
		// Uses the same id-then-handleResult steps as bind, so a failed send reports to the
		// listener at once.
		int result = client.unBind(sn, reqId);
		handleResult(result, reqId, listener);
	}
}

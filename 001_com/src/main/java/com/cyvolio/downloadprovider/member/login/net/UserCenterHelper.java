/*
 * Keeps collected websites, booked sitcoms, booked channels and cinemas in a local SQL store and
 * matches them with requests sent through UserCenterBox, telling registered Handlers about each
 * change. Public query and delete calls build a UserCenterBox bound to the worker handler and
 * record the returned id in pendingOperations. The on...Result callbacks then update the store,
 * broadcast a result message and try to stop the worker. The pending list also blocks duplicate
 * requests through isOperating. initializeHelper must run before any request so that workerHandler
 * exists, and finalizeHelper only asks for a shutdown that happens once everything is idle.
 */
package com.cyvolio.downloadprovider.member.login.net;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.cyvolio.downloadprovider.androidutil.AndroidConfig;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.model.BookedChannel;
import com.cyvolio.downloadprovider.model.BookedSitcom;
import com.cyvolio.downloadprovider.model.CinemasItem;
import com.cyvolio.downloadprovider.model.CollectedWebsite;
import com.cyvolio.downloadprovider.model.RelativeRecSqlHelper;
import com.cyvolio.downloadprovider.movie.logic.MovieDataCtrl;
import com.cyvolio.downloadprovider.util.WebsiteHelper;

import java.util.ArrayList;
import java.util.List;

public final class UserCenterHelper {
	
	/*
	 * UserCenter(适用于Android应用) 管理 
	 * 在线化的 频道预订 、 网站收藏 、 影院信息 数据
	 * 
	 * 判定函数：
	 * - 表连接是否有效：checkChannelTableExist, checkWebsiteTableExist, checkCinemasTableExist
	 * - 当前时刻操作是否可以：checkOperatingNow
	 * 表连接确认函数：
	 * - 确认表是否有效：confirmChannelTableExist, confirmWebsiteTableExist, confirmCinemasTableExist
	 * 设置会话生命期：
	 * - 开始一次会话：initializeHelper
	 * - 结束一次会话：finalizeHelper
	 * 后台线程：
	 * - 工作线程 ： workerThread
	 * - 工作句柄 ： workerHandler
	 * 监听回调：
	 * - 观察者（监听者）列表：listeners
	 * - 注册、注销、广播 监听者：registerListener, unregisterListener, sendMsgToListeners
	 * 操作处理：
	 * - 查 ： 
	 * 	-- queryBookedSitcoms, queryCollectedWebsite, queryCinemas
	 * - 删 ： 
	 * 	-- delBookedSitcom, delCollectedWebsite, delCinemas
	 * 	-- delCollectedWebsites, delSqlCollectedWebSiteAll, delLocalWebsite
	 * - 改 ：
	 * 	-- insertSqlCollectedWebsite, insertSqlCinema, insertSqlBookedSitcom,
	 * 	-- insertSqlBookedChannel
	 * 本地数据提取：
	 * - getBookedChannels, getCollectedWebsites, getCinemas
	 * 本地数据删除：
	 * - delSqlCollectedWebsite, delSqlCinema, delSqlBookedSitcom, 
	 * - delSqlBookedChannel
	 * */
	static final String TAG = UserCenterHelper.class.getSimpleName();
	/**
	 * Prefix of every operation key from generateOperateKey, so keys look like the class name, a
	 * dash, then the current time in milliseconds.
	 */
	private static final String keyPrefix = TAG + "-";
	/**
	 * Name of the private SharedPreferences file that holds the per-table flags below.
	 */
	private static final String sharePrefName = TAG + "share_pref";
	/**
	 * Each flag key below stores a "nonexist" boolean; the check...TableExist methods return its
	 * negation and treat a missing key as true, so a table counts as absent until something writes
	 * false.
	 */
	private static final String cinemasTableNonexistKey = TAG + "key_cinemas_table_nonexist";
	private static final String channelTableNonexistKey = TAG + "key_chtable_nonexist";
	private static final String websiteTableNonexistKey = TAG + "key_webtable_nonexist";
	private static final String sitcomTableNonexistKey = TAG + "key_sttable_nonexist";
	/**
	 * Monitor used only by getInstance, so that two threads racing on the first call create a
	 * single helper.
	 */
	private static final Object lock = new Object();
	private static UserCenterHelper instance = null;
	/**
	 * Created by initializeHelper and cleared by stopWorkerIfIdle; both are read without a null
	 * check by the request methods, so requests made outside a started session hand UserCenterBox
	 * a null handler.
	 */
	private WorkerThread workerThread = null;
	private WorkerHandler workerHandler = null;
	/**
	 * started is true between a successful initializeHelper and the moment stopWorkerIfIdle quits
	 * the thread; finalizing marks a requested shutdown that is still waiting for idleness.
	 */
	private boolean started = false;
	private boolean finalizing = false;
	/**
	 * Guarded by its own monitor in every method that reads or writes it; broadcasts go to each
	 * Handler in registration order.
	 */
	private final ArrayList<Handler> listeners = new ArrayList<Handler>();
	/**
	 * Requests that have been sent but whose result has not been handled yet, guarded by locking
	 * the list itself; a non-empty list keeps the worker thread alive during shutdown.
	 */
	private final ArrayList<PendingOperation> pendingOperations = new ArrayList<PendingOperation>();
	/**
	 * Only read here, by noCacheOperateItems; while it holds items, stopWorkerIfIdle will not stop
	 * the worker.
	 */
	private final ArrayList<HelperCacheOperateItem> cacheOperateItems = new ArrayList<HelperCacheOperateItem>();

	/* 以下消息用于和监听回调对象交互, 以广播方式发射 */
	public static final int TYPE_DATA_CHANGE_SITCOM = 1716858880; /*剧集数据变更*/
	/**
	 * These four broadcast codes are sent with a null obj after a local insert or delete succeeds,
	 * so listeners must re-read the store themselves.
	 */
	public static final int TYPE_DATA_CHANGE_WEBSITE = 1716858882; /*网址收藏数据变更*/	
	public static final int TYPE_DATA_CHANGE_CINEMA = 1716858883;	/*影院数据变更*/
	public static final int TYPE_DATA_CHANGE_CHANNEL = 1716858881; /*频道数据变更*/
	
	/* 以下消息类型用于响应用户的请求 */
	// 查询网址收藏
	public static final int TYPE_OPERATE_QUERY_WEBSITES = 1716850688;
	/**
	 * The operation codes are consecutive from TYPE_OPERATE_QUERY_WEBSITES: for example
	 * DEL_WEBSITE_FAIL is that base plus 4, QUERY_CINEMAS plus 5 and DEL_SITCOM_FAIL plus 14, so
	 * inserting a code in the chain shifts every later value.
	 */
	public static final int TYPE_OPERATE_DEL_WEBSITE_TEL = TYPE_OPERATE_QUERY_WEBSITES + 1;
	public static final int TYPE_OPERATE_DEL_WEBSITE_CNC = TYPE_OPERATE_DEL_WEBSITE_TEL + 1;
	public static final int TYPE_OPERATE_DEL_WEBSITE_SUCCESS = TYPE_OPERATE_DEL_WEBSITE_CNC + 1;
	public static final int TYPE_OPERATE_DEL_WEBSITE_FAIL = TYPE_OPERATE_DEL_WEBSITE_SUCCESS + 1;
	// 查询影院信息
	public static final int TYPE_OPERATE_QUERY_CINEMAS = TYPE_OPERATE_DEL_WEBSITE_FAIL + 1;
	public static final int TYPE_OPERATE_DEL_CINEMAS_TEL = TYPE_OPERATE_QUERY_CINEMAS + 1;
	public static final int TYPE_OPERATE_DEL_CINEMAS_CNC = TYPE_OPERATE_DEL_CINEMAS_TEL + 1;
	public static final int TYPE_OPERATE_DEL_CINEMAS_SUCCESS = TYPE_OPERATE_DEL_CINEMAS_CNC + 1;
	public static final int TYPE_OPERATE_DEL_CINEMAS_FAIL = TYPE_OPERATE_DEL_CINEMAS_SUCCESS + 1;
	// 查询剧集信息
	public static final int TYPE_OPERATE_QUERY_SITCOMS = TYPE_OPERATE_DEL_CINEMAS_FAIL + 1;
	public static final int TYPE_OPERATE_DEL_SITCOM_TEL = TYPE_OPERATE_QUERY_SITCOMS + 1;
	public static final int TYPE_OPERATE_DEL_SITCOM_CNC = TYPE_OPERATE_DEL_SITCOM_TEL + 1;
	public static final int TYPE_OPERATE_DEL_SITCOM_SUCCESS = TYPE_OPERATE_DEL_SITCOM_CNC + 1;
	public static final int TYPE_OPERATE_DEL_SITCOM_FAIL = TYPE_OPERATE_DEL_SITCOM_SUCCESS + 1;

	/**
	 * Both singletons are fetched when getInstance first builds the helper, so BrothersApplication
	 * must already be set up by then.
	 */
	private final BrothersApplication application = BrothersApplication.getInstance();
	final RelativeRecSqlHelper sqlHelper = RelativeRecSqlHelper.getInstance();

	private UserCenterHelper() {
	}

	/**
	 * Removes and returns the first pending entry whose code equals requestId and whose param
	 * equals key. It returns null for a null key or when nothing matches, so a query entry with a
	 * null param can never be polled this way.
	 */
	final PendingOperation pollOperate(int requestId, String key) {
		PendingOperation pm = null;

		do {
			if ( null == key )
				break;

			int i = 0;
			synchronized (pendingOperations) {
				ArrayList<PendingOperation> opers = pendingOperations;
				final int size = opers.size();
				for ( ; i < size; ++i ) {
					pm = opers.get(i);
					// Clearing pm on every mismatch makes a full scan with no hit end with null
					// instead of the last entry looked at.
					if ( requestId != pm.code || !key.equals(pm.param) ) {
						pm = null;
						continue;
					}

					// Removing inside the loop is fine only because the loop breaks right after,
					// so the shifted indexes are never visited.
					opers.remove(i);
					break;
				}
			}
		} while ( false );

		return pm;
	}

	/**
	 * operateId holds the id returned by UserCenterBox, tagStr the key the box was built with,
	 * code the TYPE_OPERATE_* value and param the item key, or null for queries.
	 */
	private PendingOperation addOperate(int operateId, String tagStr,
			int code, String param) {
		PendingOperation operate = new PendingOperation();
		operate.param = param;
		operate.tag = tagStr;
		operate.code = code;
		operate.operateId = operateId;

		synchronized (pendingOperations) {
			pendingOperations.add(operate);
		}

		return operate;
	}

	/**
	 * Removes and returns the first pending entry whose tag equals keyTag, skipping entries with a
	 * null tag; it returns null when none match.
	 */
	PendingOperation pollOperateByTag(String keyTag) {
		PendingOperation op = null;

		synchronized (pendingOperations) {
			List<PendingOperation> opers = pendingOperations;

			for (int i = 0, size = opers.size(); i < size; i++) {
				op = opers.get(i);
				if ( ( null != op.tag ) 
						&& op.tag.equals(keyTag) ) {
					opers.remove(i);
					break;
				}

				op = null;
			}
		}

		return op;
	}

	/**
	 * Both branches remove the first pending DEL_WEBSITE_CNC entry for op.param first, so a later
	 * delCollectedWebsite for the same site is no longer blocked by it.
	 */
	void onDelWebsiteCncResult(int result, PendingOperation op) {
		if (result == 0) {
			pollOperate(TYPE_OPERATE_DEL_WEBSITE_CNC, op.param);
			// Only a result of 0 deletes the local row, marks the website list as changed and sets
			// site status 0; any other result keeps the row, sets status 1 and sends FAIL with the
			// raw result in arg1.
			sqlHelper.deleteCollectedWebsite(op.param);
			sendMsgToListeners(TYPE_OPERATE_DEL_WEBSITE_SUCCESS, op.param, result, 0);
			WebsiteHelper.setWebsiteChange(true);
			RelativeRecSqlHelper.getInstance().updateSiteStatus(0, op.param);
		} else {
			pollOperate(TYPE_OPERATE_DEL_WEBSITE_CNC, op.param);
			sendMsgToListeners(TYPE_OPERATE_DEL_WEBSITE_FAIL, op.param, result, 0);
			RelativeRecSqlHelper.getInstance().updateSiteStatus(1, op.param);
		}
		stopWorkerIfIdle();
	}

	/**
	 * On result 0 the list is saved to the store, and the broadcast uses op.code with the list as
	 * obj. Unlike the delete handlers, this one does not poll a pending entry itself.
	 */
	void onQueryWebsitesResult(Object obj, int result, PendingOperation op) {
		List list = null;
		if (result == 0) {
			try {
				// A failed cast leaves list null, while a failing insert after a good cast still
				// broadcasts the cast list, so listeners can get data that did not reach the
				// store.
				list = (List) obj;
				sqlHelper.insertCollectedWebsites(list);
			} catch (Exception e) {
				// listeners are notified regardless
			}
		}
		sendMsgToListeners(op.code, list, result, 0);
		stopWorkerIfIdle();
	}

	/**
	 * Mirror of onDelWebsiteCncResult for the TEL request; the TEL and CNC requests for one site
	 * each report on their own, so listeners can get two SUCCESS or FAIL messages for one delete.
	 */
	void onDelWebsiteTelResult(int result, PendingOperation op) {
		if (result == 0) {
			pollOperate(TYPE_OPERATE_DEL_WEBSITE_TEL, op.param);
			sqlHelper.deleteCollectedWebsite(op.param);
			sendMsgToListeners(TYPE_OPERATE_DEL_WEBSITE_SUCCESS, op.param, result, 0);
			WebsiteHelper.setWebsiteChange(true);
			RelativeRecSqlHelper.getInstance().updateSiteStatus(0, op.param);
		} else {
			pollOperate(TYPE_OPERATE_DEL_WEBSITE_TEL, op.param);
			sendMsgToListeners(TYPE_OPERATE_DEL_WEBSITE_FAIL, op.param, result, 0);
			RelativeRecSqlHelper.getInstance().updateSiteStatus(1, op.param);
		}
		stopWorkerIfIdle();
	}

	/**
	 * Same flow as onQueryWebsitesResult, saving the list with insertCinemasList.
	 */
	void onQueryCinemasResult(Object obj, int result, PendingOperation op) {
		List list = null;
		if (result == 0) {
			try {
				list = (List) obj;
				sqlHelper.insertCinemasList(list);
			} catch (Exception e) {
				// listeners are notified regardless
			}
		}
		sendMsgToListeners(op.code, list, result, 0);
		stopWorkerIfIdle();
	}

	/**
	 * On success the local cinema row goes away, the movie status for op.param is set to 0 and its
	 * entry is removed through delMovieDown; failure only removes the pending entry and broadcasts
	 * FAIL.
	 */
	void onDelCinemasCncResult(int result, PendingOperation op) {
		if (result == 0) {
			pollOperate(TYPE_OPERATE_DEL_CINEMAS_CNC, op.param);
			sqlHelper.deleteCinemasItem(op.param);
			sendMsgToListeners(TYPE_OPERATE_DEL_CINEMAS_SUCCESS, op.param, result, 0);
			MovieDataCtrl.getInstance().setMovieStatus(op.param, 0);
			RelativeRecSqlHelper.getInstance().delMovieDown(op.param);
		} else {
			pollOperate(TYPE_OPERATE_DEL_CINEMAS_CNC, op.param);
			sendMsgToListeners(TYPE_OPERATE_DEL_CINEMAS_FAIL, op.param, result, 0);
		}
		stopWorkerIfIdle();
	}

	/**
	 * Here the payload is unwrapped from a UserCenterParser$SitcomsRet, so an obj of any other
	 * type lands in the catch and listeners get a null list even though result is 0.
	 */
	void onQuerySitcomsResult(Object obj, int result, PendingOperation op) {
		List<BookedSitcom> list = null;
		if (result == 0) {
			try {
				list = ((UserCenterParser$SitcomsRet) obj).list;
				sqlHelper.insertBookedSitcoms(list);
			} catch (Exception e) {
				// listeners are notified regardless
			}
		}
		sendMsgToListeners(op.code, list, result, 0);
		stopWorkerIfIdle();
	}

	/**
	 * Mirror of onDelCinemasCncResult for the TEL request.
	 */
	void onDelCinemasTelResult(int result, PendingOperation op) {
		if (result == 0) {
			pollOperate(TYPE_OPERATE_DEL_CINEMAS_TEL, op.param);
			sqlHelper.deleteCinemasItem(op.param);
			sendMsgToListeners(TYPE_OPERATE_DEL_CINEMAS_SUCCESS, op.param, result, 0);
			MovieDataCtrl.getInstance().setMovieStatus(op.param, 0);
			RelativeRecSqlHelper.getInstance().delMovieDown(op.param);
		} else {
			pollOperate(TYPE_OPERATE_DEL_CINEMAS_TEL, op.param);
			sendMsgToListeners(TYPE_OPERATE_DEL_CINEMAS_FAIL, op.param, result, 0);
		}
		stopWorkerIfIdle();
	}

	/**
	 * status decides the branch, but arg1 of the broadcast is still the raw result; for example
	 * result 0 with mOpSucc false gives status -1 and so DEL_SITCOM_FAIL with arg1 0.
	 */
	void onDelSitcomCncResult(Object obj, int result, PendingOperation op) {
		// a BookedSitcom result carries its own success flag
		int status = obj instanceof BookedSitcom ? (((BookedSitcom) obj).mOpSucc ? 0 : -1) : result;
		if (status == 0) {
			pollOperate(TYPE_OPERATE_DEL_SITCOM_CNC, op.param);
			sqlHelper.deleteBookedSitcom(op.param);
			sendMsgToListeners(TYPE_OPERATE_DEL_SITCOM_SUCCESS, op.param, result, 0);
			// After the local sitcom row is deleted, delOperationRaw(14, op.param) runs on the
			// success path only.
			RelativeRecSqlHelper.getInstance().delOperationRaw(14, op.param);
		} else {
			pollOperate(TYPE_OPERATE_DEL_SITCOM_CNC, op.param);
			sendMsgToListeners(TYPE_OPERATE_DEL_SITCOM_FAIL, op.param, result, 0);
		}
		stopWorkerIfIdle();
	}

	/**
	 * Mirror of onDelSitcomCncResult for the TEL request.
	 */
	void onDelSitcomTelResult(Object obj, int result, PendingOperation op) {
		// a BookedSitcom result carries its own success flag
		int status = obj instanceof BookedSitcom ? (((BookedSitcom) obj).mOpSucc ? 0 : -1) : result;
		if (status == 0) {
			pollOperate(TYPE_OPERATE_DEL_SITCOM_TEL, op.param);
			sqlHelper.deleteBookedSitcom(op.param);
			sendMsgToListeners(TYPE_OPERATE_DEL_SITCOM_SUCCESS, op.param, result, 0);
			RelativeRecSqlHelper.getInstance().delOperationRaw(14, op.param);
		} else {
			pollOperate(TYPE_OPERATE_DEL_SITCOM_TEL, op.param);
			sendMsgToListeners(TYPE_OPERATE_DEL_SITCOM_FAIL, op.param, result, 0);
		}
		stopWorkerIfIdle();
	}

	/**
	 * True when any pending entry has this code, whatever its param; the query methods use it so
	 * only one query of each kind is in flight.
	 */
	private boolean hasOperateOfType(final int code) {
		boolean res = false;

		synchronized (pendingOperations) {
			ArrayList<PendingOperation> opers = pendingOperations;
			int size = opers.size();
			int i = 0;
			PendingOperation op;
			for ( ; i < size; ++i ) {
				op = opers.get(i);
				if ( code == op.code ) {
					res = true;
					break;
				}
			}
		}

		return res;
	}

	/**
	 * True when a pending entry has either code and a param equal to key; passing the same code
	 * twice checks a single code, and a null key always gives false.
	 */
	private boolean hasOperateOfKey(String key, final int code, final int code2) {
		boolean res = false;

		do {
			if ( null == key )
				break;
			synchronized (pendingOperations) {
				ArrayList<PendingOperation> opers = pendingOperations;
				final int size = opers.size();
				int i = 0;
				PendingOperation op;
				for ( ; i < size; ++i ) {
					op = opers.get(i);
					if ( ( code == op.code || code2 == op.code )
							&& key.equals(op.param) ) {
						res = true;
						break;
					}
				}
			}
		} while ( false );

		return res;
	}

	/**
	 * Runs on the same monitor as initializeHelper and finalizeHelper, so a restart cannot
	 * interleave with the shutdown. It does nothing unless a shutdown was requested and there are
	 * no listeners, pending operations or cache items. Each result handler calls it again, so the
	 * last finished request ends the thread.
	 */
	final synchronized void stopWorkerIfIdle() 
	{
		do {
			if ( !this.finalizing 
					|| !noListeners() 
					|| !noPendingOperations()
					|| !noCacheOperateItems() )
				break;

			// Resetting started lets a later initializeHelper build a new worker thread.
			finalizing = false;
			started = false;

			workerHandler = null;
			workerThread.quit();
			workerThread = null;
		} while ( false );

		return;
	}

	/**
	 * Answers whether a new request of operateType would duplicate one already pending. A TEL
	 * delete is blocked by a pending TEL or CNC entry for the same param, a CNC delete only by a
	 * CNC one, and the three query types ignore operateParam.
	 */
	private boolean isOperating(final int operateType, String operateParam) 
	{
		boolean res = false;

		switch (operateType) 
		{
		case TYPE_OPERATE_QUERY_WEBSITES:
		case TYPE_OPERATE_QUERY_CINEMAS:
		case TYPE_OPERATE_QUERY_SITCOMS: {
			res = hasOperateOfType(operateType);
		}
		break;
		case TYPE_OPERATE_DEL_WEBSITE_TEL: {
			res = hasOperateOfKey(operateParam, 
					TYPE_OPERATE_DEL_WEBSITE_CNC, TYPE_OPERATE_DEL_WEBSITE_TEL);
		}
		break;
		case TYPE_OPERATE_DEL_WEBSITE_CNC: {
			res = hasOperateOfKey(operateParam, 
					TYPE_OPERATE_DEL_WEBSITE_CNC, TYPE_OPERATE_DEL_WEBSITE_CNC);
		}
		break;
		case TYPE_OPERATE_DEL_CINEMAS_TEL: {
			res = hasOperateOfKey(operateParam, 
					TYPE_OPERATE_DEL_CINEMAS_CNC, TYPE_OPERATE_DEL_CINEMAS_TEL);
		}
		break;
		case TYPE_OPERATE_DEL_CINEMAS_CNC: {
			res = hasOperateOfKey(operateParam, 
					TYPE_OPERATE_DEL_CINEMAS_CNC, TYPE_OPERATE_DEL_CINEMAS_CNC);
		}
		break;
		case TYPE_OPERATE_DEL_SITCOM_TEL: {
			res = hasOperateOfKey(operateParam, 
					TYPE_OPERATE_DEL_SITCOM_CNC, TYPE_OPERATE_DEL_SITCOM_TEL);		
		}
		break;
		case TYPE_OPERATE_DEL_SITCOM_CNC: {
			res = hasOperateOfKey(operateParam, 
					TYPE_OPERATE_DEL_SITCOM_CNC, TYPE_OPERATE_DEL_SITCOM_CNC);		
		}
		break;
		default:
			break;
		}

		return res;
	}

	/**
	 * For one item it sends the TEL delete, records it, then sends the CNC delete unless one is
	 * already pending for the same param. If a TEL or CNC delete is already pending, or the TEL
	 * request returns -1, nothing at all is sent. The local row is removed only later, by the
	 * result handlers.
	 */
	private boolean dispatchDelete(final int delOp, String param) 
	{
		boolean telQueued = false;

		do
		{
			switch ( delOp ) 
			{
			case 1716854784: { // 网址收藏
				if ( isOperating(TYPE_OPERATE_DEL_WEBSITE_TEL, param) ) 
				{
					break;
				}

				// Each request gets a new operation key and its own UserCenterBox; the key is
				// stored as the pending entry's tag so the result can be matched by
				// pollOperateByTag.
				String peerId = AndroidConfig.getPeerid();
				String key = generateOperateKey();
				UserCenterBox userCenterBox = new UserCenterBox(workerHandler, key);
				int ret = userCenterBox.delCollectedWebsiteToTel(peerId, param);
				if ( ( -1 == ret ) ) 
				{
					break;
				}

				addOperate(ret, key, TYPE_OPERATE_DEL_WEBSITE_TEL, param);
				telQueued = true;

				ret = -1;
				do {
					// telQueued is always true at this point, so only a pending CNC delete for
					// param stops the second request.
					if ( !telQueued 
							|| isOperating(TYPE_OPERATE_DEL_WEBSITE_CNC, param) )
						break;

					peerId = AndroidConfig.getPeerid();
					key = generateOperateKey();
					userCenterBox = new UserCenterBox(workerHandler, key);
					ret = userCenterBox.delCollectedWebsiteToCNC(peerId, param);
					if ( -1 == ret )
						break;

					addOperate(ret, key, TYPE_OPERATE_DEL_WEBSITE_CNC, param);
				} while ( false );
			}
			break;
			case 1716854785: { // 影院
				if ( isOperating(TYPE_OPERATE_DEL_CINEMAS_TEL, param)  ) 
				{
					break;
				}

				// A user id of 0 is sent as an empty string, and the device fields are read again
				// before the CNC request rather than reused.
				String imei = AndroidConfig.getIMEI();
				String peerId = AndroidConfig.getPeerid();
				long uid = LoginHelper.getInstance().getUserId();
				String mUserId = (0 != uid) ? String.valueOf(uid) : "";
				String key = generateOperateKey();
				
				UserCenterBox userCenterBox = new UserCenterBox(workerHandler, key);
				int ret = userCenterBox.delCenimasToTel(mUserId, peerId, imei, param);
				if ( ( -1 == ret ) )
				{
					break;
				}

				addOperate(ret, key, TYPE_OPERATE_DEL_CINEMAS_TEL, param);
				telQueued = true;

				ret = -1;
				do {
					if ( !telQueued 
							|| isOperating(TYPE_OPERATE_DEL_CINEMAS_CNC, param)  )
						break;

					imei = AndroidConfig.getIMEI();
					peerId = AndroidConfig.getPeerid();
					uid = LoginHelper.getInstance().getUserId();
					mUserId = (0 != uid) ? String.valueOf(uid) : "";
					key = generateOperateKey();
					
					userCenterBox = new UserCenterBox(workerHandler, key);
					ret = userCenterBox.delCenimasToCnc(mUserId, peerId, imei, param);
					if ( -1 == ret )
						break;

					addOperate(ret, key, TYPE_OPERATE_DEL_CINEMAS_CNC, param);
				} while ( false );
			}
			break;
			case 1716854786: { // 剧集
				if ( isOperating(TYPE_OPERATE_DEL_SITCOM_TEL, param) ) 
				{
					break;
				}

				String imei = AndroidConfig.getIMEI();
				String peerId = AndroidConfig.getPeerid();
				long uid = LoginHelper.getInstance().getUserId();
				String mUserId = (0 != uid) ? String.valueOf(uid) : "";
				String key = generateOperateKey();
				
				UserCenterBox userCenterBox = new UserCenterBox(workerHandler, key);
				int ret = userCenterBox.delBookedSitcomToTel(mUserId, peerId, imei, param);
				if ( ( -1 == ret )  )
				{
					break;
				}

				addOperate(ret, key, TYPE_OPERATE_DEL_SITCOM_TEL, param);
				telQueued = true;

				ret = -1;
				do {
					if ( !telQueued 
							|| isOperating(TYPE_OPERATE_DEL_SITCOM_CNC, param) )
						break;

					imei = AndroidConfig.getIMEI();
					peerId = AndroidConfig.getPeerid();
					uid = LoginHelper.getInstance().getUserId();
					mUserId = (0 != uid) ? String.valueOf(uid) : "";
					key = generateOperateKey();
					
					userCenterBox = new UserCenterBox(workerHandler, key);
					ret = userCenterBox.delBookedSitcomToCnc(mUserId, peerId, imei, param);
					if ( -1 == ret )
						break;

					addOperate(ret, key, TYPE_OPERATE_DEL_SITCOM_CNC, param);
				} while ( false );

			}
			break;
			}
		} while ( false );

		// the outcome is reported to the listeners
		return false;
	}

	/**
	 * Writes the same value to the channel, website and sitcom flags in one commit and leaves the
	 * cinemas flag alone. Because the checks negate the stored flag, passing true here makes those
	 * three checks return false.
	 */
	public static void confirmTablesExist(boolean exist, Context context) {
		final SharedPreferences prefs = context.getSharedPreferences(
				sharePrefName, Context.MODE_PRIVATE);
		prefs.edit().putBoolean(channelTableNonexistKey, exist)
				.putBoolean(websiteTableNonexistKey, exist)
				.putBoolean(sitcomTableNonexistKey, exist).commit();
	}

	/**
	 * Two keys made within the same millisecond are equal, and pollOperateByTag then returns
	 * whichever matching entry comes first.
	 */
	private static String generateOperateKey() {
		String key = keyPrefix;
		key += String.valueOf(System.currentTimeMillis());
		return key;
	}

	private boolean noListeners() {
		synchronized (listeners) {
			return listeners.isEmpty();
		}
	}

	private boolean noPendingOperations() {
		synchronized (pendingOperations) {
			return pendingOperations.isEmpty();
		}
	}
	
	private boolean noCacheOperateItems() {
		synchronized (cacheOperateItems) {
			return cacheOperateItems.isEmpty();
		}
	}

	/**
	 * Builds the helper lazily and takes the lock only while instance is still null.
	 */
	public static UserCenterHelper getInstance() {
		if (instance == null) {
			synchronized (lock) {
				if (instance == null) {
					instance = new UserCenterHelper();
				}
			}
		}
		return instance;
	}

	/**
	 * Reads the stored nonexist flag with a default of true, so a fresh install reports false
	 * until confirmChannelTableExist stores false.
	 */
	public final boolean checkChannelTableExist() {
		final SharedPreferences prefs = application.getSharedPreferences(
				sharePrefName, Context.MODE_PRIVATE);
		return !prefs.getBoolean(channelTableNonexistKey, true);
	}

	public final boolean checkCinemasTableExist() {
		final SharedPreferences prefs = application.getSharedPreferences(
				sharePrefName, Context.MODE_PRIVATE);
		return !prefs.getBoolean(cinemasTableNonexistKey, true);
	}

	/**
	 * Lets callers ask whether a delete for param is pending under either of two codes, for
	 * example DEL_SITCOM_TEL and DEL_SITCOM_CNC, without reaching pendingOperations.
	 */
	public final boolean checkOperatingNow(String param, final int operateType, final int operateType1) {
		return hasOperateOfKey(param, operateType, operateType1);
	}

	public final boolean checkSitcomTableExist() {
		final SharedPreferences prefs = application.getSharedPreferences(
				sharePrefName, Context.MODE_PRIVATE);
		return !prefs.getBoolean(sitcomTableNonexistKey, true);
	}

	public final boolean checkWebsiteTableExist() {
		final SharedPreferences prefs = application.getSharedPreferences(
				sharePrefName, Context.MODE_PRIVATE);
		return !prefs.getBoolean(websiteTableNonexistKey, true);
	}

	public final void clearAllCacheOperates() 
	{
		
	}

	/**
	 * The value goes straight into the nonexist key, so the check method later reports the
	 * opposite of exist.
	 */
	public final void confirmChannelTableExist(boolean exist) {
		final SharedPreferences prefs = application.getSharedPreferences(
				sharePrefName, Context.MODE_PRIVATE);
		prefs.edit().putBoolean(channelTableNonexistKey, exist).commit();
	}

	public final void confirmCinemasTableExist(boolean exist) {
		final SharedPreferences prefs = application.getSharedPreferences(
				sharePrefName, Context.MODE_PRIVATE);
		prefs.edit().putBoolean(cinemasTableNonexistKey, exist).commit();
	}

	public final void confirmSitcomTableExist(boolean exist) {
		final SharedPreferences prefs = application.getSharedPreferences(
				sharePrefName, Context.MODE_PRIVATE);
		prefs.edit().putBoolean(sitcomTableNonexistKey, exist).commit();
	}

	public final void confirmWebsiteTableExist(boolean exist) {
		final SharedPreferences prefs = application.getSharedPreferences(
				sharePrefName, Context.MODE_PRIVATE);
		prefs.edit().putBoolean(websiteTableNonexistKey, exist).commit();
	}

	/**
	 * The outcome arrives later as DEL_SITCOM_SUCCESS or DEL_SITCOM_FAIL with keyword as obj, once
	 * per request sent.
	 */
	public final boolean delBookedSitcom(String keyword) 
	{
		return dispatchDelete(1716854786, keyword);
	}

	public final boolean delCinemas(String keyword) 
	{
		return dispatchDelete(1716854785, keyword);
	}

	public final boolean delCollectedWebsite(String keyword)
	{
		return dispatchDelete(1716854784, keyword);
	}

	/**
	 * Removes the rows from the store without notifying listeners.
	 */
	public final void delCollectedWebsites(List<String> oriAddresses) {
		sqlHelper.deleteCollectedWebsite(oriAddresses);
	}

	/**
	 * Local-only delete: no request is sent, and listeners hear TYPE_DATA_CHANGE_WEBSITE only when
	 * a row was actually deleted.
	 */
	public final boolean delLocalWebsite(String local) {
		boolean deleted = sqlHelper.deleteCollectedWebsite(local);
		if (deleted) {
			sendMsgToListeners(TYPE_DATA_CHANGE_WEBSITE, null, 0, 0);
		}
		return deleted;
	}

	public final boolean delSqlBookedChannel(String feedId) {
		boolean deleted = sqlHelper.deleteBookedChannel(feedId);
		if (deleted) {
			sendMsgToListeners(TYPE_DATA_CHANGE_CHANNEL, null, 0, 0);
		}
		return deleted;
	}

	public final boolean delSqlBookedSitcom(String bookedName) {
		boolean deleted = sqlHelper.deleteBookedSitcom(bookedName);
		if (deleted) {
			sendMsgToListeners(TYPE_DATA_CHANGE_SITCOM, null, 0, 0);
		}
		return deleted;
	}

	public final boolean delSqlCinema(String name) {
		boolean deleted = sqlHelper.deleteCinemasItem(name);
		if (deleted) {
			sendMsgToListeners(TYPE_DATA_CHANGE_CINEMA, null, 0, 0);
		}
		return deleted;
	}

	/**
	 * Clears all stored websites and sends no broadcast.
	 */
	public final void delSqlCollectedWebSiteAll() {
		sqlHelper.deleteAllCollectedWebsite();
	}

	public final boolean delSqlCollectedWebsite(String site) {
		boolean deleted = sqlHelper.deleteCollectedWebsite(site);
		if (deleted) {
			sendMsgToListeners(TYPE_DATA_CHANGE_WEBSITE, null, 0, 0);
		}
		return deleted;
	}

	/**
	 * Returns false when no session was started. Otherwise it marks the shutdown and tries to stop
	 * now; with listeners or requests still present, the thread keeps running until a later
	 * stopWorkerIfIdle finds everything idle.
	 */
	public final synchronized boolean finalizeHelper() 
	{
		boolean res = false;

		do 
		{
			if ( !started )
				break;

			finalizing = true;
			stopWorkerIfIdle();

			res = true;
		} while ( false );

		return res;
	}

	/**
	 * Returns null rather than an empty list when the channel flag says the table is absent.
	 */
	public final List<BookedChannel> getBookedChannels() {
		List<BookedChannel> channels = null;
		if (checkChannelTableExist()) {
			channels = sqlHelper.queryBookedChannels();
		}
		return channels;
	}

	/**
	 * Returns -1 when the sitcom flag says the table is absent, and with notify true also starts
	 * queryBookedSitcoms so the table can be filled; the count itself comes only from a later
	 * call.
	 */
	public final int getBookedSitcomCount(boolean notify) {
		int ret = -1;
		if (checkSitcomTableExist()) {
			ret = sqlHelper.queryBookedSitcomCount();
		} else {
			if (notify) {
				queryBookedSitcoms();
			}
		}
		return ret;
	}

	public final List<BookedSitcom> getBookedSitcoms() {
		List<BookedSitcom> sitcoms = null;
		if (checkSitcomTableExist()) {
			sitcoms = sqlHelper.queryBookedSitcoms();
		}
		return sitcoms;
	}

	public final int getCinemaCount(boolean notify) {
		int ret = -1;
		if (checkCinemasTableExist()) {
			ret = sqlHelper.queryCinemaCount();
		} else {
			if (notify) {
				queryCinemas();
			}
		}
		return ret;
	}

	/**
	 * Unlike the sitcom and channel getters, this reads the store without checking the cinemas
	 * flag.
	 */
	public final List<CinemasItem> getCinemas() {
		return sqlHelper.queryCinemasList();
	}

	public final int getCollectedWebsiteCount(boolean notify) {
		int ret = -1;
		if (checkWebsiteTableExist()) {
			ret = sqlHelper.queryCollectedWebsiteCount();
		} else {
			if (notify) {
				queryCollectedWebsite();
			}
		}
		return ret;
	}

	public final List<CollectedWebsite> getCollectedWebsites() {
		return sqlHelper.queryCollectedWebsite();
	}

	/**
	 * Returns false when a session is already running, so a second call keeps the existing thread.
	 * The handler is built on the worker's looper with a reference back to this helper, which lets
	 * it call the on...Result methods.
	 */
	public final synchronized boolean initializeHelper() 
	{
		boolean res = false;

		do
		{
			if ( started )
				break;

			finalizing = false;
			started = true;
			workerThread = new WorkerThread(TAG);
			workerThread.start();
			workerHandler = new WorkerHandler(workerThread.getLooper(), this);
			res = true;
		} while ( false );

		return res;
	}

	/**
	 * Listeners get TYPE_DATA_CHANGE_CHANNEL only when the store reports the row saved.
	 */
	public final boolean insertSqlBookedChannel(BookedChannel channel) {
		boolean saved = sqlHelper.insertOrUpdateBookedChannel(channel);
		if (saved) {
			sendMsgToListeners(TYPE_DATA_CHANGE_CHANNEL, null, 0, 0);
		}
		return saved;
	}

	public final boolean insertSqlBookedSitcom(BookedSitcom sitcom) {
		boolean saved = sqlHelper.insertOrUpdateBookedSitcom(sitcom);
		if (saved) {
			sendMsgToListeners(TYPE_DATA_CHANGE_SITCOM, null, 0, 0);
		}
		return saved;
	}

	/**
	 * Saves without broadcasting TYPE_DATA_CHANGE_CINEMA, unlike the other insert methods.
	 */
	public final boolean insertSqlCinema(CinemasItem item) {
		return sqlHelper.insertOrUpdateCinemas(item);
	}

	public final boolean insertSqlCollectedWebsite(CollectedWebsite collection) {
		boolean saved = sqlHelper.insertOrUpdateCollectedWebsite(collection);
		if (saved) {
			sendMsgToListeners(TYPE_DATA_CHANGE_WEBSITE, null, 0, 0);
		}
		return saved;
	}

	/**
	 * Returns true only when a new request was sent and recorded; false means a sitcom query is
	 * already pending or the box returned -1, and the list arrives through onQuerySitcomsResult.
	 */
	public final boolean queryBookedSitcoms() 
	{
		boolean res = false;

		do {
			if ( isOperating(TYPE_OPERATE_QUERY_SITCOMS, null) )
				break;

			String imei = AndroidConfig.getIMEI();
			String peerId = AndroidConfig.getPeerid();
			long uid = LoginHelper.getInstance().getUserId();
			String mUserId = (0 != uid) ? String.valueOf(uid) : "";
			String key = generateOperateKey();
			
			UserCenterBox userCenterBox = new UserCenterBox(workerHandler, key);
			int ret = userCenterBox.getBookedSitcoms(mUserId, peerId, imei, "personal", "0");
			if ( ( -1 == ret ) ) 
			{
				break;
			}

			addOperate(ret, key, TYPE_OPERATE_QUERY_SITCOMS, null);
			res = true;
		} while ( false );

		return res;
	}

	public final boolean queryCinemas() {
		boolean res = false;

		do {
			if ( isOperating(TYPE_OPERATE_QUERY_CINEMAS, null) )
				break;

			String peerId = AndroidConfig.getPeerid();
			// Here the user id is concatenated directly, so a user id of 0 is sent as "0" rather
			// than the empty string used by the sitcom and delete requests.
			String mUserId = "" + LoginHelper.getInstance().getUserId();
			String imei = AndroidConfig.getIMEI();
			String key = generateOperateKey();
			
			UserCenterBox userCenterBox = new UserCenterBox(
					workerHandler, key);
			int ret = userCenterBox.getCinemas(mUserId, peerId, imei);
			if ( ( -1 == ret ) ) {
				break;
			}

			addOperate(ret, key, TYPE_OPERATE_QUERY_CINEMAS, null);
			res = true;
		} while ( false );

		return res;
	}

	/**
	 * Only the peer id is sent for this query; a pending website query makes it return false
	 * without sending anything.
	 */
	public final boolean queryCollectedWebsite() 
	{
		boolean res = false;

		do 
		{
			if ( isOperating(TYPE_OPERATE_QUERY_WEBSITES, null) ) 
			{
				break;
			}

			String peerId = AndroidConfig.getPeerid();
			String key = generateOperateKey();
			UserCenterBox userCenterBox = new UserCenterBox(workerHandler, key);
			int ret = userCenterBox.getCollectedWebsites(peerId);
			if ( ( -1 == ret )  ) 
			{
				break;
			}

			addOperate(ret, key, TYPE_OPERATE_QUERY_WEBSITES, null);
			res = true;
		} while ( false );

		return res;
	}

	/**
	 * Null handlers are ignored and a handler already registered is not added twice, so each
	 * listener gets one copy of every broadcast.
	 */
	public final void registerListener(final Handler handler) 
	{
		do 
		{
			if ( null == handler )
				break;

			synchronized (listeners) 
			{
				if ( !listeners.contains(handler) ) 
				{
					listeners.add(handler);
				}
			}
		} while ( false );

		return;
	}

	/**
	 * Posts one Message per listener through Handler.obtainMessage, so each listener handles it on
	 * its own looper. Holding the listeners lock during the loop keeps registration changes from
	 * shifting the list mid-broadcast.
	 */
	public final void sendMsgToListeners(final int msgType, Object obj,
			int arg1, int arg2) {
		synchronized (listeners) {
			List<Handler> list = listeners;
			final int size = list.size();
			int i = 0;
			Handler notifier;
			for (; i < size; i++) {
				notifier = list.get(i);
				notifier.obtainMessage(msgType, arg1, arg2, obj).sendToTarget();
			}
		}
	}

	/**
	 * Removing a handler that was never registered, or passing null, changes nothing.
	 */
	public final void unregisterListener(final Handler handler) {
		do {
			if ( null == handler )
				break;
			synchronized (listeners) {
				listeners.remove(handler);
			}
		} while ( false );
	}
}

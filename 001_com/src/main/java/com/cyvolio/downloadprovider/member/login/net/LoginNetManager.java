package com.cyvolio.downloadprovider.member.login.net;

import android.os.Handler;

import com.cyvolio.downloadprovider.member.login.LoginManager;
import com.cyvolio.downloadprovider.model.ChannelItem;
import com.cyvolio.downloadprovider.model.CinemaItem;
import com.cyvolio.downloadprovider.model.CollectInfo;
import com.cyvolio.downloadprovider.model.FollowInfo;
import com.cyvolio.downloadprovider.model.RecordInfo;
import com.cyvolio.downloadprovider.model.SitcomItem;
import com.cyvolio.downloadprovider.model.WebsiteItem;
import com.cyvolio.downloadprovider.network.http.HttpRequestManager;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The signed-in user's lists on the user center server: the sites followed, the pages collected and
 * the record of pages seen. It keeps the last list the server gave of each kind and tells the
 * registered handlers and observers: MSG_LIST_LOADED (arg1 the kind, obj the new list, or null
 * when the request failed) and MSG_DELETED (arg1 the kind, arg2 0 when the server removed the
 * entry, obj the entry's id or address). Kinds: TYPE_FOLLOW 1, TYPE_COLLECT 2, TYPE_RECORD 3; and
 * the booked lists of the other user center (UserCenterActivity), asked at its own path:
 * TYPE_CHANNEL 4 (channels subscribed), TYPE_WEBSITE 5 (sites kept), TYPE_CINEMA 6 (movies
 * booked), TYPE_SITCOM 7 (series followed).
 */
public final class LoginNetManager {
	public static final int TYPE_FOLLOW = 1;
	public static final int TYPE_COLLECT = 2;
	public static final int TYPE_RECORD = 3;
	public static final int TYPE_CHANNEL = 4;
	public static final int TYPE_WEBSITE = 5;
	public static final int TYPE_CINEMA = 6;
	public static final int TYPE_SITCOM = 7;

	public static final int MSG_LIST_LOADED = 4001;
	public static final int MSG_DELETED = 4002;

	static final String USER_CENTER_URL = "http://m.assistant.example/cgi-bin/user_center?userid=%1$d&type=%2$s&op=%3$s";
	static final String USER_BOOKED_URL = "http://m.assistant.example/cgi-bin/user_booked?userid=%1$d&type=%2$s&op=%3$s";

	private static LoginNetManager sInstance;

	private final CopyOnWriteArrayList<Handler> handlers = new CopyOnWriteArrayList<Handler>();
	private List<FollowInfo> followList;
	private List<CollectInfo> collectList;
	private List<RecordInfo> recordList;
	private final HashMap<Integer, List<Object>> bookedLists = new HashMap<Integer, List<Object>>();

	public static synchronized LoginNetManager getInstance() {
		if (sInstance == null) {
			sInstance = new LoginNetManager();
		}
		return sInstance;
	}

	/** Forgets the lists of an earlier user. */
	public synchronized void init() {
		followList = null;
		collectList = null;
		recordList = null;
		bookedLists.clear();
	}

	public synchronized void release() {
		handlers.clear();
	}

	public void addHandler(Handler handler) {
		if (handler != null) {
			handlers.addIfAbsent(handler);
		}
	}

	public void removeHandler(Handler handler) {
		handlers.remove(handler);
	}

	public void registerObserver(Handler observer) {
		addHandler(observer);
	}

	public void unregisterObserver(Handler observer) {
		removeHandler(observer);
	}

	public synchronized List<FollowInfo> getFollowList() {
		return followList;
	}

	public synchronized List<CollectInfo> getCollectList() {
		return collectList;
	}

	public synchronized List<RecordInfo> getRecordList() {
		return recordList;
	}

	public void requestFollowList() {
		requestList(TYPE_FOLLOW);
	}

	public void requestCollectList() {
		requestList(TYPE_COLLECT);
	}

	public void requestRecordList() {
		requestList(TYPE_RECORD);
	}

	public void deleteRecord(String id) {
		delete(TYPE_RECORD, id);
	}

	public void deleteCollect(String id) {
		delete(TYPE_COLLECT, id);
	}

	public void cancelFollow(String url) {
		delete(TYPE_FOLLOW, url);
	}

	/** Drops a follow kept only on this phone (state 0); the server never held it. */
	public synchronized void removeLocalFollow(String url) {
		forget(TYPE_FOLLOW, url);
	}

	public synchronized boolean hasChannelData() {
		return bookedLists.get(TYPE_CHANNEL) != null;
	}

	public synchronized boolean hasWebsiteData() {
		return bookedLists.get(TYPE_WEBSITE) != null;
	}

	public synchronized boolean hasCinemaData() {
		return bookedLists.get(TYPE_CINEMA) != null;
	}

	public synchronized boolean hasSitcomData() {
		return bookedLists.get(TYPE_SITCOM) != null;
	}

	public synchronized List<Object> getChannelList() {
		return new ArrayList<Object>(bookedLists.get(TYPE_CHANNEL));
	}

	public synchronized List<Object> getWebsiteList() {
		return new ArrayList<Object>(bookedLists.get(TYPE_WEBSITE));
	}

	public synchronized List<Object> getCinemaList() {
		return new ArrayList<Object>(bookedLists.get(TYPE_CINEMA));
	}

	public synchronized List<Object> getSitcomList() {
		return new ArrayList<Object>(bookedLists.get(TYPE_SITCOM));
	}

	public void requestChannelList() {
		requestList(TYPE_CHANNEL);
	}

	public void requestWebsiteList() {
		requestList(TYPE_WEBSITE);
	}

	public void requestCinemaList() {
		requestList(TYPE_CINEMA);
	}

	public void requestSitcomList() {
		requestList(TYPE_SITCOM);
	}

	public void deleteChannel(String id) {
		delete(TYPE_CHANNEL, id);
	}

	public void deleteWebsite(String url) {
		delete(TYPE_WEBSITE, url);
	}

	public void deleteCinema(String id) {
		delete(TYPE_CINEMA, id);
	}

	public void deleteSitcom(String id) {
		delete(TYPE_SITCOM, id);
	}

	/** Drops a site kept only on this phone (state 0); the server never held it. */
	public synchronized void removeLocalWebsite(String url) {
		forget(TYPE_WEBSITE, url);
	}

	private static String typeName(int type) {
		final String[] names = {"follow", "collect", "record", "channel", "website", "cinema", "sitcom"};
		return names[type - 1];
	}

	private static String url(int type, String op) {
		return String.format(Locale.US, type >= TYPE_CHANNEL ? USER_BOOKED_URL : USER_CENTER_URL,
				LoginManager.getInstance().getUserId(), typeName(type), op);
	}

	private static Object parseBooked(int type, JSONObject json) {
		return type == TYPE_CHANNEL ? ChannelItem.fromJson(json) : type == TYPE_WEBSITE ? WebsiteItem.fromJson(json)
				: type == TYPE_CINEMA ? CinemaItem.fromJson(json) : SitcomItem.fromJson(json);
	}

	private static String bookedKey(Object o) {
		return o instanceof ChannelItem ? ((ChannelItem) o).id : o instanceof WebsiteItem ? ((WebsiteItem) o).url
				: o instanceof CinemaItem ? ((CinemaItem) o).id : ((SitcomItem) o).id;
	}

	private void requestList(final int type) {
		HttpRequestManager.getInstance().request(url(type, "list"), new HttpRequestManager.ResponseListener() {
			@Override
			public void onResponse(String response) {
				notifyHandlers(MSG_LIST_LOADED, type, 0, parseList(type, response));
			}

			@Override
			public void onError(int errorCode) {
				notifyHandlers(MSG_LIST_LOADED, type, 0, null);
			}
		});
	}

	/** The list of the answer, kept as the kind's list; null when the answer is not a list. */
	List<?> parseList(int type, String response) {
		try {
			final JSONObject json = new JSONObject(response);
			final JSONArray array = json.optInt("result", -1) == 0 ? json.optJSONArray("list") : null;
			if (array == null) {
				return null;
			}
			synchronized (this) {
				if (type >= TYPE_CHANNEL) {
					final List<Object> list = new ArrayList<Object>();
					for (int i = 0; i < array.length(); i++) {
						list.add(parseBooked(type, array.getJSONObject(i)));
					}
					bookedLists.put(type, list);
					return new ArrayList<Object>(list);
				} else if (type == TYPE_FOLLOW) {
					final List<FollowInfo> list = new ArrayList<FollowInfo>();
					for (int i = 0; i < array.length(); i++) {
						list.add(FollowInfo.fromJson(array.getJSONObject(i)));
					}
					followList = list;
					return new ArrayList<FollowInfo>(list);
				} else if (type == TYPE_COLLECT) {
					final List<CollectInfo> list = new ArrayList<CollectInfo>();
					for (int i = 0; i < array.length(); i++) {
						list.add(CollectInfo.fromJson(array.getJSONObject(i)));
					}
					collectList = list;
					return new ArrayList<CollectInfo>(list);
				} else {
					final List<RecordInfo> list = new ArrayList<RecordInfo>();
					for (int i = 0; i < array.length(); i++) {
						list.add(RecordInfo.fromJson(array.getJSONObject(i)));
					}
					recordList = list;
					return new ArrayList<RecordInfo>(list);
				}
			}
		} catch (Exception e) {
			return null;
		}
	}

	private void delete(final int type, final String id) {
		String reqUrl;
		try {
			reqUrl = url(type, "del") + "&id=" + URLEncoder.encode(id == null ? "" : id, "UTF-8");
		} catch (java.io.UnsupportedEncodingException e) {
			return;
		}
		HttpRequestManager.getInstance().request(reqUrl, new HttpRequestManager.ResponseListener() {
			@Override
			public void onResponse(String response) {
				int result = -1;
				try {
					result = new JSONObject(response).optInt("result", -1);
				} catch (Exception e) {
					// not an answer of the server: the entry stays
				}
				if (result == 0) {
					forget(type, id);
				}
				notifyHandlers(MSG_DELETED, type, result, id);
			}

			@Override
			public void onError(int errorCode) {
				notifyHandlers(MSG_DELETED, type, errorCode, id);
			}
		});
	}

	private synchronized void forget(int type, String id) {
		final List<?> list = type >= TYPE_CHANNEL ? bookedLists.get(type)
				: type == TYPE_FOLLOW ? followList : type == TYPE_COLLECT ? collectList : recordList;
		if (list == null) {
			return;
		}
		for (int i = 0; i < list.size(); i++) {
			final Object o = list.get(i);
			final String key = type >= TYPE_CHANNEL ? bookedKey(o) : o instanceof FollowInfo ? ((FollowInfo) o).url
					: o instanceof CollectInfo ? ((CollectInfo) o).id : ((RecordInfo) o).id;
			if (id != null && id.equals(key)) {
				list.remove(i);
				return;
			}
		}
	}

	private void notifyHandlers(int what, int type, int arg2, Object obj) {
		for (Handler h : handlers) {
			h.obtainMessage(what, type, arg2, obj).sendToTarget();
		}
	}
}

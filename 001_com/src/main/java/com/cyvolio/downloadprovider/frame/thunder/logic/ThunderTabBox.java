/*
 * Builds and starts the client's requests for recommendations, movie and TV series listings,
 * subscriptions, bookings and click reports. Each method that takes what follows the same order:
 * it builds a GET query or a JSON POST body from the peer id, IMEI and a user id, creates a
 * BpDataLoader, attaches a completion listener carrying what, then calls setBpFuture and runBox.
 * notifyListener posts a result message to mListener when one is set. Click reports go out twice,
 * once to the tel. base and once to the cnc. base, and bookOrCancelTV adds a third request with no
 * prefix.
 */
package com.cyvolio.downloadprovider.frame.thunder.logic;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.androidutil.AndroidConfig;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.bp.BpBox;
import com.cyvolio.downloadprovider.bp.url.BpDataLoader;
import com.cyvolio.downloadprovider.commonutil.MD5;
import com.cyvolio.downloadprovider.frame.thunder.DataCommon;
import com.cyvolio.downloadprovider.frame.thunder.DataDel;
import com.cyvolio.downloadprovider.frame.thunder.PluginData;
import com.cyvolio.downloadprovider.frame.thunder.RefreshMode;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.login.net.UserCenterParser$SitcomsOpResponseParser;
import com.cyvolio.downloadprovider.model.RelativeRecSqlHelper;
import com.cyvolio.downloadprovider.model.protocol.report.StatReporter;
import com.cyvolio.downloadprovider.movie.Movie;
import com.cyvolio.downloadprovider.util.XLUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ThunderTabBox extends BpBox {
	/**
	 * Package names matched against the installed packages; getPluginShowPush sends the matches as
	 * its apk array.
	 */
	private static final String[] relatedPackages = {
		"com.cyvolio.fastpass", 
		"com.dewmobile.kuaiya",
		"com.lingdong.client.android"
	};

	public static final String Version = "1.1";

	/**
	 * Base for getMovieDown (op=sub) and getCatMovie (op=list); the query, starting with ?userid,
	 * is appended to it.
	 */
	public static final String URL_CAT_MOVIE = "http://m.phonehelper.example/cgi-bin/CinemasDeal";
	/**
	 * The four report bases end in ? so the click methods append their query directly; each click
	 * goes to both the tel. and the cnc. base of its kind.
	 */
	public static final String URL_SITE_REPORT_TEL = "http://tel.m.phonehelper.example/cgi-bin/PersonalRecom?";
	public static final String URL_SITE_REPORT_CNC = "http://cnc.m.phonehelper.example/cgi-bin/PersonalRecom?";
	public static final String URL_SUBSCRI_REPORT_TEL = "http://tel.m.phonehelper.example/cgi-bin/PersonalSubscribe?";
	public static final String URL_SUBSCRI_REPORT_CNC = "http://cnc.m.phonehelper.example/cgi-bin/PersonalSubscribe?";

	// 类型 1 - 前后线 api
	public static final int LINE_TEL = 1; // 电信
	/**
	 * LINE_TEL picks the tel. host prefix and LINE_CNC the cnc. one in sendTeleplayOp and
	 * operateMovieDualLine.
	 */
	public static final int LINE_CNC = 2; // 网通
	/**
	 * LINE_TOTAL, like any value other than the two above, gets no prefix; in sendTeleplayOp only
	 * this line's request uses SitcomsOpResponseParser.
	 */
	public static final int LINE_TOTAL = 3; // 总拷贝回来的地址

	/**
	 * ACTION_BOOK maps to op=add in the request URL; every other op value, ACTION_CANCEL included,
	 * maps to op=del.
	 */
	public static final int ACTION_BOOK = 2; // 订阅
	public static final int ACTION_CANCEL = 3; // 取消

	/**
	 * Arguments in order: host prefix ("tel.", "cnc." or empty), user id, peer id, IMEI, cinema
	 * id, op.
	 */
	public static final String MOVIE_OP_URL = "http://%sm.phonehelper.example/cgi-bin/CinemasDeal?userid=%s&peer_id=%s&imei=%s&cinemas_id=%s&op=%s";

	public static final String RELATIVE_VER = "1.3";

	/**
	 * sendSubscriClick sends TYPE_CLICK as op=click and TYPE_CANCEL as op=del; sendSiteClick
	 * accepts TYPE_CLICK only.
	 */
	public static final int TYPE_CLICK = 1; // 点击
	public static final int TYPE_CANCEL = 2; // 取消

	/**
	 * bookOrCancelTV builds boxes with a null handler for its tel. and cnc. requests.
	 */
	public ThunderTabBox(Handler handler, Object msgObj) {
		super(handler, msgObj);
	}

	/**
	 * Posts a result message to the box's listener, if one is set.
	 */
	static void notifyListener(ThunderTabBox box, int what, int arg1,
			int arg2, Object obj) {
		// Package-visible and static, so other classes in this package can post a result for a
		// given box; arg1, arg2 and obj are passed through unchanged.
		if (box.mListener != null) {
			box.mListener.obtainMessage(what, arg1, arg2, obj).sendToTarget();
		}
	}

	/**
	 * get related info
	 * 
	 * @param taskInfoReqs
	 * @param pluginArray
	 * @param delArray
	 * @param updateArray
	 * @param what
	 * @param getmore
	 */
	public void getRelativeInfo(List<ThunderTabBox$TaskInfoReq> taskInfoReqs,
			List<PluginData> pluginArray, List<DataDel> delArray,
			List<String> updateArray, int what, int getmore) {
		// Each task becomes an object of status, url, refurl, cid, gcid, filesize, name and
		// suffix; a null list leaves downtask empty, and an item whose put throws is dropped while
		// the rest are kept.
		JSONArray downtask = new JSONArray();
		if (taskInfoReqs != null) {
			for (ThunderTabBox$TaskInfoReq req : taskInfoReqs) {
				try {
					JSONObject obj = new JSONObject()
							.put("status", req.status).put("url", req.url)
							.put("refurl", req.refurl).put("cid", req.cid)
							.put("gcid", req.gcid)
							.put("filesize", req.filesize).put("name", req.name)
							.put("suffix", req.format);
					downtask.put(obj);
				} catch (Exception e) {
				}
			}
		}

		JSONArray site = new JSONArray();
		if (pluginArray != null) {
			for (PluginData info : pluginArray) {
				try {
					// A plugin whose mData is not a DataCommon throws ClassCastException here and
					// is skipped; the others still go into site.
					DataCommon raw = (DataCommon) info.mData;
					JSONObject obj = new JSONObject().put("id", raw.mId).put(
							"recom_time", raw.mRecomTime);
					site.put(obj);
				} catch (Exception e) {
				}
			}
		}

		// del and update send ids only; null lists give empty arrays, which are still put into the
		// body.
		JSONArray del = new JSONArray();
		if (delArray != null) {
			for (DataDel dataDel : delArray) {
				try {
					JSONObject obj = new JSONObject().put("id", dataDel.id);
					del.put(obj);
				} catch (Exception e) {
				}
			}
		}

		JSONArray update = new JSONArray();
		if (updateArray != null) {
			for (String id : updateArray) {
				try {
					JSONObject obj = new JSONObject().put("id", id);
					update.put(obj);
				} catch (Exception e) {
				}
			}
		}

		JSONObject job = null;
		try {
			// Body: request version, client version string and code, peer id, IMEI, user id (empty
			// when logged out), the four arrays and getmore as given.
			job = new JSONObject().put("version", RELATIVE_VER)
					.put("client_version", getAppVersion())
					.put("client_version_int", XLUtil.getVersionCode())
					.put("peerid", AndroidConfig.getPeerid())
					.put("imei", AndroidConfig.getIMEI())
					.put("userid", getLoginUserId())
					.put("downtask", downtask)
					.put("del", del)
					.put("site", site)
					.put("update", update)
					.put("getmore", getmore);

		} catch (JSONException e) {
			// No request is made if the body cannot be built.
			return;
		}

		String json = job.toString();

		BpDataLoader loader = new BpDataLoader("http://m.phonehelper.example/cgi-bin/PersonalRecom", "POST",
				json, new ThunderTabParser(1));

		loader.setBpOnDataLoaderCompleteListener(new RelativeInfoListener(this, what));

		// setBpFuture stores the loader on the box before runBox starts it; every request method
		// here ends with this pair.
		setBpFuture(loader);
		runBox(this);
	}

	/**
	 * get movie ongoing list.
	 * 
	 * @param what
	 */
	public void getMovieOngoing(final int what) {
		// A fixed GET with no query, so no user or device ids are sent.
		String url = "http://m.phonehelper.example/xml/cinema/push_moive.js";

		// The last two arguments are both 30 * 1000, as in the other movie, TV and operation GETs.
		BpDataLoader loader = new BpDataLoader(url, "GET", null, null, null,
				new ThunderTabParser(6),
				30 * 1000, 30 * 1000);

		loader.setBpOnDataLoaderCompleteListener(new MovieOngoingListener(this, what));

		setBpFuture(loader);
		runBox(this);
	}

	/**
	 * get already subscribed movie.
	 * 
	 * @param what
	 */
	public void getMovieDown(final int what) {
		StringBuffer buffer = new StringBuffer();
		buffer.append(URL_CAT_MOVIE);
		// userid is empty when logged out, for example ?userid=&peer_id=P&imei=I&op=sub.
		buffer.append("?userid").append('=').append(getLoginUserId());
		buffer.append('&').append("peer_id").append('=')
				.append(AndroidConfig.getPeerid());
		buffer.append('&').append("imei").append('=')
				.append(AndroidConfig.getIMEI());
		buffer.append('&').append("op").append('=').append("sub");

		final String url = buffer.toString();

		BpDataLoader loader = new BpDataLoader(url, "GET", null, null, null,
				new ThunderTabParser(7),
				30 * 1000, 30 * 1000);

		loader.setBpOnDataLoaderCompleteListener(new MovieDownListener(this, what));

		setBpFuture(loader);
		runBox(this);
	}

	/**
	 * get category infos
	 * 
	 * @param what
	 */
	public void getCat(final int what, String hotMovie, int count) {
		// Fixed arguments give the query cat=&tab=&top=<hotMovie>&start=0&end=<count>.
		getCatMovie(what, null, null, hotMovie, 0, count);
	}

	/**
	 * get category with movie.
	 * 
	 * @param what
	 */
	public void getCatMovie(final int what, String cat, String tab,
			String hotMovie, int index, int count) {
		StringBuffer buffer = new StringBuffer();
		buffer.append(URL_CAT_MOVIE);
		buffer.append("?userid").append('=').append(getLoginUserId());
		buffer.append('&').append("peer_id").append('=')
				.append(AndroidConfig.getPeerid());
		buffer.append('&').append("imei").append('=')
				.append(AndroidConfig.getIMEI());
		buffer.append('&').append("op").append('=').append("list");
		// Null cat, tab and hotMovie become empty values instead of the text null that
		// StringBuffer.append would write.
		buffer.append('&').append("cat").append('=')
				.append(cat == null ? "" : cat);
		buffer.append('&').append("tab").append('=')
				.append(tab == null ? "" : tab);
		buffer.append('&').append("top").append('=')
				.append(hotMovie == null ? "" : hotMovie);
		// start takes index and end takes count as given; for example, index 20 and count 10 send
		// start=20&end=10.
		buffer.append('&').append("start").append('=').append(index);
		buffer.append('&').append("end").append('=').append(count);

		final String url = buffer.toString();

		BpDataLoader loader = new BpDataLoader(url, "GET", null, null, null,
				new ThunderTabParser(9),
				30 * 1000, 30 * 1000);

		loader.setBpOnDataLoaderCompleteListener(new CatMovieListener(this, what));

		setBpFuture(loader);
		runBox(this);
	}

	/**
	 * get operation infos.
	 * 
	 * @param mode
	 * @param what
	 * @param recomtime
	 */
	public void getOperationRes(RefreshMode mode, final int what,
			long recomtime) {
		StringBuffer buffer = new StringBuffer();
		buffer.append("http://m.phonehelper.example/cgi-bin/IndexMsg");
		buffer.append("?userid").append('=').append(getLoginUserId());
		buffer.append('&').append("peer_id").append('=')
				.append(AndroidConfig.getPeerid());
		buffer.append('&').append("imei").append('=')
				.append(AndroidConfig.getIMEI());
		// recom_time is the long as given; mode is bottom only when mode equals
		// RefreshMode.BOTTOM, and top for any other mode.
		buffer.append('&').append("recom_time").append('=').append(recomtime);
		buffer.append('&')
				.append("mode")
				.append('=')
				.append(mode.equal(RefreshMode.BOTTOM) ? "bottom"
						: "top");
		buffer.append('&').append("ver").append('=').append("3");

		final String url = buffer.toString();

		BpDataLoader loader = new BpDataLoader(url, "GET", null, null, null,
				new ThunderTabParser(10),
				30 * 1000, 30 * 1000);

		loader.setBpOnDataLoaderCompleteListener(new OperationResListener(this, what));

		setBpFuture(loader);
		runBox(this);
	}

	/**
	 * get datacard.
	 * 
	 * @param what
	 */
	public void getDataCard(final int what) {
		StringBuffer sb = new StringBuffer();
		String urlMPartnersNotify = "http://m.phonehelper.example/cgi-bin/get_member";
		sb.append(urlMPartnersNotify);
		sb.append("?a=").append(getAppVersion());
		sb.append("&b=").append(AndroidConfig.getIMEI()); // IMEI
		sb.append("&c=").append(AndroidConfig.getPeerid()); // PeerId
		// d is the MD5 of peer id, then IMEI, then a fixed string, so a change to either id
		// changes the digest.
		sb.append("&d=").append(
				MD5.md5(AndroidConfig.getPeerid() + AndroidConfig.getIMEI()
						+ "" + "SIGN_SALT_PLACEHOLDER")); // MD5
		sb.append("&e=").append(
				AndroidConfig.getPartnerId(BrothersApplication.getInstance()
						.getApplicationContext())); // PartnerId

		final String url = sb.toString();
		BpDataLoader loader = new BpDataLoader(url, "GET", null,
				new ThunderTabParser(5));

		loader.setBpOnDataLoaderCompleteListener(new DataCardListener(this, what));

		setBpFuture(loader);
		runBox(this);
	}

	/**
	 * get push show infos.
	 * 
	 * @param what
	 */
	public void getPluginShowPush(final int what) {
		JSONObject obj = new JSONObject();

		// Only installed related packages go into apk; with none installed it is an empty array.
		JSONArray apk = new JSONArray(getInstalledRelatedPackages());

		try {
			obj.put("version", Version).put("peerid", AndroidConfig.getPeerid())
					.put("imei", AndroidConfig.getIMEI())
					.put("userid", getLoginUserId())
					.put("product", getProductId())
					.put("apkversion", getAppVersion()).put("apk", apk);
		} catch (JSONException e) {
			return;
		}

		String json = obj.toString();

		BpDataLoader loader = new BpDataLoader(
				"http://m.phonehelper.example/cgi-bin/plugin_rec", "POST", json,
				new ThunderTabParser(3));
		loader.setBpOnDataLoaderCompleteListener(new PluginShowPushListener(this, what));

		setBpFuture(loader);
		runBox(this);
	}

	/**
	 * request tv series data.
	 * 
	 * @param what
	 * @param userId
	 * @param peerId
	 * @param imei
	 * @param op
	 * @param recomtime
	 */
	public void getTv(final int what, String userId, String peerId,
			String imei, String op, String recomtime) {
		// Reads the same version resource as getAppVersion and sends it as appver.
		String application = BrothersApplication.getInstance().getString(
				R.string.version);
		// Locale.US keeps formatting independent of the device locale; %1$s to %6$s fill userid,
		// peer_id, imei, op, recom_time and appver in that order.
		final String url = String
				.format(Locale.US,
						"http://m.phonehelper.example/cgi-bin/TeleplayDeal?userid=%1$s&peer_id=%2$s&imei=%3$s&op=%4$s&recom_time=%5$s&ver=3&appver=%6$s",
						userId, peerId, imei, op, recomtime, application);

		BpDataLoader loader = new BpDataLoader(url, "GET", null, null, null,
				new ThunderTabParser(11),
				30 * 1000, 30 * 1000);

		loader.setBpOnDataLoaderCompleteListener(new TvListener(this, what));

		setBpFuture(loader);
		runBox(this);
	}

	/**
	 * get the subscribe push infos.
	 * 
	 * @param what
	 * @param list
	 */
	public void getSubscription(final int what, List<DataCommon> list) {
		// A null list sends nothing; an empty list still sends a request with an empty click
		// array.
		if (list == null) {
			return;
		}

		JSONObject obj = new JSONObject();
		JSONArray cList = new JSONArray();
		JSONArray del = new JSONArray();

		try {
			for (DataCommon data : list) {
				JSONObject item = new JSONObject();
				item.put("id", data.mId);
				item.put("timestamp", data.mNewNumClearTime);
				cList.put(item);
			}

			// 发送删除
			for (DataDel dataDel : RelativeRecSqlHelper
					.getInstance().queryDelData(5)) {
				// Each record from queryDelData(5) goes out with id, recom_time and timestamp; a
				// record whose puts throw is skipped on its own.
				try {
					JSONObject jobj = new JSONObject()
							.put("id", dataDel.id)
							.put("recom_time", dataDel.recomTime)
							.put("timestamp", dataDel.optTime);
					del.put(jobj);
				} catch (Exception e) {
				}
			}

			obj.put("version", Version)
					.put("peerid", AndroidConfig.getPeerid())
					.put("imei", AndroidConfig.getIMEI())
					.put("userid", getLoginUserId())
					.put("product", getProductId()).put("click", cList)
					.put("del", del);
		} catch (Exception e) {
			// An exception here does not stop the request: obj is sent with whatever fields it
			// already holds.
			e.printStackTrace();
		}

		String json = obj.toString();

		BpDataLoader loader = new BpDataLoader(
				"http://m.phonehelper.example/cgi-bin/PersonalSubscribe", "POST", json,
				new ThunderTabParser(2));
		loader.setBpOnDataLoaderCompleteListener(new SubscriptionListener(this, what));

		setBpFuture(loader);
		runBox(this);
	}

	public void sendSiteClick(int type, String id) {
		String op;
		// Only TYPE_CLICK is reported; any other type returns before a request is built.
		if (type == TYPE_CLICK) {
			op = "click";
		} else {
			return;
		}

		StringBuffer sb = new StringBuffer();
		sb.append("peerid").append('=').append(AndroidConfig.getPeerid());
		sb.append('&').append("imei").append('=').append(AndroidConfig.getIMEI());
		sb.append('&').append("userid").append('=').append(getLoginUserId());
		sb.append('&').append("op").append('=').append(op);
		sb.append('&').append("site_id").append('=').append(id);
		// timestamp is read once, so both copies below carry the same value.
		sb.append('&').append("timestamp").append('=').append(System.currentTimeMillis());

		// The same query goes to the tel. and the cnc. base, each through its own loader in
		// loadData.
		final String tel_url = URL_SITE_REPORT_TEL + sb.toString();
		loadData(tel_url);

		final String cnc_url = URL_SITE_REPORT_CNC + sb.toString();
		loadData(cnc_url);
	}

	public void sendSubscriClick(int type, String channel) {
		String op;
		if (type == TYPE_CLICK) {
			op = "click";
		} else if (type == TYPE_CANCEL) {
			op = "del";
		} else {
			return;
		}

		StringBuffer sb = new StringBuffer();
		sb.append("peerid").append('=').append(AndroidConfig.getPeerid());
		sb.append('&').append("imei").append('=').append(AndroidConfig.getIMEI());
		sb.append('&').append("userid").append('=').append(getLoginUserId());
		sb.append('&').append("op").append('=').append(op);
		sb.append('&').append("channel_id").append('=').append(channel);
		sb.append('&').append("timestamp").append('=').append(System.currentTimeMillis());

		final String tel_url = URL_SUBSCRI_REPORT_TEL + sb.toString();
		loadData(tel_url);

		final String cnc_url = URL_SUBSCRI_REPORT_CNC + sb.toString();
		loadData(cnc_url);
	}

	private void loadData(String url) {
		// Report requests pass a null parser and a ReportCompleteListener without a what value.
		BpDataLoader loaderCnc = new BpDataLoader(url, "GET", null, null);
		loaderCnc.setBpOnDataLoaderCompleteListener(new ReportCompleteListener(this));
		setBpFuture(loaderCnc);
		runBox(this);
	}

	private static List<String> getInstalledRelatedPackages() {
		List<String> list = new ArrayList<String>();
		PackageManager pm = BrothersApplication.sApplication
				.getPackageManager();
		List<PackageInfo> packageInfos = pm.getInstalledPackages(0);
		try {
			if (packageInfos != null) {
				for (int i = 0, l = packageInfos.size(); i < l; i++) {
					PackageInfo packageInfo = packageInfos.get(i);
					String packageName = packageInfo.packageName;
					// Each installed package is checked against all related names, so the list
					// keeps the system's package order.
					for (String related : relatedPackages) {
						if (related.equals(packageName)) {
							list.add(related);
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	private static String getAppVersion() {
		return BrothersApplication.getInstance().getString(R.string.version);
	}

	private static String getProductId() {
		return BrothersApplication.getInstance()
				.getString(R.string.product_id);
	}

	private static String getLoginUserId() {
		// When logged out this returns "", so requests send an empty userid.
		String userId = "";
		LoginHelper loginHelper = LoginHelper.getInstance();
		if (loginHelper.isLogged()) {
			userId = String.valueOf(loginHelper.getUserId());
		}
		return userId;
	}

	public static void bookOrCancelTV(final String mid, int op, Handler h, int what,
			String from) {
		// All three send the same op, but only the LINE_TOTAL box holds the caller's handler h.
		new ThunderTabBox(null, null).sendTeleplayOp(mid, op, what, ThunderTabBox.LINE_TEL);
		new ThunderTabBox(null, null).sendTeleplayOp(mid, op, what, ThunderTabBox.LINE_CNC);
		new ThunderTabBox(h, null).sendTeleplayOp(mid, op, what, ThunderTabBox.LINE_TOTAL);
		String action = null;
		// action is notbook for ACTION_CANCEL, book for ACTION_BOOK and null for any other op, and
		// it is reported in every case.
		if(op == ACTION_CANCEL)
			action = "notbook" ;
		else if (op == ACTION_BOOK)
			action = "book" ;
		StatReporter.reportTvBook(mid, action, from, String.valueOf(false));
	}

	/**
	 * op tv.
	 * 
	 * @param id
	 * @param op
	 *            : ACTION_BOOK|ACTION_CANCEL
	 * @param what
	 * @param dual_line
	 *            : LINE_TEL|LINE_CNC|LINE_TOTAL
	 */
	private void sendTeleplayOp(String id, int op, final int what,
			final int dual_line) {
		String prefix = "";
		if (dual_line == LINE_TEL) {
			prefix = "tel.";
		} else if (dual_line == LINE_CNC) {
			prefix = "cnc.";
		}

		String action = "";
		if (op == ACTION_BOOK) {
			action = "add";
		} else {
			action = "del";
		}

		// This checks the id value, not the login state; an id of 0 sends an empty userid.
		long userid = LoginHelper.getInstance().getUserId();

		String strUserId = "";
		if (userid != 0) {
			strUserId = String.valueOf(userid);
		}

		String application = BrothersApplication.getInstance().getString(
				R.string.version);
		// For example, LINE_CNC with ACTION_BOOK yields prefix cnc. and op=add, while LINE_TOTAL
		// with ACTION_CANCEL yields no prefix and op=del.
		String url = String
				.format("http://%sm.phonehelper.example/cgi-bin/TeleplayDeal?userid=%s&peer_id=%s&imei=%s&id=%s&op=%s&ver=3&appver=%s",
						prefix, strUserId, AndroidConfig.getPeerid(),
						AndroidConfig.getIMEI(), id, action, application);

		BpDataLoader loader = null;
		// Only the LINE_TOTAL request gets a parser; the tel. and cnc. requests pass null.
		if (dual_line == LINE_TOTAL) {
			loader = new BpDataLoader(url, "GET", null,
					new UserCenterParser$SitcomsOpResponseParser());
		} else {
			loader = new BpDataLoader(url, "GET", null, null);
		}

		loader.setBpOnDataLoaderCompleteListener(new TeleplayOpListener(this, dual_line, what, op, id));

		setBpFuture(loader);
		runBox(this);
	}
	/**
	 * op movie.
	 * 
	 * @param m
	 * @param op
	 *            : ACTION_BOOK|ACTION_CANCEL
	 * @param what
	 * @param dual_line
	 *            : LINE_TEL|LINE_CNC
	 */
	public void operateMovieDualLine(final Movie m, int op, final int what,
			int dual_line) {
		String prefix = "";
		if (dual_line == LINE_TEL) {
			prefix = "tel.";
		} else if (dual_line == LINE_CNC) {
			prefix = "cnc.";
		}

		String action = "";
		if (op == ACTION_BOOK) {
			action = "add";
		} else {
			action = "del";
		}

		long userid = LoginHelper.getInstance().getUserId();

		String strUserId = "";
		if (userid != 0) {
			strUserId = String.valueOf(userid);
		}

		// m.mId fills cinemas_id, so m is read before any request is made.
		String url = String.format(MOVIE_OP_URL, prefix, strUserId,
				AndroidConfig.getPeerid(), AndroidConfig.getIMEI(), m.mId,
				action);

		// No parser is passed for movie operations.
		BpDataLoader loader = new BpDataLoader(url, "GET", null, null, null, null,
				30 * 1000, 30 * 1000);

		loader.setBpOnDataLoaderCompleteListener(new MovieOpListener(this, dual_line, what, op, m));

		setBpFuture(loader);
		runBox(this);
	}

}

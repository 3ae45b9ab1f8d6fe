/*
 * Builds and runs the three recommendation requests. Movie and TV are GET query strings that carry
 * the last stored recommend time, and related is a POST JSON body describing one download task.
 * Each retrieve method pairs a BpDataLoader with a RecommededResourceParser of the matching type
 * and registers a completion listener, then calls setBpFuture and runBox. The listener stores a
 * returned list as unread in RecommenedResourceDb and sets status 3, or 4 on a nonzero result
 * code. The per-kind times sit in a private SharedPreferences file that the parser writes and this
 * class reads.
 */
package com.cyvolio.downloadprovider.model.protocol.resourcegroup.resource;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.cyvolio.downloadprovider.androidutil.AndroidConfig;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.bp.BpBox;
import com.cyvolio.downloadprovider.bp.url.BpDataLoader;
import com.cyvolio.downloadprovider.commonutil.FileUtil;
import com.cyvolio.downloadprovider.frame.resourcegroup.logic.ResourceDynData;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.resourcegroup.mode.RecommenedResourceDb;
import com.cyvolio.downloadprovider.service.TaskInfo;
import com.cyvolio.downloadprovider.util.XLUtil;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 美剧推荐、长片推荐和相关推荐
 *
 */
public class RecommenedResourceBox extends BpBox {

	/**
	 * Preference keys for the last server_time of TV and movie replies.
	 */
	public static final String KEY_TV = "tv_rec_t";
	public static final String KEY_MOVIE = "movie_rec_t";
	private static final String PRE_RECOMMENED = "recommened_res";
	private static final String URL_TV = "http://m.recommend.example/cgi-bin/TeleplayDeal";
	private static final String URL_RELATED = "http://m.recommend.example/cgi-bin/PersonalRecom";
	private static final String URL_MOVIE = "http://m.recommend.example/cgi-bin/CinemasDeal";
	private static final String VER_TV = "4";
	private static final String VER_RELATIVE = "1.4";
	/**
	 * 35 seconds, passed as both timeouts to the GET loaders.
	 */
	private static final int TIME_OUT = 35*1000;
	/**
	 * Static, so it is shared by every instance; related requests send it as refurl, or an empty
	 * string if it was never set.
	 */
	private static String sRefUrl;

	public RecommenedResourceBox(Handler h, Object params) {
		super(h, params);
	}

	public static void setRefurl(String s) {
		sRefUrl = s;
	}

	/**
	 * Returns 0 when nothing is stored, so the first request sends recom_time=0.
	 */
	public static long getRecommenedTime(String token) {
		SharedPreferences pref = BrothersApplication.getInstance().getSharedPreferences(PRE_RECOMMENED, Context.MODE_PRIVATE);
		return pref.getLong(token, 0);
	}

	public static void setRecommenedTime(String token, long time) {
		SharedPreferences pref = BrothersApplication.getInstance().getSharedPreferences(PRE_RECOMMENED, Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = pref.edit();
		edit.putLong(token, time);
		// commit writes synchronously, so the caller waits for the write.
		edit.commit();
	}

	private String getUserid() {
		LoginHelper instance = LoginHelper.getInstance();
		// Logged-out users send an empty userid rather than omitting the parameter.
		return instance.isLogged() ? String.valueOf(instance.getUserId()) : "";
	}

	private String getPeerid() {
		return AndroidConfig.getPeerid();
	}

	private String getImei() {
		return AndroidConfig.getIMEI();
	}

	// 电影
	public void retrieveMovie() {
		StringBuffer str = new StringBuffer(URL_MOVIE);
		str.append("?userid=").append(getUserid());
		str.append("&peer_id=").append(getPeerid());
		str.append("&imei=").append(getImei());
		str.append("&op=sub");
		// The previous movie reply's server_time; if it was 5, this appends recom_time=5.
		str.append("&recom_time=").append(getRecommenedTime(KEY_MOVIE));
		str.append("&ver="+"2");

		RecommededResourceParser parser = new RecommededResourceParser(RecommededResourceParser.TYPE_MOVIE);
		BpDataLoader loader = new BpDataLoader(str.toString(), "GET", null, null, null, parser, TIME_OUT, TIME_OUT);
		loader.setBpOnDataLoaderCompleteListener(new BpDataLoader.IBpOnDataLoaderCompleteListener() {

			@Override
			public void onComplete(int resultcode, Object object,
					Map<String, List<String>> header, BpDataLoader loader) {
				// Stays 3 on success even when the result is not a list and nothing is inserted;
				// any nonzero result code gives 4.
				int status = 3;
				if (resultcode == 0) {
					if (object instanceof List) {
						List<ResourceDynData> list = (List<ResourceDynData>) object;
						RecommenedResourceDb.getInstance().insertUnreadRes(list);
					}
				} else {
					status = 4;
				}
				RecommenedResourceBox.this.setStatus(status);
			}
		});
		setBpFuture(loader);
		runBox(this);
	}

	/**
	 * Same flow as retrieveMovie, but with op=push, ver 4, an added appver and the TV time key.
	 */
	public void retrieveTv() {
		StringBuffer str = new StringBuffer(URL_TV);
		str.append("?userid=").append(getUserid());
		str.append("&peer_id=").append(getPeerid());
		str.append("&imei=").append(getImei());
		str.append("&op=push");
		str.append("&recom_time=").append(getRecommenedTime(KEY_TV));
		str.append("&ver="+"4");
		str.append("&appver=").append(AndroidConfig.getVersionName());

		RecommededResourceParser parser = new RecommededResourceParser(RecommededResourceParser.TYPE_TV);
		BpDataLoader loader = new BpDataLoader(str.toString(), "GET", null, null, null, parser, TIME_OUT, TIME_OUT);
		loader.setBpOnDataLoaderCompleteListener(new BpDataLoader.IBpOnDataLoaderCompleteListener() {

			@Override
			public void onComplete(int resultcode, Object object,
					Map<String, List<String>> header, BpDataLoader loader) {
				int status = 3;
				if (resultcode == 0) {
					if (object instanceof List) {
						List<ResourceDynData> list = (List<ResourceDynData>) object;
						RecommenedResourceDb.getInstance().insertUnreadRes(list);
					}
				} else {
					status = 4;
				}
				RecommenedResourceBox.this.setStatus(status);
			}
		});
		setBpFuture(loader);
		runBox(this);
	}

	public void retrieveRelatedRes(TaskInfo taskInfo) {
		// A null task returns without a request and without setting any status.
		if (null == taskInfo) {
			return ;
		}
		// 任务状态为0或1时上报0，其余上报1
		int isDownloadTask = 1;
		if (taskInfo.mTaskState == 1
				|| taskInfo.mTaskState == 0) {
			isDownloadTask = 0;
		}
		// If building this entry throws, downtask stays an empty array and the request is still
		// sent.
		JSONArray downTskArray = new JSONArray();
		try {
		JSONObject tmpJson = new JSONObject()
			.put("status", isDownloadTask)
			.put("url", taskInfo.mUrl == null ? "" : taskInfo.mUrl)
			.put("refurl", sRefUrl == null ? "" : sRefUrl)
			.put("cid", taskInfo.cid == null ? "" : taskInfo.cid)
			.put("gcid", taskInfo.gcid == null ? "" : taskInfo.gcid)
			.put("filesize", String.valueOf(taskInfo.mFileSize))
			.put("name", taskInfo.mFileName == null ? "" : taskInfo.mFileName)
			.put("suffix", FileUtil.getFileTypeByName(taskInfo.mFileName, ""))
			;
		downTskArray.put(tmpJson);
		} catch (Exception exp) {

		}

		JSONObject object = new JSONObject();
		try {
			// getmore is always 1, and del, site and update are always empty arrays.
			object.put("version", "1.4")
				.put("client_version", AndroidConfig.getVersionName())
				.put("client_version_int", XLUtil.getVersionCode())
				.put("peerid", getPeerid())
				.put("imei", getImei())
				.put("userid", getUserid())
				.put("downtask", downTskArray)
				.put("getmore", 1)
				.put("del", new JSONArray())
				.put("site", new JSONArray())
				.put("update", new JSONArray())
			;
		} catch (JSONException e) {
			// If the body cannot be built, the method returns without running the box or setting a
			// status.
			return ;
		}

		RecommededResourceParser parser = new RecommededResourceParser(RecommededResourceParser.TYPE_RELATED);
		// The shorter constructor is used, so TIME_OUT is not passed to this loader.
		BpDataLoader loader = new BpDataLoader(URL_RELATED, "POST", object.toString(), parser);

		loader.setBpOnDataLoaderCompleteListener(new BpDataLoader.IBpOnDataLoaderCompleteListener() {

			@Override
			public void onComplete(int resultcode, Object object,
					Map<String, List<String>> header, BpDataLoader loader) {
				int status = 3;
				if (resultcode == 0) {
					if (object instanceof List) {
						List<ResourceDynData> list = (List<ResourceDynData>) object;
						RecommenedResourceDb.getInstance().insertUnreadRes(list);
					}
				} else {
					status = 4;
				}
				RecommenedResourceBox.this.setStatus(status);
			}
		});
		setBpFuture(loader);
		runBox(this);
	}

}

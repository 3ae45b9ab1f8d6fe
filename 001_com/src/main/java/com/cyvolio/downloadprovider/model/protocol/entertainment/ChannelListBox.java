/*
 * Builds request URLs for channel listing pages and recommendations, fetches them, and reports the
 * parsed result to a Handler. The fetch methods format a query from a URL template, mostly pass it
 * through createUrl to add device and user parameters, and hand it to getDataFromNet(String). That
 * method runs a BpDataLoader with a ChannelListParser through this box. When the load completes,
 * the listener posts MSG_RECOM_SUCC or MSG_RECOM_FAIL with mFlag as arg1 and then sets the box
 * status. getData is a separate path that runs a plain HTTP GET on its own thread and passes the
 * raw body to an IHttpRequest callback.
 */
package com.cyvolio.downloadprovider.model.protocol.entertainment;

import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.androidutil.AndroidConfig;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.bp.BpBox;
import com.cyvolio.downloadprovider.bp.url.BpDataLoader;
import com.cyvolio.downloadprovider.frame.friend.FriendListHelper;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.util.UrlConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * 栏目页面的网络请求
 */
public class ChannelListBox extends BpBox {
	public static final String TAG = ChannelListBox.class.getSimpleName();
	public static final int TIME_OUT = 30000;

	public static final int MSG_RECOM_SUCC = 9210;
	public static final int MSG_RECOM_FAIL = 9220;

	public static final int MSG_RECORM_CACHE = 9230;
	public static final int MSG_SEND_SUCC = 9231;
	public static final int MSG_SEND_FAIL = 9232;

	public static String CATEGORY_MOVIE = "movie";
	public static String CATEGORY_TV = "teleplay";
	public static String CATEGORY_VARIETY = "variety";
	public static String CATEGORY_ANIME = "anime";
	public static String TAB_HOT = "hot";
	public static String TAB_TIME = "time";

	/**
	 * The format slots, in order, are tab, page and friend_state, where friend_state is 1 when the
	 * friend switch is on and 0 otherwise.
	 */
	public final String URL_SELECTION_NEW = "http://m.channel.example/cgi-bin/media_filter?op=2&tab=%s&page=%d&friend_state=%d";
	/**
	 * The slots, in order, are tab, type, code, friend_state and request_num, so tab comes before
	 * type; getRecommendData formats its arguments in that same order.
	 */
	public final String URL_RECOMMEND = "http://m.channel.example/cgi-bin/media_filter?op=2&tab=%s&type=%s&code=%s&friend_state=%d&request_num=%d";

	/**
	 * Caller-supplied tag that is copied into arg1 of each result message, so a Handler can tell
	 * which request a result belongs to.
	 */
	int mFlag;

	public ChannelListBox(Handler listener, int flag) {
		super(listener, null);
		mFlag = flag;
	}

	/**
	 * Appends product_id, version, peer_id, userid, imei and versioncode, joining each with "&".
	 * The input URL must therefore already contain a query string, as every template here does.
	 */
	private String createUrl(String url) {
		Context context = BrothersApplication.sApplication.getApplicationContext();
		StringBuilder builder = new StringBuilder(url);
		builder.append("&product_id=").append(context.getString(R.string.product_id));
		builder.append("&version=").append(context.getString(R.string.version));
		String peerId = AndroidConfig.getPeerid();
		builder.append("&peer_id=").append(peerId);
		builder.append("&userid=").append(LoginHelper.getInstance().getUserId());
		builder.append("&imei=").append(AndroidConfig.getIMEI());
		builder.append("&versioncode=").append(AndroidConfig.getVersionCode());
		return builder.toString();
	}

	/**
	 * Does nothing when the box has no listener; otherwise it packs the four values into a new
	 * Message and sends it to the Handler.
	 */
	final void sendMsg(int what, int arg1, int arg2, Object obj) {
		if (this.mListener != null) {
			Message msg = new Message();
			msg.what = what;
			msg.arg1 = arg1;
			msg.arg2 = arg2;
			msg.obj = obj;
			mListener.sendMessage(msg);
		}
	}
	
	/**
	 * Runs the GET on a new thread, so onGetDataDone is called off the main thread. Any exception,
	 * including a network failure, is reported to the callback with status -1 and a null result.
	 */
	public void getData(final String url, final IHttpRequest request) {
		new Thread() {
			@Override
			public void run() {
				HttpClient httpClient = new DefaultHttpClient();
				HttpGet httpGet = new HttpGet(BpUrlLoader.toServerUrl(url));
				
				try {
					HttpResponse httpResponse = httpClient.execute(httpGet);
					int statusCode = httpResponse.getStatusLine().getStatusCode();
					if (statusCode == HttpStatus.SC_OK) {
						String result = EntityUtils.toString(httpResponse
								.getEntity());
						request.onGetDataDone(statusCode, result);
					} else {
						request.onGetDataDone(statusCode, null);
					}
				} catch (Exception e) {
					request.onGetDataDone(-1, null);
				}
			}
		}.start();
	}

	/**
	 * 向服务器获取数据
	 */
	public int getDataFromNet(String urlString) {
		// The ChannelListParser passed here turns the response into the object that onComplete
		// receives as o.
		BpDataLoader bpLoader = new BpDataLoader(urlString, "GET", null, null,
				null, new ChannelListParser(), TIME_OUT, TIME_OUT, 1);
		bpLoader
				.setBpOnDataLoaderCompleteListener(new BpDataLoader.IBpOnDataLoaderCompleteListener() {
					@Override
					public void onComplete(int statusCode, Object o,
							Map<String, List<String>> headers,
							BpDataLoader loader) {
						// A loader status of 0 counts as success: the box status becomes 3 and
						// MSG_RECOM_SUCC carries the parsed object. Any other status sends
						// MSG_RECOM_FAIL with a null object and leaves the box status at 4. Both
						// messages carry -1 as arg2.
						int boxStatus = 4;
						if (statusCode == 0) {
							boxStatus = 3;
							sendMsg(MSG_RECOM_SUCC, mFlag, -1, o);
						} else {
							sendMsg(MSG_RECOM_FAIL, mFlag, -1, null);
						}
						setStatus(boxStatus);
					}
				});
		// The loader has to be attached before runBox runs the box; runBox's int result is
		// returned unchanged.
		setBpFuture(bpLoader);
		return runBox(this);
	}

	public void getDataFromNet(String tab,
			HashMap<String, ChannelListItem.Item> items, int page) {
		Context context = BrothersApplication.sApplication.getApplicationContext();
		boolean bStatus = FriendListHelper.getInstance().getFriendSwitch(context);
		// Example: tab "time", page 3 and the friend switch off give
		// "...tab=time&page=3&friend_state=0".
		String url = String.format(URL_SELECTION_NEW, tab, page, bStatus ? 1 : 0);
		StringBuffer urlBuilder = new StringBuffer();
		String urlString = urlBuilder.toString();
		// With no filter items, the formatted URL is used unchanged. Otherwise each entry appends
		// "&key=code"; for example, key "area" with code "x" appends "&area=x". HashMap iteration
		// decides the order of these parameters, and that order is not fixed.
		if (items != null && items.size() != 0) {
			urlBuilder.append(url);
			for (String key : items.keySet()) {
				ChannelListItem.Item item = items.get(key);
				urlBuilder.append("&" + key);
				urlBuilder.append("=" + item.mCode);
			}
			urlString = urlBuilder.toString();
		} else {
			urlString = url;
		}
		getDataFromNet(createUrl(urlString));
	}

	/**
	 * 获取游戏数据
	 */
	public void getGameData(int method){
		// Unlike the other fetch methods, this URL skips createUrl, so no device or user
		// parameters are appended.
		String urlString = String.format(UrlConfig.getGameChannelUrl(), method);
		getDataFromNet(urlString);
	}

	/**
	 * 获取推荐的json数据
	 */
	public void getRecommendData(String type, String tab, String code, int num) {
		Context context = BrothersApplication.sApplication.getApplicationContext();
		String url = String.format(URL_RECOMMEND, tab, type, code,
				FriendListHelper.getInstance().getFriendSwitch(context) ? 1 : 0,
				num);
		// The StringBuffer round trip yields the same string as url.
		getDataFromNet(createUrl(new StringBuffer().append(url).toString()));
	}

	/**
	 * Callback for getData; it is called on the worker thread that getData starts.
	 */
	public interface IHttpRequest {
		public void onGetDataDone(int statusCode, String result);
	};
}

/*
 * Fetches a remote configuration and applies it to UrlConfig. updateDataFromNet builds a GET URL
 * with product, version, an optional peer id, user id, IMEI and version code, then hands a
 * BpDataLoader with a ConfigParser to the box runner. That parser fills UrlConfig and saves the
 * raw JSON under DATA. loadUrlFromPreferences replays that saved JSON, for example before a
 * network fetch finishes. The completion listener turns the loader's result code into this box's
 * status.
 */
package com.cyvolio.downloadprovider.model.protocol.config;

import android.content.Context;
import android.os.Handler;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.androidutil.AndroidConfig;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.bp.BpBox;
import com.cyvolio.downloadprovider.bp.url.BpDataLoader;
import com.cyvolio.downloadprovider.businessutil.SettingStateController;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.service.DownloadService;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;

public class ConfigBox extends BpBox {
	public static final String DATA = "ConfigBox_data";

	/**
	 * 30 000 ms, passed to the loader as both of its timeout arguments.
	 */
	public static final int TIME_OUT = 1000 * 30;
	public static final String TAG = ConfigBox.class.getSimpleName();

	private String sUrl = "http://config.example/entrance.js";
	public ConfigBox(Handler handler, Object userdata) {
		super(handler, userdata);

	}

	/**
	 * Passing false to parseJson keeps the stored copy from being rewritten with itself. If
	 * nothing was stored, or the text is not valid JSON, UrlConfig is left untouched.
	 */
	public static void loadUrlFromPreferences() {
		String data = SettingStateController.getInstance().getString(DATA);
		if(data != null){
			try {
				JSONObject json = new JSONObject(data);
				ConfigParser configParser = new ConfigParser();
				configParser.parseJson(json,false);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	public int updateDataFromNet() {
		Context context = BrothersApplication.sApplication.getApplicationContext();
		StringBuilder sb = new StringBuilder(sUrl);
		sb.append("?product_id=").append(context.getString(R.string.product_id));
		sb.append("&version=").append(context.getString(R.string.version));
		// The peer id is appended only when the download service instance exists and returns a
		// non-null id; otherwise the parameter is left out entirely.
		if(DownloadService.getInstance() != null){
			String peerid = AndroidConfig.getPeerid();
			if(peerid != null){
				sb.append("&peer_id=").append(peerid);
			}
		}
		sb.append("&userid=").append(LoginHelper.getInstance().getUserId());
		sb.append("&imei=").append(AndroidConfig.getIMEI());
		sb.append("&versioncode=").append(AndroidConfig.getVersionCode());

		String url = sb.toString();
		BpDataLoader loader = new BpDataLoader(url, "GET", null, null, null, new ConfigParser(), TIME_OUT, TIME_OUT);
		loader.setBpOnDataLoaderCompleteListener(new BpDataLoader.IBpOnDataLoaderCompleteListener() {
			@Override
            public void onComplete(int code,
					Object result, Map<String, List<String>> headers, BpDataLoader task) {

				// 0 means success: status 3 on success, 4 otherwise
				int status = 4;
				if (code == 0) {
					status = 3;
				}
				setStatus(status);
			}
		});
		// The loader must be registered with setBpFuture before runBox, which runs this box and
		// returns its result code.
		setBpFuture(loader);
		return runBox(this);
	}
}

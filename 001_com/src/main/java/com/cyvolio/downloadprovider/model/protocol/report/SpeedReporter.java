package com.cyvolio.downloadprovider.model.protocol.report;

import com.cyvolio.downloadprovider.androidutil.AndroidConfig;
import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Reports this phone's best download speed to the speed ranking server, which answers how many
 * users it beats ("overwhelm", a percentage), how many users it ranks ("totalUsers") and the best
 * speed it holds for this phone ("downLoadHighestSpeed"). Blocks: call it off the main thread.
 */
public class SpeedReporter {
	static final String REPORT_URL = "http://speed-rank.example/cgi-bin/reportSpeed";

	public static void report(long speed, long time, ReportCallback callback) {
		HttpURLConnection conn = null;
		try {
			String url = REPORT_URL + "?peerid=" + java.net.URLEncoder.encode(String.valueOf(AndroidConfig.getPeerid()), "UTF-8")
					+ "&speed=" + speed + "&time=" + time;
			conn = (HttpURLConnection) new URL(BpUrlLoader.toServerUrl(url)).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				callback.onFailure();
				return;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0; ) {
				out.write(buf, 0, n);
			}
			in.close();
			callback.onSuccess(out.toString("UTF-8"));
		} catch (Exception e) {
			callback.onFailure();
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}

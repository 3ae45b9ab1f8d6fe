package com.cyvolio.downloadprovider.util.sniff;

import android.os.Handler;
import android.webkit.WebView;

import com.cyvolio.downloadprovider.bp.BpBox;
import com.cyvolio.downloadprovider.bp.url.BpDataLoader;
import com.cyvolio.downloadprovider.url.DownData;
import com.cyvolio.downloadprovider.url.UrlUtil;
import com.cyvolio.downloadprovider.web.SniffHtmlParser;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Sniffs a page shown in a web view: the page's HTML is fetched (raw, through SniffHtmlParser) and
 * each link or source in it that is a video becomes a DownData; the list goes to the listener on
 * the caller's handler.
 */
public class SniffUtil {
	/** The command that sniffs the page a web view shows now. */
	public static final String SNIFF_COMMAND = "sniff";

	/** Hears the links found on a sniffed page. */
	public interface SniffListener {
		void onSniffResult(String pageUrl, List<DownData> links);
	}

	private static final Pattern LINK = Pattern.compile("(?:href|src)\\s*=\\s*[\"']([^\"'#]+)[\"']",
			Pattern.CASE_INSENSITIVE);

	private static SniffUtil sInstance;
	private Handler handler;
	private SniffListener listener;

	public static synchronized SniffUtil getInstance() {
		if (sInstance == null) {
			sInstance = new SniffUtil();
		}
		return sInstance;
	}

	/** Shows the page in the view and sniffs it; without an address nothing is loaded. */
	public void startSniff(Handler handler, String url, WebView webView, SniffListener listener) {
		this.handler = handler;
		this.listener = listener;
		if (url == null || webView == null) {
			return;
		}
		webView.getSettings().setJavaScriptEnabled(true);
		webView.loadUrl(url);
		sniff(url);
	}

	public String getPageUrl(WebView webView) {
		return webView == null ? null : webView.getUrl();
	}

	/** Runs a command on the page the view shows; SNIFF_COMMAND sniffs it again. */
	public void execute(WebView webView, String command) {
		String url = getPageUrl(webView);
		if (SNIFF_COMMAND.equals(command) && url != null) {
			sniff(url);
		}
	}

	private void sniff(final String pageUrl) {
		final Handler replyHandler = handler;
		final SniffListener replyListener = listener;
		BpBox box = new BpBox(replyHandler, null);
		BpDataLoader loader = new BpDataLoader(pageUrl, "GET", null, null, null, new SniffHtmlParser(), 10000, 10000, 1);
		loader.setBpOnDataLoaderCompleteListener(new BpDataLoader.IBpOnDataLoaderCompleteListener() {
			@Override
			public void onComplete(int errCode, Object result, Map<String, List<String>> headers, BpDataLoader l) {
				String html = errCode == 0 && result instanceof byte[] ? new String((byte[]) result) : "";
				final List<DownData> links = findVideoLinks(pageUrl, html);
				if (replyHandler != null && replyListener != null) {
					replyHandler.post(new Runnable() {
						@Override
						public void run() {
							replyListener.onSniffResult(pageUrl, links);
						}
					});
				}
			}
		});
		box.setBpFuture(loader);
		BpBox.runBox(box);
	}

	/** The video links of a page's HTML, each once, made absolute against the page's address. */
	static List<DownData> findVideoLinks(String pageUrl, String html) {
		List<DownData> links = new ArrayList<DownData>();
		List<String> seen = new ArrayList<String>();
		Matcher m = LINK.matcher(html);
		while (m.find()) {
			String url;
			try {
				url = URI.create(pageUrl).resolve(m.group(1).trim()).toString();
			} catch (IllegalArgumentException e) {
				continue;
			}
			int query = url.indexOf('?');
			String path = query >= 0 ? url.substring(0, query) : url;
			if (UrlUtil.isVideoUrl(path.toLowerCase(Locale.US)) && !seen.contains(url)) {
				seen.add(url);
				DownData data = new DownData(path.substring(path.lastIndexOf('/') + 1), url, pageUrl);
				data.downloadUrl = url;
				data.sourceUrl = pageUrl;
				links.add(data);
			}
		}
		return links;
	}
}

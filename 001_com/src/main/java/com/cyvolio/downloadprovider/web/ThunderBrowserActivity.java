/*
 * An Android browser screen that loads pages, turns incoming links into download tasks and shows
 * lists of sniffed media. The launch intent (and any later intent) goes through handleIntent,
 * which chooses one of four paths: a sniffer page, a sniffer MIME type, a sniffer list handed over
 * in a static field, or a plain URL. The address bar switches between a search mode with
 * suggestions and a normal mode; a submitted address is normalised by UrlConverter, and a
 * transcode lookup is started whose answer returns through taskHandler. currentUrl, pageUrl,
 * initialUrl, urlChanged and snifferDataList are shared by the intent, address-bar, history and
 * sniffer paths. onCreate must bind the views and build snifferPanel before handleIntent runs,
 * because every path uses them.
 */
package com.cyvolio.downloadprovider.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.cyvolio.downloadprovider.app.SnifferReportInfo;
import com.cyvolio.downloadprovider.util.AppInfoProvider;
import com.cyvolio.downloadprovider.util.DataCallback;
import com.cyvolio.downloadprovider.util.DataObserver;
import com.cyvolio.downloadprovider.base.UrlFormatter;
import com.cyvolio.downloadprovider.commonview.XLToast;
import com.cyvolio.downloadprovider.commonview.XLToastType;
import com.cyvolio.downloadprovider.commonview.anim.Rotate3DFactory;
import com.cyvolio.downloadprovider.commonview.dialog.LoadingDialog;
import com.cyvolio.downloadprovider.frame.MainTabActivity;
import com.cyvolio.downloadprovider.member.login.net.CollectSyncClient;
import com.cyvolio.downloadprovider.model.CollectItem;
import com.cyvolio.downloadprovider.model.CollectStore;
import com.cyvolio.downloadprovider.model.DownloadTaskParams;
import com.cyvolio.downloadprovider.model.HistoryStore;
import com.cyvolio.downloadprovider.model.WebsiteInfo;
import com.cyvolio.downloadprovider.model.protocol.stat.ChannelStatReporter;
import com.cyvolio.downloadprovider.model.protocol.transcode.TranscodeInfo;
import com.cyvolio.downloadprovider.model.protocol.transcode.TranscodeRequest;
import com.cyvolio.downloadprovider.notification.pushmessage.data.PushMessageInfo;
import com.cyvolio.downloadprovider.parser.FileNameParser;
import com.cyvolio.downloadprovider.service.DownloadService;
import com.cyvolio.downloadprovider.task.DownloadListActivity;
import com.cyvolio.downloadprovider.task.ThunderTask;
import com.cyvolio.downloadprovider.url.DownData;
import com.cyvolio.downloadprovider.url.UrlChecker;
import com.cyvolio.downloadprovider.web.BrowserUtil.StartFromType;
import com.cyvolio.downloadprovider.util.HomeUrlHolder;
import com.cyvolio.downloadprovider.web.core.ThunderWebView;
import com.cyvolio.downloadprovider.web.core.WebNavigator;
import com.cyvolio.downloadprovider.web.core.ThunderWebView.CurrentShowState;
import com.cyvolio.downloadprovider.web.core.ThunderWebViewClient;

import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Browser activity; the helper listener classes receive this instance, and the static helpers take
 * it as their first argument.
 */
public class ThunderBrowserActivity extends ThunderTask {
	static final String TAG = ThunderBrowserActivity.class.getSimpleName();
	/**
	 * Static hand-off for sniffed results; the "sniffResult" branch of handleIntent reads it once
	 * and sets it to null, so each list is used by only one intent.
	 */
	public static ArrayList<DownData> sharedSnifferResults;

	ThunderWebView webView = null;

	ImageButton forwardButton = null;
	ImageButton backButton = null;
	ImageButton collectButton = null;
	ImageButton homeButton = null;
	ImageView goIcon = null;
	ImageView searchIcon = null;

	AutoCompleteView addressBar;
	public ProgressBar progressBar = null;
	public EditText urlEditText = null;
	private ImageView clearIcon = null;
	Button cancelButton;
	LinearLayout toolbarLayout = null;
	boolean inSearchMode = false;
	private boolean fromPush = false;
	boolean firstLoad = true;
	/**
	 * Holds the "url" extra of the last handled intent; setAddressText blanks the address bar when
	 * the shown URL equals this value, with or without a trailing slash.
	 */
	private String initialUrl = null;
	String lastUrl = null;
	String currentUrl = null; // 页面的url
	/**
	 * Set only in the plain-URL branch of handleIntent, untrimmed; addBrowseHistory and
	 * setAddressText compare against its slash-trimmed form.
	 */
	private String pageUrl = null;
	/**
	 * Set to true each time a new address is accepted, in handleIntent, submitAddress and
	 * onActivityResult.
	 */
	boolean urlChanged = true; // 地址发生变化
	StartFromType startFrom = StartFromType.unknow;
	int entryType = 0;

	SnifferPanel snifferPanel;
	String referrerUrl = null;
	String sniffedUrl = null;
	WebNavigator webNavigator;
	/**
	 * Looked up in addBrowseHistory using the web view's loaded URL as the key; a code of 0 lets
	 * the transcoded URL replace the history URL.
	 */
	Map<String, TranscodeInfo> transcodeInfoMap = new HashMap();
	/**
	 * A single list instance that every sniffer path clears and refills, so the panel keeps the
	 * same list object.
	 */
	private List<DownData> snifferDataList = new ArrayList();
	/**
	 * Reset to null in onCreate and filled only on the sniffer-page path, with type 5 and the
	 * page's resource id.
	 */
	DownloadTaskParams taskInfo = null;
	/**
	 * Added in enterSearchMode and removed in resetAddressBar, so it only reacts to typing while
	 * search mode is on.
	 */
	TextWatcher urlWatcher = new SearchTextWatcher(this);
	private LoadingDialog loadingDialog;

	private DataCallback downloadListener = new DownloadStateListener(this);
	/**
	 * Passed to task creation and to TranscodeRequest, so their results come back through
	 * downloadListener.
	 */
	Handler taskHandler = new DataObserver(downloadListener);

	private ThunderWebViewClient webViewListener = new WebViewListener(this);
	private View.OnClickListener clickListener = new ClickListener(this);

	/**
	 * Called from onCreate and onNewIntent. The branches are checked in this order: sniffer-page
	 * flag, "application/sniffer" type, "sniffResult" flag, and otherwise the plain "url" extra.
	 */
	private void handleIntent(Intent intent) {
		// instanceof is also false for null, so a null intent does nothing.
		if ((intent instanceof Intent)) {
			this.initialUrl = intent.getStringExtra("url");
			this.currentUrl = this.initialUrl;

			Serializable serializableExtra = intent
					.getSerializableExtra("intent_key_start_from");

			if ((serializableExtra instanceof StartFromType)) {
				this.startFrom = ((StartFromType) serializableExtra);
			}

			Bundle bundleExtra = intent.getExtras();
			if ((bundleExtra instanceof Bundle)) {
				this.fromPush = bundleExtra.getBoolean(
						"from_where", false);

				String category = bundleExtra.getString("category");
				// For pushed messages the extras are copied into a PushMessageInfo only so its id,
				// time and type can be reported.
				if ("pushed".equals(category)) {
					PushMessageInfo pushMessageInfo = new PushMessageInfo();
					Bundle extras = intent.getExtras();
					if (extras != null) {
						pushMessageInfo.url = extras.getString("url");
						pushMessageInfo.resId = extras.getInt("resid");
						pushMessageInfo.resTime = extras.getLong("restime");
						pushMessageInfo.resType = extras.getString("restype");
						if ((intent.getType() != null)
								&& (intent.getType().equals("application/sniffer"))) {
							pushMessageInfo.isSniffer = true;
							pushMessageInfo.snifferMediaList = extras
									.getParcelableArrayList("list");
						}
					}
					ChannelStatReporter.reportPushMessage(pushMessageInfo.resId,
							pushMessageInfo.resTime, pushMessageInfo.resType);
				}

				boolean flag = bundleExtra.getBoolean("bundle_key_open_sniffer_page");
				if (flag) {
					Serializable snifferSerializable = bundleExtra
							.getSerializable("bundle_sniffer_info");
					// When the open-sniffer-page flag is set but the extra is missing or of
					// another type, the activity closes.
					if ((snifferSerializable instanceof SnifferPageInfo)) {
						SnifferPageInfo snifferPageInfo = (SnifferPageInfo) snifferSerializable;

						if ((snifferPageInfo instanceof SnifferPageInfo)) {
							this.snifferDataList.clear();

							new StringBuilder(
									"func showSnifferResult : snifferPageInfo.mList = ")
									.append(snifferPageInfo.mediaList);

							if (snifferPageInfo.mediaList != null) {
								// Each media item becomes one DownData; sourceUrl is the page URL,
								// and both realUrl and downloadUrl take the item's realUrl.
								for (SnifferMediaItem snifferMediaItem : snifferPageInfo.mediaList) {
									DownData downData = new DownData();
									downData.referer = snifferMediaItem.referer;
									downData.sourceUrl = snifferPageInfo.pageUrl;
									downData.url = snifferMediaItem.url;
									downData.fileName = snifferMediaItem.name;
									downData.fileSize = snifferMediaItem.fileSize;
									downData.fileExt = snifferMediaItem.ext;
									downData.realUrl = snifferMediaItem.realUrl;
									downData.downloadUrl = snifferMediaItem.realUrl;
									downData.type = snifferMediaItem.type;
									downData.formattedUrl = UrlFormatter
											.format(snifferMediaItem.urlToFormat);
									// Sub-URLs are copied only when the flag is set and the list
									// is non-empty; in every other case the DownData keeps its
									// defaults.
									if ((snifferMediaItem.hasSubUrls)
											&& (snifferMediaItem.subUrls != null)
											&& (snifferMediaItem.subUrls.size() > 0)) {
										downData.hasSubUrls = snifferMediaItem.hasSubUrls;

										downData.subUrls = new ArrayList();
										for (String subUrl : snifferMediaItem.subUrls) {
											downData.subUrls.add(subUrl);
										}

									}

									// sourceType 1 maps to createFrom 0 and 2 maps to 5; any other
									// value leaves createFrom unchanged.
									switch (snifferPageInfo.sourceType) {
									case 1:
										downData.createFrom = 0;
										break;
									case 2:
										downData.createFrom = 5;
										break;

									}

									this.snifferDataList.add(downData);
								}

							}

							this.snifferPanel.setSnifferData(snifferPageInfo,
									this.snifferDataList);

							this.taskInfo = new DownloadTaskParams();
							this.taskInfo.type = 5;
							this.taskInfo.name = snifferPageInfo.sourceName;
							this.taskInfo.extra = snifferPageInfo.resId;
							this.taskInfo.entryType = this.entryType;

							this.snifferPanel.show();

							ChannelStatReporter.reportSnifferPage(
									snifferPageInfo.reportType,
									snifferPageInfo.resId);

							// History is cleared before the start URL loads, so pressing back on
							// that page finds no earlier page and finishes the activity.
							this.webView.clearNavigationHistory();

							// The address text is updated only when loadPage reports that the load
							// was accepted.
							if (this.webView.loadPage(snifferPageInfo.startUrl)) {
								setAddressText(snifferPageInfo.startUrl);
							}
						}

					} else {
						finish();
					}
				} else if ((intent.getType() != null)
						&& (intent.getType().equals("application/sniffer"))) {
					String url = bundleExtra.getString("url");
					String categoryName = bundleExtra.getString("category");
					int isRecommend = bundleExtra.getInt("isRecommend");
					int resId = bundleExtra.getInt("resid");
					ArrayList<DownData> parcelableArrayList = bundleExtra
							.getParcelableArrayList("list");
					// The MIME-type path reports with data source 4; the list comes straight from
					// the intent's "list" extra.
					SnifferReportInfo snifferReportInfo = new SnifferReportInfo(4,
							categoryName, isRecommend, resId);
					showSnifferResults(url, parcelableArrayList,
							snifferReportInfo);
				} else if (bundleExtra.getBoolean("sniffResult")) {
					String url = bundleExtra.getString("url");
					Bundle snifferReportBundle = bundleExtra
							.getBundle("snifferReportBundle");
					// Report fields come from the nested bundle, while the media list comes from
					// sharedSnifferResults, which is cleared right after it is read.
					String categoryName = snifferReportBundle.getString("category");
					int isRecommend = snifferReportBundle.getInt("isRecommend");
					int dataSource = snifferReportBundle.getInt("dataSource");
					String tabName = snifferReportBundle.getString("tabName");
					ArrayList<DownData> parcelableArrayList = sharedSnifferResults;
					sharedSnifferResults = null;
					SnifferReportInfo snifferReportInfo = new SnifferReportInfo(
							dataSource, categoryName, isRecommend, 0);
					snifferReportInfo.tabName = tabName;
					showSnifferResults(url, parcelableArrayList,
							snifferReportInfo);
				} else {
					boolean isDownUrl = bundleExtra.getBoolean("download");
					String url = bundleExtra.getString("url");
					if (url != null) {
						String trimmedUrl = url.trim();
						if (trimmedUrl.endsWith("/")) {
							trimmedUrl = trimmedUrl.substring(0, trimmedUrl.length() - 1);
						}
						flag = HomeUrlHolder.homeUrl.equals(trimmedUrl);
						if (flag) {
							this.webView.clearNavigationHistory();
						}
					}
					// pageUrl keeps the raw extra, before conversion or CR/LF removal.
					this.pageUrl = url;
					ChannelStatReporter.reportOpenUrl(this.pageUrl, this.startFrom);

					if (url != null) {
						if ((url.startsWith("thunder://"))
								|| (url.startsWith("ed2k://"))
								|| (url.startsWith("http://thunder://"))
								|| (url.startsWith("http://ed2k://"))) {
							if (url.startsWith("http://"))
								url = url.substring("http://".length());
							createLocalTask(url, null, 0L, null, null, null, 1,
									new DownloadTaskParams(3, url, null),
									this.taskHandler);
							return;
						} else {
							UrlConverter.getInstance();
							url = UrlConverter.convert(url);
						}

						// Embedded CRLF pairs are removed from the converted URL before the checks
						// below.
						url = url.replace("\r\n", "");
					}
					if (!TextUtils.isEmpty(url)) {
						// A download starts either when the URL matches any downloadable check and
						// does not end with "?jump=sjxlmp4", or when it is a direct-download URL
						// regardless of that suffix.
						if (((!url.endsWith("?jump=sjxlmp4"))
								&& ((UrlChecker.isDownloadableUrl(url))
										|| (UrlChecker.hasDownloadSuffix(url))
										|| (UrlChecker.isResourceUrl(url))
										|| (url.startsWith("thunder://"))
										|| (url.startsWith("ed2k://"))))
								|| (UrlChecker.isDirectDownloadUrl(url))) {
							showUrlInBar(url);
							// A task is created only while a DownloadService instance exists;
							// otherwise the URL is only shown in the address bar.
							Object downloadService = DownloadService.getInstance();
							if (downloadService != null) {
								DownData downData = new DownData(FileNameParser.getFileName(url),
										url, null);
								DownloadTaskParams taskParams = new DownloadTaskParams(2,
										downData.realUrl, downData.sourceUrl);
								UrlConverter.getInstance();
								taskParams.startFromCode = UrlConverter.getStartFromCode(this.startFrom);
								createTask(downData, this.taskHandler, taskParams);
							}
						} else if ((url.startsWith("http://thunder://"))
								|| (url.startsWith("http://ed2k://"))) {
							if (url.startsWith("http://")) {
								url = url.substring("http://".length());
							}
							showUrlInBar(url);
							Object downloadService = DownloadService.getInstance();
							if (downloadService != null) {
								DownData downData = new DownData(FileNameParser.getFileName(url),
										url, null);
								DownloadTaskParams taskParams = new DownloadTaskParams(2,
										downData.realUrl, downData.sourceUrl);
								UrlConverter.getInstance();
								taskParams.startFromCode = UrlConverter.getStartFromCode(this.startFrom);
								createTask(downData, this.taskHandler, taskParams);
							}

						} else if (!isDownUrl) {
							this.currentUrl = url;
							this.urlChanged = true;
							obtainTranscodeInfo(url);
							showUrlInBar(url);
							setGoEnabled(false);
						} else {
							// When the "download" flag is true, the page loads behind a cancelable
							// loading dialog; onCreateTask dismisses it and opens the download
							// list.
							loadUrl(url);

							showUrlInBar(url);
							// Any earlier dialog is dismissed before the field is replaced, so at
							// most one dialog stays referenced.
							dismissLoadingDialog();
							this.loadingDialog = new LoadingDialog(this);
							this.loadingDialog.setLoadingText("链接载入中");
							this.loadingDialog.show();

							this.loadingDialog.setOnCancelListener(new LoadingCancelListener(this));
						}
					}

				}
			}
		}
	}

	/**
	 * Records a visited page in history. Pages are skipped when the title or URL is empty, when
	 * the URL contains "about:blank", when it equals a resource string, or when it equals the
	 * trimmed page URL. The history URL is currentUrl when that differs, and becomes the
	 * transcoded URL when the lookup succeeded and the hosts match. referrerUrl is set to the
	 * visited URL.
	 */
	static void addBrowseHistory(ThunderBrowserActivity activity, String title, String url) {
		if ((title != null) && (url != null) && (title.length() != 0)
				&& (url.length() != 0) && (!url.contains("about:blank"))
				&& (!url.equals(activity.getString(2131231037)))
				&& (!url.equals(activity.getTrimmedPageUrl()))) {
			String historyUrl = url;
			if (!TextUtils.isEmpty(activity.currentUrl)
					&& !activity.currentUrl.equals(url)) {
				historyUrl = activity.currentUrl;
			}
			activity.referrerUrl = url;
			String loadedUrl = activity.webView.getLoadedUrl();
			TranscodeInfo transcodeInfo = activity.transcodeInfoMap.get(loadedUrl);
			if ((transcodeInfo != null) && (transcodeInfo.code == 0)) {
				if (!getHost2(transcodeInfo.sourceUrl).equals(getHost2(url))) {
					String urlHost = getHost2(url);
					String sourceHost = getHost2(transcodeInfo.sourceUrl);
					// hosts count as the same site when they match after the first label
					boolean sameDomain = false;
					if (!TextUtils.isEmpty(urlHost) && !TextUtils.isEmpty(sourceHost)) {
						String urlDomain = urlHost.substring(urlHost.indexOf(".") + 1);
						String sourceDomain = sourceHost.substring(sourceHost.indexOf(".") + 1);
						sameDomain = !TextUtils.isEmpty(urlDomain)
								&& !TextUtils.isEmpty(sourceDomain)
								&& urlDomain.equals(sourceDomain);
					}
					if (sameDomain) {
						historyUrl = transcodeInfo.transcodedUrl;
					}
				} else {
					historyUrl = transcodeInfo.transcodedUrl;
				}
			}
			WebsiteInfo websiteInfo = new WebsiteInfo();
			websiteInfo.title = title;
			websiteInfo.url = historyUrl;
			if (!TextUtils.isEmpty(websiteInfo.url)
					&& !TextUtils.isEmpty(websiteInfo.title)) {
				HistoryStore historyStore = HistoryStore.getInstance();
				// Insert failures are logged and swallowed, so a history error never stops
				// browsing.
				try {
					historyStore.insert(websiteInfo.toRecord());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Does nothing while webView is null.
	 */
	private void applyWebState(CurrentShowState webViewState) {
		if ((this.webView instanceof ThunderWebView))
			this.webView.setCurShowView(webViewState);
	}

	/**
	 * Replaces the sniffer list and shows the panel only for a non-empty list; with a null URL,
	 * the first item's sourceUrl is loaded. The page load runs even when the list is empty.
	 */
	private void showSnifferResults(String url,
			ArrayList<DownData> snifferList, SnifferReportInfo snifferReportInfo) {
		if ((snifferList != null) && (snifferList.size() > 0)) {
			this.snifferDataList.clear();
			this.snifferDataList.addAll(snifferList);
			this.snifferPanel.setSnifferData(null, this.snifferDataList);
			this.snifferPanel.setReportInfo(snifferReportInfo);
			if (url == null) {
				url = this.snifferDataList.get(0).sourceUrl;
			}
			this.snifferPanel.show();
		}

		if (this.webView.loadPage(url))
			setAddressText(url);
	}

	/**
	 * An entry counts as collected only when the stored URL ends with the given URL. Removal or
	 * addition goes through CollectSyncClient; the button state changes only on success, and each
	 * failure shows a failure toast.
	 */
	static void toggleCollect(ThunderBrowserActivity activity, String url, String title) {
		if (!TextUtils.isEmpty(url)) {
			CollectItem collectItem = CollectStore.getInstance().findByUrl(url);
			if ((collectItem instanceof CollectItem)
					&& !TextUtils.isEmpty(collectItem.url)
					&& collectItem.url.endsWith(url)) {
				// already collected: remove it
				if (CollectSyncClient.getInstance().removeCollect(url)) {
					activity.setCollectState(false);
					Context context = activity.getApplicationContext();
					XLToastType toastType = XLToastType.XLTOAST_TYPE_NORMAL;
					XLToast.showToast(context, activity.getString(2131231769));
				} else {
					Context context = activity.getApplicationContext();
					XLToastType toastType = XLToastType.XLTOAST_TYPE_NORMAL;
					XLToast.showToast(context, activity.getString(2131231770));
				}
			} else {
				CollectItem newItem = new CollectItem();
				newItem.title = title;
				newItem.url = url;
				newItem.type = 0;
				if (CollectSyncClient.getInstance().addCollect(newItem)) {
					activity.setCollectState(true);
					Context context = activity.getApplicationContext();
					XLToastType toastType = XLToastType.XLTOAST_TYPE_NORMAL;
					XLToast.showToast(context, activity.getString(2131231768));
				} else {
					Context context = activity.getApplicationContext();
					XLToastType toastType = XLToastType.XLTOAST_TYPE_NORMAL;
					XLToast.showToast(context, activity.getString(2131231770));
				}
			}
		}
	}

	/**
	 * The tag stores the state that isCollected reads back, and the image shows the same state.
	 */
	final void setCollectState(boolean currentState) {
		if ((this.collectButton instanceof ImageButton)) {
			if (currentState) {
				this.collectButton.setImageResource(2130838640);
				this.collectButton.setTag(Boolean.valueOf(true));
			} else {
				this.collectButton.setImageResource(2130838643);
				this.collectButton.setTag(Boolean.valueOf(false));
			}
		}
	}

	/**
	 * Only one trailing slash is removed before the exact comparison; for example, a trailing "//"
	 * would still not match.
	 */
	static boolean isSiteAddPage(String url) {
		String trimmed = url.trim();
		if (trimmed.endsWith("/")) {
			trimmed = trimmed.substring(0, trimmed.length() - 1);
		}
		return "http://m.mobile-assistant.example/v2/site/site_add_2.4.html".equals(trimmed);
	}

	/**
	 * Skips the update while the suggestion view is showing, so text typed in search mode is not
	 * overwritten.
	 */
	final void showUrlInBar(String url) {
		if (this.addressBar.getVisibility() != View.VISIBLE)
			setAddressText(url);
	}

	/**
	 * Only forward, back and collect are toggled; the home button is left as it is.
	 */
	static void setNavButtonsClickable(ThunderBrowserActivity activity, boolean clickable) {
		activity.forwardButton.setClickable(clickable);
		activity.backButton.setClickable(clickable);
		activity.collectButton.setClickable(clickable);
	}

	/**
	 * Empty input is ignored. The back and forward buttons are refreshed and the loading state is
	 * shown before the load. The cursor is hidden and the sniffer panel closed only if the load
	 * was accepted, but the load is reported either way.
	 */
	final void loadUrl(String url) {
		if (!TextUtils.isEmpty(url)) {
			updateNavButtons();

			applyWebState(CurrentShowState.show_loading);

			if (this.webView.loadPage(url)) {
				this.urlEditText.setCursorVisible(false);
				this.webView.requestFocus();

				this.snifferPanel.hide();
			}
			ChannelStatReporter.reportLoadUrl(url);
		}
	}

	static String getHost2(String host) {
		String hostName = null;
		try {
			hostName = new URL(host).getHost();
		} catch (MalformedURLException e) {
			hostName = null;
			e.printStackTrace();
		}
		return hostName;
	}

	/**
	 * The field is cleared only when the dialog is showing; a dialog that is not showing stays
	 * referenced.
	 */
	final void dismissLoadingDialog() {
		if (((this.loadingDialog instanceof LoadingDialog))
				&& (this.loadingDialog.isShowing())) {
			this.loadingDialog.dismiss();
			this.loadingDialog = null;
		}
	}

	/**
	 * Does nothing for an empty URL; the TranscodeRequest result is delivered through taskHandler.
	 */
	final void obtainTranscodeInfo(String url) {

		new StringBuilder("func obtainTranscodeInfo start : url = ")
				.append(url);

		if (!TextUtils.isEmpty(url)) {
			TranscodeRequest transcodeRequest = new TranscodeRequest(this.taskHandler, url);

			transcodeRequest.request(url);
		}
	}

	final void updateNavButtons() {
		if ((this.webView instanceof ThunderWebView)) {
			if (this.webView.canNavigateBack()) {
				this.backButton.setEnabled(true);
			} else {
				this.backButton.setEnabled(false);
			}

			if (this.webView.canNavigateForward()) {
				this.forwardButton.setEnabled(true);
			} else {
				this.forwardButton.setEnabled(false);
			}
		}
	}

	/**
	 * Turns on search mode: attaches the watcher, shows suggestions and swaps the icons. The text
	 * is set before focus is requested, so select-all-on-focus selects the new text.
	 */
	static void enterSearchMode(ThunderBrowserActivity activity, String url) {
		if (activity.addressBar instanceof AutoCompleteView) {
			activity.urlEditText.addTextChangedListener(activity.urlWatcher);
			activity.addressBar.refresh();
			activity.addressBar.show();
			activity.inSearchMode = true;
			activity.cancelButton.setVisibility(View.VISIBLE);
			activity.goIcon.setVisibility(View.GONE);
			activity.progressBar.setVisibility(View.INVISIBLE);
			activity.searchIcon.setVisibility(View.INVISIBLE);
			activity.urlEditText.setCursorVisible(true);
			activity.urlEditText.setSelectAllOnFocus(true);
			activity.setAddressText(url);
			activity.urlEditText.requestFocus();
		}
	}

	final void setAddressText(String url) {
		if ((this.urlEditText instanceof EditText)) {
			if (!TextUtils.isEmpty(url)) {
				String shownUrl = url;
				if ((shownUrl.trim().equalsIgnoreCase(getTrimmedPageUrl() + "/"))
						|| (shownUrl.trim().equalsIgnoreCase(getTrimmedPageUrl()))
						|| (shownUrl.trim().equalsIgnoreCase(
								getTrimmedInitialUrl() + "/"))
						|| (shownUrl.trim().equalsIgnoreCase(
								getTrimmedInitialUrl()))) {
					shownUrl = "";
				}
				this.urlEditText.setText(shownUrl);
			} else {
				this.urlEditText.setText(null);
			}
		}
	}

	final String getTrimmedPageUrl() {
		if ((this.pageUrl != null) && (this.pageUrl.trim().endsWith("/"))) {
			return this.pageUrl.substring(0,
					this.pageUrl.length() - 1);
		}
		return this.pageUrl;
	}

	private String getTrimmedInitialUrl() {
		if ((this.initialUrl != null) && (this.initialUrl.trim().endsWith("/"))) {
			return this.initialUrl.substring(0, this.initialUrl.length() - 1);
		}

		return this.initialUrl;
	}

	/**
	 * Returns false when no Boolean tag has been set, as before the first setCollectState call.
	 */
	static boolean isCollected(ThunderBrowserActivity activity) {
		if ((activity.collectButton instanceof ImageButton)
				&& (activity.collectButton.getTag() instanceof Boolean)) {
			return ((Boolean) activity.collectButton.getTag()).booleanValue();
		}
		return false;
	}

	/**
	 * Handles the address typed in the bar. Empty input restores the displayed URL. Ordinary input
	 * is converted and handed to the transcode lookup. thunder and ed2k input becomes a local
	 * task, and the activity closes when there is no back history. The bar is reset in every case.
	 */
	static void submitAddress(ThunderBrowserActivity activity) {
		String input = activity.urlEditText.getText().toString();
		if (TextUtils.isEmpty(input)) {
			activity.setAddressText(activity.webView.getDisplayUrl());
		} else if ((!input.startsWith("thunder://"))
				&& (!input.startsWith("ed2k://"))
				&& (!input.startsWith("http://thunder://"))
				&& (!input.startsWith("http://ed2k://"))) {
			UrlConverter.getInstance();
			String url = UrlConverter.convert(input);
			activity.currentUrl = url;
			activity.urlChanged = true;
			activity.obtainTranscodeInfo(url);
			activity.showUrlInBar(url);
			activity.setGoEnabled(false);
		} else {
			if (input.startsWith("http://")) {
				input = input.substring("http://".length());
			}
			activity.createLocalTask(input, null, 0L, null, null, null, 1,
					new DownloadTaskParams(3, input, null),
					activity.taskHandler);
			if (!activity.webView.canNavigateBack()) {
				activity.finish();
			}
		}
		activity.resetAddressBar();
	}

	/**
	 * Undoes enterSearchMode: detaches the watcher, hides suggestions, restores the icons and the
	 * displayed URL, and hides the keyboard.
	 */
	public final void resetAddressBar() {
		this.urlEditText.removeTextChangedListener(this.urlWatcher);

		this.addressBar.hide();

		this.inSearchMode = false;

		setAddressText(this.webView.getDisplayUrl());

		this.cancelButton.setVisibility(View.GONE);
		this.searchIcon.setVisibility(View.VISIBLE);
		this.goIcon.setVisibility(View.VISIBLE);

		this.clearIcon.setVisibility(View.GONE);

		this.urlEditText.setCursorVisible(false);

		this.webView.restoreFocus();
		AppInfoProvider.hideSoftInput(this, this.urlEditText);
	}

	public final void setAddressTextColor(int color) {
		this.urlEditText.setTextColor(color);
	}

	/**
	 * Works like showSnifferResults but sets no report info on the panel.
	 */
	public final void showSnifferList(String Url,
			ArrayList<DownData> snifferList) {
		if ((snifferList != null) && (snifferList.size() > 0)) {
			this.snifferDataList.clear();
			this.snifferDataList.addAll(snifferList);
			this.snifferPanel.setSnifferData(null, this.snifferDataList);

			if (Url == null) {
				Url = this.snifferDataList.get(0).sourceUrl;
			}
			this.snifferPanel.show();
		}

		if (this.webView.loadPage(Url))
			setAddressText(Url);
	}

	/**
	 * Enables or disables the collect button.
	 */
	public final void setGoEnabled(boolean enable) {
		this.collectButton.setEnabled(enable);
	}

	/**
	 * The toolbar becomes visible at once while the enter animation plays.
	 */
	public final void showToolbar() {
		Animation loadAnimation = AnimationUtils.loadAnimation(this, 2130968584);

		loadAnimation.setAnimationListener(new ToolbarShowListener(this));

		this.toolbarLayout.startAnimation(loadAnimation);
		this.toolbarLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Visibility is not changed here, so isToolbarVisible stays true until the animation listener
	 * or other code hides the toolbar.
	 */
	public final void hideToolbar() {
		Animation loadAnimation = AnimationUtils.loadAnimation(this, 2130968585);

		loadAnimation.setAnimationListener(new ToolbarHideListener(this));

		this.toolbarLayout.startAnimation(loadAnimation);
	}

	public final boolean isToolbarVisible() {
		return this.toolbarLayout.getVisibility() == View.VISIBLE;
	}

	@Override
	public void finish() {
		super.finish();

		// The exit animation is applied after super.finish so it replaces the default transition.
		Rotate3DFactory.applyExitAnimation(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request 12 is handled here. With RESULT_OK (-1) the returned URL is treated like
		// submitted input; with any other result the activity closes when no page is set. super is
		// called in every case except the early return after a task is created.
		if (requestCode == 12) {
			if (resultCode == -1) {
				String url = data.getExtras().getString("URL");

				if ((url.startsWith("thunder://")) || (url.startsWith("ed2k://"))
						|| (url.startsWith("http://thunder://"))
						|| (url.startsWith("http://ed2k://"))) {
					if (url.startsWith("http://")) {
						url = url.substring("http://".length());
					}

					createLocalTask(url, null, 0L, null, null, null, 1,
							new DownloadTaskParams(3, url, null),
							this.taskHandler);

					if (!this.webView.canNavigateBack()) {
						finish();
					}
					return;
				} else {
					UrlConverter.getInstance();
					this.currentUrl = UrlConverter.convert(url);
					this.urlChanged = true;
					obtainTranscodeInfo(this.currentUrl);

					showUrlInBar(this.currentUrl);
					setGoEnabled(false);

				}
			}
			else if (TextUtils.isEmpty(this.currentUrl)) {
				finish();
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		// Back is handled in this order: cancel pending navigation, close a fullscreen custom
		// view, leave search mode, go back in history, and otherwise finish.
		this.webNavigator.cancel();
		if (this.webView.hasCustomView())
			this.webView.hideCustomView();
		else if (this.inSearchMode)
			resetAddressBar();
		else {
			// currentUrl is cleared before going back, so it no longer names the page being left.
			this.currentUrl = null;
			if ((this.snifferPanel instanceof SnifferPanel)) {
				this.snifferPanel.hide();
			}
			if (this.webView.canNavigateBack()) {
				applyWebState(CurrentShowState.show_webview);
				this.webView.navigateBack();
			} else {
				finish();
				// Activities opened from a push message return to the main tab instead of just
				// closing.
				if (this.fromPush)
					MainTabActivity.startToTab(this, "thunder", null);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		String tag = TAG;
		super.onCreate(savedInstanceState);

		// Layout and views are bound before handleIntent, which depends on webView and
		// snifferPanel.
		setContentView(2130903328);

		this.taskInfo = null;

		Intent intent = getIntent();
		if (intent != null) {
			// entryType is read early so that snifferPanel and webView receive it.
			this.entryType = intent.getIntExtra("first_entry", 0);
		}

		this.webView = ((ThunderWebView) findViewById(2131429113));
		this.homeButton = ((ImageButton) findViewById(2131429112));

		this.cancelButton = ((Button) findViewById(2131429102));
		this.progressBar = ((ProgressBar) findViewById(2131429106));
		this.urlEditText = ((EditText) findViewById(2131429103));
		this.clearIcon = ((ImageView) findViewById(2131429105));
		this.goIcon = ((ImageView) findViewById(2131429101));
		this.searchIcon = ((ImageView) findViewById(2131429104));
		this.forwardButton = ((ImageButton) findViewById(2131429108));
		this.backButton = ((ImageButton) findViewById(2131429109));
		this.collectButton = ((ImageButton) findViewById(2131429111));
		this.addressBar = ((AutoCompleteView) findViewById(2131429121));
		this.toolbarLayout = ((LinearLayout) findViewById(2131429107));
		// The toolbar starts hidden; showToolbar and hideToolbar animate it later.
		this.toolbarLayout.setVisibility(View.GONE);

		this.webView.setThunderWebViewClient(this.webViewListener);
		this.webView.initSettings();
		this.webView.requestFocus();

		this.addressBar.bindViews(this.urlEditText, this.cancelButton,
				this.clearIcon);
		this.addressBar.setOnSubmitListener(new AddressSubmitListener(this));

		this.homeButton.setOnClickListener(this.clickListener);
		this.cancelButton.setOnClickListener(this.clickListener);
		this.clearIcon.setOnClickListener(this.clickListener);
		this.searchIcon.setOnClickListener(this.clickListener);
		this.collectButton.setOnClickListener(this.clickListener);
		this.goIcon.setOnClickListener(this.clickListener);
		this.backButton.setOnClickListener(this.clickListener);
		this.forwardButton.setOnClickListener(this.clickListener);

		this.forwardButton.setEnabled(false);
		this.backButton.setEnabled(false);
		this.homeButton.setEnabled(false);

		this.urlEditText.setFocusableInTouchMode(true);
		this.urlEditText.setOnTouchListener(new AddressTouchListener(this));
		this.urlEditText.setOnEditorActionListener(new EditorActionListener(this));

		this.webNavigator = new WebNavigator(this);

		applyWebState(CurrentShowState.show_webview);

		this.snifferPanel = new SnifferPanel(this);
		this.snifferPanel.entryType = entryType;
		this.snifferPanel.setListener(new SnifferPanelListener(this));

		// handleIntent runs after the panel and listeners exist, because its sniffer paths call
		// snifferPanel.
		handleIntent(intent);

		this.webView.setEntryType(this.entryType);
	}

	@Override
	public void onCreateTask(boolean create, int taskId) {
		// loadingDialog is non-null only after the download-flag branch, so only that flow opens
		// the download list when the task is created.
		if (this.loadingDialog != null) {
			dismissLoadingDialog();
			DownloadListActivity.launch(this, -1);
		}
	}

	@Override
	protected void onDestroy() {
		// The web view is released before the dialog is dismissed and the base class is destroyed.
		this.webView.release();
		dismissLoadingDialog();
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		String tag = TAG;
		// A reused activity handles the new intent the same way as onCreate, then returns to
		// showing the web view.
		handleIntent(intent);
		applyWebState(CurrentShowState.show_webview);
	}

	@Override
	public void onPause() {
		String tag = TAG;
		super.onPause();

		// The web view pauses together with the activity and resumes in onResume.
		this.webView.pauseWebView();
	}

	@Override
	public void onResume() {
		String tag = TAG;
		super.onResume();

		this.webView.resumeWebView();
	}
}

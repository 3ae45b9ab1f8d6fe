/*
 * Builds analytics events and sends them to two reporting channels: the shared ReportHelper and a
 * UMengReportHelper that each box creates for itself. Each report method creates a ReportParams
 * for one event id, fills in fields, often turning ints, enums or booleans into labels, and then
 * sends it. It either calls sendReport, which passes the same params to both channels, or sends
 * the full set to ReportHelper first and then removes URL, id, title, path or size keys before the
 * UMengReportHelper call. That order matters because one params object is changed between the two
 * calls. Activity and service lifecycle calls go only to UMengReportHelper, and several fields
 * read login and membership state from LoginHelper.
 */
package com.cyvolio.downloadprovider.model.protocol.report;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.cyvolio.downloadprovider.businessutil.XLFileTypeUtil;
import com.cyvolio.downloadprovider.businessutil.XLFileTypeUtil.EFileCategoryType;
import com.cyvolio.downloadprovider.commonutil.FileUtil;
import com.cyvolio.downloadprovider.frame.thunder.DataRelative;
import com.cyvolio.downloadprovider.frame.thunder.PluginData;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.model.DownloadReportInfo;
import com.cyvolio.downloadprovider.model.DownloadReportInfoExtra;
import com.cyvolio.downloadprovider.model.HomePageDownReportExtra;
import com.cyvolio.downloadprovider.vod.protocol.VodProtocolManager$VodSourceType;
import com.cyvolio.downloadprovider.web.BrowserUtil;
import com.cyvolio.stat.ReportHelper;
import com.cyvolio.stat.ReportParams;
import com.cyvolio.stat.UMengReportHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Most methods are package-private, so code outside this package can only use the public report
 * methods, sendReport and sendReportForBrowserUrlLoad.
 */
public class NewReportBox
{
    public static final String MOVIE_SRC_MOVIECENTER = "movie_cat";
    public static final String MOVIE_SRC_WEB = "web";
    private static final String TAG = NewReportBox.class.getName();
    /**
     * Obtained through getInstance, so every box built from a context shares whatever instance
     * ReportHelper hands out, unlike the UMengReportHelper below.
     */
    private ReportHelper mReportuHelper;
    /**
     * Each NewReportBox creates its own instance; the lifecycle methods further down forward only
     * to this helper.
     */
    private UMengReportHelper mUMengReportHelper;

    /**
     * The constructor also asks UMengReportHelper to update its online configuration, so that work
     * happens each time a box is built.
     */
    public NewReportBox(Context context) {
        
        this.mReportuHelper = ReportHelper.getInstance(context);
        this.mUMengReportHelper = new UMengReportHelper(context);
        this.mUMengReportHelper.updateOnlineConfig(context);
    }

    /**
     * Uses the caller's id as the event id and adds two login fields. The vip field depends on
     * login first. A logged-out user gets "notlogin" for both fields even if isVip would return
     * true. A logged-in non-VIP user gets "login" and "notvip".
     */
    private ReportParams buildChoiceCommonParam(String id) {
        ReportParams params = new ReportParams(id);
        boolean isLogin = LoginHelper.getInstance().isLogged();
        boolean isVip = LoginHelper.getInstance().isVip();
        params.put("login", isLogin ? "login" : "notlogin");
        params.put("vip", isLogin ? isVip ? "vip" : "notvip" : "notlogin");
        return params;
    }

    /**
     * Sends only to UMengReportHelper. Callers use it after removing keys that should go only to
     * ReportHelper.
     */
    private void doSendReportUMeng(ReportParams params) {
        
        this.mUMengReportHelper.sendReport(params);
    }

    /**
     * Sends only to ReportHelper with the full params. Callers that split a report call this
     * before they remove any keys.
     */
    private void doSendReportXunlei(ReportParams params) {
        
        this.mReportuHelper.sendReport(params);
    }

    /**
     * Gives the lowercase strings "true" and "false", so boolean fields go out as text rather than
     * as Boolean objects.
     */
    private String getBooleanString(boolean value) {
        return value ? "true" : "false";
    }

    /**
     * Maps a download source code to the label sent as the from field. For example, 18 gives
     * "fromWeibo" and 26 gives "fromCloudlist". The codes in the grouped case list and any code
     * not listed fall to the default and get "fromNormalManual", the same label as code 3.
     */
    private String getDownloadSrcFromString(int source) {
        String label = "";
        switch (source) {
            case 1:
                label = "fromTwoDimensionCode";
                break;
            case 18:
                label = "fromWeibo";
                break;
            case 19:
                label = "fromShake";
                break;
            case 2:
                label = "fromBrowser";
                break;
            case 3:
                label = "fromNormalManual";
                break;
            case 4:
                label = "fromNormalHoldUp";
                break;
            case 5:
                label = "fromSniffer";
                break;
            case 6:
                label = "fromFastCamera";
                break;
            case 9:
                label = "fromBtManual";
                break;
            case 10:
                label = "fromBtAuto";
                break;
            case 11:
                label = "fromBtHoldUp";
                break;
            case 12:
                label = "fromXunleiScanCodeNormal";
                break;
            case 13:
                label = "fromXunleiScanCodeLaunch";
                break;
            case 14:
                label = "fromXunleiScanCodeHoldUp";
                break;
            case 15:
                label = "fromXunleiScanCodeAssist";
                break;
            case 16:
                label = "fromXunleiHub";
                break;
            case 17:
                label = "fromCarousel";
                break;
            case 21:
                label = "fromPushMessage";
                break;
            case 22:
                label = "fromSearch";
                break;
            case 23:
                label = "fromApkRecommend";
                break;
            case 24:
                label = "fromChannelGame";
                break;
            case 26:
                label = "fromCloudlist";
                break;
            case 27:
                label = "fromCopyrightPage";
                break;
            case 28:
                label = "fromLixian";
                break;
            case 29:
                label = "fromVodHistory";
                break;
            case 30:
                label = "fromGroup";
                break;
            case 36:
                label = "fromFriendGroupList";
                break;
            case 7:
            case 8:
            case 20:
            case 25:
            case 31:
            case 32:
            case 33:
            case 34:
            case 35:
            default:
                label = "fromNormalManual";
        }
        return label;
    }

    /**
     * Only a result of exactly 0 gives the success label; any other value, such as -1 or 2, gives
     * "fail".
     */
    private String getResultString(int result) {
        String label = "fail";
        if (result == 0)
            label = "sucess";
        return label;
    }

    /**
     * Diamond membership is checked first, so a user flagged as both diamond and platinum reports
     * "diamond". Users with neither flag, including logged-out users, report "normal".
     */
    private String getVipTypeString() {
        String str = "normal";
        if (LoginHelper.getInstance().isDiamondMember()) {
            str = "diamond";
        } else if (LoginHelper.getInstance().isPlatinumMember()) {
            str = "platinum";
        }
        return str;
    }

    /**
     * Turns a numeric string into an entry of ReportContants.FrameResource.TYPE_INFO. Null, empty,
     * unparsable, negative or too-large input all use index 0. For example, "abc" fails to parse
     * and gives index 0. A value equal to the array length also gives index 0 because the bound
     * check uses >=.
     */
    private String number2Word(String number) {
        int i = 0;
        if (!TextUtils.isEmpty(number)) {
            try {
                i = Integer.parseInt(number);
            } catch (Exception e) {
                i = 0;
            }
            if ((i < 0) || (i >= ReportContants.FrameResource.TYPE_INFO.length))
                i = 0;
        }
        return ReportContants.FrameResource.TYPE_INFO[i];
    }

    /**
     * Forwards to UMengReportHelper only; ReportHelper is not told about the exit.
     */
    void exitApplication() {
        
        this.mUMengReportHelper.exitApplication();
    }

    /**
     * The StringBuilder result is discarded, so only the UMengReportHelper pause call has any
     * effect.
     */
    void onActivityPause(Activity activity) {
        
        new StringBuilder("onActivityPause:").append(activity.getClass().getName());
        this.mUMengReportHelper.onActivityPause(activity);
    }

    /**
     * Paired with onActivityPause; like it, it builds an unused StringBuilder and reaches only
     * UMengReportHelper.
     */
    void onActivityResume(Activity activity) {
        
        new StringBuilder("onActivityResume:").append(activity.getClass().getName());
        this.mUMengReportHelper.onActivityResume(activity);
    }

    /**
     * Service lifecycle counterpart of onActivityPause, again forwarded only to UMengReportHelper.
     */
    void onServicePause(Context context) {
        
        this.mUMengReportHelper.onServicePause(context);
    }

    void onServiceResume(Context context) {
        
        this.mUMengReportHelper.onServiceResume(context);
    }

    void reportActivationPayClick(String clickEvent) {
        ReportParams params = new ReportParams("8010");
        params.put("click_event", clickEvent);
        sendReport(params);
    }

    void reportActivationPaySuccess(String userType, String payResult, String activationSource) {
        ReportParams params = new ReportParams("8011");
        params.put("pay_result", payResult);
        params.put("user_type", userType);
        params.put("activation_source", activationSource);
        sendReport(params);
    }

    /**
     * Reports event 4103 with the membership tier from getVipTypeString, which is "diamond",
     * "platinum" or "normal".
     */
    void reportAutoHighSpeed() {
        ReportParams params = new ReportParams(String.valueOf(4103));
        String type = getVipTypeString();
        params.put("type", type);
        sendReport(params);
    }

    /**
     * Nothing is sent when the url is null or empty or when fromType is null. Otherwise the from
     * field holds the label BrowserUtil gives for fromType, and the url is sent without encoding.
     */
    void reportBrowserPageShow(String url, BrowserUtil.StartFromType fromType) {
        
        if ((TextUtils.isEmpty(url)) || (fromType == null))
            return;
        new StringBuilder("func reportBrowserPageShow : url = ").append(url).append(" , fromType = ")
                .append(BrowserUtil.getInstance().getFromString(fromType));
        ReportParams params = new ReportParams(String.valueOf(3213));
        params.put("url", url);
        params.put("from", BrowserUtil.getInstance().getFromString(fromType));
        sendReport(params);
    }

    /**
     * A listType of 1 adds "download" and 2 adds "vod". 3 and any other value add no list field.
     * For pageType, 1 adds "transcode" and then falls into the empty case 0, and 2 adds "hub". The
     * event is still sent when neither field is added.
     */
    void reportBrowserSnifferShow(int listType, int pageType) {
        ReportParams params = new ReportParams(String.valueOf(3211));
        switch (listType) {
            case 1:
                params.put("sniffer_list_type", "download");
                break;
            case 3:
            default:
                break;
            case 2:
                params.put("sniffer_list_type", "vod");
                break;
        }
        switch (pageType) {
            case 1:
                params.put("sniffer_page_type", "transcode");

            case 0:
            default:
                break;
            case 2:
                params.put("sniffer_page_type", "hub");
        }
        sendReport(params);
    }

    /**
     * Sends the count as an int under "count", with the entrance type string.
     */
    void reportCanVodCount(String type, int count) {
        ReportParams params = new ReportParams(String.valueOf(4104));
        params.put("entranceType", type);
        params.put("count", count);
        sendReport(params);
    }

    /**
     * The channel type string goes through number2Word, so an unparsable or out-of-range type is
     * reported as the first TYPE_INFO entry. A bookType of 0 reports "cancel_book" and any other
     * value reports "book".
     */
    void reportChannelBook(String channelId, String channelTitle, String channelType, int bookType) {
        ReportParams params = new ReportParams("3201");
        params.put("channel_id", channelId);
        params.put("channel_title", channelTitle);
        params.put("channel_type", number2Word(channelType));
        if (bookType == 0) {
            params.put("channel_book", "cancel_book");
        } else {
            params.put("channel_book", "book");
        }
        sendReport(params);
    }

    /**
     * The numeric action becomes the event id, for example action 3210 gives id "3210". A null
     * channelId sends nothing. Otherwise ReportHelper gets channelId and category, and channelId
     * is removed before the UMengReportHelper call.
     */
    void reportChannelClick(int action, String channelId, String category) {
        if(channelId != null){
        	ReportParams params = new ReportParams(action + "");
            params.put("channelId",channelId);
            params.put("category",category);
            doSendReportXunlei(params);
            
            params.remove("channelId");
            doSendReportUMeng(params);
        }
    }
    /**
     * Overload with a fixed event id 3202; as in reportChannelBook, the channel type is passed
     * through number2Word before sending.
     */
    void reportChannelClick(String channelId, String channelTitle, String channelType) {
        ReportParams params = new ReportParams("3202");
        params.put("channel_id", channelId);
        params.put("channel_title", channelTitle);
        params.put("channel_type", number2Word(channelType));
        sendReport(params);
    }

    void reportChannelListChannelClick(String channelId) {
        ReportParams params = new ReportParams("3210");
        params.put("channel_id", channelId);
        sendReport(params);
    }

    void reportChannelListDetailClick(String channelId) {
        ReportParams params = new ReportParams("3203");
        params.put("channel_id", channelId);
        sendReport(params);
    }

    /**
     * An updateState of 0 reports "state_updating" and any other value reports "state_updated".
     * This overload uses the same event id 3203 as the one-argument form but adds category and
     * state fields.
     */
    void reportChannelListDetailClick(String channelId, String category, int updateState) {
        ReportParams params = new ReportParams("3203");
        params.put("channel_id", channelId);
        params.put("channel_category", category);
        params.put("update_state", updateState == 0 ? "state_updating" : "state_updated");
        sendReport(params);
    }

    /**
     * The type argument is sent under the channel_id key. The item-click method below does the
     * same with event 3207.
     */
    void reportChannelListSelectiontClick(String type) {
        ReportParams params = new ReportParams("3206");
        params.put("channel_id", type);
        sendReport(params);
    }

    void reportChannelListSelectiontItemClick(String type) {
        ReportParams params = new ReportParams("3207");
        params.put("channel_id", type);
        sendReport(params);
    }

    void reportChannelListSortClick(String channelId) {
        ReportParams params = new ReportParams("3204");
        params.put("channel_id", channelId);
        sendReport(params);
    }

    /**
     * Unlike the one-argument overload, which uses 3204, this one reports under 3205 and adds the
     * sort type.
     */
    void reportChannelListSortClick(String channel_id, String channel_sort_type) {
        ReportParams params = new ReportParams("3205");
        params.put("channel_id", channel_id);
        params.put("channel_sort_type", channel_sort_type);
        sendReport(params);
    }

    void reportChannelListTitleClick() {
        ReportParams params = new ReportParams("3208");
        sendReport(params);
    }

    void reportChannelListTypeSwitch() {
        ReportParams params = new ReportParams("3209");
        sendReport(params);
    }

    public void reportChannelPlayOrDownload(String type) {
        ReportParams params = new ReportParams("3216");
        params.put("type", type);
        sendReport(params);
    }

    /**
     * The type string is used as the event id itself, with the login and vip fields added by
     * buildChoiceCommonParam. The group and subject variants below behave the same way.
     */
    public void reportChoiceFriendClick(String type) {
        sendReport(this.buildChoiceCommonParam(type));
    }

    public void reportChoiceGroupClick(String type) {
        sendReport(this.buildChoiceCommonParam(type));
    }

    public void reportChoicePullToRefresh() {
        ReportParams params = new ReportParams("12812");
        sendReport(params);
    }

    /**
     * Same as the other choice clicks, but adds a source field; a null or empty source is sent as
     * "no source".
     */
    public void reportChoiceRecommendClick(String type, String source) {
        ReportParams params = this.buildChoiceCommonParam(type);
        params.put("source", TextUtils.isEmpty(source) ? "no source" : source);
        sendReport(params);
    }

    /**
     * The click type is used directly as the event id and no other fields are added.
     */
    public void reportChoiceRelaxClick(String clickType) {
        ReportParams params = new ReportParams(clickType);
        sendReport(params);
    }

    public void reportChoiceSubjectClick(String type) {
        sendReport(this.buildChoiceCommonParam(type));
    }

    /**
     * Uses the fixed id 12801 and puts the type argument under "trollId".
     */
    public void reportChoiceTrollClick(String type) {
        ReportParams params = new ReportParams("12801");
        params.put("trollId", type);
        sendReport(params);
    }

    /**
     * A null movieId sends nothing. Otherwise ReportHelper gets movieId and from, and movieId is
     * removed so UMengReportHelper gets only from.
     */
    void reportCinemasClick(int actionId, String movieId, String from) {
        if(movieId != null){
        	ReportParams params = new ReportParams(actionId + "");
            params.put("movieId",movieId);
            params.put("from", from);
            doSendReportXunlei(params);
            
            params.remove("movieId");
            doSendReportUMeng(params);
        }
    }

    /**
     * The StringBuilder result is discarded. A null clicked or attach value leaves that key out
     * instead of sending a null.
     */
    void reportClick(int actionId, String clicked, String attach) {
        
        new StringBuilder("func reportClick : actionId = ").append(actionId).append(" , clickedView = ")
                .append(clicked).append(" , message = ").append(attach);
        ReportParams params = new ReportParams(String.valueOf(actionId));
        if (clicked != null)
            params.put("clicked", clicked);
        if (attach != null)
            params.put("attach", attach);
        sendReport(params);
    }

    /**
     * The file name is URL-encoded as UTF-8; a null name is sent as an empty string. ReportHelper
     * gets every field. UMengReportHelper then gets a duration report without the name, the two
     * sizes and totalTime, and totalTime is passed as the duration argument.
     */
    void reportDownloadAccelerateResult(int taskType, String fileName, long p2pSize, long highSpeedSize,
            long totalTime, boolean isP2pMode, boolean isHighSpeedMode, boolean isHighSpeedUseable) {
        String _fileName = "";
        ReportParams params = new ReportParams(String.valueOf(4101));
        params.put("taskType", taskType);
        try {
            // UTF-8 support is required of every Java platform, so the empty catch below is not
            // expected to run. If it did, the field would keep its empty default.
            if (fileName != null) {
                _fileName = URLEncoder.encode(fileName, "UTF-8");
            }
        } catch (UnsupportedEncodingException e) {
        }
        params.put("fileName", _fileName);
        params.put("p2pSize", p2pSize);
        params.put("highSpeedSize", highSpeedSize);
        params.put("totalTime", totalTime);
        params.put("isP2pMode", getBooleanString(isP2pMode));
        params.put("isHighSpeedMode", getBooleanString(isHighSpeedMode));
        // The key is spelled isHgihSpeedUseable, and that exact key is what gets sent.
        params.put("isHgihSpeedUseable", getBooleanString(isHighSpeedUseable));
        doSendReportXunlei(params);

        params.remove("fileName");
        params.remove("p2pSize");
        params.remove("highSpeedSize");
        params.remove("totalTime");
        mUMengReportHelper.sendReportDuration(params, totalTime);
    }

    /**
     * Sends only the numeric error code under event 4100.
     */
    void reportDownloadFail(long errorCode) {
        ReportParams params = new ReportParams(String.valueOf(4100));
        params.put("errorCode", errorCode);
        sendReport(params);
    }

    /**
     * isRecommand is sent as an int and not turned into a label; type and from are passed through
     * unchanged.
     */
    void reportDownloadFromSearch(String type, int isRecommand, String from) {
        ReportParams params = new ReportParams(String.valueOf(10002));
        params.put("type", type);
        params.put("isRecommand", isRecommand);
        params.put("from", from);
        sendReport(params);
    }

    /**
     * Describes where a download came from. Both URLs are URL-encoded for ReportHelper and left
     * out of the UMengReportHelper copy. The flag and type fields depend on task.from and stay
     * empty strings for sources that the switch does not handle.
     */
    void reportDownloadSrc(DownloadReportInfo task) {
        String _url = "";
        int from = task.from;
        String value = "";
        String type = "";
        if (task.refurl != null) {
            try {
                _url = URLEncoder.encode(task.refurl, "UTF-8");
            } catch (UnsupportedEncodingException e) {
            }
        }
        ReportParams params = new ReportParams(String.valueOf(4102));
        params.put("from", getDownloadSrcFromString(from));
        params.put("refUrl", _url);
        // _url is reset here so that a null downloadUrl is sent as empty rather than reusing the
        // encoded refurl from the step above.
        _url = "";
        if (task.downloadUrl != null) {
            try {
                _url = URLEncoder.encode(task.downloadUrl, "UTF-8");
            } catch (UnsupportedEncodingException e) {
            }
        }
        params.put("downloadUrl", _url);
        // Source-specific details. Code 1 sends flag 1 or 0 for isTwoDimensionalDirect, and code 2
        // sends the browser origin as type. Code 5 sends the sniffer page origin as flag and a
        // page-type label. Code 16 sends hubType, 21 the message id, and 22 the search
        // recommendation flag and search type. Code 17 and the rest add nothing.
        switch (from) {
            case 1:
                value = String.valueOf(task.isTwoDimensionalDirect? 1:0);
                break;
            case 2:
                type = task.mBrowserFrom;
                break;
            case 3:
                // Only URLs with one of these six scheme prefixes give a type. The type is the
                // text before the first colon, so a downloadUrl beginning "magnet:" gives type
                // "magnet". Other or null URLs leave type empty.
                if ((task.downloadUrl != null)
                        && ((task.downloadUrl.startsWith("http:")) || (task.downloadUrl.startsWith("https:"))
                                || (task.downloadUrl.startsWith("thunder:"))
                                || (task.downloadUrl.startsWith("ed2k:")) || (task.downloadUrl.startsWith("magnet:"))
                                || (task.downloadUrl.startsWith("ftp:")))) {
                    int index = task.downloadUrl.indexOf(":");
                    type = task.downloadUrl.substring(0, index);
                }
                break;
            case 5:
                value = task.mSnifferPageFrom;
                switch (task.mSnifferPageType) {
                    case 1:
                        type = "transcode";
                        break;
                    case 2:
                        type = "hub";
                        break;
                    default:
                        break;
                }
                break;
            case 16:
            	type = task.hubType;
                break;
            case 17:
                break;
            case 21:
            	value = String.valueOf(task.msgID);
                break;
            case 22:
            	value = String.valueOf(task.searchIsRecommand);
            	type = task.searchType;
            	break;
            default:
                break;
        }
        // An explicit mSuffix wins. Otherwise, when XLFileTypeUtil puts the URL in a known
        // category, the suffix is taken from the URL itself. Anything else is reported as "other".
        if (!TextUtils.isEmpty(task.mSuffix))
            params.put("suffix", task.mSuffix);
        else if (XLFileTypeUtil.getFileCategoryTypeByName(task.downloadUrl) != EFileCategoryType.E_OTHER_CATEGORY)
            params.put("suffix", FileUtil.getFileSuffix(task.downloadUrl));
        else
            params.put("suffix", "other");
        params.put("flag", value);
        params.put("type", type);
        doSendReportXunlei(params);

        // The encoded URLs are removed only after the ReportHelper call, so UMengReportHelper
        // receives from, suffix, flag and type but neither URL.
        params.remove("refUrl");
        params.remove("downloadUrl");
        doSendReportUMeng(params);
    }

    /**
     * The path is URL-encoded as UTF-8 and sent only to ReportHelper; it is removed before the
     * UMengReportHelper call, which then carries just the event id 4011.
     */
    void reportDownloadedFileConsume(String filePath) {
        ReportParams params = new ReportParams(String.valueOf(4011));
        String _filePath = "";
        try {
            if (filePath != null) {
                _filePath = URLEncoder.encode(filePath, "UTF-8");
            }
        } catch (UnsupportedEncodingException e) {
        }
        params.put("filePath", _filePath);

        doSendReportXunlei(params);
        params.remove("filePath");
        doSendReportUMeng(params);
    }

    /**
     * Sends the same params, title included, to both helpers in the same order as sendReport;
     * nothing is removed in between.
     */
    void reportEnterRank(String title) {
        ReportParams params = new ReportParams("3501");
        params.put("title", title);
        doSendReportXunlei(params);

        doSendReportUMeng(params);
    }

    /**
     * The message is cut to its first 100 characters, so a 150-character message is sent as
     * characters 0 to 99. msg must not be null because length() is called on it first.
     */
    public void reportFeedback(String msg, String contact) {
        if (msg.length() > 100) {
            msg = msg.substring(0, 100);
        }
        ReportParams params = new ReportParams("1031");
        params.put("msg", msg);
        params.put("contact", contact);
        sendReport(params);
    }

    /**
     * Sends the forget-password click event string under event 8018.
     */
    void reportForgetPwdClick(String clickEvent) {
        ReportParams params = new ReportParams("8018");
        params.put("click_forget_pwd_event", clickEvent);
        sendReport(params);
    }

    void reportFreeHs(String userType, String receiveResult) {
        ReportParams params = new ReportParams("12001");
        params.put("user_type", userType);
        params.put("receive_result", receiveResult);
        sendReport(params);
    }

    /**
     * Sends only when extra is a HomePageDownReportExtra; a null extra or any other subtype sends
     * nothing. The refresh mode goes out as the string from getRefreshModeStr, and the other
     * fields are copied as they are.
     */
    public void reportHomePageJumpDownOrPlay(DownloadReportInfo task, DownloadReportInfoExtra extra) {
        if (extra instanceof HomePageDownReportExtra) {
            HomePageDownReportExtra homePageDownReportExtra = (HomePageDownReportExtra) extra;
            ReportParams params = new ReportParams("2018");
            params.put("consumetype", homePageDownReportExtra.mConsumetype);
            params.put("moudle", homePageDownReportExtra.mMoudle);
            params.put("resid", homePageDownReportExtra.mResid);
            params.put("restype", homePageDownReportExtra.mRestype);
            params.put("refreshtime", homePageDownReportExtra.mRefreshtime);
            params.put("refreshmode", homePageDownReportExtra.getRefreshModeStr());
            params.put("collector", homePageDownReportExtra.mCollector);
            params.put("category", homePageDownReportExtra.mCatagory);
            sendReport(params);
        }
    }

    /**
     * Sends the metrics and display-size strings exactly as given, under event 1002.
     */
    void reportInstall(String metrics, String dispSize) {
        ReportParams params = new ReportParams("1002");
        params.put("metrics", metrics);
        params.put("dispSize", dispSize);
        sendReport(params);
    }

    void reportIsXunlei2() {
        ReportParams params = new ReportParams("1003");
        sendReport(params);
    }

    /**
     * A fileSize of 0 or less sends nothing. A positive size is sent as a decimal string, not as a
     * number.
     */
    public void reportLiXianAccelerate(long fileSize, String format) {
        if (fileSize > 0) {
            ReportParams params = new ReportParams("4107");
            params.put("fileSize", String.valueOf(fileSize));
            params.put("format", format);
            sendReport(params);
        }
    }

    @Deprecated
    void reportLixianFileClick(String type) {
        ReportParams params = new ReportParams("1014");
        params.put("type", type);
        sendReport(params);
    }

    public void reportMainTabClick(String tabName) {
        ReportParams params = new ReportParams("1040");
        params.put("whichTab", tabName);
        sendReport(params);
    }

    /**
     * Mode 1 gives "changeToFull" and mode 2 gives "changeToSuite". Mode 2 falls through into the
     * empty case 0. Mode 0 or any other value leaves type null, and nothing is sent.
     */
    void reportMediaPlayerSizeChanged(int mode) {
        String type = null;
        switch (mode) {
            case 1:
                type = "changeToFull";
                break;
            case 2:
                type = "changeToSuite";
            case 0:
            default:
                break;
        }
        if (!TextUtils.isEmpty(type)) {
            
            new StringBuilder("func reportMediaPlayerSizeChanged : type = ").append(type);
            ReportParams params = new ReportParams(String.valueOf("4105"));
            params.put("type", type);
            sendReport(params);
        }
    }

    /**
     * All four values are sent as raw ints; no labels are applied.
     */
    void reportMemberLogin(int loginResult, int userType, int isAnnualFee, int isFromThunder) {
        ReportParams params = new ReportParams("8006");
        params.put("loginResult", loginResult);
        params.put("userType", userType);
        params.put("isAnnualFee", isAnnualFee);
        params.put("isFromThunder", isFromThunder);
        sendReport(params);
    }

    /**
     * Sends the movie id, book type and origin as given under event 2011; reportMovieJumpDetail
     * below uses 2010 without a book type.
     */
    void reportMovieBook(String movieid, String bookType, String fromtype) {
        ReportParams params = new ReportParams("2011");
        params.put("movieid", movieid);
        params.put("fromtype", fromtype);
        params.put("booktype", bookType);

        sendReport(params);
    }

    void reportMovieJumpDetail(String movieid, String fromtype) {
        ReportParams params = new ReportParams("2010");
        params.put("movieid", movieid);
        params.put("fromtype", fromtype);

        sendReport(params);
    }

    /**
     * Uses the chained form of put on ReportParams to add both ints before sending.
     */
    void reportNativePlgShow(int plugin, int src) {
        ReportParams params = new ReportParams("2007").put("plugin", plugin).put("src", src);
        sendReport(params);
    }

    /**
     * Turns the numeric resource type and category into labels. For example, restype 3 with
     * category 1 sends restype "long_m" and category "tv". Category is only set for restype 3 and
     * is otherwise empty. Unmatched restype values send an empty restype, and a collector of 1 is
     * "robot" while any other value is "man".
     */
    public void reportNewResClick(String click,String templet, int restype, String resid, String refreshmode,
            long refreshtime, int collector,int category) {
    	String resType = "";
    	if(restype == 1){
    		resType = "book";
    	}else if(restype == 2){
    		resType = "game";
    	}else if(restype == 0){
    		resType = "media";
    	}else if(restype == 3){
    		resType = "long_m";
    	}else if(restype == 4){
    		resType = "short_m";
    	}
    	
    	//判断是否是长视频
    	String longMovice = "";
    	if(restype == 3){
    		if(category == 0){
    			longMovice = "movie";
    		}else if(category == 1){
    			longMovice = "tv";
    		}else if(category == 3){
    			longMovice = "fun";
    		}else if(category == 2){
    			longMovice = "comic";
    		}
    	}
    	
        ReportParams params = new ReportParams("2017");
        params.put("click", click);
        params.put("templet", templet);
        params.put("restype", resType);
        params.put("resid", resid);
        params.put("refreshtime", refreshtime);
        params.put("refreshmode", refreshmode);
        params.put("collector", collector == 1 ? "robot" : "man");
        params.put("category", longMovice);
        sendReport(params);
    }

    void reportNotiClick(String clickCode) {
        ReportParams params = new ReportParams("1011");
        params.put("clickCode", clickCode);
        sendReport(params);
    }

    /**
     * The action string itself is the event id and no fields are added.
     */
    void reportOneAction(String action) {
        ReportParams params = new ReportParams(String.valueOf(action));
        sendReport(params);
    }

    /**
     * The open result is sent as an int. A null or empty from is reported as "normal".
     */
    void reportOpenWithHandleFile(int openRet, String fileType, String from) {
        ReportParams params = new ReportParams("1012");
        params.put("openRet", openRet);
        params.put("fileType", fileType);
        if (!TextUtils.isEmpty(from))
            params.put("from", from);
        else
            params.put("from", "normal");
        sendReport(params);
    }

    /**
     * appName goes only to ReportHelper; UMengReportHelper receives just the file type.
     */
    void reportOpenWithRecAppDownload(String appName, String fileType) {
        ReportParams params = new ReportParams("1013");
        params.put("appName", appName);
        params.put("fileType", fileType);

        doSendReportXunlei(params);
        params.remove("appName");
        doSendReportUMeng(params);
    }

    public void reportOutsideCall(String what) {
        ReportParams params = new ReportParams("1045");
        params.put("what", what);
        sendReport(params);
    }

    /**
     * success is sent as a Boolean object, unlike the "true" and "false" strings built by
     * getBooleanString elsewhere.
     */
    void reportPCTransferFormat(String format, boolean success) {
        ReportParams params = new ReportParams(String.valueOf(7015));
        params.put("format", format);
        params.put("success", Boolean.valueOf(success));
        sendReport(params);
    }

    void reportPasswordAppear(String clickEvent) {
        ReportParams params = new ReportParams("8012");
        params.put("click_event", clickEvent);
        sendReport(params);
    }

    void reportPayExit(String exitEvent) {
        ReportParams params = new ReportParams("8013");
        params.put("exit_event", exitEvent);
        sendReport(params);
    }

    void reportPayQuestion(String questionEvent) {
        ReportParams params = new ReportParams("8014");
        params.put("question_event", questionEvent);
        sendReport(params);
    }

    /**
     * Sends result, day count, pay type and pay style as raw ints under event 8009.
     */
    void reportPaymentOrder(int result, int dayNum, int payType, int payStyle) {
        ReportParams params = new ReportParams("8009");
        params.put("result", result);
        params.put("dayNum", dayNum);
        params.put("payType", payType);
        params.put("payStyle", payStyle);

        sendReport(params);
    }

    /**
     * The recognition result is turned into a success or "fail" label by getResultString, and the
     * scan time is sent as a long.
     */
    void reportPhotographRecognition(int result, long scanTime) {
        ReportParams params = new ReportParams("1006");
        params.put("result", getResultString(result));
        params.put("scanTime", scanTime);
        sendReport(params);
    }

    /**
     * Only the continuation type is sent, under event 12200; the StringBuilder result is
     * discarded.
     */
    void reportPlayerContinus(String continusType) {
        
        new StringBuilder("func reportContinusPlay : continusType = ").append(continusType);
        ReportParams params = new ReportParams(String.valueOf("12200"));
        params.put("continus_type", continusType);
        sendReport(params);
    }

    /**
     * The plugin field depends on mPlgType. Type 3 requires mData to be a DataRelative whose first
     * list holds at least one item, and that item's mType picks the label. An mType of 0 sends the
     * number 3, 1 sends "res_book" and 2 sends "res_game", while any other mType adds no plugin
     * field. Types 11, 12, 14 and 15 get fixed labels, and other types are sent as numbers. id and
     * src are removed before UMengReportHelper.
     */
    void reportPlgClick(PluginData pluginData, String url, int src) {
        ReportParams params = new ReportParams("2001").put("id", url).put("src", src);
        if (pluginData.mPlgType == 3) {
            int type = ((DataRelative) pluginData.mData).mResList.get(0).get(0).mType;
            if (type == 0)
                params.put("plugin", pluginData.mPlgType);
            else if (type == 1)
                params.put("plugin", "res_book");
            else if (type == 2)
                params.put("plugin", "res_game");

        } else if (pluginData.mPlgType == 11) {
            params.put("plugin", "movie_coming");
        } else if (pluginData.mPlgType == 12) {
            params.put("plugin", "movie_update");
        } else if (pluginData.mPlgType == 14) {
            params.put("plugin", "tv");
        } else if (pluginData.mPlgType == 15) {
            params.put("plugin", "newres");
        } else {
            params.put("plugin", pluginData.mPlgType);
        }
        doSendReportXunlei(params);

        params.remove("id");
        params.remove("src");
        doSendReportUMeng(params);
    }

    /**
     * uri must not be null because equals is called on it. For 2003 and 2004 the value goes under
     * "url", which is sent only to ReportHelper. For 2006 it goes under "type", which both helpers
     * receive. Other uris send only the event id.
     */
    void reportPlgCommon(String uri, String value) {
        ReportParams params = new ReportParams(uri);
        if (uri.equals("2003"))
            params.put("url", value);
        else if (uri.equals("2004"))
            params.put("url", value);
        else if (uri.equals("2006")) {
            params.put("type", value);
        }
        doSendReportXunlei(params);
        params.remove("url");
        doSendReportUMeng(params);
    }

    /**
     * Only restype 11, 12 and 14 get a label; every other value is sent as an empty restype.
     */
    void reportPlgDel(int restype) {
        String value = "";
        if (restype == 11) {
            value = "movie_coming";
        } else if (restype == 12) {
            value = "movie_update";
        } else if (restype == 14) {
            value = "tv";
        }
        ReportParams params = new ReportParams("2009").put("restype", value);
        sendReport(params);
    }

    void reportPlgNum(int chnum, int sitenum) {
        ReportParams params = new ReportParams("2002").put("chnum", chnum).put("sitenum", sitenum);
        sendReport(params);
    }

    /**
     * Reports the promotion under event 12003; the StringBuilder result is discarded.
     */
    void reportPromotionDialogShow(String promotion) {
        
        new StringBuilder("func reportPromotionDialogShow : promotion = ").append(promotion);
        ReportParams params = new ReportParams(String.valueOf(12003));
        params.put("promotion", promotion);
        sendReport(params);
    }

    public void reportPushArrival() {
        sendReport(new ReportParams("13901"));
    }

    /**
     * All three resource fields go only to ReportHelper; UMengReportHelper receives the bare event
     * 1005 with no fields.
     */
    void reportPushResClick(int resId, long resTime, String resType) {
        ReportParams params = new ReportParams("1005");
        params.put("resId", resId);
        params.put("resTime", resTime);
        params.put("resType", resType);
        doSendReportXunlei(params);
        params.remove("resId");
        params.remove("resTime");
        params.remove("resType");
        doSendReportUMeng(params);
    }

    /**
     * The target and push type are sent unchanged to both helpers; nothing is removed between the
     * calls.
     */
    void reportPushResClick(String target, int pushType) {
        ReportParams params = new ReportParams("1042");
        params.put("target", target);
        params.put("pushType", pushType);
        doSendReportXunlei(params);

        doSendReportUMeng(params);
    }

    /**
     * Receipt counterpart of the event 1005 overload: ReportHelper gets id, time and type, and
     * UMengReportHelper gets none of them.
     */
    void reportPushResRecv(int resId, long resTime, String resType) {
        ReportParams params = new ReportParams("1004");
        params.put("resId", resId);
        params.put("resTime", resTime);
        params.put("resType", resType);
        doSendReportXunlei(params);
        params.remove("resId");
        params.remove("resTime");
        params.remove("resType");
        doSendReportUMeng(params);
    }

    /**
     * The peer id is put under the key "target", not "peerid", and both helpers receive it.
     */
    void reportPushResRecv(String peerid) {
        ReportParams params = new ReportParams("1038");
        params.put("target", peerid);

        
        doSendReportXunlei(params);

        doSendReportUMeng(params);
    }

    /**
     * Unlike the overload above, this one sends the peer id under the key "peerid"; both helpers
     * still receive it.
     */
    void reportPushServerGone(String peerid) {
        ReportParams params = new ReportParams("1043");
        params.put("peerid", peerid);

        doSendReportXunlei(params);

        doSendReportUMeng(params);
    }

    void reportQRClick(String clickCode) {
        ReportParams params = new ReportParams("1009");
        params.put("clickCode", clickCode);
        sendReport(params);
    }

    /**
     * ReportHelper gets all three fields. costTime is then removed and passed as the duration
     * argument of UMengReportHelper's duration report instead.
     */
    void reportQRXunleiDecode(String decodeXunleiResult, long costTime, String qrcodeType) {
        ReportParams params = new ReportParams("1008");
        params.put("decodeXunleiResult", decodeXunleiResult);
        params.put("costTime", costTime);
        params.put("qrcodeType", qrcodeType);
        doSendReportXunlei(params);

        params.remove("costTime");
        mUMengReportHelper.sendReportDuration(params, costTime);
    }

    /**
     * Title and tab go unchanged to both helpers.
     */
    void reportRankTabClick(String title, String tab) {
        ReportParams params = new ReportParams("3503");
        params.put("title", title);
        params.put("tab", tab);
        doSendReportXunlei(params);

        doSendReportUMeng(params);
    }

    void reportRankTitleClick(String title) {
        ReportParams params = new ReportParams("3502");
        params.put("title", title);
        doSendReportXunlei(params);

        doSendReportUMeng(params);
    }

    /**
     * The resource type is turned into a word by number2Word. The title goes only to ReportHelper,
     * while the type goes to both helpers.
     */
    void reportRecommendClick(String resourceTitle, String resourceType) {
        ReportParams params = new ReportParams("3101");
        params.put("resource_title", resourceTitle);
        params.put("resource_type", number2Word(resourceType));
        doSendReportXunlei(params);
        params.remove("resource_title");
        doSendReportUMeng(params);
    }

    /**
     * Unlike reportRecommendClick, the title here is sent to both helpers through sendReport.
     */
    void reportRecommendMoreClick(String resourceTitle, String resourceType) {
        ReportParams params = new ReportParams("3102");
        params.put("resource_title", resourceTitle);
        params.put("resource_type", number2Word(resourceType));
        sendReport(params);
    }

    void reportRegister(int type, int registerResult) {
        ReportParams params = new ReportParams("8008");
        params.put("type", type);
        params.put("registerResult", registerResult);
        sendReport(params);
    }

    /**
     * 1 gives "book", 2 gives "game", and any other value, including 0 or negatives, gives
     * "media".
     */
    void reportResRecomShow(int resType) {
        String type = (resType == 1)?"book":((resType == 2)?"game":"media");
        ReportParams params = new ReportParams("2008").put("restype", type);
        sendReport(params);
    }

    public void reportResourceEntryClick(String entryText) {
        ReportParams params = new ReportParams("3215");
        params.put("whichFunction", entryText);
        sendReport(params);
    }

    public void reportSearch(String keyword) {
        ReportParams params = new ReportParams("1030");
        params.put("keyword", keyword);
        sendReport(params);
    }

    /**
     * The startup time is sent as a long with the network type string under event 1001.
     */
    void reportStartupTime(long time, String netType) {
        ReportParams params = new ReportParams("1001");
        params.put("time", time);
        params.put("netType", netType);
        sendReport(params);
    }

    void reportSubmitOrder(int dayNum, int payType, int payStyle) {
        ReportParams params = new ReportParams("8019");
        params.put("dayNum", dayNum);
        params.put("payType", payType);
        params.put("payStyle", payStyle);
        sendReport(params);
    }

    /**
     * The caller's action id becomes the event id. The switch state is sent as 1 or 0, and a null
     * attach is left out.
     */
    void reportSwitcherClick(int actionId, String switcher_clicked, boolean switcher_state, String attach) {
        ReportParams params = new ReportParams(String.valueOf(actionId));
        params.put("switcher_clicked", switcher_clicked);
        params.put("switcher_state", switcher_state?1:0);
        if (attach != null)
            params.put("attach", attach);

        sendReport(params);
    }

    /**
     * Reuses event id 2001 from reportPlgClick with plugin, id and src all 0. As there, id and src
     * are removed so UMengReportHelper receives only plugin.
     */
    void reportTaskClick() {
        ReportParams params = new ReportParams("2001").put("plugin", 0).put("id", 0).put("src", 0);
        doSendReportXunlei(params);
        params.remove("id");
        params.remove("src");
        doSendReportUMeng(params);
    }

    void reportTaskDetailRelResClick(String suffix) {
        ReportParams params = new ReportParams(String.valueOf(4016));
        params.put("suffix", suffix);
        sendReport(params);
    }

    void reportTaskDetailRelResShow(String suffix) {
        ReportParams params = new ReportParams(String.valueOf(4015));
        params.put("suffix", suffix);
        sendReport(params);
    }

    /**
     * The caller chooses the event id, and the click type goes under "click".
     */
    public void reportThunderBrowserClick(String reportId, String clickType) {
        ReportParams params = new ReportParams(reportId);
        params.put("click", clickType);
        sendReport(params);
    }

    public void reportTitleBarEntryClick(String whichEntrance) {
        ReportParams params = new ReportParams("1041");
        params.put("whichEntrance", whichEntrance);
        sendReport(params);
    }

    /**
     * The end field is added only when end is not null; the other three fields are always present.
     */
    void reportTvBook(String tvid, String bookType, String fromtype, String end) {
        ReportParams params = new ReportParams("2013");
        params.put("tvid", tvid);
        params.put("fromtype", fromtype);
        params.put("booktype", bookType);
        if (end != null)
            params.put("end", end);

        sendReport(params);
    }

    void reportTvJumpDetail(String tvid, String fromtype) {
        ReportParams params = new ReportParams("2012");
        params.put("tvid", tvid);
        params.put("fromtype", fromtype);

        sendReport(params);
    }

    public void reportUmengshareClick(String type) {
        ReportParams params = new ReportParams("11005");
        params.put("type", type);
        sendReport(params);
    }

    /**
     * Both helpers get the login result and union kind. userId goes only to ReportHelper and is
     * removed before the second call.
     */
    void reportUnionLogin(int loginResult, int unionKind, String userId) {
        ReportParams params = new ReportParams("8007");
        params.put("loginResult", loginResult);
        params.put("unionKind", unionKind);
        params.put("userId", userId);
        doSendReportXunlei(params);

        params.remove("userId");
        doSendReportUMeng(params);
    }

    public void reportUpdateXunlei(String fromVersion, String toVersion) {
        ReportParams params = new ReportParams("1032");
        params.put("fromVersion", fromVersion);
        params.put("toVersion", toVersion);
        sendReport(params);
    }

    void reportVodBehavior(VodProtocolManager$VodSourceType sourceType, String playUrl, String title, String copyrightPageFrom) {
        ReportParams params = new ReportParams("4004");
        params.put("vodUrl", playUrl);
        params.put("vodTitle", title);
        switch (sourceType) {
            case normal:
            	params.put("vodBehaviorSource", "taskDetail");
                break;
            case local_system:
            	params.put("vodBehaviorSource", "local_system");
                break;
            case local_appinner:
            	params.put("vodBehaviorSource", "local");
                break;
            case webpage:
            	params.put("vodBehaviorSource", "resourceDetail");
                break;
            case lixian:
            	params.put("vodBehaviorSource", "lixian");
                break;
            case cloudlist:
            	params.put("vodBehaviorSource", "cloudlist");
                break;
            case vod_history:
            	params.put("vodBehaviorSource", "vod_history");
                break;
            default: break;
        }
        if (!TextUtils.isEmpty(copyrightPageFrom))
        	params.put("byCopyrightPage", Boolean.TRUE.toString());
        else
        	params.put("byCopyrightPage", Boolean.FALSE.toString());
        params.put("isVIP", Boolean.valueOf(LoginHelper.getInstance().isVip()));
        doSendReportXunlei(params);
        
        params.remove("vodUrl");
        params.remove("vodTitle");
        doSendReportUMeng(params);
    }

    /**
     * durationType is turned into a number: play 1, buffer 2, first_buffer 3 and vod_use 4.
     * ReportHelper gets vodDuration as it is. UMengReportHelper gets it multiplied by 1000 as its
     * duration argument, so 12 is passed as 12000.
     */
    void reportVodDuration(int vodDuration, int times, ReportContants.Vod.VodReportDurationType durationType, String source) {
        ReportParams params = new ReportParams("4002");
        params.put("vodDuration", vodDuration);
        switch (durationType) {
            case first_buffer:
            	params.put("vodDurationType", 3);
                break;
            case buffer:
            	params.put("vodDurationType", 2);
                break;
            case vod_use:
            	params.put("vodDurationType", 4);
                break;
            case play:
            	params.put("vodDurationType", 1);
                break;
            default:
                break;
        }
        params.put("times", times);
        params.put("vodResourceFrom", source);
        doSendReportXunlei(params);
        
        params.remove("vodDuration");
        mUMengReportHelper.sendReportDuration(params, vodDuration * 1000);
    }

    /**
     * playState and type must not be null for the switches. A failed play also adds the failure
     * reason, while success adds only the state. The behaviour-source labels are the same as in
     * reportVodBehavior. All fields go to both helpers.
     */
    void reportVodFormat(String format, ReportContants.Vod.VodReportPlayState playState, String source, String failReason, VodProtocolManager$VodSourceType type) {
        ReportParams params = new ReportParams("4003");
        switch (playState) {
            case success:
            	params.put("vodPlayState", "sucess");
                break;
            case failed:
            	params.put("vodPlayState", "fail");
            	params.put("vodfailreason", failReason);
                break;
            default: break;
        }
        params.put("vodFormatType", format);
        params.put("vodResourceFrom", source);
        switch (type) {
            case normal:
            	params.put("vodBehaviorSource", "taskDetail");
                break;
            case local_system:
            	params.put("vodBehaviorSource", "local_system");
                break;
            case local_appinner:
            	params.put("vodBehaviorSource", "local");
                break;
            case webpage:
            	params.put("vodBehaviorSource", "resourceDetail");
                break;
            case lixian:
            	params.put("vodBehaviorSource", "lixian");
                break;
            case cloudlist:
            	params.put("vodBehaviorSource", "cloudlist");
                break;
            case vod_history:
            	params.put("vodBehaviorSource", "vod_history");
                break;
            default: break;
        }
        params.put("isVIP", Boolean.valueOf(LoginHelper.getInstance().isVip()));
        sendReport(params);
    }

    /**
     * The website URL goes only to ReportHelper; UMengReportHelper receives the bare event 3301.
     */
    void reportWebSiteGo(String websiteUrl) {
        ReportParams params = new ReportParams("3301");
        params.put("website_url", websiteUrl);

        doSendReportXunlei(params);
        params.remove("website_url");
        doSendReportUMeng(params);
    }

    /**
     * The caller's action id becomes the event id. A null websiteUrl sends nothing. Otherwise the
     * URL goes only to ReportHelper and the category goes to both helpers.
     */
    void reportWebsiteClick(int actionId, String websiteUrl, String category) {
    	if(websiteUrl != null){
    		ReportParams params = new ReportParams(actionId + "");
            params.put("websiteUrl", websiteUrl);
            params.put("category", category);
            doSendReportXunlei(params);
            
            params.remove("websiteUrl");
            doSendReportUMeng(params);
    	}
    }

    /**
     * The uri is used as the event id and attach is sent as sendType, even when it is null.
     */
    void reportWeixin(String uri, String attach) {
        ReportParams params = new ReportParams(uri);
        params.put("sendType", attach);
        sendReport(params);
    }

    void reportWifiTransferConnection(String key_wifi_connect) {
        ReportParams params = new ReportParams(String.valueOf(7016));
        params.put("key_wifi_connect", key_wifi_connect);
        sendReport(params);
    }

    /**
     * Passes the same params object to ReportHelper and then to UMengReportHelper, so both receive
     * every field.
     */
    public void sendReport(ReportParams params) {
        this.mReportuHelper.sendReport(params);
        this.mUMengReportHelper.sendReport(params);
    }

    /**
     * Sends to ReportHelper only; UMengReportHelper never receives these events.
     */
    public void sendReportForBrowserUrlLoad(ReportParams params) {
        this.mReportuHelper.sendReport(params);
    }
}

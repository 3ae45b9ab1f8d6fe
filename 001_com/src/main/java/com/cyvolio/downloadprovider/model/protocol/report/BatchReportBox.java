/*
 * Builds statistics records as ampersand-joined key=value strings of the form u=<event
 * name>&u1=...&uN=..., one method per event, and passes each finished string to addOneReport,
 * which hands it to the StatUtil singleton. Identity fields come from three places. One group
 * reads the peer id from AndroidConfig and the version, product_id and pid string resources
 * through BrothersApplication.sApplication, and sends nothing while DownloadService.getInstance()
 * is null. Another group reads them through ReportUtil getters without that check, and a few take
 * them as arguments. The class keeps no instance state, so calls are independent and need no
 * order. Values are appended as they are, with URLEncoder applied only where shown, and some
 * methods write timestamps in milliseconds while others write seconds.
 */
package com.cyvolio.downloadprovider.model.protocol.report;

import android.os.Build;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.androidutil.AndroidConfig;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.commonutil.FileUtil;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.model.DownloadReportInfo;
import com.cyvolio.downloadprovider.platform.stat.StatUtil;
import com.cyvolio.downloadprovider.service.DownloadService;

import java.net.URLEncoder;

/**
 * Holds only static constants and package-private report methods, so any instance behaves like any
 * other and callers can create one wherever a report is needed.
 */
public class BatchReportBox {
    /**
     * Help-tip caption keys. The show and click keys hold the same string, so a record built from
     * them is told apart only by the event code, 5 for show and 0 for click as the two int
     * constants below define. This is the same convention the advertise and bad-network reports
     * use when they pass event 5 for a show and 0 for a click or cancel.
     */
    public static final String APP_CAPTION_HELP_SHOW = "PYY_TIP/HELP_NR";
    public static final String APP_CAPTION_HELP_CLICK = "PYY_TIP/HELP_NR";
    public static final String APP_CAPTION_HELP_QUIT = "PYY_TIP/HELP_QX";

    public static final int APP_CAPTION_HELP_SHOWCODE = 5;
    public static final int APP_CAPTION_HELP_CLICKCODE = 0;

    public static final String SETTING_SPEED_CHECK = "SPEED_CHECK";
    public static final String SETTING_SMS_FX = "SMS_FX";
    public static final String SETTING_CREATE_QR = "CREATE_QR";
    public static final String SETTING_CLEAN_MEMORY = "CLEAN_MEMORY";
    public static final String AUTO_DELETE = "SZ/ZDSCAZB";

    /**
     * These match the u= event names that reportAssistShow, reportEntrustTask and
     * reportNormalAssistTask write as literals. Changing one side without the other makes the
     * constants and the records actually sent disagree.
     */
    public static final String REPORT_ASSIST_SHOW_U = "xl_pc_show";
    public static final String REPORT_ENTRUST_U = "xl_trusteeship";
    public static final String REPORT_NORMAL_ASSIST_U = "xl_pc_accelerate";

    public static final String TAG = BatchReportBox.class.getSimpleName();

    /**
     * Single sink for most reports. A null record is dropped without any effect. When StatUtil has
     * no instance yet, one is created from BrothersApplication.sApplication before the record is
     * added, so any report may be the first code to touch StatUtil. Six methods further down call
     * StatUtil.getInstance().addStat directly and do not get this lazy creation.
     */
    private void addOneReport(String url) {
        if (url != null) {
            StatUtil s = StatUtil.getInstance();
            // The result of createInstance is not kept, so getInstance is called a second time to
            // obtain the object that addStat is then invoked on.
            if (null == s) {
                StatUtil.createInstance(BrothersApplication.sApplication);
                s = StatUtil.getInstance();
            }
            s.addStat(url);
        }
    }

    // 基础上报
    private int baseReport(String page, int event) {
        // Shared click-record builder for the advertise, storage, network-layout and list-button
        // reports. It writes u1 as the peer id, u2 as product_id, u3 as version, u5 as the page
        // caption, u6 as the time in milliseconds and u7 as the event code. Nothing is sent while
        // DownloadService has no instance, and 0 is returned in both cases, so callers cannot
        // learn the outcome from the return value.
        if (DownloadService.getInstance() != null) {
            String u1 = AndroidConfig.getPeerid();
            // The local names are crossed: u3 holds the version and u2 the product id, and each is
            // appended under the key of its own name, so the u2 key carries product_id.
            String u3 = BrothersApplication.sApplication.getResources().getString(R.string.version);
            String u2 = BrothersApplication.sApplication.getResources().getString(R.string.product_id);

            StringBuilder sb = new StringBuilder();
            sb.append("");
            sb.append("u=pgv_base_click_37_v");

            sb.append("&u1=");
            sb.append(u1);

            sb.append("&u2=");
            sb.append(u2);

            sb.append("&u3=");
            sb.append(u3);

            sb.append("&u5=");
            sb.append(page);

            sb.append("&u6=");
            // u6 is milliseconds here, while reportClickAction writes the same key in seconds. For
            // a clock reading of 12345678 ms this method sends u6=12345678 and reportClickAction
            // sends u6=12345.
            sb.append(System.currentTimeMillis());

            sb.append("&u7=");
            sb.append(event);

            addOneReport(sb.toString());
        }

        return 0;
    }

    /**
     * The cancel report has its own caption with event 0. The click and show reports below share a
     * single caption and differ only in the event code, 0 against 5.
     */
    int reportCancelAdvertise() {
        String u5 = "TZY/DJNRTJ_QX";
        int event = 0;
        return baseReport(u5, event);
    }

    int reportClickAdvertise() {
        String u5 = "TZY/DJNRTJ_NR";
        int event = 0;
        return baseReport(u5, event);
    }

    int reportShowAdvertise() {
        String u5 = "TZY/DJNRTJ_NR";
        int event = 5;
        return baseReport(u5, event);
    }

    /**
     * Uses a layout of its own rather than baseReport. u2 is the version and u3 the pid resource,
     * u4 and u5 are the fixed values 0 and 1, u6 and u7 carry the download URL and name as given,
     * and u8 is the time in milliseconds. It returns 0 whether or not anything was sent.
     */
    int reportThirdPartDownload(String download_url, String name) {
        if (DownloadService.getInstance() != null) {
            String u1 = AndroidConfig.getPeerid();
            String u2 = BrothersApplication.sApplication.getResources().getString(R.string.version);
            String u3 = BrothersApplication.sApplication.getResources().getString(R.string.pid);

            StringBuilder sb = new StringBuilder();
            sb.append("");
            sb.append("u=other_cooperation");

            sb.append("&u1=");
            sb.append(u1);

            sb.append("&u2=");
            sb.append(u2);

            sb.append("&u3=");
            sb.append(u3); // u3是pid

            sb.append("&u4=");
            sb.append(0);

            sb.append("&u5=");
            sb.append(1);

            sb.append("&u6=");
            sb.append(download_url);

            sb.append("&u7=");
            sb.append(name);

            sb.append("&u8=");
            sb.append(System.currentTimeMillis());

            addOneReport(sb.toString());
        }

        return 0;
    }

    /**
     * The insufficient-storage layout has separate cancel and click captions, and both are sent
     * through baseReport with event 0.
     */
    int reportCancelInsufficientStorageLayout() {
        String u5 = "CCKJBZ_QX";
        int event = 0;
        return baseReport(u5, event);
    }

    int reportClickInsufficientStorageLayout() {
        String u5 = "CCKJBZ_NR";
        int event = 0;
        return baseReport(u5, event);
    }

    /**
     * Generic click record for a caller-chosen caption and event code. Unlike baseReport, it takes
     * its identity values from ReportUtil and has no DownloadService check. It also writes u7
     * before u6, with u6 in seconds, so the key order differs from baseReport records while the
     * same keys are present.
     */
    void reportClickAction(String u5, int event) {
        String u1 = ReportUtil.getPeerid();
        String u3 = ReportUtil.getVersion();
        String u2 = ReportUtil.getProductId();

        StringBuilder sb = new StringBuilder();
        sb.append("");
        sb.append("u=pgv_base_click_37_v");

        sb.append("&u1=");
        sb.append(u1);

        sb.append("&u2=");
        sb.append(u2);

        sb.append("&u3=");
        sb.append(u3);

        sb.append("&u5=");
        sb.append(u5);

        sb.append("&u7=");
        sb.append(event);

        sb.append("&u6=");
        sb.append(System.currentTimeMillis() / 1000);

        addOneReport(sb.toString());

    }

    /**
     * The bad-network layout follows the cancel, click and show pattern. Cancel and click send
     * event 0, show sends event 5, and click and show share one caption.
     */
    int reportCancelBadNetworkLayout() {
        String u5 = "SC/TZ_QX";
        int event = 0;
        return baseReport(u5, event);
    }

    int reportClickBadNetworkLayout() {
        String u5 = "SC/TZ_NR";
        int event = 0;
        return baseReport(u5, event);
    }

    int reportShowBadNetworkLayout() {
        String u5 = "SC/TZ_NR";
        int event = 5;
        return baseReport(u5, event);
    }


    /**
     * The list More button and its batch start and batch pause entries each send their own caption
     * with event 0 through baseReport.
     */
    int reportClickBtnMore() {
        String u5 = "LIST/MORE";
        int event = 0;
        return baseReport(u5, event);
    }

    int reportClickBtnBatchStart() {
        String u5 = "LIST/MORE/QBKS";
        int event = 0;
        return baseReport(u5, event);
    }

    int reportClickBtnBatchPause() {
        String u5 = "LIST/MORE/QBZT";
        int event = 0;
        return baseReport(u5, event);
    }

    /**
     * Sent with event 0 through baseReport, so the record has the same shape as the other
     * list-button clicks.
     */
    int reportCancelDeleteLocalFile() {
        String u5 = "LIST/DEL_RECORD";
        int event = 0;
        return baseReport(u5, event);
    }

    /**
     * Same 5-for-show, 0-for-click convention as the event codes passed to baseReport.
     * reportSettingClick below writes the literal click value 0 rather than reading this constant.
     */
    public static final int SETTING_TYPE_SHOW = 5;
    public static final int SETTING_TYPE_CLICK = 0;

    /**
     * Builds the same layout as baseReport, with u6 in milliseconds and the event fixed at 0, but
     * returns nothing and leaves early when DownloadService has no instance. reportVisitAction
     * produces an identical record for the same caption.
     */
    void reportSettingClick(String u5) {
        if (DownloadService.getInstance() == null) {
            return;
        }

        String u1 = AndroidConfig.getPeerid();
        String u3 = BrothersApplication.sApplication.getResources().getString(R.string.version);
        String u2 = BrothersApplication.sApplication.getResources().getString(R.string.product_id);
        long u6 = System.currentTimeMillis();
        int u7 = 0;

        StringBuilder sb = new StringBuilder();
        sb.append("");
        sb.append("u=pgv_base_click_37_v");

        sb.append("&u1=");
        sb.append(u1);

        sb.append("&u2=");
        sb.append(u2);

        sb.append("&u3=");
        sb.append(u3);

        sb.append("&u5=");
        sb.append(u5);

        sb.append("&u6=");
        sb.append(u6);

        sb.append("&u7=");
        sb.append(u7);

        addOneReport(sb.toString());
    }

    /**
     * Acceleration outcome record. u2 is the version, u3 the pid and u11 the product_id. u5
     * carries the gcid encoded with the one-argument URLEncoder.encode, which uses the platform
     * default charset rather than an explicit UTF-8. u8 is the constant 0 and u10 is seconds. It
     * returns 0 in every case.
     */
    int reportAccelerateResult(int code, String gcid, long process_time, long total_time, long status, boolean is_trust, boolean is_recreate, boolean is_real) {
        if (DownloadService.getInstance() != null) {
            String u1 = AndroidConfig.getPeerid();
            String u2 = BrothersApplication.sApplication.getResources().getString(R.string.version);
            String u3 = BrothersApplication.sApplication.getResources().getString(R.string.pid);
            String u11 = BrothersApplication.sApplication.getResources().getString(R.string.product_id);

            StringBuilder sb = new StringBuilder();
            sb.append("");
            sb.append("u=xl_accelerate");

            sb.append("&u1=");
            sb.append(u1);

            sb.append("&u2=");
            sb.append(u2);

            sb.append("&u3=");
            sb.append(u3);

            sb.append("&u4=");
            sb.append(code);

            sb.append("&u5=");
            sb.append(URLEncoder.encode(gcid));

            sb.append("&u6=");
            sb.append(process_time);

            sb.append("&u7=");
            sb.append(total_time);

            sb.append("&u8=");
            sb.append(0);

            sb.append("&u9=");
            sb.append(status);

            sb.append("&u10=");
            sb.append(System.currentTimeMillis() / 1000);

            sb.append("&u11=");
            sb.append(u11);

            sb.append("&u12=");
            // Each boolean becomes 1 or 0. For example, is_trust=true, is_recreate=false and
            // is_real=true give u12=1, u13=0 and u14=1.
            sb.append((is_trust ? 1 : 0));

            sb.append("&u13=");
            sb.append((is_recreate ? 1 : 0));

            sb.append("&u14=");
            sb.append((is_real ? 1 : 0));
            addOneReport(sb.toString());
        }
        return 0;
    }

    /**
     * Action record with id 10051. u5 is the file type, u6 the size, u7 the URL as given, u8 the
     * caller's event time and u9 the current time in milliseconds. u1 holds the local peer id from
     * ReportUtil, not the peerid argument.
     */
    void reportApShareSendFile(long event_time, int file_type, String url, long file_size, String peerid) {
        String peerid_share = ReportUtil.getPeerid();
        String version = ReportUtil.getVersion();
        String productId = ReportUtil.getProductId();

        StringBuilder sb = new StringBuilder();
        sb.append("u=pgv_base_action_37_v");

        sb.append("&u1=");
        sb.append(peerid_share);

        sb.append("&u2=");
        sb.append(productId);

        sb.append("&u3=");
        sb.append(version);

        sb.append("&u4=");
        sb.append("10051");

        sb.append("&u5=");
        sb.append(file_type);

        sb.append("&u6=");
        sb.append(file_size);

        sb.append("&u7=");
        sb.append(url);

        sb.append("&u8=");
        sb.append(event_time);

        sb.append("&u9=");
        sb.append(System.currentTimeMillis());

        addOneReport(sb.toString());
    }

    /**
     * Same field layout as reportApShareSendFile. Only the action id in u4 differs, 10064 instead
     * of 10051, which is what separates received from sent files in the records.
     */
    void reportApShareRecvFile(long event_time, int file_type, String url, long file_size, String peerid) {
        String peerid_share = ReportUtil.getPeerid();
        String version = ReportUtil.getVersion();
        String productId = ReportUtil.getProductId();

        StringBuilder sb = new StringBuilder();
        sb.append("u=pgv_base_action_37_v");

        sb.append("&u1=");
        sb.append(peerid_share);

        sb.append("&u2=");
        sb.append(productId);

        sb.append("&u3=");
        sb.append(version);

        sb.append("&u4=");
        sb.append("10064");

        sb.append("&u5=");
        sb.append(file_type);

        sb.append("&u6=");
        sb.append(file_size);

        sb.append("&u7=");
        sb.append(url);

        sb.append("&u8=");
        sb.append(event_time);

        sb.append("&u9=");
        sb.append(System.currentTimeMillis());

        addOneReport(sb.toString());
    }

    /**
     * Action 10063. It writes only the AP type in u5 and the caller-supplied event time in u9,
     * with no current-time field, so the time unit of the record is whatever unit the caller used.
     */
    void reportApShareCreateAp(long event_time, int ap_type) {
        String peerid = ReportUtil.getPeerid();
        String version = ReportUtil.getVersion();
        String productId = ReportUtil.getProductId();

        StringBuilder sb = new StringBuilder();
        sb.append("u=pgv_base_action_37_v");

        sb.append("&u1=");
        sb.append(peerid);

        sb.append("&u2=");
        sb.append(productId);

        sb.append("&u3=");
        sb.append(version);

        sb.append("&u4=");
        sb.append("10063"); // 创建AP

        sb.append("&u5=");
        sb.append(ap_type);

        sb.append("&u9=");
        sb.append(event_time);

        addOneReport(sb.toString());
    }


    /**
     * Action 10050. The client type goes to u6 and u5 is absent, so a reader cannot assume u5
     * exists in every action record. u9 is again the caller's time.
     */
    void reportApShareJoinAp(long event_time, int client_type) {
        String peerid = ReportUtil.getPeerid();
        String version = ReportUtil.getVersion();
        String productId = ReportUtil.getProductId();

        StringBuilder sb = new StringBuilder();
        sb.append("u=pgv_base_action_37_v");

        sb.append("&u1=");
        sb.append(peerid);

        sb.append("&u2=");
        sb.append(productId);

        sb.append("&u3=");
        sb.append(version);

        sb.append("&u4=");
        sb.append("10050");

        sb.append("&u6=");
        sb.append(client_type);

        sb.append("&u9=");
        sb.append(event_time);

        addOneReport(sb.toString());
    }

    /**
     * Action 10065. u5 is the phone version string, u6 the numeric phone type, u7 the model, and
     * u8 the current time in milliseconds.
     */
    void reportApSharePhoneModel(String phone_version, String phone_model, int phone_type) {
        String peerid = ReportUtil.getPeerid();
        String version = ReportUtil.getVersion();
        String productId = ReportUtil.getProductId();

        StringBuilder sb = new StringBuilder();
        sb.append("u=pgv_base_action_37_v");

        sb.append("&u1=");
        sb.append(peerid);

        sb.append("&u2=");
        sb.append(productId);

        sb.append("&u3=");
        sb.append(version);

        sb.append("&u4=");
        sb.append("10065");

        sb.append("&u5=");
        sb.append(phone_version);

        sb.append("&u6=");
        sb.append(phone_type);

        sb.append("&u7=");
        sb.append(phone_model);

        sb.append("&u8=");
        sb.append(System.currentTimeMillis());

        addOneReport(sb.toString());
    }

    // 消息分享点击上报
    void reportApShareMsgShare() {
        // The fixed-caption share clicks from here through reportApShareTransitThrunder follow one
        // pattern. Each sends its own caption with u6 in seconds and a literal u7 of 0. Identity
        // comes from ReportUtil, and there is no DownloadService check.
        String u1 = ReportUtil.getPeerid();
        String u3 = ReportUtil.getVersion();
        String u2 = ReportUtil.getProductId();

        StringBuilder sb = new StringBuilder();
        sb.append("u=pgv_base_click_37_v");

        sb.append("&u1=");
        sb.append(u1);

        sb.append("&u2=");
        sb.append(u2);

        sb.append("&u3=");
        sb.append(u3);

        sb.append("&u5=");
        sb.append("TJSL/DXFX");

        sb.append("&u6=");
        sb.append(System.currentTimeMillis() / 1000);

        sb.append("&u7=");
        sb.append("0");

        addOneReport(sb.toString());

    }


    /**
     * Same layout as the other fixed-caption share clicks. Only the caption in u5 changes.
     */
    void reportApShareClickRecvedFileBtn() {
        String u1 = ReportUtil.getPeerid();
        String u3 = ReportUtil.getVersion();
        String u2 = ReportUtil.getProductId();

        StringBuilder sb = new StringBuilder();
        sb.append("u=pgv_base_click_37_v");

        sb.append("&u1=");
        sb.append(u1);

        sb.append("&u2=");
        sb.append(u2);

        sb.append("&u3=");
        sb.append(u3);

        sb.append("&u5=");
        sb.append("LLL/YJSWJ");

        sb.append("&u6=");
        sb.append(System.currentTimeMillis() / 1000);

        sb.append("&u7=");
        sb.append("0");

        addOneReport(sb.toString());
    }

    // -- 点击发送已下载完成的按钮
    void reportApShareClickSendDownloadedBtn() {
        // Same fixed-caption click layout. Only the u5 caption identifies this event.
        String u1 = ReportUtil.getPeerid();
        String u3 = ReportUtil.getVersion();
        String u2 = ReportUtil.getProductId();

        StringBuilder sb = new StringBuilder();
        sb.append("u=pgv_base_click_37_v");

        sb.append("&u1=");
        sb.append(u1);

        sb.append("&u2=");
        sb.append(u2);

        sb.append("&u3=");
        sb.append(u3);

        sb.append("&u5=");
        sb.append("LLL/FSXZWCWJ"); // 发送已下载完成文件中

        sb.append("&u6=");
        sb.append(System.currentTimeMillis() / 1000);

        sb.append("&u7=");
        sb.append("0");

        addOneReport(sb.toString());
    }

    // -- 点击接收文件的按钮
    void reportApShareClickClickRecvBtn() {
        // Same fixed-caption click layout with its own u5 caption.
        String u1 = ReportUtil.getPeerid();
        String u3 = ReportUtil.getVersion();
        String u2 = ReportUtil.getProductId();

        StringBuilder sb = new StringBuilder();
        sb.append("u=pgv_base_click_37_v");

        sb.append("&u1=");
        sb.append(u1);

        sb.append("&u2=");
        sb.append(u2);

        sb.append("&u3=");
        sb.append(u3);

        sb.append("&u5=");
        sb.append("LLL/JSWJ");

        sb.append("&u6=");
        sb.append(System.currentTimeMillis() / 1000);

        sb.append("&u7=");
        sb.append("0");

        addOneReport(sb.toString());
    }

    /**
     * Last of the fixed-caption share clicks. u6 is seconds and u7 is 0, as in the four before it.
     */
    void reportApShareTransitThrunder() {
        String u1 = ReportUtil.getPeerid();
        String u3 = ReportUtil.getVersion();
        String u2 = ReportUtil.getProductId();

        StringBuilder sb = new StringBuilder();
        sb.append("u=pgv_base_click_37_v");

        sb.append("&u1=");
        sb.append(u1);

        sb.append("&u2=");
        sb.append(u2);

        sb.append("&u3=");
        sb.append(u3);

        sb.append("&u5=");
        sb.append("TJSL/LLLXZ");

        sb.append("&u6=");
        sb.append(System.currentTimeMillis() / 1000);

        sb.append("&u7=");
        sb.append("0");

        addOneReport(sb.toString());
    }


    /**
     * Device profile record under xl_equipment. It carries no peer id or version from the app,
     * only the caller's values, and every string, including name and imei, is appended as given.
     * Keys u9 and u12 are not written, and u14 is the current time in seconds.
     */
    void reportDeviceInfoStatistics(String brand, String name, String version, String product,
                                    String imei, String adapt, String mobileop, String clientsize, int pmemsize, String NETMODE,
                                    long disksize, int cpucount, String cpumhz, int count) {
        StringBuilder sb = new StringBuilder();
        sb.append("u=xl_equipment");

        sb.append("&u1=");
        sb.append(brand);

        sb.append("&u2=");
        sb.append(name);

        sb.append("&u3=");
        sb.append(version);

        sb.append("&u4=");
        sb.append(product);

        sb.append("&u5=");
        sb.append(imei);

        sb.append("&u6=");
        sb.append(adapt);

        sb.append("&u7=");
        sb.append(mobileop);

        sb.append("&u8=");
        sb.append(clientsize);

        sb.append("&u10=");
        sb.append(NETMODE);

        sb.append("&u11=");
        sb.append(disksize);

        sb.append("&u13=");
        sb.append(cpumhz);

        sb.append("&u14=");
        sb.append(System.currentTimeMillis() / 1000);

        sb.append("&u15=");
        sb.append(count);

        addOneReport(sb.toString());
    }

    /**
     * Mixes sources: u1 comes from AndroidConfig, while the version and the channel id come from
     * ReportUtil. There is no DownloadService check. u4 is the caller's type and u5 the time in
     * seconds.
     */
    void reportAssistShow(int type) {
        String u1 = AndroidConfig.getPeerid();
        String u2 = ReportUtil.getVersion();
        String u3 = ReportUtil.getChannelId();

        StringBuilder sb = new StringBuilder();
        sb.append("u=xl_pc_show");

        sb.append("&u1=");
        sb.append(u1);

        sb.append("&u2=");
        sb.append(u2);

        sb.append("&u3=");
        sb.append(u3);

        sb.append("&u4=");
        sb.append(type);

        sb.append("&u5=");
        sb.append(System.currentTimeMillis() / 1000);

        addOneReport(sb.toString());
    }

    /**
     * The doubles downloadTime and bts are appended with Java's default double formatting. For
     * example, 2.5 becomes 2.5 and 3 becomes 3.0, and values below 0.001 switch to exponent form,
     * such as 1.0E-4. Integer fields and the URL are appended as given, and u11 is seconds.
     */
    void reportEntrustTask(int err, long size, String downloadUrl, double downloadTime, int port, int trustType, double bts) {
        String u1 = AndroidConfig.getPeerid();
        String u2 = ReportUtil.getVersion();
        String u3 = ReportUtil.getChannelId();

        StringBuilder sb = new StringBuilder();
        sb.append("u=xl_trusteeship");

        sb.append("&u1=");
        sb.append(u1);

        sb.append("&u2=");
        sb.append(u2);

        sb.append("&u3=");
        sb.append(u3);

        sb.append("&u4=");
        sb.append(err);

        sb.append("&u5=");
        sb.append(size);

        sb.append("&u6=");
        sb.append(downloadUrl);

        sb.append("&u7=");
        sb.append(downloadTime);

        sb.append("&u8=");
        sb.append(port);

        sb.append("&u9=");
        sb.append(trustType);

        sb.append("&u10=");
        sb.append(bts);

        sb.append("&u11=");
        sb.append(System.currentTimeMillis() / 1000);

        addOneReport(sb.toString());
    }

    /**
     * Same identity fields as reportEntrustTask. Here the task type is in u5, hit in u9, size
     * moves to u11 and the seconds timestamp to u12, so the two records cannot be read with one
     * key map.
     */
    void reportNormalAssistTask(int err, int taskType, String downloadUrl, double downloadTime, int port, int hit, double bts, long size) {
        String u1 = AndroidConfig.getPeerid();
        String u2 = ReportUtil.getVersion();
        String u3 = ReportUtil.getChannelId();

        StringBuilder sb = new StringBuilder();
        sb.append("u=xl_pc_accelerate");

        sb.append("&u1=");
        sb.append(u1);

        sb.append("&u2=");
        sb.append(u2);

        sb.append("&u3=");
        sb.append(u3);

        sb.append("&u4=");
        sb.append(err);

        sb.append("&u5=");
        sb.append(taskType);

        sb.append("&u6=");
        sb.append(downloadUrl);

        sb.append("&u7=");
        sb.append(downloadTime);

        sb.append("&u8=");
        sb.append(port);

        sb.append("&u9=");
        sb.append(hit);

        sb.append("&u10=");
        sb.append(bts);

        sb.append("&u11=");
        sb.append(size);

        sb.append("&u12=");
        sb.append(System.currentTimeMillis() / 1000);

        addOneReport(sb.toString());
    }

    /**
     * Action 10057. The name and url are written as given to u5 and u6, and u9 is seconds. Nothing
     * is sent without a DownloadService instance.
     */
    void reportCanOpenFileApp(String name, String url) {
        if (DownloadService.getInstance() == null) {
            return;
        }

        String u1 = AndroidConfig.getPeerid();
        String u3 = BrothersApplication.sApplication.getResources().getString(R.string.version);
        String u2 = BrothersApplication.sApplication.getResources().getString(R.string.product_id);

        StringBuilder sb = new StringBuilder();
        sb.append("");
        sb.append("u=pgv_base_action_37_v");

        sb.append("&u1=");
        sb.append(u1);

        sb.append("&u2=");
        sb.append(u2);

        sb.append("&u3=");
        sb.append(u3);

        sb.append("&u4=");
        sb.append("10057");

        sb.append("&u5=");
        sb.append(name);

        sb.append("&u6=");
        sb.append(url);

        sb.append("&u9=");
        sb.append(System.currentTimeMillis() / 1000);

        addOneReport(sb.toString());

    }

    /**
     * Action 10031, with the visited and return URLs in u7 and u8 and u9 in milliseconds, where
     * most action records use seconds. The u2 key carries product_id.
     */
    void reportVisitFinalPageAction(String visit_url, String return_url) {
        if (DownloadService.getInstance() == null) {
            return;
        }

        String u1 = AndroidConfig.getPeerid();
        String u2 = Build.MODEL;

        String u3 = BrothersApplication.sApplication.getResources().getString(R.string.version);
        String u5 = BrothersApplication.sApplication.getResources().getString(R.string.product_id);
        long u9 = System.currentTimeMillis();
        StringBuilder sb = new StringBuilder();
        sb.append("");
        sb.append("u=pgv_base_action_37_v");

        sb.append("&u1=");
        sb.append(u1);

        sb.append("&u2=");
        sb.append(u5);

        sb.append("&u3=");
        sb.append(u3);

        sb.append("&u4=");
        sb.append("10031");

        sb.append("&u7=");
        sb.append(visit_url);

        sb.append("&u8=");
        sb.append(return_url);

        sb.append("&u9=");
        sb.append(u9);

        addOneReport(sb.toString());
    }

    /**
     * Produces the same record as reportSettingClick: the caller's caption in u5, u6 in
     * milliseconds and u7 fixed at 0.
     */
    void reportVisitAction(String u5) {

        if (DownloadService.getInstance() == null) {
            return;
        }

        String u1 = AndroidConfig.getPeerid();

        String u3 = BrothersApplication.sApplication.getResources().getString(R.string.version);
        String u2 = BrothersApplication.sApplication.getResources().getString(R.string.product_id);

        long u6 = System.currentTimeMillis();
        int u7 = 0;

        StringBuilder sb = new StringBuilder();
        sb.append("");
        sb.append("u=pgv_base_click_37_v");

        sb.append("&u1=");
        sb.append(u1);

        sb.append("&u2=");
        sb.append(u2);

        sb.append("&u3=");
        sb.append(u3);

        sb.append("&u5=");
        sb.append(u5);

        sb.append("&u6=");
        sb.append(u6);

        sb.append("&u7=");
        sb.append(u7);

        addOneReport(sb.toString());

    }

    /**
     * Builds the same record as reportVisitFinalPageAction under the same id 10031, with the
     * referring URL in u8 and u9 in milliseconds, so records from the two methods look alike.
     */
    void reportVisitURLAction(String url, String ref_url) {

        if (DownloadService.getInstance() == null) {
            return;
        }

        String u1 = AndroidConfig.getPeerid();
        String u2 = Build.MODEL;

        String u3 = BrothersApplication.sApplication.getResources().getString(R.string.version);
        String u5 = BrothersApplication.sApplication.getResources().getString(R.string.product_id);
        long u9 = System.currentTimeMillis();
        StringBuilder sb = new StringBuilder();
        sb.append("");
        sb.append("u=pgv_base_action_37_v");

        sb.append("&u1=");
        sb.append(u1);

        sb.append("&u2=");
        sb.append(u5);

        sb.append("&u3=");
        sb.append(u3);

        sb.append("&u4=");
        sb.append("10031");

        sb.append("&u7=");
        sb.append(url);

        sb.append("&u8=");
        sb.append(ref_url);

        sb.append("&u9=");
        sb.append(u9);

        addOneReport(sb.toString());

    }

    /**
     * Page-failure record. u4 holds the failing URL as given, and u6 is milliseconds.
     */
    void reportVisitURLErrorAction(String url, String error) {

        if (DownloadService.getInstance() == null) {
            return;
        }

        String u1 = AndroidConfig.getPeerid();
        String model = Build.MODEL;

        String u3 = BrothersApplication.sApplication.getResources().getString(R.string.version);
        String u2 = BrothersApplication.sApplication.getResources().getString(R.string.product_id);
        long u6 = System.currentTimeMillis();
        StringBuilder sb = new StringBuilder();
        sb.append("");
        sb.append("u=xl_page_fail");

        sb.append("&u1=");
        sb.append(u1);

        sb.append("&u2=");
        sb.append(u2);

        sb.append("&u3=");
        sb.append(u3);

        sb.append("&u4=");
        sb.append(url);

        // A null or empty error leaves the u5 key out entirely, so the record then goes straight
        // from u4 to u6.
        if (error != null && !error.equals("")) {
            sb.append("&u5=");
            sb.append(error);
        }

        sb.append("&u6=");
        sb.append(u6);

        addOneReport(sb.toString());

    }

    /**
     * Action 10042. enable becomes u5 set to 1 or 0, days is added as u6 only when non-null, and
     * u9 is seconds. The record goes straight to StatUtil.getInstance().addStat rather than
     * addOneReport, so it relies on StatUtil already having an instance.
     */
    void reportPCDownloadHistoryStrike(boolean enable, Integer days) {

        if (DownloadService.getInstance() == null) {
            return;
        }

        String u1 = AndroidConfig.getPeerid();
        String u3 = BrothersApplication.sApplication.getResources().getString(R.string.version);
        String u2 = BrothersApplication.sApplication.getResources().getString(R.string.product_id);
        StringBuilder sb = new StringBuilder();
        sb.append("");
        sb.append("u=pgv_base_action_37_v");

        sb.append("&u1=");
        sb.append(u1);

        sb.append("&u2=");
        sb.append(u2);

        sb.append("&u3=");
        sb.append(u3);

        sb.append("&u4=");
        sb.append("10042");

        if (enable) {
            sb.append("&u5=");
            sb.append("1");
        } else {
            sb.append("&u5=");
            sb.append("0");
        }

        if (days != null) {
            sb.append("&u6=");
            sb.append(days);
        }

        sb.append("&u9=");
        sb.append(System.currentTimeMillis() / 1000);

        StatUtil.getInstance().addStat(sb.toString());

    }

    void reportPCDownloadHistorySiteNum(Integer count) {

        if (DownloadService.getInstance() == null) {
            return;
        }

        String u1 = AndroidConfig.getPeerid();
        String u3 = BrothersApplication.sApplication.getResources().getString(R.string.version);
        String u2 = BrothersApplication.sApplication.getResources().getString(R.string.product_id);
        StringBuilder sb = new StringBuilder();
        sb.append("");
        sb.append("u=pgv_base_action_37_v");

        sb.append("&u1=");
        sb.append(u1);

        sb.append("&u2=");
        sb.append(u2);

        sb.append("&u3=");
        sb.append(u3);

        sb.append("&u4=");
        sb.append("10043");


        // A null count returns before sending anything, so every record this method does send has
        // both u6 and u9. Like the method above, it calls StatUtil directly.
        if (count != null) {
            sb.append("&u6=");
            sb.append(count);
            sb.append("&u9=");
            sb.append(System.currentTimeMillis() / 1000);
        } else {
            return;
        }

        StatUtil.getInstance().addStat(sb.toString());

    }

    /**
     * Here the u2 key carries the version and the u3 key the pid. The float u4 uses Java float
     * formatting, so 1.5f is sent as 1.5 and 2f as 2.0. u6 is seconds.
     */
    void reportPCFileSend(float u4, int u5) {

        if (DownloadService.getInstance() == null) {
            return;
        }

        String u1 = AndroidConfig.getPeerid();
        String u3 = BrothersApplication.sApplication.getResources().getString(R.string.version);
        String u2 = BrothersApplication.sApplication.getResources().getString(R.string.pid);
        String u6 = BrothersApplication.sApplication.getResources().getString(R.string.product_id);

        StringBuilder sb = new StringBuilder();
        sb.append("");
        sb.append("u=xl_pc_send");

        sb.append("&u1=");
        sb.append(u1);

        sb.append("&u2=");
        sb.append(u3);

        sb.append("&u3=");
        sb.append(u2);

        sb.append("&u4=");
        sb.append(u4);

        sb.append("&u5=");
        sb.append(u5);

        sb.append("&u6=");
        sb.append(System.currentTimeMillis() / 1000);

        addOneReport(sb.toString());

    }

    // 上报手机连接PC事件
    void reportPCTrustConnect(int u4, int u5, int u7) {
        // Connection record under xl_pc_connect: peer id, version and pid, then the three caller
        // codes. The seconds timestamp sits at u6, between u5 and u7.
        if (DownloadService.getInstance() == null) {
            return;
        }

        String u1 = AndroidConfig.getPeerid();
        String u2 = BrothersApplication.sApplication.getResources().getString(R.string.version);
        String u3 = BrothersApplication.sApplication.getResources().getString(R.string.pid);
        String u6 = BrothersApplication.sApplication.getResources().getString(R.string.product_id);

        StringBuilder sb = new StringBuilder();
        sb.append("");
        sb.append("u=xl_pc_connect");

        sb.append("&u1=");
        sb.append(u1);

        sb.append("&u2=");
        sb.append(u2);

        sb.append("&u3=");
        sb.append(u3);

        sb.append("&u4=");
        sb.append(u4);

        sb.append("&u5=");
        sb.append(u5);

        sb.append("&u6=");
        sb.append(System.currentTimeMillis() / 1000);

        sb.append("&u7=");
        sb.append(u7);

        addOneReport(sb.toString());

    }

    /**
     * Function record: u1 is the peer id, u2 the version, u3 the pid, u4 the caller's code and u5
     * the time in seconds.
     */
    void reportPCConnectionFonction(int u4) {
        if (DownloadService.getInstance() == null) {
            return;
        }

        String u1 = AndroidConfig.getPeerid();
        String u2 = BrothersApplication.sApplication.getResources().getString(R.string.version);
        String u3 = BrothersApplication.sApplication.getResources().getString(R.string.pid);
        String u6 = BrothersApplication.sApplication.getResources().getString(R.string.product_id);
        StringBuilder sb = new StringBuilder();
        sb.append("");
        sb.append("u=xl_pc_function");

        sb.append("&u1=");
        sb.append(u1);

        sb.append("&u2=");
        sb.append(u2);

        sb.append("&u3=");
        sb.append(u3);

        sb.append("&u4=");
        sb.append(u4);

        sb.append("&u5=");
        sb.append(System.currentTimeMillis() / 1000);

        addOneReport(sb.toString());

    }

    // 上报已下载完成文件的消费事件
    void reportDownloadedFileConsume(String u1, String u2, String u6, String u4, String u5, int u7, String fileName) {
        // All identity fields come from the caller. The u6 argument is written to the u3 key, and
        // the u6 key instead holds the type that FileUtil derives from fileName. A null u5 falls
        // back to openwith, the same value reportPCFileConsume hard-codes.
        if (u5 == null) {
            u5 = "openwith";
        }

        StringBuilder sb = new StringBuilder();
        sb.append("u=xl_openwith");

        sb.append("&u1=");
        sb.append(u1);

        sb.append("&u2=");
        sb.append(u2);

        sb.append("&u3=");
        sb.append(u6);

        sb.append("&u4=");
        sb.append(u4);

        sb.append("&u5=");
        sb.append(u5);

        sb.append("&u6=");
        sb.append(FileUtil.getFileTypeByName(fileName, fileName));

        sb.append("&u7=");
        sb.append(u7);

        sb.append("&u8=");
        sb.append(System.currentTimeMillis() / 1000);

        addOneReport(sb.toString());

    }

    /**
     * Same xl_openwith layout as reportDownloadedFileConsume. u2 is the version, u3 the pid and u4
     * the product_id, u6 is fixed to send instead of a file type, and the caller's type goes in
     * u7.
     */
    void reportPCFileConsume(int type) {

        if (DownloadService.getInstance() == null) {
            return;
        }

        String u1 = AndroidConfig.getPeerid();
        String u3 = BrothersApplication.sApplication.getResources().getString(R.string.version);
        String u2 = BrothersApplication.sApplication.getResources().getString(R.string.pid);
        String u4 = BrothersApplication.sApplication.getResources().getString(R.string.product_id);

        StringBuilder sb = new StringBuilder();
        sb.append("");
        sb.append("u=xl_openwith");

        sb.append("&u1=");
        sb.append(u1);

        sb.append("&u2=");
        sb.append(u3);

        sb.append("&u3=");
        sb.append(u2);

        sb.append("&u4=");
        sb.append(u4);

        sb.append("&u5=");
        sb.append("openwith");

        sb.append("&u6=");
        sb.append("send");

        sb.append("&u7=");
        sb.append(type);

        sb.append("&u8=");
        sb.append(System.currentTimeMillis() / 1000);

        addOneReport(sb.toString());

    }

    /**
     * Identity values come from arguments in the order channelId, version, productId. So u2 is the
     * version and u3 the product id here, the reverse of the ReportUtil-based click reports.
     */
    void reportUserLevelQuest(String channelId, String version, String productId) {//用户等级问卷调查

        StringBuilder sb = new StringBuilder();
        sb.append("u=pgv_base_click_37_v");

        sb.append("&u1=");
        sb.append(channelId);

        sb.append("&u2=");
        sb.append(version);

        sb.append("&u3=");
        sb.append(productId);
        sb.append("&u5=");
        sb.append("ZHXX/YW");

        sb.append("&u6=");
        sb.append(System.currentTimeMillis() / 1000);

        sb.append("&u7=");
        sb.append(0);

        addOneReport(sb.toString());
    }

    /**
     * The local named channelId holds ReportUtil.getPeerid(), so u1 is the peer id, as in the
     * other ReportUtil click reports. u7=0 is appended as a single literal.
     */
    void reportApshareClickSendBtn() {
        String channelId = ReportUtil.getPeerid();
        String version = ReportUtil.getVersion();
        String productId = ReportUtil.getProductId();

        StringBuilder sb = new StringBuilder();
        sb.append("u=pgv_base_click_37_v");

        sb.append("&u1=").append(channelId);
        sb.append("&u2=").append(productId);
        sb.append("&u3=").append(version);
        sb.append("&u5=").append("LLL/YJSWJ/FS");
        sb.append("&u6=").append(System.currentTimeMillis() / 1000);
        sb.append("&u7=0");

        addOneReport(sb.toString());
    }

    /**
     * Fixed-caption click in the chained-append style: u1 is the peer id, u2 the product id, u3
     * the version, u6 seconds and u7 0.
     */
    void reportSoundOff() {
        String channelId = ReportUtil.getPeerid();
        String version = ReportUtil.getVersion();
        String productId = ReportUtil.getProductId();

        StringBuilder sb = new StringBuilder();
        sb.append("u=pgv_base_click_37_v");

        sb.append("&u1=").append(channelId);
        sb.append("&u2=").append(productId);
        sb.append("&u3=").append(version);
        sb.append("&u5=").append("SZ/CLOSE_TZL_VOICE");
        sb.append("&u6=").append(System.currentTimeMillis() / 1000);
        sb.append("&u7=0");

        addOneReport(sb.toString());
    }

    /**
     * Same chained layout with its own caption. String.valueOf(0) yields the same u7=0 as the
     * literal used elsewhere.
     */
    void reportTaskDetailClick() {
        String channelId = ReportUtil.getPeerid();
        String version = ReportUtil.getVersion();
        String productId = ReportUtil.getProductId();

        StringBuilder sb = new StringBuilder();
        sb.append("u=pgv_base_click_37_v");

        sb.append("&u1=").append(channelId);
        sb.append("&u2=").append(productId);
        sb.append("&u3=").append(version);
        sb.append("&u5=").append("LIST/DETAIL");
        sb.append("&u6=").append(System.currentTimeMillis() / 1000);
        sb.append("&u7=").append(String.valueOf(0));

        addOneReport(sb.toString());
    }

    // 微博分享
    void reportWeiboShare(String caption) {
        // The caption is supplied by the caller and appended as given. Otherwise the record
        // matches the other ReportUtil click reports, with u6 in seconds.
        String channelId = ReportUtil.getPeerid();
        String version = ReportUtil.getVersion();
        String productId = ReportUtil.getProductId();

        StringBuilder sb = new StringBuilder();
        sb.append("u=pgv_base_click_37_v");

        sb.append("&u1=").append(channelId);
        sb.append("&u2=").append(productId);
        sb.append("&u3=").append(version);
        sb.append("&u5=").append(caption);
        sb.append("&u6=").append(System.currentTimeMillis() / 1000);
        sb.append("&u7=").append(String.valueOf(0));

        addOneReport(sb.toString());
    }

    /**
     * Action 10049, with the seconds timestamp in u9 and the limit itself copied to u6.
     */
    void reportSpeedLimit(int limit) {
        String channelId = ReportUtil.getPeerid();
        String version = ReportUtil.getVersion();
        String productId = ReportUtil.getProductId();

        StringBuilder sb = new StringBuilder();
        sb.append("u=pgv_base_action_37_v");

        sb.append("&u1=").append(channelId);
        sb.append("&u2=").append(productId);
        sb.append("&u3=").append(version);
        sb.append("&u4=").append("10049");
        // A limit of -1 gives u5=0 and u6=-1. Any other value, for example 200, gives u5=1 and
        // u6=200.
        sb.append("&u5=").append(limit == -1 ? 0 : 1);
        sb.append("&u6=").append(limit);
        sb.append("&u9=").append(System.currentTimeMillis() / 1000);

        addOneReport(sb.toString());
    }

    /**
     * Install record. u1 is AndroidConfig's peer id, u2 the version, u3 the channel id and u4 the
     * product id, so u4 holds no numeric action id here. u5 to u7 are the Android version, brand
     * and model, the four caller strings go as given into u8 to u11, and u12 is seconds.
     */
    void reportInstall(String google, String sina, String xunlei, String clipboard) {
        String channelId = AndroidConfig.getPeerid();
        String version = ReportUtil.getVersion();
        String productId = ReportUtil.getProductId();

        StringBuilder sb = new StringBuilder();
        sb.append("u=pgv_base_action_37_v");

        sb.append("&u1=").append(channelId);
        sb.append("&u2=").append(version);
        sb.append("&u3=").append(ReportUtil.getChannelId());
        sb.append("&u4=").append(productId);
        sb.append("&u5=").append(AndroidConfig.getAndroidVersion());
        sb.append("&u6=").append(AndroidConfig.getPhoneBrand());
        sb.append("&u7=").append(AndroidConfig.getPhoneModel());
        sb.append("&u8=").append(google);
        sb.append("&u9=").append(sina);
        sb.append("&u10=").append(xunlei);
        sb.append("&u11=").append(clipboard);
        sb.append("&u12=").append(System.currentTimeMillis() / 1000);

        addOneReport(sb.toString());
    }

    /**
     * Reads the version, pid and product_id, writes product_id to u2 and the version to u3, and
     * adds an rd field with the millisecond clock after the seconds timestamp. For 12345678 ms
     * this gives u6=12345 and rd=12345678.
     */
    void reportShakeDownload(String hubtype, int status) {
        if (DownloadService.getInstance() != null) {

            String u1 = AndroidConfig.getPeerid();
            String u2 = BrothersApplication.sApplication.getResources().getString(R.string.version);
            String u3 = BrothersApplication.sApplication.getResources().getString(R.string.pid);
            String u5 = BrothersApplication.sApplication.getResources().getString(R.string.product_id);
            StringBuilder sb = new StringBuilder();
            sb.append("");
            sb.append("u=xl_shake_download");

            sb.append("&u1=");
            sb.append(u1);

            sb.append("&u2=");
            sb.append(u5);

            sb.append("&u3=");
            sb.append(u2);

            sb.append("&u4=");
            sb.append(hubtype);

            sb.append("&u5=");
            sb.append(status);

            sb.append("&u6=");
            sb.append(System.currentTimeMillis() / 1000);

            sb.append("&rd=");
            sb.append(System.currentTimeMillis());

            addOneReport(sb.toString());
        }
    }

    /**
     * Same identity fields and rd suffix as reportShakeDownload. The count goes to u4 and the
     * seconds to u5.
     */
    void reportShakeUse(int count) {
        if (DownloadService.getInstance() != null) {

            String u1 = AndroidConfig.getPeerid();
            long u4 = LoginHelper.getInstance().getUserId();
            String u2 = BrothersApplication.sApplication.getResources().getString(R.string.version);
            String u3 = BrothersApplication.sApplication.getResources().getString(R.string.pid);
            String u5 = BrothersApplication.sApplication.getResources().getString(R.string.product_id);
            StringBuilder sb = new StringBuilder();
            sb.append("");
            sb.append("u=xl_shake_use");

            sb.append("&u1=");
            sb.append(u1);

            sb.append("&u2=");
            sb.append(u5);

            sb.append("&u3=");
            sb.append(u2);

            sb.append("&u4=");
            sb.append(count);

            sb.append("&u5=");
            sb.append(System.currentTimeMillis() / 1000);

            sb.append("&rd=");
            sb.append(System.currentTimeMillis());

            addOneReport(sb.toString());
        }
    }

    /**
     * Same field layout as reportShakeDownload under its own event name: hub type in u4, status in
     * u5, seconds in u6 and milliseconds in rd.
     */
    void reportShakeResult(String hubtype, int status) {
        if (DownloadService.getInstance() != null) {

            String u1 = AndroidConfig.getPeerid();
            String u2 = BrothersApplication.sApplication.getResources().getString(R.string.version);
            String u3 = BrothersApplication.sApplication.getResources().getString(R.string.pid);
            String u5 = BrothersApplication.sApplication.getResources().getString(R.string.product_id);
            StringBuilder sb = new StringBuilder();
            sb.append("");
            sb.append("u=xl_shake_result");

            sb.append("&u1=");
            sb.append(u1);

            sb.append("&u2=");
            sb.append(u5);

            sb.append("&u3=");
            sb.append(u2);

            sb.append("&u4=");
            sb.append(hubtype);

            sb.append("&u5=");
            sb.append(status);

            sb.append("&u6=");
            sb.append(System.currentTimeMillis() / 1000);

            sb.append("&rd=");
            sb.append(System.currentTimeMillis());

            addOneReport(sb.toString());
        }
    }

    /**
     * Same field layout as reportShakeUse under its own event name: count in u4, seconds in u5 and
     * milliseconds in rd.
     */
    void reportShakeHistory(int count) {
        if (DownloadService.getInstance() != null) {

            String u1 = AndroidConfig.getPeerid();
            String u2 = BrothersApplication.sApplication.getResources().getString(R.string.version);
            String u3 = BrothersApplication.sApplication.getResources().getString(R.string.pid);
            String u5 = BrothersApplication.sApplication.getResources().getString(R.string.product_id);
            StringBuilder sb = new StringBuilder();
            sb.append("");
            sb.append("u=xl_shake_history");

            sb.append("&u1=");
            sb.append(u1);

            sb.append("&u2=");
            sb.append(u5);

            sb.append("&u3=");
            sb.append(u2);

            sb.append("&u4=");
            sb.append(count);

            sb.append("&u5=");
            sb.append(System.currentTimeMillis() / 1000);

            sb.append("&rd=");
            sb.append(System.currentTimeMillis());

            addOneReport(sb.toString());
        }
    }

    /**
     * A click record that, unlike the other fixed-caption clicks, also carries an action id,
     * 10052, in u4. u6 is seconds and u7 is 0.
     */
    void reportzhijiedengluClick() {
        String channelId = ReportUtil.getPeerid();
        String version = ReportUtil.getVersion();
        String productId = ReportUtil.getProductId();

        StringBuilder sb = new StringBuilder();
        sb.append("u=pgv_base_click_37_v");

        sb.append("&u1=").append(channelId);
        sb.append("&u2=").append(productId);
        sb.append("&u3=").append(version);
        sb.append("&u4=").append("10052");
        sb.append("&u5=").append("XL/ZJDL");
        sb.append("&u6=").append(System.currentTimeMillis() / 1000);

        sb.append("&u7=0");

        addOneReport(sb.toString());
    }

    /**
     * Action 10045. u7 is the caller's user id as given, and u9 is seconds.
     */
    void reportUnionLogin(int firstLogin, int unionType, String userId) {
        String channelId = ReportUtil.getPeerid();
        String version = ReportUtil.getVersion();
        String productId = ReportUtil.getProductId();

        StringBuilder sb = new StringBuilder();
        sb.append("u=pgv_base_action_37_v");

        sb.append("&u1=").append(channelId);
        sb.append("&u2=").append(productId);
        sb.append("&u3=").append(version);
        sb.append("&u4=").append("10045");
        // The first-login flag is inverted: firstLogin 0 gives u5=1, and any other value, for
        // example 2, gives u5=0. unionType 0 picks the first of two fixed labels for u6, and any
        // other value picks the second.
        sb.append("&u5=").append(firstLogin == 0 ? "1" : "0");
        sb.append("&u6=").append(unionType == 0 ? "xl_sina" : "xl_renren");
        sb.append("&u7=").append(userId);
        sb.append("&u9=").append(System.currentTimeMillis() / 1000);

        addOneReport(sb.toString());
    }

    /**
     * u3 is the long user id from LoginHelper and u4 to u6 are the caller's values. u7 is seconds,
     * u8 the product_id, u9 the pid, and rd the milliseconds.
     */
    void reportHighSpeedChannelClaim2(int expire_byday, int permit, int claim_result) {
        if (DownloadService.getInstance() != null) {

            String u1 = AndroidConfig.getPeerid();
            long u3 = LoginHelper.getInstance().getUserId();
            String u2 = BrothersApplication.sApplication.getResources().getString(R.string.version);
            String u4 = BrothersApplication.sApplication.getResources().getString(R.string.pid);
            String u8 = BrothersApplication.sApplication.getResources().getString(R.string.product_id);
            StringBuilder sb = new StringBuilder();
            sb.append("");
            sb.append("u=xl_diamond2");

            sb.append("&u1=");
            sb.append(u1);

            sb.append("&u2=");
            sb.append(u2);

            sb.append("&u3=");
            sb.append(u3);

            sb.append("&u4=");
            sb.append(expire_byday);

            sb.append("&u5=");
            sb.append(permit);

            sb.append("&u6=");
            sb.append(claim_result);

            sb.append("&u7=");
            sb.append(System.currentTimeMillis() / 1000);

            sb.append("&u8=");
            sb.append(u8);

            sb.append("&u9=");
            sb.append(u4);

            sb.append("&rd=");
            sb.append(System.currentTimeMillis());

            addOneReport(sb.toString());
        }

    }

    /**
     * u3 is the pid and u4 the user id from LoginHelper. The four pay values go to u5 to u8, u9 is
     * seconds and u10 the product_id. There is no rd field.
     */
    void reportHighSpeedChannelPay(int expby_type, int pay_type, int pay_amount, int pay_result) {
        if (DownloadService.getInstance() != null) {

            String u1 = AndroidConfig.getPeerid();
            long u4 = LoginHelper.getInstance().getUserId();
            String u2 = BrothersApplication.sApplication.getResources().getString(R.string.version);
            String u3 = BrothersApplication.sApplication.getResources().getString(R.string.pid);
            String u8 = BrothersApplication.sApplication.getResources().getString(R.string.product_id);
            StringBuilder sb = new StringBuilder();
            sb.append("");
            sb.append("u=xl_pay");

            sb.append("&u1=");
            sb.append(u1);

            sb.append("&u2=");
            sb.append(u2);

            sb.append("&u3=");
            sb.append(u3);

            sb.append("&u4=");
            sb.append(u4);

            sb.append("&u5=");
            sb.append(expby_type);

            sb.append("&u6=");
            sb.append(pay_type);

            sb.append("&u7=");
            sb.append(pay_amount);

            sb.append("&u8=");
            sb.append(pay_result);

            sb.append("&u9=");
            sb.append(System.currentTimeMillis() / 1000);

            sb.append("&u10=");
            sb.append(u8);

            addOneReport(sb.toString());
        }

    }

    /**
     * For the same arguments it builds a record identical to reportHighSpeedChannelPay, under the
     * same event name and with the same keys.
     */
    void reportHighSpeedChannelPay_DEMO(int expby_type, int pay_type, int pay_amount, int pay_result) {
        if (DownloadService.getInstance() != null) {

            String u1 = AndroidConfig.getPeerid();
            long u4 = LoginHelper.getInstance().getUserId();
            String u2 = BrothersApplication.sApplication.getResources().getString(R.string.version);
            String u3 = BrothersApplication.sApplication.getResources().getString(R.string.pid);
            String u8 = BrothersApplication.sApplication.getResources().getString(R.string.product_id);
            StringBuilder sb = new StringBuilder();
            sb.append("");
            sb.append("u=xl_pay");

            sb.append("&u1=");
            sb.append(u1);

            sb.append("&u2=");
            sb.append(u2);

            sb.append("&u3=");
            sb.append(u3);

            sb.append("&u4=");
            sb.append(u4);

            sb.append("&u5=");
            sb.append(expby_type);

            sb.append("&u6=");
            sb.append(pay_type);

            sb.append("&u7=");
            sb.append(pay_amount);

            sb.append("&u8=");
            sb.append(pay_result);

            sb.append("&u9=");
            sb.append(System.currentTimeMillis() / 1000);

            sb.append("&u10=");
            sb.append(u8);

            addOneReport(sb.toString());
        }

    }

    /**
     * Extends the reportHighSpeedChannelPay layout under its own event name. A second set of four
     * values goes to u11 to u14, and an rd millisecond field closes the record.
     */
    void reportHighSpeedChannelPay2(int expby_type, int pay_type, int pay_amount, int pay_result,
                                    int expby_type2, int pay_type2, int pay_amount2, int pay_result2) {
        if (DownloadService.getInstance() != null) {

            String u1 = AndroidConfig.getPeerid();
            long u4 = LoginHelper.getInstance().getUserId();
            String u2 = BrothersApplication.sApplication.getResources().getString(R.string.version);
            String u3 = BrothersApplication.sApplication.getResources().getString(R.string.pid);
            String u8 = BrothersApplication.sApplication.getResources().getString(R.string.product_id);
            StringBuilder sb = new StringBuilder();
            sb.append("");
            sb.append("u=xl_pay2");

            sb.append("&u1=");
            sb.append(u1);

            sb.append("&u2=");
            sb.append(u2);

            sb.append("&u3=");
            sb.append(u3);

            sb.append("&u4=");
            sb.append(u4);

            sb.append("&u5=");
            sb.append(expby_type);

            sb.append("&u6=");
            sb.append(pay_type);

            sb.append("&u7=");
            sb.append(pay_amount);

            sb.append("&u8=");
            sb.append(pay_result);

            sb.append("&u9=");
            sb.append(System.currentTimeMillis() / 1000);

            sb.append("&u10=");
            sb.append(u8);

            sb.append("&u11=");
            sb.append(expby_type2);

            sb.append("&u12=");
            sb.append(pay_type2);

            sb.append("&u13=");
            sb.append(pay_amount2);

            sb.append("&u14=");
            sb.append(pay_result2);


            sb.append("&rd=");
            sb.append(System.currentTimeMillis());

            addOneReport(sb.toString());
        }

    }

    /**
     * Local names do not match keys: the u3 key gets the pid, u4 the user id and u10 the
     * product_id. The four caller codes go to u5 to u8, and the seconds go to u9.
     */
    void reportMemberLogin(int is_first, int login_ver, int login_type, int error) {

        if (DownloadService.getInstance() != null) {

            String u1 = AndroidConfig.getPeerid();
            long u5 = LoginHelper.getInstance().getUserId();
            String u2 = BrothersApplication.sApplication.getResources().getString(R.string.version);
            String u4 = BrothersApplication.sApplication.getResources().getString(R.string.pid);
            String u3 = BrothersApplication.sApplication.getResources().getString(R.string.product_id);
            StringBuilder sb = new StringBuilder();
            sb.append("");
            sb.append("u=xl_login");

            sb.append("&u1=");
            sb.append(u1);

            sb.append("&u2=");
            sb.append(u2);

            sb.append("&u3=");
            sb.append(u4);

            sb.append("&u4=");
            sb.append(u5);

            sb.append("&u5=");
            sb.append(is_first);

            sb.append("&u6=");
            sb.append(login_ver);

            sb.append("&u7=");
            sb.append(login_type);

            sb.append("&u8=");
            sb.append(error);

            sb.append("&u9=");
            sb.append(System.currentTimeMillis() / 1000);

            sb.append("&u10=");
            sb.append(u3);

            addOneReport(sb.toString());
        }
    }

    /**
     * u3 is the pid, u4 the user id, u5 the auto flag, u6 seconds and u7 the product_id.
     */
    void reportMemberLogout(int is_auto) {

        if (DownloadService.getInstance() != null) {

            String u1 = AndroidConfig.getPeerid();
            long u4 = LoginHelper.getInstance().getUserId();
            String u2 = BrothersApplication.sApplication.getResources().getString(R.string.version);
            String u3 = BrothersApplication.sApplication.getResources().getString(R.string.pid);
            String u7 = BrothersApplication.sApplication.getResources().getString(R.string.product_id);
            StringBuilder sb = new StringBuilder();
            sb.append("");
            sb.append("u=xl_logout");

            sb.append("&u1=");
            sb.append(u1);

            sb.append("&u2=");
            sb.append(u2);

            sb.append("&u3=");
            sb.append(u3);

            sb.append("&u4=");
            sb.append(u4);

            sb.append("&u5=");
            sb.append(is_auto);

            sb.append("&u6=");
            sb.append(System.currentTimeMillis() / 1000);

            sb.append("&u7=");
            sb.append(u7);

            addOneReport(sb.toString());
        }
    }

    /**
     * Download-source record with action 10001, built in three stages. First come the common
     * fields and u5 set to reportInfo.from. Next come the optional referrer and download URLs
     * encoded as UTF-8. Last come the timestamps and the fields specific to the source, chosen by
     * reportInfo.from.
     */
    void reportDownloadSrc(DownloadReportInfo reportInfo) {

        if (DownloadService.getInstance() != null) {

            String u1 = AndroidConfig.getPeerid();
            String u2 = BrothersApplication.sApplication.getResources().getString(R.string.version);
            String u3 = BrothersApplication.sApplication.getResources().getString(R.string.product_id);

            StringBuilder sb = new StringBuilder();
            sb.append("");
            sb.append("u=pgv_base_action_37_v");

            sb.append("&u1=");
            sb.append(u1);

            sb.append("&u2=");
            sb.append(u3);

            sb.append("&u3=");
            sb.append(u2);

            sb.append("&u4=");
            sb.append("10001");

            sb.append("&u5=");
            sb.append(reportInfo.from);

            // A null URL, or one whose encoding fails, leaves its key out rather than sending the
            // raw text.
            if (reportInfo.refurl != null) {
                try {
                    String u7 = URLEncoder.encode(reportInfo.refurl, "UTF-8");
                    sb.append("&u7=").append(u7);
                } catch (Exception e) {
                }
            }


            if (reportInfo.downloadUrl != null) {
                try {
                    String u8 = URLEncoder.encode(reportInfo.downloadUrl, "UTF-8");
                    sb.append("&u8=").append(u8);
                } catch (Exception e) {
                }
            }

            sb.append("&u9=");
            sb.append(System.currentTimeMillis() / 1000);

            sb.append("&rd=");
            // rd is written before the switch, so every source-specific key follows it in the
            // string.
            sb.append(System.currentTimeMillis());

            // u10/u6/u7/u8/u11 depend on the download source
            switch (reportInfo.from) {
                // Source 1 inverts its flag: isTwoDimensionalDirect false sends u10=1, and true
                // sends u10=0.
                case 1:

                    if (reportInfo.isTwoDimensionalDirect == false) {
                        sb.append("&u10=1");
                    } else {
                        sb.append("&u10=0");
                    }
                    break;
                case 18:
                    // A null flag counts as false and gives u10=0. Only an explicit true gives 1.
                    if (reportInfo.isWeiboLikeResource == null || reportInfo.isWeiboLikeResource == false) {
                        sb.append("&u10=0");
                    } else {
                        sb.append("&u10=1");
                    }
                    // The site name is URL-encoded into u11. If that encoding fails, the method
                    // returns without sending the record, unlike the URL fields above, which are
                    // only skipped.
                    if (reportInfo.weiboSiteName != null) {
                        try {
                            String siteName = URLEncoder.encode(reportInfo.weiboSiteName, "UTF-8");
                            sb.append("&u11=").append(siteName);
                        } catch (Exception e) {
                            return;
                        }
                    }
                    break;
                // Source 21 adds the message id as u6.
                case 21:
                    sb.append("&u6=").append(reportInfo.msgID);
                    break;

                // The search source adds the recommend flag as u6 and the search type as u7.
                case 22://search
                    sb.append("&u6=").append(reportInfo.searchIsRecommand);
                    sb.append("&u7=").append(reportInfo.searchType);
                    break;
                // Source 23 encodes the recommended APK name. If that fails, u6 is sent with the
                // initial empty value and the record is not dropped. u8 is fixed at 1.
                case 23:
                    String name = "";
                    try {
                        name = URLEncoder.encode(reportInfo.recommendApkName, "UTF-8");
                    } catch (Exception e) {
                    }
                    sb.append("&u6=").append(name);
                    sb.append("&u8=").append(1);
                    break;
                // Sources 16 and 17 add u10 only when the hub type or hot resource id is non-null.
                // Any other source value adds nothing here.
                case 16:
                    if (reportInfo.hubType != null) {
                        sb.append("&u10=").append(reportInfo.hubType);
                    }
                    break;
                case 17:
                    if (reportInfo.hotResourceID != null) {
                        sb.append("&u10=").append(reportInfo.hotResourceID);
                    }
                    break;
                default:
                    break;
            }

            addOneReport(sb.toString());
        }
    }

    /**
     * Same action id 10001 as reportDownloadSrc, but the URLs are appended without encoding and
     * hubType is always written to u10. When hubType is null, StringBuilder writes the text null.
     * There is no rd field.
     */
    void reportDownloadSrcFromHub(int from, String refUrl, String downloadUrl, String hubType) {

        if (DownloadService.getInstance() != null) {

            String u1 = AndroidConfig.getPeerid();
            String u2 = BrothersApplication.sApplication.getResources().getString(R.string.version);
            String u3 = BrothersApplication.sApplication.getResources().getString(R.string.product_id);

            StringBuilder sb = new StringBuilder();
            sb.append("u=pgv_base_action_37_v");

            sb.append("&u1=");
            sb.append(u1);

            sb.append("&u2=");
            sb.append(u3);

            sb.append("&u3=");
            sb.append(u2);

            sb.append("&u4=");
            sb.append("10001");

            sb.append("&u5=");
            sb.append(from);

            sb.append("&u7=");
            sb.append(refUrl);

            sb.append("&u8=");
            sb.append(downloadUrl);

            sb.append("&u9=");
            sb.append(System.currentTimeMillis() / 1000);

            sb.append("&u10=");
            sb.append(hubType);

            addOneReport(sb.toString());
        }
    }

    /**
     * A click record that carries action id 10041 in u4, the SD card number in u5, Build.MODEL in
     * u6 and the time in milliseconds in u9.
     */
    void reportSettingSDCardSelect(int sdcard_num) {

        if (DownloadService.getInstance() != null) {

            String u1 = AndroidConfig.getPeerid();
            String u2 = BrothersApplication.sApplication.getResources().getString(R.string.version);
            String u3 = BrothersApplication.sApplication.getResources().getString(R.string.product_id);
            String model = android.os.Build.MODEL;
            long time = System.currentTimeMillis();
            StringBuilder sb = new StringBuilder();
            sb.append("");
            sb.append("u=pgv_base_click_37_v");

            sb.append("&u1=");
            sb.append(u1);

            sb.append("&u2=");
            sb.append(u3);

            sb.append("&u3=");
            sb.append(u2);

            sb.append("&u4=");
            sb.append("10041");

            sb.append("&u5=");
            sb.append(sdcard_num);

            sb.append("&u6=");
            sb.append(model);

            sb.append("&u9=");
            sb.append(time);

            addOneReport(sb.toString());
        }
    }

    /**
     * Option-state record. u3 is the pid, u4 the product_id and u5 the caption, and u7 is on or
     * off depending on isOpen. u6 is not written, and u8 is seconds.
     */
    void reportSettingStateChange(String captionName, boolean isOpen) {

        if (DownloadService.getInstance() != null) {

            String u1 = AndroidConfig.getPeerid();
            String u2 = BrothersApplication.sApplication.getResources().getString(R.string.version);
            String u3 = BrothersApplication.sApplication.getResources().getString(R.string.product_id);
            StringBuilder sb = new StringBuilder();
            sb.append("");
            sb.append("u=xl_option_state");

            sb.append("&u1=");
            sb.append(u1);

            sb.append("&u2=");
            sb.append(u2);

            sb.append("&u3=");
            sb.append(BrothersApplication.sApplication.getResources().getString(R.string.pid));

            sb.append("&u4=");
            sb.append(u3);

            sb.append("&u5=");
            sb.append(captionName);

            String u7 = (isOpen) ? "on" : "off";
            sb.append("&u7=");
            sb.append(u7); //开:on  关:off

            sb.append("&u8=");
            sb.append(System.currentTimeMillis() / 1000);

            addOneReport(sb.toString());

        }
    }

    /**
     * Identity fields come from the caller. u5 is fixed to QR and the state goes to u6, under
     * action id 10040, with u9 in seconds.
     */
    void reportNativeQRDeocde(String u1, String u2, String u3, int state) {
        StringBuilder sb = new StringBuilder();
        sb.append("u=pgv_base_action_37_v");

        sb.append("&u1=");
        sb.append(u1);

        sb.append("&u2=");
        sb.append(u2);

        sb.append("&u3=");
        sb.append(u3);

        sb.append("&u4=");
        sb.append("10040");

        sb.append("&u5=");
        sb.append("QR");

        sb.append("&u6=");
        sb.append(state);

        sb.append("&u9=");
        sb.append(System.currentTimeMillis() / 1000);

        addOneReport(sb.toString());

    }

    /**
     * The file name is URL-encoded before anything else is built, and a failed encoding returns
     * without sending. fileImgUrl is appended as given, and only when non-null.
     */
    void reportDownloadRecommendFromOpenFile(String fileName, String fileImgUrl) {
        if (DownloadService.getInstance() != null) {
            String filename_URL = "";
            try {
                filename_URL = URLEncoder.encode(fileName, "UTF-8");
            } catch (Exception e) {
                return;
            }
            String u1 = AndroidConfig.getPeerid();
            String u2 = BrothersApplication.sApplication.getResources().getString(R.string.version);
            String u4 = BrothersApplication.sApplication.getResources().getString(R.string.product_id);
            StringBuilder sb = new StringBuilder();
            sb.append("");
            sb.append("u=xl_dl_recomand");
            sb.append("&u1=").append(u1);
            sb.append("&u2=").append(u2);
            sb.append("&u3=").append(BrothersApplication.sApplication.getResources().getString(R.string.pid));//pid
            sb.append("&u4=").append(u4);
            sb.append("&u5=").append(filename_URL);
            if (fileImgUrl != null) {
                sb.append("&u6=").append(fileImgUrl);
            }
            sb.append("&u7=").append(System.currentTimeMillis() / 1000);

            addOneReport(sb.toString());
        }
    }

    /**
     * Same xl_openwith layout as reportPCFileConsume. u5 is a fixed non-ASCII caption appended
     * without encoding, u6 is the FileUtil type of the file name, and u7 is fixed at 1.
     */
    void reportOpenDownloadFail(String filename) {
        if (DownloadService.getInstance() != null) {
            String u1 = AndroidConfig.getPeerid();
            String u3 = BrothersApplication.sApplication.getResources().getString(R.string.version);
            String u2 = BrothersApplication.sApplication.getResources().getString(R.string.product_id);
            StringBuilder sb = new StringBuilder();
            sb.append("");
            sb.append("u=xl_openwith");
            sb.append("&u1=").append(u1);
            sb.append("&u2=").append(u3);
            sb.append("&u3=").append(BrothersApplication.sApplication.getResources().getString(R.string.pid));
            sb.append("&u4=").append(u2);
            sb.append("&u5=打开文件");
            sb.append("&u6=").append(FileUtil.getFileTypeByName(filename, filename));
            sb.append("&u7=1");
            sb.append("&u8=").append(System.currentTimeMillis() / 1000);

            addOneReport(sb.toString());
        }
    }

    /**
     * This click and the next two carry no timestamp field. Like reportResourceWeiboUse, they call
     * StatUtil.getInstance() directly instead of addOneReport, so they need StatUtil to have an
     * instance already.
     */
    void reportResourceAddFollowClick() {
        if (DownloadService.getInstance() != null) {
            String u1 = AndroidConfig.getPeerid();
            String u3 = BrothersApplication.sApplication.getResources().getString(R.string.version);
            String u2 = BrothersApplication.sApplication.getResources().getString(R.string.product_id);
            StringBuilder sb = new StringBuilder();
            sb.append("");
            sb.append("u=pgv_base_click_37_v");
            sb.append("&u1=").append(u1);
            sb.append("&u2=").append(u2);
            sb.append("&u3=").append(u3);
            sb.append("&u5=WEIBO/ADD_GZ");
            sb.append("&u7=0");

            StatUtil.getInstance().addStat(sb.toString());
        }
    }

    /**
     * Same layout as reportResourceAddFollowClick with a different fixed caption, and again no
     * timestamp.
     */
    void reportResourceMyFollowClick() {
        if (DownloadService.getInstance() != null) {
            String u1 = AndroidConfig.getPeerid();
            String u3 = BrothersApplication.sApplication.getResources().getString(R.string.version);
            String u2 = BrothersApplication.sApplication.getResources().getString(R.string.product_id);
            StringBuilder sb = new StringBuilder();
            sb.append("");
            sb.append("u=pgv_base_click_37_v");
            sb.append("&u1=").append(u1);
            sb.append("&u2=").append(u2);
            sb.append("&u3=").append(u3);
            sb.append("&u5=WEIBO/GZ_WBZ");
            sb.append("&u7=0");

            StatUtil.getInstance().addStat(sb.toString());
        }
    }

    /**
     * Same untimed layout with its own fixed caption, sent directly to StatUtil.
     */
    void reportResourceWeiboRefreshClick() {
        if (DownloadService.getInstance() != null) {
            String u1 = AndroidConfig.getPeerid();
            String u3 = BrothersApplication.sApplication.getResources().getString(R.string.version);
            String u2 = BrothersApplication.sApplication.getResources().getString(R.string.product_id);
            StringBuilder sb = new StringBuilder();
            sb.append("");
            sb.append("u=pgv_base_click_37_v");
            sb.append("&u1=").append(u1);
            sb.append("&u2=").append(u2);
            sb.append("&u3=").append(u3);
            sb.append("&u5=WEIBO/REFRESH");
            sb.append("&u7=0");

            StatUtil.getInstance().addStat(sb.toString());
        }
    }

    /**
     * Action id 10041 with seconds in u9 and no u5 or u6, sent directly to StatUtil.
     */
    void reportResourceWeiboUse() {
        if (DownloadService.getInstance() != null) {
            String u1 = AndroidConfig.getPeerid();
            String u3 = BrothersApplication.sApplication.getResources().getString(R.string.version);
            String u2 = BrothersApplication.sApplication.getResources().getString(R.string.product_id);
            StringBuilder sb = new StringBuilder();
            sb.append("");
            sb.append("u=pgv_base_action_37_v");
            sb.append("&u1=").append(u1);
            sb.append("&u2=").append(u2);
            sb.append("&u3=").append(u3);
            sb.append("&u4=10041");
            sb.append("&u9=").append(System.currentTimeMillis() / 1000);

            StatUtil.getInstance().addStat(sb.toString());
        }
    }

    /**
     * Caller-named click with u6 in milliseconds and u7 set to 0. reportTDimCodeAction builds the
     * same record.
     */
    void reportNotifAction(String eventName) {
        if (DownloadService.getInstance() != null) {
            String channelId = AndroidConfig.getPeerid();
            String version = BrothersApplication.sApplication.getResources().getString(R.string.version);
            String productId = BrothersApplication.sApplication.getResources().getString(R.string.product_id);
            long currentTime = System.currentTimeMillis();

            StringBuilder sb = new StringBuilder();
            sb.append("");
            sb.append("u=pgv_base_click_37_v");

            sb.append("&u1=").append(channelId);
            sb.append("&u2=").append(productId);
            sb.append("&u3=").append(version);
            sb.append("&u5=").append(eventName);
            sb.append("&u6=").append(currentTime);
            sb.append("&u7=").append(0);

            addOneReport(sb.toString());
        }
    }

    void reportTDimCodeAction(String eventName) {
        if (DownloadService.getInstance() != null) {
            String channelId = AndroidConfig.getPeerid();
            String version = BrothersApplication.sApplication.getResources().getString(R.string.version);
            String productId = BrothersApplication.sApplication.getResources().getString(R.string.product_id);
            long currentTime = System.currentTimeMillis();

            StringBuilder sb = new StringBuilder();
            sb.append("");
            sb.append("u=pgv_base_click_37_v");

            sb.append("&u1=").append(channelId);
            sb.append("&u2=").append(productId);
            sb.append("&u3=").append(version);
            sb.append("&u5=").append(eventName);
            sb.append("&u6=").append(currentTime);
            sb.append("&u7=").append(0);

            addOneReport(sb.toString());
        }
    }

    /**
     * Like reportTDimCodeAction, except u7 carries the caller's event code, so a caption can be
     * sent with either the show code 5 or the click code 0.
     */
    void reportTDimCodeHelpAction(String eventName, int eventCode) {
        if (DownloadService.getInstance() != null) {
            String channelId = AndroidConfig.getPeerid();
            String version = BrothersApplication.sApplication.getResources().getString(R.string.version);
            String productId = BrothersApplication.sApplication.getResources().getString(R.string.product_id);
            long currentTime = System.currentTimeMillis();

            StringBuilder sb = new StringBuilder();
            sb.append("");
            sb.append("u=pgv_base_click_37_v");

            sb.append("&u1=").append(channelId);
            sb.append("&u2=").append(productId);
            sb.append("&u3=").append(version);
            sb.append("&u5=").append(eventName);
            sb.append("&u6=").append(currentTime);
            sb.append("&u7=").append(eventCode);

            addOneReport(sb.toString());
        }
    }

    /**
     * u4 is the int parameter channelid, which is separate from the local channelId holding the
     * peer id for u1. u6 is milliseconds. The gcid is encoded as UTF-8 after the other fields are
     * built, and if that fails the method returns and nothing is sent.
     */
    void reportTDimCodeExeResultDownload(int channelid, int result, String gcid, int errcode) {
        if (DownloadService.getInstance() != null) {
            String channelId = AndroidConfig.getPeerid();

            String version = BrothersApplication.sApplication.getResources().getString(R.string.version);
            String productId = BrothersApplication.sApplication.getResources().getString(R.string.product_id);
            long currentTime = System.currentTimeMillis();

            StringBuilder sb = new StringBuilder();
            sb.append("");
            sb.append("u=xl_icon_result");

            sb.append("&u1=").append(channelId);
            sb.append("&u2=").append(productId);
            sb.append("&u3=").append(version);

            sb.append("&u4=").append(channelid);
            sb.append("&u5=").append(result);
            sb.append("&u6=").append(currentTime);
            String encodeUrl = "";
            try {
                encodeUrl = URLEncoder.encode(gcid, "UTF-8");
            } catch (Exception e) {
                return;
            }
            sb.append("&u7=").append(encodeUrl);
            sb.append("&u8=").append(errcode);

            addOneReport(sb.toString());
        }
    }

    /**
     * Same record as the download variant, without u7 and u8.
     */
    void reportTDimCodeExeResultAction(int channelid, int result) {
        if (DownloadService.getInstance() != null) {
            String channelId = AndroidConfig.getPeerid();

            String version = BrothersApplication.sApplication.getResources().getString(R.string.version);
            String productId = BrothersApplication.sApplication.getResources().getString(R.string.product_id);
            long currentTime = System.currentTimeMillis();

            StringBuilder sb = new StringBuilder();
            sb.append("");
            sb.append("u=xl_icon_result");

            sb.append("&u1=").append(channelId);
            sb.append("&u2=").append(productId);
            sb.append("&u3=").append(version);

            sb.append("&u4=").append(channelid);
            sb.append("&u5=").append(result);
            sb.append("&u6=").append(currentTime);

            addOneReport(sb.toString());
        }
    }

    /**
     * Action 10053. The name is URL-encoded and a failed encoding abandons the report, while gcid
     * is appended as given. u9 is seconds.
     */
    void reportRecommendApkAppLaunch(String name, String gcid) {
        String channelId = ReportUtil.getPeerid();
        String version = ReportUtil.getVersion();
        String productId = ReportUtil.getProductId();

        StringBuilder sb = new StringBuilder();
        sb.append("u=pgv_base_action_37_v");

        sb.append("&u1=").append(channelId);
        sb.append("&u2=").append(productId);
        sb.append("&u3=").append(version);
        sb.append("&u4=").append("10053");

        String name_URL = "";
        try {
            name_URL = URLEncoder.encode(name, "UTF-8");
        } catch (Exception e) {
            return;
        }
        sb.append("&u5=").append(name_URL);
        sb.append("&u6=").append(gcid);
        sb.append("&u9=").append(System.currentTimeMillis() / 1000);

        addOneReport(sb.toString());
    }

    /**
     * Action 10056 with the device count in u5 and seconds in u9.
     */
    void reportRemoteDevices(int count) {
        String channelId = ReportUtil.getPeerid();
        String version = ReportUtil.getVersion();
        String productId = ReportUtil.getProductId();

        StringBuilder sb = new StringBuilder();
        sb.append("u=pgv_base_action_37_v");

        sb.append("&u1=").append(channelId);
        sb.append("&u2=").append(productId);
        sb.append("&u3=").append(version);
        sb.append("&u4=").append("10056");

        sb.append("&u5=").append(count);
        sb.append("&u9=").append(System.currentTimeMillis() / 1000);

        addOneReport(sb.toString());
    }

    /**
     * Action 10054. The method goes in u5, the result in u6, and seconds in u9.
     */
    void reportRemoteControl(int method, int result) {
        String channelId = ReportUtil.getPeerid();
        String version = ReportUtil.getVersion();
        String productId = ReportUtil.getProductId();

        StringBuilder sb = new StringBuilder();
        sb.append("u=pgv_base_action_37_v");

        sb.append("&u1=").append(channelId);
        sb.append("&u2=").append(productId);
        sb.append("&u3=").append(version);
        sb.append("&u4=").append("10054");

        sb.append("&u5=").append(method);
        sb.append("&u6=").append(result);
        sb.append("&u9=").append(System.currentTimeMillis() / 1000);

        addOneReport(sb.toString());
    }

    /**
     * A click record where u4 holds the task number rather than an action id. The caption is
     * fixed, u6 is seconds and u7 is 0.
     */
    void reportTaskNum(int num) {
        String channelId = ReportUtil.getPeerid();
        String version = ReportUtil.getVersion();
        String productId = ReportUtil.getProductId();

        StringBuilder sb = new StringBuilder();
        sb.append("u=pgv_base_click_37_v");

        sb.append("&u1=").append(channelId);
        sb.append("&u2=").append(productId);
        sb.append("&u3=").append(version);

        sb.append("&u4=").append(num);
        sb.append("&u5=").append("SZ/CUSTOM_NUM");

        sb.append("&u6=").append(System.currentTimeMillis() / 1000);
        sb.append("&u7=0");

        addOneReport(sb.toString());
    }

    // APK推荐
    void reportRecommendApkClick(String name) {
        // Encodes the name before appending action id 10052, the same id reportzhijiedengluClick
        // sends in a click record. A failed encoding returns before anything is sent. u5 is fixed
        // to click, and u8 is fixed at 1, as for source 23 in reportDownloadSrc.
        String channelId = ReportUtil.getPeerid();
        String version = ReportUtil.getVersion();
        String productId = ReportUtil.getProductId();

        StringBuilder sb = new StringBuilder();
        sb.append("u=pgv_base_action_37_v");

        sb.append("&u1=").append(channelId);
        sb.append("&u2=").append(productId);
        sb.append("&u3=").append(version);

        String name_URL = "";
        try {
            name_URL = URLEncoder.encode(name, "UTF-8");
        } catch (Exception e) {
            return;
        }
        sb.append("&u4=").append("10052");
        sb.append("&u5=").append("click");
        sb.append("&u6=").append(name_URL);
        sb.append("&u8=").append(1);

        sb.append("&u9=").append(System.currentTimeMillis() / 1000);

        addOneReport(sb.toString());
    }

    /**
     * Carries no identity fields, only the five caller values in u4 to u6, u8 and u10, plus the
     * seconds timestamp in u9, all under the click event name.
     */
    void reportXunleiDecode(int u4, int u5, int u6, long u8, int u10) {
        StringBuilder sb = new StringBuilder();
        sb.append("u=pgv_base_click_37_v");

        sb.append("&u4=").append(u4);
        sb.append("&u5=").append(u5);
        sb.append("&u6=").append(u6);
        sb.append("&u8=").append(u8);
        sb.append("&u9=").append(System.currentTimeMillis() / 1000);
        sb.append("&u10=").append(u10);

        addOneReport(sb.toString());
    }
}

/*
 * Shows the tiled home screen: it sizes a grid of tiles to the screen, routes every tile and top
 * button through one click handler that opens the matching page and reports the click, and warns
 * about the network state. onCreate builds the views and, on the first launch only, may start an
 * ad hoc receive when the connected Wi-Fi name has a given prefix. Each onResume sends a search
 * request, sizes the grid once, starts the banner animations and registers a connectivity
 * receiver, and onPause undoes the receiver and the animations, so the two must stay paired. Tile
 * padding and screen size live in static fields shared across instances.
 */
package com.cyvolio.downloadprovider.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.common.NetworkUtil;
import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.adhoc.AdhocActivity;
import com.cyvolio.downloadprovider.adhoc.AdhocDoneListActivity;
import com.cyvolio.downloadprovider.adhoc.core.AdhocManager;
import com.cyvolio.downloadprovider.app.ui.ResourceBannerState;
import com.cyvolio.downloadprovider.app.ui.metro.XLMetroViewBanner;
import com.cyvolio.downloadprovider.app.ui.metro.XLMetroViewBase;
import com.cyvolio.downloadprovider.app.ui.metro.XLMetroViewDownTask;
import com.cyvolio.downloadprovider.appstore.AppStoreManager;
import com.cyvolio.downloadprovider.model.protocol.banner.BannerItem;
import com.cyvolio.downloadprovider.model.protocol.search.SearchUrlBuilder;
import com.cyvolio.downloadprovider.model.protocol.report.StatisticsReporter;
import com.cyvolio.downloadprovider.util.LogUtil;
import com.cyvolio.downloadprovider.util.PeerIdUtil;
import com.cyvolio.downloadprovider.util.ToastType;
import com.cyvolio.downloadprovider.util.ToastUtil;

import java.util.ArrayList;
import java.util.Random;

/**
 * Acts as its own click listener; onClick switches on the view id, so each view registered in
 * initViews needs a matching case there.
 */
public class MetroHomeActivity extends BaseActivity implements View.OnClickListener {
    static final String TAG = MetroHomeActivity.class.getSimpleName();
    private ViewGroup mBottomLayout;// 底部按钮所在布局
    private View mAboutButton; // 关于按钮
    private View mScanCodeButton; // 扫一扫按钮
    private View mAdhocButton; // AdHoc按钮
    private View mSettingButton; // 设置按钮
    private View mPCConnectionButton; // PC连接按钮
    private AdhocManager adhocHelper; // 空分享辅助类

    ImageView scanCodeBackground;
    TextView scanCodeTitle;

    /**
     * Padding applied around the page switcher; static, so it keeps the last computed values for
     * later instances, and stays -1 until adjustLayoutSize sets it.
     */
    private static int verticalPadding = -1;
    private static int horizontalPadding = -1;

    /**
     * Screen size used for the tile grid; -1 means unknown, in which case adjustLayoutSize fills
     * it from the display metrics.
     */
    public static int screenWidth = -1;
    public static int screenHeight = -1;

    private ViewGroup pageSwitcher;
    /**
     * Keyword added to the search page address when not empty; static and public so other code can
     * set it.
     */
    public static String searchKeyword = null;
    private View searchLayout;
    TextView searchText;

    private ViewGroup metroAndGalleryLayout;
    View metroBanner;
    private ImageView hotResourceTips;

    private ViewGroup line1Layout;
    View taskManagerLayout;
    // 新建任务按钮
    private View newTaskLayout;

    private ViewGroup line2Layout;
    View browserLayout;
    // 微资源
    private View weiboResourceLayout;
    // 文件管理
    View fileExplorerLayout;

    /**
     * Preference flag recording whether the PC connection button was ever clicked; while it is
     * unset the button shows its "new" background.
     */
    private final String pcConnectionKey = "PC_CONNECTION";

    /**
     * Receives delayed animation messages; startAnimations posts one code and stopAnimations
     * removes four, so any new code sent to this handler should also be removed in stopAnimations.
     */
    private MetroAnimationHandler animationHandler = new MetroAnimationHandler(this);

    /**
     * Created in onCreate, registered in onResume and unregistered in onPause; unregistering a
     * receiver that is not registered throws IllegalArgumentException, so these calls must stay
     * paired.
     */
    private BroadcastReceiver connectivityReceiver;
    /**
     * Guards adjustLayoutSize so the grid is computed on the first onResume only.
     */
    private boolean layoutAdjusted = false;

    private ViewGroup line3Layout;// 布局3
    private View captureAppIconLayout;// 截取程序图标

    private StatisticsReporter statistics = new StatisticsReporter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initMargin runs first because adjustLayoutSize reads margin, and initViews must run
        // before anything touches the views.
        initMargin();
        initViews();
        checkNetworkState();
        initReceiver();

        // The manager is stored before startAdhocReceive runs, because that method reads it
        // through adhocHelper.
        adhocHelper = AdhocManager.getInstance();
        // Non-null only on the first launch after install, with Wi-Fi connected to a network whose
        // name has the expected prefix.
        String apName = getApNetName();
        if (null != apName) {
            startAdhocReceive(apName);
        }
    }

    /**
     * Side length in pixels of one square tile and the gap between tiles; both stay -1 until
     * initMargin and adjustLayoutSize run.
     */
    private int itemSize = -1;
    private int margin = -1;

    /**
     * Fits a grid two tiles across and three down into the space left after the fixed bars and
     * margins: each direction is split evenly, the smaller cell becomes the tile size and the
     * slack in the other direction becomes padding around the page switcher. Called from the first
     * onResume, after initViews has found every view it resizes.
     */
    private void adjustLayoutSize() {
        layoutAdjusted = true;
        // The scanner publishes the screen size when it had the focus; before that, the display's.
        if (screenWidth < 0 || screenHeight < 0) {
            screenWidth = getResources().getDisplayMetrics().widthPixels;
            screenHeight = getResources().getDisplayMetrics().heightPixels;
        }

        // 非metro布局占用的尺寸
        int AroundWidth = LogUtil.dipToPx(this, 54.0F);
        int AroundHeight = LogUtil.dipToPx(this, 54.0F) + LogUtil.dipToPx(this, 16.0F);
        // remain是屏幕尺寸除去边距和非metro布局后剩下的地方
        int horizontalRemain = screenWidth - AroundWidth - margin * 2
                - AroundHeight;
        int verticalRemain = screenHeight - margin;

        // 先等分，一个方向分三格，另一个方向分两格
        int horizontalSplitWidth = horizontalRemain / 3;
        int verticalSplitWidth = verticalRemain / 2;

        // Example: a horizontal split of 200 and a vertical split of 150 give itemSize 150 and
        // verticalPadding (200-150)*3/2 = 75; with the values swapped, itemSize is 150 and
        // horizontalPadding is 50.
        if (horizontalSplitWidth > verticalSplitWidth) {
            verticalPadding = (horizontalSplitWidth - verticalSplitWidth) * 3 / 2;
            horizontalPadding = 0;
            // 取较小的格子作为metro项的大小
            itemSize = verticalSplitWidth;
        } else if (horizontalSplitWidth < verticalSplitWidth) {
            horizontalPadding = (verticalSplitWidth - horizontalSplitWidth) * 2 / 2;
            verticalPadding = 0;
            // 取较小的格子作为metro项的大小
            itemSize = horizontalSplitWidth;
        } else {
            itemSize = horizontalSplitWidth;
        }

        // 计算metro banner的大小
        ViewGroup.LayoutParams params = metroBanner
                .getLayoutParams();
        // The banner spans two tiles plus the gap between them, e.g. itemSize 150 and margin 16
        // give 316 by 150; each tile row gets the same size with margin above it.
        params.width = itemSize * 2 + margin;
        params.height = itemSize;
        metroBanner.setLayoutParams(params);
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(itemSize * 2 + margin, itemSize);
        lineParams.setMargins(0, margin, 0, 0);
        line1Layout.setLayoutParams(lineParams);
        line2Layout.setLayoutParams(lineParams);
        line3Layout.setLayoutParams(lineParams);

        // Equal padding on opposite sides keeps the grid centred in the page switcher.
        pageSwitcher.setPadding(horizontalPadding, verticalPadding,
                horizontalPadding, verticalPadding);

        // 小屏幕适配
        int scanCodeAreaW = screenHeight - horizontalPadding * 2
                - LogUtil.dipToPx(this, 98.0F);
        // If a third of the screen height left after the side padding and a fixed 98 dp is under
        // 48 dp, the four top buttons shrink to squares of that size; at density 1, a 240 px
        // height with no padding gives (240-98)/3 = 47 px, so each becomes 47 by 47.
        int scanCodeMarginW = scanCodeAreaW / 3;
        if (scanCodeMarginW < LogUtil.dipToPx(this, 48.0F)) {
            ViewGroup.LayoutParams layoutParams = mScanCodeButton
                    .getLayoutParams();
            layoutParams.width = scanCodeMarginW;
            layoutParams.height = scanCodeMarginW;
            mScanCodeButton.setLayoutParams(layoutParams);

            layoutParams = mPCConnectionButton
                    .getLayoutParams();
            layoutParams.width = scanCodeMarginW;
            layoutParams.height = scanCodeMarginW;
            mPCConnectionButton.setLayoutParams(layoutParams);

            layoutParams = mAdhocButton
                    .getLayoutParams();
            layoutParams.width = scanCodeMarginW;
            layoutParams.height = scanCodeMarginW;
            mAdhocButton.setLayoutParams(layoutParams);

            layoutParams = mSettingButton
                    .getLayoutParams();
            layoutParams.width = scanCodeMarginW;
            layoutParams.height = scanCodeMarginW;
            mSettingButton.setLayoutParams(layoutParams);
        }
    }

    /**
     * Gap between tiles: 8 dp converted to pixels for the current density.
     */
    private void initMargin() {
        margin = LogUtil.dipToPx(this, 8.0F);
    }

    /**
     * Inflates the page, finds its views and registers this activity as the click listener on each
     * clickable one; fitSmallScreen is called only after taskManagerLayout is found, because it
     * changes that view.
     */
    private void initViews() {
        setContentView(R.layout.metro_home_page);

        pageSwitcher = (ViewGroup) findViewById(R.id.main_page_switcher);

        searchLayout = findViewById(R.id.main_page_search);
        searchText = (TextView) findViewById(R.id.view_searchbox_text);

        mAdhocButton = findViewById(R.id.main_page_top_adhoc_btn);

        scanCodeBackground = (ImageView) findViewById(R.id.main_page_metro_scan_code_tv_bkg);
        scanCodeTitle = (TextView) findViewById(R.id.main_page_metro_scan_code_tv_title);
        fileExplorerLayout = findViewById(R.id.main_page_metro_file_explorer_layout);
        fileExplorerLayout.setClickable(false);
		// The app store manager calls back into this activity through the listener set here.
		AppStoreManager.getInstance().setListener(new MetroAppStoreListener(this));
        updateAdhocBadge();

        mSettingButton = findViewById(R.id.main_page_top_setting_btn);
        mPCConnectionButton = findViewById(R.id.main_page_top_pc_connection_btn);
        // Picks the normal background once the PC connection flag is set, and the "new" background
        // before that.
        if (LogUtil.isFlagSet(this, pcConnectionKey)) {
            mPCConnectionButton
                    .setBackgroundResource(R.drawable.metro_home_pc_connection_selector);
        } else {
            mPCConnectionButton
                    .setBackgroundResource(R.drawable.metro_home_pc_connection_new_selector);
        }

        mScanCodeButton = findViewById(R.id.main_page_top_scan_code_btn);

        metroAndGalleryLayout = (ViewGroup) findViewById(R.id.main_page_metro_and_gallery_layout);
        metroAndGalleryLayout.setVisibility(View.VISIBLE);

        metroBanner = findViewById(R.id.main_page_metro_banner);
        metroBanner.setOnClickListener(this);
        hotResourceTips = (ImageView) findViewById(R.id.metro_home_hot_resource_tips);

        line1Layout = (ViewGroup) findViewById(R.id.main_page_metro_line_1_layout);
        taskManagerLayout = findViewById(R.id.main_page_metro_task_manager_layout);
        newTaskLayout = findViewById(R.id.main_page_metro_newTask_layout);

        // 小屏幕适配
        fitSmallScreen();

        line2Layout = (ViewGroup) findViewById(R.id.main_page_metor_line_2_layout);
        browserLayout = findViewById(R.id.main_page_metro_browser_layout);
        weiboResourceLayout = findViewById(R.id.main_page_metro_weibo_ziyuan_layout);

        line3Layout = (ViewGroup) findViewById(R.id.main_page_metor_line_3_layout);
        captureAppIconLayout = findViewById(R.id.main_page_metro_capture_appIcon_layout);

        mBottomLayout = (ViewGroup) findViewById(R.id.main_page_buttom_layout);
        mAboutButton = findViewById(R.id.main_page_buttom_about);

        mBottomLayout.setVisibility(View.VISIBLE);
        line1Layout.setVisibility(View.VISIBLE);
        line2Layout.setVisibility(View.VISIBLE);

        searchLayout.setOnClickListener(this);
        mAdhocButton.setOnClickListener(this);
        mSettingButton.setOnClickListener(this);
        taskManagerLayout.setOnClickListener(this);
        mScanCodeButton.setOnClickListener(this);
        newTaskLayout.setOnClickListener(this);
        captureAppIconLayout.setOnClickListener(this);
        browserLayout.setOnClickListener(this);
        weiboResourceLayout.setOnClickListener(this);
        mAboutButton.setOnClickListener(this);
        fileExplorerLayout.setOnClickListener(this);
        mPCConnectionButton.setOnClickListener(this);

    }

    /**
     * Called from initViews and again on every onResume; it resets the ad hoc button background,
     * then reads and writes the first-use preference only when FileScanner returns files.
     */
    private void updateAdhocBadge() {
        mAdhocButton
                .setBackgroundResource(R.drawable.adhoc_send_small_selector);

        // A null or empty scan result leaves the preferences untouched.
        ArrayList files = FileScanner.scan(localActivityManager);
        if (files != null && files.size() > 0) {
            SharedPreferences sp = getSharedPreferences("AdhocParams",
                    Context.MODE_PRIVATE);
            boolean firstuse = sp.getBoolean("adhoc_first_use", true);
            if (firstuse) {
                sp.edit().putBoolean("adhoc_first_use", true).commit();
                mAdhocButton
                        .setBackgroundResource(R.drawable.adhoc_send_small_selector);
            }
        }
    }

    private void initReceiver() {
        connectivityReceiver = new MetroConnectivityReceiver(this);
    }

    /**
     * Starts receiving from the given access point and opens the done-list screen; if the manager
     * is not initialized, only a log line is written.
     */
    private void startAdhocReceive(String apName) {
        LogUtil.log(TAG, "initAdhocRecv apName=" + apName);

        if (adhocHelper.isInitialized()) {
            if (null != apName) {
                AdhocManager.getInstance().startReceive(apName, 1);

                Intent intent = new Intent();
                intent.setClass(this, AdhocDoneListActivity.class);
                intent.putExtra("type", 1100);
                intent.putExtra("recvSize", 0);
                // CLEAR_TOP closes the activities above an existing done-list instance in the task
                // instead of stacking a new one.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }

        } else {
            LogUtil.log(TAG, "mHelper is not init!");
        }
    }

    /**
     * Returns the connected Wi-Fi name only on the first call after install, and only if it starts
     * with the prefix checked below; otherwise null.
     */
    private String getApNetName() {
        LogUtil.log(TAG, "getApNetName");
        String apName = null;

        boolean firstInstall = true;
        SharedPreferences prefs = getSharedPreferences("AdhocParams",
                Context.MODE_PRIVATE);
        firstInstall = prefs.getBoolean("adhoc_first_install", true);

        LogUtil.log(TAG, "adhoc_first_install=" + firstInstall);

        if (firstInstall == true) {
            // The flag is cleared before the Wi-Fi check, so later launches return null even when
            // this one found no match.
            prefs.edit().putBoolean("adhoc_first_install", false).commit();

            // wifi已经打开
            if (NetworkUtil.isWifiConnected(this)) {
                WifiManager wifi_service = (WifiManager) getSystemService(WIFI_SERVICE);
                WifiInfo wifiInfo = wifi_service.getConnectionInfo();
                if (null != wifiInfo) {
                    apName = wifiInfo.getSSID();
                    if (null != apName) {
                        // getSSID can return the name wrapped in double quotes; they are stripped
                        // so the prefix check sees the bare name, e.g. "abc" in quotes becomes
                        // abc. The length check stops a lone quote, which both starts and ends
                        // with a quote, from reaching substring(1, 0), which would throw.
                        if (apName.length() > 1 && apName.startsWith("\"")
                                && apName.endsWith("\"")) {
                            apName = apName.substring(1, apName.length() - 1);
                        }
                        if (apName.startsWith("A_XL_b"))
                        {
                            return apName;
                        }
                    }
                }
            }
        }

        return null;
    }

    /**
     * Shows an alarm toast when there is no network, or when there is one that is not Wi-Fi; on
     * Wi-Fi nothing is shown.
     */
    private void checkNetworkState() {
        if (NetworkUtil.isNetworkAvailable(this)) {
            // 移动提示
            if (!NetworkUtil.isWifiConnected(this)) {
                ToastUtil.show(this, ToastType.XLTOAST_TYPE_ALARM,"当前为2G/3G网络，下载会耗费流量");
            }
        } else {
            ToastUtil.show(this, ToastType.XLTOAST_TYPE_ALARM,"检查不到网络");
        }
    }

    /**
     * Starts the banner from its first slide and posts the first animation message after one
     * second; stopAnimations undoes both.
     */
    private void startAnimations() {
        LogUtil.log(TAG, "startAnimations");
        ((XLMetroViewBanner) metroBanner).startPlaying(0);
        animationHandler.sendEmptyMessageDelayed(1002, 1000);
    }

    /**
     * Package-private so other classes in this package can call it; the cast requires the banner
     * view in the layout to stay an XLMetroViewBanner.
     */
    final void resetBanner() {
        ((XLMetroViewBanner) metroBanner).resetSlide();
    }

    /**
     * Both views are cast to XLMetroViewBase, so the layout must keep those tile types for these
     * ids.
     */
    final void refreshTaskViews() {
        ((XLMetroViewBase) taskManagerLayout).refresh();
        ((XLMetroViewBase) browserLayout).refresh();
    }

    private void stopAnimations() {
        LogUtil.log(TAG, "stopAnimations");
        ((XLMetroViewBanner) metroBanner).stopPlaying();
        animationHandler.removeMessages(1002);
        animationHandler.removeMessages(1003);
        animationHandler.removeMessages(1005);
        animationHandler.removeMessages(1004);

    }

    /**
     * Applies the slide-in transition to the parent activity group when this page is hosted in
     * one, otherwise to this activity.
     */
    private void overrideTransition() {
        BaseActivityGroup group = getParentGroup();
        LogUtil.log(TAG, "overridePendingTransition: parent " + group);
        if (group != null) {
            group.overridePendingTransition(R.anim.translate_between_interface_right_in,
                    R.anim.translate_between_interface_left_out);
        } else {
            overridePendingTransition(R.anim.translate_between_interface_right_in,
                    R.anim.translate_between_interface_left_out);
        }
    }

    @Override
    protected void onDestroy() {
        LogUtil.log(TAG, "onDestroy");

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LogUtil.log("MainActivity", "MetroHome.onKeyDown " + keyCode);
        return false;
    }

    @Override
    public void onPause() {
        // Undoes the registration made in onResume before the animations stop.
        unregisterReceiver(connectivityReceiver);
        stopAnimations();
        super.onPause();
    }

    /**
     * On displays under 480 px wide or 800 px tall, lays the download speed values out in a row at
     * the top with a 15 dp margin and switches the task tile to its compact layout.
     */
    private void fitSmallScreen() {
        int heightPixels = getResources().getDisplayMetrics().heightPixels;
        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        if (widthPixels < 480 || heightPixels < 800) {
            LogUtil.log(TAG, "fit small screen");
            LinearLayout speedValueContainer = (LinearLayout) findViewById(R.id.metro_downtask_speed_value_ly);
            speedValueContainer.setOrientation(LinearLayout.HORIZONTAL);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            params.setMargins(0, LogUtil.dipToPx(this, 15.0F), 0, 0);
            speedValueContainer.setLayoutParams(params);
            ((XLMetroViewDownTask) taskManagerLayout).useCompactLayout();
        }
    }

    @Override
    public void onResume() {
        // Sends a search request whose result comes back through resultHandler; its id is kept in
        // searchTaskId.
        SearchUrlBuilder builder = new SearchUrlBuilder(resultHandler, null);
        searchTaskId = builder.send();

        // 首次显示时计算布局大小
        if (false == layoutAdjusted) {
            // Runs before startAnimations so the banner is sized before it starts playing.
            adjustLayoutSize();
        }

        startAnimations();
        registerReceiver(connectivityReceiver, new IntentFilter(
                ConnectivityManager.CONNECTIVITY_ACTION));

        updateAdhocBadge();

        super.onResume();
    }

    Random random = new Random();

    public void openPage(Class cls) {
        MainActivity.showPage(MetroHomeActivity.this, cls);
    }

    @Override
    protected void loadData() {
        // Runs PeerIdUtil with a callback bound to this activity before the base class loads its
        // data.
        PeerIdUtil idUtil = new PeerIdUtil(this, localActivityManager,
                new MetroPeerIdCallback(this));
        idUtil.execute();
        super.loadData();
    }

    @Override
    public void onClick(View v) {
        // Each case opens its target, plays the slide transition and, in most cases, reports the
        // click to statistics.
        switch (v.getId()) {
            case R.id.main_page_top_setting_btn : { // 设置按钮
                Intent intent = new Intent(this, NewSettingActivity.class);
                startActivity(intent);
                overrideTransition();
                statistics.reportAction(MetroClickEvent.SETTING);
                break;
            }
            case R.id.main_page_top_adhoc_btn : { // 极速快传
                statistics.reportAdhocSend();// 点击发送
                SharedPreferences sp = getSharedPreferences("AdhocParams",
                        Context.MODE_PRIVATE);
                boolean firstuse = sp.getBoolean("adhoc_first_use", false);
                if (firstuse) {
                    sp.edit().putBoolean("adhoc_first_use", false).commit();
                    mAdhocButton
                            .setBackgroundResource(R.drawable.adhoc_send_small_selector);
                }
                Intent intent = new Intent(MetroHomeActivity.this,
                        AdhocActivity.class);
                startActivity(intent);
                overrideTransition();
                break;
            }
            case R.id.main_page_top_pc_connection_btn : {
                statistics.reportClick("SY/PCLJ", 0);

                Intent intent = new Intent(MetroHomeActivity.this,
                        PCConnectionChooserActivity.class);

                startActivity(intent);
                overrideTransition();

                // 移除 PC 连接的“new”水印
                if (false == LogUtil.isFlagSet(this, pcConnectionKey)) {
                    LogUtil.setFlag(this, pcConnectionKey);

                    mPCConnectionButton
                            .setBackgroundResource(R.drawable.metro_home_pc_connection_selector);
                }

                break;
            }
            case R.id.main_page_metro_task_manager_layout : {
                openPage(HomePageActivity.class);
                overrideTransition();
                statistics.reportClick("SY/WDXZ", 0);

                break;
            }
            case R.id.main_page_metro_newTask_layout :// 新建任务按钮
                // This intent variable stays in scope for the later cases of the switch; the
                // banner case assigns it before using it.
                Intent intent = new Intent();
                intent.setClass(this, BtTaskCreateHomepage.class);// 跳转到新建首页
                startActivity(intent);
                overrideTransition();
                statistics.reportClick("SY/XJRW", 0);
                break;
            case R.id.main_page_metro_weibo_ziyuan_layout :// 微资源
                openPage(WeiboResource.class);
                overrideTransition();
                break;

            case R.id.main_page_metro_file_explorer_layout :
				// With the app store enabled, this tile opens the activation screen while it is
				// not yet activated; with it disabled, it opens the file explorer. The transition
				// and the report run in either branch.
				if (AppStoreManager.getInstance().isEnabled()) {
					if (!AppStoreManager.getInstance().isActivated()) {
						startActivity(new Intent(this,
								AppStoreActivationActivity.class));
					}
				} else {
                    Intent intent_explorer = new Intent();
                    intent_explorer.setClass(this, FileExplorerGroup.class);
                    startActivity(intent_explorer);
                }
				overrideTransition();
				statistics.reportAction("SY/WJGL");
				break;
            case R.id.main_page_metro_browser_layout :
                openPage(ResourceBoxMySiteViewActivity.class);
                overrideTransition();

                statistics.reportClick("SY/ZDLL", 0);
                break;
            case R.id.main_page_metro_banner :
                // Resets the shared banner state, then sets the banner type and index from the
                // banner currently shown.
                ResourceBannerState.reset();

                ResourceboxHome.setEntry(1);
                BannerItem banner = ((XLMetroViewBanner) metroBanner)
                        .getCurrentItem();
                LogUtil.log(TAG, "" + banner);
                intent = new Intent();
                intent.putExtra("islistchanged",
                        ((XLMetroViewBanner) metroBanner).isListChanged());

                // No banner, or a typeId of -1, sets bannerType to Integer.MAX_VALUE; a banner
                // index of 3 stores 2, and no banner or an index of -1 stores 0.
                if (null != banner && -1 != banner.typeId) {
                    ResourceBannerState.bannerType = banner.typeId;
                } else {
                    ResourceBannerState.bannerType = Integer.MAX_VALUE;
                }

                if (null != banner && -1 != banner.index) {
                    ResourceBannerState.bannerIndex = banner.index - 1;
                } else {
                    ResourceBannerState.bannerIndex = 0;
                }

                MainActivity.showPageWithIntent(MetroHomeActivity.this, ResourceboxHome.class,
                        intent);
                ((XLMetroViewBanner) metroBanner).markClicked();

                statistics.reportAction(MetroClickEvent.BANNER);

                // With no current banner, the click is reported with an empty keyword and type 1.
                if (null == banner) {
                    statistics.reportBannerClick(0, "", 1);
                } else {
                    statistics.reportBannerClick(0, banner.keyword, banner.typeId);
                }

                break;
            case R.id.main_page_search :
                statistics.reportClick("SY/SEARCH", 0);
                StringBuffer buffer = new StringBuffer();
                buffer.append("http://m.portal.example/search/index.html");
                // The query is added only when searchKeyword is non-empty, built from a format
                // string resource with the keyword inserted.
                if (!TextUtils.isEmpty(searchKeyword)) {
                    String append = String.format(
                            getString(R.string.search_append_key_word),
                            searchKeyword);
                    buffer.append('?');
                    buffer.append(append);
                }
                com.cyvolio.downloadprovider.web.BrowserUtil.openUrl(this, buffer.toString(), null);
                overrideTransition();
                break;
            default :
                break;
        }
    }

    /**
     * Id of the search request sent in onResume; -1 until the first one is sent.
     */
    private int searchTaskId = -1;
    /**
     * Field initializers run before onCreate, so the handler already exists when onResume passes
     * it to SearchUrlBuilder.
     */
    Handler resultHandler = new MetroResultHandler(this);
}

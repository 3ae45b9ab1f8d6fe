/*
 * Shows a small tip window for a link taken from the clipboard, in one of four variants picked by
 * an int dialog type carried in the intent. The static starters build that intent. onCreate copies
 * its extras into fields and picks a layout. Types 0, 2 and 3 share a dialog with a confirm button
 * and a close button, while any other type gets a non-focusable banner at the top that closes
 * itself after five seconds. onClick then opens the link, adds a share link to the collection
 * folder asynchronously, or starts a download, and finishes. onPause and outside-touch handling
 * make sure the tip goes away and a dismissal is reported.
 */
package com.cyvolio.downloadprovider.download.assistant.clipboardmonitor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.TextView;

import com.cyvolio.common.androidutil.ClipboardUtil;
import com.cyvolio.downloadprovider.androidutil.DipPixelUtil;
import com.cyvolio.common.androidutil.ScreenUtil;
import com.cyvolio.common.commonutil.UriUtil;
import com.cyvolio.common.report.HubbleEventBuilder;
import com.cyvolio.common.report.StatEvent;
import com.cyvolio.common.report.ThunderReport;
import com.cyvolio.downloadprovider.commonview.XLToast;
import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.download.collectionfolder.CollectionFolderInfo;
import com.cyvolio.downloadprovider.download.collectionfolder.CollectionFolderManager;
import com.cyvolio.downloadprovider.download.collectionfolder.DetailsCallback;
import com.cyvolio.downloadprovider.download.create.TaskParams;
import com.cyvolio.downloadprovider.download.create.ThunderTaskActivity;
import com.cyvolio.downloadprovider.businessutil.DownloadConfig;
import com.cyvolio.downloadprovider.download.DownloadLauncher;
import com.cyvolio.downloadprovider.download.report.ReportConstants;
import com.cyvolio.downloadprovider.frame.MainTabActivity;
import com.cyvolio.downloadprovider.broadcast.BroadcastHelper;
import com.cyvolio.downloadprovider.launch.LaunchActivity;
import com.cyvolio.downloadprovider.launch.report.LaunchReport;
import com.cyvolio.downloadprovider.web.BrowserFrom;
import com.cyvolio.downloadprovider.web.WebLauncher;

import java.util.List;

public class ClipboardTipActivity extends FragmentActivity implements OnClickListener {

    /**
     * Selects the variant: 0 download link, 1 open-link banner, 2 collection-folder link, 3
     * command link. It defaults to 0 when the extra is absent, so a bare intent shows the download
     * dialog.
     */
    private int dialogType;
    /**
     * Caller tag sent with every report. onClick and launchDownload also compare it with a literal
     * to choose between in-app handling and routing through LaunchActivity.
     */
    private String from;

    private String downloadUrl;
    /**
     * Passed on to the download request as the auto-complemented flag; it is false unless the
     * starter set it.
     */
    private boolean fromMagnetComplete;
    /**
     * Only startWithThunderCommand sets this. When it is empty, launchDownload uses the plain
     * paste origin.
     */
    private String thunderCommand;
    private boolean isVestThunderCommand;

    private String openUrl;
    /**
     * Snapshot of MainTabActivity.isActive() taken at creation, so launchDownload decides from the
     * state when the tip appeared, not when it was clicked.
     */
    private boolean mainTabFlag;

    //口令弹窗
    public static void startWithThunderCommand(Context context, String downloadUrl, boolean fromMagnetComplete, String from,String thunderCommand) {
        Intent intent = new Intent(context, ClipboardTipActivity.class);
        intent.putExtra("dialog_type", 3);
        intent.putExtra("download_url", downloadUrl);
        intent.putExtra("from_magnet_complete", fromMagnetComplete);
        intent.putExtra("from", from);
        intent.putExtra("thunder_command", thunderCommand);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    //下载链接弹窗
    public static void startWithDownloadUrl(Context context, String downloadUrl, boolean fromMagnetComplete, String from) {
        Intent intent = new Intent(context, ClipboardTipActivity.class);
        intent.putExtra("dialog_type", 0);
        intent.putExtra("download_url", downloadUrl);
        intent.putExtra("from_magnet_complete", fromMagnetComplete);
        intent.putExtra("from", from);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    
    //跳转链接弹窗
    public static void startOpenUrlTip(Context context, String openUrl, String from) {
        Intent intent = new Intent(context, ClipboardTipActivity.class);
        intent.putExtra("dialog_type", 1);
        intent.putExtra("open_url", openUrl);
        intent.putExtra("from", from);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    
    //收藏夹弹窗
    public static void startOpenUrlTipShoulei(Context context, String openUrl, String from) {
        Intent intent = new Intent(context, ClipboardTipActivity.class);
        intent.putExtra("dialog_type", 2);
        intent.putExtra("open_url", openUrl);
        intent.putExtra("from", from);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        dialogType = intent.getIntExtra("dialog_type", 0);
        from = intent.getStringExtra("from");
        
        downloadUrl = intent.getStringExtra("download_url");
        fromMagnetComplete = intent.getBooleanExtra("from_magnet_complete", false);
        thunderCommand = intent.getStringExtra("thunder_command");
        isVestThunderCommand = intent.getBooleanExtra("is_vest_thunder_command", false);
        openUrl = intent.getStringExtra("open_url");

        // Types 0, 2 and 3 share the dialog layout; only type 2 shows openUrl, the rest show
        // downloadUrl.
        if (dialogType == 0 || dialogType == 2 || dialogType == 3) { //新建任务
            setContentView(R.layout.layout_clip_url_tip_view);
            TextView clipTipView = (TextView) findViewById(R.id.clip_url_tip_view_text);
            if (dialogType == 2) {
                clipTipView.setText(openUrl);
            } else {
                clipTipView.setText(downloadUrl);
            }
            findViewById(R.id.clip_url_tip_view_button).setOnClickListener(this);
            findViewById(R.id.clip_url_tip_view_close).setOnClickListener(this);
            LaunchReport.reportTipShow(downloadUrl, from, "single");
        } else { //跳转浏览器
            setContentView(R.layout.layout_clip_open_tip_view);
            findViewById(R.id.clip_open_tip_view).setOnClickListener(this);
            TextView urlView = (TextView) findViewById(R.id.clip_open_tip_view_url);
            urlView.setText(openUrl);

            // Sizes the banner as a floating strip: screen width minus 28 dp, 80 dp tall, 85 dp
            // below the top. For example, on a 1080 px wide screen where 1 dp is 3 px, w = 1080 −
            // 84 = 996 and h = 240.
            Window window = getWindow();
            int w = ScreenUtil.getScreenWidth(this) - DipPixelUtil.dip2px(28);
            int h = DipPixelUtil.dip2px(80);
            LayoutParams lp = window.getAttributes();
            lp.width = w;
            lp.height = h;
            lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
            lp.y = DipPixelUtil.dip2px(85);
            lp.windowAnimations = R.style.PopupTopAnim;
            // This assignment replaces every earlier window flag. NOT_TOUCH_MODAL passes touches
            // outside the strip to the window behind, and NOT_FOCUSABLE leaves focus and the
            // keyboard with the app underneath.
            lp.flags = LayoutParams.FLAG_NOT_TOUCH_MODAL | LayoutParams.FLAG_NOT_FOCUSABLE;
            window.setAttributes(lp);

            StatEvent event = HubbleEventBuilder.build("android_url_action", "thirdapp_urlcopy_show");
            // The link is URL-encoded before it goes into the event's content field.
            event.add("content", UriUtil.urlEncode(openUrl));
            event.add("by", from);
            ThunderReport.reportEvent(event);
            // The Handler is created on the main thread in onCreate, so the delayed finish runs on
            // the UI thread 5000 ms later if the banner is still up.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    finish();
                }
            }, 5 * 1000);
        }
        mainTabFlag = MainTabActivity.isActive();
        // Hands the clipboard text, as read at this moment, to the ClipboardMonitor singleton.
        ClipboardMonitor.getInstance().onClipboardText(ClipboardUtil.getClipboardText(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
                // 跳转到浏览器的tips
            case R.id.clip_open_tip_view:
                // Banner tap: with the matching from value, the link opens in-app through
                // WebLauncher after init(); otherwise LaunchActivity gets dispatch key 1117 with
                // type 2. Starting either screen pauses this one, and onPause then finishes it.
                if (from.equals("shoulei")) {
                    WebLauncher.init();
                    WebLauncher.openUrl(this, openUrl, BrowserFrom.THIRDAPP_URL_INPUT);
                } else {
                    Intent intent = new Intent(this, LaunchActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("dispatch_from_key", 1117);
                    intent.putExtra("url", openUrl);
                    intent.putExtra("type", 2);
                    startActivity(intent);
                }
                break;
                // 直接下载弹窗
            case R.id.clip_url_tip_view_button:
                // Type 2 acts only when from matches the literal; otherwise the tip just closes.
                // finish() runs right after the request is queued, so the result toast and
                // broadcast arrive while the activity is closing.
                if (dialogType == 2) {
                    if (from.equals("shoulei")) {
                        if (CollectionFolderManager.isAvailable()) {
                            String shareId = CollectionFolderManager.parseShareId(openUrl);
                            CollectionFolderManager.addToFolder(shareId, new DetailsCallback() {
                                @Override
                                public void onResult(final int retCode, final String retMsg,
                                        final List<CollectionFolderInfo> list) {
                                    // The callback may arrive off the main thread, so the toast,
                                    // the broadcast and the tab switch are posted to the UI
                                    // thread.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // 200 means added: the first returned folder entry is
                                            // broadcast as an "add" change and the download tab
                                            // opens. 4003 shows the expired-link message; any
                                            // other code shows retMsg.
                                            if (retCode == 200) {
                                                XLToast.showToast(ClipboardTipActivity.this, "添加成功");

                                                // 发送广播
                                                Bundle bundle = new Bundle();
                                                bundle.putString("key_extra_action", "add");
                                                bundle.putParcelable("key_extra_collection_folder_info", (Parcelable) list.get(0));
                                                BroadcastHelper.sendBroadcast(ClipboardTipActivity.this, "action_collection_folder_data_changed", bundle);
                                                MainTabActivity.startToTab(ClipboardTipActivity.this, "download", null);
                                            } else if (retCode == 4003) {
                                                XLToast.showToast(ClipboardTipActivity.this, "添加失败, 链接已失效");
                                            } else {
                                                XLToast.showToast(ClipboardTipActivity.this, "添加失败: " + retMsg);
                                            }
                                        }
                                    });
                                }
                            });
                        } else {
                            XLToast.showToast(this, "暂不支持添加收藏夹功能");
                        }
                    }
                    finish();
                    return;
                }

                // Only type 3 is checked for a collection-folder link, after unwrapping a
                // command-style URL. On a match, downloadUrl is overwritten with the decoded form
                // so parseShareId sees the plain link. Types 0, and type 3 without a match, fall
                // through to a normal download.
                String url = downloadUrl;
                boolean isValid = false;
                if (dialogType == 3) { //口令链接可加入收藏夹时，优先添加收藏夹
                    if (UriUtil.isThunderUrl(url)) {
                        url = UriUtil.decodeThunderUrl(url);
                    }
                    if (CollectionFolderManager.isValidUrl(url)) {
                        downloadUrl = url;
                        isValid = true;
                    }
                }

                if (isValid) {
                    if (CollectionFolderManager.isAvailable()) {
                        String shareId = CollectionFolderManager.parseShareId(downloadUrl);
                        // Same result handling as the type 2 branch, but the share id comes from
                        // the decoded downloadUrl.
                        CollectionFolderManager.addToFolder(shareId, new DetailsCallback() {
                            @Override
                            public void onResult(final int retCode, final String retMsg,
                                    final List<CollectionFolderInfo> list) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (retCode == 200) {
                                            XLToast.showToast(ClipboardTipActivity.this, "添加成功");

                                            // 发送广播
                                            Bundle bundle = new Bundle();
                                            bundle.putString("key_extra_action", "add");
                                            bundle.putParcelable("key_extra_collection_folder_info", (Parcelable) list.get(0));
                                            BroadcastHelper.sendBroadcast(ClipboardTipActivity.this, "action_collection_folder_data_changed", bundle);
                                            MainTabActivity.startToTab(ClipboardTipActivity.this, "download", null);
                                        } else if (retCode == 4003) {
                                            XLToast.showToast(ClipboardTipActivity.this, "添加失败, 链接已失效");
                                        } else {
                                            XLToast.showToast(ClipboardTipActivity.this, "添加失败: " + retMsg);
                                        }
                                    }
                                });
                            }
                        });
                    } else {
                        XLToast.showToast(this, "暂不支持添加收藏夹功能");
                    }
                    finish();
                } else {
                    launchDownload();
                    // A click value of 1 records acceptance; the close button and outside taps
                    // record 0 for the same link.
                    LaunchReport.reportTipClick(downloadUrl, 1, from, "single");
                    finish();
                }
                break;
                // 关闭下载弹窗
            case R.id.clip_url_tip_view_close:
                LaunchReport.reportTipClick(downloadUrl, 0, from, "single");
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Chooses the origin first. No command gives "out_app/out_app_paste". A command with the vest
     * flag gives the manual origin. Any other command gives the paste origin plus
     * ReportConstants.pasteSuffix. The task is then started in-app or handed to LaunchActivity.
     */
    private void launchDownload() {
        String origins;
        if (TextUtils.isEmpty(thunderCommand)) {
            origins = "out_app/out_app_paste";
        } else {
            if (isVestThunderCommand) {
                origins = "manual/manual_newtask/xlpasswd_comment";
            } else {
                origins = "out_app/out_app_paste" + ReportConstants.pasteSuffix;
            }
        }
        if (from.equals("shoulei")) {
            // The task parameters are packed into a Bundle, which is then nested in a second
            // Bundle for the download launcher.
            TaskParams taskParams = new TaskParams(new Bundle(9));
            taskParams.setUrl(downloadUrl);
            taskParams.setOrigin(origins);
            taskParams.setFromMagnetComplete(fromMagnetComplete);
            
            // TextUtils.isEmpty on the non-empty literal is false, so referUrl is always
            // "out_app".
            String referUrl = TextUtils.isEmpty("out_app") ? "other" : "out_app";
            
            Bundle bundle = new Bundle(9);
            ThunderTaskActivity.putTaskParams(bundle, taskParams);
            // Asks the task screen to return to the home page when it is done.
            bundle.putBoolean("back_to_home_page", true);
            // Only when the download config is enabled and the main tab was active at creation
            // does startTask run; otherwise startTaskDirect starts the task straight away. Both
            // get -1 and the same bundle.
            if (DownloadConfig.isEnabled() && mainTabFlag) {
                DownloadLauncher.startTask(this, -1, referUrl, bundle, null);
            } else {
                DownloadLauncher.startTaskDirect(this, -1, referUrl, bundle);
            }
        } else {
            // Other callers go through LaunchActivity with type 1, unlike the type 2 used for
            // opening a link, and pass the chosen origin as the "origins" extra.
            Intent intent = new Intent(this, LaunchActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("dispatch_from_key", 1117);
            intent.putExtra("url", downloadUrl);
            intent.putExtra("isAutoComplemented", fromMagnetComplete);
            intent.putExtra("type", 1);
            intent.putExtra("origins", origins);
            startActivity(intent);
        }
    }

    /**
     * Any pause ends the tip, whether from launching the target screen, pressing home or locking
     * the screen, so it is never shown again when the user returns.
     */
    @Override
    protected void onPause() {
        super.onPause();
        finish();
    }

    /**
     * Handles touches that no view consumed and treats an ACTION_UP beyond the decor view's
     * bounds, plus the window touch slop, as an outside tap. For example, with a slop of 16 px and
     * a decor width of 996, x = −20 or x = 1013 counts as outside, but x = −10 does not.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean isOutSide = false;

        if (event.getAction() == MotionEvent.ACTION_UP) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            int slop = ViewConfiguration.get(this).getScaledWindowTouchSlop();
            View decorView = getWindow().getDecorView();
            isOutSide = (x < -slop || y < -slop || x > decorView.getWidth() + slop || y > decorView.getHeight()
                    + slop);

            if (isOutSide) {
                // Only the dialog types report an outside tap, as a dismissal (0).
                // super.onTouchEvent may then close the window if the theme finishes on outside
                // touch.
                if (dialogType == 0 || dialogType == 2 || dialogType == 3) {
                    LaunchReport.reportTipClick(downloadUrl, 0, from, "single");
                }
            }
        }
        return super.onTouchEvent(event);
    }
}

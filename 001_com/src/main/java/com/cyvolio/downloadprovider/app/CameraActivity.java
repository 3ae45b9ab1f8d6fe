/*
 * Runs a camera screen with two modes: QR-code scanning, and photographing an app so a server can
 * recognise it. The current mode is read from which viewfinder is visible, scanFinder or
 * appFinder. changeMenu flips that visibility, and resetHandlerAndParameters or initHandler then
 * builds the matching zxing handler, which calls back into handleDecode or handlePicture. Decoded
 * text goes through handleScanResult and a UI message to showScanResult, which sorts it into plain
 * text, a web link or a download link, may query ProtocolClient, and leaves performResultAction to
 * download, open or copy it. App captures are cropped, saved to the cache directory and sent for
 * recognition, and the answer comes back on messageHandler. The camera is opened in onResume and
 * fully released in onPause, and CameraManager.init must run before any CameraManager.get().
 */
package com.cyvolio.downloadprovider.app;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.os.SystemClock;
import android.os.Vibrator;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvolio.darkroom.protocol.ResponseHolder;
import com.cyvolio.darkroom.util.url.UrlExtractor;
import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.adhoc.group.AdhocErrors;
import com.cyvolio.downloadprovider.adhoc.core.AdhocGroupListener;
import com.cyvolio.downloadprovider.adhoc.core.AdhocManager;
import com.cyvolio.downloadprovider.app.ui.CustomViewfinderView;
import com.cyvolio.downloadprovider.app.ui.ViewfinderView;
import com.cyvolio.downloadprovider.model.ShareParams;
import com.cyvolio.downloadprovider.model.SettingsManager;
import com.cyvolio.downloadprovider.model.protocol.ProtocolClient;
import com.cyvolio.downloadprovider.model.protocol.recognition.RecognitionResult;
import com.cyvolio.downloadprovider.model.protocol.report.OpenWithReporter;
import com.cyvolio.downloadprovider.model.protocol.report.ScanDownloadReporter;
import com.cyvolio.downloadprovider.model.protocol.urlquery.QueryResultReporter;
import com.cyvolio.downloadprovider.model.protocol.urlquery.UrlQueryResult;
import com.cyvolio.downloadprovider.model.protocol.urlquery.XunleiUrlInfo;
import com.cyvolio.downloadprovider.service.TaskInfo;
import com.cyvolio.downloadprovider.util.StorageUtil;
import com.cyvolio.downloadprovider.web.BrowserUtil;
import com.cyvolio.downloadprovider.common.CallbackHandler;
import com.cyvolio.downloadprovider.util.FileCategory;
import com.cyvolio.downloadprovider.common.MessageCallback;
import com.cyvolio.downloadprovider.util.Util;
import com.cyvolio.downloadprovider.commonview.XLToast;
import com.cyvolio.downloadprovider.commonview.XLToastType;
import com.cyvolio.downloadprovider.util.dialog.ProgressDialog2;
import com.cyvolio.downloadprovider.util.dialog.XLAlertDialog;
import com.cyvolio.downloadprovider.commonview.dialog.ConfirmDialog;
import com.cyvolio.pc.OldPCProtos$PhoneConnectState;
import com.cyvolio.pc.PCConnectionTabActivity;
import com.cyvolio.pc.PcConnectInfo;
import com.cyvolio.pc.PcConnectionListener;
import com.cyvolio.pc.PcConnectionManager;
import com.cyvolio.pc.PcDevice;
import com.cyvolio.pc.WifiUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import com.google.zxing.client.android.CaptureActivityHandler;
import com.google.zxing.client.android.PictureCaptureHandler;
import com.google.zxing.client.android.ScanCallback;
import com.google.zxing.client.android.camera.CameraManager;

import telvodor.wirelessadhocnetwork.IAdhocNetworkGroupListenInterface;

/**
 * The interfaces tie this activity into several flows. SurfaceHolder.Callback reports when the
 * preview surface exists. CameraManager.Listener supplies framing rectangles and viewfinder
 * redraws. ScanCallback delivers QR and picture results. AdhocGroupListener receives group events;
 * most are only logged, and join results are passed to uiHandler. MessageCallback receives
 * messages posted to messageHandler.
 */
public class CameraActivity extends BaseActivity implements SurfaceHolder.Callback, View.OnClickListener,
        CameraManager.Listener, ScanCallback, AdhocGroupListener, MessageCallback {
    /**
     * Measured once in initViews with an unspecified MeasureSpec. The width sets the QR frame
     * size, clamped to 120..480 px in computeScanAnimRange and framingRectFor. The height offsets
     * the animation start and end. Both are static, so the last measured values are shared by
     * every instance.
     */
    public static int scanLineWidth;
    public static int scanLineHeight;
    /**
     * Name of a boolean intent extra. When it is true, handleIntent skips super.onNewIntent and
     * does not reread fromDesk or scan_type, so the current mode and back behaviour survive a
     * return from the help screen.
     */
    public static String extraFromHelp = "fromhelp";
    public static int currentMode = 0;
    public static boolean firstLaunch = true;
    /**
     * Vertical range, in px, for the scan-line TranslateAnimation built in onResume.
     * computeScanAnimRange sets both, and framingRectFor overwrites them with its own formula
     * whenever CameraManager asks for a QR frame. The value -1 means nothing has been computed
     * yet.
     */
    public static int scanAnimStart = -1;
    public static int scanAnimEnd = -1;
    /**
     * Middle of the QR frame, equal to scanAnimStart plus half the frame size. initViews uses it
     * to centre successTip vertically.
     */
    public static int scanCenterY = -1;
    /**
     * Set true in onResume and false only in onDestroy, so it stays true while the activity is
     * paused.
     */
    public static boolean isActive = false;
    /**
     * Task id from the last handleTaskOperator call. exitActivity(1) passes it to
     * HomePageActivity.start.
     */
    public static int lastTaskId = -1;
    /** Set by the screens that open the scanner: where it was opened from (CreateHomepageDialog 2), the
     *  statistics counter of the nearby-transfer and search screens, and how it was launched. */
    public static int fromWhere = 0;
    public static int sCounter = 0;
    public static int launchMode = 0;
    TextView contentText;
    Button operateButton;
    private Button introduceButton;
    private ImageView successTip;
    TextView fileSizeText;
    TextView xunleiFileNameText;
    ViewfinderView scanFinder;
    private TextView scanTipText;
    private TextView scanCenterTip;
    private View bottomTipLayout;
    private TextView captureTipText;
    CustomViewfinderView appFinder;
    private Button appCaptureButton;
    private ImageView loadingIndicator;
    /**
     * Wall-clock time when a capture began. handleRecognitionResult turns it into whole seconds
     * for the report, then sets it to zero.
     */
    private long appCaptureStartTime;
    /**
     * Decoder for QR mode. While it is non-null, CaptureActivityHandler results arrive through
     * handleDecode. At most one of scanHandler and appHandler is kept non-null by
     * resetHandlerAndParameters and initHandler.
     */
    private CaptureActivityHandler scanHandler;
    /**
     * Handler for app-capture mode. handleAppDecodeInternally and the error paths send it message
     * 3, and restartAppPreview sends messages 1 and 2.
     */
    PictureCaptureHandler appHandler;
    private Button captureAppButton;
    private Button backButton;
    private int successTipWidth;
    private int successTipHeight;
    private int scanTipWidth;
    private int scanTipHeight;
    ImageView exitSplash;
    private ImageView lineImage;
    private TextView textContent;
    ImageView guideImage;
    private PowerManager.WakeLock wakeLock;
    OpenWithReporter reporter;
    PopupWindow menuPopup;
    private TextView popupScanCodeText;
    private TextView popupLocalScanText;
    AdhocManager adhocManager;
    private RelativeLayout titleBar;
    TextView captureAppTip;
    private TextView titleText;
    MediaPlayer beepPlayer;
    String resultContent;
    UrlQueryResult fileInfo;
    private XunleiUrlInfo xunleiUrl;
    /**
     * One of the three scancode_*_selector drawable ids stored by setOperateType.
     * performResultAction uses it to choose between download, open and copy.
     */
    private int operateType;
    RelativeLayout resultLayout;
    private ImageView scanLine;
    private ImageView deskBackImage;
    private RelativeLayout cameraRoot;
    private ImageView appScanGuide;
    private int screenWidth;
    int screenHeight;
    TextView fileNameText;
    TextView singleTextTip;
    ImageView fileTypeImage;
    private RelativeLayout mixLayout;
    private TextView mixText;
    private String mixContent;
    ImageView queryErrorImage;
    private ImageView captureImage;
    private PopupWindow connectingPopup;
    private View exposureLayout;
    private Button addExposureButton;
    private Button minusExposureButton;
    ImageView queryProgress;
    ImageView warningImage;
    /**
     * Uptime origin used by reportScanStat. It is set in onCreate, moved forward to the current
     * time after each successful scan, and cleared after a failure report.
     */
    private long enterTime;
    /**
     * Sticky flag. Once any scan succeeds it stays true, so the failure report sent from onDestroy
     * is suppressed.
     */
    private boolean scanSucceeded;
    private SurfaceHolder surfaceHolder;
    /**
     * True between surfaceCreated and surfaceDestroyed. initCamera needs it, and resetScanResult
     * only rebuilds a handler while it holds.
     */
    private boolean hasSurface;
    View loadingPage;
    /**
     * onClick skips changeMenu while this is true, so a second tap cannot toggle the mode again
     * mid-switch.
     */
    boolean isChangingMenu;
    private boolean isFromDesk = false;
    /**
     * True while a scan result is on screen. While it is set, changeMenu does nothing and the back
     * key calls resetScanResult instead of leaving. The dialog methods set it false before
     * showing.
     */
    boolean resultShowing = false;
    /**
     * Created lazily on the first task failure that needs it, then reused for later failures.
     */
    private TaskErrorDialog taskErrorDialog = null;
    private TextView appCaptureTip = null;
    boolean startPcActivity = true;
    long queryStartTime = 0L;
    /**
     * Receives message 0 one second after a menu change, and runs ResumeScanRunnable two seconds
     * after resumeScanDelayed.
     */
    private MessageCallback menuListener = new MenuSwitchListener(this);
    CallbackHandler menuHandler = new CallbackHandler(menuListener);
    /**
     * Starts true. onResume sets it false when the ringer is not in normal mode, and nothing here
     * sets it back to true. playBeepAndVibrate and initBeepSound both test it.
     */
    private boolean playBeep = true;
    /**
     * Id of the outstanding queryXunleiUrl request. The value -1 means no request is tracked, and
     * cancelQuery restores -1 after cancelling.
     */
    int queryId = -1;
    private TranslateAnimation scanAnimation = null;
    /**
     * 1 means QR scanning and 2 means app capture. It is read from the scan_type extra and
     * rewritten by changeMenu. onResume and surfaceCreated use it to decide whether to start in
     * app mode.
     */
    int scanType = 1;
    /**
     * onDestroy releases adhocManager unless this flag is true.
     */
    boolean keepAdhocAlive = false;
    IAdhocNetworkGroupListenInterface.StationGroupInfo groupInfo = null;
    ProgressDialog2 joinProgressDialog = null;
    /**
     * Trailing integer parsed from an adhoc group code by handleAdhocGroupInfo.
     */
    int adhocGroupValue = 0;
    long joinStartTime = 0L;
    Handler uiHandler = new CameraUiHandler(this);
    private final MediaPlayer.OnCompletionListener beepCompletionListener = new BeepCompletionListener(this);
    private MessageCallback guideListener = new GuideMessageListener(this);
    private CallbackHandler guideHandler = new CallbackHandler(guideListener);
    /**
     * Holds the same preference key that changeMenu, showAppScanGuide and surfaceCreated spell out
     * as a literal.
     */
    private final String appScanFirstTimeKey;
    String extraInfo;
    /**
     * Receives URL query results from ProtocolClient. cancelQuery removes its pending
     * MSG_URL_QUERY messages so a late reply is dropped.
     */
    Handler queryHandler;
    /**
     * When false, cropAndRecognize calls doPicProcess directly. When true, it starts
     * PicProcessActivity with the saved file path.
     */
    private boolean usePicProcess;
    /**
     * Set when the back key is pressed. While it is true, handleMessage ignores every message.
     * Only appCaptureTakePic sets it back to false.
     */
    boolean isExiting;
    boolean scanEnabled;
    Handler resultHandler;
    /**
     * Guarded by pcLock. It is set once connectPc has registered pcConnectionListener, and onPause
     * uses it to know it must dismiss the popup and unregister the listener.
     */
    boolean pcConnecting;
    Object pcLock;
    PcConnectInfo pcConnectInfo;
    PcConnectionManager pcConnectionManager;
    private PcConnectionListener pcConnectionListener;
    private Camera.ShutterCallback shutterCallback;
    Camera.PictureCallback pictureCallback;
    /**
     * Counts server "still working" replies for the current capture. After three retries the help
     * screen is shown. stopLoadingView and a successful result reset it to zero.
     */
    private int recognizeRetryCount;
    /**
     * Id of the last recognizeApp request, kept so cancelRecognize can cancel it. cancelRecognize
     * sets it to -1.
     */
    private int recognizeRequestId;
    /**
     * Tells drawPictureViewfinder to draw the recognising state. onResume in app mode reopens the
     * loading view while it is true.
     */
    private boolean isRecognisingApp;
    Handler messageHandler;
    /**
     * When true and appHandler exists, a capture grabs a preview frame through
     * appHandler.capture(). Otherwise CameraManager.takePicture with the shutter and picture
     * callbacks is used.
     */
    private boolean usePreviewCapture;
    /**
     * Mirrors CameraManager focus state through onFocusChanged. A running autofocus is cancelled
     * before takePicture, and message 1106 waits until focusing ends.
     */
    boolean isFocusing;

    /**
     * Builds every handler and listener that needs this activity as its target.
     * pcConnectionManager is taken from the shared PcConnectionManager instance, so listeners
     * added in connectPc must be removed again in onPause.
     */
    public CameraActivity() {
        appScanFirstTimeKey = "IsEnterAppScanFirstTime";
        extraInfo = "";
        queryHandler = new QueryResultHandler(this);
        usePicProcess = false;
        isExiting = false;
        scanEnabled = false;
        resultHandler = new ResultDelayHandler(this);
        pcConnecting = false;
        pcLock = new Object();
        pcConnectInfo = null;
        pcConnectionManager = PcConnectionManager.getInstance();
        pcConnectionListener = new PcConnectionStateListener(this);
        shutterCallback = new CaptureShutterCallback(this);
        pictureCallback = new CapturePictureCallback(this);
        recognizeRetryCount = 0;
        recognizeRequestId = 0;
        isRecognisingApp = false;
        messageHandler = new CallbackHandler(this);
        usePreviewCapture = true;
        isFocusing = false;
    }

    /**
     * Removes the full-screen overlay added by showAppScanGuide. Setting the field to null lets
     * showAppScanGuide add a new overlay later.
     */
    final void removeAppScanGuide() {
        if (appScanGuide != null) {
            cameraRoot.removeView(appScanGuide);
            appScanGuide = null;
        }
    }

    /**
     * Switches between QR and app-capture mode, and does nothing while a result is shown. The old
     * decoder is shut down before any view changes, so no decode arrives for the wrong mode.
     * Visibility has to be changed before resetHandlerAndParameters, because that method reads
     * scanFinder visibility to pick the new handler. Pending 1102 messages are removed at the end
     * so a loading animation left from app mode stops.
     */
    final void changeMenu() {
        Util.log("TestCamera", "changeMenu");
        if (!resultShowing) {
            // 0 is View.VISIBLE, so this branch runs when the QR finder is showing and the screen
            // is switching to app capture.
            if (scanFinder.getVisibility() == 0) {
                Util.log("TestCamera",
                        "mScanFinder is visible,\u5207\u5230\u62cd\u5e94\u7528");
                if (scanHandler != null) {
                    scanHandler.quitSynchronously();
                    scanHandler = null;
                }
                scanType = 2;
                scanFinder.setVisibility(View.GONE);
                scanTipText.setVisibility(View.GONE);
                captureTipText.setText("\u5982\u4f55\u8ba9\u62cd\u5e94\u7528\u7ed3\u679c\u66f4\u51c6\u786e");
                scanLine.setAnimation(null);
                scanLine.setVisibility(View.GONE);
                captureAppTip.setText("\u70b9\u51fb\u8f6c\u6362\u62cd\u4e8c\u7ef4\u7801");
                captureAppTip.setVisibility(View.VISIBLE);
                popupScanCodeText.setText("\u62cd\u4e8c\u7ef4\u7801");
                appFinder.setVisibility(View.VISIBLE);
                Util.log("TestCamera", "mAppFinder.setVisibility(View.VISIBLE)");
                appFinder.setOnClickListener(this);
                appCaptureButton.setVisibility(View.VISIBLE);
                // After three seconds, message 1105 fades captureAppTip out with a one-second
                // alpha animation, unless the tip is already GONE.
                messageHandler.sendEmptyMessageDelayed(1105, 3000L);
                titleText.setText("\u62cd\u5e94\u7528(Beta)");
                captureAppButton.setBackgroundResource(R.drawable.draw_scan_code);
                // The preference defaults to true. showAppScanGuide writes false before it adds
                // the overlay, so the guide appears at most once.
                if (getPreferences(0).getBoolean("IsEnterAppScanFirstTime", true)) {
                    showAppScanGuide();
                }
                initExposureLayout();
            } else {
                Util.log("TestCamera",
                        "mScanFinder is invisible\uff0c\u5207\u56de\u62cd\u4e8c\u7ef4\u7801");
                if (appHandler != null) {
                    appHandler.quit();
                    appHandler = null;
                }
                scanType = 1;
                SharedPreferences sharedPreferences = getSharedPreferences("scancode", Context.MODE_PRIVATE);
                // The "guid" flag is also read and then cleared by onResume. A true value here
                // means onResume has never recorded it as seen, and guideHandler message 1 is
                // sent.
                if (sharedPreferences != null && sharedPreferences.getBoolean("guid", true)) {
                    guideHandler.sendEmptyMessage(1);
                }
                appFinder.setVisibility(View.GONE);
                appFinder.setOnClickListener(null);
                scanFinder.setVisibility(View.VISIBLE);
                appCaptureButton.setVisibility(View.GONE);
                scanTipText.setVisibility(View.VISIBLE);
                captureTipText.setText("\u5373\u523b\u5c1d\u8bd5\u751f\u6210\u4e0b\u8f7d\u7c7b\u4e8c\u7ef4\u7801");
                scanLine.setVisibility(View.VISIBLE);
                scanLine.startAnimation(scanAnimation);
                captureAppTip.setVisibility(View.GONE);
                popupScanCodeText.setText("\u62cd\u5e94\u7528(Beta)");
                titleText.setText("\u4e8c\u7ef4\u7801\u4e0b\u8f7d");
                captureAppButton.setBackgroundResource(R.drawable.more_selector);
                hideExposureLayout();
            }
            // Runs after the visibility changes, because it decides from appFinder visibility
            // whether to show the capture tip and button.
            layoutAppCaptureViews();
            // Runs on the shared object held by CameraManager.get(), which may be null when the camera was not
            // set up.
            if (CameraManager.get() != null) {
                CameraManager.get().cancelAutoFocus();
            }
            // Must follow the visibility changes above, because the mode it selects comes from
            // scanFinder visibility.
            resetHandlerAndParameters();
            if (messageHandler != null) {
                messageHandler.removeMessages(1102);
            }
        }
    }

    /**
     * Visibility of scanFinder selects the mode: visible means QR scanning (setCodeScanMode() and a new
     * CaptureActivityHandler), otherwise app capture (setPictureMode() and a new PictureCaptureHandler). Exactly one of
     * scanHandler/appHandler is left non-null.
     */
    private void resetHandlerAndParameters() {
        Util.log("TestCamera", "resetHandlerAndParmameters");
        if (scanFinder.getVisibility() == 0) {
            if (CameraManager.get() != null) {
                CameraManager.get().setListener((CameraManager.Listener) this);
                CameraManager.get().setCodeScanMode();
            }
            scanHandler = new CaptureActivityHandler(this, null, null);
            appHandler = null;
        } else {
            if (CameraManager.get() != null) {
                CameraManager.get().setListener((CameraManager.Listener) this);
                CameraManager.get().setPictureMode();
            }
            Util.log("TestCamera", "resetHandlerAndParmameters-new AppActivityHandler");
            appHandler = new PictureCaptureHandler(this, null, null);
            scanHandler = null;
        }
    }

    final void onCameraOpenFailed() {
        BrothersApplication application = getBrothersApplication();
        if (application.cameraMonitor != null) {
            application.cameraMonitor.onOpenFailed();
        }
    }

    final void showScanResult() {
        Util.log("CameraActivity", "content = " + resultContent);
        if (resultContent != null && !resultContent.equals("")) {
            clearResultViews();
            captureAppButton.setEnabled(false);
            captureAppButton.setClickable(false);
            captureAppButton.setLongClickable(false);
            backButton.setEnabled(false);
            backButton.setClickable(false);
            backButton.setLongClickable(false);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) fileNameText.getLayoutParams();
            layoutParams.bottomMargin = 0;
            fileNameText.setLayoutParams(layoutParams);
            resultShowing = true;
            scanEnabled = false;
            captureImage.setVisibility(View.VISIBLE);
            // Magnet links skip extraction and keep their full text.
            if (!resultContent.startsWith("magnet:?")) {
                String extracted = UrlExtractor.extract(resultContent);
                // A null result keeps the original text. A result that differs from the input
                // replaces resultContent after the full original has been put into mixText.
                if (extracted != null) {
                    if (!extracted.equals(resultContent)) {
                        // Show the original text above the extracted link.
                        mixText.setMovementMethod(null);
                        int[] location = new int[2];
                        titleBar.getLocationInWindow(location);
                        FrameLayout layout = (FrameLayout) getWindow().findViewById(android.R.id.content);
                        mixText.scrollTo(0, 0);
                        mixContent = resultContent;
                        mixText.setTextColor(Color.parseColor("#ffffffff"));
                        mixText.setTextSize(14.0F);
                        mixText.setText(mixContent);
                        // Caps the scrolling area below the title bar. With a content height of
                        // 1200, a title bottom of 100 and a window y of 50, the limit is
                        // 1200-100-300-50 = 750 px.
                        mixText.setMaxHeight(layout.getHeight() - titleBar.getBottom() - 300 - location[1]);
                        mixText.setMovementMethod(ScrollingMovementMethod.getInstance());
                        mixLayout.setVisibility(View.VISIBLE);
                        lineImage.setVisibility(View.VISIBLE);
                    }
                    resultContent = extracted;
                }
            }
            // Normalize the scheme to lower case.
            int colonIndex = resultContent.indexOf(":");
            if (-1 != colonIndex) {
                String scheme = resultContent.substring(0, colonIndex);
                if (scheme.equalsIgnoreCase("http")) {
                    resultContent = "http" + resultContent.substring(colonIndex);
                } else if (scheme.equalsIgnoreCase("ed2k")) {
                    resultContent = "ed2k" + resultContent.substring(colonIndex);
                } else if (scheme.equalsIgnoreCase("thunder")) {
                    resultContent = "thunder" + resultContent.substring(colonIndex);
                } else if (scheme.equalsIgnoreCase("ftp")) {
                    resultContent = "ftp" + resultContent.substring(colonIndex);
                } else if (scheme.equalsIgnoreCase("magnet")) {
                    resultContent = "magnet" + resultContent.substring(colonIndex);
                }
            }
            // Only text outside these four schemes reaches the http(s) and plain-text checks.
            // Anything else uses the direct download or open layout in the final else branch.
            if (!resultContent.startsWith("ftp://") && !resultContent.startsWith("thunder://")
                    && !resultContent.startsWith("ed2k://") && !resultContent.startsWith("magnet:?")) {
                // Not http(s) either, so the text is shown as scrollable plain text and the button
                // is set to copy.
                if (!resultContent.startsWith("http://") && !resultContent.startsWith("https://")) {
                    textContent.setMovementMethod(null);
                    singleTextTip.setText("\u6587\u672c\u5185\u5bb9: ");
                    singleTextTip.setTextColor(Color.parseColor("#ffffffff"));
                    singleTextTip.setTextSize(16.0F);
                    int[] location = new int[2];
                    titleBar.getLocationInWindow(location);
                    FrameLayout layout = (FrameLayout) getWindow().findViewById(android.R.id.content);
                    textContent.scrollTo(0, 0);
                    textContent.setTextColor(Color.parseColor("#ffffffff"));
                    textContent.setSingleLine(false);
                    // Plain-text height cap. With content 1200, title bottom 100 and window y 50,
                    // the result is 1200-240-50-100 = 810 px.
                    textContent.setMaxHeight(layout.getHeight() - 240 - location[1] - titleBar.getBottom());
                    textContent.setMovementMethod(ScrollingMovementMethod.getInstance());
                    textContent.setText(resultContent);
                    textContent.setTextSize(14.0F);
                    textContent.setVisibility(View.VISIBLE);
                    singleTextTip.setVisibility(View.VISIBLE);
                    operateButton.setTextSize(16.0F);
                    operateButton.setVisibility(View.VISIBLE);
                    setOperateType(R.drawable.scancode_copy_selector);
                    scanEnabled = false;
                    // Each branch that finishes here queues message 1 on resultHandler 1.5 s
                    // later.
                    resultHandler.sendEmptyMessageDelayed(1, 1500L);
                } else {
                    // A non-null parse result marks the link for a server-side URL query.
                    xunleiUrl = XunleiUrlInfo.parse(resultContent);
                    // Without a network, a warning is shown and the method returns early. That
                    // skips attaching OperateClickListener and the final setVisibility, so
                    // resultLayout is made visible inside this branch.
                    if (xunleiUrl != null && !isNetworkAvailable()) {
                        fileNameText.setText("\u65e0\u7f51\u7edc\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u540e\u91cd\u8bd5");
                        fileNameText.setTextSize(16.0F);
                        fileNameText.setTextColor(Color.parseColor("#ffffffff"));
                        fileNameText.setPadding(0, 2, 0, 0);
                        fileNameText.setVisibility(View.VISIBLE);
                        this.warningImage.setVisibility(View.VISIBLE);
                        operateButton.setVisibility(View.GONE);
                        scanEnabled = false;
                        resultHandler.sendEmptyMessageDelayed(1, 1500L);
                        resultLayout.setVisibility(View.VISIBLE);
                        return;
                    }
                    if (xunleiUrl != null) {
                        LinearLayout.LayoutParams progressParams = (LinearLayout.LayoutParams) queryProgress.getLayoutParams();
                        LinearLayout.LayoutParams nameParams = (LinearLayout.LayoutParams) fileNameText.getLayoutParams();
                        // Halves the progress spinner's bottom margin for the filename line, so a
                        // 20 px margin becomes 10.
                        nameParams.bottomMargin = progressParams.bottomMargin / 2;
                        fileNameText.setLayoutParams(nameParams);
                        fileNameText.setTextSize(16.0F);
                        fileNameText.setTextColor(Color.parseColor("#ffffffff"));
                        fileNameText.setText("\u626b\u63cf\u7ed3\u679c\u5206\u6790\u4e2d");
                        queryProgress.setVisibility(View.VISIBLE);
                        fileNameText.setVisibility(View.VISIBLE);
                        operateButton.setVisibility(View.GONE);
                        // Ends any earlier query and drops its queued reply, so only the newest
                        // result can reach queryHandler.
                        if (-1 != queryId) {
                            ProtocolClient.getInstance().cancel(queryId);
                            queryHandler.removeMessages(ProtocolClient.MSG_URL_QUERY);
                        }
                        cancelQuery();
                        // The id is kept so cancelQuery, resetScanResult and onPause can cancel
                        // the request. The reply comes back on queryHandler, not here.
                        queryId = ProtocolClient.getInstance().queryXunleiUrl(resultContent, queryHandler, "");
                        queryStartTime = System.currentTimeMillis();
                        scanEnabled = false;
                    } else {
                        // The two fixed URLs tested here skip the category check and are always
                        // shown with the download button.
                        if (!"http://weixin.qq.com/d".equals(resultContent)
                                && !"http://weixin.qq.com/d/".equals(resultContent)) {
                            FileCategory category = Util.getFileCategory(resultContent);
                            // A URL without a recognised file type gets a background info query
                            // with its reply sent to queryHandler. The button set below is still
                            // shown right away.
                            if (category == FileCategory.E_OTHER_CATEGORY) {
                                ProtocolClient.getInstance().queryUrlInfo(resultContent, queryHandler, "");
                            }
                            if (category != FileCategory.E_OTHER_CATEGORY && !resultContent.endsWith("html")
                                    && !resultContent.endsWith("HTML") && !resultContent.endsWith("htm")
                                    && !resultContent.endsWith("HTM")) {
                                fileTypeImage.setImageResource(getSmallTypeIcon(resultContent));
                                setOperateType(R.drawable.scancode_down_selector);
                            } else {
                                fileTypeImage.setImageResource(R.drawable.scancode_web_small_icon);
                                setOperateType(R.drawable.scancode_open_selector);
                            }
                            contentText.setTextColor(Color.parseColor("#ffffffff"));
                            contentText.setMovementMethod(null);
                            contentText.setSingleLine(true);
                            contentText.setMaxLines(1);
                            contentText.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                            contentText.setText(resultContent);
                            contentText.setTextSize(16.0F);
                            fileTypeImage.setVisibility(View.VISIBLE);
                            contentText.setVisibility(View.VISIBLE);
                            operateButton.setVisibility(View.VISIBLE);
                        } else {
                            fileTypeImage.setImageResource(getSmallTypeIcon(resultContent));
                            contentText.setTextColor(Color.parseColor("#ffffffff"));
                            contentText.setMovementMethod(null);
                            contentText.setSingleLine(true);
                            contentText.setTextSize(16.0F);
                            contentText.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                            contentText.setText(resultContent);
                            setOperateType(R.drawable.scancode_down_selector);
                            fileTypeImage.setVisibility(View.VISIBLE);
                            contentText.setVisibility(View.VISIBLE);
                            operateButton.setVisibility(View.VISIBLE);
                        }
                        scanEnabled = false;
                        resultHandler.sendEmptyMessageDelayed(1, 1500L);
                    }
                }
            } else {
                // For ftp, thunder, ed2k and magnet links, the URL is a download unless it ends in
                // html or htm, which switches it to open.
                contentText.setTextColor(Color.parseColor("#ffffffff"));
                contentText.setSingleLine(true);
                contentText.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                contentText.setText(resultContent);
                contentText.setTextSize(16.0F);
                fileTypeImage.setImageResource(getSmallTypeIcon(resultContent));
                if (!resultContent.endsWith("html") && !resultContent.endsWith("HTML")
                        && !resultContent.endsWith("htm") && !resultContent.endsWith("HTM")) {
                    contentText.setMovementMethod(null);
                    contentText.setText(resultContent);
                    setOperateType(R.drawable.scancode_down_selector);
                } else {
                    fileTypeImage.setImageResource(R.drawable.scancode_web_small_icon);
                    setOperateType(R.drawable.scancode_open_selector);
                }
                operateButton.setVisibility(View.VISIBLE);
                contentText.setVisibility(View.VISIBLE);
                fileTypeImage.setVisibility(View.VISIBLE);
                resultShowing = true;
                scanEnabled = false;
                resultHandler.sendEmptyMessageDelayed(1, 1500L);
            }
            // Reached by every branch except the no-network return, so the button always acts on
            // the final resultContent and operateType.
            operateButton.setOnClickListener(new OperateClickListener(this));
            resultLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns true only when the active network reports isConnected and its state is CONNECTED. A
     * missing manager, no active network or any thrown exception gives false.
     */
    final boolean isNetworkAvailable() {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService("connectivity");
            if (connectivityManager != null) {
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                if (activeNetworkInfo != null && activeNetworkInfo.isConnected()
                        && activeNetworkInfo.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        } catch (Exception e) {}
        return false;
    }

    /**
     * Acts on the shown result according to operateType, and does nothing when resultContent is
     * null or blank. A download needs serviceHelper; without it nothing starts. A link for which
     * fileInfo has been filled in is reported and downloaded from fileInfo.url with its referer.
     * Without fileInfo the raw text is downloaded. Copy applies only to non-http(s) text that is
     * not set to open. It copies, shows a toast and presses back so the result is dismissed.
     */
    final void performResultAction() {
        if (this.resultContent != null) {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.result_slide_down_out);
            resultLayout.setAnimation(animation);
            resultLayout.setVisibility(View.GONE);
            // Turns the static drawing flag back on for every ViewfinderView before the next scan.
            ViewfinderView.setDrawing(Boolean.valueOf(true));
            String content = this.resultContent;
            if (this.resultContent != null && !this.resultContent.trim().equals("")) {
                if (R.drawable.scancode_down_selector == operateType) {
                    // A download-type result whose text ends in html or htm opens in the browser
                    // instead.
                    if (!this.resultContent.endsWith("html") && !this.resultContent.endsWith("HTML")
                            && !this.resultContent.endsWith("htm")) {
                        if (serviceHelper != null) {
                            if (xunleiUrl != null) {
                                if (fileInfo != null) {
                                    String peerId = serviceHelper.getPeerId();
                                    String resourceName = fileInfo.resourceName;
                                    // A missing resource name is reported as an empty string.
                                    String name = resourceName == null ? "" : resourceName;
                                    new ScanDownloadReporter().report(name, peerId, 101);
                                    startDownloadTask(fileInfo.url, fileInfo.refererUrl, 12);
                                } else {
                                    startDownloadTask(this.resultContent, null, 12);
                                }
                            } else {
                                startDownloadTask(this.resultContent, null, 1);
                            }
                        }
                    } else {
                        BrowserUtil.openUrl(this, content.trim(), null);
                    }
                } else if (R.drawable.scancode_open_selector != operateType
                        && !this.resultContent.startsWith("http://") && !this.resultContent.startsWith("https://")) {
                    ((ClipboardManager) getSystemService("clipboard")).setText(this.resultContent);
                    XLToast.showSizedToast(this, "\u5df2\u590d\u5236\u5230\u526a\u8d34\u7248", 1, 20.0F);
                    backButton.performClick();
                } else {
                    resultShowing = false;
                    BrowserUtil.openUrl(this, content.trim(), null);
                }
            }
        }
    }

    private void computeScanAnimRange() {
        int frameSize = 120;
        int lineWidth = CameraActivity.scanLineWidth;
        if (lineWidth >= 120) {
            if (lineWidth > 480) {
                frameSize = 480;
            } else {
                frameSize = lineWidth;
            }
        }
        int topOffset = (screenHeight - frameSize) / 2 - Util.dip2px(this, 77.0F);
        Util.log("CameraActivity", "topOffset = " + topOffset);
        Util.log("CameraActivity",
                "Util.dip2px(52)=" + Util.dip2px(this, 77.0F));
        // If the frame would sit less than 77 dp from the top, its top is pushed down to 90 dp
        // before the line height is subtracted.
        CameraActivity.scanAnimStart = (topOffset < Util.dip2px(this, 77.0F)
                ? Util.dip2px(this, 90.0F) : topOffset) - scanLineHeight * 2 / 3;
        scanAnimEnd = CameraActivity.scanAnimStart + frameSize - scanLineHeight * 1 / 4 - 6;
        int start = CameraActivity.scanAnimStart;
        scanCenterY = frameSize / 2 + start;
    }

    private float getDensity() {
        return getResources().getDisplayMetrics().density;
    }

    /**
     * The app-capture frame side in px: dip2px(200) capped at 200. A result of 300 gives 200, and
     * a result of 150 stays 150.
     */
    private int getAppFrameSize() {
        int size = Util.dip2px(this, 200.0F);
        return size <= 200 ? size : 200;
    }

    /**
     * Does nothing when queryId is -1. Otherwise it cancels the request, removes queued
     * MSG_URL_QUERY messages so a reply already in flight is not handled, and resets queryId.
     */
    final void cancelQuery() {
        if (-1 != queryId) {
            ProtocolClient.getInstance().cancel(queryId);
            queryHandler.removeMessages(ProtocolClient.MSG_URL_QUERY);
            queryId = -1;
        }
    }

    /**
     * Cancels the current recognition request and removes queued messages 10000 and 10001, which
     * carry recognition results to handleMessage, so a cancelled capture cannot show a result
     * later.
     */
    final void cancelRecognize() {
        ProtocolClient.getInstance().cancel(recognizeRequestId);
        recognizeRequestId = -1;
        messageHandler.removeMessages(10000);
        messageHandler.removeMessages(10001);
    }

    final void dismissConnectingPopup() {
        if (connectingPopup != null) {
            connectingPopup.dismiss();
        }
    }

    /**
     * resultShowing is cleared first, so a later back press leaves the screen instead of calling
     * resetScanResult. The three listeners handle the button, dismissal and showing of the dialog.
     */
    final void showConnectFailedDialog() {
        XLAlertDialog dialog = new XLAlertDialog(this);
        resultShowing = false;
        dialog.setContent("\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u7a0d\u5019\u91cd\u62cd\u4e8c\u7ef4\u7801\u518d\u8bd5");
        dialog.setButtonListener(new ConnectFailedConfirmListener(this));
        dialog.setOnDismissListener(new ConnectFailedDismissListener(this));
        dialog.setOnShowListener(new ConnectFailedShowListener(this));
        dialog.show();
    }

    /**
     * Same pattern as showConnectFailedDialog, with a left cancel button and a right button wired
     * to WifiSettingClickListener.
     */
    final void showWifiConnectFailedDialog() {
        ConfirmDialog dialog = new ConfirmDialog(this);
        resultShowing = false;
        dialog.setContent("\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u786e\u4fdd\u624b\u673a\u4e0e\u7535\u8111\u5728\u540c\u4e00WIFI\uff08\u5c40\u57df\u7f51\uff09");
        dialog.setLeftButtonText("\u53d6\u6d88");
        dialog.setRightButtonText("\u8bbe\u7f6e");
        dialog.setRightClickListener(new WifiSettingClickListener(this));
        dialog.setOnDismissListener(new WifiDialogDismissListener(this));
        dialog.setOnShowListener(new WifiDialogShowListener(this));
        dialog.show();
    }

    /**
     * Posts ResumeScanRunnable on menuHandler after two seconds, giving a toast time to show
     * before scanning resumes.
     */
    final void resumeScanDelayed() {
        menuHandler.postDelayed(new ResumeScanRunnable(this), 2000L);
    }

    /**
     * Takes an app photo only when an SD card is present and StorageUtil reports at least 90000
     * available. Otherwise a toast is shown and nothing changes. Both capture buttons are disabled
     * to block a second capture, and stopLoadingView enables them again. The preview-frame path
     * shows the loading view at once. The takePicture path leaves the rest to the shutter and
     * picture callbacks.
     */
    private void appCaptureTakePic() {
        Util.log("TestCamera", "appCaptureTakePic");
        appCaptureStartTime = System.currentTimeMillis();
        if (!Util.hasSdCard()) {
            XLToast.showToast(this, XLToastType.XLTOAST_TYPE_ALARM,
                    "\u65e0SD\u5361\u4e0d\u80fd\u62cd\u6444", 1);
        } else if (StorageUtil.getAvailableSize() < 90000L) {
            XLToast.showToast(this, XLToastType.XLTOAST_TYPE_ALARM,
                    "SD\u5361\u7a7a\u95f4\u4e0d\u8db3\uff0c\u65e0\u6cd5\u4fdd\u5b58\u56fe\u7247", 1);
        } else {
            appCaptureButton.setEnabled(false);
            captureAppButton.setEnabled(false);
            System.gc();
            if (usePreviewCapture && appHandler != null) {
                Util.log("TestCamera", "mAppHandler is not null,enterCapture()");
                appHandler.capture();
                appFinder.setIsCapture(true);
                Util.log("TestCamera", "appCaptureTakePic-mAppFinder.setIsCapture(true)");
                playBeepAndVibrate();
                showLoadingView();
            } else {
                Util.log("TestCamera", "mAppHandler is null");
                if (CameraManager.get() != null) {
                    // A running autofocus is cancelled first so takePicture is not issued
                    // mid-focus.
                    if (isFocusing) {
                        CameraManager.get().cancelAutoFocus();
                    }
                    CameraManager.get().takePicture(shutterCallback, null, pictureCallback);
                }
            }
            // Clearing isExiting here lets handleMessage act on messages again after an earlier
            // back press.
            isExiting = false;
        }
    }

    /**
     * On first use, the indicator is placed at the centre of the framing rect, 3 dp above centre.
     * Example: rect left 260, top 400, 200x200, and a 60x60 indicator give x = 260+70 = 330 and y
     * = 70+400-dip2px(3). Without a CameraManager, getFramingRect on the screen size supplies the
     * rect.
     */
    final void showLoadingView() {
        Util.log("TestCamera", "showLoadingView");
        if (loadingIndicator == null) {
            Util.log("TestCamera", "mLoadingIndicator = null,new it");
            loadingIndicator = (ImageView) findViewById(R.id.proceedingImg);
            int width = loadingIndicator.getWidth();
            int height = loadingIndicator.getHeight();
            Rect rect;
            if (CameraManager.get() != null) {
                rect = CameraManager.get().getFramingRect();
            } else {
                rect = getFramingRect(new Point(screenWidth, screenHeight));
            }
            int left = rect.left + (rect.width() - width) / 2;
            int top = rect.top;
            int y = (rect.height() - height) / 2 + top - Util.dip2px(this, 3.0F);
            AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams(width, height, left, y);
            loadingIndicator.setLayoutParams(params);
        }
        captureAppButton.setEnabled(false);
        captureTipText.setTextColor(-6184543);
        introduceButton.setEnabled(false);
        loadingIndicator.setVisibility(View.VISIBLE);
        loadingIndicator.bringToFront();
        // Starts the 1102 loop. handleMessage advances the drawable level every 30 ms while the
        // indicator is visible, and stopLoadingView ends it by removing pending 1102 messages. The
        // Integer passed here is not read by the 1102 case.
        messageHandler.obtainMessage(1102, Integer.valueOf(30)).sendToTarget();
        appFinder.setIsCapture(true);
        Util.log("TestCamera", "showLoadingView-mAppFinder.setIsCapture(true)");
        Util.log("TestCamera", "showLoadingView-drawAppViewfinder");
        drawPictureViewfinder();
        hideExposureLayout();
    }

    /**
     * Undoes showLoadingView: hides the indicator, stops the 1102 loop, redraws the finder in
     * non-capture state, resets the retry counter, re-enables the controls and hides the frozen
     * capture image.
     */
    private void stopLoadingView() {
        Util.log("TestCamera", "stopLoadingView");
        if (loadingIndicator != null) {
            loadingIndicator.setVisibility(View.GONE);
        }
        messageHandler.removeMessages(1102);
        if (appFinder != null) {
            Util.log("TestCamera", "mAppFinder is not null,mAppFinder.setIsCapture(false)");
            appFinder.setIsCapture(false);
            Util.log("TestCamera", "stopLoadingView-mAppFinder.setIsCapture(false)");
            Util.log("TestCamera", "stopLoadingView-drawAppViewfinder");
            drawPictureViewfinder();
        } else {
            Util.log("TestCamera", "mAppFinder is null");
        }
        recognizeRetryCount = 0;
        captureAppButton.setEnabled(true);
        appCaptureButton.setEnabled(true);
        captureTipText.setTextColor(-1);
        introduceButton.setEnabled(true);
        captureImage.setVisibility(View.GONE);
    }

    /**
     * Restarts app-mode preview. Pending message 2 is removed from appHandler so an old one does
     * not fire. One preview frame is requested for appHandler as message 1, and message 2 is sent
     * only when the network is available. Without a CameraManager nothing happens.
     */
    final void restartAppPreview() {
        if (CameraManager.get() != null) {
            if (appHandler != null) {
                appHandler.removeMessages(2);
            }
            CameraManager.get().cancelAutoFocus();
            CameraManager.get().startPreview();
            CameraManager.get().requestPreviewFrame(appHandler, 1);
            if (appHandler != null && isNetworkAvailable()) {
                appHandler.obtainMessage(2).sendToTarget();
            }
        }
    }

    /**
     * Centres the app tip under the framing rect and the capture button under the tip, or hides
     * both when appFinder is not visible. Example: screenWidth 720 and a 300 px tip give x 210.
     * With rect.bottom 580, density 2 and dip2px(26)=52, tipY is 632. A 40 px tip and
     * dip2px(30)=60 put the button at y 732.
     */
    private void layoutAppCaptureViews() {
        if (appCaptureTip == null) {
            appCaptureTip = (TextView) findViewById(R.id.bt_ca_appcapture_tiptext);
        }
        Rect rect = getFramingRect(new Point(screenWidth, screenHeight));
        if (appFinder.getVisibility() == 0) {
            appCaptureButton.setVisibility(View.VISIBLE);
            appCaptureTip.setVisibility(View.VISIBLE);
        } else {
            appCaptureButton.setVisibility(View.GONE);
            appCaptureTip.setVisibility(View.GONE);
        }
        if (appCaptureTip.getVisibility() == 0) {
            int widthSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
            appCaptureTip.measure(widthSpec, heightSpec);
            int measuredWidth = appCaptureTip.getMeasuredWidth();
            int measuredHeight = appCaptureTip.getMeasuredHeight();
            int tipX = screenWidth / 2 - measuredWidth / 2;
            int tipY;
            // Screens at density 1 or lower get the smaller 10 dp and 5 dp gaps, so the button
            // still fits below the frame.
            if (getDensity() <= 1.0F) {
                tipY = rect.bottom + Util.dip2px(this, 10.0F);
            } else {
                tipY = rect.bottom + Util.dip2px(this, 26.0F);
            }
            AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams(measuredWidth, measuredHeight, tipX, tipY);
            appCaptureTip.setLayoutParams(params);
            appCaptureTip.invalidate();
            int buttonWidthSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
            int buttonHeightSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
            appCaptureButton.measure(buttonWidthSpec, buttonHeightSpec);
            int buttonWidth = appCaptureButton.getMeasuredWidth();
            int buttonHeight = appCaptureButton.getMeasuredHeight();
            int buttonX = screenWidth / 2 - buttonWidth / 2;
            int buttonY = getDensity() <= 1.0F ? tipY + measuredHeight + Util.dip2px(this, 5.0F)
                    : tipY + measuredHeight + Util.dip2px(this, 30.0F);
            AbsoluteLayout.LayoutParams buttonParams = new AbsoluteLayout.LayoutParams(buttonWidth, buttonHeight,
                    buttonX, buttonY);
            appCaptureButton.setLayoutParams(buttonParams);
            appCaptureButton.invalidate();
        }
    }

    /**
     * Binds the exposure buttons and their listeners once. Every call leaves the layout GONE.
     */
    private void initExposureLayout() {
        if (exposureLayout == null) {
            exposureLayout = findViewById(R.id.exposureLayout);
            addExposureButton = (Button) findViewById(R.id.addExposure);
            minusExposureButton = (Button) findViewById(R.id.minusExposure);
            addExposureButton.setOnClickListener(new AddExposureClickListener(this));
            minusExposureButton.setOnClickListener(new MinusExposureClickListener(this));
        }
        exposureLayout.setVisibility(View.GONE);
    }

    private void hideExposureLayout() {
        if (exposureLayout != null) {
            exposureLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Maps the file category of a URL to a small result icon. Categories without a case, including
     * E_OTHER_CATEGORY, get the "other" icon.
     */
    private int getSmallTypeIcon(String url) {
        int icon = R.drawable.scancode_type_small_other;
        FileCategory category = Util.getFileCategory(url);
        switch (category) {
            case E_VIDEO_CATEGORY:
                icon = R.drawable.scancode_type_small_video;
                break;
            case E_MUSIC_CATEGORY:
                icon = R.drawable.scancode_type_small_music;
                break;
            case E_BOOK_CATEGORY:
                icon = R.drawable.scancode_type_small_text;
                break;
            case E_SOFTWARE_CATEGORY:
                icon = R.drawable.scancode_type_small_apk;
                break;
            case E_PICTURE_CATEGORY:
                icon = R.drawable.scancode_type_small_pic;
                break;
            case E_ZIP_CATEGORY:
                icon = R.drawable.scancode_type_small_zip;
                break;
            case E_TORRENT_CATEGORY:
                icon = R.drawable.scancode_type_small_bt;
                break;
            default:
                break;
        }
        return icon;
    }

    /**
     * Stretches the bitmap to the screen with separate x and y factors, so the aspect ratio is not
     * kept. The input is recycled only when a new bitmap was created. On OutOfMemoryError the
     * unscaled input is returned.
     */
    private Bitmap scaleBitmapToScreen(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        Util.log("scaleBitmap ", "width = " + screenWidth);
        Util.log("scaleBitmap ", "height = " + screenHeight);
        float scaleWidth = (float) screenWidth / bitmap.getWidth();
        float scaleHeight = (float) screenHeight / bitmap.getHeight();
        matrix.setScale(scaleWidth, scaleHeight);
        try {
            Bitmap scaled = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            if (bitmap != scaled) {
                bitmap.recycle();
                bitmap = scaled;
            }
        } catch (OutOfMemoryError e) {}
        Util.log("scaleBitmap ", "scaleWidth = " + scaleWidth);
        Util.log("scaleBitmap ", "scaleWidth = " + scaleHeight);
        return bitmap;
    }

    /**
     * Scales to exactly width x height px and recycles the input when a new bitmap was made.
     * Unlike scaleBitmapToScreen, it does not catch OutOfMemoryError.
     */
    private Bitmap scaleBitmap(Bitmap bitmap, float width, float height) {
        Matrix matrix = new Matrix();
        matrix.setScale(width / bitmap.getWidth(), height / bitmap.getHeight());
        Bitmap scaled = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (bitmap != scaled) {
            bitmap.recycle();
            bitmap = scaled;
        }
        return bitmap;
    }

    /**
     * Static bridge to the private fitBitmapToScreen, so code outside this class body can call it.
     * The other call* methods below follow the same pattern.
     */
    static Bitmap callFitBitmapToScreen(CameraActivity activity, Bitmap bitmap) {
        return activity.fitBitmapToScreen(bitmap);
    }

    static void callExitActivity(CameraActivity activity, int target) {
        activity.exitActivity(target);
    }

    static void callConnectPc(CameraActivity activity, PcConnectInfo info) {
        activity.connectPc(info);
    }

    /**
     * Handles a recognition reply. Status 0 ends recognition, reports the elapsed whole seconds
     * (4500 ms gives 4) and opens either the app list or the help screen. Status 1 retries after
     * result.retryDelay ms, up to three times, then shows help. Status -1 shows an error and
     * restarts preview. Any other status changes nothing, so the loading view stays up.
     */
    private void handleRecognitionResult(RecognitionResult result) {
        if (result.status == 0) {
            isRecognisingApp = false;
            int seconds = (int) (System.currentTimeMillis() - appCaptureStartTime) / 1000;
            appCaptureStartTime = 0L;
            // A non-empty app list opens the results screen. Otherwise the help screen opens and
            // the miss is reported with result code 1.
            if (result != null && result.apps != null && result.apps.size() != 0) {
                new OpenWithReporter().report(serviceHelper.getPeerId(), getString(R.string.product_id),
                        getString(R.string.version), -1, 6, 0, seconds);
                NewSearchResultActivity.start2(this, result.apps);
            } else {
                AppCaptureHelpActivity.start(this, false);
                reporter.reportEvent(1, 0);
                new OpenWithReporter().report(serviceHelper.getPeerId(), getString(R.string.product_id),
                        getString(R.string.version), -1, 6, 1, seconds);
            }
            // One device model named through Build.MODEL skips the custom transition.
            if (!Build.MODEL.equalsIgnoreCase("Galaxy Nexus")) {
                overridePendingTransition(R.anim.translate_between_interface_right_in,
                        R.anim.translate_between_interface_left_out);
            }
            recognizeRetryCount = 0;
        } else if (result.status == 1) {
            // Server is still working on it; retry a few times.
            if (recognizeRetryCount < 3) {
                recognizeRetryCount++;
                messageHandler.postDelayed(new RecognizeRetryRunnable(this, result), result.retryDelay);
            } else {
                isRecognisingApp = false;
                stopLoadingView();
                AppCaptureHelpActivity.start(this, false);
                overridePendingTransition(R.anim.translate_between_interface_right_in,
                        R.anim.translate_between_interface_left_out);
            }
        } else if (result.status == -1) {
            isRecognisingApp = false;
            stopLoadingView();
            initExposureLayout();
            XLToast.showToast(this, XLToastType.XLTOAST_TYPE_ALARM,
                    "\u64cd\u4f5c\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5\uff01", 1);
            if (CameraManager.get() != null) {
                CameraManager.get().startPreview();
            }
            if (appHandler != null) {
                appHandler.obtainMessage(3).sendToTarget();
            }
        }
    }

    /**
     * Starts a wireless PC connection. The connecting popup is shown and the result layout hidden
     * before connect is called. pcConnecting is set under pcLock after the listener is added, so
     * onPause knows it has to remove that listener.
     */
    private void connectPc(PcConnectInfo info) {
        resultShowing = false;
        this.pcConnectInfo = info;
        PcDevice[] devices = info.getDevices();
        showConnectingPopup(info.pcName != null ? info.pcName : "");
        findViewById(R.id.result_layout).setVisibility(View.INVISIBLE);
        pcConnectionManager.addListener(pcConnectionListener);
        pcConnectionManager.connect(devices, true);
        synchronized (pcLock) {
            pcConnecting = true;
        }
    }

    /**
     * Asks whether to drop the existing PC link. The confirm listener receives info so it can
     * connect to the new PC.
     */
    private void showReconnectDialog(PcConnectInfo info, String pcName) {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setContent("\u60a8\u7684\u624b\u673a\u5df2\u4e0e\u7535\u8111" + pcName
                + "\u5efa\u7acb\u8fde\u63a5\uff0c\u786e\u5b9a\u65ad\u5f00\u5e76\u4e0e\u5f53\u524d\u7535\u8111\u5efa\u7acb\u65b0\u8fde\u63a5\uff1f");
        dialog.setLeftButtonText("\u53d6\u6d88");
        dialog.setRightButtonText("\u786e\u5b9a");
        dialog.setRightClickListener(new ReconnectConfirmListener(this, info));
        dialog.setLeftClickListener(new ReconnectCancelListener(this));
        dialog.setOnDismissListener(new ReconnectDismissListener(this));
        dialog.show();
    }

    /**
     * Starts nothing when serviceHelper is null. When fileInfo has sourceInfo, sourceType is
     * replaced with 15 and MainActivity's static source id and name are set before the task is
     * created. Without fileInfo, the task is created with no name and a size of zero.
     */
    private void startDownloadTask(String url, String referer, int sourceType) {
        if (serviceHelper != null) {
            if (fileInfo != null) {
                if (fileInfo.sourceInfo != null) {
                    sourceType = 15;
                    MainActivity.sourceId = fileInfo.sourceInfo.sourceId;
                    MainActivity.sourceName = fileInfo.sourceInfo.sourceName;
                }
                ShareParams source = new ShareParams(sourceType, url, referer);
                super.createDownloadTask(url, fileInfo.fileName, fileInfo.fileSize, referer, extraInfo, source,
                        fileInfo.sourceInfo, fileInfo.resourceName, null);
            } else {
                super.createDownloadTask(url, null, 0L, referer, new ShareParams(sourceType, url, referer), null);
            }
        }
    }

    static int callGetSmallTypeIcon(CameraActivity activity, String url) {
        return activity.getSmallTypeIcon(url);
    }

    /**
     * Same category mapping as getSmallTypeIcon, returning the full-size icon set.
     */
    private int getTypeIcon(String url) {
        int icon = R.drawable.scancode_type_other;
        FileCategory category = Util.getFileCategory(url);
        switch (category) {
            case E_VIDEO_CATEGORY:
                icon = R.drawable.scancode_type_video;
                break;
            case E_MUSIC_CATEGORY:
                icon = R.drawable.scancode_type_music;
                break;
            case E_BOOK_CATEGORY:
                icon = R.drawable.scancode_type_text;
                break;
            case E_SOFTWARE_CATEGORY:
                icon = R.drawable.scancode_type_apk;
                break;
            case E_PICTURE_CATEGORY:
                icon = R.drawable.scancode_type_pic;
                break;
            case E_ZIP_CATEGORY:
                icon = R.drawable.scancode_type_zip;
                break;
            case E_TORRENT_CATEGORY:
                icon = R.drawable.scancode_type_bt;
                break;
            default:
                break;
        }
        return icon;
    }

    /**
     * Rotates 90 degrees about the centre. Null comes back as null. On OutOfMemoryError the
     * unrotated input is returned, and the input is recycled only when a new bitmap replaced it.
     */
    private Bitmap getBitmap90(Bitmap bitmap) {
        if (bitmap != null) {
            Matrix matrix = new Matrix();
            matrix.setRotate(90.0F, bitmap.getWidth() / 2.0F, bitmap.getHeight() / 2.0F);
            try {
                Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                if (bitmap != rotated) {
                    bitmap.recycle();
                    bitmap = rotated;
                }
            } catch (OutOfMemoryError e) {}
        }
        return bitmap;
    }

    /**
     * Square app frame of getAppFrameSize px, centred horizontally and raised 50 dp, with a top
     * floor of 90 dp whenever the top would fall below 77 dp. Example: point 720x1280, size 200
     * and dip2px(50)=100 give left 260, top 540-100 = 440, and rect (260,440,460,640).
     */
    private Rect getFramingRect(Point point) {
        int size = getAppFrameSize();
        Util.log("CameraActivity", "density" + getDensity() + " height=" + size);
        int left = (point.x - size) / 2;
        int top = (point.y - size) / 2 - Util.dip2px(this, 50.0F);
        if (top < Util.dip2px(this, 77.0F)) {
            top = Util.dip2px(this, 90.0F);
        }
        return new Rect(left, top, left + size, size + top);
    }

    /**
     * Applies the launch extras. Returns from help keep the current fromDesk and scan type. The
     * fromAdhoc extra is always applied; it swaps the tip text and shows the centre tip in place
     * of the bottom tips.
     */
    private void handleIntent(Intent intent) {
        if (!intent.getBooleanExtra(extraFromHelp, false)) {
            super.onNewIntent(intent);
            isFromDesk = intent.getBooleanExtra("fromDesk", false);
            scanType = getIntent().getIntExtra("scan_type", 1);
            Util.log("CameraActivity", "onNewIntent mIsFromDesk = " + isFromDesk);
        }
        if (intent.getBooleanExtra("fromAdhoc", false)) {
            scanTipText.setText(getString(R.string.adhoc_scan_tips));
            scanCenterTip.setVisibility(View.VISIBLE);
            bottomTipLayout.setVisibility(View.GONE);
        } else {
            scanTipText.setText(getString(R.string.scan_put_qrcode));
            scanCenterTip.setVisibility(View.GONE);
            bottomTipLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null bitmap means nothing was captured. The preview and app handler are restarted and the
     * buttons re-enabled. Otherwise the camera is stopped via stopPreview() before the frame is processed.
     */
    private void handleAppDecodeInternally(com.google.zxing.Result result, Bitmap bitmap) {
        Util.log("CameraActivity", "handleAppDecodeInternally");
        if (bitmap == null) {
            if (CameraManager.get() != null) {
                CameraManager.get().startPreview();
            }
            if (appHandler != null) {
                appHandler.obtainMessage(3).sendToTarget();
            }
            stopLoadingView();
            initExposureLayout();
            appCaptureButton.setEnabled(true);
            captureAppButton.setEnabled(true);
        } else {
            CameraManager.get().stopPreview();
            // The frame is rotated to portrait if needed and scaled to cover the screen. It is
            // then shown frozen behind the loading view.
            Bitmap fitted = fitBitmapToScreen(bitmap);
            captureImage.setBackgroundDrawable(new BitmapDrawable(fitted));
            captureImage.setVisibility(View.VISIBLE);
            Util.log("CameraActivity", "Get Capture Img");
            try {
                // A failure while cropping or saving goes to message 1101 with arg1 0, which picks
                // handleMessage's non-memory error text and restores preview and controls.
                cropAndRecognize(fitted);
            } catch (Exception e) {
                System.gc();
                if (messageHandler != null) {
                    messageHandler.obtainMessage(1101).sendToTarget();
                }
                e.printStackTrace();
            }
        }
    }

    static void callSetOperateType(CameraActivity activity, int type) {
        activity.setOperateType(type);
    }

    static void callCropAndRecognize(CameraActivity activity, Bitmap bitmap) throws IOException {
        activity.cropAndRecognize(bitmap);
    }

    /**
     * Reports the time spent scanning. A success reports result code 1 and moves enterTime to now,
     * so the next report counts from this scan. A failure is reported only when no scan has
     * succeeded yet. For example, onDestroy after a success sends nothing. Seconds are (uptime -
     * enterTime) / 1000, truncated.
     */
    private void reportScanStat(boolean success) {
        scanSucceeded |= success;
        if (!scanSucceeded || success) {
            long uptimeMillis = SystemClock.uptimeMillis();
            int seconds = (int) ((uptimeMillis - enterTime) / 1000.0);
            int resultCode;
            if (success) {
                enterTime = uptimeMillis;
                resultCode = 1;
            } else {
                resultCode = 0;
                enterTime = 0L;
            }
            if (ProtocolClient.getInstance() != null && serviceHelper != null) {
                new OpenWithReporter().report(serviceHelper.getPeerId(), getString(R.string.product_id),
                        getString(R.string.version), -1, 1, resultCode, seconds);
            }
        }
    }

    /**
     * Target 1 opens the home page for lastTaskId. Any other target returns to the home activity
     * only when the screen was opened from the desk. Every path finishes this activity with the
     * slide-back transition.
     */
    private void exitActivity(int target) {
        if (1 == target) {
            HomePageActivity.start(this, lastTaskId, false);
        } else if (isFromDesk) {
            exitSplash.setVisibility(View.VISIBLE);
            MainActivity.launch(this, MetroHomeActivity.class);
        }
        finish();
        overridePendingTransition(R.anim.translate_between_interface_left_in,
                R.anim.translate_between_interface_right_out);
    }

    /**
     * Crops the area around the framing rect from the screen-sized capture, scales it to at most
     * 200 px and saves it as JPEG for recognition. Example: a 720x1280 bitmap, a 200x200 frame and
     * dip2px(5)=10 give margin 10, left 250 and top 530. At density 1 or more the top moves up 50
     * dp (100 px gives 430), the crop is 220x220, and it is then scaled to 200x200.
     */
    private void cropAndRecognize(Bitmap bitmap) throws IOException {
        isRecognisingApp = true;
        Rect frame = CameraManager.get().getFramingRect();
        Util.log("appcapture", "framingRect" + frame.toString());
        int margin = Util.dip2px(this, 5.0F);
        // A frame shorter than 200 px gets a margin wide enough to make the crop reach 200. For
        // example, a 160 px frame gives a margin of 20.
        if (frame.height() < 200) {
            margin = (200 - frame.height()) / 2;
        }
        int left = (bitmap.getWidth() - frame.width()) / 2 - margin;
        int top = (bitmap.getHeight() - frame.height()) / 2 - margin;
        int cropTop = getDensity() >= 1.0F ? top - Util.dip2px(this, 50.0F) : top;
        Util.log("appcapture", "crop data begin");
        Bitmap cropped = Bitmap.createBitmap(bitmap, left, cropTop, getAppFrameSize() + margin * 2,
                margin * 2 + getAppFrameSize());
        Util.log("appcapture", "crop data end");
        Util.log("appcapture",
                "n_w = " + cropped.getWidth() + " n_h = " + cropped.getHeight());
        if (cropped.getWidth() > 200) {
            Util.log("appcapture", "scale data begin");
            long currentTimeMillis = System.currentTimeMillis();
            cropped = scaleBitmap(cropped, 200.0F, 200.0F);
            Util.log("appcapture",
                    "scale data end, time=" + (System.currentTimeMillis() - currentTimeMillis));
        }
        if (messageHandler != null) {
            // Message 1104 hands the crop to appFinder to draw.
            messageHandler.obtainMessage(1104, cropped).sendToTarget();
        }
        // One fixed cache file is deleted and rewritten for each capture.
        File file = new File(StorageUtil.getCacheDir(), "tdappcapture.jpg.tdstorage");
        String absolutePath = file.getAbsolutePath();
        if (file.exists()) {
            file.delete();
        }
        BufferedOutputStream stream = new BufferedOutputStream(new FileOutputStream(file));
        cropped.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        Util.log("appcapture", "save img end");
        stream.flush();
        stream.close();
        // The file path is the only thing passed on. Both routes read the image back from disk.
        if (usePicProcess) {
            PicProcessActivity.start(this, absolutePath);
        } else {
            doPicProcess(absolutePath);
        }
    }

    /**
     * Builds the connecting popup from the toast layout. The popup is kept in connectingPopup so
     * dismissConnectingPopup and onPause can close it.
     */
    private void showConnectingPopup(String pcName) {
        String text = "\u6b63\u5728\u4e0e\u7535\u8111" + pcName + "\u5efa\u7acb\u65e0\u7ebf\u8fde\u63a5...";
        View view = ((LayoutInflater) getSystemService("layout_inflater"))
                .inflate(R.layout.xl_toast_view, null);
        ((TextView) view.findViewById(R.id.xl_toast_txt)).setText(text);
        ((ImageView) view.findViewById(R.id.xl_toast_img))
                .setBackgroundResource(R.drawable.xl_toast_suc);
        connectingPopup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        connectingPopup.setOutsideTouchable(true);
        connectingPopup.update();
        // Shown at the bottom, with a 20 px offset.
        connectingPopup.showAtLocation((View) findViewById(R.id.rootView), Gravity.BOTTOM, 20, 20);
    }

    /**
     * Freezes the screen on a decoded QR code. resultShowing is set first, so the back key already
     * resets instead of exiting. The decoder is shut down so no second result arrives, and the
     * success mark replaces the scan line. Further display is left to uiHandler message 0, and a
     * success is reported through reportScanStat.
     */
    private void handleScanResult(String text, Bitmap bitmap) {
        resultShowing = true;
        resultContent = text.trim();
        if (resultContent != null) {
            if (menuPopup != null && menuPopup.isShowing()) {
                menuPopup.dismiss();
            }
            scanTipText.setVisibility(View.GONE);
            // getBitmap90 returns null for null, so the background is only set when
            // handleDecodeResult delivered a bitmap.
            if (bitmap != null) {
                captureImage.setBackgroundDrawable(new BitmapDrawable(scaleBitmapToScreen(getBitmap90(bitmap))));
            }
            captureImage.setVisibility(View.VISIBLE);
            if (CameraManager.get() != null) {
                CameraManager.get().cancelAutoFocus();
            }
            if (scanHandler != null) {
                scanHandler.quitSynchronously();
                scanHandler = null;
            }
            successTip.setVisibility(View.VISIBLE);
            scanLine.setAnimation(null);
            scanLine.setVisibility(View.GONE);
            uiHandler.sendEmptyMessage(0);
            reportScanStat(true);
        }
    }

    static int callGetTypeIcon(CameraActivity activity, String url) {
        return activity.getTypeIcon(url);
    }

    /**
     * Rotates landscape frames and scales uniformly by the larger factor, so the image covers the
     * screen and may overflow on one side. Example: a 640x480 frame on a 720x1280 screen rotates,
     * scaleX = 720/480 = 1.5 and scaleY = 1280/640 = 2, so 2 is used, giving 960x1280. Null input
     * returns null.
     */
    private Bitmap fitBitmapToScreen(Bitmap bitmap) {
        if (bitmap == null) {
            bitmap = null;
        } else {
            float width = screenWidth;
            float height = screenHeight;
            float scaleX = width / bitmap.getWidth();
            float scaleY = height / bitmap.getHeight();
            Matrix matrix = new Matrix();
            // Landscape frames are rotated to portrait first.
            if (bitmap.getWidth() >= bitmap.getHeight()) {
                matrix.setRotate(90.0F, bitmap.getWidth() / 2.0F, bitmap.getHeight() / 2.0F);
                scaleX = width / bitmap.getHeight();
                scaleY = height / bitmap.getWidth();
            }
            // Keeps the larger of the two factors, so the short side fills the screen instead of
            // leaving bars.
            if (!(scaleX > scaleY)) {
                scaleX = scaleY;
            }
            matrix.postScale(scaleX, scaleX);
            Bitmap fitted = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            if (bitmap != fitted) {
                bitmap.recycle();
                bitmap = fitted;
            }
        }
        return bitmap;
    }

    /**
     * Sets the button label for the three known selector ids. An unknown id keeps the old label
     * but is still stored in operateType.
     */
    private void setOperateType(int type) {
        if (R.drawable.scancode_down_selector == type) {
            operateButton.setText("\u786e\u8ba4\u4e0b\u8f7d");
        } else if (R.drawable.scancode_open_selector == type) {
            operateButton.setText("\u6253\u5f00\u94fe\u63a5");
        } else if (R.drawable.scancode_copy_selector == type) {
            operateButton.setText("\u590d\u5236\u6587\u672c");
        }
        operateButton.setTextSize(16.0F);
        this.operateType = type;
    }

    /**
     * No active network gives false. A null ssid gives true, since the code names no network to
     * match. Otherwise the current SSID must equal the given one either plainly or wrapped in
     * double quotes.
     */
    private boolean isSameWifi(String ssid) {
        boolean same;
        if (((ConnectivityManager) getSystemService("connectivity")).getActiveNetworkInfo() == null) {
            same = false;
        } else {
            String currentSsid = WifiUtil.getCurrentSsid();
            same = ssid == null || ssid.equals(currentSsid) || ("\"" + ssid + "\"").equals(currentSsid);
        }
        return same;
    }

    /**
     * Asks the user to join the PC's network. A null ssid is shown as empty text. The dismiss and
     * show listeners handle the scanner state around the dialog.
     */
    private void showSwitchWifiDialog(String ssid) {
        ConfirmDialog dialog = new ConfirmDialog(this);
        resultShowing = false;
        dialog.setContent("\u8bf7\u5c06\u624b\u673a\u63a5\u5165\u7535\u8111\u6240\u5728" + (ssid == null ? "" : ssid)
                + "\u7f51\u7edc\u4e0b\u3002");
        dialog.setLeftButtonText("\u53d6\u6d88");
        dialog.setRightButtonText("\u8bbe\u7f6e");
        dialog.setRightClickListener(new SwitchWifiClickListener(this));
        dialog.setOnDismissListener(new SwitchWifiDismissListener(this));
        dialog.setOnShowListener(new SwitchWifiShowListener(this));
        dialog.show();
    }

    /**
     * Computes the file's cid on the calling thread and logs how long it took, then sends the
     * recognition request. The request id is kept so cancelRecognize can cancel it, and the reply
     * is delivered to messageHandler.
     */
    private void doPicProcess(String path) {
        messageHandler.obtainMessage(1100).sendToTarget();
        long currentTimeMillis = System.currentTimeMillis();
        String cid = serviceHelper.getFileCid(path);
        Util.log("CameraActivity",
                "get cid cost " + (System.currentTimeMillis() - currentTimeMillis));
        recognizeRequestId = ProtocolClient.getInstance()
                .recognizeApp(getString(R.string.product_id), serviceHelper.getPeerId(), Build.MODEL,
                Build.VERSION.RELEASE, true, path, cid, messageHandler, null);
        Util.log("CameraActivity", "doPicProcess");
    }

    /**
     * Hides the frozen image and result panel. The QR tip comes back only when the QR finder is
     * visible.
     */
    private void hideResult() {
        resultShowing = false;
        if (scanFinder.getVisibility() == 0) {
            scanTipText.setVisibility(View.VISIBLE);
        }
        captureImage.setVisibility(View.GONE);
        resultLayout.setVisibility(View.GONE);
    }

    /**
     * Hides every widget a result layout can use and clears resultShowing, so showScanResult
     * starts each result from a blank panel.
     */
    private void clearResultViews() {
        resultShowing = false;
        resultLayout.setVisibility(View.GONE);
        textContent.setVisibility(View.GONE);
        contentText.setVisibility(View.GONE);
        fileSizeText.setVisibility(View.GONE);
        xunleiFileNameText.setVisibility(View.GONE);
        operateButton.setVisibility(View.GONE);
        fileNameText.setVisibility(View.GONE);
        fileTypeImage.setVisibility(View.GONE);
        queryErrorImage.setVisibility(View.GONE);
        queryProgress.setVisibility(View.GONE);
        warningImage.setVisibility(View.GONE);
        mixLayout.setVisibility(View.GONE);
        singleTextTip.setVisibility(View.GONE);
        lineImage.setVisibility(View.GONE);
    }

    /**
     * Uses the default display size. The layout math in this class works from these values.
     */
    private void initScreenSize() {
        screenWidth = getWindow().getWindowManager().getDefaultDisplay().getWidth();
        screenHeight = getWindow().getWindowManager().getDefaultDisplay().getHeight();
    }

    /**
     * The beep needs playBeep and a prepared player. The 200 ms vibration happens either way.
     */
    final void playBeepAndVibrate() {
        if (playBeep && beepPlayer != null) {
            beepPlayer.start();
        }
        ((Vibrator) getSystemService("vibrator")).vibrate(200L);
    }

    /**
     * Prepares the beep once, on the music stream, so the volume keys adjust it. An IOException
     * leaves beepPlayer null, and from then on captures only vibrate.
     */
    private void initBeepSound() {
        if (playBeep && beepPlayer == null) {
            setVolumeControlStream(3);
            beepPlayer = new MediaPlayer();
            beepPlayer.setAudioStreamType(3);
            beepPlayer.setOnCompletionListener(beepCompletionListener);
            beepPlayer.setOnErrorListener(new BeepErrorListener(this));
            AssetFileDescriptor descriptor = getResources().openRawResourceFd(R.raw.beep);
            try {
                beepPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
                descriptor.close();
                beepPlayer.setVolume(1.0F, 1.0F);
                beepPlayer.prepare();
            } catch (IOException e) {
                beepPlayer = null;
            }
        }
    }

    /**
     * Builds the focusable mode menu. A transparent background drawable is set so PopupWindow can
     * close on outside touches. Its two entries call back into this activity through the listener
     * classes.
     */
    private void initMenuPopup() {
        View view = LayoutInflater.from(this).inflate(R.layout.scancode_popuwindow, null);
        menuPopup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        menuPopup.setBackgroundDrawable(new ColorDrawable(0));
        if (view != null && menuPopup != null) {
            popupScanCodeText = (TextView) view.findViewById(R.id.scancode_txt);
            popupScanCodeText.setOnClickListener(new ScanCodeMenuClickListener(this));
            popupLocalScanText = (TextView) view.findViewById(R.id.localscancode_txt);
            popupLocalScanText.setOnClickListener(new LocalScanMenuClickListener(this));
            menuPopup.setFocusable(true);
            menuPopup.setOutsideTouchable(true);
        }
    }

    /**
     * Inflates the layout and binds the views. Order matters here. scanLine is measured before
     * computeScanAnimRange, which reads the static sizes. successTip is placed after scanCenterY
     * is known. Registering the surface callback leads to surfaceCreated, which opens the camera.
     * The adhoc manager is initialised only if nothing has initialised it yet.
     */
    private void initViews() {
        adhocManager = AdhocManager.getInstance();
        if (!adhocManager.isInitialized()) {
            adhocManager.init(getApplicationContext(), serviceHelper);
        }
        setContentView(R.layout.bt_camera_activity);
        cameraRoot = (RelativeLayout) findViewById(R.id.rootView);
        exitSplash = (ImageView) findViewById(R.id.exit_splash);
        captureImage = (ImageView) findViewById(R.id.capture_img);
        queryErrorImage = (ImageView) findViewById(R.id.xunleiurl_query_error);
        mixLayout = (RelativeLayout) findViewById(R.id.mix_rl);
        mixText = (TextView) findViewById(R.id.mix_text);
        mixText.setMovementMethod(ScrollingMovementMethod.getInstance());
        loadingPage = findViewById(R.id.loadingPage);
        queryProgress = (ImageView) findViewById(R.id.query_pb);
        queryProgress.setBackgroundResource(R.anim.camera_wait);
        fileNameText = (TextView) findViewById(R.id.filename);
        fileTypeImage = (ImageView) findViewById(R.id.filetype_img);
        singleTextTip = (TextView) findViewById(R.id.singletext_tip);
        fileSizeText = (TextView) findViewById(R.id.file_size);
        xunleiFileNameText = (TextView) findViewById(R.id.xunlei_filename);
        lineImage = (ImageView) findViewById(R.id.line_image);
        captureAppTip = (TextView) findViewById(R.id.capture_apptxt);
        captureAppButton = (Button) findViewById(R.id.captureapp_btn);
        captureAppButton.setOnClickListener(this);
        introduceButton = (Button) findViewById(R.id.scancode_introduce_button);
        introduceButton.setOnClickListener(new IntroduceClickListener(this));
        warningImage = (ImageView) findViewById(R.id.xunleiurl_warning);
        loadingPage.setVisibility(View.GONE);
        deskBackImage = (ImageView) findViewById(R.id.fromdesk_back_img);
        deskBackImage.setOnClickListener(new DeskBackClickListener(this));
        scanLine = (ImageView) findViewById(R.id.scan_ani_imgview);
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
        scanLine.measure(widthSpec, heightSpec);
        scanLineWidth = scanLine.getMeasuredWidth();
        scanLineHeight = scanLine.getMeasuredHeight();
        resultLayout = (RelativeLayout) findViewById(R.id.result_layout);
        titleBar = (RelativeLayout) findViewById(R.id.bt_ca_title_bar);
        titleBar.setEnabled(false);
        titleBar.setClickable(false);
        titleBar.setLongClickable(false);
        // A desk launch replaces the title bar with the fading back image, which onResume animates
        // in.
        if (isFromDesk) {
            titleBar.setVisibility(View.GONE);
            captureAppTip.setVisibility(View.GONE);
            deskBackImage.setVisibility(View.VISIBLE);
        }
        titleText = (TextView) findViewById(R.id.title_tip_text);
        titleText.setVisibility(View.VISIBLE);
        surfaceHolder = ((SurfaceView) findViewById(R.id.bt_ca_preview)).getHolder();
        surfaceHolder.addCallback(this);
        // Value 3 is SURFACE_TYPE_PUSH_BUFFERS, the type older Android camera previews need.
        surfaceHolder.setType(3);
        scanFinder = (ViewfinderView) findViewById(R.id.bt_ca_scan_viewfinder);
        appFinder = (CustomViewfinderView) findViewById(R.id.bt_ca_app_viewfinder);
        scanFinder.setVisibility(View.VISIBLE);
        appFinder.setVisibility(View.GONE);
        backButton = (Button) findViewById(R.id.scancode_titleback_img);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new TitleBackClickListener(this));
        appCaptureButton = (Button) findViewById(R.id.bt_ca_app_capture);
        contentText = (TextView) findViewById(R.id.content);
        operateButton = (Button) findViewById(R.id.operate_btn);
        computeScanAnimRange();
        scanTipText = (TextView) findViewById(R.id.bt_ca_scan_tiptext);
        scanCenterTip = (TextView) findViewById(R.id.scan_center_tip);
        bottomTipLayout = findViewById(R.id.bottomTipLayout);
        captureTipText = (TextView) findViewById(R.id.pai_tip);
        successTip = (ImageView) findViewById(R.id.scancode_success_tip);
        int tipWidthSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
        int tipHeightSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
        successTip.measure(tipWidthSpec, tipHeightSpec);
        successTipWidth = successTip.getMeasuredWidth();
        successTipHeight = successTip.getMeasuredHeight();
        ViewGroup.LayoutParams layoutParams = successTip.getLayoutParams();
        // Centres the tick horizontally and places it 10 dp below the frame centre. With
        // screenWidth 720, a 100x100 tip and scanCenterY 466, x is 310 and y is 416 plus
        // dip2px(10).
        AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams(layoutParams.width, layoutParams.height,
                screenWidth / 2 - successTipWidth / 2, scanCenterY - successTipHeight / 2 + Util.dip2px(this, 10.0F));
        successTip.setLayoutParams(params);
        textContent = (TextView) findViewById(R.id.text_content);
        guideImage = (ImageView) findViewById(R.id.guid_image);
        guideImage.setOnTouchListener(new GuideImageTouchListener(this));
        ((FrameLayout) getWindow().findViewById(android.R.id.content)).setOnTouchListener(new ContentTouchListener(this));
        resultLayout.setOnTouchListener(new ResultLayoutTouchListener(this));
    }

    /**
     * Centres the tip horizontally, clamped at x 0 for text wider than the screen, and places it
     * 1.5 tip heights below scanAnimEnd. With scanAnimEnd 693 and a 40 px tip, y is 753.
     */
    private void layoutScanTip() {
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
        scanTipText.measure(widthSpec, heightSpec);
        scanTipWidth = scanTipText.getMeasuredWidth();
        scanTipHeight = scanTipText.getMeasuredHeight();
        ViewGroup.LayoutParams layoutParams = scanTipText.getLayoutParams();
        int x = screenWidth / 2 - scanTipWidth / 2;
        int y = (int) (scanAnimEnd + scanTipHeight * 1.5);
        AbsoluteLayout.LayoutParams params = x > 0
                ? new AbsoluteLayout.LayoutParams(layoutParams.width, layoutParams.height, x, y)
                : new AbsoluteLayout.LayoutParams(layoutParams.width, layoutParams.height, 0, y);
        scanTipText.setLayoutParams(params);
    }

    /**
     * Like layoutScanTip, but 40 dp lower, so the centre tip and the bottom tip do not overlap.
     */
    private void layoutCenterTip() {
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
        scanCenterTip.measure(widthSpec, heightSpec);
        int measuredWidth = scanCenterTip.getMeasuredWidth();
        int measuredHeight = scanCenterTip.getMeasuredHeight();
        ViewGroup.LayoutParams layoutParams = scanCenterTip.getLayoutParams();
        int x = screenWidth / 2 - measuredWidth / 2;
        int y = (int) (measuredHeight * 1.5 + scanAnimEnd + Util.dip2px(this, 40.0F));
        AbsoluteLayout.LayoutParams params = x > 0
                ? new AbsoluteLayout.LayoutParams(layoutParams.width, layoutParams.height, x, y)
                : new AbsoluteLayout.LayoutParams(layoutParams.width, layoutParams.height, 0, y);
        scanCenterTip.setLayoutParams(params);
    }

    /**
     * Needs a live surface. setCodeScanMode() is used when the QR finder is visible and setPictureMode()
     * for app capture, before startPreview().
     */
    private void initCamera() {
        if (hasSurface && CameraManager.get() != null) {
            try {
                CameraManager.get().openDriver(surfaceHolder);
                if (scanFinder.getVisibility() == 0) {
                    CameraManager.get().setCodeScanMode();
                } else {
                    CameraManager.get().setPictureMode();
                }
                CameraManager.get().startPreview();
            } catch (IOException e) {
                onCameraOpenFailed();
            }
        }
    }

    /**
     * Same choice as resetHandlerAndParameters. It also shuts down any existing scanHandler first,
     * so repeated calls leave one handler, and it does not call setCodeScanMode() or setPictureMode().
     */
    final void initHandler() {
        Util.log("TAG2", "initHandler");
        if (scanFinder.getVisibility() == 0) {
            if (CameraManager.get() != null) {
                CameraManager.get().setListener((CameraManager.Listener) this);
            }
            if (scanHandler != null) {
                scanHandler.quitSynchronously();
                scanHandler = null;
            }
            scanHandler = new CaptureActivityHandler(this, null, null);
            appHandler = null;
        } else {
            if (CameraManager.get() != null) {
                CameraManager.get().setListener((CameraManager.Listener) this);
            }
            Util.log("TestCamera", "initHandler-new AppActivityHandler");
            appHandler = new PictureCaptureHandler(this, null, null);
            scanHandler = null;
        }
    }

    /**
     * Writes the "seen" preference before adding the overlay, so the guide appears once even if
     * the activity is left right away. A second call while the overlay exists does nothing.
     */
    private void showAppScanGuide() {
        if (appScanGuide == null) {
            getPreferences(0).edit().putBoolean("IsEnterAppScanFirstTime", false).commit();
            appScanGuide = new ImageView(this);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            appScanGuide.setLayoutParams(params);
            appScanGuide.setBackgroundResource(R.drawable.app_scan_guide);
            cameraRoot.addView(appScanGuide);
            appScanGuide.setOnTouchListener(new AppGuideTouchListener(this));
        }
    }

    @Override
    public Rect framingRectFor(Point point) {
        int frameSize = 120;
        Rect rect;
        if (point != null && scanFinder != null && scanLine != null) {
            if (scanFinder.getVisibility() == 0) {
                int lineWidth = CameraActivity.scanLineWidth;
                if (lineWidth >= 120) {
                    if (lineWidth > 480) {
                        frameSize = 480;
                    } else {
                        frameSize = lineWidth;
                    }
                }
                int left = (point.x - frameSize) / 2;
                int top = (point.y - frameSize) / 2 - Util.dip2px(this, 77.0F);
                Util.log("CameraActivity", "topOffset = " + top);
                Util.log("CameraActivity",
                        "Util.dip2px(52)=" + Util.dip2px(this, 77.0F));
                if (top < Util.dip2px(this, 77.0F)) {
                    top = Util.dip2px(this, 90.0F);
                }
                rect = new Rect(left, top, left + frameSize, top + frameSize);
                scanAnimStart = rect.top - scanLine.getMeasuredHeight() / 2;
                scanAnimEnd = frameSize + rect.top;
            } else {
                View view = findViewById(R.id.bt_ca_preview);
                rect = getFramingRect(new Point(view.getWidth(), view.getHeight()));
            }
        } else {
            rect = null;
        }
        return rect;
    }

    @Override
    public void drawCodeViewfinder() {
        drawViewfinder();
    }

    @Override
    public void onCreateGroupFailed(int errorCode) {
        Util.log("adhoc-CameraActivity", "onCreateGroupFailed");
    }

    @Override
    public void displayFrameworkBugMessage(DialogInterface.OnClickListener listener) {}

    @Override
    public void handleMessage(Message message) {
        if (!isExiting) {
            switch (message.what) {
                case 1101:
                    {
                        String text = message.arg1 == 1 ? "\u5185\u5b58\u4e0d\u8db3\uff01"
                                : "\u5904\u7406\u56fe\u7247\u51fa\u9519\uff01";
                        XLToast.showToast(this,
                                XLToastType.XLTOAST_TYPE_ALARM, text, 1);
                        if (CameraManager.get() != null) {
                            CameraManager.get().startPreview();
                        }
                        if (appHandler != null) {
                            appHandler.obtainMessage(3).sendToTarget();
                        }
                        stopLoadingView();
                        initExposureLayout();
                        appCaptureButton.setEnabled(true);
                        captureAppButton.setEnabled(true);
                        break;
                    }
                case 1102:
                    // Cycle the loading indicator through its drawable levels.
                    if (loadingIndicator.getVisibility() == 0) {
                        int level = loadingIndicator.getDrawable().getLevel();
                        Drawable drawable = loadingIndicator.getDrawable();
                        // Levels run 0 to 23 and wrap, so one full turn is 24 steps of 30 ms, or
                        // 720 ms.
                        if (level == 23) {
                            level = 0;
                        } else {
                            level++;
                        }
                        drawable.setLevel(level);
                        Message next = messageHandler.obtainMessage(1102);
                        messageHandler.sendMessageDelayed(next, 30L);
                    }
                    break;
                case 1103:
                    captureImage.setBackgroundDrawable(new BitmapDrawable((Bitmap) message.obj));
                    captureImage.setVisibility(View.VISIBLE);
                    break;
                case 1104:
                    if (appFinder != null) {
                        appFinder.setCaptureBitmap((Bitmap) message.obj);
                    }
                    break;
                case 1105:
                    if (captureAppTip.getVisibility() != 8) {
                        AlphaAnimation animation = new AlphaAnimation(1.0F, 0.0F);
                        animation.setAnimationListener(new AppTipFadeListener(this));
                        animation.setDuration(1000L);
                        captureAppTip.startAnimation(animation);
                    }
                    break;
                case 1106:
                    if (isFocusing) {
                        messageHandler.sendEmptyMessageDelayed(1106, 500L);
                        break;
                    }
                    Util.log("TestCamera", "MSG_TAKE_PIC_AFTER_DELAY-appCaptureTakePic");
                    appCaptureTakePic();
                    break;
                case 10000:
                case 10001:
                    {
                        // Failure text priority: no network first, then arg1 -1, then the general
                        // message. Preview is stopped so the dialog sits over a frozen frame, and
                        // RecognizeFailRetryListener or RecognizeFailCancelListener take over from
                        // there.
                        if (message.arg1 == 0) {
                            handleRecognitionResult((RecognitionResult) ((ResponseHolder) message.obj).data);
                            break;
                        }
                        isRecognisingApp = false;
                        Util.log("CameraActivity", "msg.arg1 = " + message.arg1);
                        String text = "\u64cd\u4f5c\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5";
                        if (!isNetworkAvailable()) {
                            text = "\u65e0\u6cd5\u8fde\u63a5\u670d\u52a1\u5668\uff0c\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc";
                        } else if (message.arg1 == -1) {
                            text = "\u7f51\u7edc\u8fde\u63a5\u8d85\u65f6\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5";
                        }
                        XLAlertDialog dialog = new XLAlertDialog(this);
                        dialog.setContent(text);
                        dialog.setButtonText("\u91cd\u65b0\u62cd\u6444");
                        dialog.setIcon(getResources().getDrawable(R.drawable.failure));
                        dialog.setCancelable(true);
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.setOnCancelListener(new RecognizeFailCancelListener(this));
                        dialog.setButtonListener(new RecognizeFailRetryListener(this));
                        CameraManager.get().stopPreview();
                        dialog.show();
                        stopLoadingView();
                        initExposureLayout();
                        break;
                    }
                default:
                    break;
            }
        }
    }

    @Override
    public void handlePicture(com.google.zxing.Result result, Bitmap bitmap) {
        if (bitmap == null) {
            handleAppDecodeInternally(result, null);
        } else {
            handleAppDecodeInternally(result, bitmap);
        }
    }

    @Override
    public void handleDecode(String text, Bitmap bitmap) {
        handleDecodeResult(text, bitmap);
    }

    @Override
    public void onGroupMembersChange(List list) {
        if (list != null) {
            Util.log("adhoc-CameraActivity", "onGroupMembersChange size=" + list.size());
        }
    }

    @Override
    public void onCreateGroupSuccess(IAdhocNetworkGroupListenInterface.StationGroupInfo info) {
        Util.log("adhoc-CameraActivity", "onCreateGroupSuccess");
    }

    @Override
    public void onFocusChanged(boolean focusing) {
        isFocusing = focusing;
    }

    @Override
    protected void onCreateTask(boolean success, int sourceType) {
        Util.log("AppScanCodeBox",
                new StringBuilder("onCreateTask:").append(success).append(", ").append(sourceType).append(", ")
                .append(fileInfo == null ? null : fileInfo.reportKey).toString());
        if (success && fileInfo != null && fileInfo.reportKey != null && (12 == sourceType || 15 == sourceType)) {
            new QueryResultReporter(null, null).reportTaskCreated(fileInfo.reportKey);
        }
        if (!success) {
            resetScanResult();
        }
    }

    @Override
    public boolean handleTaskOperator(int action, int retCode, int taskId, TaskInfo info) {
        boolean handled = false;
        CameraActivity.lastTaskId = taskId;
        Util.log("handleTaskOperator", "action = " + action + "  retCode = " + retCode);
        if (action != 101) {
            exitActivity(1);
            super.handleTaskOperator(action, retCode, taskId, info);
        } else if (retCode == 102409) {
            if (taskErrorDialog == null) {
                taskErrorDialog = new TaskErrorDialog(this, this);
            }
            taskErrorDialog.autoClose = false;
            taskErrorDialog.show();
            handled = true;
        } else {
            resetScanResult();
        }
        return handled;
    }

    @Override
    public void onDestroyGroupSuccess() {
        Util.log("adhoc-CameraActivity", "onDestroyGroupSuccess");
    }

    @Override
    public void drawPictureViewfinder() {
        Util.log("TestCamera", "drawAppViewfinder isRecognisingApp=" + isRecognisingApp);
        if (isRecognisingApp) {
            appFinder.drawRecognizing();
        } else {
            appFinder.drawViewfinder();
        }
    }

    @Override
    public void onJoinGroupFailed(int errorCode) {
        Util.log("adhoc-CameraActivity",
                "onJoinGroupFailed" + AdhocErrors.getErrorDescription(errorCode));
        uiHandler.sendMessage(uiHandler.obtainMessage(5000));
    }

    /**
     * Beeps and vibrates only when a frame bitmap came with the text. Both paths then go to
     * handleScanResult.
     */
    public void handleDecodeResult(String text, Bitmap bitmap) {
        if (bitmap == null) {
            handleScanResult(text, null);
        } else {
            playBeepAndVibrate();
            handleScanResult(text, bitmap);
        }
    }

    @Override
    public void onJoinGroupSuccess(IAdhocNetworkGroupListenInterface.StationGroupInfo info) {
        Util.log("adhoc-CameraActivity", "onJoinGroupSuccess");
        uiHandler.sendMessage(uiHandler.obtainMessage(5001, info));
    }

    @Override
    public void onLeaveGroupSuccess() {
        Util.log("adhoc-CameraActivity", "onLeaveGroupSuccess");
    }

    @Override
    public Handler getScanHandler() {
        return getHandler();
    }

    public void drawViewfinder() {
        scanFinder.drawViewfinder();
    }

    public Handler getHandler() {
        return scanHandler;
    }

    /**
     * Parses an adhoc group code and schedules a join. The text after the prefix is split on ';'
     * into owner, password, member count, may-connect, strategy and a trailing integer. For
     * example, "own;pw;3;true;1;7" gives 3 members, true, strategy 1 and adhocGroupValue 7.
     * Parsing consumes resultContent. A missing ';' throws StringIndexOutOfBoundsException, and a
     * non-numeric field throws NumberFormatException.
     */
    public boolean handleAdhocGroupInfo() {
        boolean handled = false;
        Util.log("adhoc-CameraActivity", "handleAdhocGroupInfo");
        if (resultContent.startsWith("http://m.vendor.example/cs.html?t=")) {
            // Fields are separated by ';': owner, password, member count, may-connect, strategy, then a trailing value.
            resultContent = resultContent.substring("http://m.vendor.example/cs.html?t=".length());
            String ownerName = resultContent.substring(0, resultContent.indexOf(";"));
            resultContent = resultContent.substring(ownerName.length() + 1);
            String password = resultContent.substring(0, resultContent.indexOf(";"));
            resultContent = resultContent.substring(password.length() + 1);
            String memberNumText = resultContent.substring(0, resultContent.indexOf(";"));
            int memberNum = Integer.parseInt(memberNumText);
            resultContent = resultContent.substring(memberNumText.length() + 1);
            String mayConnectText = resultContent.substring(0, resultContent.indexOf(";"));
            boolean mayConnect = Boolean.parseBoolean(mayConnectText);
            resultContent = resultContent.substring(mayConnectText.length() + 1);
            String strategyText = resultContent.substring(0, resultContent.indexOf(";"));
            int strategyType = Integer.parseInt(strategyText);
            resultContent = resultContent.substring(strategyText.length() + 1);
            adhocGroupValue = Integer.parseInt(resultContent);
            IAdhocNetworkGroupListenInterface.StationGroupInfo info = new IAdhocNetworkGroupListenInterface.StationGroupInfo();
            info.mOwnerUserName = ownerName;
            info.mApPassWord = password;
            info.mGroupMemberNum = memberNum;
            info.mMayConnect = mayConnect;
            info.mStrategyType = strategyType;
            joinProgressDialog = new ProgressDialog2(this);
            joinProgressDialog.setLoadingText("\u6b63\u5728\u52a0\u5165\u70ed\u70b9\uff0c\u8bf7\u7a0d\u5019");
            joinProgressDialog.setOnCancelListener(new JoinCancelListener(this));
            joinProgressDialog.show();
            // Message 5003 carries the parsed info and is delayed two seconds, while the progress
            // dialog shows. JoinCancelListener handles a cancelled dialog.
            uiHandler.sendMessageDelayed(uiHandler.obtainMessage(5003, info), 2000L);
            Util.log("adhoc-CameraActivity", "sendMessage MSG_JOIN_AP");
            handled = true;
        } else {
            Util.log("adhoc-CameraActivity", "handleAdhoc-fail");
        }
        return handled;
    }

    /**
     * Handles a PC connection code and returns false, leaving the text to the other handlers, when
     * a connection is already in progress or the text does not parse. An expired code shows a
     * toast and resumes scanning. A valid code first turns on the PC connection setting if it is
     * off. It then checks for a USB link that rejects the request, then a different Wi-Fi network,
     * then whether the same, another or no PC is already connected.
     */
    public boolean handlePcConnectCode() {
        boolean handled = false;
        if (!PcConnectionManager.connecting) {
            PcConnectInfo info = PcConnectInfo.parse(resultContent);
            if (info != null) {
                if (info.isExpired()) {
                    XLToast.showToastDefault(this, XLToastType.XLTOAST_TYPE_ALARM,
                            "\u7535\u8111\u4e8c\u7ef4\u7801\u8fde\u63a5\u65e0\u6548");
                    resumeScanDelayed();
                    reporter.reportPcScan(3);
                    handled = true;
                } else {
                    reporter.reportPcScan(2);
                    PcConnectionManager manager = PcConnectionManager.getInstance();
                    SettingsManager settings = SettingsManager.getInstance();
                    if (!settings.isPcConnectEnabled(this)) {
                        settings.setPcConnectEnabled(true, this);
                        manager.init(this);
                    }
                    PcDevice device = manager.getConnectedDevice();
                    if (manager.requestConnect(info.getPcId(), true) == OldPCProtos$PhoneConnectState.PHONE_CONNECT_REJECT) {
                        String text = "\u60a8\u7684\u624b\u673a\u5df2\u901a\u8fc7USB\u8fde\u63a5\u5230\u7535\u8111"
                                + (device.getName() != null ? device.getName() : "") + "\u4e0a";
                        XLToast.showToastDefault(this,
                                XLToastType.XLTOAST_TYPE_ALARM, text);
                        resumeScanDelayed();
                        handled = true;
                    } else if (!isSameWifi(info.ssid)) {
                        PcConnectionManager.getInstance().updateTarget(info.target, false);
                        showSwitchWifiDialog(info.ssid);
                        handled = true;
                    } else {
                        String pcName = info.pcName != null ? info.pcName : "";
                        if (device != null) {
                            // Already connected to this PC, so the target is refreshed and the PC
                            // screen opens in place of this one.
                            if (device.getId().equals(info.getPcId())) {
                                manager.updateTarget(info.target, true);
                                String text = "\u60a8\u7684\u624b\u673a\u5df2\u7ecf\u4e0e\u7535\u8111" + pcName
                                        + "\u5efa\u7acb\u8fde\u63a5";
                                XLToast.showToastDefault(this,
                                        XLToastType.XLTOAST_TYPE_ALARM, text);
                                finish();
                                startActivity(new Intent(this, PCConnectionTabActivity.class));
                                overridePendingTransition(R.anim.translate_between_interface_right_in,
                                        R.anim.translate_between_interface_left_out);
                            } else {
                                showReconnectDialog(info, device.getName());
                            }
                        } else {
                            connectPc(info);
                        }
                        handled = true;
                    }
                }
            }
        }
        return handled;
    }

    /**
     * Returns to live scanning. The text and any pending query are dropped, the buttons are
     * re-enabled and, in QR mode, the scan line restarts. A new decoder is created only when a
     * surface and CameraManager exist. scanEnabled is set last, once the views are ready again.
     */
    public void resetScanResult() {
        resultContent = "";
        cancelQuery();
        hideResult();
        captureAppButton.setEnabled(true);
        captureAppButton.setClickable(true);
        captureAppButton.setLongClickable(true);
        backButton.setEnabled(true);
        backButton.setClickable(true);
        backButton.setLongClickable(true);
        if (scanFinder.getVisibility() == 0) {
            scanLine.setAnimation(scanAnimation);
            scanLine.setVisibility(View.VISIBLE);
        }
        ViewfinderView.setDrawing(Boolean.valueOf(true));
        successTip.setVisibility(View.GONE);
        // 8 is View.GONE, so the slide-out animation runs only when the panel was still showing.
        if (resultLayout.getVisibility() != 8) {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.result_slide_down_out);
            resultLayout.setAnimation(animation);
        }
        resultLayout.setVisibility(View.GONE);
        operateButton.setVisibility(View.VISIBLE);
        if (hasSurface && CameraManager.get() != null) {
            initHandler();
        }
        scanEnabled = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            Intent intent = new Intent(this, LocalScancodeActivity.class);
            intent.setData(data.getData());
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (R.id.bt_ca_app_capture == id) {
            Util.log("TestCamera", "onclick-appCaptureTakePic");
            appCaptureTakePic();
        } else if (R.id.bt_ca_app_viewfinder != id) {
            if (R.id.captureapp_btn == id) {
                reporter.reportClick("EWM/PYY");
            }
            if (scanFinder.getVisibility() == 0) {
                menuPopup.showAsDropDown(view, 0, 0);
            } else if (!isChangingMenu) {
                changeMenu();
                menuHandler.sendEmptyMessageDelayed(0, 1000L);
            }
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        Util.log("adhoc-cameraActivity", "onCreate");
        BrothersApplication.setCurrentModule(1);
        super.onCreate(bundle);
        // Value 1 is FEATURE_NO_TITLE, and it has to be requested before initViews calls
        // setContentView.
        requestWindowFeature(1);
        reporter = new OpenWithReporter();
        isFromDesk = getIntent().getBooleanExtra("fromDesk", false);
        scanType = getIntent().getIntExtra("scan_type", 1);
        startPcActivity = getIntent().getBooleanExtra("start_pc_activity", true);
        enterTime = SystemClock.uptimeMillis();
        initScreenSize();
        // Flag 128 is FLAG_KEEP_SCREEN_ON. The wake lock created next is acquired in onResume and
        // released in onPause.
        getWindow().addFlags(128);
        wakeLock = ((PowerManager) getSystemService("power")).newWakeLock(10, getClass().getName());
        // Must run before initViews and before any CameraManager.get() call. onResume calls it again after
        // onPause released the shared instance.
        CameraManager.init((Context) this);
        initMenuPopup();
        initViews();
        // Must follow initViews because it sets text on scanTipText. The two layout calls come
        // after it so they measure the text it chose.
        handleIntent(getIntent());
        layoutScanTip();
        layoutCenterTip();
        BrothersApplication application = getBrothersApplication();
        if (application != null) {
            application.initScanEnvironment();
        }
    }

    @Override
    public void onDestroy() {
        isActive = false;
        super.onDestroy();
        reportScanStat(false);
        if (!keepAdhocAlive && adhocManager != null) {
            adhocManager.release();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == 4) {
            isExiting = true;
            isRecognisingApp = false;
            if (loadingIndicator != null && loadingIndicator.getVisibility() == 0) {
                stopLoadingView();
                initExposureLayout();
                cancelRecognize();
                if (CameraManager.get() != null) {
                    CameraManager.get().startPreview();
                }
                if (appHandler != null) {
                    appHandler.obtainMessage(3).sendToTarget();
                }
            } else if (resultShowing) {
                resetScanResult();
            } else {
                exitSplash.setVisibility(View.VISIBLE);
                exitActivity(0);
            }
        }
        return true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        setIntent(intent);
        handleIntent(intent);
    }

    /**
     * Tears down the handlers before the camera object. CameraManager.release() runs twice when get() was non-null.
     */
    @Override
    public void onPause() {
        Util.log("TestCamera", "onPause");
        if (appHandler != null) {
            appHandler.quit();
            appHandler = null;
            Util.log("TestCamera", "mAppHandler = null");
        } else {
            Util.log("TestCamera", "mAppHandler is null");
        }
        wakeLock.release();
        if (taskErrorDialog != null && taskErrorDialog.isShowing()) {
            taskErrorDialog.dismiss();
        }
        exitSplash.setVisibility(View.VISIBLE);
        hideResult();
        uiHandler.removeMessages(16);
        BrothersApplication application = getBrothersApplication();
        application.getActivityTracker().setActivity(null);
        if (application.cameraMonitor != null) {
            application.cameraMonitor.stop();
            application.cameraMonitor.setHandler(null);
        }
        cancelQuery();
        if (resultLayout.getVisibility() == 0) {
            resultLayout.setVisibility(View.GONE);
        }
        if (successTip.getVisibility() == 0) {
            successTip.setVisibility(View.GONE);
        }
        if (scanHandler != null) {
            scanHandler.quitSynchronously();
            scanHandler = null;
        }
        if (CameraManager.get() != null) {
            CameraManager.get().cancelAutoFocus();
            CameraManager.get().stopPreview();
            CameraManager.get().closeDriver();
            CameraManager.release();
        }
        CameraManager.release();
        synchronized (pcLock) {
            if (pcConnecting) {
                dismissConnectingPopup();
                pcConnectionManager.removeListener(pcConnectionListener);
                pcConnecting = false;
            }
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        Util.log("TestCamera", "onResume");
        isActive = true;
        wakeLock.acquire();
        ((SurfaceView) findViewById(R.id.bt_ca_preview)).setVisibility(View.VISIBLE);
        captureAppButton.setEnabled(true);
        captureAppButton.setClickable(true);
        captureAppButton.setLongClickable(true);
        backButton.setEnabled(true);
        backButton.setClickable(true);
        backButton.setLongClickable(true);
        exitSplash.setVisibility(View.GONE);
        if (resultLayout.getVisibility() == 0) {
            resultLayout.setVisibility(View.GONE);
        }
        if (successTip.getVisibility() == 0) {
            successTip.setVisibility(View.GONE);
        }
        computeScanAnimRange();
        contentText.setMovementMethod(ScrollingMovementMethod.getInstance());
        CameraManager.init((Context) this);
        ViewfinderView.setDrawing(Boolean.valueOf(true));
        super.onResume();
        BrothersApplication application = getBrothersApplication();
        application.getActivityTracker().setActivity(this);
        if (application.cameraMonitor != null) {
            application.cameraMonitor.setHandler(guideHandler);
        }
        try {
            CameraManager.get().openCamera();
            if (application.cameraMonitor != null) {
                application.cameraMonitor.onOpened();
            }
        } catch (Exception e) {
            if (application.cameraMonitor != null) {
                application.cameraMonitor.onOpenFailed();
            }
            uiHandler.sendEmptyMessageDelayed(16, 3000L);
            return;
        }
        CameraManager.get().setErrorCallback(new CameraStateListener(this));
        appCaptureButton.setOnClickListener(this);
        initCamera();
        AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
        SharedPreferences sharedPreferences = getSharedPreferences("scancode", Context.MODE_PRIVATE);
        if (sharedPreferences != null) {
            boolean isFirstStart = sharedPreferences.getBoolean("guid", true);
            Util.log("TestCamera", "onResume getBoolean isFirstStart=" + isFirstStart);
            // A decoder is created here only after the first run and only when the camera has not
            // failed. On the first run the guide flow comes first.
            if (!isFirstStart && !application.cameraMonitor.hasFailed()) {
                Util.log("TestCamera", "onResume-initHandler");
                initHandler();
            }
            if (isFirstStart && this.isFromDesk) {
                guideHandler.sendEmptyMessage(1);
            }
            sharedPreferences.edit().putBoolean("guid", false).commit();
        }
        // Scan-line sweep between the computed bounds, repeating forever (-1) with RESTART (1),
        // each pass taking three seconds.
        scanAnimation = new TranslateAnimation(0.0F, 0.0F, scanAnimStart, scanAnimEnd);
        Util.log("ScancodeAnimation", "start pos = " + scanAnimStart + "   end pos = " + scanAnimEnd);
        scanAnimation.setInterpolator(interpolator);
        scanAnimation.setRepeatCount(-1);
        scanAnimation.setRepeatMode(1);
        scanAnimation.setDuration(3000L);
        scanAnimation.startNow();
        if (scanFinder.getVisibility() == 0) {
            scanLine.setVisibility(View.VISIBLE);
            scanLine.setAnimation(scanAnimation);
        }
        if (deskBackImage.getVisibility() == 0) {
            AlphaAnimation animation = new AlphaAnimation(0.0F, 1.0F);
            deskBackImage.setAnimation(animation);
            animation.setDuration(2000L);
            animation.startNow();
        }
        // Ringer mode 2 is RINGER_MODE_NORMAL. Silent or vibrate mode turns the beep off for the
        // rest of this instance.
        if (((AudioManager) getSystemService("audio")).getRingerMode() != 2) {
            playBeep = false;
        }
        initBeepSound();
        long uptimeMillis = SystemClock.uptimeMillis();
        // Keep the loading page for at least one second after entering.
        if (uptimeMillis - enterTime < 1000L
                ? !uiHandler.sendEmptyMessageDelayed(1111, 1000L - (uptimeMillis - enterTime))
                : !uiHandler.sendEmptyMessage(1111)) {
            loadingPage.setVisibility(View.GONE);
        }
        if (scanType == 2) {
            Util.log("TestCamera", "mScanType == INTENT_SCAN_APP");
            if (appFinder.getVisibility() != 0) {
                appFinder.setVisibility(View.VISIBLE);
                Util.log("TestCamera", "mAppFinder is hide,show it");
                changeMenu();
                menuHandler.sendEmptyMessageDelayed(0, 1000L);
                uiHandler.postDelayed(new AppScanStartRunnable(this), 1000L);
            }
            initExposureLayout();
            Util.log("TestCamera", "isRecognisingApp =" + isRecognisingApp);
            if (isRecognisingApp) {
                showLoadingView();
            } else {
                stopLoadingView();
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            Rect rect = new Rect();
            exitSplash.getWindowVisibleDisplayFrame(rect);
            MetroHomeActivity.screenHeight = rect.bottom - rect.top;
            MetroHomeActivity.screenWidth = rect.right - rect.left;
        }
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {}

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        hasSurface = true;
        initCamera();
        BrothersApplication application = getBrothersApplication();
        SharedPreferences sharedPreferences = getSharedPreferences("scancode", Context.MODE_PRIVATE);
        if (sharedPreferences != null && !sharedPreferences.getBoolean("guid", true)
                && !application.cameraMonitor.hasFailed()) {
            initHandler();
        } else if (!getPreferences(0).getBoolean("IsEnterAppScanFirstTime", true) && 2 == scanType) {
            initHandler();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }
}

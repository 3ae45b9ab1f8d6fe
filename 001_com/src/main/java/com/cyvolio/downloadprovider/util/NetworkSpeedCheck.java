/*
 * Measures download speed by fetching a test URL while other downloads are paused.
 * checkNetworkSpeed marks a check as running, stores the timeouts and listener, and asks
 * GetNetworkSpeedCheckTestUrlBox for the test URL through a CheckConfigCallback bound to this
 * instance. pauseAllTasksForCheck hands that same callback to DownloadService when pausing tasks.
 * startSpeedCheckDownload builds a BpUrlLoader whose four listener objects each hold this instance
 * and read or update its package-visible counters. cancelCheck ends a check at any point, and
 * resetState returns the object to idle so that checkNetworkSpeed can run again.
 */
package com.cyvolio.downloadprovider.util;

import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;
import com.cyvolio.downloadprovider.model.protocol.networkcheck.GetNetworkSpeedCheckTestUrlBox;
import com.cyvolio.downloadprovider.service.DownloadService;

import java.util.List;
import java.util.Timer;

public final class NetworkSpeedCheck
{
  public static final int CHECK_ERROR = 1;
  public static final int CHECK_OK = 0;
  String checkUrl;
  int checkMode;
  boolean downloadStarted;
  /**
   * Guards against overlapping checks: set by checkNetworkSpeed and cleared only by resetState, so
   * a second start is refused until a cancel.
   */
  public boolean checking = false;
  CheckConfigCallback configCallback;
  long startTime;
  long endTime;
  long downloadedBytes;
  long tickTime;
  long lastDownloadedBytes;
  int currentSpeed;
  List<Integer> taskIds;  // 被暂停的任务ids
  NetworkSpeedCheck$INetworkSpeedCheckListener listener;
  BpUrlLoader urlLoader;
  int connectTimeout;
  int readTimeout;
  Timer timer;

  // 结束一次检测，复位初始状态值
  final void resetState() {
    this.configCallback = null;
    this.listener = null;
    this.urlLoader = null;
    if (this.timer != null) {
      this.timer.cancel();
      this.timer = null;
    }
    this.checking = false;
    this.downloadStarted = false;
  }

  // 把被暂停的任务重新开始
  final void restartPausedTasks() {
    DownloadService.getInstance().startTasks(this.taskIds, null);
    this.taskIds = null;
  }

  // 开始下载测试url，统计下载速度
  static void startSpeedCheckDownload(NetworkSpeedCheck check) {
    check.urlLoader = new BpUrlLoader(check.checkUrl);
    check.urlLoader.setTimeOut(check.connectTimeout, check.readTimeout);
    check.urlLoader.setHttpMethod("GET", null, null, null, null, false);
    check.urlLoader.setMode(1);
    // Only markDownloadStarted sets this back to true, and cancelCheck reports a speed only once
    // it is true.
    check.downloadStarted = false;
    check.downloadedBytes = 0L;
    check.tickTime = 0L;
    check.currentSpeed = 0;
    check.urlLoader.setOnResponseListener(new SpeedCheckResponseListener(check));
    check.urlLoader.setBpOnUrlLoaderReadListener(new SpeedCheckReadListener(check));
    check.urlLoader.setBpOnUrlLoaderCompleteListener(new SpeedCheckCompleteListener(check));
    check.urlLoader.setBpOnUrlLoaderErrorListener(new SpeedCheckErrorListener(check));
    // The loader runs on a new thread so that the caller is not blocked while the test file
    // downloads.
    new Thread(new SpeedCheckLoadRunnable(check)).start();
  }

  // 检测前暂停所有下载任务
  static void pauseAllTasksForCheck(NetworkSpeedCheck check) {
    if (check.listener != null) {
      check.listener.onStopDownloadingEngineStart();
    }
    DownloadService.getInstance().pauseAllDownloadTasks(check.configCallback);
  }

  /**
   * Sets the flag cancelCheck reads; the return value is always true.
   */
  static boolean markDownloadStarted(NetworkSpeedCheck check) {
    check.downloadStarted = true;
    return true;
  }

  /**
   * Returns true only when a download had started and a listener was present to receive the
   * result.
   */
  public final boolean cancelCheck() {
    boolean result = false;
    if (this.urlLoader != null) {
      this.urlLoader.cancel();
    }
    if (this.downloadStarted) {
      this.endTime = System.currentTimeMillis();
      // Elapsed milliseconds rounded to the nearest second: 2600 ms gives 3.1, so 3, while 400 ms
      // gives 0, which reports speed 0 and avoids a division by zero. For example, 3,000,000 bytes
      // over 3 s reports 1,000,000 bytes per second.
      long costSeconds = (long)((this.endTime - this.startTime) / 1000.0D + 0.5D);
      if (this.listener != null) {
        if (costSeconds != 0L)
          this.listener.onCheckResult(0, this.downloadedBytes / costSeconds);
        else
          this.listener.onCheckResult(0, 0L);
        result = true;
      }
    }
    // The paused task ids are restarted only if some were recorded; restartPausedTasks then nulls
    // them, so they are not restarted twice.
    if (this.taskIds != null)
      restartPausedTasks();

    resetState();
    return result;
  }

  /**
   * Returns false without changing anything if a check is already running; otherwise returns true
   * at once, and the results arrive later through the listener.
   */
  public final boolean checkNetworkSpeed(int connectTimeout, int readTimeout, int checkMode, NetworkSpeedCheck$INetworkSpeedCheckListener listener) {
    if (this.checking) {
      return false;
    }
    this.checkMode = checkMode;
    this.listener = listener;
    this.checking = true;
    this.connectTimeout = connectTimeout;
    this.readTimeout = readTimeout;

    this.configCallback = new CheckConfigCallback(this);
    if (this.listener != null) {
      listener.onGetCheckConfigInfoStart();
    }
    // 获取测试速度用的url
    new GetNetworkSpeedCheckTestUrlBox(this.configCallback, null).getNetworkSpeedCheckTestUrl();
    return true;
  }
}

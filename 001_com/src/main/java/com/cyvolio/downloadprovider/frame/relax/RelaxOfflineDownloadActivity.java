/*
 * Runs one offline download on a worker thread and shows its progress in a full-screen
 * dialog-style screen until it completes, fails or is cancelled. The worker calls
 * RelaxOfflineManager.startDownload with this activity as the listener, and onProgress reacts to
 * each report. It posts values to progressHandler, which updates the bar on the main thread. A
 * zero total, lost network or reaching the total each end the screen, and the cancel button ends
 * it early. Completion and cancellation are recorded through RelaxOfflineManager.setCompleted.
 */
package com.cyvolio.downloadprovider.frame.relax;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.commonview.ToastType;
import com.cyvolio.downloadprovider.commonview.XLToast;
import com.cyvolio.downloadprovider.frame.relax.callback.ProgressListener;
import com.cyvolio.downloadprovider.frame.relax.ui.RelaxOfflineDownloadProgressBar;
import com.cyvolio.downloadprovider.model.protocol.report.StatReporter;
import com.cyvolio.downloadprovider.util.NetworkUtil;

public class RelaxOfflineDownloadActivity extends BaseActivity implements
        View.OnClickListener, ProgressListener, Runnable {

    public final static String TAG = RelaxOfflineDownloadActivity.class.getSimpleName();
    /**
     * Set to the download thread in onCreate and again inside run; onProgress interrupts it when
     * the network drops.
     */
    private Thread worker;

    int currentMax = 0;
    private int totalMax = 0;

    private boolean finished;


    /**
     * Static reference to the most recently created instance, assigned in onCreate.
     */
    public static RelaxOfflineDownloadActivity instance = null;

    RelaxOfflineDownloadProgressBar progressBar;
    private ImageView cancelView;
    private long startTime;

    /**
     * Created in onCreate on the main thread, so its messages are handled there. Message.what
     * carries either a progress value (zero or more) or the -404 network-lost signal.
     */
    public static Handler progressHandler;

    @Override
    public final void onProgress(int current, int total) {
        // A zero total means there is nothing to fetch: a notice is shown and the screen closes
        // before any division by the total can happen.
        if (total == 0 ) {
            ToastType toastType = ToastType.XLTOAST_TYPE_ALARM;
            XLToast.show(BrothersApplication.getInstance().getApplicationContext(),"暂无更新");
            finish();
            return;
        }

        // With no network the download is cancelled and -404 is posted, so the toast and finish
        // run on the main thread; the worker is also interrupted.
        if (!NetworkUtil.isNetworkAvailable(BrothersApplication.getInstance().getApplicationContext())) {
            RelaxOfflineManager.getInstance().cancel();
            progressHandler.sendEmptyMessage(-404);
            cancelled = true;
            if (worker != null) {
                worker.interrupt();
            }
            return;
        }

        currentMax = current > currentMax ? current : currentMax;

        // The bar's max is the larger of the reported total and totalMax, so it is set before the
        // progress message is handled.
        progressBar.setMax(total > totalMax ? total : totalMax);
        // Progress must stay non-negative here, because negative values are read as control
        // signals by the handler.
        progressHandler.sendEmptyMessage(current);

        if (total - current < 10) {
            new StringBuilder("1 current -- >").append(current).append(", total --> ").append(total);
        }

        // On completion the finished flag lets a later cancel click skip cancelling. The screen
        // closes after 2000 ms so the full bar stays visible, and the elapsed time since run
        // started is reported.
        if (current == total) {
            new StringBuilder("2 current -- >").append(current).append(", total --> ").append(total);

            this.finished = true;
            RelaxOfflineManager.getInstance();
            RelaxOfflineManager.setCompleted(true);
            progressHandler.postDelayed(new Runnable() {
                public final void run() {
                    finish();
                }
            }, 2000);

            StatReporter.reportOfflineDownloadDuration(System.currentTimeMillis() - startTime);
        }
    }    

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Closing first, then recording whether the download had finished; the manager is
            // cancelled only when it had not.
            case R.id.cancle_download:
                finish();

                RelaxOfflineManager.getInstance();
                RelaxOfflineManager.setCompleted(finished);

                if (!finished) {
                    RelaxOfflineManager.getInstance().cancel();
                }

                break;
        }
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Published before the layout is set, so other code can reach this screen as soon as it
        // exists.
        instance = this;

        setContentView(R.layout.relax_offline_download);

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Stretches the window to fill the screen in both directions.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        worker = new Thread(this);

        progressHandler = new Handler(){

            public void handleMessage( Message msg) {
                // Non-negative values go straight to the bar; -404 shows a network-failure toast
                // and closes. Any other negative value is ignored.
                if (msg.what >= 0) {
                    progressBar.setProgress(msg.what);
                } else if (msg.what == -404) {
                    XLToast.show(BrothersApplication.getInstance().getApplicationContext(),"网络不给力，请重试");
                    finish();
                    return;
                }
            }
        };

        progressBar = (RelaxOfflineDownloadProgressBar) this.findViewById(R.id.progressBar);

        cancelView = (ImageView) this.findViewById(R.id.cancle_download);
        cancelView.setOnClickListener(this);

        // Started only after progressHandler and progressBar are assigned, because onProgress uses
        // both as soon as the download reports.
        worker.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private volatile boolean cancelled;
    @Override
    public void run() {
        worker = Thread.currentThread();
        cancelled = false;

        startTime = System.currentTimeMillis();
        RelaxOfflineManager.getInstance().startDownload(NetworkUtil.getNetworkType(this), this);
    }
}

package com.cyvolio.downloadprovider.app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.cyvolio.downloadprovider.app.ui.metro.XLMetroViewBase;
import com.cyvolio.downloadprovider.app.ui.metro.XLMetroViewDownTask;
import com.cyvolio.downloadprovider.service.DownloadService;

/**
 * The home tiles come alive one after another once the screen shows: 1002 the download tile
 * plays, 1003 the browser tile; from then on 1004 shows the tiles' data again every few seconds.
 * The screen removes them all when it pauses.
 */
final class MetroAnimationHandler extends Handler {
    static final long REFRESH_MS = 3000L;
    final MetroHomeActivity activity;

    MetroAnimationHandler(MetroHomeActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1002:
            // The download tile reads its speed, progress and count from the running service.
            ((XLMetroViewDownTask) activity.taskManagerLayout).setDownloadService(DownloadService.getInstance());
            ((XLMetroViewBase) activity.taskManagerLayout).startPlaying(0);
            sendEmptyMessageDelayed(1003, 1000L);
            break;
        case 1003:
            ((XLMetroViewBase) activity.browserLayout).startPlaying(0);
            sendEmptyMessageDelayed(1004, REFRESH_MS);
            break;
        case 1004:
            activity.refreshTaskViews();
            sendEmptyMessageDelayed(1004, REFRESH_MS);
            break;
        default:
            break;
        }
    }
}

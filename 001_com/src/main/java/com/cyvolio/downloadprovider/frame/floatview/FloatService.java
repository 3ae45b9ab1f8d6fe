/*
 * Runs the floating entrance button (RelaxEntrance) and the content panel (RelaxContent) that
 * other code adds to and removes from a window. The "mainFloat_relax" preference decides whether
 * the entrance is shown and whether FloatMonitor keeps running. The handler made in onCreate
 * receives message codes: 12000 from postMessage, 12001 from sendRemoveAll, 12004 for the
 * five-second auto-hide, and 12005 from sendCloseMessage. The package-level static helpers are
 * entry points that other classes call with the service. Methods that touch the handler need
 * onCreate to have run.
 */
package com.cyvolio.downloadprovider.frame.floatview;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.cyvolio.common.base.XLLog;
import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.aidl.FloatAidl;

public class FloatService extends Service
{
    public static final String TAG = FloatService.class.getSimpleName();

    /**
     * Built in the constructor and returned from every onBind.
     */
    private FloatAidl binder;
    FloatPreferences relaxConfig;
    private Handler handler;
    private RelaxEntrance floatView;
    private RelaxContent contentLayout;
    /**
     * Non-null exactly while a monitor is running; startMonitor and stopMonitor keep that true.
     */
    FloatMonitor monitor;
    /**
     * Registered in showFloatView while null and unregistered and cleared in removeFloatView, so
     * at most one registration exists at a time.
     */
    private ScreenUnlockReceiver screenReceiver;

    public FloatService()
    {
        this.binder = new FloatBinder(this);
        relaxConfig = FloatPreferences.get("mainFloat_relax");
        screenReceiver = null;
    }

    static void requestShowFloatView(FloatService service, boolean showHideView)
    {
        service.showFloatView(showHideView);
    }

    /**
     * Creates the entrance lazily on first use. When showHideView is true, it sets the alpha look
     * before adding. addToWindow is called on every call. The auto-hide timer then restarts, and
     * the USER_PRESENT receiver is registered only if none is registered yet.
     */
    private void showFloatView(boolean showHideView)
    {
        if (floatView == null)
        {
            ImageView floatButton = new ImageView(getApplicationContext());
            floatView = new RelaxEntrance(floatButton);
            floatView.setOnClickListener(new FloatViewListener(this));
        }
        if (showHideView)
            setFloatViewVisible(true);
        if (floatView != null)
            floatView.addToWindow();
        scheduleAutoHide();
        if (screenReceiver == null)
        {
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.intent.action.USER_PRESENT");
            screenReceiver = new ScreenUnlockReceiver();
            registerReceiver(screenReceiver, filter);
        }
    }

    /**
     * true selects floatView.setAlpha() and false selects setNormal(); floatView must already
     * exist.
     */
    final void setFloatViewVisible(boolean anim)
    {
        if (anim)
            floatView.setAlpha();
        else
            floatView.setNormal();
    }

    // Starts or stops the monitor to match the current setting
    static void updateMonitor(FloatService service)
    {
        // Both branches are idempotent: a monitor is started only when none exists and stopped
        // only when one is running.
        if (service.relaxConfig.wantToShow())
        {
            if (service.monitor == null)
                service.startMonitor();
        }
        else if (service.monitor != null)
        {
            service.stopMonitor();
        }
    }

    final void startMonitor()
    {
        XLLog.d(TAG, "startMonitor:" + monitor);
        if (monitor == null)
        {
            monitor = new FloatMonitor(this);
            monitor.start();
        }
    }

    final void stopMonitor()
    {
        XLLog.d(TAG, "stopMonitor:" + monitor);
        if (monitor != null)
        {
            monitor.quit();
            monitor = null;
        }
    }

    /**
     * The content panel is always removed first. When showing is enabled, the entrance is re-shown
     * without the alpha step. When disabled, the monitor stops and the entrance is removed.
     */
    static void applyConfig(FloatService service)
    {
        service.removeContentLayout();
        if (service.relaxConfig.wantToShow())
        {
            service.showFloatView(false);
        }
        else
        {
            service.stopMonitor();
            service.removeFloatView();
        }
    }

    final void removeFloatView()
    {
        if (floatView != null)
            floatView.removeFromWindow();
        cancelAutoHide();
        if (screenReceiver != null)
        {
            unregisterReceiver(screenReceiver);
            screenReceiver = null;
        }
    }

    static void shutdown(FloatService service)
    {
        service.stopMonitor();
        service.removeAllViews();
    }

    final void removeContentLayout()
    {
        if (contentLayout != null)
        {
            contentLayout.removeFromWindow();
            contentLayout = null;
        }
    }

    final void removeAllViews()
    {
        removeFloatView();
        removeContentLayout();
    }

    /**
     * Cancelling before sending keeps at most one pending 12004. Each call restarts the 5000 ms
     * window, so a show at t=0 followed by autoHideFloat at t=3 s moves the message to t=8 s.
     */
    private void scheduleAutoHide()
    {
        cancelAutoHide();
        handler.sendEmptyMessageDelayed(12004, 5000L);
    }

    final void cancelAutoHide()
    {
        handler.removeMessages(12004);
    }

    /**
     * Acts only while the entrance is in the window. It applies the alpha look and starts a new 5
     * s window.
     */
    public final void autoHideFloat()
    {
        if (isFloatShown())
        {
            setFloatViewVisible(true);
            scheduleAutoHide();
        }
    }

    /**
     * The value travels as arg1 of message 12000.
     */
    public final void postMessage(int wantToShow)
    {
        handler.obtainMessage(12000, wantToShow, 0).sendToTarget();
    }

    /**
     * The panel is inflated, wired to the close and search listeners and pointed at its start page
     * only the first time; later calls just add the existing panel to the window again.
     */
    public final void showContentLayout()
    {
        if (contentLayout == null)
        {
            FloatContentLayout contentView = (FloatContentLayout)LayoutInflater.from(getApplicationContext()).inflate(R.layout.float_relax_content_hot, null);
            contentView.setKeyListener(new ContentCloseListener(this));
            contentView.setListener(new ContentSearchListener(this));
            contentView.loadUrl("http://m.helper.example/v2/search/recom_desktop.html");
            contentLayout = new RelaxContent(contentView);
        }
        if (contentLayout != null)
            contentLayout.addToWindow();
    }

    public final void sendRemoveAll()
    {
        XLLog.d(TAG, "sendRemoveAll");
        handler.sendEmptyMessage(12001);
    }

    public final boolean isFloatShown()
    {
        if (floatView != null)
            return floatView.isAdded();
        else
            return false;
    }

    public final void sendCloseMessage()
    {
        handler.sendEmptyMessage(12005);
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        return binder;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        // The handler is created once here; the scheduling and message-sending methods rely on it.
        if (handler == null)
            handler = new FloatHandler(this);
        // The monitor starts on create whatever the setting is; updateMonitor and applyConfig
        // later bring it into line.
        startMonitor();
    }

    @Override
    public void onDestroy()
    {
        XLLog.d(TAG, "ondestroy");
        super.onDestroy();
        stopMonitor();
    }

    @Override
    public int onStartCommand(Intent intent, int flag, int startId)
    {
        return super.onStartCommand(intent, flag, startId);
    }
}

// Stand-in for the Qupai video SDK (outside code that no registry serves): runs render tasks. Rendering is a licensed function of the SDK, and its licence (LicenseImpl) always refuses here, so each start reports the licence's refusal to the listener on the main thread.
package com.duanqu.qupai.render;

import android.os.Handler;
import android.os.Looper;

import com.duanqu.qupai.frontend.android.RenderTask;
import com.duanqu.qupai.license.LicenseImpl;
import com.duanqu.qupai.license.LicenseMessage;
import com.duanqu.qupai.license.LicenseType;

import java.util.ArrayList;
import java.util.List;

public class RenderTaskManager {
    public interface OnRenderTaskListener {
        void onRenderTaskError(LicenseMessage message);

        void onRenderTaskProgress(int progress);

        void onRenderTaskCompletion(long takeTime);
    }

    private final List<RenderTask> tasks = new ArrayList<RenderTask>();
    private OnRenderTaskListener listener;

    public RenderTaskManager(android.content.Context context) {
    }

    public void setOnRenderTaskListener(OnRenderTaskListener listener) {
        this.listener = listener;
    }

    public void addTask(RenderTask task, int index, int total) {
        tasks.add(task);
    }

    public void start() {
        final LicenseType license = LicenseImpl.getInstance(null).isLicenseCompletion();
        if (license != LicenseType.normal && listener != null) {
            final OnRenderTaskListener l = listener;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    l.onRenderTaskError(new LicenseMessage(license));
                }
            });
        }
    }

    public void stop() {
        tasks.clear();
    }
}

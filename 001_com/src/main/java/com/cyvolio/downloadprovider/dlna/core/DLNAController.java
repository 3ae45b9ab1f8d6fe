package com.cyvolio.downloadprovider.dlna.core;

import android.os.Handler;
import android.os.Looper;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.meta.n;
import org.fourthline.cling.support.model.a_2;
import org.fourthline.cling.support.model.b;
import org.fourthline.cling.support.model.c;
import org.fourthline.cling.support.model.f;

import java.util.EnumSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Drives one media renderer through its AVTransport and RenderingControl services. Each action is
 * sent off the main thread; its action posts the answer back on mMainHandler, marks the action
 * complete and tells mControllerCallback. An action that is still waiting for its answer is not
 * sent again, and after release() no answer reaches the callback.
 */
public class DLNAController {

    public enum ActionCallbackFlag {
        GetDeviceCapabilities, GetMediaInfo, GetPositionInfo, GetTransportInfo, GetVolume, GetVolumeDBRange,
        SetVolume, Play, Pause, Stop
    }

    /** The answers of the renderer; success false carries no value (null or -1). */
    public interface ControllerCallback {
        void onGetDeviceCapabilitiesResult(boolean success, a_2 deviceCapabilities);

        void onGetMediaInfoResult(boolean success, b mediaInfo);

        void onGetPositionInfoResult(boolean success, c positionInfo);

        void onGetTransportInfoResult(boolean success, f transportInfo);

        void onGetVolumeResult(boolean success, int volume);

        void onGetVolumeDBRangeResult(boolean success, int min, int max);

        void onSetVolumeResult(boolean success);

        void onPlayResult(boolean success);

        void onPauseResult(boolean success);

        void onStopResult(boolean success);
    }

    final Handler mMainHandler = new Handler(Looper.getMainLooper());
    ControllerCallback mControllerCallback;

    private final n mAVTransportService;
    private final n mRenderingControlService;
    private final EnumSet<ActionCallbackFlag> mPendingActions = EnumSet.noneOf(ActionCallbackFlag.class);
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    private boolean mReleased = false;

    public DLNAController(n avTransportService, n renderingControlService, ControllerCallback callback) {
        mAVTransportService = avTransportService;
        mRenderingControlService = renderingControlService;
        mControllerCallback = callback;
    }

    final boolean isRunnable() {
        return !mReleased;
    }

    final void completeActionCallback(ActionCallbackFlag flag) {
        mPendingActions.remove(flag);
    }

    private boolean execute(ActionCallbackFlag flag, ActionCallback action) {
        if (!isRunnable() || mPendingActions.contains(flag)) {
            return false;
        }
        mPendingActions.add(flag);
        mExecutor.execute(action);
        return true;
    }

    public boolean getDeviceCapabilities() {
        return execute(ActionCallbackFlag.GetDeviceCapabilities, new DeviceCapabilitiesQuery(this, mAVTransportService));
    }

    public boolean getMediaInfo() {
        return execute(ActionCallbackFlag.GetMediaInfo, new MediaInfoQuery(this, mAVTransportService));
    }

    public boolean getPositionInfo() {
        return execute(ActionCallbackFlag.GetPositionInfo, new PositionInfoQuery(this, mAVTransportService));
    }

    public boolean getTransportInfo() {
        return execute(ActionCallbackFlag.GetTransportInfo, new TransportInfoQuery(this, mAVTransportService));
    }

    public boolean getVolume() {
        return execute(ActionCallbackFlag.GetVolume, new VolumeQuery(this, mRenderingControlService));
    }

    public boolean getVolumeDBRange() {
        return execute(ActionCallbackFlag.GetVolumeDBRange, new VolumeDBRangeQuery(this, mRenderingControlService));
    }

    public boolean setVolume(long volume) {
        return execute(ActionCallbackFlag.SetVolume, new SetVolumeCommand(this, mRenderingControlService, volume));
    }

    public boolean play() {
        return execute(ActionCallbackFlag.Play, new PlayCommand(this, mAVTransportService));
    }

    public boolean pause() {
        return execute(ActionCallbackFlag.Pause, new PauseCommand(this, mAVTransportService));
    }

    public boolean stop() {
        return execute(ActionCallbackFlag.Stop, new StopCommand(this, mAVTransportService));
    }

    /** Drops the pending actions; answers that still arrive are ignored. */
    public void release() {
        mReleased = true;
        mPendingActions.clear();
        mExecutor.shutdown();
    }
}

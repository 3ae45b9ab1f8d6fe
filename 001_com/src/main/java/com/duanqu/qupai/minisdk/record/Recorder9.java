/*
 * Runs one audio/video recording session. startRecord checks that the sources are ready and builds
 * a new VideoRecorderTask for the output path and format. It attaches a configured VideoWriter to
 * the video source, when there is one, and an AudioWriter to the audio capture. It then starts the
 * task and starts both sources from one shared microsecond start time. stopRecord stops each
 * source, sends end-of-stream to its writer and detaches it, saves the clip duration, drops queued
 * progress messages and stops the task. Progress, completion and error callbacks are posted
 * through a Handler, so OnFeedbackListener runs on the Looper thread that built this object.
 */
package com.duanqu.qupai.minisdk.record;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;

import com.duanqu.qupai.camera.MediaCodecRecorder;
import com.duanqu.qupai.camera.VideoSource;
import com.duanqu.qupai.media.AudioCapture;
import com.duanqu.qupai.media.ColorRange;
import com.duanqu.qupai.minisdk.RecorderInterface;
import com.duanqu.qupai.minisdk.util.DebugUtil;
import com.duanqu.qupai.quirks.Quirk;
import com.duanqu.qupai.quirks.QuirksStorage;
import com.duanqu.qupai.recorder.AudioWriter;
import com.duanqu.qupai.recorder.VideoRecorderTask;
import com.duanqu.qupai.recorder.VideoWriter;
import com.duanqu.qupai.utils.ProgressIndicator;

/**
 * use this to record video
 * and audio source through recorder route.
 *
 */
public class Recorder9 {

    public static final String TAG = "Recorder9";
    /**
     * IDLE until startRecord succeeds, STARTED until stopRecord; a failed startRecord leaves it
     * unchanged.
     */
    public enum State{
        IDLE, STARTED
    }
    /**
     * Set by stopRecord from the video source's duration, or from the audio writer's duration in
     * milliseconds when there is no video source.
     */
    private long _ClipDuration;
    private State _State = State.IDLE;

    public void setAudioEncoder(String audioEncoder) {
        this.audioEncoder = audioEncoder;
    }
    /**
     * Read when startRecord builds the AudioWriter, so a change takes effect on the next start.
     */
    private String audioEncoder = "aac";

    private static final int WHAT_VIDEO_PROGRESS = 0x001;

    private static final int WHAT_RECORDER_COMPLETE = 0x002;


    private static final int WHAT_RECORDER_ERROR = 0x004;

    /**
     * Attached to the video source on each start; progress is posted as message arg1, so the
     * duration is narrowed to int and delivered on the Handler's thread.
     */
    private ProgressIndicator.ProgressListener mRecordProgressListener = new ProgressIndicator.ProgressListener() {
        @Override
        public void onProgress(long durationMills) {
            _Handler.obtainMessage(WHAT_VIDEO_PROGRESS , (int)durationMills , 0).sendToTarget();
        }

        @Override
        public void onLimitReached() {
            // 预览没用完成这个回调
        }
    };

    public interface OnFeedbackListener {
        void onProgress(Recorder9 rec, long durationMills);
        void onError(Recorder9 rec, int code);
        void OnCompletion(Recorder9 rec);
    }

    public void setFeedbackListener(OnFeedbackListener l) {
        _FeedbackListener = l;
    }

    OnFeedbackListener _FeedbackListener;

    public void setVideoSource(VideoSource videoSource) {
        this._VideoSource = videoSource;
    }

    public void setAudioSource(AudioCapture audioSource) {
        this._AudioSource = audioSource;
    }

    private VideoSource _VideoSource;
    private AudioCapture _AudioSource;
    private String _OutputPath;
    /**
     * A new task is made on every startRecord and kept so stopRecord, onDestroy and the completion
     * handler can reach it.
     */
    VideoRecorderTask task;
    MediaCodecRecorder mRecorder = null;

    public void setRecorder(MediaCodecRecorder mRecorder) {
        this.mRecorder = mRecorder;
    }

    public State getState() {
        return _State;
    }

    private void setState(State state) {
        this._State = state;
    }

    public long getClipDuration() {
        return _ClipDuration;
    }

    /**
     * Returns ERROR_UNKNOWN when the sources are not ready and ERROR_VIDEOENCODEPARAM when the
     * task fails to start; the state stays IDLE in both cases.
     */
    public RecorderInterface.ReturnCode startRecord(int rotation, int fps, int bps, int gop, int option) {

        RecorderInterface.ReturnCode ret = RecorderInterface.ReturnCode.SUCCESS;
        if (!isReady()) {
            ret = RecorderInterface.ReturnCode.ERROR_UNKNOWN;
            return ret;
        }
        task = new VideoRecorderTask();
        task.setFeedbackListener(taskListener);
        task.setOutPut(_OutputPath , mFormat);

        if (_VideoSource != null) {
            this.assemblePreviewRecorder(task , rotation , fps , bps, gop , option);
        }
        this.assembleAudioRecorder(task);
        // The task is started before either source starts producing samples.
        if(task.start() != 0){
            ret = RecorderInterface.ReturnCode.ERROR_VIDEOENCODEPARAM;
            return ret;
        }

        // One timestamp is shared so audio and video are measured from the same origin;
        // nanoseconds divided by 1000 give microseconds, e.g. 5_000_000_000 ns becomes 5_000_000
        // µs.
        final long startNanoTime = System.nanoTime();
        if (_VideoSource != null) {
            this._VideoSource.start(startNanoTime / 1000L);
        }

        // isReady has already confirmed that the audio source is non-null.
        this._AudioSource.setStartTime(startNanoTime / 1000L);
        this._AudioSource.start();

        this.setState(State.STARTED);
        DebugUtil.logE("dang", "dangstart finish");
        return ret;
    }

    /**
     * Each source is stopped before its writer gets end-of-stream and is detached, so no sample
     * reaches a writer after its end marker.
     */
    public void stopRecord() {
        if (_VideoSource != null) {
            _VideoSource.stop();
            final VideoWriter writer = _VideoSource.getVideoWriter();
            _VideoSource.setVideoWriter(null);
            if (null != writer) {
                writer.writeEOS();
            }

            _ClipDuration = _VideoSource.getDuration();
        }

        if (_AudioSource != null) {
            _AudioSource.stop();
            final AudioWriter audioWriter = _AudioSource.getAudioWriter();
            if (null != audioWriter) {
                audioWriter.writeEOS();
            }
            _AudioSource.setAudioWriter(null);

            // Audio-only clips take their length from the audio writer instead.
            if (_VideoSource == null && null != audioWriter) {
                _ClipDuration = audioWriter.getDurationMilli();
            }
        }

        // Drops progress updates still queued, so none reach the listener after the stop.
        _Handler.removeMessages(WHAT_VIDEO_PROGRESS);

        // 最后加入停止任务
        if(task != null && task.isRecording()) {
            task.stop();
        }

        // The state goes back to IDLE even when there was no running task.
        this.setState(State.IDLE);
    }

    /**
     * The crop is swapped for 90 or 270 degrees, e.g. a 640x480 crop at rotation 90 is passed as
     * 480 wide and 640 high; the colour range comes from the device quirks table.
     */
    private void configureVideo(VideoWriter writer, int rotation, int fps, int bps, int gop, int option) {

        int sourceWidth = _VideoSource.getWidth();
        int sourceHeight = _VideoSource.getHeight();

        ColorRange colorRange = (ColorRange) QuirksStorage.get(Quirk.CAMERA_COLOR_RANGE);

        Rect crop = _VideoSource.getDataCrop();

        int cropWidth;
        int cropHeight;
        // 旋转 90/270 时交换裁剪宽高
        if (90 == rotation || 270 == rotation) {
            cropWidth = crop.height();
            cropHeight = crop.width();

        } else {
            cropWidth = crop.width();
            cropHeight = crop.height();
        }

        // Bitrates under 100 are raised to 100, e.g. 50 becomes 100.
        if (bps < 100) {
            bps = 100;
        }

        writer.miniConfigure(sourceWidth, sourceHeight
                , crop.left, crop.top, cropWidth, cropHeight
                , -100
                , rotation, fps, colorRange.value
                , bps, gop, option);
    }

    private String mFormat;

    /**
     * The writer is fully configured before it is handed to the source.
     */
    private void assemblePreviewRecorder(VideoRecorderTask task, int rotation, int fps, int bps, int gop, int option) {
        VideoWriter writer = new VideoWriter();
        _VideoSource.setProgressListener(mRecordProgressListener);

        configureVideo(writer, rotation, fps, bps, gop, option);

        _VideoSource.setVideoWriter(writer);
    }

    /**
     * The writer takes its sample rate and channel count from the capture it will receive data
     * from.
     */
    private void assembleAudioRecorder(VideoRecorderTask task) {
        final AudioWriter writer = new AudioWriter(audioEncoder);
        writer.configure(this._AudioSource.getSampleRate(),
                this._AudioSource.getChannelCount());
        this._AudioSource.setAudioWriter(writer);
    }

    /**
     * Audio is required; video is optional, but a video source that is set must report ready.
     */
    private boolean isReady() {
        boolean ret = _AudioSource != null;
        if (_VideoSource != null) {
            ret = ret && _VideoSource.isReady();
        }
        return ret;
    }

    /**
     * Task events may arrive on another thread, so they are posted to the Handler rather than
     * handled here.
     */
    private VideoRecorderTask.OnFeedbackListener taskListener = new VideoRecorderTask.OnFeedbackListener() {

        @Override
        public void OnCompletion() {
            _Handler.obtainMessage(WHAT_RECORDER_COMPLETE).sendToTarget();
        }

        @Override
        public void onError(int code) {
            _Handler.obtainMessage(WHAT_RECORDER_ERROR, code, 0)
                    .sendToTarget();
        }
    };

    private final Handler.Callback _StateCallback = new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {

            // On completion the task is released before the listener is told, so the listener sees
            // a finished task.
            switch (msg.what) {
                case WHAT_VIDEO_PROGRESS:
                    final long durationMills = msg.arg1;
                    _FeedbackListener.onProgress(Recorder9.this, durationMills);
                    break;
                case WHAT_RECORDER_COMPLETE:
                    if (task != null) {
                        task.release();
                    }
                    _FeedbackListener.OnCompletion(Recorder9.this);
                    break;
                case WHAT_RECORDER_ERROR:
                    int code = msg.arg1;
                    _FeedbackListener.onError(Recorder9.this, code);
                default:
                    break;
            }
            // Returning false lets Handler.handleMessage run as well; the plain Handler used here
            // does nothing there.
            return false;
        }
    };

    final Handler _Handler;

    {
        // Handler(Callback) binds to the constructing thread's Looper, so this object must be
        // built on a thread that has one.
        _Handler = new Handler(_StateCallback);
    }

    /**
     * Only stops a running task; the sources, their writers and the state are left as they are.
     */
    public void onDestroy() {
        if(task != null){
            if (task.isRecording()) {
                task.stop();
            }
        }

    }

    /**
     * Both values are read by the next startRecord and passed to the task.
     */
    public void setOutputPath(String outputPath, String format) {
        this._OutputPath = outputPath;
        mFormat = format;
    }
}

/*
 * Java side of a native recorder. The constructor creates the native state, and setOutPut, start,
 * stop and release forward to native methods. Native code calls onError and onCompletion, which
 * are relayed to an optional feedback listener. Two flags track state: start throws if already
 * recording, stop throws if not recording, and release reaches native code at most once after each
 * successful start.
 */
package com.duanqu.qupai.recorder;

import com.duanqu.qupai.jni.ANativeObject;
import com.duanqu.qupai.jni.CalledByNative;

/**
 * 录制任务 Preconditions <blockquote color="green">
 * 执行stop一定要在start完成后执行
 * </blockquote>
 * 
 */
public class VideoRecorderTask  extends ANativeObject {

    public static final String TAG = "RecorderTask";

    private OnFeedbackListener _FeedbackListener;
    
    private boolean isRecording = false;
    /**
     * Starts true so that release before a successful start does nothing.
     */
    private boolean isReleased = true;

    public void setFeedbackListener(OnFeedbackListener l) {
        new StringBuilder().append("listener = ").append(l);
        this._FeedbackListener = l;
    }

    public interface OnFeedbackListener {

         void onError(int err);

        void OnCompletion();
    }

    public VideoRecorderTask() {
        this.nativeInitialize();
    }


    private native void nativeInitialize();

    private native int nativeStart();

    private native boolean nativeSetOutPut(String file, String pic);

    private native void nativeStop();

    private native void nativeRelease();

    public boolean setOutPut(String file, String pic) {
        return this.nativeSetOutPut(file, pic);
    }

    /**
     * @return 0 for success;  -1 for failure
     */
    public int start() {
        if(isRecording)throw new RuntimeException("Task has been started!");
        // A failed native start returns -1 and leaves both flags unchanged, so start may be
        // retried.
        if(this.nativeStart()!=0){
            return -1;
        }else{
            isRecording = true;
            isReleased = false;
            return 0;
        }
    }
    
    public boolean isRecording(){
    	return isRecording;
    }
    
    public void stop() {
            if(!this.isRecording)throw new RuntimeException("Task has been stopped!");
            // The flag is cleared before nativeStop so start can be called again afterward; stop
            // does not release native resources.
            this.isRecording = false;
            this.nativeStop();
    }

    public void release(){
    	if(!this.isReleased){
    		// Marked released before the native call so repeated release calls skip it.
    		this.isReleased = true;
    		this.nativeRelease();
    	}
    }
    @CalledByNative
    public void onError(int err) {
        // Native errors are dropped when no listener has been set.
        if (null != _FeedbackListener) {
            _FeedbackListener.onError(err);
        }
    }

    @CalledByNative
    public void onCompletion() {
        if (null != _FeedbackListener)
            _FeedbackListener.OnCompletion();
    }
}

// Stand-in for the APlayer video engine (not served by a registry): a native player engine, not
// rebuilt. The app's player code runs through it; with no decoder here a stream never opens:
// open() answers onOpenComplete(false) and the player stays closed.
package com.aplayer;

import android.view.SurfaceView;
import android.view.TextureView;

import java.util.HashMap;
import java.util.Map;

public class APlayerAndroid {

    public interface OnBufferListener {
        void onBuffer(int progress);
    }

    public interface OnFirstFrameRenderListener {
        void onFirstFrameRender();
    }

    public interface OnOpenCompleteListener {
        void onOpenComplete(boolean success);
    }

    public interface OnOpenSuccessListener {
        void onOpenSuccess();
    }

    public interface OnPlayCompleteListener {
        void onPlayComplete(String reason);
    }

    public interface OnSeekCompleteListener {
        void onSeekComplete();
    }

    /** The engine's state numbers: 0 closed, 1 opening, 4 playing, 5 buffering. */
    private int state;
    private final Map<Integer, String> config = new HashMap<Integer, String>();
    private OnOpenCompleteListener onOpenCompleteListener;

    public int setConfig(int id, String value) {
        config.put(id, value);
        return 0;
    }

    public void setView(SurfaceView view) {
    }

    public void setView(TextureView view) {
    }

    public void setOnBufferListener(OnBufferListener listener) {
    }

    public void setOnFirstFrameRenderListener(OnFirstFrameRenderListener listener) {
    }

    public void setOnOpenCompleteListener(OnOpenCompleteListener listener) {
        onOpenCompleteListener = listener;
    }

    public void setOnOpenSuccessListener(OnOpenSuccessListener listener) {
    }

    public void setOnPlayCompleteListener(OnPlayCompleteListener listener) {
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
    }

    public int open(String url) {
        state = 0;
        if (onOpenCompleteListener != null) {
            onOpenCompleteListener.onOpenComplete(false);
        }
        return -1;
    }

    public int close() {
        state = 0;
        return 0;
    }

    public void destroy() {
        state = 0;
    }

    public int play() {
        return -1;
    }

    public int pause() {
        return -1;
    }

    public int getState() {
        return state;
    }

    public int getVideoWidth() {
        return 0;
    }

    public int getVideoHeight() {
        return 0;
    }

    public int getPosition() {
        return 0;
    }

    public int getDuration() {
        return 0;
    }

    public int setPosition(int position) {
        return -1;
    }
}

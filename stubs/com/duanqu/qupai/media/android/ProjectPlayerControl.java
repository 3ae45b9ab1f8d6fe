// Stand-in for the Qupai video SDK (outside code that no registry serves): plays a project's preview: keeps the content, the position (in nanoseconds) and whether it plays; the preview itself is not drawn.
package com.duanqu.qupai.media.android;

import com.duanqu.qupai.stage.android.StageHost;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProjectPlayerControl {
    private final ProjectPlayer impl = new ProjectPlayer();
    private ProjectPlayer.OnProgressCallback callback;
    private long durationNano;
    private long positionNano;
    private long stopAtNano = -1;
    private boolean playing;

    public ProjectPlayerControl(StageHost host) {
    }

    public ProjectPlayer getImpl() {
        return impl;
    }

    public void setOnProgressCallback(ProjectPlayer.OnProgressCallback callback) {
        this.callback = callback;
    }

    /** The scene's clips give the length. */
    public void setContent(String sceneJson, String soundJson, String baseUrl) {
        long millis = 0;
        try {
            JSONArray clips = new JSONObject(sceneJson).optJSONArray("clips");
            for (int i = 0; clips != null && i < clips.length(); i++) {
                millis += clips.getJSONObject(i).optLong("durationMilli");
            }
        } catch (JSONException e) {
            // no clips
        }
        durationNano = millis * 1000000L;
    }

    public float getDuration() {
        return durationNano / 1e9f;
    }

    public void start() {
        playing = true;
    }

    public void startAt(float seconds) {
        seek(seconds);
        start();
    }

    public void startAtNano(long nanos) {
        seekNano(nanos);
        start();
    }

    public void stop() {
        playing = false;
    }

    public void stopAt(float seconds) {
        stopAtNano = (long) (seconds * 1e9);
    }

    public void seek(float seconds) {
        seekNano((long) (seconds * 1e9));
    }

    public void seekNano(long nanos) {
        positionNano = Math.max(0, Math.min(nanos, durationNano));
        if (callback != null) {
            callback.onProgress(impl, positionNano);
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
        playing = false;
    }

    public void onStop() {
        playing = false;
    }

    public void onDestroy() {
        playing = false;
        callback = null;
    }
}

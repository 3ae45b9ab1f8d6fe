// Stand-in for the Qupai video SDK (outside code that no registry serves): the pictures of a scene at given times. The scene is not rendered: the picture is the frame of the clip playing at that time, read with Android's MediaMetadataRetriever (null when it gives none), scaled to the thumbnailer's size and handed to the callback on the thumbnailer's looper.
package com.duanqu.qupai.stage.android;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashSet;
import java.util.Set;

public class Thumbnailer {
    public interface OnBitmapReadyCallback {
        void onBitmapReady(Thumbnailer thumbnailer, Bitmap bitmap, int requestId);
    }

    private final Stage stage;
    private final int width;
    private final int height;
    private final Handler handler;
    private final Set<Integer> cancelled = new HashSet<Integer>();
    private int nextId;

    public Thumbnailer(Stage stage, int width, int height, Looper looper) {
        this.stage = stage;
        this.width = width;
        this.height = height;
        this.handler = new Handler(looper == null ? Looper.getMainLooper() : looper);
    }

    /** Asks for the picture at timeSeconds; returns the request's id. */
    public synchronized int requestImage(final float timeSeconds, final OnBitmapReadyCallback callback) {
        final int id = ++nextId;
        handler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (Thumbnailer.this) {
                    if (cancelled.remove(id)) {
                        return;
                    }
                }
                if (callback != null) {
                    callback.onBitmapReady(Thumbnailer.this, frameAt(timeSeconds), id);
                }
            }
        });
        return id;
    }

    public synchronized boolean cancelRequest(int requestId) {
        return cancelled.add(requestId);
    }

    private Bitmap frameAt(float timeSeconds) {
        try {
            JSONArray clips = new JSONObject(stage.getContent()).getJSONArray("clips");
            long at = (long) (timeSeconds * 1000);
            for (int i = 0; i < clips.length(); i++) {
                JSONObject clip = clips.getJSONObject(i);
                long length = clip.optLong("durationMilli");
                if (at < length || i == clips.length() - 1) {
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    try {
                        retriever.setDataSource(clip.getString("path"));
                        Bitmap frame = retriever.getFrameAtTime(Math.max(0, at) * 1000);
                        return frame == null || width <= 0 || height <= 0 ? frame
                                : Bitmap.createScaledBitmap(frame, width, height, true);
                    } finally {
                        retriever.release();
                    }
                }
                at -= length;
            }
        } catch (JSONException | RuntimeException | java.io.IOException e) {
            // no scene or no readable clip: no picture
        }
        return null;
    }
}

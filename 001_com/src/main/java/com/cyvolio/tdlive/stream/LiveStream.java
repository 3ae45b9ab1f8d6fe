package com.cyvolio.tdlive.stream;

import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/**
 * A host's live streaming: the camera preview, the connection to another room, and publishers that
 * send a picture into a room. The RTC engine that would capture and send the video is not part of
 * this app (it is a device and renderer), so a publisher that starts reports that it can't
 * (onError with NO_ENGINE) and nothing is sent.
 */
public class LiveStream {

    public static final int NO_ENGINE = -100;

    /** Hears the preview's state. */
    public interface PublishListener {
        void onPublishState(int state, String message);
    }

    /** Hears how a publisher goes. */
    public interface PublisherCallback {
        void onPrepare();

        void onSuccess(boolean isBad);

        void onBufferingStart();

        void onBufferingEnd();

        void onStop();

        void onDuration(long duration);

        void onError(int errorCode);
    }

    /** Sends a picture into a room. */
    public interface Publisher {
        void setCallback(PublisherCallback callback);

        void start(FrameLayout container, String roomId, String userId, boolean connected);

        void stop();
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final float[] params = new float[4];
    private String connectedRoom;
    private String sourceId;

    /** The camera preview into the container, at the given place; the listener hears its state. */
    public void setupPreview(FrameLayout container, int x, int y, int width, int height, PublishListener listener) {
        if (listener != null) {
            listener.onPublishState(NO_ENGINE, "no RTC engine");
        }
    }

    /** Preview settings by index (0, 1 the position; 2, 3 the mirroring). */
    public void setParam(int index, Float value) {
        if (index >= 0 && index < params.length && value != null) {
            params[index] = value;
        }
    }

    public void connect(String roomId, String sourceId) {
        this.connectedRoom = roomId;
        this.sourceId = sourceId;
    }

    public String getConnectedRoom() {
        return connectedRoom;
    }

    public Publisher createPublisher() {
        return new Publisher() {
            private PublisherCallback callback;

            @Override
            public void setCallback(PublisherCallback cb) {
                callback = cb;
            }

            @Override
            public void start(FrameLayout container, String roomId, String userId, boolean connected) {
                final PublisherCallback cb = callback;
                if (cb != null) {
                    cb.onPrepare();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            cb.onError(NO_ENGINE);
                        }
                    });
                }
            }

            @Override
            public void stop() {
                if (callback != null) {
                    callback.onStop();
                }
            }
        };
    }
}

package com.cyvolio.downloadprovider.app;

import com.cyvolio.downloadprovider.model.protocol.ProtocolClient;
import com.cyvolio.downloadprovider.model.protocol.recognition.RecognitionResult;

/** The server was still recognising the picture: ask it again for the answer (message 10001). */
final class RecognizeRetryRunnable implements Runnable {
    final CameraActivity activity;
    private final RecognitionResult result;

    RecognizeRetryRunnable(CameraActivity activity, RecognitionResult result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void run() {
        if (!activity.isExiting) {
            ProtocolClient.getInstance().queryRecognition(result, activity.messageHandler, null);
        }
    }
}

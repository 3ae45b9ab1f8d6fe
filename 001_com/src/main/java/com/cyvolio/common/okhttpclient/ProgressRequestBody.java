/*
 * Wraps another RequestBody and reports upload progress as a whole percentage. writeTo sends the
 * delegate's bytes through a counting sink. After each write, that sink divides the running total
 * by contentLength and passes the result to the listener. Type and length come from the delegate.
 */
package com.cyvolio.common.okhttpclient;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * 可监听上传进度的RequestBody
 *   progressListener = new ProgressRequestBody.ProgressListener() {
 *      @Override
 *      public void onRequestProgress(int progress) {
 *          LogcatUtil.d(TAG, "onProgress progress=" + progress);
 *      }
 *   };
 */
public class ProgressRequestBody extends RequestBody {

    private ProgressListener progressListener;
    private RequestBody delegate;
    private ProgressSink progressSink;

    public ProgressRequestBody(RequestBody delegate, ProgressListener progressListener) {
        this.delegate = delegate;
        this.progressListener = progressListener;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        // If the delegate cannot give its length, the base class returns -1 for unknown; progress
        // then comes out negative and is reported as 0.
        try {
            return delegate.contentLength();
        } catch (Exception e) {
            return super.contentLength();
        }
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // A new sink per writeTo restarts the count at zero when OkHttp writes the body again,
        // such as on a retry.
        progressSink = new ProgressSink(sink);
        BufferedSink progressBufferedSink = Okio.buffer(progressSink);
        delegate.writeTo(progressBufferedSink);
        // Flushing pushes the last buffered bytes through ProgressSink; without it those bytes,
        // and their progress callback, would not pass before writeTo returns.
        progressBufferedSink.flush();
    }

    class ProgressSink extends ForwardingSink {
        private long bytesWritten = 0;

        public ProgressSink(Sink delegate) {
            super(delegate);
        }

        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            super.write(source, byteCount);
            if (progressListener != null) {
                bytesWritten += byteCount;
                // Example: 512 of 2048 bytes gives 512 / 2048 * 100 = 25. The float math avoids
                // integer division, and contentLength is asked for on every write.
                int progress = (int) ((float)bytesWritten / (float)contentLength() * 100);
                if (progress < 0 || progress > 100) {
                    progress = 0;
                }
                progressListener.onRequestProgress(progress);
            }
        }
    }

    public static interface ProgressListener {

        void onRequestProgress(int progress);
    }
}

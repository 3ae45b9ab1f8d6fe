/*
 * Wraps a response body so that reading it reports download progress. source() wraps the
 * delegate's source once in a counting ForwardingSource. Each read passes the running byte total,
 * the delegate's length and a done flag to the listener.
 */
package com.cyvolio.common.okhttpclient;

import com.cyvolio.common.okhttpclient.request.FileRequst;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * 可监听下载进度的ResponseBody
 */

public class ProgressResponseBody extends ResponseBody {

    private ResponseBody delegate;
    private FileRequst.ProgressResponseListener progressListener;
    private BufferedSource progressSource;

    protected ProgressResponseBody(ResponseBody delegate, FileRequst.ProgressResponseListener progressListener) {
        this.delegate = delegate;
        this.progressListener = progressListener;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() {
        return delegate.contentLength();
    }

    @Override
    public BufferedSource source() {
        // Created once and reused, so every caller shares one source and the count is never
        // restarted.
        if (progressSource == null) {
            progressSource = Okio.buffer(new ProgressSource(delegate.source()));
        }
        return progressSource;
    }

    class ProgressSource extends ForwardingSource {
        private long bytesRead = 0;

        public ProgressSource(Source delegate) {
            super(delegate);
        }

        @Override
        public long read(Buffer sink, long byteCount) throws IOException {
            // Example: with length 20000, reads of 8192, 8192 and 3616 bytes report 8192, 16384
            // and 20000 with done false; the next read returns -1 and reports 20000 with done
            // true. An unknown length comes through as -1.
            long bytesCount = super.read(sink, byteCount);
            // 增加当前读取的字节数，读取完成时read返回-1
            bytesRead += bytesCount > 0 ? bytesCount : 0;
            if (progressListener != null) {
                // 回调
                progressListener.onResponseProgress(bytesRead, contentLength(), bytesCount < 0);
            }
            return bytesCount;
        }
    }
}

/*
 * Saves a response body to a file chosen by the caller and returns that same File. Every
 * constructor uses POST. An optional download-progress listener can be set at construction or
 * later, but this class only stores it and hands it out through its getter.
 */
package com.cyvolio.common.okhttpclient.request;

import com.cyvolio.common.okhttpclient.NetworkResponse;
import com.cyvolio.common.okhttpclient.Response;

import java.io.File;
import java.io.IOException;

import okio.BufferedSink;
import okio.Okio;

public abstract class FileRequst extends Request<File>{
    File file;

    /**
     * Constructors without a URL leave the URL and listener unset, so setUrl and setListener
     * supply them later.
     */
    public FileRequst(File file) {
        super(Method.POST);
        this.file = file;
    }

    public FileRequst(File file,ProgressResponseListener mProgressResponseListener) {
        super(Method.POST);
        this.file = file;
        this.mProgressResponseListener=mProgressResponseListener;
    }

    public FileRequst(File file, String url, Response.Listener<File> listener,ProgressResponseListener mProgressResponseListener) {
        super(Method.POST, url, listener);
        this.file=file;
        this.mProgressResponseListener=mProgressResponseListener;
    }

    @Override
    public File parseNetworkResponse(NetworkResponse response) {
        BufferedSink sink= null;
        try {
            // Okio.sink opens the file from the start and replaces its earlier content. writeAll
            // copies the response source until it is exhausted.
            sink = Okio.buffer(Okio.sink(file));
            sink.writeAll(response.getSouce());
            sink.close();
        } catch (IOException e) {
            e.printStackTrace();
            // An I/O failure gives a null result instead of an exception.
            return null;
        }
        return file;
    }

    ProgressResponseListener mProgressResponseListener;

    public void setProgressListener(ProgressResponseListener mProgressResponseListener) {
        this.mProgressResponseListener = mProgressResponseListener;
    }

    public ProgressResponseListener getProgressResponseListener(){
        return mProgressResponseListener;
    }

    public interface ProgressResponseListener {
        void onResponseProgress(long bytesRead, long contentLength, boolean done);
    }
}

/*
 * Builder for a request that wraps the given file in a FileRequst with no extra initial
 * parameters, and adds a setter for progress callbacks.
 */
package com.cyvolio.common.okhttpclient.builder;

import com.cyvolio.common.okhttpclient.request.FileRequst;

import java.io.File;

public class FileBuilder extends BaseBuilder {

    public FileBuilder(File file) {
        request = new FileRequst(file) {
            @Override
            protected void initParams() {

            }
        };
    }

    public BaseBuilder addProgressListener(FileRequst.ProgressResponseListener listener) {
        ((FileRequst) request).setProgressListener(listener);
        return this;
    }
}

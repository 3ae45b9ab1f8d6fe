package com.cyvolio.video.common.modle.net;

import android.os.Bundle;

import com.michael.corelib.internet.core.NetWorkException;
import com.michael.corelib.internet.core.RequestBase;

/**
 * A request of the video server: the @RestMethodUrl names the method, sent to the server's address
 * under that name, with the API version ("ver") among the parameters.
 */
public abstract class BaseRequest<T> extends RequestBase<T> {
    /** The video server. */
    public static final String SERVER = "https://video.example/";

    protected String getApiVersion() {
        return "1.0";
    }

    @Override
    protected Bundle getParams() throws NetWorkException {
        Bundle params = super.getParams();
        params.putString(KEY_METHOD, SERVER + params.getString(KEY_METHOD));
        params.putString("ver", getApiVersion());
        return params;
    }
}
